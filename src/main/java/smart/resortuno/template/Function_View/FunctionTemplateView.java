package smart.resortuno.template.Function_View;

import android.content.Context;

import smart.resortuno.lib.Utils;

/**
 * Converts the margins and paddings of the templates, designed on a 1080 x 1920 screen, to this
 * screen.
 */
public class FunctionTemplateView {

    private static final int ANCHO_TEMPLATE = 1080;
    private static final int ALTO_TEMPLATE = 1920;

    /** A horizontal measure of the template, in pixels of this screen. */
    public static int m_p_w_for_w_value(Context context, int value) {
        return (int) ((long) value * Utils.getWidthDevice(context) / ANCHO_TEMPLATE);
    }

    /** A vertical measure of the template, in pixels of this screen. */
    public static int m_p_h_for_w_value(Context context, int value) {
        return (int) ((long) value * Utils.getHeightDevice(context) / ALTO_TEMPLATE);
    }
}
