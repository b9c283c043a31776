/*
 * Defines the bottom menu's four tabs as parallel sets of public static fields numbered 1 to 4:
 * view IDs, display order, fragment ID, colours and name. Every field is assigned once when the
 * class initialises, in declaration order, so the IDs are drawn from Utils.getNumberId one tab
 * after another. None of the fields is final, so other code may overwrite them at runtime.
 */
package normerex.introdestination.config;

import smart.resortuno.lib.Utils;

public class Config_Menu_Tab {

    /**
     * Matches the four tab blocks declared below.
     */
    public static int Number_Icon = 4;

    //TAB 1
    public static int  ID_TAB_1= Utils.getNumberId();
    /**
     * Within each tab, IDs are drawn in the order tab, image, text, then layout.
     */
    public static int  ID_IMAGEN_1= Utils.getNumberId();
    public static int  ID_TEXT_1= Utils.getNumberId();
    public static int  ID_TAB_LAYOUT_1= Utils.getNumberId();

    public static int ORDER_TAB_1 = 1;
    /**
     * Fragment IDs do not follow tab order: tabs 1 to 4 map to 3, 6, 7 and 5.
     */
    public static int FRAGMENT_ID_TAB_1 = 3;

    /**
     * Colours are copied as int values from Config_Static_COLOR when this class initialises, so
     * later reassigning those source fields does not change the tab fields.
     */
    public static int BACKGROUND_COLOR_TAB_1 = Config_Static_COLOR.BACKGROUND_COLOR_TAB;
    public static int  BACKGROUND_COLOR_FOCUS_TAB_1 = Config_Static_COLOR.BACKGROUND_FOCUS_COLOR_TAB;

    /**
     * Tab name string; tabs 2 to 4 use the same STAY_TAB_BAR_ prefix.
     */
    public static String NAME_TAB_1 = "STAY_TAB_BAR_SEARCH";
    public static int  TEXT_COLOR_TAB_1 = Config_Static_COLOR.TEXT_COLOR_TAB;
    public static int  TEXT_COLOR_FOCUS_TAB_1 = Config_Static_COLOR.TEXT_FOCUS_COLOR_TAB;



    //TAB 2
    public static int  ID_TAB_2= Utils.getNumberId();
    public static int  ID_IMAGEN_2= Utils.getNumberId();
    public static int  ID_TEXT_2= Utils.getNumberId();
    public static int  ID_TAB_LAYOUT_2= Utils.getNumberId();

    public static int ORDER_TAB_2 = 2;
    public static int FRAGMENT_ID_TAB_2 = 6;

    public static int BACKGROUND_COLOR_TAB_2 = Config_Static_COLOR.BACKGROUND_COLOR_TAB;
    public static int  BACKGROUND_COLOR_FOCUS_TAB_2 = Config_Static_COLOR.BACKGROUND_FOCUS_COLOR_TAB;

    public static String NAME_TAB_2 = "STAY_TAB_BAR_STAYS";
    public static int  TEXT_COLOR_TAB_2 = Config_Static_COLOR.TEXT_COLOR_TAB;
    public static int  TEXT_COLOR_FOCUS_TAB_2 = Config_Static_COLOR.TEXT_FOCUS_COLOR_TAB;


    //TAB 3
    public static int  ID_TAB_3= Utils.getNumberId();
    public static int  ID_IMAGEN_3= Utils.getNumberId();
    public static int  ID_TEXT_3= Utils.getNumberId();
    public static int  ID_TAB_LAYOUT_3= Utils.getNumberId();

    public static int ORDER_TAB_3 = 3;
    public static int FRAGMENT_ID_TAB_3 = 7;

    public static int BACKGROUND_COLOR_TAB_3 = Config_Static_COLOR.BACKGROUND_COLOR_TAB;
    public static int  BACKGROUND_COLOR_FOCUS_TAB_3 = Config_Static_COLOR.BACKGROUND_FOCUS_COLOR_TAB;

    public static String NAME_TAB_3 = "STAY_TAB_BAR_PROFILE";
    public static int  TEXT_COLOR_TAB_3 = Config_Static_COLOR.TEXT_COLOR_TAB;
    public static int  TEXT_COLOR_FOCUS_TAB_3 = Config_Static_COLOR.TEXT_FOCUS_COLOR_TAB;



    //TAB 4
    public static int  ID_TAB_4= Utils.getNumberId();
    public static int  ID_IMAGEN_4= Utils.getNumberId();
    public static int  ID_TEXT_4= Utils.getNumberId();
    public static int  ID_TAB_LAYOUT_4= Utils.getNumberId();

    public static int ORDER_TAB_4 = 4;
    public static int FRAGMENT_ID_TAB_4 = 5;

    public static int BACKGROUND_COLOR_TAB_4 = Config_Static_COLOR.BACKGROUND_COLOR_TAB;
    public static int  BACKGROUND_COLOR_FOCUS_TAB_4 = Config_Static_COLOR.BACKGROUND_FOCUS_COLOR_TAB;

    public static String NAME_TAB_4 = "STAY_TAB_BAR_SUGGEST";
    public static int  TEXT_COLOR_TAB_4 = Config_Static_COLOR.TEXT_COLOR_TAB;
    public static int  TEXT_COLOR_FOCUS_TAB_4 = Config_Static_COLOR.TEXT_FOCUS_COLOR_TAB;
}
