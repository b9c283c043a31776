package smart.resortuno.alertas;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

/**
 * Sizes of the one/two-button alert, worked out from the screen on each init.
 */
public class Clase_Configuracion_Alertas {

    private static int ancho_fondo_background;
    private static int alto_fondo_background;
    private static int tamanio_total_alerta_con_bordes;

    /** The alert is 85% of the screen width and its body 45% of the screen height. */
    public static void init(Context context, TreeMap<String, String> botones) {
        ancho_fondo_background = (int) (Utils.getWidthDevice(context) * 0.85);
        alto_fondo_background = Utils.getHeightDevice(context);
        tamanio_total_alerta_con_bordes = (int) (Utils.getHeightDevice(context) * 0.45);
    }

    public static int getAncho_Fondo_Background() {
        return ancho_fondo_background;
    }

    public static int getAlto_Fondo_Background() {
        return alto_fondo_background;
    }

    public static int getTamanio_Total_Alerta_Con_Bordes() {
        return tamanio_total_alerta_con_bordes;
    }

    /** Window animation of the alert dialog. */
    public static int getTipoAnimacion(Context context) {
        return android.R.style.Animation_Dialog;
    }
}
