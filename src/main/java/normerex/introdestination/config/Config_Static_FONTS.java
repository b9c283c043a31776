/*
 * Keeps the regular and bold font name strings as mutable public static fields.
 */
package normerex.introdestination.config;

public class Config_Static_FONTS {

    public static String FONT_OPEN_SANS = "OpenSans";
    public static String FONT_OPEN_SANS_BOLD = "OpenSans-Bold";


}
