/*
 * Keeps per-establishment lists of pending alerts in a shared store keyed by ALARM_ESTADO and
 * turns them into AlarmManager broadcasts. insertaAlarma appends an {id, ts, id_complex} entry to
 * the list for one alarm type, borraAlarma removes entries from it, and alarmManager cancels what
 * was scheduled before and then schedules one wake-up broadcast for each listed alert that still
 * exists. Each list key has a companion *_ACTIVAS key that holds how many request codes were last
 * used. The next alarmManager or borraAlarmasTipo call uses that count to cancel request codes 0
 * to count-1 for the same receiver class. Editing a list does not touch AlarmManager by itself, so
 * alarmManager must run after changes to bring the scheduled broadcasts in line with the stored
 * list.
 */
package smart.resortuno.lib;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesAlarmas {


    /**
     * Name of the store that holds all alarm lists and counts; the other constants are keys inside
     * it.
     */
    public static final String ALARM_ESTADO = "alarms_estado_shared";
    /**
     * Keys for the JSON arrays of pending alerts, one per alarm type; these are passed as
     * tipo_alarma.
     */
    public static final String ALARM_NOTIFICATIONS = "alarm_notifications";
    public static final String ALARM_SURVEYS = "alarm_surveys";
    public static final String ALARM_TURN = "alarm_turn";
    public static final String ALARM_GEO = "alarm_geo";
    public static final String ALARM_CHECKOUT = "alarm_checkout";
    public static final String ALARM_SCHEDULED = "alarm_scheduled";
    /**
     * Keys for the number of request codes last scheduled for the matching list, stored as a
     * decimal string; these are passed as tipo_alarma_activas.
     */
    public static final String ALARM_NOTIFICATIONS_ACTIVAS = "alarm_notifications_activas";
    public static final String ALARM_SURVEYS_ACTIVAS = "alarm_surveys_activas";
    public static final String ALARM_TURN_ACTIVAS = "alarm_turn_activas";
    public static final String ALARM_GEO_ACTIVAS = "alarm_geo_activas";
    public static final String ALARM_CHECKOUT_ACTIVAS = "alarm_checkout_activas";
    public static final String ALARM_SCHEDULED_ACTIVAS = "alarm_scheduled_activas";

    /**
     * Appends without checking for an existing entry, so inserting the same id twice gives two
     * entries and two broadcasts at the next alarmManager run. The entry is stored under the
     * current establishment and records it as id_complex, which alarmManager later uses to choose
     * where to save the count.
     */
    public static void insertaAlarma(Context context,String alertId,String alertTs,String tipo_alarma) {
        try {
            JSONObject jsonelem = new JSONObject();
            jsonelem.put("id", alertId);
            jsonelem.put("ts", alertTs);
            jsonelem.put("id_complex",String.valueOf(Funciones.getEstablecimientoActual(context)));
            Logger.debugSR1_Full("ALERT_LOG","INSERTA ALARMA CON ID: "+String.valueOf(Funciones.getEstablecimientoActual(context))+" ts:"+alertTs+" alertId:"+alertId, "");
            String alertsactivas = Funciones_aux.getVariosElementosShared(context,ALARM_ESTADO,tipo_alarma,"",Funciones.getEstablecimientoActual(context));
            JSONArray jsonarr_str_coge= new JSONArray();
            // A missing list comes back as the default "", which JSONArray rejects, so the catch
            // starts from an empty array.
            try {
                jsonarr_str_coge = new JSONArray(alertsactivas);
            } catch (JSONException e) {
                jsonarr_str_coge = new JSONArray();
                e.printStackTrace();
            }
            jsonarr_str_coge.put(jsonelem);
            Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, jsonarr_str_coge.toString(), 0, Funciones.getEstablecimientoActual(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels request codes 0 to count-1, the same codes alarmManager assigned by position, then
     * empties the list. The count under tipo_alarma_activas is not rewritten here.
     */
    public static void borraAlarmasTipo(Context context,String tipo_alarma,String tipo_alarma_activas,Class<?> claseReceiver){
        // A missing key gives "0", so the loop does not run; a stored value that is not a number
        // makes Integer.valueOf throw, and that exception is not caught.
        int turnos_activos = Integer.valueOf(Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma_activas, "0", Funciones.getEstablecimientoActual(context)));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent2 = null;
        Logger.debugSR1_Full("ALERT_LOG","borraAlarmasTipo borrara " + turnos_activos+" de "+tipo_alarma_activas, "");
        for (int j=0;j<turnos_activos;j++) {
            intent2 = new Intent(context, claseReceiver);
            // Rebuilding the intent with the same receiver class and request code j targets the
            // alarm that alarmManager set with code j.
            PendingIntent sender = PendingIntent.getBroadcast(context, j, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
            am.cancel(sender);
        }
        // An empty JSONArray serialises as "[]", so later reads parse it without falling into the
        // catch.
        Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, new JSONArray().toString(), 0, Funciones.getEstablecimientoActual(context));
    }

    /**
     * Removes entries from the list of the given establishment and reports whether any matched.
     * For ALARM_SCHEDULED an entry must match both id and ts; for other types every entry with
     * that id is removed. Example: with [{id:"7",ts:"100"},{id:"7",ts:"200"}], alertId "7" and
     * alertTs "100", ALARM_SCHEDULED keeps the second entry, while any other type keeps neither.
     * Only the stored list changes; an alarm already given to AlarmManager stays until
     * alarmManager reschedules.
     */
    public static boolean borraAlarma(Context context,String alertId,String alertTs,String tipo_alarma,int id_complex){
        boolean ret = false;
        try {
            // When Utils.checkStr rejects alertId, nothing is read or written and false is
            // returned.
            if (Utils.checkStr(alertId)) {
                String alertsactivas = Funciones_aux.getVariosElementosShared(context,ALARM_ESTADO,tipo_alarma,"",id_complex);
                JSONArray jsonarr_str_coge= new JSONArray();
                try {
                    jsonarr_str_coge = new JSONArray(alertsactivas);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonarr_str_coge = new JSONArray();
                }
                JSONArray jsonarr_str_actualizando = new JSONArray();
                for (int i = 0; i < jsonarr_str_coge.length(); i++) {
                    // An entry that fails to parse or lacks id or ts throws before it is copied,
                    // so it is left out of the rewritten list.
                    try {
                        JSONObject jsonob = new JSONObject(jsonarr_str_coge.get(i).toString());
                        String id = jsonob.get("id").toString();
                        String ts = jsonob.get("ts").toString();
                        if(tipo_alarma.equals(ALARM_SCHEDULED)) {
                            if (id.equals(alertId) && ts.equals(alertTs)) {
                                if (tipo_alarma.equals(ALARM_SCHEDULED)) Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "HA BORRADO ALARMA ALARM_SCHEDULED " + alertId  + " ts en shared: "+ts+" ts buscado: "+alertTs);
                                ret = true;
                            } else {
                                jsonarr_str_actualizando.put(jsonob);
                            }
                        }else{
                            if(!id.equals(alertId)) jsonarr_str_actualizando.put(jsonob);
                            else ret = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The list is rewritten even when nothing matched.
                Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, jsonarr_str_actualizando.toString(), 0,id_complex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

        /**
         * Uses the same matching as the overload above, but reads and writes the list of the
         * current establishment instead of the given id_complex.
         */
        public static boolean borraAlarma(Context context,String alertId,String alertTs,String tipo_alarma){
        boolean ret = false;
        try {
            if (Utils.checkStr(alertId)) {
                String alertsactivas = Funciones_aux.getVariosElementosShared(context,ALARM_ESTADO,tipo_alarma,"",Funciones.getEstablecimientoActual(context));
                JSONArray jsonarr_str_coge= new JSONArray();
                try {
                    jsonarr_str_coge = new JSONArray(alertsactivas);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonarr_str_coge = new JSONArray();
                }
                JSONArray jsonarr_str_actualizando = new JSONArray();
                for (int i = 0; i < jsonarr_str_coge.length(); i++) {
                    try {
                        JSONObject jsonob = new JSONObject(jsonarr_str_coge.get(i).toString());
                        String id = jsonob.get("id").toString();
                        String ts = jsonob.get("ts").toString();
                        if(tipo_alarma.equals(ALARM_SCHEDULED)) {
                            if (id.equals(alertId) && ts.equals(alertTs)) {
                                if (tipo_alarma.equals(ALARM_SCHEDULED)) Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "HA BORRADO ALARMA ALARM_SCHEDULED " + alertId  + " ts en shared: "+ts+" ts buscado: "+alertTs);
                                ret = true;
                            } else {
                                jsonarr_str_actualizando.put(jsonob);
                            }
                        }else{
                            if(!id.equals(alertId)) jsonarr_str_actualizando.put(jsonob);
                            else ret = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, jsonarr_str_actualizando.toString(), 0, Funciones.getEstablecimientoActual(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reconciles AlarmManager with the stored list of the current establishment. It first cancels
     * request codes 0 to count-1 from the previous run, then schedules entry i under request code
     * i and saves the list length as the new count. Codes are assigned by position, so removing an
     * entry shifts later entries to lower codes; cancelling everything before rescheduling keeps
     * the codes consistent.
     */
    @SuppressLint("NewApi")
    public static void alarmManager(Context context,String tipo_alarma,String tipo_alarma_activas, Class<? extends BroadcastReceiver> claseReceiver) {
        int turnos_activos;
        int i;
        String id_complex_ = null;
        Logger.debugSR1_Full("ALERT_LOG","tipo_alarma "+tipo_alarma +" "+" tipo_alarma: "+tipo_alarma+" ", "");

        String alarm_geo = (String) Funciones_aux.getVariosElementosShared(context,ALARM_ESTADO,tipo_alarma,"",Funciones.getEstablecimientoActual(context));
        JSONArray jsonarr_list_aux;
        // A missing count defaults to "0"; a value that is not a number makes Integer.valueOf
        // throw, and that exception is not caught.
        turnos_activos = Integer.valueOf(Funciones_aux.getVariosElementosShared(context,ALARM_ESTADO,tipo_alarma_activas,"0",Funciones.getEstablecimientoActual(context)));

        try {
            jsonarr_list_aux = new JSONArray(alarm_geo);
        } catch (JSONException e) {
            jsonarr_list_aux = new JSONArray();
            e.printStackTrace();
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent2 = null;
        Logger.debugSR1_Full("ALERT_LOG","borrara " + turnos_activos+" de "+tipo_alarma_activas, "");
        Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA", "borrara " + turnos_activos+" de "+tipo_alarma_activas, "");
        Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA", "alarmManager " + alarm_geo);
        for (int j=0;j<turnos_activos;j++) {
            intent2 = new Intent(context, claseReceiver);
            PendingIntent sender = PendingIntent.getBroadcast(context, j, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
            am.cancel(sender);
        }

        // When the list is empty nothing is scheduled and id_complex_ stays null, so the stored
        // count is left as it was.
        if (jsonarr_list_aux != null && jsonarr_list_aux.length() > 0) {
            // The count is the full list length, including entries skipped below because their
            // alert is gone, so the next cancel loop covers every code that could have been used.
            turnos_activos = jsonarr_list_aux.length();
            Logger.debugSR1_Full("ALERT_LOG", "insertara " + turnos_activos+" de "+tipo_alarma + " context: " + context, "");
            Logger.debugSR1_Full("ALERT_LOG", "insertara " + turnos_activos+" de "+tipo_alarma + " context: " + context, "");

            // The notification icon id is read from the user preferences, falling back to the
            // platform default app icon, and passed to the receiver as an extra.
            SharedPreferences userData = context.getApplicationContext().getSharedPreferences(Login.USER_PREFERENCES,Context.MODE_MULTI_PROCESS);
            int notificationlogoint =  userData.getInt(Login.NOMBRE_NOTIFICATION_LOGO_EN_SHARE, android.R.drawable.sym_def_app_icon);

            try {
                Logger.debugSR1_Full("PUSH","EL VALOR DEL ICONO EN LA CLASE ALARMA ES context: "+context, "");
                Logger.debugSR1_Full("PUSH","EL VALOR DEL ICONO EN LA CLASE ALARMA ES: "+notificationlogoint, "");
                Logger.debugSR1_Full("PUSH","EL VALOR DEL Login.USER_PREFERENCES EN LA CLASE ALARMA ES: "+Login.USER_PREFERENCES, "");
                Logger.debugSR1_Full("PUSH","EL VALOR DEL Login.NOMBRE_NOTIFICATION_LOGO_EN_SHARE EN LA CLASE ALARMA ES: "+Login.NOMBRE_NOTIFICATION_LOGO_EN_SHARE, "");
            }catch(Exception e){}

            // When getArrayAlerts returns null, the alerts are rebuilt from the node saved under
            // "user_sync_node_shared_alertas".
            ArrayList<Alert> arr_alerts = FuncionesAlertas.getArrayAlerts(context);
            if(arr_alerts == null) {
                String str_user_previo = FuncionesNodes.loadSharedUnique(context,"user_sync_node_shared_alertas");
                JsonNode jsonprevio = FuncionesAlertas.getUserSyncNodeAlerts(context, str_user_previo);
                arr_alerts = FuncionesAlertas.getArrayAlertsFromNodo(context, jsonprevio);
            }

            for (i = 0; i < jsonarr_list_aux.length(); i++) {
                try {
                    JSONObject jsonturno = new JSONObject(jsonarr_list_aux.get(i).toString());
                    final String id_alerta_local = jsonturno.getString("id");
                    String turno = jsonturno.getString("ts");
                    final String id_complex = jsonturno.getString("id_complex");
                    // Keeps the last entry's id_complex, and after the loop the count is saved
                    // under that establishment. The count was read under the current
                    // establishment, and the two match when entries carry it, as insertaAlarma
                    // writes them.
                    id_complex_ = id_complex;
                    Logger.debugSR1_Full("ALERT_LOG","EL ID COMPLEX RECOGIDO ES: "+id_complex+ " idalerta: "+id_alerta_local, "");
                    Alert alert_aux = FuncionesUserSync.getAlertById(context, arr_alerts, id_alerta_local);
                    // An entry whose id matches no alert is logged and not scheduled, but it keeps
                    // its position i.
                    if(alert_aux != null){
                    Logger.debugSR1_Full("ALERT_LOG","GESTION INFO USER CONTENIDO: "+alert_aux.getTitle(), "");
                    String titulo = alert_aux.getTitle();
                    String name_seccion = String.valueOf(alert_aux.getId());
                    String desc = alert_aux.getDescription();

                    Logger.debugSR1_Full("ALERT_LOG","alerta a insertar " + tipo_alarma + " " + i,titulo, "");
                    Logger.debugSR1_Full("ALERT_LOG","alerta a insertar " + tipo_alarma + " " + i,titulo, "");
                    Intent intent = new Intent(context, claseReceiver);
                    intent.putExtra("id_schedule_alert",id_alerta_local);
                    intent.putExtra("titulo", titulo);
                    intent.putExtra("desc", desc);
                    intent.putExtra("ts", turno);
                    intent.putExtra("name_seccion", name_seccion);
                    intent.putExtra("id_complex",id_complex);
                    intent.putExtra("NOMBRE_NOTIFICATION_LOGO", notificationlogoint);
                    Logger.debugSR1_Full("ALERT_LOG", "id_complex******: " + id_complex, "");
                    Logger.debugSR1_Full("ALERT_LOG","Utils.getIdComplex()******: "+ Utils.getIdComplex(), "");
                    // NAME_APP is the complex name only when the entry belongs to the complex that
                    // Utils reports; otherwise, or if that check throws, it stays empty.
                    String complex_name_app_resort ="";
                    try {
                        if (Utils.getIdComplex().equals(id_complex)) {
                            Logger.debugSR1_Full("ALERT_LOG", "Utils.getNameComplex()******: " + Utils.getNameComplex(), "");
                            complex_name_app_resort = Utils.getNameComplex();
                        }
                    }catch (Exception e){}
                    intent.putExtra("NAME_APP",complex_name_app_resort);
                    Logger.debugSR1_Full("ALERT_LOG","sin param---complex_name_app_resort******: "+complex_name_app_resort, "");
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                    // the same code, so the broadcast carries this entry's data.
                    PendingIntent sender = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // ts is parsed as epoch milliseconds, so the timezone only changes the fields
                    // logged below, not the trigger time. An empty or unknown timezone id makes
                    // TimeZone.getTimeZone return GMT.
                    Calendar date = Calendar.getInstance(TimeZone.getTimeZone(userData.getString("timezone", "")));
                    date.setTimeInMillis(Long.parseLong(turno));

                    int minute = date.get(Calendar.MINUTE);
                    String minut = "";
                    // Zero-pads minutes for the log, so 5 becomes "05"; Calendar.MONTH is
                    // zero-based, so January logs as 0.
                    if (minute < 10) minut = "0" + minute;
                    else minut = minute + "";

                    Logger.debugSR1_Full("ALERT_LOG", date.get(Calendar.YEAR) + " " + date.get(Calendar.MONTH) + " " + date.get(Calendar.DAY_OF_MONTH) +
                                    " " + date.get(Calendar.DAY_OF_WEEK) + " " +
                                    date.get(Calendar.HOUR_OF_DAY) + ":" + minut, "");
                    Logger.debugSR1_Full("ALERT_LOG", "alerta fijada ts", turno, "");
                    Logger.debugSR1_Full("ALERT_LOG", "alerta fijada ts", turno, "");

                    // From API 19 the system may delay alarms set with set(), so setExact makes
                    // the broadcast fire at ts; on older versions set() already fires at the given
                    // time.
                    if (Build.VERSION.SDK_INT > 18)
                        am.setExact(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);
                    else am.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);
                }else{
                        Logger.debugSR1_Full("ALERT_LOG","NO SE METE ALARMA CON ID: "+id_alerta_local+" PORQUE NO EXISTE O SE BORRO", "");

                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("ALERT_LOG", "error al crear la alerta: "+e.toString(), "");
                    e.printStackTrace();
                }
            }
        }
        Logger.debugSR1_Full("ALERT_LOG", "pasamos a hacer la llamada insertaVariosElementosShared: ", "");

        if(id_complex_ != null){
            Logger.debugSR1_Full("ALERT_LOG", "------id_complex es: "+id_complex_, "");
            // Integer.valueOf needs id_complex_ to be numeric; a NumberFormatException here is not
            // caught.
            Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma_activas, String.valueOf(turnos_activos), 1,Integer.valueOf(id_complex_));
        }else{
            Logger.debugSR1_Full("ALERT_LOG", "-------no tiene id_complex es: ", "");
        }

    }


}
