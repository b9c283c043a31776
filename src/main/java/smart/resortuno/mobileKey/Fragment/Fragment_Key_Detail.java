/*
 * Reads the key from the "params_key" parameter of the last navigation element, lists its room,
 * check-in and check-out dates and an explanation, and adds one toggle button whose Boolean tag
 * records whether the key is active. A click hands off to Manager_Key_Master: ActiveKey while the
 * tag is false, DesativeKey once it is true, each given the button's id so that it can update the
 * button. onDestroy deactivates the key, so an activation does not outlive the screen. The nav bar
 * keeps only its back side, and back pops the navigation stack.
 */
package smart.resortuno.mobileKey.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;

/**
 * Detail of one key (parameter "params_key", the Class_Keys JSON of Function_MobailKey
 * .OpenViewFragmentKeyDetail): room and dates, and the button that activates the key to open the
 * door and deactivates it again. The Salto binary travels in the key's status.
 */
public class Fragment_Key_Detail extends Fragment implements TabButtonControl, FragmentControl
{
	/**
	 * Timeout of the key being activated. Manager_Key_Master and Function_MobailKey cancel it and
	 * set a new one on each activation.
	 */
	public static Timer executor;

	/**
	 * The key shown. It stays null when there is no navigation element or its parameter can't be
	 * read, and then no rows are built and onDestroy skips the deactivation.
	 */
	Class_Keys class_keys;
	/**
	 * Generated id of the action button, handed to Manager_Key_Master so that it can find the
	 * button by id.
	 */
	int id_button_action;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final Context context = container.getContext();

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_TITLE"));
		NavegacionMenuManager.setBackTabNuevoManager();

		if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			class_keys = Function_MobailKey.getClassKeyByJson(context, Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("params_key"));

		// Example: a 1080 px wide screen gives a 54 px padding, and each text line gets 27 px
		// below it.
		int padding = Utils.getWidthDevice(context) / 20;

		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Layout_root.setBackgroundColor(Color.WHITE);
		Layout_root.setPadding(padding, padding, padding, padding);
		// The empty listener makes the root consume taps, so touches don't fall through to the
		// views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		// Without a readable key there is nothing to activate: the screen stays empty.
		if(class_keys == null)
			return Layout_root;

		addText(context, Layout_root, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ROOM_TITLE_TEXT") + " " + class_keys.getRoom_name(), "DK_ACTIVATION_ROOM_TITLE_FONT", padding);
		addText(context, Layout_root, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKIN_TITLE_TEXT") + " " + class_keys.getCheckindate(), "DK_ACTIVATION_CHECKIN_TITLE_FONT", padding);
		addText(context, Layout_root, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKOUT_TITLE_TEXT") + " " + class_keys.getCheckoutdate(), "DK_ACTIVATION_CHECKOUT_TITLE_FONT", padding);
		addText(context, Layout_root, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_DETAIL_TEXT"), "DK_ACTIVATION_DETAIL_FONT", padding);

		// The tag tells whether the key is active (true) or not; ActiveKey and DesativeKey keep it.
		id_button_action = Utils.getNumberId();
		TextView button_action = new TextView(context);
		button_action.setId(id_button_action);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, Gravity.CENTER, padding, padding / 2, padding, padding / 2);
		button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
		// The key starts inactive, so the first tap activates it.
		button_action.setTag(false);
		button_action.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// equals(true) compares with a boxed Boolean; any other tag, null included, counts
				// as inactive and leads to activation.
				if(v.getTag() != null && v.getTag().equals(true))
					Manager_Key_Master.DesativeKey(getActivity(), class_keys.getId_key(), id_button_action, class_keys.getSerial_number());
				else
					Manager_Key_Master.ActiveKey(getActivity(), class_keys.getId_key(), id_button_action, class_keys.getStatus(), class_keys.getSerial_number(), class_keys.getToken());
			}
		});
		Layout_root.addView(button_action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		return Layout_root;
	}

	/**
	 * Adds a left-aligned line in the font of fontKey, with half the padding below it.
	 */
	private static void addText(Context context, LinearLayout layout, String text, String fontKey, int padding)
	{
		TextView textView = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(text, context, fontKey, textView, 4, Gravity.LEFT, 0, 0, 0, padding / 2);
		layout.addView(textView);
	}

	@Override
	public void onDestroy()
	{
		// The deactivation below runs only after the fragment's own teardown.
		super.onDestroy();

		// Leaving the screen ends the activation of this key.
		if(class_keys != null)
			Manager_Key_Master.DesativeKey(getActivity(), class_keys.getId_key(), id_button_action, class_keys.getSerial_number());
	}

	@Override
	public void backTabButtonAction()
	{
		Almacen_Navegacion.Back_Navegation_View();
	}

	/**
	 * This screen has no next step.
	 */
	@Override
	public void nextTabButtonAction()
	{
	}
}
