package smart.resortuno.lib;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;

/**
 * Bridge from the rest of the app to the chat (respoke) code.
 */
public class Funciones_Respoke_Intermedias {

    /**
     * Name of the store holding the external chat messages whose popup is still pending; the
     * same name as respoke.Function_Chat_Agent.CHAT_EXTERNAL_PENDING_POPUP.
     */
    public static String get_CHAT_EXTERNAL_PENDING_POPUP() {
        return "CHAT_EXTERNAL_PENDING_POPUP";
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

    /**
     * Opens the chats of the establishment: the chat list (217 on the new front page, else 208),
     * as no agent's presence can be known without the chat service.
     */
    public static void Load_Fragment_Chat(Context context) {
        int vista = NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage() ? 217 : 208;
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(vista, 0, new TreeMap<String, String>()));
        ManagerInterno.show(vista, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(vista));
    }

    /**
     * Connects the logged-in guest to the chat. The chat service (respoke) is an outside service
     * this build does not carry; the chat screens load their messages through the web services,
     * so there is no connection to open.
     */
    public static void GetToken() {
        Logger.debugSR1_Full("RESPOKE", "GetToken: chat service not available in this build", "");
    }
}
