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

    /** Height left to a module's screen: the screen less the nav bar (a tenth of it). */
    public static int getSizeHeightViewFragmentApp(Context context) {
        return Utils.getHeightDevice(context) - Utils.getHeightDevice(context) / 10;
    }

    /** Height of the tab strip above a tabbed pager. */
    public static int getViewHeightHeaderTabGooglePlay(Context context) {
        return m_p_h_for_w_value(context, 140);
    }

    /** Height of a tabbed pager's pages: the view's height less the tab strip. */
    public static int getViewHeightContentTabGooglePlay(Context context, int altoView) {
        return altoView - getViewHeightHeaderTabGooglePlay(context);
    }
}
