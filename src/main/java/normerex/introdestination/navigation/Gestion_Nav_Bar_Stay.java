/*
 * Builds and updates the top navigation bar of the screen, which is one RelativeLayout holding a
 * title text, a centred logo box, a left button, a right button and a small badge. All of these
 * views live in static fields, so every method here works on the single bar made by the last
 * BuildNavBar call. A BuildNavBar overload must run first, because the other methods reach the
 * views through those fields. Most methods post their work to the UI thread through the current
 * activity and wrap it in a try whose catch drops any exception, so a call made before the bar
 * exists has no effect. The title and the logo take turns in the same space: LoadLogoApp shows the
 * logo and hides the title, and the ChangeTextNavBar variants do the reverse.
 */
package normerex.introdestination.navigation;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import normerex.introdestination.functions.SelectorContextKt;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

/**
 * Has only static members, so there is one navigation bar per process, and each build replaces the
 * views it points to.
 */
public class Gestion_Nav_Bar_Stay {
    /**
     * Title text, added first to the bar so that the logo box and the buttons added later draw
     * above it.
     */
    static TextView TextoTitulo = null;
    /**
     * Root RelativeLayout of the bar as passed to BuildNavBar, resized by setting LinearLayout
     * params on it, so its parent is taken to be a LinearLayout.
     */
    static RelativeLayout Layout_Barra = null;
    /**
     * Centred box holding the logo image, shown by LoadLogoApp and hidden by the ChangeTextNavBar
     * variants.
     */
    static LinearLayout Layout_Fondo_Logo = null;
    /**
     * Holds the params most recently given to the title, so that ChangeTextNavBar2Lines with a
     * gravity can set them again when its own branch builds no new ones.
     */
    private static RelativeLayout.LayoutParams lp_Layout_TextoTitulo;
    private static int NumberidTitulo = Utils.getNumberId();
    /**
     * Id given to Button_Left so that the RIGHT_OF rule in the gravity title methods can place the
     * title after it.
     */
    private static int NumberidBotonLeft = Utils.getNumberId();
    /**
     * Left slot of the bar, a LinearLayout that the LoadImagenLeftNavBar methods fill with one
     * image and a click handler.
     */
    public static LinearLayout Button_Left = null;
    public static LinearLayout Button_Right = null;
    public static RelativeLayout Globo_Right = null;
    /**
     * Bar height in pixels, set by BuildNavBar and applied whenever the bar is shown; it stays 0
     * until a build runs, so a bar shown before that collapses to zero height.
     */
    public static int Tamanio_Height_NavBar = 0;
    /**
     * Runs on the calling thread without posting, so it has to be called on the UI thread; if
     * Layout_Barra is still null the exception is dropped and nothing changes.
     */
    public static void  Mostrar_Ocultar_Barra_Superior(boolean mostrar){
        try {
            // Showing the bar restores the stored height with full width, while hiding it keeps
            // the view but sets its height to 0, so the content below moves up.
            if (mostrar){
                LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar);
                Layout_Barra.setLayoutParams(lp_menu_mostrado);
                // In the lateral menu template the drawer gets touch mode 1 while the bar is shown
                // and 0 while it is hidden, so the drawer follows the bar.
                if (TemplateType.esMenuLateral()) Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
            }else{
                LinearLayout.LayoutParams lp_menu_oculto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                Layout_Barra.setLayoutParams(lp_menu_oculto);
                if (TemplateType.esMenuLateral()) Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
            }
        } catch (Exception e) {}
    }
    /**
     * Resets the bar to its tab look: both side buttons emptied and hidden, then the logo shown.
     * Each step has its own try, so a failure in one does not skip the next.
     */
    public static void BasicOperationFragmentTab(){
        try {
            HideLeftButon();
        } catch (Exception e) {}
        try {
            HideRightButon();
        } catch (Exception e) {}
        try {
            LoadLogoApp();
        } catch (Exception e) {}
    }
    /**
     * Hides the title, the logo box, the badge and both buttons, each in its own try so that one
     * null view does not stop the rest.
     */
    public static void HideALLOnlyLeft(){
        try {
            Button_Left.setVisibility(View.INVISIBLE);
        } catch (Exception e) {}
        try {
            Button_Right.setVisibility(View.INVISIBLE);
        } catch (Exception e) {}
        try {
            TextoTitulo.setVisibility(View.INVISIBLE);
        } catch (Exception e) {}
        try {
            Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
        } catch (Exception e) {}
        try {
            Globo_Right.setVisibility(View.INVISIBLE);
        } catch (Exception e) {}
        // Runs after the hides and loads the bar background from the default template key again.
        UpdateBackgroundNavBar();//actualizamos background
    }
    /**
     * INVISIBLE keeps the button's space in the layout, and the gravity title methods look for
     * exactly that state on Button_Right when they choose the title's size.
     */
    public static void HideRightButon(){
        try {
            // Removes the children without asking for a new layout pass; the visibility change
            // that follows is what updates the screen.
            Button_Right.removeAllViewsInLayout();
            Button_Right.setVisibility(View.INVISIBLE);
        } catch (Exception e) {}
    }
    /**
     * Same as HideRightButon for the left slot; Hide_Icon_Menu, by contrast, only hides the button
     * and keeps its image and click handler.
     */
    public static void HideLeftButon(){
        try {
            Button_Left.removeAllViewsInLayout();
            Button_Left.setVisibility(View.INVISIBLE);
        } catch (Exception e) {}
    }
    /**
     * Builds the bar from scratch inside the given view every time it is called, computing the
     * height from the screen; the overload that takes a size builds only once.
     */
    public static void BuildNavBar(final RelativeLayout view)
    {
        // All view creation happens inside a task posted to the UI thread, so the static fields
        // are not set yet when this method returns.
        SelectorContextKt.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    Logger.debugSR1_Basic("INICIO", "Layout_Barra=NULL");
                    double factor_ancho_logo = 0.5; //tamanio del logo del nav bar
                    double factor_alto_logo = 0.4; //tamanio del logo del nav bar
                    // The bar height is 10 % of the device height, e.g. a 1920 px tall screen
                    // gives (int)(1920 * 0.1) = 192 px.
                    Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * 0.1);
                    // When an earlier bar exists, its children are removed before the fields point
                    // to the new view, so the old views go away from the old container.
                    if (Layout_Barra != null)
                    {
                        try
                        {
                            Logger.debugSR1_Basic("INICIO", "Layout_Barra!=NULL ,remove sus vies anteriores");
                            Layout_Barra.removeAllViews();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Every field set from here on points to views inside the new container, which
                    // replaces the previous bar for all other methods.
                    Layout_Barra = view;
                    TextoTitulo = new TextView(SelectorContextKt.getActivity());
                    // Title fills the whole bar at first; the ChangeTextNavBar variants later give
                    // it side margins.
                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                    Layout_Barra.addView(TextoTitulo);
                    Layout_Barra.setGravity(Gravity.CENTER);
                    Layout_Barra.setScrollContainer(false);
                    Layout_Fondo_Logo = new LinearLayout(SelectorContextKt.getActivity());
                    // The logo box is 50 % of device width by 40 % of device height, e.g.
                    // 1080x1920 gives 540x768 px, which is taller than the 192 px bar.
                    RelativeLayout.LayoutParams lp_Layout_Fondo_Logo = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * factor_ancho_logo), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * factor_alto_logo));
                    Layout_Fondo_Logo.setLayoutParams(lp_Layout_Fondo_Logo);
                    // The rule is added to the same params object already set on the box, so it
                    // still takes effect when the box is added and laid out.
                    lp_Layout_Fondo_Logo.addRule(RelativeLayout.CENTER_IN_PARENT);
                    Layout_Barra.addView(Layout_Fondo_Logo);
                    Button_Left = new LinearLayout(SelectorContextKt.getActivity());
                    // Only the left button gets a fixed id, because it is the only child that
                    // another child's layout rule refers to.
                    Button_Left.setId(NumberidBotonLeft);
                    Button_Right = new LinearLayout(SelectorContextKt.getActivity());
                    Globo_Right = new RelativeLayout(SelectorContextKt.getActivity());
                    // Order of adding sets the drawing order: buttons and badge are added after
                    // the title and logo, so they draw on top of them.
                    Layout_Barra.addView(Button_Left);
                    Layout_Barra.addView(Button_Right);
                    Layout_Barra.addView(Globo_Right);
                    Logger.debugSR1_Full("NAVIGATION_BAR_BACKGROUND_IMAGE", "CARGANDO BARRA SUPERIOR: ", "");
                    //CARGAMOS FONDO:
                    try
                    {
                        // Background colour and logo are applied at once here and again after the
                        // first layout, so the bar is drawn styled in both passes.
                        Layout_Barra.setBackgroundColor(Funciones_Utilidades.getColorForKey("SELECTOR_NAVIGATION_BAR_BACKGROUND_IMAGE"));
                        LoadLogoApp();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        // The listener fires after the bar has been measured and laid out, which
                        // is when the logo can be sized inside it.
                        Layout_Barra.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                        {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout()
                            {
                                // Before API 16 only the older method name exists; either way the
                                // listener removes itself on its first call, so its body runs once
                                // per build.
                                if (Build.VERSION.SDK_INT < 16)
                                {
                                    Layout_Barra.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                else
                                {
                                    Layout_Barra.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                                // Same colour key and logo load as the immediate step above,
                                // repeated now that the bar has been laid out.
                                Layout_Barra.setBackgroundColor(Funciones_Utilidades.getColorForKey("SELECTOR_NAVIGATION_BAR_BACKGROUND_IMAGE"));
                                LoadLogoApp();
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Builds the bar with a height chosen by the caller, but only when no bar exists yet; any
     * later call, even with another view or size, does nothing.
     */
    public static void BuildNavBar(final RelativeLayout view, final int tamanio)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run()
            {
                try
                {
                    // This null check is what makes the build one-time; unlike the other overload,
                    // the old bar is never cleared or replaced here.
                    if (Layout_Barra==null) {
                        double factor_ancho_logo = 0.5; //tamanio del logo del nav bar
                        double factor_alto_logo = 0.4; //tamanio del logo del nav bar
                        // The caller's size is stored as given and used as the bar height from
                        // then on by every show and title method.
                        Tamanio_Height_NavBar= tamanio;
                        Layout_Barra = view;
                        TextoTitulo = new TextView(SelectorContextKt.getActivity());
                        lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                        Layout_Barra.addView(TextoTitulo);
                        Layout_Barra.setGravity(Gravity.CENTER);
                        Layout_Barra.setScrollContainer(false);
                        Layout_Fondo_Logo = new LinearLayout(SelectorContextKt.getActivity());
                        // Logo box sizing matches the other overload: 50 % of width by 40 % of
                        // height of the device.
                        RelativeLayout.LayoutParams lp_Layout_Fondo_Logo = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * factor_ancho_logo), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * factor_alto_logo));
                        Layout_Fondo_Logo.setLayoutParams(lp_Layout_Fondo_Logo);
                        lp_Layout_Fondo_Logo.addRule(RelativeLayout.CENTER_IN_PARENT);
                        Layout_Barra.addView(Layout_Fondo_Logo);
                        Button_Left = new LinearLayout(SelectorContextKt.getActivity());
                        Button_Right = new LinearLayout(SelectorContextKt.getActivity());
                        Globo_Right = new RelativeLayout(SelectorContextKt.getActivity());
                        // Id is set after the three views are made but before they are added, so
                        // the RIGHT_OF rule can still find the left button.
                        Button_Left.setId(NumberidBotonLeft);
                        Layout_Barra.addView(Button_Left);
                        Layout_Barra.addView(Button_Right);
                        Layout_Barra.addView(Globo_Right);
                        // Unlike the other overload, colour and logo are not applied at once; they
                        // wait for the first layout below.
                        Logger.debugSR1_Full("NAVIGATION_BAR_BACKGROUND_IMAGE", "CARGANDO BARRA SUPERIOR: ", "");
                        //CARGAMOS FONDO:
                        Layout_Barra.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                // Removes itself on its first call so that colour, logo and menu
                                // icon load once, using the method name each API level offers.
                                if (Build.VERSION.SDK_INT < 16) {
                                    Layout_Barra.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    Layout_Barra.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                                Layout_Barra.setBackgroundColor(Funciones_Utilidades.getColorForKey("SELECTOR_NAVIGATION_BAR_BACKGROUND_IMAGE"));
                                LoadLogoApp();
                                // This overload also loads the default menu icon into the left
                                // slot; LoadImagenLeftNavBar posts that work again to the UI
                                // thread.
                                LoadImagenLeftNavBar();
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Loads the bar background image for the given template key, falling back to the default
     * background key when the key fails Utils.checkStr.
     */
    public static void changeBackgroundNavBarKey(final String key_aux)
    {
        String key_buena=key_aux;
        if (! Utils.checkStr(key_aux)) key_buena="NAVIGATION_BAR_BACKGROUND_IMAGE";
        // A final copy is needed because the anonymous Runnable can only capture final or
        // effectively final locals, and key_buena is assigned twice.
        final String key=key_buena;
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The image target size is the full device width by 10 % of the device height, the
                // same height BuildNavBar with no size uses.
                Funciones_Utilidades.Obtener_Image_Template_Plus(SelectorContextKt.getActivity(),Layout_Barra, 1, key, Utils.getTamanioImageDownload(1, SelectorContextKt.getActivity()), (int) Utils.getWidthDevice(SelectorContextKt.getActivity()), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * 0.1), 0, 0, 3);
            }
        });
    }
    /**
     * Same as changeBackgroundNavBarKey with the default key always used; HideALLOnlyLeft calls it
     * after hiding the bar's children.
     */
    public static void UpdateBackgroundNavBar()
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Funciones_Utilidades.Obtener_Image_Template_Plus(SelectorContextKt.getActivity(),Layout_Barra, 1, "NAVIGATION_BAR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, SelectorContextKt.getActivity()), (int) Utils.getWidthDevice(SelectorContextKt.getActivity()), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * 0.1), 0, 0, 3);
            }
        });
    }
    /**
     * Switches the bar to logo mode: makes sure it is shown at the stored height, clears and hides
     * the title, and puts a fresh logo image in the centre box.
     */
    public static void LoadLogoApp()
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Setting the height here means loading the logo also shows the bar again if
                    // it had been collapsed to 0.
                    LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar);
                    Layout_Barra.setLayoutParams(lp_menu_mostrado);
                    // Title text is emptied and not only hidden, so a later switch back to text
                    // mode starts from no text.
                    TextoTitulo.setText("");//vaciamos titulo
                    TextoTitulo.setVisibility(View.INVISIBLE);
                    Layout_Fondo_Logo.setVisibility(View.VISIBLE);
                    Layout_Fondo_Logo.setGravity(Gravity.CENTER);
                    try
                    {
                        // Old logo images are removed first; without this each call would add one
                        // more image to the box.
                        Layout_Fondo_Logo.removeAllViews();
                    }
                    catch (Exception e1)
                    {
                    }
                    double factor_ancho_logo = 0.5; //tamanio del logo del nav bar
                    double factor_alto_logo = 0.4; //tamanio del logo del nav bar
                    CacheImageView Imagen_Logo = new CacheImageView(SelectorContextKt.getActivity());
                    // Image size equals the box size, e.g. 540x768 px on a 1080x1920 screen, and
                    // FIT_CENTER with adjusted bounds keeps the logo's aspect ratio inside it.
                    LinearLayout.LayoutParams lp_Imagen_Logo = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * factor_ancho_logo), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * factor_alto_logo));
                    Imagen_Logo.setLayoutParams(lp_Imagen_Logo);
                    Imagen_Logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Imagen_Logo.setAdjustViewBounds(true);
                    try
                    {
                        // The logo loading has its own try, so a failed load still lets the empty
                        // image view be added below.
                        Funciones_Utilidades.Obtener_Image_Template_Plus(SelectorContextKt.getActivity(),Imagen_Logo, 8, "SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE", Utils.getTamanioImageDownload(1, SelectorContextKt.getActivity()), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * factor_ancho_logo), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * factor_alto_logo), 0, 0, 1);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    Layout_Fondo_Logo.addView(Imagen_Logo);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Shows the bar again at the stored height, but with WRAP_CONTENT width, unlike the
     * MATCH_PARENT width the other show methods set.
     */
    public static void NavBarVisible()
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // If Tamanio_Height_NavBar is still 0 because no build has run, the bar stays
                    // collapsed even after this call.
                    LinearLayout.LayoutParams lp_Barra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Tamanio_Height_NavBar);
                    Layout_Barra.setLayoutParams(lp_Barra);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Collapses the bar to height 0; the views inside are kept, so NavBarVisible or any title or
     * logo call can bring it back.
     */
    public static void NavBarInVisible()
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    LinearLayout.LayoutParams lp_Barra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                    Layout_Barra.setLayoutParams(lp_Barra);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Switches the bar to a single-line white title using the default title font key, hiding the
     * logo box.
     */
    public static void ChangeTextNavBar(final String Titulo)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Every title method restores the stored height first, so setting a title also
                    // shows a collapsed bar.
                    LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar);
                    Layout_Barra.setLayoutParams(lp_menu_mostrado);
                    Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                    TextoTitulo.setVisibility(View.VISIBLE);
                    // Text longer than the room left between the margins is cut to one line and
                    // ends with an ellipsis.
                    TextoTitulo.setSingleLine();
                    TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, SelectorContextKt.getActivity(), "TITLE_NAVIGATION_BAR_FONT", TextoTitulo, 4, Gravity.CENTER, 0, 0, 0, 0);
                    // New params replace any RIGHT_OF rule an earlier gravity call gave the title,
                    // so the title is centred between equal margins again.
                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // Each side margin is 18 % of device width, e.g. 1080 px gives (int)(1080 *
                    // 0.18) = 194 px per side and leaves 692 px for the title.
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.18);
                    lp_Layout_TextoTitulo.setMargins(margin_lateral, 0, margin_lateral, 0);
                    // Colour, text and size are set after the styling call, so white text and this
                    // size replace whatever that call applied.
                    TextoTitulo.setTextColor(Color.WHITE);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                    TextoTitulo.setText(Titulo);
                    // Size comes from a base of 16 scaled by
                    // Funciones_Utilidades.obtener_tam_letra_relativo for the current activity.
                    TextoTitulo.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(SelectorContextKt.getActivity(),16));
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Same as ChangeTextNavBar but styled with a caller-given font key, and without forcing white
     * text or a size afterwards.
     */
    public static void ChangeTextNavBar_Key(final String Titulo, final String key)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar);
                    Layout_Barra.setLayoutParams(lp_menu_mostrado);
                    Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                    TextoTitulo.setVisibility(View.VISIBLE);
                    TextoTitulo.setSingleLine();
                    TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, SelectorContextKt.getActivity(), key, TextoTitulo, 4, Gravity.CENTER, 0, 0, 0, 0);
                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.18);
                    lp_Layout_TextoTitulo.setMargins(margin_lateral, 0, margin_lateral, 0);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Two-line form of ChangeTextNavBar_Key: text wraps onto a second line before the ellipsis
     * cuts it.
     */
    public static void ChangeTextNavBar_Key2Lines(final String Titulo, final String key)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar);
                    Layout_Barra.setLayoutParams(lp_menu_mostrado);
                    Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                    TextoTitulo.setVisibility(View.VISIBLE);
                    // setSingleLine(false) lifts the TextView line limit, so setMaxLines(2) has to
                    // come after it or the limit would be lost.
                    TextoTitulo.setSingleLine(false);
                    TextoTitulo.setMaxLines(2);//2 lineas
                    TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, SelectorContextKt.getActivity(), key, TextoTitulo, 4, Gravity.CENTER, 0, 0, 0, 0);
                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.18);
                    lp_Layout_TextoTitulo.setMargins(margin_lateral, 0, margin_lateral, 0);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Two-line form of ChangeTextNavBar with the default title font key; like the key version, it
     * does not force a colour or a size.
     */
    public static void ChangeTextNavBar2Lines(final String Titulo)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar);
                    Layout_Barra.setLayoutParams(lp_menu_mostrado);
                    Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                    TextoTitulo.setVisibility(View.VISIBLE);
                    TextoTitulo.setSingleLine(false);
                    TextoTitulo.setMaxLines(2);//2 lineas
                    TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, SelectorContextKt.getActivity(), "TITLE_NAVIGATION_BAR_FONT", TextoTitulo, 4, Gravity.CENTER, 0, 0, 0, 0);
                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.18);
                    lp_Layout_TextoTitulo.setMargins(margin_lateral, 0, margin_lateral, 0);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Sets a one-line title and, for any gravity other than CENTER, places it to the right of the
     * visible left button; the gravity value only chooses the layout.
     */
    public static void ChangeTextNavBarGravity(final String Titulo, final int Gravity)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar);
                    Layout_Barra.setLayoutParams(lp_menu_mostrado);
                    // The parameter named Gravity hides the android.view.Gravity class, which is
                    // why the constant is written with its full name.
                    if (Gravity != android.view.Gravity.CENTER)
                    {
                        // The title moves only when the left button exists and is VISIBLE;
                        // otherwise the title keeps whatever params it already had, side margins
                        // included.
                        if (Button_Left != null)
                        {
                            if (Button_Left.getVisibility() == View.VISIBLE)
                            {
                                if (Button_Right != null)
                                {
                                    // Only INVISIBLE, as set by the hide methods, picks this
                                    // branch; a GONE right button falls to the MATCH_PARENT
                                    // branch.
                                    if (Button_Right.getVisibility() == View.INVISIBLE)
                                    {
                                        // Passes 80 % of device width as the second (height)
                                        // argument, e.g. 1080 px gives 864 px.
                                        lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.8));
                                    }
                                    else
                                    {
                                        lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    }
                                }
                                else
                                {
                                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                }
                                // RIGHT_OF refers to the id set on Button_Left in BuildNavBar, so
                                // the title starts where the left button ends.
                                lp_Layout_TextoTitulo.addRule(RelativeLayout.RIGHT_OF, Button_Left.getId());
                                TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                            }
                        }
                    }
                    TextoTitulo.setSingleLine();
                    TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
                    // Text is styled with CENTER whatever the gravity argument was, and this
                    // method does not hide the logo box.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, SelectorContextKt.getActivity(), "TITLE_NAVIGATION_BAR_FONT", TextoTitulo, 4, android.view.Gravity.CENTER, 0, 0, 0, 0);
                    TextoTitulo.setVisibility(View.VISIBLE);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Two-line title with the same left-button placement as ChangeTextNavBarGravity, and the
     * gravity argument is also applied to the text itself.
     */
    public static void ChangeTextNavBar2Lines(final String Titulo, final int Gravity)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    LinearLayout.LayoutParams lp_menu_mostrado = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar);
                    Layout_Barra.setLayoutParams(lp_menu_mostrado);
                    // Same placement check as the one-line gravity method: only a non-CENTER
                    // gravity with a visible left button builds new title params.
                    if (Gravity != android.view.Gravity.CENTER)
                    {
                        if (Button_Left != null)
                        {
                            if (Button_Left.getVisibility() == View.VISIBLE)
                            {
                                if (Button_Right != null)
                                {
                                    if (Button_Right.getVisibility() == View.INVISIBLE)
                                    {
                                        lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.8));
                                    }
                                    else
                                    {
                                        lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    }
                                }
                                else
                                {
                                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                }
                                lp_Layout_TextoTitulo.addRule(RelativeLayout.RIGHT_OF, Button_Left.getId());
                                TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                            }
                        }
                    }
                    // Here the parameter is the int gravity value for the text, so the text
                    // follows the caller's alignment.
                    TextoTitulo.setGravity(Gravity);
                    TextoTitulo.setVisibility(View.VISIBLE);
                    // setSingleLine(false) lifts the line limit and the next line sets it to 2, so
                    // these two calls have to stay in this order.
                    TextoTitulo.setSingleLine(false);
                    TextoTitulo.setMaxLines(2);//2 lineas
                    TextoTitulo.setEllipsize(TextUtils.TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, SelectorContextKt.getActivity(), "TITLE_NAVIGATION_BAR_FONT", TextoTitulo, 4, android.view.Gravity.CENTER, 0, 0, 0, 0);
                    // When no new params were built above, this sets the title's most recently
                    // stored params again, for example those from the last ChangeTextNavBar call.
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Posts the default menu icon load with fixed factors: 5 % side margins and a 6 %x6 % slot,
     * e.g. 54 px margins and a 64x115 px slot on 1080x1920.
     */
    public static void  LoadImagenLeftNavBar()
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LoadImagenLeftNavBarNoKey(0.05, 0.05, 0.06, 0.06, 0.06, 0.06);
            }
        });
    }
    /**
     * Does not post to the UI thread itself, so callers must already be on it, as the Runnable in
     * LoadImagenLeftNavBar is.
     */
    public static void LoadImagenLeftNavBarNoKey(final double margen_left_factor, final double margen_right_factor, final double ancho_contenedor_factor, final double alto_contenedor_factor, final double ancho_imagen_factor_descarga, final double alto_imagen_factor_descarga)
    {
        try
        {
            // Old children are removed first so that each call leaves exactly one icon in the left
            // slot.
            Button_Left.removeAllViews();
            Button_Left.setVisibility(View.VISIBLE);
            // Slot size is the container factors times the device width and height, e.g. 0.06 of
            // 1080x1920 gives (int)64.8 = 64 by (int)115.2 = 115 px.
            RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
            int margin_center = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_left_factor);
            int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_right_factor);
            lp_Button_Left.setMargins(margin_center, 0, margin_lateral, 0);
            // Pinned to the bar's left edge and centred vertically, whatever the bar height.
            lp_Button_Left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp_Button_Left.addRule(RelativeLayout.CENTER_VERTICAL);
            Button_Left.setGravity(Gravity.CENTER_VERTICAL);
            Button_Left.setLayoutParams(lp_Button_Left);
            CacheImageView Imagen_Left = new CacheImageView(SelectorContextKt.getActivity());
            // The image takes the whole slot; the separate download factors size only the image
            // that is fetched.
            LinearLayout.LayoutParams lp_Imagen_Left = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
            Imagen_Left.setLayoutParams(lp_Imagen_Left);
            Imagen_Left.setAdjustViewBounds(true);
            Funciones_Utilidades.Obtener_Image_Template_Plus(SelectorContextKt.getActivity(),Imagen_Left, 8, "MENU_ICON_NAVIGATION_BAR_IMAGE", Utils.getTamanioImageDownload(1, SelectorContextKt.getActivity()), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_imagen_factor_descarga), 0, 0, 3);
            Button_Left.addView(Imagen_Left);
            // Each call sets a new listener that replaces the one before, so the button never has
            // more than one handler.
            Button_Left.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Logger.debugSR1_Basic("ELASTIC", "PULSA BACK2");
                    // Outside the lateral menu template the click only logs and does nothing else.
                    if (TemplateType.esMenuLateral()) {
                        int menustate = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                        // 8: abierto, 4: abriendose
                        if (menustate == 8 || menustate == 4)
                        {
                            Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                        }
                        else
                        {
                            Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                        }
                    }

                }
            });
        }
        catch (Exception e1)
        {

        }
    }
    /**
     * Posts the keyed left icon load; LoadImagenLeftNavBarKey posts to the UI thread again, so the
     * work runs on a later pass of the loop.
     */
    public static void LoadImagenLeftNavBar(final String KEY)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadImagenLeftNavBarKey(KEY, 0.05, 0.05, 0.06, 0.06, 0.06, 0.06);
            }
        });
    }
    /**
     * Same layout and drawer toggle as LoadImagenLeftNavBarNoKey, but the image comes from the
     * caller's template key and the work is posted to the UI thread here.
     */
    public static void LoadImagenLeftNavBarKey(final String KEY, final double margen_left_factor, final double margen_right_factor, final double ancho_contenedor_factor, final double alto_contenedor_factor, final double ancho_imagen_factor_descarga, final double alto_imagen_factor_descarga)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Button_Left.removeAllViews();
                    Button_Left.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_Button_Left = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
                    int margin_center = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_left_factor);
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_right_factor);
                    lp_Button_Left.setMargins(margin_center, 0, margin_lateral, 0);
                    lp_Button_Left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp_Button_Left.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Left.setLayoutParams(lp_Button_Left);
                    CacheImageView Imagen_Left = new CacheImageView(SelectorContextKt.getActivity());
                    LinearLayout.LayoutParams lp_Imagen_Left = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
                    Imagen_Left.setLayoutParams(lp_Imagen_Left);
                    Imagen_Left.setAdjustViewBounds(true);
                    // Download size uses its own factors, e.g. 0.06 of 1080x1920 asks for a 64x115
                    // px image.
                    Funciones_Utilidades.Obtener_Image_Template_Plus(SelectorContextKt.getActivity(),Imagen_Left, 8, KEY, Utils.getTamanioImageDownload(1, SelectorContextKt.getActivity()), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_imagen_factor_descarga), 0, 0, 3);
                    Button_Left.addView(Imagen_Left);
                    Button_Left.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Logger.debugSR1_Basic("ELASTIC", "PULSA BACK3");
                            // As in the default icon, the click closes an open or opening drawer
                            // and toggles it in any other state, only in the lateral menu
                            // template.
                            if (TemplateType.esMenuLateral()) {
                                int menustate = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                // 8: abierto, 4: abriendose
                                if (menustate == 8 || menustate == 4)
                                {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                }
                                else
                                {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                }
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Posts a task that empties and hides the right button; INVISIBLE keeps its space, which the
     * gravity title methods test for.
     */
    public static void HideLoadImagenRightNavBar()
    {
        try
        {
            SelectorContextKt.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.INVISIBLE);
                }
            });
        }
        catch (Exception e1)
        {
        }
    }
    /**
     * Posts the keyed right icon load with 5 % left and 6 % right margins, an 8 %x10 % slot and a
     * 10 %x8 % download, e.g. 86x192 px slot on 1080x1920.
     */
    public static void LoadImagenRightNavBar(final String KEY)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LoadImagenRightNavBarKey(KEY, 0.05, 0.06, 0.08, 0.1, 0.1, 0.08);
            }
        });
    }
    /**
     * Right icon from a drawable resource id with a 5 %x4 % slot, e.g. 54x76 px on 1080x1920; the
     * download factors go unread by the static loader.
     */
    public static void LoadImagenRightNavBarStatic(final int KEY)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LoadImagenRightNavBarStatic(KEY, 0.05, 0.06, 0.05, 0.04, 0.1, 0.08);
            }
        });
    }
    /**
     * Left icon from a drawable resource id, using the same sizes as the static right icon.
     */
    public static void LoadImagenLeftNavBarStatic(final int KEY)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LoadImagenLeftNavBarStatic(KEY, 0.05, 0.05, 0.05, 0.04, 0.1, 0.08);
            }
        });
    }
    /**
     * Fills Button_Left with a drawable resource and makes a click go back in the navigation
     * through Almacen_Navegacion_Stay, in place of the drawer toggle.
     */
    public static void LoadImagenLeftNavBarStatic(final int KEY, final double margen_left_factor, final double margen_right_factor, final double ancho_contenedor_factor, final double alto_contenedor_factor, final double ancho_imagen_factor_descarga, final double alto_imagen_factor_descarga)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The slot is emptied before the new image is added, so repeated calls do not
                    // stack icons.
                    Button_Left.removeAllViews();
                    Button_Left.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
                    int margin_center = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_left_factor);
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_right_factor);
                    lp_Button_Right.setMargins(margin_center, 0, margin_lateral, 0);
                    // Pinned to the left edge of the bar, so this icon takes the place of any menu
                    // icon loaded before.
                    lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Left.setLayoutParams(lp_Button_Right);
                    CacheImageView Imagen_Right = new CacheImageView(SelectorContextKt.getActivity());
                    LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
                    Imagen_Right.setLayoutParams(lp_Imagen_Right);
                    Imagen_Right.setAdjustViewBounds(true);
                    Imagen_Right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The image is set straight from the resource id, so nothing is downloaded and
                    // the two download factors are not read.
                    Imagen_Right.setImageResource(KEY);
                    Button_Left.addView(Imagen_Right);
                    Button_Left.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Replaces any drawer listener from the menu icon loaders, so after
                            // this call the left button only goes back.
                            Almacen_Navegacion_Stay.Back_Navegation_View();
                        }
                    });
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Fills Button_Right with a drawable resource pinned to the right edge; a click calls
     * Gestion_Fragment.nextTabButtonAction.
     */
    public static void  LoadImagenRightNavBarStatic(final int KEY, final double margen_left_factor, final double margen_right_factor, final double ancho_contenedor_factor, final double alto_contenedor_factor, final double ancho_imagen_factor_descarga, final double alto_imagen_factor_descarga)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Old content is removed first so that exactly one image is left in the right
                    // slot.
                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
                    int margin_center = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_left_factor);
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_right_factor);
                    lp_Button_Right.setMargins(margin_center, 0, margin_lateral, 0);
                    lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setLayoutParams(lp_Button_Right);
                    CacheImageView Imagen_Right = new CacheImageView(SelectorContextKt.getActivity());
                    LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
                    Imagen_Right.setLayoutParams(lp_Imagen_Right);
                    Imagen_Right.setAdjustViewBounds(true);
                    Imagen_Right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Resource image, so no download happens and the download factors stay unread.
                    Imagen_Right.setImageResource(KEY);
                    Button_Right.addView(Imagen_Right);
                    Button_Right.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Gestion_Fragment.nextTabButtonAction();
                        }
                    });
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Fills Button_Right with an image loaded from a template key; a click calls
     * Gestion_Fragment.nextTabButtonAction, like the other right button loaders.
     */
    public static void  LoadImagenRightNavBarKey(final String KEY, final double margen_left_factor, final double margen_right_factor, final double ancho_contenedor_factor, final double alto_contenedor_factor, final double ancho_imagen_factor_descarga, final double alto_imagen_factor_descarga)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
                    int margin_center = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_left_factor);
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * margen_right_factor);
                    lp_Button_Right.setMargins(margin_center, 0, margin_lateral, 0);
                    lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setLayoutParams(lp_Button_Right);
                    CacheImageView Imagen_Right = new CacheImageView(SelectorContextKt.getActivity());
                    LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_contenedor_factor));
                    Imagen_Right.setLayoutParams(lp_Imagen_Right);
                    Imagen_Right.setAdjustViewBounds(true);
                    // The image view is added to the slot before loading starts, unlike the left
                    // loaders, which load first and add after.
                    Button_Right.addView(Imagen_Right);
                    // Download size uses its own factors, e.g. 0.1 and 0.08 of 1080x1920 ask for
                    // 108x153 px.
                    Funciones_Utilidades.Obtener_Image_Template_Plus(SelectorContextKt.getActivity(),Imagen_Right, 8, KEY, Utils.getTamanioImageDownload(1, SelectorContextKt.getActivity()), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * alto_imagen_factor_descarga), 0, 0, 3);
                    Button_Right.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Gestion_Fragment.nextTabButtonAction();
                        }
                    });
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Not posted and not wrapped in a try, so it has to run on the UI thread after a build; a null
     * Globo_Right throws to the caller.
     */
    public static void  LoadImagenRightGlobo(String KEY_BACKGROUND, int Number_Globo, String KEY_FONT)
    {
        // Only a positive count shows the badge; zero or a negative count hides it and leaves its
        // old content in place.
        if (Number_Globo > 0)
        {
            Globo_Right.removeAllViewsInLayout();
            // The badge is a square whose sides are both 7.7 % of device width, e.g. 1080 px gives
            // (int)83.16 = 83 px per side.
            RelativeLayout.LayoutParams lp_Globo_Right = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.077), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.077));
            // Small margins of 0.5 % keep the badge just inside the bar's bottom right corner,
            // e.g. 9 px from the bottom and 5 px from the side on 1080x1920.
            int margin_bottom = (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * 0.005);
            int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.005);
            lp_Globo_Right.setMargins(margin_lateral, 0, margin_lateral, margin_bottom);
            lp_Globo_Right.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Globo_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Globo_Right.setLayoutParams(lp_Globo_Right);
            CacheImageView ImageView_Globo = new CacheImageView(SelectorContextKt.getActivity());
            LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.077), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.077));
            ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
            ImageView_Globo.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageView_Globo.setAdjustViewBounds(true);
            Globo_Right.addView(ImageView_Globo);
            // The background image is loaded at the badge's square size from the caller's
            // background key.
            Funciones_Utilidades.Obtener_Image_Template_Plus(SelectorContextKt.getActivity(),ImageView_Globo, 8, KEY_BACKGROUND, Utils.getTamanioImageDownload(1, SelectorContextKt.getActivity()), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.077), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.077), 1, 0, 3);
            TextView TextView_Globo = new TextView(SelectorContextKt.getActivity());
            LinearLayout.LayoutParams lp_TextView_Globo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView_Globo.setLayoutParams(lp_TextView_Globo);
            // The number text is added after the image, so it draws on top of it and fills the
            // whole badge.
            Globo_Right.addView(TextView_Globo);
            // The count is shown as plain decimal text, e.g. 12 shows as "12", styled by the
            // caller's font key.
            Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(Number_Globo), SelectorContextKt.getActivity(), KEY_FONT, TextView_Globo, 4, Gravity.CENTER, 0, 0, 0, 0);
            Globo_Right.setVisibility(View.VISIBLE);
        }
        else
        {
            Globo_Right.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Fills Button_Right with a text label in place of an image; a click calls
     * Gestion_Fragment.nextTabButtonAction, as the image versions do.
     */
    public static void LoadTextoRightNavBar(final String texto, final String KEY)
    {
        SelectorContextKt.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);
                    // The slot is 18 % of width by 10 % of height, e.g. 194x192 px on 1080x1920,
                    // matching the 18 % side margins the title methods use.
                    RelativeLayout.LayoutParams lp_Button_Right = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.18), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * 0.1));
                    int margin_center = 0;
                    // Only a right margin of 1 % is set, e.g. 10 px on a 1080 px wide screen.
                    int margin_lateral = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.01);
                    lp_Button_Right.setMargins(margin_center, 0, margin_lateral, 0);
                    lp_Button_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp_Button_Right.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setLayoutParams(lp_Button_Right);
                    TextView Imagen_Right = new TextView(SelectorContextKt.getActivity());
                    LinearLayout.LayoutParams lp_Imagen_Right = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.18), (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * 0.1));
                    Imagen_Right.setLayoutParams(lp_Imagen_Right);
                    Button_Right.addView(Imagen_Right);
                    // Text, font and centring all come from the styling call with the caller's
                    // key.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto, SelectorContextKt.getActivity(), KEY, Imagen_Right, 4, Gravity.CENTER, 0, 0, 0, 0);
                    Button_Right.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Gestion_Fragment.nextTabButtonAction();
                        }
                    });
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    /**
     * Hides the left button without removing its image or click handler, so a later
     * setVisibility(VISIBLE) shows the same icon again.
     */
    public static void Hide_Icon_Menu()
    {
        try
        {
            Button_Left.setVisibility(View.INVISIBLE);
        }
        catch (Exception e)
        {
        }
    }
}
