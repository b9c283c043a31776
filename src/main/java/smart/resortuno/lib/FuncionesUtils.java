package smart.resortuno.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Toast-style alerts and the lookup of an establishment in the stored complex list.
 */
public class FuncionesUtils {

    /** Shows a toast alert with the title and message; it stays until the user closes it. */
    public static AlertSR1 createToast(Context context, FragmentManager fm, String title, String message) {
        AlertSR1 alert = null;
        try {
            alert = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            alert.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, title, message, 0, 2, parametros_tree);
            alert.show(fm, "alert_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alert;
    }

    /** Same toast alert, closed by itself after two seconds. */
    public static void createToast2secs(Context context, FragmentManager fm, String title, String message) {
        final AlertSR1 alert = createToast(context, fm, title, message);
        if (alert == null) return;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    alert.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    /** The establishment with that id in the complex list (in memory, else saved), or null. */
    public static Establishment getEstablishmentFromArrayEstablishments(String id, Context context) {
        for (Establishment e : Funciones_Utilidades.Obtener_Datos_Complex(context)) {
            if (String.valueOf(e.getid_Establishment()).equals(id)) return e;
        }
        return FuncionesNodes.loadEstablishmentFromShared(context, id);
    }
}
