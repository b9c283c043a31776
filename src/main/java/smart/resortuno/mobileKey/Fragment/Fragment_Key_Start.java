/*
 * Builds the first registration step: a title, two explanation texts and a button that leaves
 * everything else to Manager_Key_Master.ActionButtonInicialKey.
 */
package smart.resortuno.mobileKey.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Start of the mobile key (view 230): what the digital key is, and the button that starts its
 * activation (Manager_Key_Master.ActionButtonInicialKey).
 */
public class Fragment_Key_Start extends Fragment_Key_Step
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final Context context = container.getContext();
		LinearLayout layout = root(context, "DIGITAL_KEY_EXPLANATION_SCREEN_TITLE");
		text(context, layout, Funciones_Utilidades.Obtener_String_Key(context, "DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_1"));
		text(context, layout, Funciones_Utilidades.Obtener_String_Key(context, "DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_2"));
		button(context, layout, "DK_SYNC_KEYS_TEXT", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The activity is read at click time, while the fragment is attached.
				Manager_Key_Master.ActionButtonInicialKey(getActivity());
			}
		});
		return layout;
	}
}
