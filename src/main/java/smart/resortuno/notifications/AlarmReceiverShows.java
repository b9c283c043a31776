/*
 * Posts a reminder for a show saved as a favourite, but only after confirming that the alarm still
 * applies. onReceive reads the alarm's extras and asks CheckShowAlert three things: whether the
 * date check passes, whether the currently selected hotel matches the alarm's complex, and whether
 * the item is still a favourite. Only if all pass does it build a NotificationsMenu intent
 * carrying the show details and post a notification keyed by the alarm id. CheckShowAlert also
 * removes the stored alarm through FuncionesShow.eliminar_alarma when the date check fails. Any
 * exception during the check or the build is logged, and then no notification appears.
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
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import smart.resortuno.Login;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;

public class AlarmReceiverShows extends BroadcastReceiver
{
    /**
     * Reassigned on every onReceive and used for the channel lookup and creation on API 26 and
     * above.
     */
    private NotificationManager mNM;

    /**
     * Unlike the other alarm receivers, the int values start at -1 here. Each extra has its own
     * guard, and the posting step sits inside one try block, so a failure skips the notification
     * instead of crashing the receiver.
     */
    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public void onReceive( Context context, Intent intent )
    {
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "RECEIVED INTENT---------------: " + intent.toString(), "");

        intent.getAction();
        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);



        // Remains -1 only when the bundle itself is null, because getInt returns 0 for a key
        // missing from a present bundle.
        int id_complex = -1;

        int id_alarm = -1;
        String titulo = "";
        String id_item = "";
        String module = "";
        String date = "";
        String hour = "";
        int notificationlogoint = -1;
        String name_app = "";
        String id_save = "";
        String description = "";

        try
        {
            // Each key is read in its own guard, so one failing read does not discard the rest.
            // With a null bundle every guard catches its own NullPointerException, the outer catch
            // is never reached, and all values keep their defaults.
            Bundle bundle = intent.getExtras();
            try{id_complex     = bundle.getInt("id_complex");    } catch(Exception e){}

            try{id_alarm   	 = bundle.getInt("id_alarm");	} catch(Exception e){}

            try{titulo      	 = bundle.getString("titulo");    } catch(Exception e){}
            try{id_item     	 = bundle.getString("id_item");    } catch(Exception e){}
            try{module       = bundle.getString("module");    } catch(Exception e){}
            try{date         = bundle.getString("date");    } catch(Exception e){}
            try{hour         = bundle.getString("hour");    } catch(Exception e){}
            try{id_save      = bundle.getString("id_save");    } catch(Exception e){}
            try{description  = bundle.getString("description");    } catch(Exception e){}
            try{notificationlogoint     = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");    } catch(Exception e){}
            try{name_app     = bundle.getString("NAME_APP");    } catch(Exception e){}

        }
        catch (Exception e)
        {
            Logger.debugSR1_Full("ALERT_SHOW_TURN", "Error al al recibir alarma TURNOS", "");
            e.printStackTrace();
        }

        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____", "");
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____ id_complex: "+id_complex, "");
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____ module: "+module, "");
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____ id_item: "+id_item, "");
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____ id_alarm: "+id_alarm, "");


        // Checkear si la alerta sigue vigente y el item sigue en favoritos
        try
        {
            boolean check_enabled = false;
            // Decides whether to notify, and may also delete the alarm. An exception thrown from
            // it, such as a non-numeric stored hotel id, skips the notification through the catch
            // below.
            check_enabled =  CheckShowAlert(id_complex, module, id_item, id_alarm, context, date, hour, id_save);
            if(check_enabled)
            {
                Logger.debugSR1_Full("ALERT_SHOW_TURN", "CHECK IS CORRECT", "");
                {
                    // The tap intent carries everything about this show that NotificationsMenu
                    // receives: module, item, alarm id, title, save id, complex and texts.
                    Intent notification_intent = new Intent();
                    notification_intent.setClass(context, NotificationsMenu.class);
                    notification_intent.putExtra("show", "show");
                    notification_intent.putExtra("show_modulo", module);
                    notification_intent.putExtra("show_id_item", id_item);
                    notification_intent.putExtra("show_id_alarm", id_alarm);
                    notification_intent.putExtra("show_titulo", titulo);
                    notification_intent.putExtra("show_id_save", id_save);
                    notification_intent.putExtra("id_complex", id_complex);
                    notification_intent.putExtra("name_app", name_app);
                    notification_intent.putExtra("description", description);
                    // The timestamp action makes each intent distinct under Intent.filterEquals,
                    // so request code 0 alone does not make alarms share one PendingIntent.
                    notification_intent.setAction(Long.toString(System.currentTimeMillis()));

                    // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before
                    // creating this one, so a tap cannot deliver an older set of extras.
                    PendingIntent pIntent = PendingIntent.getActivity(context, 0, notification_intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    // Posting uses this second handle, while mNM serves the channel calls; both
                    // come from the same system service.
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Only 0, as sent or as returned for a missing key, triggers the preference
                    // fallback to "int_notification_logo" or the default app icon. The -1 left by
                    // a null bundle goes to Utils.getNotificationIcon unchanged.
                    int logo_notification = notificationlogoint;
                    if(logo_notification==0){
                        try {
                            SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                            logo_notification = userData.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
                            Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+ userData, "");
                        }catch(Exception e ){}
                    }
                    logo_notification = Utils.getNotificationIcon(context,logo_notification);
                    NotificationCompat.Builder mBuilder= null;
                    String NOTIFICATION_CHANNEL_ID = "default_stay";
                    String channelName ="Default Channel";
                    // The channel is created only if "default_stay" does not exist yet, so its
                    // importance, light and vibration settings come from whichever receiver
                    // creates it first.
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

                        // The content text is description alone; titulo travels only inside the
                        // tap intent.
                        mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                                .setAutoCancel(true)
                                .setContentTitle(name_app)
                                .setColor(Color.BLACK)
                                .setSmallIcon(logo_notification)
                                .setContentText(description)
                                .setContentIntent(pIntent);

                    } else {
                        // Below API 21 the builder leaves out the accent colour; otherwise it
                        // matches the 21–25 branch.
                        if (Build.VERSION.SDK_INT < 21) {
                            mBuilder = new NotificationCompat.Builder(context)
                                    .setAutoCancel(true)
                                    .setContentTitle(name_app)
                                    .setSmallIcon(logo_notification)
                                    .setContentText(description)
                                    .setContentIntent(pIntent);
                        } else {
                            mBuilder = new NotificationCompat.Builder(context)
                                    .setAutoCancel(true)
                                    .setContentTitle(name_app)
                                    .setColor(Color.BLACK)
                                    .setSmallIcon(logo_notification)
                                    .setContentText(description)
                                    .setContentIntent(pIntent);
                        }
                    }

                    // Big-text style lets the full description show when the notification is
                    // expanded.
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(description);
                    mBuilder.setStyle(bigTextStyle);
                    // Using the alarm id as the notification id means a later alarm with the same
                    // id replaces this notification instead of adding another. A missing id_alarm
                    // gives 0, or -1 if the whole bundle was null.
                    int notifyId =  (int) id_alarm;
                    mNotificationManager.notify(notifyId, mBuilder.build());
                }
            }

        }
        catch(Exception e)
        {
            Logger.debugSR1_Full("ALERT_SHOW_TURN", "Error al mostrar notificacion: " + e.toString(), "");
            e.printStackTrace();
        }


    }


    /**
     * Returns true only when all three checks pass in order: check_date_day_superior accepts date,
     * the stored current hotel id equals id_complex, and FuncionesShow.checkItemAddFavoriteNew
     * finds id_save. A failed date check deletes the alarm; a failed hotel or favourite check just
     * returns false.
     */
    public static boolean CheckShowAlert(int id_complex, String module, String id_item, int id, Context context, String date, String hour, String id_save)
    {
        // Si la alerta ha caducado, se elimina
        boolean activar_alerta = false;


        if(UtilsDates.check_date_day_superior(date))
        {
            Logger.debugSR1_Full("ALERT_SHOW_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: "+date, "");


            // Login.ULTIMO_HOTEL_SHARE names both the preferences file and the key. For example, a
            // stored "12" matches id_complex 12, and with nothing stored the default "0" matches
            // only an alarm whose id_complex is 0. A non-numeric stored value makes parseInt throw
            // NumberFormatException, which leaves this method and is caught in onReceive.
            SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
            int id_hotel_actual = Integer.parseInt(ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0"));



            Logger.debugSR1_Full("ALERT_SHOW_TURN", " CHECKEAR id_complex_actual: "+id_hotel_actual, "");
            Logger.debugSR1_Full("ALERT_SHOW_TURN", " CHECKEAR id_complex: "+id_complex, "");
            if(id_hotel_actual== id_complex)
            {
                Logger.debugSR1_Full("ALERT_SHOW_TURN", " CHECKEAR item: "+id_save, "");

                Logger.debugSR1_Full("ALERT_SHOW_TURN", " CHECKEAR id: "+id, "");
                // Miramos los items que tiene agregados en favoritos, si lo tiene activamos su alerta
                if(FuncionesShow.checkItemAddFavoriteNew(id_save, context))
                {
                    Logger.debugSR1_Full("ALERT_SHOW_TURN", "CheckShowAlert CHECK IS CORRECT FAVORITE", "");
                    activar_alerta = true;

                }


            }

        }
        else {
            // When the date check fails, eliminar_alarma removes the alarm by its id and id_save.
            // Any error it raises is swallowed, so the method still returns false.
            activar_alerta = false;
            Logger.debugSR1_Full("ALERT_SHOW_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: "+id, "");
            try{FuncionesShow.eliminar_alarma(context,id, id_save);}catch(Exception e){}
        }




        return activar_alerta;
    }
}
