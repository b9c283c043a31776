/*
 * Keeps at most one spinning wait HUD on screen through a shared static field. Showing creates the
 * HUD only when none is held, and closing clears the field and then dismisses it, so a later show
 * builds a new one.
 */
package smart.resortuno.loading;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

public class LoadingProgress{

	public static KProgressHUD kProgressHUD;

	public static void showLoadingFunnel(Context context) {
		try {
			Logger.debugSR1_Basic("LOADINGFUNNEL", "SHOW");
			if (kProgressHUD == null) {
				kProgressHUD = KProgressHUD.create(context)
						.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
						.setLabel(Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_WAIT"))
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void closeLoadingFunnel() {
		try {
			Logger.debugSR1_Basic("LOADINGFUNNEL", "CLOSE");
			if (kProgressHUD != null) {
				// The field is cleared before dismiss runs, so even if dismiss throws, the next
				// show is free to create a new HUD.
				KProgressHUD hud = kProgressHUD;
				kProgressHUD = null;
				hud.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
