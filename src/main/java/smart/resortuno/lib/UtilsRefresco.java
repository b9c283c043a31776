package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;

/**
 * Refreshes what the screens show after a push, an alarm or a user sync: the user's data and the
 * user zone's schedule, requests and inbox. A screen not on view finds its refresh marker
 * (preferences file = key "actualiza...", value "yes") and reloads on resume.
 */
public class UtilsRefresco {

    private static void marcaRefresco(Context context, String refresca) {
        context.getSharedPreferences(refresca, Context.MODE_MULTI_PROCESS).edit().putString(refresca, "yes").commit();
    }

    /**
     * Marks the refresh and, when the user zone (view 60) is on view, reopens it on the same tab
     * (type 150 schedule, 204 requests, 21 inbox; see Almacen_Navegacion.Update_New_User_Navigation).
     */
    private static void refrescaZonaUsuario(Activity activity, String refresca, final int type) {
        final Activity act = activity != null ? activity : MenuManager.getMe();
        if (act == null) return;
        marcaRefresco(act, refresca);
        if (Almacen_Navegacion.check_New_User_Navigation_And_View_User(act)) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Almacen_Navegacion.Update_New_User_Navigation(act, type);
                }
            });
        }
    }

    /** Asks the server again for the user's data (user sync) when refresca. */
    public static void refrescaUserSyncFromNotificationsMenu(boolean refresca) {
        if (refresca) {
            MenuManager.refrescoUserSync();
        }
    }

    /** The schedule texts changed (a booking was made or answered). */
    public static void refrescaTextosSchedule(boolean refresca, Activity activity) {
        if (refresca) refrescaZonaUsuario(activity, "actualizaSchedule", 150);
    }

    /** The requests changed. */
    public static void refrescaTextosRequests(boolean refresca) {
        if (refresca) refrescaZonaUsuario(null, "actualizaRequest", 204);
    }

    /** The meetme data (contacts, chats) changed; the meetme screens reload on resume. */
    public static void refrescaTextosMeetme(boolean refresca) {
        if (refresca && MenuManager.getMe() != null) marcaRefresco(MenuManager.getMe(), "actualizaMeetme");
    }

    /** Refreshes the schedule texts now. */
    public static void actualizaTextoSchedule(Activity activity) {
        refrescaTextosSchedule(true, activity);
    }

    /** Refreshes the meetme box (its unread messages). */
    public static void actualiza_meetme_caja(Activity activity) {
        if (activity != null) marcaRefresco(activity, "actualizaMeetme");
    }

    /**
     * Takes the user to what a push was about, on the UI thread: 21 the inbox (scheduled alert),
     * 150 the schedule, 49 the requests, 201 the concierge (datos: its JSON {modulo, id,
     * establishment, name}); any other type opens that view (e.g. 979 meetme). refresca also
     * asks for the user's data again.
     */
    public static void popupPush(final int tipo, final Activity activity, final String datos, boolean refresca) {
        if (activity == null) return;
        if (refresca) refrescaUserSyncFromNotificationsMenu(true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (tipo) {
                        case 21:
                        case 150:
                            Almacen_Navegacion.Update_New_User_Navigation(activity, tipo);
                            break;
                        case 49:
                            Almacen_Navegacion.Update_New_User_Navigation(activity, 204);
                            break;
                        case 201:
                            Almacen_Navegacion.loadConcierge(tipo, activity, datos);
                            break;
                        default:
                            Almacen_Navegacion.muestraFragmentMenu(tipo, activity);
                            break;
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("PUSH", "popupPush " + tipo + ": " + e.toString(), "");
                }
            }
        });
    }
}
