/*
 * Maps screen elements to drawable resource IDs from the app's generated R class, held in mutable
 * public static int fields so screens reach each resource through these names.
 */
package normerex.introdestination.config;

import smart.resortuno.R;

public class Config_Static_IMAGES {

    /**
     * The list and map search icons each have a separate focus-state drawable, held in the two
     * fields after the map icon.
     */
    public static int ICON_MAP_SEARCH_LIST =  R.drawable.ico_search_list;
    public static int ICON_MAP_SEARCH_MAP =  R.drawable.ico_search_map;
    public static int ICON_MAP_SEARCH_LIST_FOCUS =  R.drawable.butt_list;
    public static int ICON_MAP_SEARCH_MAP_FOCUS =  R.drawable.butt_loc;
    public static int ICON_SEARCH_LIST_BRUJULA =  R.drawable.brujula;
    public static int BACKGROUND_SEARCH_LIST_EDITEXT =  R.drawable.caja_buscar_white;

    public static int ICON_NO_RESULT_VIEW_TIME_STAY =  R.drawable.no_result;
    public static int VIEW_INICIAL_LOCATION_ICON_LOCATION =  R.drawable.ico_loc_black;
    public static int VIEW_INICIAL_GEOLOCATION_BACKGROUND =  R.drawable.back_register;


    /**
     * Resource IDs are read from R when the class initialises and stored as plain ints.
     */
    public static int VIEW_TAB_SEARCH_MAP_ICON_POINTS_MAPA_IMAGE =  R.drawable.location_points;
    public static int VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA =  R.drawable.buscador_lupa;
    public static int VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_CLOSE =  R.drawable.buscador_close;


    public static int VIEW_USER_INFO_ICON_CLOSE_SESSION =  R.drawable.power_off;
    public static int BACK_ARROW =  R.drawable.back_arrow_white;

    public static int VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO =  R.drawable.logo_register;

    public static int ICON_DOWNLOAD_HOTEL =  R.drawable.download;
    public static int ICON_IMAGE_SOBRE =  R.drawable.open_sobre;

}
