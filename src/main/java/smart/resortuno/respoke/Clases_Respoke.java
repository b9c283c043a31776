package smart.resortuno.respoke;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.digium.respokesdk.RespokeEndpoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.lib.Funciones;

/**
 * The chat's state: the agent chosen in the establishment, presence and connection, and the chat's times
 * (ISO, GMT, compared as text).
 */
public class Clases_Respoke {

    private static final String ISO_GMT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static String getAgentCMS(Context context) {
        return leer(context, Function_Chat_Agent.CHAT_USER_SELECTED_AGENT);
    }

    public static void setAgentCMS(Context context, String agent) {
        guardar(context, Function_Chat_Agent.CHAT_USER_SELECTED_AGENT, agent);
    }

    public static String getAgentCMS_Name(Context context) {
        return leer(context, Function_Chat_Agent.CHAT_USER_SELECTED_AGENT_NAME);
    }

    public static void setAgentCMS_Name(Context context, String name) {
        guardar(context, Function_Chat_Agent.CHAT_USER_SELECTED_AGENT_NAME, name);
    }

    /** The value kept in the store for the establishment the user is in ("" when none). */
    private static String leer(Context context, String store) {
        return context.getSharedPreferences(store, Context.MODE_MULTI_PROCESS).getString(String.valueOf(Funciones.getEstablecimientoActual(context)), "");
    }

    private static void guardar(Context context, String store, String value) {
        context.getSharedPreferences(store, Context.MODE_MULTI_PROCESS).edit()
                .putString(String.valueOf(Funciones.getEstablecimientoActual(context)), value).commit();
    }

    /** Whether the endpoint is connected to the chat now; asking makes the client follow its presence. */
    public static boolean getPresence(String endpoint) {
        if (endpoint == null || !is_connect_Chat()) return false;
        RespokeEndpoint e = ContactManager.sharedClient.getEndpoint(endpoint, false);
        return "available".equals(e.getPresence());
    }

    public static boolean is_connect_Chat() {
        return ContactManager.sharedClient.isConnected();
    }

    /** Now, as the chat server writes its times ("2026-12-17T10:30:05.000Z"). */
    public static String getISODate_GMT() {
        SimpleDateFormat f = new SimpleDateFormat(ISO_GMT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    /** A chat time in the phone's time zone, "yyyy-MM-ddTHH:mm:ss"; the time as given when it doesn't parse. */
    public static String getISODate_Show(String created) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(ISO_GMT, Locale.US);
            in.setTimeZone(TimeZone.getTimeZone("GMT"));
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(in.parse(created));
        } catch (Exception e) {
            return created;
        }
    }

    /** Whether the new time is later than the old one. */
    public static boolean check_date(String newer, String older) {
        return newer != null && (older == null || newer.compareTo(older) > 0);
    }

    /** The alert of a message from an agent whose chat isn't open: its name and the message. */
    public static void Show_Alert_Chat_Message(Context context, String agent, String name, String text) {
        AlertSR1 alert = new AlertSR1();
        alert.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, name, text, 0, AlertSR1.Tipo_Alerta_TOAST, new TreeMap<String, String>());
        alert.show(((FragmentActivity) context).getSupportFragmentManager(), "alert_dialog");
    }
}
