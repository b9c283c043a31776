package smart.resortuno.templates;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The layout template of the current establishment (data.establishmentData.template).
 */
public class TemplateType {

    /** The template used while no establishment is loaded (the selector). */
    static final int TEMPLATE_DEFECTO = 4;
    /** The templates whose screens hang from the side menu: SR1 (4) and the clean front page's (5: its nav bar menu button). */
    static final int TEMPLATE_MENU_LATERAL = 4;
    static final int TEMPLATE_MENU_LATERAL_CLEAN = 5;

    public static int getTemplateEstablishment() {
        JsonNode node = Funciones_Utilidades.node;
        if (node == null) return TEMPLATE_DEFECTO;
        return node.path("data").path("establishmentData").path("template").asInt(TEMPLATE_DEFECTO);
    }

    /** Height of the booking action (BOOK) button: 8% of the screen height. */
    public static int getTamanioBotonActionBooking(Context context) {
        return (int) (Utils.getHeightDevice(context) * 0.08);
    }

    /** Height of a row of the template's lists: 9% of the screen height. */
    public static int getTamanioFilasListados(Context context) {
        return (int) (Utils.getHeightDevice(context) * 0.09);
    }

    /** Height of a row of action buttons (an item's book, leads or redeem). */
    public static int getTamanioFilasAction_Button(Context context) {
        return (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.08);
    }

    public static boolean esMenuLateral() {
        int template = getTemplateEstablishment();
        return template == TEMPLATE_MENU_LATERAL || template == TEMPLATE_MENU_LATERAL_CLEAN;
    }
}
