/*
 * Builds the establishment screen's top bar once per activity and keeps each of its views in
 * static fields, so Build must run before the other methods, which reach the bar only through
 * those fields. Each change after Build is posted with the stored activity's runOnUiThread, so
 * callers may run on any thread. The title and the logo container share the centre: setting a
 * title empties and hides the logo, and LoadLogoApp hides the title. The bar is shown or hidden by
 * setting its height to Tamanio_Height_NavBar or 0, and the right and home buttons start hidden
 * until a load method shows them.
 */
package smart.resortuno.nav_bar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;

/**
 * Top bar of the establishment screen (MenuManager): a title, or the client logo in its place, between
 * the left (menu or back) button and the screen's right and home buttons.
 */
public class Gestion_Nav_Bar {

    /** Height the bar takes when visible. */
    public static int Tamanio_Height_NavBar = 0;

    /**
     * Set by Build; every later view change goes through its runOnUiThread.
     */
    private static Activity activity;
    private static RelativeLayout Layout_Barra;
    private static TextView TextoTitulo;
    private static LinearLayout Layout_Fondo_Logo;
    /**
     * Created lazily by derecha; Build resets it to null, or derecha would keep toggling a spinner
     * attached to the previous bar's layout.
     */
    private static ProgressBar Loading_Right;
    /** Left button of the bar (menu or back icon); its action is set by NavegacionMenuManager. */
    public static CacheImageView Button_Left;
    /** Right button (the screen's options: its nextTabButtonAction) and, left of it, the home button. */
    private static CacheImageView Button_Right;
    /**
     * Anchored LEFT_OF Button_Right through that button's generated id, so it sits just inside the
     * right button.
     */
    private static CacheImageView Button_Home;

