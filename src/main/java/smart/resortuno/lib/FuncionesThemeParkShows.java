package smart.resortuno.lib;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.notifications.AlarmReceiverTurnos;
import smart.resortuno.tools.Funciones_aux;

/**
 * Favourite turns of the theme-park shows. Each item ("module_category_iditem") keeps, in
 * STR_SHARED_TURNS_FAVOURITES, a JSON object whose keys are the alarm ids of its favourite turns.
 */
public class FuncionesThemeParkShows {

    public static final String STR_SHARED_TURNS_FAVOURITES = "Favourites_Turns";
    private static final String FLAG_TURN_PENDING = "FLAG_TURN_PENDING";

    /** Forgets every favourite turn (their alarms are cancelled with the "alarm_notifications" ones). */
    public static void BorraTodosLosTurnos(Context context) {
        context.getSharedPreferences(STR_SHARED_TURNS_FAVOURITES, Context.MODE_MULTI_PROCESS).edit().clear().commit();
    }

    private static JSONObject getTurnsItem(String item, Context context) {
        try {
            return new JSONObject(Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURNS_FAVOURITES, item, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** True when the turn with that alarm id is a favourite of the item. */
    public static boolean isFavoriteItem(String item, String id_alarm, Context context) {
        return getTurnsItem(item, context).has(id_alarm);
    }

    /** Takes the turn with that alarm id out of the item's favourites. */
    public static void DeleteItemFavorite_Turn(String item, String id_alarm, Context context) {
        JSONObject turns = getTurnsItem(item, context);
        turns.remove(id_alarm);
        if (turns.length() == 0) {
            Funciones_aux.RemoveElementosShared(context, STR_SHARED_TURNS_FAVOURITES, item, 0);
        } else {
            Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_TURNS_FAVOURITES, item, turns.toString(), 0);
        }
    }

    /** Cancels the turn's alarm (request code id_alarm) and removes its notification. */
    public static void borra_alarma_turnos_For_id(Context context, int id_alarm) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(context, id_alarm, new Intent(context, AlarmReceiverTurnos.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
        am.cancel(sender);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id_alarm);
    }

    /**
     * Keeps the turn whose notification was tapped while the app was closed ({modulo, category,
     * id_item, id_alarm, description} in FLAG_TURN_PENDING), a newer one replacing it.
     */
    public static void setTurn_Pending(Context context, int modulo, int category, int id_item, int id_alarm, String description) {
        try {
            JSONObject objecto = new JSONObject();
            objecto.put("modulo", modulo);
            objecto.put("category", category);
            objecto.put("id_item", id_item);
            objecto.put("id_alarm", id_alarm);
            objecto.put("description", description);
            context.getSharedPreferences(FLAG_TURN_PENDING, Context.MODE_MULTI_PROCESS).edit()
                    .putString(FLAG_TURN_PENDING, objecto.toString()).commit();
        } catch (Exception e) {
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "setTurn_Pending error: " + e.toString(), "");
        }
    }

    /**
     * Shows on the main screen the popup of a turn about to start (its description), then
     * deletes the turn's alarm and favourite.
     */
    public static void LoadPopupFromNotification(final Context context, final int modulo, final int category, final int id_item,
                                                 final int id_alarm, final String description) {
        final MenuManager me = MenuManager.getMe();
        if (me == null) return;
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertSR1 dialog = new AlertSR1();
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(me, "OK"));
                    dialog.init(me, ManagerInterno.TIPO_POUP_TURN_WAKE_UP, Utils.getNameComplex(), description, 0, 0, parametros_tree);
                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception e) {
                    Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "LoadPopupFromNotification error: " + e.toString(), "");
                    return;
                }
                AlarmReceiverTurnos.eliminar_alarma(me, id_alarm, modulo, category, id_item);
            }
        });
    }
}
