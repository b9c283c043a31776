package smart.resortuno.lib;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.respoke.ContactManager;
import smart.resortuno.respoke.Function_Chat_Agent;
import smart.resortuno.respoke.View_Chat_Agent;

/**
 * Bridge from the rest of the app to the chat (respoke) code.
 */
public class Funciones_Respoke_Intermedias {

    /** Name of the store holding the external chat messages whose popup is still pending. */
    public static String get_CHAT_EXTERNAL_PENDING_POPUP() {
        return Function_Chat_Agent.CHAT_EXTERNAL_PENDING_POPUP;
    }

    /**
     * Posts the push of a chat message from the establishment's staff (module 63), one
     * notification per sender and establishment: its id is made of the digits of sender id
     * (the stamp up to ":") + establishment id, the way the chat code cancels it.
     */
    public static void gestion_push_respoke(Context context, Intent intent, int recurso_icon, PendingIntent contentIntent,
                                            NotificationManager mNM) {
        try {
            Bundle extras = intent.getExtras();
            String text = extras.getString("message");
            String establishment = extras.getString("establishment");
            String fromStaff = extras.getString("fromStaff");
            String from = extras.getString("stamp").split(":")[0];
            String title = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default_stay")
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setColor(Color.BLACK)
                    .setSmallIcon(Utils.getNotificationIcon(context, recurso_icon))
                    .setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text).setSummaryText(fromStaff))
                    .setContentIntent(contentIntent);

            StringBuilder id = new StringBuilder();
            Matcher m = Pattern.compile("[0-9]+").matcher(from + establishment);
            while (m.find()) {
                id.append(Integer.parseInt(m.group()));
            }
            mNM.notify(Integer.valueOf(id.toString()), mBuilder.build());
        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "gestion_push_respoke error: " + e.toString(), "");
        }
    }

    /** Opens the chat with the chosen agent when it is there, else the list of agents (Function_Chat_Agent). */
    public static void Load_Fragment_Chat(Context context) {
        Function_Chat_Agent.Load_Fragment_Chat(context);
    }

    /** Connects the user to the chat (ContactManager), once. */
    public static void GetToken() {
        if (MenuManager.getMe() != null) ContactManager.connect(MenuManager.getMe());
    }

    public static String get_CHAT_USER_ID() {
        return Function_Chat_Agent.CHAT_USER_ID;
    }

    public static String get_CHAT_USER_TYPE() {
        return Function_Chat_Agent.CHAT_USER_TYPE;
    }

    public static String get_CHAT_USER_NAME() {
        return Function_Chat_Agent.CHAT_USER_NAME;
    }

    public static void cancelNotification(Context context, String agent) {
        Function_Chat_Agent.cancelNotification(context, agent);
    }

    public static void Chat_Agent_enabled_Component(boolean enable, boolean text_connecting) {
        Function_Chat_Agent.enabled_Component(enable, text_connecting);
    }

    public static void Chat_Agent_GestionMessages(Context context, String response, int whoIsCalling, int success) {
        Function_Chat_Agent.GestionMessages(context, response, whoIsCalling, success);
    }

    public static View Cargar_Template_Chat_Agent_View_1(ViewGroup container, LinearLayout LayoutFondo) {
        return View_Chat_Agent.Cargar_Template_Chat_Agent_View_1(container, LayoutFondo);
    }

    public static void Cargar_Info_Chat_Agent_View_1(NetworkInterface net, Context context, LinearLayout LayoutFondo, int id_icon_camera,
                                                     int id_button_send, int id_content_message, int id_status, int id_relative_inferior,
                                                     int id_relative_superior, String user_id, String type, String name, int id_no_connection) {
        View_Chat_Agent.Cargar_Info_Chat_Agent_View_1(net, context, LayoutFondo, id_icon_camera, id_button_send, id_content_message, id_status,
                id_relative_inferior, id_relative_superior, user_id, type, name, id_no_connection);
    }
}
