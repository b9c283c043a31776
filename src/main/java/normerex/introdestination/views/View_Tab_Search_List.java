/*
 * Builds the search results tab of establishments with Android views created in code. The tab has
 * a fragment-sized frame and an uppercase header, then either a scrollable column of image cards
 * with a floating map button or a no-results message. Cargar_Info_Tab_Search_List or
 * Cargar_Info_Tab_Search_Empty must run first, because each creates the static view_content_info
 * container that loadInfoSinBusqueda and loadInfoEmpty clear and refill. The full list and the
 * currently shown list are kept in static fields, and the map button turns the shown list into
 * JSON for the map screen. Two AsyncTasks form a typed-query path: one waits a fixed time and
 * drops superseded queries, the other filters the full list by city or name and rebuilds the
 * cards.
 */
package normerex.introdestination.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Map_List;
import normerex.introdestination.functions.Funciones_Search_List;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.Utilidades_Stay_Free;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * All fields are static, so each load replaces the shared lists and containers that earlier loads
 * set.
 */
public class View_Tab_Search_List {

    /**
     * Unfiltered list from the last Cargar_Info_Tab_Search_List call. The background filter reads
     * it as its source and returns this same object when the query is empty.
     */
    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_General;

    /**
     * Query recorded by the most recently started LongTimeConsumingOperationLetras. Each such task
     * compares it with its own query after waiting, to tell whether a newer one has taken over.
     */
    static String query_letras = "";

    /**
     * List that the map button turns into JSON. It starts as the same object as the general list
     * and is replaced by each background filter run, so the map follows what the filter last
     * produced.
     */
    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_Temp = new ArrayList<>();

    /**
     * Sizes the caller's Layout_Fondo to the fragment and gives it vertical, top-centred layout
     * and the default fragment background. It then returns Layout_Fondo wrapped in a centred outer
     * LinearLayout of the same size. The returned wrapper is what gets attached; Layout_Fondo is
     * later passed to Cargar_Info_Tab_Search_List or Cargar_Info_Tab_Search_Empty to be filled.
     */
    public static View Cargar_Template_Tab_Search_List(Context context, LinearLayout Layout_Fondo) {

        LinearLayout Layout_fondo_alert = new LinearLayout(context);
        Layout_fondo_alert.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp_Layout_fondo_alert = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);

