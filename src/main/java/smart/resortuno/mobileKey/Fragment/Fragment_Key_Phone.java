/*
 * Builds the phone step: a spinner of the countries from Function_MobailKey.getLocaleCountry, with
 * the index from getLocaleInicial preselected, a phone field and a button. On click, the chosen
 * prefix and the trimmed number are copied into the spinner's and the field's tags, because
 * Manager_Key_Master.RegisterNumberPhone reads them from there. root() runs first, and it sets the
 * padding that the rows and the fields use.
 */
package smart.resortuno.mobileKey.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import clean.data.frameworks.libImages.Function_Images;
import smart.resortuno.mobileKey.Class.Class_Spinner_Flag;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Phone of the mobile key (view 232): the country prefix (flag.json, the device's country first
 * chosen) and the number, which the next button registers (Manager_Key_Master.RegisterNumberPhone
 * reads the prefix and the number from the two views' tags).
 */
public class Fragment_Key_Phone extends Fragment_Key_Step
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final Context context = container.getContext();
		LinearLayout layout = root(context, "DK_PHONE_SELECTOR_TITLE");
		text(context, layout, Funciones_Utilidades.Obtener_String_Key(context, "DK_PHONE_SELECTOR_DETAIL_TEXT"));

		final ArrayList<Class_Spinner_Flag> flags = Function_MobailKey.getLocaleCountry(context);
		final Spinner code_area = new Spinner(context, Spinner.MODE_DROPDOWN);
		// Resource id 0 is never inflated: both getView and getDropDownView are overridden to
		// build the rows themselves.
		code_area.setAdapter(new ArrayAdapter<Class_Spinner_Flag>(context, 0, flags)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// A new row is built on every call; convertView is not reused.
				return row(context, getItem(position));
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent)
			{
				return row(context, getItem(position));
			}
		});
		code_area.setSelection(Function_MobailKey.getLocaleInicial(context, flags));
		layout.addView(code_area);

		final EditText phone = field(context, layout, "DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE", InputType.TYPE_CLASS_PHONE);

		button(context, layout, "DK_PHONE_SELECTOR_BUTTON_TEXT", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The tags are set at click time, so they hold the selection and the text as they
				// are when the button is pressed.
				Class_Spinner_Flag flag = (Class_Spinner_Flag) code_area.getSelectedItem();
				// With no country selected the prefix is empty, and only the number is passed on.
				code_area.setTag(flag != null ? flag.getValue() : "");
				phone.setTag(phone.getText().toString().trim());
				Manager_Key_Master.RegisterNumberPhone(code_area, phone, v);
			}
		});
		return layout;
	}

	/** A country of the prefix list: its flag, its name and its prefix. */
	private View row(Context context, Class_Spinner_Flag flag)
	{
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// Example: with a 54 px padding the flag is 108 by 81 px, with 13 px above and below the
		// row.
		row.setPadding(0, padding / 4, 0, padding / 4);
		ImageView image = new ImageView(context);
		Function_Images.LoadGlideUrl(context, flag.getUrl(), image, padding * 2, padding * 3 / 2, ImageView.ScaleType.FIT_CENTER);
		row.addView(image, new LinearLayout.LayoutParams(padding * 2, padding * 3 / 2));
		TextView name = new TextView(context);
		// The label is the country name followed by its prefix in brackets.
		Funciones_Utilidades.Pon_Atributos_texto_Full(flag.getName() + " (" + flag.getValue() + ")", context, "DK_ACTIVATION_DETAIL_FONT", name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, padding / 2, 0, 0, 0);
		row.addView(name);
		return row;
	}
}
