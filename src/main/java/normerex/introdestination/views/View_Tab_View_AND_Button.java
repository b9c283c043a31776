/*
 * Lays out a screen as one container that holds a nav bar strip, a fragment area and a tab strip,
 * and resizes them so the fragment area gets whatever height the visible bars leave. All sizes
 * come from the device screen dimensions, computed once in the static initializer and kept in
 * static fields that every method shares. One of the two Load methods must run first, because they
 * create the views stored in the static fields that every Mostrar and Eliminar method uses. After
 * that, the Mostrar methods switch between bar combinations by replacing layout params on the
 * strips, the fragment area and the inner FrameLayout. They also keep alto_fragment_content in
 * step, so getAltoFragment reports the current fragment height.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_View_AND_Button {

    /**
     * Inner container that the Load methods add to the fragment area; each Load call replaces it
     * with a new FrameLayout.
     */
    public static FrameLayout frameLayout = null;
    /**
     * Every size starts at -1, but the static initializer overwrites it before any static method
     * can run, so the getters never return -1.
     */
    static int alto_pantalla = -1;
    static int ancho_pantalla = -1;
    static int alto_nav_bar = -1;
    static int ancho_nav_bar = -1;
    static int alto_menu_tab = -1;
    static int ancho_menu_tab = -1;
    /**
     * Unlike the other sizes, this one is reassigned by the Eliminar, Mostrar and Load methods, so
     * it holds the height from the last layout applied.
     */
    static int alto_fragment_content = -1;
    static int ancho_fragment_content = -1;
    /**
     * These three views stay null until a Load method assigns them; the Mostrar and Eliminar
     * methods dereference them without checks.
     */
    static RelativeLayout view_content_NavBar = null;
    static LinearLayout view_content_Menu_Tab = null;
    static RelativeLayout view_content_Layout_Fragment = null;

    /**
     * Precomputed fragment heights for the tab-only, nav-only and no-bar layouts, so the Mostrar
     * methods assign absolute values instead of accumulating.
     */
    static int alto_fragment_content_con_tab = -1;
    static int alto_fragment_content_con_nav = -1;
    static int alto_fragment_content_sin_nav_sin_tab = -1;

    static{
        // Runs when the class is first used, so the context from SelectorContextKt must be
        // available by then.
        alto_pantalla = Utils.getHeightDevice(SelectorContextKt.getContext());
        ancho_pantalla = Utils.getWidthDevice(SelectorContextKt.getContext());

        // The nav bar gets 10% of the screen height, truncated: a 1920-pixel-high screen gives
        // 192.
        alto_nav_bar = (int) (alto_pantalla * 0.1);
        ancho_nav_bar = ancho_pantalla;

        // The tab strip has zero height, so layouts that show the tab give it no space, and the
        // with-tab fragment height equals the full screen height.
        alto_menu_tab = 0;
        ancho_menu_tab = ancho_pantalla;

        // With the tab at 0, a 1920 screen gives 1920 - (0 + 192) = 1728, the same value as
        // alto_fragment_content_con_nav.
        alto_fragment_content = alto_pantalla - (alto_menu_tab + alto_nav_bar);
        ancho_fragment_content = ancho_pantalla;

        alto_fragment_content_con_tab = (alto_pantalla - alto_menu_tab);
        alto_fragment_content_con_nav = (alto_pantalla - alto_nav_bar);
        alto_fragment_content_sin_nav_sin_tab = (alto_pantalla);
    }

    public static int getAltoFragment() {
        return alto_fragment_content;
    }

    public static int getAnchoFragment() {
        return ancho_fragment_content;
    }

    public static int getAltoMenuTab() {
        return alto_menu_tab;
    }

    public static int getAnchoMenuTab() {
        return ancho_menu_tab;
    }

    public static int getAltoNavBar() {
        return alto_nav_bar;
    }

    public static int getAnchoNavBar() {
        return ancho_nav_bar;
    }

    public static int getAltoPantalla() {
        return alto_pantalla;
    }

    public static int getAnchoPantalla() {
        return ancho_pantalla;
    }

    /**
     * Scales the cached screen height and truncates toward zero: 0.25 on a 1920 screen gives 480.
     */
    public static int getAltoPantalla(float porcentaje) {
        return (int) (alto_pantalla * porcentaje);
    }

    public static int getAnchoPantalla(float porcentaje) {
        return (int) (ancho_pantalla * porcentaje);
    }

    /**
     * Reads the tab's height at call time, collapses the tab to 0x0 and gives that height to the
     * fragment area. getHeight reports the size from the last layout pass, so before the first
     * layout it returns 0 and the fragment height is unchanged.
     */
    public static void EliminarTabView(){
        int tamanio_tab = view_content_Menu_Tab.getHeight();
        LinearLayout.LayoutParams params_view_content_Menu_Tab  = new LinearLayout.LayoutParams(0, 0);
        view_content_Menu_Tab.setLayoutParams(params_view_content_Menu_Tab);

        // Adds to the current value, so unlike the Mostrar methods the result depends on the
        // layout in effect before the call.
        alto_fragment_content+=tamanio_tab;
        LinearLayout.LayoutParams params_view_content_Layout_Fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_view_content_Layout_Fragment);

        // The FrameLayout sits inside a RelativeLayout and so takes RelativeLayout params, while
        // the strips and the fragment area sit in the LinearLayout root and take LinearLayout
        // params.
        RelativeLayout.LayoutParams params_frameLayout = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        frameLayout.setLayoutParams(params_frameLayout);

    }

    /**
     * Same steps as EliminarTabView, applied to the nav bar: its last measured height moves to the
     * fragment area.
     */
    public static void EliminarNavBarView(){
        int tamanio_nav_bar = view_content_NavBar.getHeight();
        LinearLayout.LayoutParams params_view_content_nav_bar  = new LinearLayout.LayoutParams(0, 0);
        view_content_NavBar.setLayoutParams(params_view_content_nav_bar);

        alto_fragment_content+=tamanio_nav_bar;
        LinearLayout.LayoutParams params_view_content_Layout_Fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_view_content_Layout_Fragment);

        RelativeLayout.LayoutParams params_frameLayout = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        frameLayout.setLayoutParams(params_frameLayout);
    }

    /**
     * Collapses both strips and gives the fragment area the full screen height; because it assigns
     * a stored value rather than adding, repeated calls give the same layout.
     */
    public static void MostrarOnlyFragment(){
        Logger.debugSR1_Basic("GESTIONNAVBAR", "MostrarOnlyFragment");

        LinearLayout.LayoutParams params_view_content_Menu_Tab  = new LinearLayout.LayoutParams(0, 0);
        view_content_Menu_Tab.setLayoutParams(params_view_content_Menu_Tab);

        LinearLayout.LayoutParams params_view_content_Menu_Nav = new LinearLayout.LayoutParams(0, 0);
        view_content_NavBar.setLayoutParams(params_view_content_Menu_Nav);

        alto_fragment_content = alto_fragment_content_sin_nav_sin_tab;
        LinearLayout.LayoutParams params_view_content_Layout_Fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_sin_nav_sin_tab);
        view_content_Layout_Fragment.setLayoutParams(params_view_content_Layout_Fragment);

        RelativeLayout.LayoutParams params_frameLayout = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_sin_nav_sin_tab);
        frameLayout.setLayoutParams(params_frameLayout);
    }

    /**
     * Shows the tab at its configured size and hides the nav bar; because alto_menu_tab is 0, the
     * fragment area gets the full screen height here too.
     */
    public static void MostrarOnlyTabView(){
        LinearLayout.LayoutParams params_view_content_Menu_Tab = new LinearLayout.LayoutParams(ancho_menu_tab, alto_menu_tab);
        view_content_Menu_Tab.setLayoutParams(params_view_content_Menu_Tab);

        LinearLayout.LayoutParams params_view_content_Menu_Nav = new LinearLayout.LayoutParams(0, 0);
        view_content_NavBar.setLayoutParams(params_view_content_Menu_Nav);

        alto_fragment_content = alto_fragment_content_con_tab;
        LinearLayout.LayoutParams params_view_content_Layout_Fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_con_tab);
        view_content_Layout_Fragment.setLayoutParams(params_view_content_Layout_Fragment);

        RelativeLayout.LayoutParams params_frameLayout = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_con_tab);
        frameLayout.setLayoutParams(params_frameLayout);
    }

    /**
     * Hides the tab and shows the nav bar at 10% of the screen, leaving the rest to the fragment
     * area, for example 1728 of 1920.
     */
    public static void MostrarOnlyNavBarView(){
        Logger.debugSR1_Basic("GESTIONNAVBAR", "MostrarOnlyNavBarView");
        LinearLayout.LayoutParams params_view_content_Menu_Tab  = new LinearLayout.LayoutParams(0, 0);
        view_content_Menu_Tab.setLayoutParams(params_view_content_Menu_Tab);

        LinearLayout.LayoutParams params_view_content_Menu_Nav = new LinearLayout.LayoutParams(ancho_nav_bar, alto_nav_bar);
        view_content_NavBar.setLayoutParams(params_view_content_Menu_Nav);

        alto_fragment_content = alto_fragment_content_con_nav;
        LinearLayout.LayoutParams params_view_content_Layout_Fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_con_nav);
        view_content_Layout_Fragment.setLayoutParams(params_view_content_Layout_Fragment);

        RelativeLayout.LayoutParams params_frameLayout = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_con_nav);
        frameLayout.setLayoutParams(params_frameLayout);
    }

    /**
     * Recomputes the fragment height from the cached sizes, which gives the same value as the
     * initial alto_fragment_content.
     */
    public static void MostrarNavBarAndTABView(){
        LinearLayout.LayoutParams params_view_content_Nav_Tab = new LinearLayout.LayoutParams(ancho_nav_bar, alto_nav_bar);
        view_content_NavBar.setLayoutParams(params_view_content_Nav_Tab);

        LinearLayout.LayoutParams params_view_content_Menu_Tab = new LinearLayout.LayoutParams(ancho_menu_tab, alto_menu_tab);
        view_content_Menu_Tab.setLayoutParams(params_view_content_Menu_Tab);

        alto_fragment_content = alto_pantalla - (alto_menu_tab + alto_nav_bar);
        LinearLayout.LayoutParams params_view_content_Layout_Fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_view_content_Layout_Fragment);

        RelativeLayout.LayoutParams params_frameLayout = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        frameLayout.setLayoutParams(params_frameLayout);
    }

    /**
     * Fills the existing nav bar container, so a Load method must have created view_content_NavBar
     * first.
     */
    public static void LoadNavBar(){
        Logger.debugSR1_Basic("GESTIONNAVBAR", "LoadNavBar");
        Gestion_Nav_Bar_Stay.BuildNavBar(view_content_NavBar);
    }


    /**
     * Builds the view tree with both bars hidden and returns the root, or returns null if contexto
     * is null. The children are added in the order nav bar, fragment area, tab, which fixes their
     * order in the root.
     */
    public static View LoadMenuTabInferiorFullFragment(Context contexto) {
        Logger.debugSR1_Basic("GESTIONNAVBAR", "LoadNavBar");

        LinearLayout view_content_Background = null;

        if (contexto != null) {
            view_content_Background = (LinearLayout) Utils_componets_View.getView(0, contexto, ancho_pantalla, alto_pantalla);
            try {
                // The nav bar is created with height 0 and, unlike in LoadMenuTabInferior, is not
                // filled here; LoadNavBar can fill it later.
                view_content_NavBar = (RelativeLayout) Utils_componets_View.getView(1, contexto, ancho_nav_bar, 0);

                view_content_Menu_Tab = (LinearLayout) Utils_componets_View.getView(8, contexto, ancho_menu_tab, alto_menu_tab);
                view_content_Menu_Tab.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_BARRA_TAB);

                // Created with the current alto_fragment_content, which is replaced below, so the
                // creation height has no lasting effect.
                view_content_Layout_Fragment = (RelativeLayout) Utils_componets_View.getView(1, contexto, ancho_fragment_content, alto_fragment_content);
                view_content_Layout_Fragment.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);

                view_content_Background.addView(view_content_NavBar);
                view_content_Background.addView(view_content_Layout_Fragment);
                view_content_Background.addView(view_content_Menu_Tab);

                // Sets the fragment area to the full screen height, e.g. 1920.
                alto_fragment_content = alto_fragment_content_sin_nav_sin_tab;

                // The bars are collapsed only after they are added to the root, and the fragment
                // area is then resized to the full height.
                LinearLayout.LayoutParams params_view_content_Menu_Tab  = new LinearLayout.LayoutParams(0, 0);
                view_content_Menu_Tab.setLayoutParams(params_view_content_Menu_Tab);

                LinearLayout.LayoutParams params_view_content_nav_bar  = new LinearLayout.LayoutParams(0, 0);
                view_content_NavBar.setLayoutParams(params_view_content_nav_bar);

                LinearLayout.LayoutParams params_view_content_Layout_Fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
                view_content_Layout_Fragment.setLayoutParams(params_view_content_Layout_Fragment);

                // If any step inside the try throws, the exception is discarded and the partly
                // built root is returned, so some static view fields may be null or may still hold
                // views from an earlier call.
                frameLayout = new FrameLayout(contexto);
                RelativeLayout.LayoutParams params_frameLayout = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
                frameLayout.setLayoutParams(params_frameLayout);
                // Gives the FrameLayout a generated id from Utils.getNumberId.
                frameLayout.setId(Utils.getNumberId());
                view_content_Layout_Fragment.addView(frameLayout);

            }catch (Exception e){}

        }
        return view_content_Background;
    }


    /**
     * Builds the same tree, but shows the nav bar at full size and fills it right away, and gives
     * the tab its configured size. The fragment area and FrameLayout use the current
     * alto_fragment_content, so an earlier Mostrar or Eliminar call changes their starting height.
     * If the class is fresh, that height is the screen height minus the nav bar height.
     */
    public static View LoadMenuTabInferior(Context contexto) {

        LinearLayout view_content_Background = null;


        if (contexto != null) {
            view_content_Background = (LinearLayout) Utils_componets_View.getView(0, contexto, ancho_pantalla, alto_pantalla);
            try {
                view_content_NavBar = (RelativeLayout) Utils_componets_View.getView(1, contexto, ancho_nav_bar, alto_nav_bar);

                view_content_Menu_Tab = (LinearLayout) Utils_componets_View.getView(8, contexto, ancho_menu_tab, alto_menu_tab);
                view_content_Menu_Tab.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_BARRA_TAB);

                view_content_Layout_Fragment = (RelativeLayout) Utils_componets_View.getView(1, contexto, ancho_fragment_content, alto_fragment_content);
                view_content_Layout_Fragment.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);

                view_content_Background.addView(view_content_NavBar);
                view_content_Background.addView(view_content_Layout_Fragment);
                view_content_Background.addView(view_content_Menu_Tab);

                // Fills the nav bar after it is attached to the root and before the FrameLayout is
                // created.
                Gestion_Nav_Bar_Stay.BuildNavBar(view_content_NavBar);


                frameLayout = new FrameLayout(contexto);
                RelativeLayout.LayoutParams params_frameLayout = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
                frameLayout.setLayoutParams(params_frameLayout);
                frameLayout.setId(Utils.getNumberId());
                view_content_Layout_Fragment.addView(frameLayout);

            }catch (Exception e){}

        }
        return view_content_Background;
    }



}
