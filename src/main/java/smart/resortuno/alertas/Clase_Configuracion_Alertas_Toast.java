package smart.resortuno.alertas;

import android.content.Context;

import smart.resortuno.lib.Utils;

/**
 * Sizes of the toast-style alert, worked out from the screen on each init.
 */
public class Clase_Configuracion_Alertas_Toast {

    private static int ancho_fondo_background;

    public static void init(Context context) {
        ancho_fondo_background = (int) (Utils.getWidthDevice(context) * 0.85);
    }
}
