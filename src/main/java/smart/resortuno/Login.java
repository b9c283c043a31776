package smart.resortuno;

/**
 * Names of the stores of the current / last establishment and of the complex list, the
 * offline flag and the notification counters.
 */
public class Login {

    /** Store (and key) of the id of the last establishment entered, "0" after leaving it. */
    public static final String ULTIMO_HOTEL_SHARE = "ULTIMO_HOTEL_SHARE";
    /** Key, in that store, set to "1" when the establishment changed. */
    public static final String ULTIMO_HOTEL_CAMBIA_SHARE = "ULTIMO_HOTEL_CAMBIA_SHARE";
    /** Store (and key) of the complex list reply. */
    public static final String COMPLEJOS_HOTELEROS_SHARE = "COMPLEJOS_HOTELEROS_SHARE";

    /** The user store, and the key in it of the notification icon (a drawable id). */
    public static final String USER_PREFERENCES = "user";
    public static final String NOMBRE_NOTIFICATION_LOGO_EN_SHARE = "int_notification_logo";

    /** Pushes shown since the app was last opened, and the id of the last one posted. */
    public static int int_pushes_acumulados_notification = 0;
    public static int int_id_last_notification_urbanairship = 0;

    /** True once the app left the establishment, so its data must be loaded again. */
    public static boolean flag_offline = false;

    /** The app, for the stores read away from a screen (the preload's complex list); StayApplication sets it. */
    static android.content.Context me;

    public static android.content.Context getMe() {
        return me;
    }
}
