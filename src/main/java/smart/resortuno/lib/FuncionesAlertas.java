package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.tools.Funciones_aux;

/**
 * The user's alerts: those of the user sync data (data.alerts) and, per establishment, the ones
 * already activated on the device (a triggered scheduled, check-out or geo alert becomes active
 * and shows as unread). The active ones are a JSON array [{id, ts, trigger, tipo, leida}] kept in
 * ALERTAS_ACTIVAS for the establishment.
 */
public class FuncionesAlertas {

    private static final String ALERTAS_ACTIVAS = "alertas_activas_shared";
    private static final String KEY_ALERTAS = "alertas";

    /** The alerts of the user sync in memory; null when there is none. */
    public static ArrayList<Alert> getArrayAlerts(Context context) {
        if (FuncionesUserSync.node_user_sync == null) return null;
        return getArrayAlertsFromNodo(context, FuncionesUserSync.node_user_sync);
    }

    /** A user sync node from its saved text; null when there is none or it cannot be read. */
    public static JsonNode getUserSyncNodeAlerts(Context context, String str_user_sync) {
        if (!Utils.checkStr(str_user_sync)) return null;
        try {
            return new ObjectMapper().readTree(str_user_sync);
        } catch (Exception e) {
            Logger.debugSR1_Full("ALERT_LOG", "user sync not read: " + e.toString(), "");
            return null;
        }
    }

    /** The alerts of a user sync node (data.alerts, a list or an object by id); empty for none. */
    public static ArrayList<Alert> getArrayAlertsFromNodo(Context context, JsonNode nodo) {
        ArrayList<Alert> alerts = new ArrayList<Alert>();
        if (nodo == null) return alerts;
        JsonNode data = nodo.has("data") ? nodo.path("data") : nodo;
        for (JsonNode alert : data.path("alerts")) {
            alerts.add(new Alert(alert, context));
        }
        return alerts;
    }

    private static JSONArray getAlertasActivas(Context context, int id_complex) {
        try {
            return new JSONArray(Funciones_aux.getVariosElementosShared(context, ALERTAS_ACTIVAS, KEY_ALERTAS, "[]", id_complex));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Activates a pre-active alert whose trigger (tipo_trigger: "timetable", "checkout", "geo")
     * fired: it is kept as active for the establishment (no_leida: unread), replacing the entry of
     * the same id and ts. refresca marks the inbox to be reloaded.
     */
    public static void activaAlertPreActiva(Context context, String idalert, String tsalert, String tipo_trigger, String tipo_alerta,
                                            boolean no_leida, boolean refresca, int id_complex) {
        try {
            JSONArray activas = getAlertasActivas(context, id_complex);
            JSONArray nuevas = new JSONArray();
            for (int i = 0; i < activas.length(); i++) {
                JSONObject alerta = activas.getJSONObject(i);
                if (!(alerta.optString("id").equals(idalert) && alerta.optString("ts").equals(tsalert))) {
                    nuevas.put(alerta);
                }
            }
            JSONObject alerta = new JSONObject();
            alerta.put("id", idalert);
            alerta.put("ts", tsalert);
            alerta.put("trigger", tipo_trigger);
            alerta.put("tipo", tipo_alerta);
            alerta.put("leida", !no_leida);
            nuevas.put(alerta);
            Funciones_aux.insertaVariosElementosShared(context, ALERTAS_ACTIVAS, KEY_ALERTAS, nuevas.toString(), 0, id_complex);
            if (refresca) {
                context.getSharedPreferences("actualizaInbox", Context.MODE_MULTI_PROCESS).edit().putString("actualizaInbox", "yes").commit();
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("ALERT_LOG", "activaAlertPreActiva error: " + e.toString(), "");
        }
    }

    /** The active alerts of the establishment not read yet. */
    public static JSONArray getAlertasNoLeidas(Context context, int id_complex) {
        JSONArray activas = getAlertasActivas(context, id_complex);
        JSONArray no_leidas = new JSONArray();
        for (int i = 0; i < activas.length(); i++) {
            JSONObject alerta = activas.optJSONObject(i);
            if (alerta != null && !alerta.optBoolean("leida", false)) no_leidas.put(alerta);
        }
        return no_leidas;
    }
}
