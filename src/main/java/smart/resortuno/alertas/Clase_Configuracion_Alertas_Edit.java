package smart.resortuno.alertas;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

/**
 * Sizes of the Edit alert, worked out from the screen and the buttons on each init.
 */
public class Clase_Configuracion_Alertas_Edit {

    private static int ancho_fondo_background;
    private static int num_botones;

    public static void init(Context context, TreeMap<String, String> botones) {
        ancho_fondo_background = (int) (Utils.getWidthDevice(context) * 0.85);
        num_botones = botones != null ? botones.size() : 0;
    }
}
