/*
 * Turns a fired geo alarm into a notification, using the same steps as the checkout receiver: read
 * the extras, build a NotificationsMenu tap intent, choose an icon, ensure the "default_stay"
 * channel on API 26 and above, post, then pass the alarm to InsertaBorraReceiver with geo tag
 * strings. recibeNotificationGeoInstantanea is a static variant that callers invoke directly with
 * a Context and Intent rather than through a broadcast. It opens the inbox instead, adds a large
 * icon when PushManager.generaIcon produces one, and skips the channel and icon-fallback steps.
 * Both paths finish in activa_borra_alerta.
 */
package smart.resortuno.notifications;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import org.json.JSONObject;

import smart.resortuno.communication.ImageManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.push.PushManager;

public class AlarmReceiverGeo extends BroadcastReceiver
{
    JSONObject json_strings_server;
    String str1_fromserver = "";
    /**
     * Set on each onReceive; the static method uses its own local manager instead.
     */
    private NotificationManager mNM;
    private static final String logTag = "IntentReceiver";
    ImageManager ImManager;


    /**
     * Reads the alarm, posts one notification and then runs the geo bookkeeping. A failure while
     * reading the extras is logged and the method continues with the defaults.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onReceive( Context context, Intent intent )
    {
        Log.i(logTag, "Received intent: " + intent.toString());
        Log.i("alert", "Received intent: " + intent.toString());

        intent.getAction();

        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        String alert_id = "";
        String ts = "";
        int NOMBRE_NOTIFICATION_LOGO = 0;
        String NAME_APP = "";
        String title_local = "";
        String desc_local = "";
        String id_complex = "";
        try
        {

            // With a null extras bundle, the first guarded read absorbs the NullPointerException
            // and the next read sends it to the outer catch, so all values stay "" or 0. A present
            // bundle lacking a key gives null for strings and 0 for getInt.
            Bundle bundle = intent.getExtras();
            try{id_complex = bundle.getString("id_complex");    } catch(Exception e){}
            alert_id = bundle.getString("id_schedule_alert");
            ts= bundle.getString("ts");
            title_local = bundle.getString("titulo");
            desc_local = bundle.getString("desc");
            NOMBRE_NOTIFICATION_LOGO = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
            NAME_APP = bundle.getString("NAME_APP");


        }
        catch (Exception e)
        {
            Log.i("error", "al recibir alarma");
            e.printStackTrace();
        }


        Intent notificationIntent = new Intent();

        String titulo = title_local + " " + desc_local;

        boolean estaenotrocomplex = false;

        // When the id resolves to a name that Utils.checkStr accepts, the tap opens with only the
        // "otrocomplex" extra. Otherwise it carries the scheduled-popup and "pulsado" extras.
        String nombre_other_complex = UtilsRedirecciones.checkEstablishmentById(context, id_complex, false);
        if (Utils.checkStr(nombre_other_complex)) {
            estaenotrocomplex = true;
        }

        if (estaenotrocomplex) {
            notificationIntent.putExtra("otrocomplex", "otrocomplex");
        } else {
            notificationIntent.putExtra("alerta_intent", "alerta_popup_scheduled");
            notificationIntent.putExtra("pulsado", "pulsado");
        }

        notificationIntent.setClass(context, NotificationsMenu.class);
        // The timestamp action keeps each tap intent distinct under Intent.filterEquals, so
        // request code 0 does not return an earlier PendingIntent that holds older extras.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                Intent.FLAG_ACTIVITY_NEW_TASK);



        // A logo of 0, whether sent or defaulted from a missing key, is replaced by the
        // "int_notification_logo" preference, or by the system default app icon if nothing is
        // stored. The chosen value then goes through Utils.getNotificationIcon.
        int logo_notification = NOMBRE_NOTIFICATION_LOGO;
        if(logo_notification==0){
            try {

                Logger.debugSR1_Full("PUSH", " 11111 CREAR EL logo_notification de una alerta timetable logo_notification es: "+logo_notification, "");

                SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                logo_notification = userData.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);

                Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+ userData, "");
            }catch(Exception e ){}
        }
        logo_notification = Utils.getNotificationIcon(context,logo_notification);

        String NOTIFICATION_CHANNEL_ID = "default_stay";
        String channelName ="Default Channel";
        NotificationCompat.Builder mBuilder= null;
        // On API 26 and above the "default_stay" channel is created only when
        // getNotificationChannel finds none. Because of that, the high importance, gray light and
        // vibration set here apply only on first creation.
        if(android.os.Build.VERSION.SDK_INT >= 26) {
            //Creamos un NotificationChannel
            NotificationChannel notificationChannel = mNM.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
            if (notificationChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH; //Establecer la importancia del Canal
                notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                notificationChannel.setLightColor(Color.GRAY); //Establecer el color de las luces de notificacion
                notificationChannel.enableVibration(true);
                mNM.createNotificationChannel(notificationChannel );
            }

            mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setAutoCancel(true)
                    .setContentTitle(NAME_APP)
                    .setColor(Color.BLACK)
                    .setSmallIcon(logo_notification)
                    .setContentText(title_local + " " + desc_local)
                    .setContentIntent(contentIntent);

        } else {
            // The branch below 21 differs from the 21–25 branch only by leaving out setColor.
            if (Build.VERSION.SDK_INT < 21) {
                mBuilder = new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(NAME_APP)
                        .setSmallIcon(logo_notification)
                        .setContentText(title_local + " " + desc_local)
                        .setContentIntent(contentIntent);
            } else {
                mBuilder = new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(NAME_APP)
                        .setColor(Color.BLACK)
                        .setSmallIcon(logo_notification)
                        .setContentText(title_local + " " + desc_local)
                        .setContentIntent(contentIntent);
            }
        }


        // Expanded view shows the whole "title desc" text that the collapsed line may cut short.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(title_local + " " + desc_local);
        mBuilder.setStyle(bigTextStyle);
        // Notification ids come from Utils.getNumberId, not from alarm_id.
        int notifyId = Utils.getNumberId();
        mNM.notify(notifyId, mBuilder.build());
        Log.i("alarma turno recibida", title_local + " " + desc_local);


        // Called even when the extras failed to load, in which case it receives empty strings.
        activa_borra_alerta(context,id_complex,alert_id,ts);

    }

    /**
     * Passes the alarm to InsertaBorraReceiver with "alarm_geo", "geo" and
     * "alerts_preactivas_geo", the geo counterparts of the checkout receiver's strings.
     */
    public static void activa_borra_alerta(Context context,String id_complex, String alert_id, String ts)
    {
        InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo(id_complex,context,alert_id,ts,"alarm_geo","geo","alerts_preactivas_geo");


    }



