package smart.resortuno.meetme;

import android.content.Context;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;

/**
 * Routing of the meetme module (24): meetme needs a logged-in client, the others get the
 * conference view.
 */
public class UtilsMeetme {

    /** Meetme screen (needs login) and the conference screen shown instead. */
    public static final int VISTA_MEETME = 978;
    public static final int VISTA_CONFERENCE = 976;

    public static int redireccionMeetme(Context context) {
        if (Clase_Configuracion.meetmeCapado) return VISTA_CONFERENCE;
        try {
            if (MenuManager.user_info != null && MenuManager.user_info.checkUserIsClientInComplex(context)) {
                return VISTA_MEETME;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VISTA_CONFERENCE;
    }
}
