/*
 * Builds the destination search screen in code and handles taps on its buttons. getDestinationView
 * fills a full-screen RelativeLayout with a crossfading background image, a translucent overlay, a
 * top column and a bottom strip. The top column holds a logo, a tap-to-search box from
 * getEditSearch and a row of two buttons from getButtonActionSearch. Every button tap goes through
 * clickTextAction, which switches on the ACTION_ constants: the search actions check connectivity
 * and show a loading indicator before a network call, while the web-page actions resolve a
 * language, build a URL, store a Navegacion entry in Almacen_Navegacion_Stay and then show
 * fragment 15. getVistaNoInfo separately builds a white placeholder panel sized from the screen
 * metrics held by View_Tab_View_AND_Button.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Fuctions_Search;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Search_Destination {

    /**
     * Action codes read by clickTextAction's switch; getDestinationView wires only
     * ACTION_DESTINATION and ACTION_NEXT_TO_ME, and the public constants let other callers trigger
     * the remaining cases.
     */
    public static final int ACTION_DESTINATION = 0;
    public static final int ACTION_NEXT_TO_ME = 1;
    public static final int ACTION_SEE_ADVANTAGES = 2;
    public static final int ACTION_TO_REGISTER = 3;
    public static final int ACTION_LOGIN = 4;

    /**
     * Returns the root layout without attaching it anywhere. id_background_image becomes the
     * ImageSwitcher's view id, so the background can be found by that id once the view is placed;
     * the establishment list and both network interfaces are only passed through to the search box
     * and the buttons.
     */
    public static View getDestinationView(final Context context, int id_background_image, final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, NetworkInterface net, NetworkInterfaceElastic netelastic){


        RelativeLayout viewLayout_Content=(RelativeLayout)Utils_componets_View.getView(1, context, Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        viewLayout_Content.setBackgroundColor(Color.WHITE);

        /**FONDO**/
            ImageSwitcher view_image_background = new ImageSwitcher(context);
            RelativeLayout.LayoutParams lp_view_image_background = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
            view_image_background.setLayoutParams(lp_view_image_background);
            view_image_background.setId(id_background_image);
            viewLayout_Content.addView(view_image_background);

        // Every size below scales with device width, so the layout keeps its proportions across
        // screens; for a 1080 px wide device: box 756 x 151, top margin 270, lateral margin 162,
        // button gap 32, small margin 5.
        int width_box_search = (int) (Utils.getWidthDevice(context)*0.7);
        int height_box_search = (int) (Utils.getWidthDevice(context)*0.14);
        int top_margin_top_info = (int) (Utils.getWidthDevice(context)*0.25);
        int lateral_margin_top_info = (int) (Utils.getWidthDevice(context)*0.15);
        int margin_button = (int) (Utils.getWidthDevice(context)*0.03);
        int margin_small = (int) (Utils.getWidthDevice(context)*0.005);

        /**OPACADOR**/
        LinearLayout lin_fade_background = new LinearLayout(context);
        LinearLayout.LayoutParams lp_view_fade_background = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        lin_fade_background.setLayoutParams(lp_view_fade_background);
        lin_fade_background.setBackgroundColor(Color.parseColor("#80001828"));
        viewLayout_Content.addView(lin_fade_background);


        // When the switcher changes image, the old image fades out over 1000 ms while the new one
        // fades in over 500 ms.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(1000);


        // The factory must be set before setImageResource below, because ImageSwitcher builds its
        // two child ImageViews through it and setImageResource writes into the next of those
        // children.
        view_image_background.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                ImageView im = new ImageView(context);
                // FrameLayout params are used because ImageSwitcher is a FrameLayout, so its
                // children need that parent's params type.
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);;
                im.setLayoutParams(params);
                im.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return im;
            }

        });
        view_image_background.setInAnimation(fadeIn);
        view_image_background.setOutAnimation(fadeOut);

        // The drawable is looked up by name at runtime; getIdentifier returns 0 when no drawable
        // of that name exists in the package.
        int resId = context.getResources().getIdentifier("carrusel_3", "drawable", context.getPackageName());
        view_image_background.setImageResource(resId);


        /**MARGEN LISTA BUSCAR**/
        LinearLayout viewLayout_view_top = (LinearLayout)Utils_componets_View.getView_MargenAlign(11, context, Utils.getWidthDevice(context), -2, 0, 0, 0, 0, RelativeLayout.ALIGN_PARENT_TOP);
        viewLayout_Content.addView(viewLayout_view_top);
        // With the lateral margin on both sides, 162 + 756 + 162 = 1080 on a 1080 px device, so
        // the column is centred horizontally.
        LinearLayout viewLayout_view_content_info = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width_box_search, -2,  lateral_margin_top_info, top_margin_top_info, lateral_margin_top_info,  0, Gravity.TOP);
        viewLayout_view_top.addView(viewLayout_view_content_info);


        /**CONTENIDO BOTTOM**/
        LinearLayout viewLayout_view_Bottom = (LinearLayout)Utils_componets_View.getView_MargenAlign(11, context, Utils.getWidthDevice(context), -2, 0,0, 0, 0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewLayout_view_Bottom.setGravity(Gravity.CENTER);
        viewLayout_Content.addView(viewLayout_view_Bottom);
        viewLayout_view_Bottom.setBackgroundColor(Color.parseColor("#88000000"));


        /**TITULO CAPA**/
        TextView view_Key_Margen_Font = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "SEARCH_HOTEL_WHERE_YOU_STAY"),  -2, -2, null, Color.WHITE, 0, FunctionTemplateView.m_p_w_for_w_value(context, 0), 0, FunctionTemplateView.m_p_w_for_w_value(context, (int) (Utils.getWidthDevice(context)*0.02))
                , Gravity.LEFT|Gravity.CENTER_VERTICAL, "SEARCH_HOTEL_WHERE_YOU_STAY_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL);


        /** BOTONES CAPA**/
        LinearLayout viewLayout_Button = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, width_box_search, -2, 0,  margin_button,0,  0, Gravity.TOP);

        viewLayout_Button.addView(getButtonActionSearch(context,  Funciones_Utilidades.Obtener_String_Key(context, "STAY_DESTINATIONS"), width_box_search/2-margin_button/2, height_box_search, Color.parseColor("#88000000"), ACTION_DESTINATION, net, netelastic, "STAY_DESTINATIONS_FONT"));
        viewLayout_Button.addView(getViewMarginLayout(context, margin_button, height_box_search, Color.TRANSPARENT));
        viewLayout_Button.addView(getButtonActionSearch(context,  Funciones_Utilidades.Obtener_String_Key(context, "STAY_AROUND_YOU"), width_box_search/2-margin_button/2, height_box_search, Color.parseColor("#88000000"), ACTION_NEXT_TO_ME, net, netelastic, "STAY_AROUND_YOU_FONT"));


        // The logo is 10% of device height tall and as wide as the device minus both lateral
        // margins (1080 - 324 = 756). Its right margin reuses the lateral margin, and its bottom
        // margin is half of it (81 px).
        int height_logo = (int) (Utils.getHeightDevice(context)*0.1);
        int width_logo = Utils.getWidthDevice(context) - lateral_margin_top_info*2;
        int margin_lateral_logo = lateral_margin_top_info;
        int margin_top_bottom = margin_lateral_logo/2;
        CacheImageView imagen_view_logo = new CacheImageView(context);
        LinearLayout.LayoutParams params_imagen_view_logo = new LinearLayout.LayoutParams(width_logo, height_logo);
        params_imagen_view_logo.setMargins(0, 0, margin_lateral_logo, margin_top_bottom);
        imagen_view_logo.setLayoutParams(params_imagen_view_logo);
        imagen_view_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The start parameter holds a drawable resource id as text; Integer.parseInt throws
        // NumberFormatException if the text is not numeric, and nothing here catches it.
        int logo_club_med = Integer.parseInt(UtilsSelector.getParamInicio(context,"LOGO_BIG_SELECTOR"));
        imagen_view_logo.setImageResource(logo_club_med);
        viewLayout_view_content_info.addView(imagen_view_logo);

        // Children are added in this order, logo, then search box, then button row, and that is
        // their order inside the column.
        viewLayout_view_content_info.addView(getEditSearch(context, width_box_search, height_box_search, ArrayListEstablishmentGroup, net, netelastic));

        viewLayout_view_content_info.addView(viewLayout_Button);

        return viewLayout_Content;
    }

    /**
     * Despite its name, text_key must already be the display text: getDestinationView passes the
     * result of Obtener_String_Key, and the helper here gets it unchanged. The click listener
     * captures action and both network interfaces, so all behaviour lives in clickTextAction.
     */
    public static View getButtonActionSearch(final Context context, String text_key , final int width_button, final int height_button, int color, final int action, final NetworkInterface net, final NetworkInterfaceElastic netelastic, String key_font){
        TextView textview_action = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, text_key, width_button, height_button, null,
                Color.WHITE, 
                FunctionTemplateView.m_p_w_for_w_value(context, 0),
                0,
                0,
                0,  Gravity.CENTER, key_font,  Gravity.CENTER);
        textview_action.setBackgroundColor(color);



        textview_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextAction(action, context, netelastic, net);
            }
        });

        return textview_action;

    }

    /**
     * Dispatches on the action code. A code that matches no case falls through the switch and does
     * nothing.
     */
    public static void clickTextAction(final int action, final Context context, final NetworkInterfaceElastic netelastic, final NetworkInterface net){
        switch (action){
            case ACTION_DESTINATION:

                // Guard on connectivity: without a connection only the alert is shown and no
                // loading indicator or request starts.
                if (Funciones_aux.NoHayConexion(context)){
                    Funciones_Stay.AlertaConnection();
                }else {
                    // The loading message is shown before the destinations request starts.
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "GETTING_DESTINATIONS_LIST"));
                    Funciones_Stay.getStayDestinations(context, net);
                }

            break;
            case ACTION_NEXT_TO_ME:

                if (Funciones_aux.NoHayConexion(context)){
                    Funciones_Stay.AlertaConnection();
                }else {
                    Logger.debugSR1_Full("ELASTIC", "ANTES DE llamar elastic", "");
                    // Parsing the app's API id and the search call share one try block, so a
                    // non-numeric id or an exception from the call is logged instead of
                    // propagating to the click handler.
                    try {
                        Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                        Funciones_Elastic.callElasticNetworkElastic(context, Integer.parseInt(Funciones.getApiIDApp(context)), netelastic);
                        Logger.debugSR1_Full("ELASTIC", "DESPUES de llamar a elastic", "");
                    }catch (Exception e){
                        Logger.debugSR1_Full("ELASTIC", "error al llamar a elastic: "+e.toString(), "");
                    }

                }

            break;

            case ACTION_SEE_ADVANTAGES:

                /**ACTIVIDAD HTML**/
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                String language="";
                try{
                    language = FuncionesLanguages.getSelectedLanguage(context);
                }catch (Exception e){
                    Logger.debugSR1_Full("DESTINATION_SEARCH", "error getSelectedLanguage: "+e.toString());
                    language = Utils.getLanguagePhone(context);
                }
                Logger.debugSR1_Full("DESTINATION_SEARCH", "language: "+language);
                if (language == null){
                    language = "en";
                }
                String url = Fuctions_Search.getUrlVentajas(context, language);
                parametros_tree.put("url", url);
                // The navigation entry carrying the URL is added to the store before fragment 15
                // is shown, with "15" as its tag.
                Navegacion navegacion = new Navegacion(15, 0, parametros_tree);
                Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion);
                Gestion_Fragment.show(15, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(15));
                
            break;
            
            // Same language chain and navigation steps as the previous case, but with no
            // connectivity check, so the page opens even offline.
            case ACTION_TO_REGISTER:

                String language_r="";
                try{
                    language_r = FuncionesLanguages.getSelectedLanguage(context);
                }catch (Exception e){
                    Logger.debugSR1_Full("DESTINATION_SEARCH", "error getSelectedLanguage: "+e.toString());
                    language_r = Utils.getLanguagePhone(context);
                }
                Logger.debugSR1_Full("DESTINATION_SEARCH", "language: "+language_r);
                if (language_r == null){
                    language_r = "en";
                }
                String url_barcelo = Fuctions_Search.getUrlRegister(context, language_r);

                TreeMap<String, String> parametros_tree_r = new TreeMap<String, String>();
                parametros_tree_r.put("url", url_barcelo);
                Navegacion navegacion_r = new Navegacion(15, 0, parametros_tree_r);
                Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion_r);
                Gestion_Fragment.show(15, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(15));

                break;

            case ACTION_LOGIN:

                // Unlike the other web-page cases, login needs a connection first.
                if (Funciones_aux.NoHayConexion(context)){
                    Funciones_Stay.AlertaConnection();
                }else {

                    TreeMap<String, String> parametros_tree_login = new TreeMap<String, String>();
                    String language_login="";
                    try{
                        language_login = FuncionesLanguages.getSelectedLanguage(context);
                    }catch (Exception e){
                        Logger.debugSR1_Full("DESTINATION_SEARCH", "error getSelectedLanguage: "+e.toString());
                        language_login = Utils.getLanguagePhone(context);
                    }
                    Logger.debugSR1_Full("DESTINATION_SEARCH", "language: "+language_login);
                    if (language_login == null){
                        language_login = "en";
                    }
                    String url_login = Fuctions_Search.getLoginNormeRex(context, language_login);
                    // Besides the URL, login also passes its action code as the string "4" under
                    // the "action" key; TreeMap keeps both keys in sorted order.
                    parametros_tree_login.put("action", String.valueOf(action));
                    parametros_tree_login.put("url", url_login);
                    Navegacion navegacion_login = new Navegacion(15, 0, parametros_tree_login);
                    Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion_login);
                    Gestion_Fragment.show(15, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(15));

                }
            break;
        }
    }

    /**
     * Plain coloured block used as a fixed-size spacer, for example the 32 px transparent gap
     * between the two action buttons.
     */
    public static View getViewMarginLayout(Context context, int width, int height, int color){
        LinearLayout viewLayout_margin = (LinearLayout)Utils_componets_View.getView_Margen(8, context, width, height, 0, 0, 0, 0);
        viewLayout_margin.setBackgroundColor(color);

        return viewLayout_margin;
    }

    /**
     * Unlike getButtonActionSearch, this method resolves text_key through Obtener_String_Key
     * itself, so callers pass the key rather than the text.
     */
    public static View getViewTextActionBotton(Context context, String text_key, int color){

        TextView textview_action = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, text_key), -2, -2, null,
                Color.WHITE, 
                0,
                FunctionTemplateView.m_p_w_for_w_value(context, 0),
                0,
                FunctionTemplateView.m_p_h_for_w_value(context, FunctionTemplateView.m_p_w_for_w_value(context, 0)),  Gravity.CENTER, "CHECKIN_SUMMARY_HEADER_SUBTITLE_FONT",  Gravity.CENTER);


        textview_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return textview_action;

    }


    public static void handlechange(final Context context, int id_imagen) {


    }


    /**
     * Builds a search box that is only tappable: a magnifier icon followed by a TextView. A tap
     * opens the full search instead of accepting typing.
     */
    public static View getEditSearch(final Context context, int width_edit_text_search, int height_edit_text_search, final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, final NetworkInterface net, final NetworkInterfaceElastic netelastic){
        // Sizes derive from the box height; for a height of 151: size 105, margin 15, and the icon
        // is 151 - 30 = 121 px square with 30 px side and 15 px vertical padding.
        int size = (int) (height_edit_text_search*0.7);
        int margen_size = (int) (height_edit_text_search*0.1);

        LinearLayout view_search_hotel_background = (LinearLayout) Utils_componets_View.getView(8, context, width_edit_text_search, height_edit_text_search);
        LinearLayout.LayoutParams lp_EditText_Find_rel = new LinearLayout.LayoutParams(width_edit_text_search,height_edit_text_search);
        view_search_hotel_background.setLayoutParams(lp_EditText_Find_rel);
        view_search_hotel_background.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        view_search_hotel_background.setBackgroundResource(Config_Static_IMAGES.BACKGROUND_SEARCH_LIST_EDITEXT);

        ImageView imagen_view_icon_lupa = new ImageView(context);
        LinearLayout.LayoutParams params_imagen_view_icon_lupa = new LinearLayout.LayoutParams(height_edit_text_search - (margen_size*2), height_edit_text_search - (margen_size*2));
        imagen_view_icon_lupa.setPadding(margen_size*2, margen_size, margen_size*2, margen_size);
        imagen_view_icon_lupa.setLayoutParams(params_imagen_view_icon_lupa);
        imagen_view_icon_lupa.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagen_view_icon_lupa.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA);

        // A plain TextView is used rather than an EditText, so tapping never brings up the
        // keyboard here.
        final TextView EditText_Find = new TextView(context);
        LinearLayout.LayoutParams lp_EditText_Find = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height_edit_text_search);
        int height_text_find = size + (margen_size*2);
        EditText_Find.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
        EditText_Find.setLayoutParams(lp_EditText_Find);
        EditText_Find.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
        EditText_Find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An exception from LoadNavBar is swallowed so that loadInfoSearch still runs
                // after it; both run only when connected.
                if (Funciones_aux.NoHayConexion(context)){
                    Funciones_Stay.AlertaConnection();
                }else {

                    try {


                        View_Tab_View_AND_Button.LoadNavBar();


                    }catch (Exception ex){

                    }
                    View_Tab_Search_Main.loadInfoSearch(context, ArrayListEstablishmentGroup, net, netelastic);

                }
            }
        });

        // If applying the localized hint text and font fails, the error is logged and the box is
        // still returned.
        try{
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "STAY_NAME_OR_HOTEL_CODE"), context, "STAY_NAME_OR_HOTEL_CODE_FONT", EditText_Find, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        }catch (Exception e){
            Logger.debugSR1_Full("DESTINATION_SEARCH", "STAY_NAME_OR_HOTEL_CODE "+e.toString(), "");
        }


        // The icon is added first so it sits at the left; the text view's MATCH_PARENT width then
        // takes the rest of the row.
        view_search_hotel_background.addView(imagen_view_icon_lupa);
        view_search_hotel_background.addView(EditText_Find);

        return view_search_hotel_background;
    }



    /**
     * Builds the panel from screen and fragment sizes read from View_Tab_View_AND_Button, so those
     * values must be set before the call.
     */
    public static View getVistaNoInfo(Context context, boolean hasresults){

        int alto_pantalla = View_Tab_View_AND_Button.getAltoPantalla();
        int ancho_pantalla = View_Tab_View_AND_Button.getAnchoPantalla();

        int alto_mitad = (int) (alto_pantalla*0.5);

            int alto_suggest;
            if (hasresults == false) {
                // Panel height is the fragment height minus 10% of screen height; for a 2000 px
                // screen and a 1700 px fragment that gives 1700 - 200 = 1500.
                alto_suggest = View_Tab_View_AND_Button.getAltoFragment()  - (int) (alto_pantalla * 0.1);
            }else {
                alto_suggest = View_Tab_View_AND_Button.getAltoFragment()  - (int) (alto_pantalla * 0.1);
            }

        int alto_content_info_superior = -2;
        // For a 2000 px screen: top area at least 500 px, icon region 175 px (35% of that), icon
        // top margin 52 px (30% of 175) and icon height 140 px (7% of the screen).
        int alto_content_info_superior_min = (int) (alto_pantalla*0.25);
        int alto_content_icon_localization = (int) (alto_content_info_superior_min*0.35);
        int alto_info_min = (int) (alto_pantalla*0.25);

        int alto_title = (int) (alto_pantalla*0.10);
        int alto_subtitle = (int) (alto_pantalla*0.10);
        int alto_text = (int) (alto_pantalla*0.15);
        // Side margins are 4% of screen width each; on 1080 px that is 43, leaving 1080 - 86 = 994
        // px for the text.
        int margen_lateral = (int) (ancho_pantalla*0.04);
        int margen_lateral_text = (int) (ancho_pantalla*0.04);
        int ancho_text = ancho_pantalla - margen_lateral_text*2;
        int ancho_content = ancho_pantalla - margen_lateral*2;

        LinearLayout view_content_location=new LinearLayout(context);
        LinearLayout.LayoutParams linparams=new LinearLayout.LayoutParams(ancho_pantalla, alto_suggest);
        view_content_location.setLayoutParams(linparams);
        view_content_location.setOrientation(LinearLayout.VERTICAL);
        view_content_location.setBackgroundColor(Color.WHITE);

        // The top area wraps its content (-2) but never gets shorter than 25% of the screen
        // height, because of the minimum height set next.
        LinearLayout view_content_info_1 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_pantalla, alto_content_info_superior, 0, 0, 0, 0);
        view_content_info_1.setMinimumHeight(alto_content_info_superior_min);
        view_content_location.addView(view_content_info_1);


        int margen_icon_location = (int) (alto_content_icon_localization*0.3);
        int icon_location_alto = (int) (alto_pantalla*0.07);

        ImageView imagen_location_icon = new ImageView(context);
        LinearLayout.LayoutParams params_imagen_location_icon = new LinearLayout.LayoutParams(ancho_pantalla, icon_location_alto);
        params_imagen_location_icon.setMargins(0, margen_icon_location, 0, 0);
        imagen_location_icon.setLayoutParams(params_imagen_location_icon);
        imagen_location_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagen_location_icon.setImageResource(Config_Static_IMAGES.ICON_IMAGE_SOBRE);
        view_content_info_1.addView(imagen_location_icon);


        // Centred message 15% of the screen height tall, with its text taken from the localized
        // string key and shown in the Open Sans font from the static font config.
        TextView TextView_Donwload = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Donwload = new LinearLayout.LayoutParams(ancho_text, alto_text);
        lp_TextView_Donwload.setMargins(margen_lateral_text, 0, margen_lateral_text, 0);
        TextView_Donwload.setGravity(Gravity.CENTER);
        TextView_Donwload.setLayoutParams(lp_TextView_Donwload);
        TextView_Donwload.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
        TextView_Donwload.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
        TextView_Donwload.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Donwload.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_SEARCH_PROPOSE_FOOTER_STRING1"));
        view_content_info_1.addView(TextView_Donwload);

        return view_content_location;
    }



}
