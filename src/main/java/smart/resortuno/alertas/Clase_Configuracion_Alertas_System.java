/*
 * init computes every size at once from the screen width and height, the number of buttons and a
 * scale factor, and stores them in static fields. The getters only return the values from the last
 * init, so init must run before the sheet reads them, and all sheets share those values. The
 * template keys, the front flags and the animation are fixed values that do not depend on init.
 */
package smart.resortuno.alertas;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

/**
 * Sizes and template keys of the system-style option sheet (title, scrolling message, one button
 * per option), worked out from the screen and the number of buttons on each init; factor scales
 * the heights.
 */
public class Clase_Configuracion_Alertas_System {

    private static int ancho_fondo_background;
    private static int alto_fondo_background;
    private static int tamanio_total_alerta_con_bordes;
    private static double alto_fondo_logo_superior;
    private static double alto_fondo_logo_inferior;
    private static double margen_borde;
    private static double alto_fondo_titulo;
    private static double alto_fondo_message;
    private static double alto_margen_mensaje_botones;
    private static double alto_fondo_botones;
    private static double alto_fondo_boton;
    private static double margen_laterales_botones;
    private static double ancho_boton;

    public static void init(Context context, TreeMap<String, String> botones, double factor) {
        int ancho = Utils.getWidthDevice(context);
        int alto = Utils.getHeightDevice(context);
        int num_botones = botones != null ? botones.size() : 0;

        // The sheet is 90% of the screen width; the button width and the side margins below are
        // derived from this value.
        ancho_fondo_background = (int) (ancho * 0.9);
        alto_fondo_background = alto;
        // The border comes from the width but is also counted twice in the height total; factor
        // scales neither the border nor the 40% cap.
        margen_borde = ancho * 0.03;
        // The logo heights are computed here but are not part of tamanio_total_alerta_con_bordes.
        alto_fondo_logo_superior = alto * 0.1 * factor;
        alto_fondo_logo_inferior = alto * 0.1 * factor;
        alto_fondo_titulo = alto * 0.07 * factor;
        alto_fondo_message = alto * 0.18 * factor;
        alto_margen_mensaje_botones = alto * 0.015 * factor;
        alto_fondo_boton = alto * 0.07 * factor;
        margen_laterales_botones = ancho_fondo_background * 0.05;
        // Width 1000 gives a sheet of 900, a border of 30 and side margins of 45, so a button is
        // 900 - 60 - 90 = 750 wide.
        ancho_boton = ancho_fondo_background - (margen_borde * 2) - (margen_laterales_botones * 2);
        // The buttons scroll when they need more than 40% of the screen.
        alto_fondo_botones = Math.min(num_botones * (alto_fondo_boton + alto_margen_mensaje_botones), alto * 0.4);
        // Height 2000, factor 1 and 3 buttons give: title 140, message 360, margin 30, buttons
        // min(3 × 170, 800) = 510, border 2 × 30, for a total of 1100. With 6 buttons the buttons
        // part is capped at 800.
        tamanio_total_alerta_con_bordes = (int) (alto_fondo_titulo + alto_fondo_message + alto_margen_mensaje_botones
                + alto_fondo_botones + (margen_borde * 2));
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

    public static double getAlto_Fondo_Logo_Superior() {
        return alto_fondo_logo_superior;
    }

    public static double getAlto_Fondo_Logo_Inferior() {
        return alto_fondo_logo_inferior;
    }

    public static double getMargen_Borde() {
        return margen_borde;
    }

    public static String getKey_Imagen_Background() {
        return "ALERT_SYSTEM_BACKGROUND_IMAGE";
    }

    /** Whether the upper logo is drawn over the sheet. */
    public static boolean getLogo_Superior_Front() {
        // Fixed to false, so the logos are never drawn over the sheet.
        return false;
    }

    public static boolean getLogo_Inferior_Front() {
        return false;
    }

    public static double getAlto_Fondo_Titulo() {
        return alto_fondo_titulo;
    }

    public static String getKey_Font_Titulo() {
        return "ALERT_SYSTEM_TITLE_FONT";
    }

    public static double getAlto_Fondo_Message() {
        return alto_fondo_message;
    }

    public static double getAlto_Margen_Mensaje_Botones() {
        return alto_margen_mensaje_botones;
    }

    public static String getKey_Font_Mensaje() {
        return "ALERT_SYSTEM_MESSAGE_FONT";
    }

    public static double getAlto_Fondo_Botones() {
        return alto_fondo_botones;
    }

    public static double getAlto_Fondo_Boton() {
        return alto_fondo_boton;
    }

    public static double getMargen_Laterales_Botones() {
        return margen_laterales_botones;
    }

    public static double getAnchoBoton() {
        return ancho_boton;
    }

    public static String getKey_Imagen_Button() {
        return "ALERT_SYSTEM_BUTTON_IMAGE";
    }

    public static String getKey_Imagen_Button_foco() {
        return "ALERT_SYSTEM_BUTTON_FOCUS_IMAGE";
    }

    public static String getKey_Font_Button() {
        return "ALERT_SYSTEM_BUTTON_FONT";
    }

    /** Window animation of the sheet: it slides in from the bottom. */
    public static int getTipoAnimacion(Context context) {
        // The input-method window animation is what makes the sheet slide in from the bottom.
        return android.R.style.Animation_InputMethod;
    }
}