        // Setting even an empty listener makes the wrapper clickable, so taps on it are consumed
        // here rather than passing to views behind the tab.
        Layout_fondo_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER);

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        // Same reason as the outer wrapper: the empty listener makes the background clickable so
        // its taps are consumed.
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        Layout_fondo_alert.addView(Layout_Fondo);
        return Layout_fondo_alert;
    }


    /**
     * Holds the header plus either the card list or the no-results view. loadInfoSinBusqueda and
     * loadInfoEmpty clear and refill it, so one of the Cargar_Info methods must have created it
     * first.
     */
    public static LinearLayout view_content_info;
    /**
     * Container that loadInfoContentScroll empties and refills with cards once a background filter
     * has finished.
     */
    static LinearLayout view_content_scrollView;


    /**
     * Stores the list as both the general and the shown list, then layers a white info container
     * and a floating map button inside a RelativeLayout. It draws the cards through
     * loadInfoSinBusqueda. origen and lat/lon go down to each card, where origen 2 shows a
     * distance from lat/lon instead of the city.
     */
    public static void Cargar_Info_Tab_Search_List(final Context context, LinearLayout Layout_Fondo, final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final String header_str, final NetworkInterface net, final int origen, final double lat, final double lon) {

        ArrayListEstablishmentGroup_Temp = new ArrayList<>();

        // Both fields now refer to one list object, so the map button shows the whole list until a
        // background filter replaces the shown list.
        ArrayListEstablishmentGroup_General = ArrayListEstablishmentGroup;
        ArrayListEstablishmentGroup_Temp = ArrayListEstablishmentGroup;

        int alto_content_background = View_Tab_View_AND_Button.getAltoFragment();
        int ancho_content_background = View_Tab_View_AND_Button.getAnchoFragment();

        int alto_content_flotante = View_Tab_View_AND_Button.getAltoPantalla(0.15f);
        // The width also comes from getAltoPantalla, so the button area is square; the icon uses a
        // smaller value of the same measure and is square as well.
        int ancho_content_flotante = View_Tab_View_AND_Button.getAltoPantalla(0.15f);

        int alto_icon_flotante = View_Tab_View_AND_Button.getAltoPantalla(0.1f);
        int ancho_icon_flotante = View_Tab_View_AND_Button.getAltoPantalla(0.1f);

        // In a RelativeLayout, children added later draw on top, so the floating button added
        // after the info container overlays the list.
        RelativeLayout view_content_relative = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, ancho_content_background, alto_content_background, 0, 0, 0, 0);
        Layout_Fondo.addView(view_content_relative);

        View_Tab_Search_List.view_content_info = (LinearLayout) Utils_componets_View.getView_Margen(11, context, ancho_content_background, alto_content_background, 0, 0, 0, 0);
        view_content_info.setBackgroundColor(Color.parseColor("#FFFFFF"));

        view_content_relative.addView(view_content_info);

        LinearLayout view_content_flotante = (LinearLayout) Utils_componets_View.getView(11, context, ancho_content_flotante, alto_content_flotante, 12);
        RelativeLayout.LayoutParams lp_content_flotante = new RelativeLayout.LayoutParams(ancho_content_flotante, alto_content_flotante);
        // Pins the button to the bottom-right corner over the list.
        lp_content_flotante.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_content_flotante.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view_content_flotante.setLayoutParams(lp_content_flotante);
        view_content_flotante.setGravity(Gravity.CENTER);

        view_content_relative.addView(view_content_flotante);

        final ImageView imagen_view_icon_map = new ImageView(context);
        LinearLayout.LayoutParams params_imagen_view_icon_map = new LinearLayout.LayoutParams(ancho_icon_flotante, alto_icon_flotante);
        imagen_view_icon_map.setLayoutParams(params_imagen_view_icon_map);
        imagen_view_icon_map.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP);
        view_content_flotante.addView(imagen_view_icon_map);

        view_content_flotante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map screen receives the shown list as a JSON string under the key json_map.
                // It travels in a Navegacion entry that is pushed onto the navigation store before
                // Gestion_Fragment.show is called with the same id 4.
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("json_map", Funciones_Map_List.ObtenerJsonMapas(ArrayListEstablishmentGroup_Temp));

                // Builds the JSON a second time, only for the log line.
                Logger.debugSR1_Full("JSON_MAPA", "EL JSON DE MAPAS ES: " + Funciones_Map_List.ObtenerJsonMapas(ArrayListEstablishmentGroup_Temp), "");

                Navegacion navegacion = new Navegacion(4, 0, parametros_tree);
                Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion);
                Gestion_Fragment.show(4, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(4));
            }
        });

        // Shows the focus icon while the finger is down and restores the normal icon on release or
        // cancel. Returning false leaves the event unconsumed, so the click listener above still
        // fires.
        view_content_flotante.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP_FOCUS);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP);
                }
                return false;
            }
        });


        // The first draw uses the list passed in directly, not the shared static fields.
        loadInfoSinBusqueda(context, ArrayListEstablishmentGroup, header_str, net, origen, lat, lon);


    }


    /**
     * Hides the keyboard and empties view_content_info, then adds the header and a scroll view
     * with one card per establishment. Because old content is removed first, repeated calls
     * replace the list rather than stacking it.
     */
    public static void loadInfoSinBusqueda(final Context context, final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final String header_str, final NetworkInterface net, final int origen, final double lat, final double lon) {
        Almacen_Navegacion_Stay.hideKeyboard(SelectorContextKt.getActivity());
        Utilidades_Stay_Free.delContentInLayout(view_content_info);

        int alto_content_background = View_Tab_View_AND_Button.getAltoFragment();
        int ancho_content_background = View_Tab_View_AND_Button.getAnchoFragment();

        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ancho_content_background, alto_content_background);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        // The header is added outside the scroll view, so it stays put while the cards scroll.
        view_content_info.addView(getCabeceraName(context, header_str));
        view_content_info.addView(ScrollView_General);
        // Pauses the shared image fetcher while a finger is on the list and resumes it on release
        // or cancel. Any exception, such as one from a null fetcher, is printed and ignored.
        // Returning false lets the ScrollView still handle the touch and scroll.
        ScrollView_General.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.debugSR1_Basic("FOCUS","down scroll");
                    try {
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(true);
                        Logger.debugSR1_Basic("FOCUS","down scroll pause");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    try {
                        Logger.debugSR1_Basic("FOCUS","action up scroll");
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        LinearLayout view_content_info_scroll = (LinearLayout) Utils_componets_View.getView(11, context, ancho_content_background, alto_content_background);
        ScrollView_General.addView(view_content_info_scroll);


        // The fragment height becomes the card column's minimum height, so even a short list fills
        // the tab area.
        int resto_view = View_Tab_View_AND_Button.getAltoFragment();

        view_content_info_scroll.addView(getListhotel(context, resto_view, ArrayListEstablishmentGroup, net, origen, lat, lon));
    }

    /**
     * Replaces view_content_info's content with the header and a no-results view. That view's
     * height is what remains of the fragment height after the header's minimum height.
     */
    public static void loadInfoEmpty(final Context context, final String header_str, final NetworkInterface net, final int origen) {
        Logger.debugSR1_Basic("ELASTIC","empty 2");
        Almacen_Navegacion_Stay.hideKeyboard(SelectorContextKt.getActivity());
        Utilidades_Stay_Free.delContentInLayout(view_content_info);
        View_Tab_View_AND_Button.getAltoFragment();
        int ancho_content_background = View_Tab_View_AND_Button.getAnchoFragment();

        view_content_info.addView(getCabeceraName(context, header_str));
        int resto_view = View_Tab_View_AND_Button.getAltoFragment();

        int alto_text_suggestions_per_city = View_Tab_View_AND_Button.getAltoPantalla(0.08f);

        // The 0.08f value matches getCabeceraName's minimum height. Example: a fragment height of
        // 1000 and a header height of 96 leave 904 for the no-results view.
        int alto_noresults = resto_view - alto_text_suggestions_per_city;
        String key_str ;
        // Only origen 2 gets its own message key; every other value, 1 included, uses the region
        // key.
        if(origen==2){
            key_str = "ESTABLISHMENTS_NEAR_USER_NOT_FOUND";
        }else{
            if(origen==1){
                key_str = "ESTABLISHMENTS_FROM_REGION_NOT_FOUND";
            }else{
                key_str = "ESTABLISHMENTS_FROM_REGION_NOT_FOUND";
            }
        }

        view_content_info.addView(getViewNoInfoTab(context, ancho_content_background, alto_noresults,key_str));
    }

    /**
     * Builds a column sized by ancho and alto, holding a no-results icon above a grey centred
     * message looked up by key_str. The text width comes from the fragment width, not from ancho.
     */
    public static View getViewNoInfoTab(Context context, int ancho, int alto,String key_str) {

        int margen_top_icon_no_result = View_Tab_View_AND_Button.getAltoPantalla(0.17f);
        int margen_top_text_no_result = View_Tab_View_AND_Button.getAltoPantalla(0.05f);
        int margen_lateral_text_no_result = View_Tab_View_AND_Button.getAltoPantalla(0.05f);


        // Example: a fragment width of 1080 with side margins of 60 gives a text width of 960.
        int ancho_text_no_result = View_Tab_View_AND_Button.getAnchoFragment() - (margen_lateral_text_no_result * 2);

        int ancho_icon_no_result = View_Tab_View_AND_Button.getAltoPantalla(0.1f);
        // The icon is square, with its height set equal to its width.
        int alto_icon_no_result = ancho_icon_no_result;

        LinearLayout view_content_no_info_tab = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho, alto, 0, 0, 0, 0);

        view_content_no_info_tab.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        ImageView imagen_icon_no_result = new ImageView(context);
        LinearLayout.LayoutParams params_imagen_icon_no_result = new LinearLayout.LayoutParams(ancho_icon_no_result, alto_icon_no_result);
        params_imagen_icon_no_result.setMargins(0, margen_top_icon_no_result, 0, 0);
        imagen_icon_no_result.setLayoutParams(params_imagen_icon_no_result);
        imagen_icon_no_result.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imagen_icon_no_result.setImageResource(Config_Static_IMAGES.ICON_NO_RESULT_VIEW_TIME_STAY);

        view_content_no_info_tab.addView(imagen_icon_no_result);


        TextView TextView_Name_no_result = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Name_no_result = new LinearLayout.LayoutParams(ancho_text_no_result, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Name_no_result.setMargins(margen_lateral_text_no_result, margen_top_text_no_result, margen_lateral_text_no_result, 0);
        TextView_Name_no_result.setGravity(Gravity.CENTER);

        TextView_Name_no_result.setLayoutParams(lp_TextView_Name_no_result);
        TextView_Name_no_result.setTextColor(Color.parseColor("#afafaf"));
        TextView_Name_no_result.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        TextView_Name_no_result.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

        TextView_Name_no_result.setText(Funciones_Utilidades.Obtener_String_Key(context,key_str));
        view_content_no_info_tab.addView(TextView_Name_no_result);
        return view_content_no_info_tab;

    }

    /**
     * Creates a fresh white view_content_info, replacing any earlier one in the static field, and
     * attaches it directly to Layout_Fondo with no map button. It then fills it through
     * loadInfoEmpty. The general and shown lists are left unchanged.
     */
    static public void Cargar_Info_Tab_Search_Empty(final Context context, LinearLayout Layout_Fondo, final String header_str, final NetworkInterface net, final int origen) {
        Logger.debugSR1_Basic("ELASTIC","empty 1");

        int alto_content_background = View_Tab_View_AND_Button.getAltoFragment();
        int ancho_content_background = View_Tab_View_AND_Button.getAnchoFragment();

        View_Tab_Search_List.view_content_info = (LinearLayout) Utils_componets_View.getView_Margen(11, context, ancho_content_background, alto_content_background, 0, 0, 0, 0);
        view_content_info.setBackgroundColor(Color.parseColor("#FFFFFF"));
        Layout_Fondo.addView(view_content_info);

        loadInfoEmpty(context, header_str, net, origen);

    }


    /**
     * Returns a bold black uppercase header on a light grey band as wide as the screen, with a
     * minimum height of getAltoPantalla(0.08f). name_cabecera must not be null, since toUpperCase
     * is called on it.
     */
    public static View getCabeceraName(Context context, String name_cabecera) {
        View_Tab_View_AND_Button.getAnchoFragment();

        int alto_text_suggestions_per_city = View_Tab_View_AND_Button.getAltoPantalla(0.08f);
        int ancho_text_suggestions_per_city = View_Tab_View_AND_Button.getAnchoPantalla();

        TextView TextView_suggestions_per_city = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_suggestions_per_city = new LinearLayout.LayoutParams(ancho_text_suggestions_per_city, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_suggestions_per_city.setMargins(0, 0, 0, 0);
        // Pads each side by 10% of the screen width, truncated to an int. Example: a 1080-wide
        // screen gives 108 on each side and leaves 864 for the text.
        TextView_suggestions_per_city.setPadding((int) (View_Tab_View_AND_Button.getAnchoPantalla() * 0.1), 0, (int) (View_Tab_View_AND_Button.getAnchoPantalla() * 0.1), 0);
        TextView_suggestions_per_city.setMinHeight(alto_text_suggestions_per_city);

        TextView_suggestions_per_city.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        TextView_suggestions_per_city.setLayoutParams(lp_TextView_suggestions_per_city);
        TextView_suggestions_per_city.setTextColor(Color.parseColor("#000000"));
        TextView_suggestions_per_city.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        TextView_suggestions_per_city.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));

        TextView_suggestions_per_city.setText(name_cabecera.toUpperCase());
        TextView_suggestions_per_city.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return TextView_suggestions_per_city;

    }


    /**
     * Returns a fragment-wide container, at least minimumheight tall, with one card per
     * establishment in list order. Only the last card is built with ultimo true, which gives it
     * extra bottom space.
     */
    public static View getListhotel(Context context, int minimumheight, ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, NetworkInterface net, int origen, double lat_orig, double lon_orig) {


        int ancho_list_hotel = View_Tab_View_AND_Button.getAnchoFragment();
        LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(0, context, ancho_list_hotel, LinearLayout.LayoutParams.WRAP_CONTENT);
        view_content.setGravity(Gravity.CENTER_HORIZONTAL);
        view_content.setMinimumHeight(minimumheight);

        boolean ultimo = false;
        // Any exception while building, a null list included, is swallowed, and the container
        // comes back with only the cards added before the failure.
        try {
            for (int i = 0; i < ArrayListEstablishmentGroup.size(); i++) {
                // Example: with 3 establishments, ultimo becomes true only at i = 2.
                if (i == ArrayListEstablishmentGroup.size() - 1)
                    ultimo = true;
                view_content.addView(getListHotelSeccionItem(context, ultimo, ArrayListEstablishmentGroup.get(i), net, origen, lat_orig, lon_orig));
            }
        } catch (Exception e) {

        }
        return view_content;

    }

    /**
     * Returns a screen-wide container of height getAltoPantalla(0.06f) with no children.
     */
    public static View getheaderListHotel(Context context) {
        int alto_content_header = View_Tab_View_AND_Button.getAltoPantalla(0.06f);
        int ancho_content_header = View_Tab_View_AND_Button.getAnchoPantalla();

        LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(0, context, ancho_content_header, alto_content_header);
        return view_content;
    }

    /**
     * Builds one tappable card as layers in a RelativeLayout, where later children draw over
     * earlier ones: a grey-backed photo, a colour overlay, then a row with name and second line in
     * a 75% text column and the logo in the remaining 25%. Tapping opens the establishment when a
     * connection exists and shows a connection alert otherwise.
     */
    public static View getListHotelSeccionItem(final Context context, boolean ultimo, final EstablishmentElastic ob, final NetworkInterface net, int origen, double lat_pos, double lon_pos) {

        int alto_Hotel_Seccion_Item = View_Tab_View_AND_Button.getAltoPantalla(0.15f);
        int margen_container = View_Tab_View_AND_Button.getAltoPantalla(0.02f);
        // Example: a 1080-wide screen with a container margin of 24 gives a card width of 1032.
        // The text column is then 774, the logo column 258, and the logo icon 180 wide after
        // truncating 180.6.
        int ancho_Hotel_Seccion_Item = View_Tab_View_AND_Button.getAnchoPantalla() - (margen_container * 2);
        int margen_inferior = 0;

        final int ancho_text_pastilla = (int) ((double) (ancho_Hotel_Seccion_Item) * 0.75);
        final int alto_text_pastilla = LinearLayout.LayoutParams.WRAP_CONTENT;

        final int ancho_logo_pastilla = ancho_Hotel_Seccion_Item - ancho_text_pastilla;
        final int alto_logo_pastilla = LinearLayout.LayoutParams.WRAP_CONTENT;

        int ancho_icon_logo_pastilla = (int) ((double) (ancho_logo_pastilla) * 0.7);
        int alto_icon_logo_pastilla = (int) ((double) (alto_Hotel_Seccion_Item) * 0.6);

        final int margen = View_Tab_View_AND_Button.getAltoPantalla(0.02f);

        // The last card gets a bottom margin of 1.4 card heights. This is more than the floating
        // map button's height, which uses the same getAltoPantalla(0.15f) value, so the last card
        // can scroll clear of the button.
        if (ultimo)
            margen_inferior = (int) ((double) (alto_Hotel_Seccion_Item) * 1.4);

        final String tx_2;
        // With origen 2, the second line is the result of getDistanceInKm between the
        // establishment and the lat/lon passed in, followed by " km.". If that string fails
        // Utils.checkStr, or for any other origen, the city is shown instead.
        if(origen == 2){

            Location loc_pos = new Location("");
            loc_pos.setLatitude(lat_pos);
            loc_pos.setLongitude(lon_pos);

            final double lati = ob.getLatitud();
            final double longi =ob.getLongitud();

            Location loc_establishment = new Location("");
            loc_establishment.setLatitude(lati);
            loc_establishment.setLongitude(longi);

            String distancia = Funciones_aux.getDistanceInKm(context,loc_establishment,loc_pos);

            if(Utils.checkStr(distancia)){
                tx_2 = distancia+ " km.";
            }else{
                tx_2 = ob.getCity();
            }


        }else {
            tx_2 = ob.getCity();
        }

        LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item, margen_container, margen_container, margen_container, margen_inferior);
        view_content.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        RelativeLayout view_content_realtaive = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item, 0, 0, 0, 0);

        view_content.addView(view_content_realtaive);

        ImageView imagen_background = new ImageView(context);

        LinearLayout.LayoutParams params_imagen_background = new LinearLayout.LayoutParams(ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item);

        imagen_background.setLayoutParams(params_imagen_background);
        imagen_background.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imagen_background.setBackgroundColor(Color.GRAY);

        view_content_realtaive.addView(imagen_background);

        // Starts from the image id registered under DEFAULT_IMAGE, and the first entry of the
        // establishment's images replaces it when that list is non-empty. Either way the id
        // reaches LoadGlide as a string.
        String id_image = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getFragmentActivity(), "DEFAULT_IMAGE"));

        if (ob.getImages() != null && ob.getImages().size() > 0) {
            id_image = String.valueOf(ob.getImages().get(0));
        }

        LinearLayout transparent_black = new LinearLayout(context);
        LinearLayout.LayoutParams params_transparent_black = new LinearLayout.LayoutParams(ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item);
        transparent_black.setLayoutParams(params_transparent_black);
        // Added after the photo, so the overlay tint draws above it and below the texts.
        transparent_black.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST);
        view_content_realtaive.addView(transparent_black);


        imagen_background.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Loads the chosen image at the card's exact size, centre-cropped to fill it.
        Function_Images.LoadGlide(context, id_image, imagen_background, ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item, ImageView.ScaleType.CENTER_CROP);


        // Added last to the RelativeLayout, so the texts and logo draw over both the photo and the
        // overlay.
        LinearLayout view_content_r = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho_Hotel_Seccion_Item, alto_Hotel_Seccion_Item, 0, 0, 0, 0);
        view_content_r.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        view_content_realtaive.addView(view_content_r);

        LinearLayout view_content_texts = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_text_pastilla, alto_text_pastilla, 0, 0, 0, 0);
        view_content_texts.setOrientation(LinearLayout.VERTICAL);
        view_content_texts.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        view_content_r.addView(view_content_texts);

        TextView TextView_Hotel_Name = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Hotel_Name = new LinearLayout.LayoutParams(ancho_text_pastilla, alto_text_pastilla);
        lp_TextView_Hotel_Name.setMargins(margen, 0, 0, 0);
        TextView_Hotel_Name.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        TextView_Hotel_Name.setLayoutParams(lp_TextView_Hotel_Name);
        TextView_Hotel_Name.setTextColor(Color.parseColor("#ffffff"));
        TextView_Hotel_Name.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        TextView_Hotel_Name.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

        TextView_Hotel_Name.setText(ob.getName());
        // Long names are capped at two lines so the card height stays fixed.
        TextView_Hotel_Name.setMaxLines(2);
        view_content_texts.addView(TextView_Hotel_Name);

        TextView TextView_Hotel_City = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_select_your_hotel = new LinearLayout.LayoutParams(ancho_text_pastilla, alto_text_pastilla);
        lp_TextView_select_your_hotel.setMargins(margen, 0, 0, margen);
        TextView_Hotel_City.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        TextView_Hotel_City.setLayoutParams(lp_TextView_select_your_hotel);
        TextView_Hotel_City.setTextColor(Color.parseColor("#dddddd"));
        TextView_Hotel_City.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        TextView_Hotel_City.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

        TextView_Hotel_City.setText(tx_2);
        view_content_texts.addView(TextView_Hotel_City);

        LinearLayout view_content_logo = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_logo_pastilla, alto_logo_pastilla, 0, 0, 0, 0);
        view_content_logo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        view_content_r.addView(view_content_logo);

        ImageView imagen_logo = new ImageView(context);
        LinearLayout.LayoutParams params_imagen_logo = new LinearLayout.LayoutParams(ancho_icon_logo_pastilla, alto_icon_logo_pastilla);
        imagen_logo.setLayoutParams(params_imagen_logo);
        imagen_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view_content_logo.addView(imagen_logo);

        // An id of -1 marks an establishment without its own logo; those get a fixed placeholder
        // image instead of a loaded one.
        if (ob.getId_logotipe() != -1) {
            imagen_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String id_logo = String.valueOf(ob.getId_logotipe());
            Function_Images.LoadGlide(context, id_logo, imagen_logo, ancho_icon_logo_pastilla, alto_icon_logo_pastilla, ImageView.ScaleType.FIT_CENTER);
        } else {
            imagen_logo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);
        }

        view_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks connectivity at tap time, not when the card is built.
                if (!Funciones_aux.NoHayConexion(context)) {
                    Funciones_Stay.LoadInfoStayElasticSR1(context, ob, net);
                } else {
                    Funciones_Stay.AlertaConnection();
                }

            }
        });

        return view_content;
    }


    /**
     * Replaces the cards in view_content_scrollView with one per establishment in the given list.
     * Any exception is printed and leaves the cards added so far.
     */
    public static void loadInfoContentScroll(final Context context, final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final NetworkInterface net, final int origen, final double lat_orig, final double lon_orig) {
        try {
            // removeAllViewsInLayout drops the old cards without requesting a layout pass per
            // removal; the addView calls that follow request layout.
            view_content_scrollView.removeAllViewsInLayout();
            boolean ultimo = false;
            for (int i = 0; i < ArrayListEstablishmentGroup.size(); i++) {
                if (i == ArrayListEstablishmentGroup.size() - 1)
                    ultimo = true;
                view_content_scrollView.addView(getListHotelSeccionItem(context, ultimo, ArrayListEstablishmentGroup.get(i), net, origen, lat_orig, lon_orig));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Filters the general list on a background thread by case-insensitive substring match on city,
     * then on name. It hands the result to loadInfoContentScroll on the UI thread. The fields
     * carry the query and the values each card needs.
     */
    private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, ArrayList<EstablishmentElastic>> {

        String texto_edit;
        Context context;
        NetworkInterface net;
        int origen;
        double lat_orig;
        double lon_orig;

        public LongTimeConsumingOperationFillList(int tipo, String query_aux, final Context context, final NetworkInterface net, int origen, double lat_orig, double lon_orig) {
            texto_edit = query_aux;
            this.context = context;
            this.net = net;
            this.origen = origen;
            this.lat_orig = lat_orig;
            this.lon_orig = lon_orig;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(ArrayList<EstablishmentElastic> ArrayListClase_Establisment_Group) {
            loadInfoContentScroll(context, ArrayListClase_Establisment_Group, net, origen, lat_orig, lon_orig);
        }

        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(String... params) {

            // The shown list is replaced at the start of filtering, so from here on the map button
            // uses this run's result.
            ArrayListEstablishmentGroup_Temp = new ArrayList<EstablishmentElastic>();
            for (int i = 0; i < ArrayListEstablishmentGroup_General.size(); i++) {
                // An empty query keeps the whole general list, the same object, and ends the loop
                // at once. If the general list is empty the loop never runs, and a new empty list
                // is returned even for an empty query.
                if (texto_edit.length() == 0) {
                    ArrayListEstablishmentGroup_Temp = ArrayListEstablishmentGroup_General;
                    break;
                } else {
                    // Example: query "bar" matches the city "Barcelona" because both are
                    // upper-cased, to "BAR" and "BARCELONA". An establishment is added at most
                    // once, since its name is checked only when its city does not match.
                    if (ArrayListEstablishmentGroup_General.get(i).getCity().toUpperCase().contains(texto_edit.toUpperCase())) {
                        ArrayListEstablishmentGroup_Temp.add(ArrayListEstablishmentGroup_General.get(i));
                    } else {
                        if (ArrayListEstablishmentGroup_General.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase())) {
                            ArrayListEstablishmentGroup_Temp.add(ArrayListEstablishmentGroup_General.get(i));
                        }
                    }
                }
            }

            return ArrayListEstablishmentGroup_Temp;
        }
    }

    static LongTimeConsumingOperationLetras operationLetras;

    /**
     * Delays the filtering of typed text. Each task records its query, waits
     * Funciones_Search_List.Tiempo_Busqueda milliseconds off the UI thread, then starts a filter
     * task only if no later task has recorded a different query in the meantime.
     */
    private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {

        private String query_aux = "";
        private Context context;
        private NetworkInterface net;
        private int origen;
        private double lat_orig;
        private double lon_orig;

        public LongTimeConsumingOperationLetras(int tipo, String query, final Context context, final NetworkInterface net, int origen, double lat_orig, double lon_orig) {
            this.query_aux = query;
            this.context = context;
            this.net = net;
            this.origen = origen;
            this.lat_orig = lat_orig;
            this.lon_orig = lon_orig;
        }

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread when the task is executed, so query_letras always holds the
            // query of the task started last.
            query_letras = query_aux;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Only filter if no newer query was typed while waiting
            if (query_letras.equals(query_aux)) {
                // Example: typing "ba" then "bar" within the wait means that when the "ba" task
                // wakes, query_letras is "bar", so only the "bar" task goes on to filter.
                new LongTimeConsumingOperationFillList(0, query_aux, context, net, origen, lat_orig, lon_orig).execute();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // An interruption or other failure only cuts the wait short. The result is true
                // either way, and onPostExecute does not read it.
                Thread.sleep(Funciones_Search_List.Tiempo_Busqueda);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }

}
