/*
 * Base of the three registration steps. A subclass calls root first, because it sets up the nav
 * bar and computes the padding from the screen width. It then adds views through text, field and
 * button in the order they should appear, each below the previous one. All of them share the
 * DK_ACTIVATION font and button colour keys. Back pops the navigation stack, and next does
 * nothing.
 */
package smart.resortuno.mobileKey.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;

/**
 * A step of the mobile key's registration (views 230, 231 and 232): a white column of texts, fields
 * and buttons under the nav bar's title, going back through the navigation stack.
 */
public abstract class Fragment_Key_Step extends Fragment implements TabButtonControl, FragmentControl
{
	/**
	 * Set by root to a twentieth of the screen width; it stays 0 before then, so helpers called
	 * earlier add no spacing.
	 */
	int padding;

	/** The white column with the nav bar titled by the text of titleKey. */
	LinearLayout root(Context context, String titleKey)
	{
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, titleKey));
		NavegacionMenuManager.setBackTabNuevoManager();

		// Example: a 1080 px wide screen gives 54 px on every side of the column.
		padding = Utils.getWidthDevice(context) / 20;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(padding, padding, padding, padding);
		// Being clickable, the column takes taps on its empty areas instead of passing them to the
		// views underneath.
		layout.setClickable(true);
		return layout;
	}

	TextView text(Context context, LinearLayout layout, String text)
	{
		TextView view = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(text, context, "DK_ACTIVATION_DETAIL_FONT", view, 4, Gravity.LEFT, 0, 0, 0, padding / 2);
		layout.addView(view);
		return view;
	}

	EditText field(Context context, LinearLayout layout, String hintKey, int inputType)
	{
		EditText field = new EditText(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "DK_ACTIVATION_DETAIL_FONT", field, 5, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		field.setHint(Funciones_Utilidades.Obtener_String_Key(context, hintKey));
		field.setInputType(inputType);
		// One line only, so the Enter key adds no line break to a phone number or a code.
		field.setSingleLine(true);
		layout.addView(field);
		return field;
	}

	TextView button(Context context, LinearLayout layout, String textKey, View.OnClickListener listener)
	{
		TextView button = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, textKey), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button, 4, Gravity.CENTER, padding, padding / 2, padding, padding / 2);
		button.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
		button.setOnClickListener(listener);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The half-padding top margin separates stacked buttons: 27 px at a 54 px padding.
		params.topMargin = padding / 2;
		layout.addView(button, params);
		return button;
	}

	@Override
	public void backTabButtonAction()
	{
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction()
	{
	}
}
