/*
 * Keeps at most one blocking wait dialog in a static field: showing first closes any earlier one,
 * and closing dismisses it when on screen and then clears the field.
 */
package smart.resortuno.loading;

import android.app.ProgressDialog;
import android.content.Context;

import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The one "please wait" dialog of the establishment screens.
 */
public class Loading {

    private static ProgressDialog progressDialog;

    /** Shows the dialog; the user cannot close it. */
    public static void progressDialogShowNoCancel(Context context) {
        // Closing first stops an earlier dialog from being left on screen once the field is
        // overwritten.
        progressDialogClose();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_WAIT"));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            // A failed show leaves no dialog for progressDialogClose to dismiss.
            progressDialog = null;
        }
    }

    public static void progressDialogClose() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // Cleared even when dismiss throws, so a later close does nothing.
        progressDialog = null;
    }
}
