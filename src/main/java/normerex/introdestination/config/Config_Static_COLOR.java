package normerex.introdestination.config;

import android.graphics.Color;

/**
 * Every color here is parsed once, when the class initializes. If any string were malformed,
 * Color.parseColor would throw IllegalArgumentException, surfacing as ExceptionInInitializerError
 * on first access to any field. The fields are not final, so callers read the current value rather
 * than an inlined constant.
 */
public class Config_Static_COLOR {

    //Valores aplicados solo a los tab del menu inferior
    public static int  BACKGROUND_COLOR_TAB = Color.parseColor("#000000");
    public static int  BACKGROUND_FOCUS_COLOR_TAB = Color.parseColor("#332F2C");
    public static int  TEXT_COLOR_TAB = Color.parseColor("#cdcdcd");
    public static int  TEXT_FOCUS_COLOR_TAB = Color.parseColor("#ffffff");


    //BACKGROUND GENERALES
    public static int  BACKGROUND_COLOR_DEFAULT = Color.parseColor("#000000");//COLOR DE FONDO POR DEFECTO
    /**
     * BARRA_TAB and NAV_BAR share #282828 but are separate fields, so each can change alone.
     */
    public static int BACKGROUND_COLOR_BARRA_TAB = Color.parseColor("#282828"); //COLOR DE FONDO POR DEFECTO PARA TAB
    public static int BACKGROUND_COLOR_FRAGMENT_DEFAULT = Color.parseColor("#ffffff"); //COLOR DE FONDO POR DEFECTO DE FRAGMENT
    public static int BACKGROUND_COLOR_NAV_BAR  = Color.parseColor("#282828"); //COLOR DE FONDO POR DEFECTO DE NAVABAR
    public static int BACKGROUND_COLOR_SUGGEST_BUTTON  = Color.parseColor("#332F2C"); //COLOR DE FONDO POR DEFECTO del boton de suggest
    /**
     * The leading 77 is alpha: 0x77 is 119 of 255, about 47% opacity. Focus is the normal #332F2C
     * at that opacity.
     */
    public static int BACKGROUND_COLOR_SUGGEST_BUTTON_FOCUS  = Color.parseColor("#77332F2C"); //COLOR DE FONDO POR DEFECTO del boton de suggest FOCUS


    //USER ZONE
    public static int BACKGROUND_COLOR_HEADER_ZONE_USER  = Color.parseColor("#ffffff"); //COLOR DE FONDO POR DEFECTO DE HEADER USER ZONE
    public static int BACKGROUND_GENERAL_ZONE_USER  = Color.parseColor("#f4f4f4"); //COLOR DE FONDO POR DEFECTO DE general USER ZONE
    public static int BACKGROUND_COLOR_ZONE_FIELD  = Color.parseColor("#ffffff"); //COLOR DE FONDO POR DEFECTO DE  USER ZONE field
    public static int BACKGROUND_BUTTOM_ACTION_ZONE_USER   = Color.parseColor("#749A62"); //COLOR DE FONDO POR DEFECTO DE  BOTON action zone user
    /**
     * Same rule as the other focus colors: #749A62 at 0x77 alpha, about 47% opacity.
     */
    public static int BACKGROUND_BUTTOM_ACTION_ZONE_USER_FOCUS   = Color.parseColor("#77749A62"); //COLOR DE FONDO POR DEFECTO DE  BOTON focus action zone user


    //TIME STAY
    public static int LINEA_COLOR_SELECTED_TAB_TIME_STAY  = Color.parseColor("#332F2C"); //COLOR DE FONDO POR DEFECTO para la linea selected
    public static int BACKGROUND_COLOR_HEADER_TIME_STAY  = Color.parseColor("#ffffff"); //COLOR DE FONDO POR DEFECTO header time stay
    /**
     * Selected and unselected text are both #000000, so the text color alone does not distinguish
     * the selected tab.
     */
    public static int FONT_COLOR_SELECTED_TAB_TIME_STAY  = Color.parseColor("#000000"); //COLOR DE TEXTO header time stay selected
    public static int FONT_COLOR_NO_SELECTED_TAB_TIME_STAY  = Color.parseColor("#000000"); //COLOR DE TEXTO header time stay no selected
    public static int BACKGROUND_GENERAL_VIEW_TIME_STAY  = Color.parseColor("#f4f4f4"); //COLOR DE FONDO POR DEFECTO generar de la linea del time stay
    public static int LINEA_COLOR_DIVIDER_VERTICAL_TAB_TIME_STAY  = Color.parseColor("#f4f4f4"); //COLOR DE Divider

    public static int VIEW_TIME_STAY_COLOR_TEXT_ITEM_TYPE_DATE  = Color.parseColor("#332F2C"); //COLOR DE texto tipo de datos.
    public static int VIEW_TIME_STAY_COLOR_BACKGROUND_HEADER_YEAR  = Color.parseColor("#cdcdcd"); //COLOR DE HEADER DE item de date
    public static int VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR  = Color.parseColor("#000000"); //COLOR texto de HEADER DE item de date
    public static int VIEW_TIME_STAY_COLOR_TEXT_ITEM_DATE  = Color.parseColor("#000000"); //COLOR texto de item


    //BACKGROUND TAB IMTERMEDI
    public static int VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON = Color.parseColor("#332F2C"); // BUTTON DE ESTABLECER UBICACION
    public static int VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON_FOCUS = Color.parseColor("#77332F2C"); // BUTTON DE ESTABLECER UBICACION
    public static int VIEW_INICIAL_LOCATION_PARECE = Color.parseColor("#000000"); // linea of menu inicial location
    public static int VIEW_INICIAL_LOCATION_HOTEL_NAME = Color.parseColor("#332F2C"); // color name default hotel


