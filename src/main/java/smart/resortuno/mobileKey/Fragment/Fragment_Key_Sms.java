/*
 * Reads the saved registration step to show which phone the code was sent to, then adds a numeric
 * code field and two buttons. The first sends the trimmed code, together with the column, to
 * Manager_Key_Master.CompleteRegister. The second asks ResendCode to send a code again to the same
 * phone, with false as its flag.
 */
package smart.resortuno.mobileKey.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import smart.resortuno.mobileKey.Class.Class_Step_Manager;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * SMS code of the phone's registration (view 231): the phone the code went to (the saved step's
 * parameter), the code field that completes the registration, and the code sent again.
 */
public class Fragment_Key_Sms extends Fragment_Key_Step
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final Context context = container.getContext();
		final LinearLayout layout = root(context, "DK_SMS_CODE_TITLE");
		Class_Step_Manager step = Function_MobailKey.getStepInfo(context);
		// Without a saved step the text shows no phone, and a resend goes out with an empty
		// number.
		final String phone = step != null ? step.getStep_param() : "";

		text(context, layout, Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_TEXT1") + " " + phone);
		text(context, layout, Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_TEXT2"));
		final EditText code = field(context, layout, "DK_SMS_CODE_TEXT3", InputType.TYPE_CLASS_NUMBER);
		button(context, layout, "DK_SMS_CODE_BUTTON_TEXT", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The code is read at click time; surrounding spaces are dropped.
				Manager_Key_Master.CompleteRegister(code.getText().toString().trim(), layout);
			}
		});
		button(context, layout, "DK_SMS_CODE_RESEND_TEXT", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Manager_Key_Master.ResendCode(phone, v, false);
			}
		});
		return layout;
	}
}
