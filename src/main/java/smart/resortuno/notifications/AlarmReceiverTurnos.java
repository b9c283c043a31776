/*
 * Decides whether a fired show-turn alarm still deserves a notification and, if so, posts it.
 * onReceive reads the ids, date, hour and texts from the extras, then asks CheckShowAlert. That
 * method accepts only when UtilsDates.check_date_day_superior passes the date, the stored last
 * establishment equals the alarm's complex, and the item is still a favorite tied to this alarm
 * id. When the date check fails, CheckShowAlert also removes the alarm and the favorite through
 * eliminar_alarma. The notification opens NotificationsMenu with the turn's module, category, item
 * and alarm id.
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

import smart.resortuno.Login;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;

public class AlarmReceiverTurnos extends BroadcastReceiver {
	
    /**
     * Used here only to look up and create the channel; posting goes through the second manager
     * fetched inside the check branch.
     */
    private NotificationManager mNM;
    
    String str1_fromserver="";
    
    JSONObject json_strings_server;
    
    
    @SuppressLint({ "NewApi", "WrongConstant" })
	@Override
    public void onReceive(Context context, Intent intent) {
    	
    	Logger.debugSR1_Full("ALARMA_TURNOS", "RECEIVED INTENT---------------: "+intent.toString(), "");
    	
    	
    	Intent notification_intent=null;
    	intent.getAction();
    	mNM =(NotificationManager)  context.getSystemService(Context.NOTIFICATION_SERVICE);
    	
    	// The -1 defaults survive only if a read throws, for example when the bundle is null; a
    	// missing key makes getInt return 0 instead.
    	int id_complex=-1;
    	int id_alarm=-1;
    	int id_item=-1;
    	int module=-1;
    	int category=-1;
    	int notificationlogoint=-1;
    	
    	String hour="";
    	String date="";
    	String description="";
    	String name_app="";
    	
		try {
			
			Bundle bundle = intent.getExtras();
			
			// Each extra is read in its own try, so one bad key leaves only that value at its
			// default and the rest are still read.
			try{
				id_complex = bundle.getInt("id_complex");
			}catch(Exception ex){}
			
			try{
				id_alarm= bundle.getInt("id_alarm");
			}catch(Exception ex){}
			
			try{
				bundle.getString("titulo");
			}catch(Exception ex){}
			
			try{
				id_item= bundle.getInt("id_item");
			}catch(Exception ex){}
			
			try{
				module= bundle.getInt("module");
			}catch(Exception ex){}
			
			try{
				bundle.getInt("duration");
			}catch(Exception ex){}
			
			try{
				date= bundle.getString("date");
			}catch(Exception ex){}
			
			try{
				category= bundle.getInt("category");
			}catch(Exception ex){}
			
			try{
				hour= bundle.getString("hour");
			}catch(Exception ex){}
			
			try{
				description= bundle.getString("description");
			}catch(Exception ex){}
			
			try{
				// 0 here sends the logo through the "user" preference fallback further down; any
				// other value goes straight to Utils.getNotificationIcon.
				notificationlogoint =bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
			}catch(Exception ex){}
			
			try{    		
	    		name_app  = bundle.getString("NAME_APP");
			}catch(Exception ex){}
    		
    		
		}catch(Exception ex){
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "Error al al recibir alarma TURNOS", "");
    		ex.printStackTrace();
    	}
		
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____", "");
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ id_complex: "+id_complex, "");
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ category: "+category, "");
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ module: "+module, "");
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ id_item: "+id_item, "");
		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____ id_alarm: "+id_alarm, "");
		
		
		try {
			

				// Any exception from the check or from building the notification is logged, and
				// no notification is posted.
				if(CheckShowAlert( id_complex, category, module, id_item, id_alarm, context, date, hour)){
					
					Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "CHECK IS CORRECT", "");
					
					notification_intent = new Intent();
					notification_intent.setClass(context,NotificationsMenu.class);	
					// These extras let NotificationsMenu find the turn: module, item, category and
					// alarm id travel with the "turnos" marker.
					notification_intent.putExtra("turnos","turnos");
					notification_intent.putExtra("turnos_modulo", module);
					notification_intent.putExtra("turnos_id_item", id_item);
					notification_intent.putExtra("turnos_category", category);
					notification_intent.putExtra("turnos_id_alarm", id_alarm);
					
					notification_intent.putExtra("description", description);
					
					// The timestamp action keeps each PendingIntent distinct despite the fixed
					// request code 0, so an older turn's extras are not reused.
					notification_intent.setAction(Long.toString((new java.util.Date()).getTime()));
					
					PendingIntent pIntent = PendingIntent.getActivity(context, 0, notification_intent, Intent.FLAG_ACTIVITY_NEW_TASK);


					Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "modulo_Generico.gettitulo() modulo_Generico.gettitulo(): "+description, "");
					
					NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					
					

					// Only an exact 0 triggers the preference lookup; its own catch keeps a failed
					// lookup from cancelling the notification.
					if(notificationlogoint==0){
						try{
							SharedPreferences settings = context.getSharedPreferences("user", android.content.Context.MODE_MULTI_PROCESS);
							notificationlogoint = settings.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
							Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+settings, "");
						}catch(Exception ex){}
						
					}

					notificationlogoint = Utils.getNotificationIcon(context,notificationlogoint);

					//crear channel_id cuando sea necesario

					String CHANNEL_ID = "default_stay";// The id of the channel.
					String CHANNEL_NAME = "Default Channel";
					
					
					NotificationCompat.Builder mBuilder;
					// The builder setup follows the same three API-level branches as the timetable
					// receiver: a channel on O and above, no setColor below 21.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						NotificationChannel mNotificationChannel =
								mNM.getNotificationChannel(CHANNEL_ID);
						// An existing "default_stay" channel is kept as it is, so both receivers
						// share whichever settings created it first.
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
								.setSmallIcon(notificationlogoint)
								.setContentText(description)
								.setContentIntent(pIntent);

					}
					else if(Build.VERSION.SDK_INT<21/*Build.VERSION_CODES.LOLLIPOP*/){
						mBuilder= new NotificationCompat.Builder(context)
						.setAutoCancel(true)
						.setContentTitle(name_app)
						.setSmallIcon(notificationlogoint)
						.setContentText(description)
						.setContentIntent(pIntent);
					}
					else{
						mBuilder= new NotificationCompat.Builder(context)
								.setAutoCancel(true)
								.setContentTitle(name_app)
								.setColor(Color.BLACK)
								.setSmallIcon(notificationlogoint)
								.setContentText(description)
								.setContentIntent(pIntent);
					}
					

					NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
					bigText.bigText(description);

					mBuilder.setStyle(bigText);
					
					
					// id_alarm is the notification id, so a later firing of the same alarm
					// replaces the earlier notification rather than adding a second one.
					mNotificationManager.notify(id_alarm, mBuilder.build());
	
				}
			
		}catch(Exception ex){
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "Error al mostrar notificacion TURNOS", "");
			ex.printStackTrace();
		}
		
    }
    
    /**
     * Borra la alarma del turno y el favorito asociado al item.
     */
    public static void eliminar_alarma(Context context, int id_alarm, int module, int category,int id_item){
        
    	// The two deletions are guarded separately, so the favorite is still removed when deleting
    	// the alarm fails.
    	try{ FuncionesThemeParkShows.borra_alarma_turnos_For_id(context, id_alarm); }catch(Exception ex){}
    	
    	try{
    		
    		// The favorite key joins module, category and item with underscores, e.g. module 3,
    		// category 7, item 42 gives "3_7_42", the same format CheckShowAlert looks up.
    		String item = module+"_"+category+"_"+id_item;
    		
    		FuncionesThemeParkShows.DeleteItemFavorite_Turn(item, String.valueOf(id_alarm), context);
    		
    	}catch(Exception ex){}
    }
    
    /**
     * Returns true only when all three checks pass. An establishment mismatch or a missing
     * favorite returns false and keeps the alarm; only a failed date check deletes anything.
     */
    public static boolean CheckShowAlert(int id_complex, int category, int module, int id_item, int id, Context context, String date, String hour){
    	
    	boolean check=false;
    	if(UtilsDates.check_date_day_superior(date)){
    		
    		//CHECKEAR SI EL ITEM ES FAVORITO EN EL COMPLEJO ACTUAL
    		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: "+date, "");
    		
    		
    		
    		SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, android.content.Context.MODE_MULTI_PROCESS);
            // The value is stored under a key equal to the preferences name, with "0" as default;
            // a non-numeric value makes parseInt throw, which onReceive's outer catch turns into
            // no notification.
            int id_hotel_actual= Integer.parseInt(ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0"));
                
    		
    		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id_complex_actual: "+id_hotel_actual, "");
    		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id_complex: "+id_complex, "");
    		
    		// Compares numerically; for example, a stored "12" matches id_complex 12.
    		if(id_hotel_actual==id_complex){
    			
    			String item = module+"_"+category+"_"+id_item;
    			
    			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR item: "+item, "");
    			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id: "+id, "");
    			
    			// The alarm id is passed with the key, so the item must be a favorite for this
    			// alarm, not just a favorite in general.
    			if(FuncionesThemeParkShows.isFavoriteItem(item,String.valueOf(id),context)){

    				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "CheckShowAlert CHECK IS CORRECT FAVORITE", "");
    				check=true;
    			}
    			
    		}
    		
    	}else{
    		check=false;
    		
    		Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: "+id, "");
    		// The date check failed, so the alarm and its favorite entry are removed, with any
    		// failure ignored; the method then returns false.
    		try{ eliminar_alarma( context, id,  module,  category,  id_item); }catch(Exception ex){}
    	}
    	
    	return check;
    }


    
    
}