    public static int VIEW_INICIAL_LOCATION_DONWLOAD_HOTEL = Color.parseColor("#cdcdcd"); // texto de menu ok button descargar
    public static int VIEW_INICIAL_LOCATION_TEXT_BUTTON =Color.parseColor("#ffffff");
    public static int VIEW_INICIAL_LOCATION_NO_DOWNLOAD =Color.parseColor("#cdcdcd");
    public static int VIEW_INICIAL_LOCATION_NO_DOWNLOAD_FOCUS =Color.parseColor("#000000");



    public static int VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON = Color.parseColor("#332F2C"); // BUTTON DE ESTABLECER UBICACION
    public static int VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON_FOCUS = Color.parseColor("#77332F2C"); // BUTTON DE ESTABLECER UBICACION



    //VIEW REGISTER
    public static int VIEW_REGISTER_STAYS_HOTEL_NAME =  Color.parseColor("#ffffff"); // hotel name title
    public static int VIEW_REGISTER_STAYS_WELCOME_HOTEL =  Color.parseColor("#ffffff"); // welcome hotel
    public static int VIEW_REGISTER_STAYS_DESCRIPTION_TEXT =  Color.parseColor("#ffffff"); // descripction text
    public static int VIEW_REGISTER_STAYS_EDIT_TEXT_NAME =  Color.parseColor("#ffffff"); //  name edit text
    public static int VIEW_REGISTER_STAYS_EDIT_TEXT_ROOM_NUMBER =  Color.parseColor("#ffffff"); //  room number edit text
    public static int VIEW_REGISTER_STAYS_NUMBER_DAY =  Color.parseColor("#ffffff"); //  number day
    public static int VIEW_REGISTER_STAYS_NUMBER_MES =  Color.parseColor("#ffffff"); //  number mes
    public static int VIEW_REGISTER_STAYS_SYMBOL_NIGHT =  Color.parseColor("#ffffff"); //  symbol noche
    public static int VIEW_REGISTER_STAYS_NUMBER_NIGHT =  Color.parseColor("#ffffff"); //  number noche
    public static int VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES =  Color.parseColor("#ffffff"); //  text noches entrada
    public static int VIEW_REGISTER_STAYS_LINE_SEPARATION = Color.parseColor("#cdcdcd"); //  linea de separartion
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON =  Color.parseColor("#ffffff"); //  texto dle boton.
    /**
     * Focus is white at 0x77 alpha, so about half of what lies behind the button shows through.
     */
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_FOCUS =  Color.parseColor("#77ffffff"); //  texto dle boton.
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_TEXT =  Color.parseColor("#332F2C"); //  texto dle boton.
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_NOCHES_ENTRADA_TEXT =  Color.parseColor("#77332F2C"); //  texto noches entrada



    public static int VIEW_TAB_SEARCH_LIST_BACKGROUND_EDIT_SEARCH =  Color.parseColor("#ffffff"); //  fondo del seach editbar.
    public static int VIEW_TAB_SEARCH_LIST_BACKGROUND_SCREEN =  Color.parseColor("#cdcdcd"); //  Color Background Screen

    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_FOCUS =  Color.parseColor("#cdcdcd"); //  Color de texto de edit cuando tiene focus.
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_NO_FOCUS  =  Color.parseColor("#ffffff"); //  Texto del seach editbar.
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_NO_FOCUS_FULL_SCREEN  =  Color.parseColor("#dddddd"); //  Texto del seach editbar.

    /**
     * Black at 0x77 alpha, about 47% opacity, laid over the hotel image.
     */
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST =  Color.parseColor("#77000000"); // transparente del image del hotel ddentro del list de estancias.


    //VIEW USER_INFO
    public static int VIEW_USER_INFO_TEXT_NAME_FIELD =  Color.parseColor("#000000"); //  nombre field
    public static int VIEW_USER_INFO_EDITTEXT_VALUE_FIELD =  Color.parseColor("#cdcdcd"); //  value field


    //POPUP
    public static int POPUP_TITULO_TEXT_FONTS =  Color.parseColor("#434343");
    public static int POPUP_DESCRIPTION_TEXT_FONTS =  Color.parseColor("#82827D");
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR=Color.parseColor("#332F2C");
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_FOCUS_COLOR=Color.parseColor("#77332F2C");
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_NO_COLOR=Color.parseColor("#000000");
    /**
     * The NO button follows the same pattern: #000000 normally, #77000000 on focus.
     */
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_NO_FOCUS_COLOR=Color.parseColor("#77000000");
    public static int POPUP_TEXT_BUTTON_ACTIONS_COLOR=Color.parseColor("#ffffff");

    //LOADING PANTALLA FULL
    public static int LOADING_BACKGROUND_FULL = Color.parseColor("#77000000");
    public static int LOADING_COLOR_TEXT = Color.parseColor("#ffffff");


    //INTERMEDIA
    public static int VIEW_INTERMEDIA_TEXT_NAME=Color.parseColor("#ffffff");
    public static int VIEW_INTERMEDIA_TEXT_CITY=Color.parseColor("#dddddd");
    public static int VIEW_INTERMEDIA_TEXT_NONAME=Color.parseColor("#787878");
    public static int VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON=Color.parseColor("#332F2C");
    public static int VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON_FOCUS=Color.parseColor("#77332F2C");
    public static int VIEW_INTERMEDIA_TEXT_BUTTON=Color.parseColor("#ffffff");


}