    /** Builds the bar (10% of the screen height) for the activity. */
    public static View Build(Activity act) {
        activity = act;
        Loading_Right = null;
        // Example: a device height of 1920 gives a 192 bar, and each button is a 192 by 192
        // square.
        Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(act) * 0.1);
        Layout_Barra = new RelativeLayout(act);
        Layout_Barra.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar));

        TextoTitulo = new TextView(act);
        // The title is 70% of the width and centred, so on a 1080-wide screen it is 756 wide with
        // 162 free on each side.
        RelativeLayout.LayoutParams lp_titulo = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(act) * 0.7), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_titulo.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextoTitulo.setLayoutParams(lp_titulo);
        TextoTitulo.setGravity(Gravity.CENTER);
        TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
        Layout_Barra.addView(TextoTitulo);

        // Fills the whole bar and is added after the title, so a logo placed in it is drawn over
        // the title area.
        Layout_Fondo_Logo = new LinearLayout(act);
        RelativeLayout.LayoutParams lp_logo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo_Logo.setLayoutParams(lp_logo);
        Layout_Fondo_Logo.setGravity(Gravity.CENTER);
        Layout_Barra.addView(Layout_Fondo_Logo);

        // Added after the logo container, so the button is drawn above it; no click listener is
        // set here.
        Button_Left = new CacheImageView(act);
        RelativeLayout.LayoutParams lp_left = new RelativeLayout.LayoutParams(Tamanio_Height_NavBar, Tamanio_Height_NavBar);
        lp_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp_left.addRule(RelativeLayout.CENTER_VERTICAL);
        Button_Left.setLayoutParams(lp_left);
        Button_Left.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Layout_Barra.addView(Button_Left);

        // The id must exist before Button_Home is built, because Home's LEFT_OF rule names it;
        // generateViewId gives an id unique at run time.
        Button_Right = boton(act, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        Button_Right.setId(View.generateViewId());
        Button_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is looked up at tap time, so the action follows whichever screen is
                // current; a fragment that is not a TabButtonControl makes the tap do nothing.
                android.support.v4.app.Fragment f = ManagerInterno.getViewWithoutRefresh();
                if (f instanceof TabButtonControl) ((TabButtonControl) f).nextTabButtonAction();
            }
        });
        // boton's third argument is either RelativeLayout.TRUE, for a parent rule, or another
        // view's id, for a sibling rule as here.
        Button_Home = boton(act, RelativeLayout.LEFT_OF, Button_Right.getId());
        Button_Home.setContentDescription("Home");
        Button_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavegacionMenuManager.va_a_fragmento(20, true);
            }
        });
        return Layout_Barra;
    }

    /**
     * The bar stays built and keeps its state when hidden; only its height changes, and height 0
     * frees its space in the parent.
     */
    public static void NavBarVisible() {
        setAltura(Tamanio_Height_NavBar);
    }

    public static void NavBarInVisible() {
        setAltura(0);
    }

    /**
     * One line; a longer title is cut with an ellipsis at its end, as set in Build.
     */
    public static void ChangeTextNavBar(String titulo) {
        ponTitulo(titulo, 1);
    }

    /**
     * Up to two lines before the ellipsis cuts the title.
     */
    public static void ChangeTextNavBar2Lines(String titulo) {
        ponTitulo(titulo, 2);
    }

    /** Replaces the title with the client logo of the template. */
    public static void LoadLogoApp() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                TextoTitulo.setText("");
                TextoTitulo.setVisibility(View.INVISIBLE);
                // Old logo views are removed first, so repeated calls leave exactly one logo in
                // the container.
                Layout_Fondo_Logo.removeAllViews();
                Layout_Fondo_Logo.setVisibility(View.VISIBLE);
                // The logo box is half the screen width and 60% of the bar height, e.g. 540 by 115
                // for a 1080-wide screen and a 192 bar; FIT_CENTER with adjustViewBounds keeps the
                // image's proportions inside it.
                int ancho_logo = (int) (Utils.getWidthDevice(activity) * 0.5);
                int alto_logo = (int) (Tamanio_Height_NavBar * 0.6);
                CacheImageView Imagen_Logo = new CacheImageView(activity);
                Imagen_Logo.setLayoutParams(new LinearLayout.LayoutParams(ancho_logo, alto_logo));
                Imagen_Logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Imagen_Logo.setAdjustViewBounds(true);
                Funciones_Utilidades.Obtener_Image_Template_Plus(activity, Imagen_Logo, 8, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE",
                        Utils.getTamanioImageDownload(1, activity), ancho_logo, alto_logo, 0, 0, 1);
                Layout_Fondo_Logo.addView(Imagen_Logo);
            }
        });
    }

    /** Shows the template image of key in the left button. */
    public static void LoadImagenLeftNavBar(final String key) {
        // Returns without effect when Build has not run yet.
        if (activity == null || Button_Left == null) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Button_Left.setVisibility(View.VISIBLE);
                Funciones_Utilidades.Obtener_Image_Template_Plus(activity, Button_Left, 8, key,
                        Utils.getTamanioImageDownload(1, activity), Tamanio_Height_NavBar, Tamanio_Height_NavBar, 0, 0, 1);
            }
        });
    }

    /**
     * Makes a square button of bar height, positioned by the one rule given plus vertical
     * centring, and adds it to Layout_Barra, which must already exist.
     */
    private static CacheImageView boton(Activity act, int regla, int ancla) {
        CacheImageView boton = new CacheImageView(act);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Tamanio_Height_NavBar, Tamanio_Height_NavBar);
        lp.addRule(regla, ancla);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        boton.setLayoutParams(lp);
        boton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Starts GONE, so it shows only after muestra is called with View.VISIBLE.
        boton.setVisibility(View.GONE);
        Layout_Barra.addView(boton);
        return boton;
    }

    /** Shows the right button with the template image of key. */
    public static void LoadImagenRightNavBar(final String key) {
        muestra(Button_Right, key, View.VISIBLE);
    }

    public static void HideRightButon() {
        // A null key only changes visibility and loads no image.
        muestra(Button_Right, null, View.GONE);
    }

    /** Shows the home button, which goes back to the front page. */
    public static void loadNavBarHomeButton() {
        muestra(Button_Home, "HOME_ICON_NAVIGATION_BAR_IMAGE", View.VISIBLE);
    }

    /**
     * Shared by the right and home buttons: visibility is applied first, then the image for key is
     * loaded only when key is not null.
     */
    private static void muestra(final CacheImageView boton, final String key, final int visible) {
        if (activity == null || boton == null) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                boton.setVisibility(visible);
                if (key != null) Funciones_Utilidades.Obtener_Image_Template_Plus(activity, boton, 8, key,
                        Utils.getTamanioImageDownload(1, activity), Tamanio_Height_NavBar, Tamanio_Height_NavBar, 0, 0, 1);
            }
        });
    }

    /** Shows the bar with only its left button and title: the logo is hidden. */
    public static void HideALLOnlyLeft() {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Clears the logo, shows an empty title and leaves only the left button visible.
                Layout_Fondo_Logo.removeAllViews();
                Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                TextoTitulo.setText("");
                TextoTitulo.setVisibility(View.VISIBLE);
                Button_Left.setVisibility(View.VISIBLE);
                Button_Right.setVisibility(View.GONE);
                Button_Home.setVisibility(View.GONE);
            }
        });
        // setAltura is posted after the block above, and runOnUiThread runs both in call order, so
        // the views are reset before the bar regains its height.
        NavBarVisible();
    }

    /** The title in the font of key. */
    public static void ChangeTextNavBar_Key(String titulo, String key) {
        // key replaces the default font key "TITLE_NAVIGATION_BAR_FONT".
        ponTitulo(titulo, 1, key);
    }

    /** Shows the loading spinner at the right of the bar (a screen waiting for its data). */
    public static void Load_LoadingRight() {
        derecha(View.VISIBLE);
    }

    public static void HideLoadImagenRightNavBar() {
        derecha(View.INVISIBLE);
    }

    private static void derecha(final int visibilidad) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The null check and the addView both run on the UI thread, so two calls in a row
                // create only one spinner.
                if (Loading_Right == null) {
                    Loading_Right = new ProgressBar(activity);
                    // Half the bar height, e.g. 96 for a 192 bar, right-aligned in the same spot
                    // as the right button.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Tamanio_Height_NavBar / 2, Tamanio_Height_NavBar / 2);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    Layout_Barra.addView(Loading_Right, lp);
                }
                Loading_Right.setVisibility(visibilidad);
            }
        });
    }

    /** Template 5: the left button goes back (to the lobby, the front page, when it is the last screen). */
    public static void LoadButtonBackLobby() {
        // The image is set first; the listener set below replaces any listener already on the left
        // button.
        LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
        if (activity == null || Button_Left == null) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Button_Left.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Almacen_Navegacion.Back_Navegation_View();
                    }
                });
            }
        });
    }

    /** Shows (true) or hides the bar. */
    public static void Mostrar_Ocultar_Barra_Superior(boolean mostrar) {
        setAltura(mostrar ? Tamanio_Height_NavBar : 0);
    }

    private static void ponTitulo(final String titulo, final int lineas) {
        // Single-line and two-line titles share this default font key.
        ponTitulo(titulo, lineas, "TITLE_NAVIGATION_BAR_FONT");
    }

    private static void ponTitulo(final String titulo, final int lineas, final String key) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Setting a title always empties and hides the logo, so this path never shows
                // title and logo together.
                Layout_Fondo_Logo.removeAllViews();
                Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                TextoTitulo.setVisibility(View.VISIBLE);
                TextoTitulo.setMaxLines(lineas);
                Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, activity, key, TextoTitulo, 4, Gravity.CENTER, 0, 0, 0, 0);
            }
        });
    }

    private static void setAltura(final int altura) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // New LinearLayout params replace the current ones on each call, keeping the full
                // width and changing only the height.
                Layout_Barra.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura));
            }
        });
    }
}