    /**
     * Posts a geo notification at once from a supplied Intent with the same extras as onReceive,
     * then runs the same bookkeeping. It does no establishment check, creates no channel and
     * applies no icon fallback.
     */
    public static void recibeNotificationGeoInstantanea(Context context,Intent intent)
    {
        Log.i(logTag, "Received intent: " + intent.toString());
        Log.i("alert", "Received intent: " + intent.toString());


         NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        String alert_id = "";
        String ts = "";
        int NOMBRE_NOTIFICATION_LOGO = 0;
        String NAME_APP = "";
        String title_local = "";
        String desc_local = "";
        String id_complex = "";
        try
        {

            // Extras are read the same way as in onReceive: a null bundle leaves every value at ""
            // or 0, and missing string keys become null.
            Bundle bundle = intent.getExtras();
            try{id_complex = bundle.getString("id_complex");    } catch(Exception e){}
            alert_id = bundle.getString("id_schedule_alert");
            ts= bundle.getString("ts");
            title_local = bundle.getString("titulo");
            desc_local = bundle.getString("desc");
            NOMBRE_NOTIFICATION_LOGO = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
            NAME_APP = bundle.getString("NAME_APP");

        }
        catch (Exception e)
        {
            Log.i("error", "al recibir alarma");
            e.printStackTrace();
        }


        Intent notificationIntent = new Intent();

        // Tapping this notification opens NotificationsMenu with the "inbox" extra, whatever the
        // alarm's establishment.
        notificationIntent.putExtra("inbox", "inbox");

        notificationIntent.setClass(context, NotificationsMenu.class);
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        // With flags 0, a PendingIntent that matched an existing one would be returned with its
        // old extras. The timestamp action just above prevents that match.
        int flags = 0;
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,flags);



        // The extra is used as it stands: there is no preference fallback and no
        // Utils.getNotificationIcon pass, so a missing extra leaves 0 here.
        int logo_notification = NOMBRE_NOTIFICATION_LOGO;

        // The same resource id is handed to PushManager.generaIcon, and a null result means no
        // large icon is set.
        Bitmap bitmapicon = PushManager.generaIcon(context,logo_notification);
        NotificationCompat.Builder mBuilder= null;

        // Neither builder on this path names a channel or sets an accent colour. The only
        // difference between the two is setLargeIcon.
        if(bitmapicon!=null) // Si existe el icono grande, ponemos esa imagen
        {
            mBuilder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle(NAME_APP)
                    .setLargeIcon(bitmapicon)
                    .setSmallIcon(logo_notification)
                    .setContentText(title_local + " " + desc_local)
                    .setContentIntent(contentIntent);

        }
        else
        {
            mBuilder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle(NAME_APP)
                    .setSmallIcon(logo_notification)
                    .setContentText(title_local + " " + desc_local)
                    .setContentIntent(contentIntent);

        }


        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(title_local + " " + desc_local);
        mBuilder.setStyle(bigTextStyle);
        int notifyId = Utils.getNumberId();
        // Posts through the local manager obtained at the top of this method, since a static
        // method cannot use the mNM field.
        mNM.notify(notifyId, mBuilder.build());
        Log.i("alarma turno recibida", title_local + " " + desc_local);


        // Bookkeeping runs after posting with the geo tag strings, exactly as in onReceive.
        activa_borra_alerta(context,id_complex,alert_id,ts);

    }



}
