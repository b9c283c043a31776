/*
 * Turns a fired scheduled-alert alarm into a status-bar notification and then hands the alert on
 * for activation. onReceive reads the alert id, timestamp, texts, logo and app name from the
 * intent extras. It builds a tap intent for NotificationsMenu tagged either "otrocomplex" or as a
 * scheduled popup, and posts a notification on the shared "default_stay" channel. Last,
 * activa_borra_alerta passes the same complex, id and timestamp to InsertaBorraReceiver, which
 * activates the alert and deletes its alarm under a lock.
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

import org.json.JSONObject;

import smart.resortuno.communication.ImageManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.push.PushManager;

public class AlarmReceiverTimetable extends BroadcastReceiver {
	
    /**
     * Reassigned from the system service on every onReceive, then used both for the channel lookup
     * and for posting the notification.
     */
    private NotificationManager mNM;
    String str1_fromserver="";
    ImageManager ImManager;
    JSONObject json_strings_server;
    private static final String logTag="IntentReceiver";
    
    
    @SuppressLint({ "NewApi", "WrongConstant" })
	@Override
    public void onReceive(Context context, Intent intent) {
    	
    	Logger.debugSR1_Full("PUSH", "RECEIVED INTENT---------------: "+intent.toString(), "");
    	Logger.debugSR1_Full("PUSH", "RECEIVED INTENT---------------: "+intent.getExtras().toString(), "");
    	
    	Intent i=null;
    	intent.getAction();
    	mNM =(NotificationManager)  context.getSystemService(Context.NOTIFICATION_SERVICE);
    	Bundle bundle = null;
    	
    	String alert_id="";
    	String alert_ts="";
    	String title_local="";
    	String desc_local="";
    	int logo_notification=0;
    	
    	String name_app="";
    	
    	String id_complex="";
		
    	
    	// One try covers every read, so if one getter throws, the later values keep their empty or
    	// 0 defaults and the notification is still built from them.
    	try {
			bundle = intent.getExtras();
			Logger.debugSR1_Full("PUSH", "bundle bundle bundle ---------------: "+bundle.toString(), "");
			
			// The inner catch keeps a failed id_complex read from skipping the reads that follow
			// it.
			try{
				id_complex = bundle.getString("id_complex");
			}catch(Exception ex){}
			
			alert_id   = bundle.getString("id_schedule_alert");
			alert_ts   = bundle.getString("ts");
			
			title_local = bundle.getString("titulo");
    		desc_local  = bundle.getString("desc");
    		// Bundle.getInt returns 0 when the key is absent, which triggers the SharedPreferences
    		// fallback below.
    		logo_notification = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
    		
    		name_app = bundle.getString("NAME_APP");
    		
    	}catch(Exception ex){
    		Logger.debugSR1_Full("PUSH", "Error al al recibir alarma", "");
    		ex.printStackTrace();
    	}
		
    	i = new Intent();
    	
    	// A name that passes Utils.checkStr selects the "otrocomplex" extras; otherwise the intent
    	// carries the alerta_intent and pulsado extras instead.
    	String nombre_other_complex = UtilsRedirecciones.checkEstablishmentById(context, id_complex, false);
        boolean estaenotrocomplex=false;
        if(Utils.checkStr(nombre_other_complex)){
            estaenotrocomplex=true;
        }
            
        if(estaenotrocomplex){
            i.putExtra("otrocomplex", "otrocomplex");
            Logger.debugSR1_Full("PUSH", "otrocomplex otrocomplex tipo 11", "");
            i.putExtra("establishment",id_complex);
            i.putExtra("message",desc_local);
        }
        else{
        	
        	i.putExtra("alerta_intent", "alerta_popup_scheduled");
            i.putExtra("pulsado", "pulsado");
            i.putExtra("establishment",id_complex);
            i.putExtra("message",desc_local);
            
        }
        i.setClass(context,NotificationsMenu.class);
        
    	
    	// A millisecond timestamp as the action makes each intent differ under
    	// Intent.filterEquals, so request code 0 does not hand back an earlier PendingIntent that
    	// carries stale extras.
    	i.setAction(Long.toString((new java.util.Date()).getTime()));
    	PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		Logger.debugSR1_Full("PUSH", "context context context alarmreceivertimetable: "+context, "");
		
		// A logo of 0 means none was passed, so the "user" preference int_notification_logo is
		// used, and the system default app icon if that key is also missing.
		if(logo_notification==0){
			Logger.debugSR1_Full("PUSH", " 11111 CREAR EL logo_notification de una alerta timetable logo_notification es: "+logo_notification, "");
			SharedPreferences settings = context.getSharedPreferences("user", android.content.Context.MODE_MULTI_PROCESS);
			logo_notification = settings.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
			Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+settings, "");
		}
		
		Logger.debugSR1_Full("PUSH", "CREAR EL logo_notification de una alerta timetable logo_notification es: "+logo_notification, "");

		// generaIcon receives the raw resource id; the id actually used as the small icon is the
		// one Utils.getNotificationIcon returns next.
		PushManager.generaIcon(context,logo_notification);
		logo_notification = Utils.getNotificationIcon(context,logo_notification);
		
		Logger.debugSR1_Full("PUSH", "CREAR EL logo_notification de una alerta timetable logo_notification es2: "+logo_notification, "");
		
		String CHANNEL_ID = "default_stay";// The id of the channel.
		String CHANNEL_NAME = "Default Channel";
    	
		
		NotificationCompat.Builder mBuilder=null;
		
		// On O and above the builder needs a channel id; below 21 setColor is left out; from 21 to
		// 25 the builder matches the O branch but without a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			
	    	NotificationChannel mNotificationChannel =
	                mNM.getNotificationChannel(CHANNEL_ID);
	        // The channel is created only once, and an existing one is reused as it is, because an
	        // app cannot raise a channel's importance after creation.
	        if (mNotificationChannel == null) {
	            int importance = NotificationManager.IMPORTANCE_HIGH;
	            mNotificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
	            mNotificationChannel.setLightColor(Color.GRAY);
	            mNotificationChannel.enableVibration(true);
	            mNM.createNotificationChannel(mNotificationChannel);
	        }
	        
	        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setAutoCancel(true)
            .setContentTitle(name_app)
            .setColor(Color.BLACK)
            .setSmallIcon(logo_notification)
            .setContentText(title_local+" "+desc_local)
            .setContentIntent(pendingIntent);
			
		}
		else if(Build.VERSION.SDK_INT<21/*Build.VERSION_CODES.LOLLIPOP*/){
			mBuilder= new NotificationCompat.Builder(context)
			.setAutoCancel(true)
			.setContentTitle(name_app)
			.setSmallIcon(logo_notification)
			.setContentText(title_local+" "+desc_local)
			.setContentIntent(pendingIntent);
		}
		else{
	    	 mBuilder= new NotificationCompat.Builder(context)
				.setAutoCancel(true)
				.setContentTitle(name_app)
				.setColor(Color.BLACK)
				.setSmallIcon(logo_notification)
				.setContentText(title_local+" "+desc_local)
				.setContentIntent(pendingIntent);
		}
    	
    	Logger.debugSR1_Full("PUSH", "alarma alert_id: "+alert_id, "");
    	
    	// The big-text style repeats the content text so that long descriptions show in full when
    	// the notification is expanded.
    	NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
    	bigText.bigText(title_local+" "+desc_local);
    	
    	mBuilder.setStyle(bigText);
		
		
		try{
			// alert_id is the notification id, so a second firing of the same alert replaces its
			// earlier notification; a non-numeric id such as "" makes Integer.valueOf throw, and
			// an id from Utils.getNumberId is used instead.
			mNM.notify(Integer.valueOf(alert_id), mBuilder.build());
		}catch(Exception ex){
			mNM.notify(Utils.getNumberId(), mBuilder.build());
		}
		
		Logger.debugSR1_Full("PUSH", "alarma turno recibida: "+title_local+" "+desc_local, "");
		
		activa_borra_alerta( context, id_complex, alert_id, alert_ts);
		
    }
    
    
    /**
     * Fixes the three type strings for timetable alerts: "alarm_scheduled" is the alarm type to
     * delete, "timetable" the trigger and "alerts_timetable_trigger" the alert type.
     */
    public static void activa_borra_alerta(Context context, String id_complex, String idalert, String tsalert){
		
    	Logger.debugSR1_Full("ALERT_LOG", "ANTES DE activaAlertPreActivaYBorraAlarmaSemaforo...... id_complex: "+id_complex+
				" idalert: "+idalert, "");
    	
    	InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo(
    			id_complex, context, idalert, tsalert,
    			"alarm_scheduled", 
    			"timetable", 
    			"alerts_timetable_trigger");
	}
    
    
}
