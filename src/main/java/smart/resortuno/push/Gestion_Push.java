/*
 * Turns an incoming push Intent into a posted notification and an in-app refresh. Redirigir first
 * resets the static per-push flags and ids, then runs the comprueba_* classifiers. Each classifier
 * reads the extras, sets at most one category flag and clears flag_alerta_normal. Redirigir then
 * either drops the push, cancels it because the matching chat is already on screen, or builds a
 * NotificationsMenu tap intent from the first true flag and posts it. Afterwards it marks a
 * refresh preference or reopens NotificationsMenu through actualizaSharedAndRefresh. All
 * classification state is static, so each push overwrites the previous one's values.
 */
package smart.resortuno.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;

import smart.resortuno.Login;
import smart.resortuno.almacendatos.Log_SR1;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.tools.Funciones_aux;

/**
 * Apart from obtiene_hora and comprueba_anarquicas, every member is static. The per-push fields
 * act as scratch space shared between Redirigir and the classifiers. The annotation only silences
 * lint for newer APIs; the version-specific calls below are still guarded by run-time SDK_INT
 * checks.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Gestion_Push {
	/**
	 * The single listener set through setListenerPush. actualizaSharedAndRefresh calls
	 * onResponsePush on it with the push id and extras when it is non-null, and swallows any
	 * exception the listener throws.
	 */
	static Interface_Push interface_Push;
	/**
	 * Used both as the name of the preferences file and as the key of the on/off notification
	 * toggle inside it.
	 */
	final private static String PREFERENCIES_NOTIFICATIONS = "notifications";
	private static final String logTag = "IntentReceiver";
	/**
	 * Category flags, reset at the start of every Redirigir and set by the comprueba_* methods.
	 * Several can end up true for one push. The routing chains test them in a fixed order, so the
	 * first true flag in that order decides the tap target.
	 */
	static boolean flag_sport = false;
    static boolean flag_reserva_ondemand = false;
    static boolean flag_order_ondemand = false;
    static boolean flag_request_normal = false;
    static boolean flag_alerta_normal = false;
    static boolean creo_alerta = false;
    static boolean flag_concierge_service = false;
    static boolean flag_concierge_reserva = false;
    static boolean flag_chat_normal = false;
    /**
     * Set when moduleId parses as the integer 63. It is independent of flag_chat_normal, which is
     * set merely by the presence of a chatId extra.
     */
    static boolean flag_chat_norman = false;
    /**
     * Set when content-available is "1"; Redirigir then returns before any notification, refresh
     * or listener call.
     */
    static boolean flag_push_invisible = false;
    static boolean flag_checkin = false;
    
    /**
     * Set when a CMD extra equals RST_FULL; Redirigir returns right after that check, before any
     * classifier runs.
     */
    static boolean flag_error_google = false;

    /**
     * The context of the push currently being handled. It is nulled during the reset and
     * reassigned from Redirigir's context argument before getShowNotifications, ManagerInterno and
     * Utils read it.
     */
    static Context cont;
    static String str_new_alert = "";
    static String id_complex_alert = "0";
    /**
     * Set only by comprueba_premium when service_type is "60". Together with the values below, it
     * is reset on each push so an earlier push's ids never leak into the next one's redirect data.
     */
    static boolean flag_premium_service = false;
    /**
     * Holds the id_service extra. Redirigir sets it to "0" just before classification, and
     * comprueba_premium may overwrite it with null if the extra is absent.
     */
    static String id_service_premium = "";
    static String tipo_push = "";
    /**
     * The alertId extra, stored only when alert text is present. It is passed to
     * UtilsRedirecciones.marcaRedireccion.
     */
    static String id_alerta_recibida = "";
    static String moduleId_recibido = "";
    /**
     * The chatId extra. It is compared with the chat id saved by ManagerInterno to decide whether
     * to suppress the banner, and cleared again once the push has been handled.
     */
    static String id_chat_recibido = "";
    static String bookingIdOnDemand = "";
    static String bookingIdSport = "";
    static String orderIdOnDemand = "";
    static String id_request_recibido = "";
    static String establishmentId_recibido = "";
    static String mensaje_empleado_premium = "";
    /**
     * Holds whatever name was last given to setActivity; it stays null until then. It is not part
     * of the per-push reset, so it survives across pushes.
     */
    static String activity = null;
    
    /**
     * Replaces any previously registered listener, because only one is kept. Passing null stops
     * the callbacks from actualizaSharedAndRefresh.
     */
    public static void setListenerPush(Interface_Push _interface_Push) {
		interface_Push = _interface_Push;
	}

    /**
     * Stores the icon resource id under int_notification_logo in the "user" preferences. commit
     * writes synchronously, and its success result is ignored.
     */
    public static void SaveIconId(Context cont, int iconId) {
            SharedPreferences sharedPref_notification = cont.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_notification =sharedPref_notification.edit();
                            String name_app_original = cont.getApplicationInfo().loadLabel(cont.getPackageManager()).toString();
                    editor_notification.putInt("int_notification_logo", iconId);
                    editor_notification.commit();
    }


 // Save a boolean in shared preferences
    public static void  setShowNotifications(Context context, boolean on) {
        // Going through the application context makes callers with different contexts read and
        // write the same preferences file.
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences(PREFERENCIES_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFERENCIES_NOTIFICATIONS, on);
        editor.commit();
    }
    
    /**
     * Returns null until setActivity has been called.
     */
    public static String getActivity() {
        return activity;
    }
    
    public static void setActivity(String name_activity) {
    	
        activity = name_activity;
    }
    
 // Get a boolean from preferences, true if not found
    public static boolean getShowNotifications(Context context) {
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences(PREFERENCIES_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
        return settings.getBoolean(PREFERENCIES_NOTIFICATIONS, true);
    }

    /**
     * Main entry for a received push. recurso_icon becomes the small icon. name_app becomes the
     * title, and is replaced when blank or the literal "true"/"false". class_app_launcher is
     * compared with the top activity to detect the launcher screen. bitmap_icon only chooses
     * between two builder branches that differ in the channel light colour. Any uncaught exception
     * ends in the outer catch, so a failure anywhere silently drops the push.
     */
    @SuppressLint("WrongConstant")
	public static void Redirigir(Intent intent, Context context, int recurso_icon, String name_app, String class_app_launcher, Bitmap bitmap_icon) {
    	
    	try {
    		
	    	// A push with no extras makes b1 null and throws here. So does an extra whose value is
	    	// null, because toString is called on it. Either way the outer catch abandons the
	    	// whole push.
	    	Bundle b1 = intent.getExtras();
	        for (String key : b1.keySet()) {
	        	Logger.debugSR1_Basic("EXTRAS PUSH", String.format("%s => %s", key, b1.get(key).toString()));
	        }
    	
    	    // Every per-push static is cleared before classification; otherwise flags and ids from
    	    // the previous push would steer this one.
    	    flag_sport = false;
    		
            flag_reserva_ondemand = false;
            flag_order_ondemand = false;

            flag_request_normal = false;
            flag_alerta_normal = false;
            creo_alerta = false;

            flag_concierge_service = false;
            flag_concierge_reserva = false;
            flag_chat_normal = false;
            flag_push_invisible = false;
            str_new_alert = "";
            id_complex_alert = "0";

            flag_premium_service = false;
            flag_error_google = false;
            flag_chat_norman = false;
            flag_checkin = false;

            id_service_premium = "";
            tipo_push="";
            id_alerta_recibida="";
            id_request_recibido = "";
            moduleId_recibido = "";
            id_chat_recibido = "";
            bookingIdOnDemand = "";
            bookingIdSport = "";
            orderIdOnDemand = "";
            establishmentId_recibido = "";
            cont = null;
            mensaje_empleado_premium = "";
    		
    		Bundle extras = null;

                    extras = intent.getExtras();

    		
    		Logger.debugSR1_Full("PUSH", "---------------ONRECEIVE NEW---------------", "");
            Logger.debugSR1_Full("PUSH", "intent.toString(): " + intent.toString(), "");
            Logger.debugSR1_Full("PUSH", "extras.toString(): " + extras.toString(), "");
            Logger.debugSR1_Full("PUSH", "NAME APP: " + name_app, "");
            // Relaxes the StrictMode policy of the calling thread, so the preference commits and
            // other work below on this thread are not flagged by StrictMode.
            if (android.os.Build.VERSION.SDK_INT > 8) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            } 
            
            id_chat_recibido = "";
            cont = context;
            
            String action = intent.getAction();
            Logger.debugSR1_Full("PUSH", "action: " + action, "");

            // Read here only for logging; actualizaSharedAndRefresh reads it again to choose its
            // refresh path. "otro" is the default when nothing has been saved.
            SharedPreferences sharedPref_currentContext = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
            String current_context= sharedPref_currentContext.getString("currentContext", "otro");
            Logger.debugSR1_Full("PUSH", "current_context: " + current_context, "");

            
         // Get the notification manager service
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            
            // Get the notification ID for the notification.

            int notifId = 0;
            // A missing or non-numeric EXTRA_NOTIFICATION_ID leaves notifId at 0. For example
            // "123" gives 123, while "abc" gives 0 and falls through to the alertId fallback.
            try { notifId = Integer.parseInt(intent.getStringExtra(PushManager.EXTRA_NOTIFICATION_ID)); } catch (Exception e) { }
            
            
            // Example: no notification id and alertId "45" give notifId 45. If both are missing,
            // notifId stays 0, so every such push is posted under id 0 and replaces the one before
            // it.
            if (notifId == 0) {
             // No notification ID in the intent, fall back to the alert id
              try {
                  notifId = Integer.valueOf(intent.getExtras().getString("alertId"));
              } catch (Exception e) {
              }
            }
            Logger.debugSR1_Full("PUSH", "EXTRA_NOTIFICATION_ID: " + notifId, "");

            // A second reset of part of the state. Note that id_service_premium becomes "0" here
            // rather than the "" set above.
            flag_sport = false;

            flag_reserva_ondemand = false;
            flag_order_ondemand = false;
            flag_request_normal = false;
            flag_premium_service = false;
            flag_concierge_service = false;
            flag_alerta_normal = false;
            flag_chat_norman = false;
            creo_alerta = false;
            id_service_premium = "0";
            Log.i("por logpush", "extras");
            logPushExtras(intent);
            mensaje_empleado_premium = "";
            // Checked before any classifier, so a RST_FULL command push sets no category flag and
            // posts nothing.
            flag_error_google = isErrorGoogle(intent);
            if (flag_error_google == true) {
            	Logger.debugSR1_Full("ERROR_GOOGLE", "flag_error_google: " + flag_error_google, "");
            	return;
            }
            // Each classifier has its own try so one failure does not skip the rest. The order
            // matters: comprueba_alertas sets flag_alerta_normal to true, and every later
            // classifier that matches clears it. So it stays true only for alert pushes that no
            // other classifier claims. getEstablishmentId runs first so the establishment id is
            // ready for routing.
            try {
                getEstablishmentId(intent.getExtras(),intent);
            } catch (Exception ex){
            	
            } 
            try {
                comprueba_alertas(intent.getExtras(),intent);
            } catch (Exception ex){
            	
            }
            try {
                comprueba_ondemand(intent.getExtras());
            } catch (Exception ex){
            	
            } 
            try {
                comprueba_order_ondemand(intent.getExtras());
            } catch (Exception ex){
            	
            }      
            try {
                comprueba_sport(intent.getExtras());
            } catch (Exception ex){
            	
            } 
            try {
                comprueba_request(intent.getExtras());
            } catch (Exception ex){
            	
            } 
            try {
                comprueba_premium(intent.getExtras(),intent);
            } catch (Exception ex){
            	
            } 
            try {
                comprueba_concierge(intent.getExtras());
            } catch (Exception ex){
            	
            } 
        
            try {
                comprueba_chat(intent.getExtras());
            } catch (Exception ex){
            	
            } 
            
            try {
                comprueba_chat_norman(intent.getExtras(),intent);
            } catch (Exception ex){
            	
            } 
            
            try {
                comprueba_concierge_reserva(intent.getExtras());
            } catch (Exception ex){
            	
            } 
            
            try {
            	comprueba_pushInvisible(intent.getExtras());
            } catch (Exception ex){
            	
            }	 
            try {
                comprueba_chat_checkin(intent.getExtras(),intent);
            } catch (Exception ex){
            	
            } 
            
            // With notifications switched off, the classifiers have already run but nothing is
            // posted, refreshed or reported to the listener.
            if (getShowNotifications(cont) == false) {
                // Notification is not shown if preference is false
            	return;
            }
            
            
            if (flag_push_invisible == true) {
            	Logger.debugSR1_Full("PUSH", "flag_push_invisible: "+flag_push_invisible+" cerramos el gestion_push", "");
            	return;
            }
            
            
            // The schedule refresh for a concierge reservation happens here, before routing, so it
            // still takes place if the banner is later suppressed. Failures from UtilsRefresco are
            // ignored.
            if (flag_concierge_reserva == true) {
            	pintaActualizaShared("yes", cont, "actualizaSchedule");
                try { UtilsRefresco.actualizaTextoSchedule(MenuManager.clase_home); } catch (Exception ex) {}
            }
            Logger.debugSR1_Full("PUSH", "es order: "+flag_order_ondemand, "");
            Logger.debugSR1_Full("PUSH", "es request: "+flag_request_normal, "");
            Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand: "+flag_reserva_ondemand, "");
            Logger.debugSR1_Full("PUSH", "flag_premium_service: "+flag_premium_service, "");
            Logger.debugSR1_Full("PUSH", "flag_alerta_normal: "+flag_alerta_normal, "");
            Logger.debugSR1_Full("PUSH", "flag_concierge_service: "+flag_concierge_service, "");
            Logger.debugSR1_Full("PUSH", "flag_push_invisible: "+flag_push_invisible, "");
            Logger.debugSR1_Full("PUSH", "flag_chat_norman: "+flag_chat_norman, "");
            Logger.debugSR1_Full("PUSH", "Received push notification. Alert: "+intent.getStringExtra(PushManager.EXTRA_ALERT)+". NotificationID="+notifId+" 1:"+intent.getExtras().toString(),"");
            

                if (flag_alerta_normal == true && !Funciones_aux.NoHayConexion(cont)){
                	Logger.debugSR1_Full("PUSH", "obtiene alertas hay connection", "");
                	Logger.debugSR1_Full("PUSH", "Funcion en segundo plano flag_alerta_normal", "");
                }
    		 
    		Logger.debugSR1_Full("PUSH", "actividad actual: "+current_context, "");
    		// Both values are saved by ManagerInterno. The position is later compared with 980 and
    		// 69, and the chat id with id_chat_recibido.
    		int pastVisiblePosition = ManagerInterno.getCurrentViewShared(cont);
            String saved_current_id_chat = ManagerInterno.getCurrentIdChatShared(cont);  
            
            Logger.debugSR1_Full("PUSH", "comprueba chat: "+flag_chat_normal+" _ "+pastVisiblePosition+"=980 , "+id_chat_recibido +" "+saved_current_id_chat, "");

            Logger.debugSR1_Full("PUSH", "MenuManager.getMe(): "+MenuManager.getMe(), "");
            // If Utils.getTopActivity returned null, the equals call below would throw and the
            // outer catch would drop the push.
            String topActivityName = Utils.getTopActivity(cont);
            // Four Utils variant checks replace the caller's launcher class with a fixed class
            // name, and the first match wins. If none match, the class_app_launcher argument is
            // kept.
            if (Utils.isStayFree(cont)) {
            	class_app_launcher = "es.mobail.stay_free.Activity_Principal";
            } else if (Utils.isBarcelo(cont)) {
            	class_app_launcher = "barcelo.app.inicio";
            } else if (Utils.isNormeRex(cont)) {
            	class_app_launcher = "es.mobail.normerex"+Clase_Configuracion.getTerminacionNormeRex()+".inicio";
            } else if (Utils.isParquesReunidos(cont)) {
            	class_app_launcher = "es.mobail.parkparquesreunidos.Activity_Principal";
            }
            Logger.debugSR1_Full("PUSH", "class_app_launcher:"+class_app_launcher+" actual:"+topActivityName, "");
            // True only when the top activity is exactly the launcher class. In that case the push
            // is treated as belonging to another complex further down.
            boolean is_external_app = false;
            if (topActivityName.equals(class_app_launcher)) {
            	is_external_app = true;
            	Logger.debugSR1_Full("PUSH", "ESTAMOS EN EL CASO DE LA CLASE PRINCIPAL DE LA APP", "");
            } 
            
         
            // The chat branch requires all of these: flag_chat_normal, none of the other listed
            // category flags, saved view position 980, the same chat id as the one saved, the app
            // not in the background, and MenuManager or NotificationsMenu on top.
            // flag_chat_norman, flag_checkin and flag_concierge_reserva are not part of this test.
            if (flag_push_invisible == true){
            	funcionPushInvisible();
            } else if (!flag_sport && !flag_reserva_ondemand && !flag_order_ondemand && !flag_request_normal && !flag_premium_service && flag_chat_normal == true && !flag_concierge_service && pastVisiblePosition == 980 && id_chat_recibido.equals(saved_current_id_chat) && !FuncionesExitApp.getAppBackground(context) && (topActivityName.equals("smart.resortuno.fragments.MenuManager") || topActivityName.equals("smart.resortuno.fragments.NotificationsMenu"))) {
            	// the chat of this push is already open in the foreground, no banner needed
            	Logger.debugSR1_Full("PUSH", "MEETME comprueba chat: se mete por chat", "");
            	Logger.debugSR1_Full("PUSH", "recibio chat, pero estaba en fragm chat con id: "+id_chat_recibido, "");
            	id_chat_recibido = "";
            	// The chat is already visible, so any notification already posted under this
            	// push's id is removed instead of posting a banner.
            	mNM.cancel(notifId);
            } else {
                	Logger.debugSR1_Full("PUSH", "MEETME comprueba chat: no se mete por chat", "");
                    
                    // Stays empty if UtilsRedirecciones.checkEstablishmentById throws; the
                    // exception is only logged.
                    String nombre_other_complex="";
                    
                    try {
                        // if this a no SR1 app, search which complex has this establishmentId_recibido
                        nombre_other_complex = UtilsRedirecciones.checkEstablishmentById(cont, establishmentId_recibido, is_external_app);
                        
                    } catch(Exception ex) {
                        Logger.debugSR1_Full("RESPOKE", "nombre_other_complex error: "+ex.toString(), "");
                    }
                    
                    
                    
                    Logger.debugSR1_Full("PUSH", " nombre_other_complex: "+nombre_other_complex+" is_external_app: "+is_external_app, "");
                     
                    // True when checkEstablishmentById returned a name that Utils.checkStr
                    // accepts, or when the launcher screen is on top. Either case routes the tap
                    // to the generic other-complex entry.
                    boolean estaenotrocomplex=false;
                    if (Utils.checkStr(nombre_other_complex)){
                    	estaenotrocomplex = true;
                    }
                    if (is_external_app) {
                    	estaenotrocomplex = true;
                    }
                    Logger.debugSR1_Full("PUSH", "en otro complex: "+estaenotrocomplex, "");

                    // Records the redirect data for this push before the banner is built. This
                    // uses the flags and ids gathered by the classifiers.
                    UtilsRedirecciones.marcaRedireccion(flag_reserva_ondemand, flag_alerta_normal, flag_chat_normal, bookingIdOnDemand, id_alerta_recibida, id_chat_recibido, context, flag_order_ondemand, orderIdOnDemand, flag_request_normal, id_request_recibido, establishmentId_recibido, flag_sport, bookingIdSport);
                    

                    // Only the newest banner is kept. Example: the last stored id is 10 and this
                    // push has id 12, so 10 is cancelled, 12 is posted and 12 becomes the stored
                    // id. The counter keeps growing with each banner push.
                    Login.int_pushes_acumulados_notification++;
                    mNM.cancel(Login.int_id_last_notification_urbanairship);
                    Login.int_id_last_notification_urbanairship = notifId;
                    
                    Logger.debugSR1_Full("PUSH", "pinta banner: "+Login.int_pushes_acumulados_notification, "");
                   
                    // The tap always opens NotificationsMenu. Only the extras differ, chosen by
                    // the chain below.
                    Intent notificationIntent = new Intent();
                    Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand: "+flag_reserva_ondemand, "");
                    Logger.debugSR1_Full("PUSH", "flag_premium_service: "+flag_premium_service, "");
                    
                    
                        // The other-complex case takes precedence over every category flag.
                        if (estaenotrocomplex) {
                        	Logger.debugSR1_Full("PUSH", " estaenotrocomplex", "");
                        	notificationIntent.setClass(context, NotificationsMenu.class);
                            notificationIntent.putExtra("otrocomplex", "otrocomplex");
                            notificationIntent.putExtra("pulsado", "pulsado");
                        } else {
                        	// Priority order: on-demand reservation, order, request, premium,
                        	// sport, concierge service, concierge reservation, chat, norman chat,
                        	// check-in, then the inbox default.
                        	if(flag_reserva_ondemand==true){
                        		Logger.debugSR1_Full("PUSH", " if(flag_reserva_ondemand ==true){", "");
                        		notificationIntent.setClass(context, NotificationsMenu.class);
                        		notificationIntent.putExtra("schedule", "schedule");
                        		try {
                                    notificationIntent.putExtra("tipo", "ondemandreserva");
                                } catch (Exception ex) { ex.printStackTrace(); }
                        		notificationIntent.putExtra("pulsado", "pulsado");
                        	}else if(flag_order_ondemand==true){
                        		Logger.debugSR1_Full("PUSH", " if(flag_order_ondemand ==true){", "");
                        		notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("schedule", "orders");
                                notificationIntent.putExtra("pulsado", "pulsado");
                        	}else if(flag_request_normal==true){
                        		Logger.debugSR1_Full("PUSH", " if(flag_request_normal ==true){", "");
                        		notificationIntent.setClass(context, NotificationsMenu.class);
                        		notificationIntent.putExtra("inbox", "request");
                        		notificationIntent.putExtra("pulsado", "pulsado");
                        	} else if (flag_premium_service==true){
                        		Logger.debugSR1_Full("PUSH", " if(flag_premium_service ==true){", "");
                        		notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("inbox", "inbox");
                        		notificationIntent.putExtra("pulsado", "pulsado");
                        	} else if (flag_sport==true) {
                        		Logger.debugSR1_Full("PUSH", " if(flag_sport ==true){", "");
                        		notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("schedule", "schedule");
		                        try {
		                            notificationIntent.putExtra("tipo", "sports");
		                        } catch (Exception ex) { ex.printStackTrace(); }
                        		notificationIntent.putExtra("pulsado", "pulsado");
                        	} else if (flag_concierge_service==true) {
                                notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("concierge", "concierge");
                                // These values are copied straight from the push extras; any
                                // missing key is stored as null.
                                notificationIntent.putExtra("modulo", intent.getExtras().getString("moduleId"));
                                notificationIntent.putExtra("id", intent.getExtras().getString("itineraryId"));
                                notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
                                notificationIntent.putExtra("name", intent.getExtras().getString("message"));
                                notificationIntent.putExtra("pulsado", "pulsado");
                            } else if (flag_concierge_reserva==true) {
                                Logger.debugSR1_Full("PUSH", " if(flag_concierge_reserva ==true){", "");
                                notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("schedule", "schedule");
                                notificationIntent.putExtra("pulsado", "pulsado");
                                Log_SR1.MostrarLog(1, "else if(flag_concierge_service==true){");
                            } else if(flag_chat_normal==true) {
                                Logger.debugSR1_Full("PUSH", " if(flag_chat_normal ==true){", "");
                                notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("meetme", "meetme");
                                notificationIntent.putExtra("pulsado", "pulsado");
                            } else if(flag_chat_norman==true) {
                                notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("norman", "norman");
                                notificationIntent.putExtra("text", intent.getExtras().getString("message"));
                                notificationIntent.putExtra("messageType", intent.getExtras().getString("messageType"));
                                notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
                                notificationIntent.putExtra("fromStaff", intent.getExtras().getString("fromStaff"));
                                notificationIntent.putExtra("stamp", intent.getExtras().getString("stamp"));
                                notificationIntent.putExtra("establishmentName", intent.getExtras().getString("establishmentName"));
                                notificationIntent.putExtra("pulsado", "pulsado");
                            } else if(flag_checkin==true) {
                                notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("checkin", "checkin");
                                notificationIntent.putExtra("modulo", intent.getExtras().getString("moduleId"));
                                notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
                                notificationIntent.putExtra("name", intent.getExtras().getString("message"));
                                notificationIntent.putExtra("pulsado", "pulsado");
                            }  else{
                            	Logger.debugSR1_Full("PUSH", " if(else inbox){", "");
                            	notificationIntent.setClass(context, NotificationsMenu.class);
                                notificationIntent.putExtra("inbox", "inbox");
                                notificationIntent.putExtra("pulsado", "pulsado");
                            }
                        }

                        try {
                            // Added for every branch after the chain, so these three keys are
                            // present whichever category matched. Each copy is guarded on its own.
                            notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
                        } catch (Exception ex) {}

                        try {
                            notificationIntent.putExtra("message", intent.getExtras().getString("message"));
                        } catch (Exception ex) {}

                        try {
                            notificationIntent.putExtra("establishmentName", intent.getExtras().getString("establishmentName"));
                        } catch (Exception ex) {}


                        // Each tap intent gets a unique action from the current time. Intent
                        // matching ignores extras, so without this, request code 0 with
                        // FLAG_CANCEL_CURRENT would replace an earlier push's pending intent
                        // carrying different extras.
                        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        Logger.debugSR1_Full("PUSH", " flag_premium_servicessss: " + flag_premium_service+" "+tipo_push, "");
                        
                        Logger.debugSR1_Full("PUSH", "if(flag_alerta_normal==true){", "");
                        // name of the app - from shared preferences

                        int icon_app = recurso_icon;
                        Logger.debugSR1_Basic("PUSH", "  NAME APP QUE VIENE " + name_app);
                        // Example: name_app "false", a saved complex_name_app of "X" and an empty
                        // nombre_other_complex give the title "X". A non-empty
                        // nombre_other_complex would win over "X". If neither value passes, the
                        // title stays " ".
                        if (!Utils.checkStr(name_app) || name_app.equals("false") || name_app.equals("true")) {
                            name_app = " ";
                            SharedPreferences sharedPref = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                            String nameapp_shared = sharedPref.getString("complex_name_app", "");
                            if (Utils.checkStr(nameapp_shared))
                                name_app = nameapp_shared;

                            if (Utils.checkStr(nombre_other_complex))
                                name_app = nombre_other_complex;
                        }
                        
                        
                        Logger.debugSR1_Basic("PUSH", "  NAME APP COJIDO " + name_app);
                        String mensaje = "";
                        
						// For a push from another complex, the body is the complex name. On the
						// launcher screen the title is also replaced by the alert text, so the two
						// are swapped. Otherwise both sub-branches use the alert text as the body.
						if (estaenotrocomplex == true) {
							if (is_external_app == true){
								Logger.debugSR1_Basic("PUSH", "mensaje otro complex "+nombre_other_complex+" : "+intent.getStringExtra(PushManager.EXTRA_ALERT)+" "+establishmentId_recibido+" "+name_app+" clase:"+class_app_launcher);
								name_app = intent.getStringExtra(PushManager.EXTRA_ALERT);
								Logger.debugSR1_Basic("PUSH", "  NAME APP SE CAMBIA EN EXTERNAL APP "+name_app);
								mensaje = nombre_other_complex;
							} else { 
							    mensaje = nombre_other_complex;
							}
						
						} else {
							   // para alerta normal
							if (flag_alerta_normal==true) {
								Logger.debugSR1_Full("PUSH", "notification 3","");
                                mensaje = intent.getStringExtra(PushManager.EXTRA_ALERT);
							} 
							else {
								Logger.debugSR1_Full("PUSH", "notification 4","");
								mensaje = intent.getStringExtra(PushManager.EXTRA_ALERT);
							} 
						} 
                        
                        NotificationCompat.Builder mBuilder;
                        
                        Logger.debugSR1_Full("PUSH", "EL RECURSO A PINTAR ES: "+icon_app,"");
                        
                        

                        // For Api > 21 Lollipop 
                        // para pintar en la barra de notificaciones
                        // to see the image in black and white and transparent
                        if (bitmap_icon != null) {
                            Logger.debugSR1_Full("PUSH", "EL BITMAP NO ES NULL", "");

                            // The channel is created only if it does not exist yet, and Android
                            // keeps a channel's settings after creation. So whichever branch runs
                            // first fixes the light colour, gray or green.
                            String CHANNEL_ID = "default_stay";
                            String CHANNEL_NAME = "Default Channel";

                            // Three API bands: from O the builder is tied to the channel; below
                            // Lollipop no accent colour is set; in between, the plain builder with
                            // a black colour is used.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                NotificationChannel mChannel = mNM.getNotificationChannel(CHANNEL_ID);
                                if (mChannel == null) {
                                    mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                                    mChannel.setLightColor(Color.GRAY);
                                    mChannel.enableVibration(true);

                                    mNM.createNotificationChannel(mChannel);
                                }

                                mBuilder =
                                    new NotificationCompat.Builder(context, CHANNEL_ID)
                                        .setAutoCancel(true)
                                        .setContentTitle(name_app)
                                        .setColor(Color.BLACK)
                                        .setSmallIcon(icon_app)
                                        .setContentText(mensaje)
                                        .setContentIntent(contentIntent);
                            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                                mBuilder =
                                        new NotificationCompat.Builder(context)
                                                .setAutoCancel(true)
                                                .setContentTitle(name_app)
                                                .setSmallIcon(icon_app)
                                                .setContentText(mensaje)
                                                .setContentIntent(contentIntent);
                            } else {
                                mBuilder =
                                        new NotificationCompat.Builder(context)
                                                .setAutoCancel(true)
                                                .setContentTitle(name_app)
                                                .setColor(Color.BLACK)
                                                .setSmallIcon(icon_app)
                                                .setContentText(mensaje)
                                                .setContentIntent(contentIntent);
                            }
                        } else {
                            Logger.debugSR1_Full("PUSH", "EL BITMAP ES NULL", "");

                            // Same channel id as the bitmap branch, so both branches post to one
                            // shared channel.
                            String CHANNEL_ID = "default_stay";
                            String CHANNEL_NAME = "Default Channel";

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                NotificationChannel mChannel = mNM.getNotificationChannel(CHANNEL_ID);
                                if (mChannel == null) {
                                    mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                                    mChannel.setLightColor(Color.GREEN);
                                    mChannel.enableVibration(true);

                                    mNM.createNotificationChannel(mChannel);
                                }

                                mBuilder =
                                        new NotificationCompat.Builder(context, CHANNEL_ID)
                                                .setAutoCancel(true)
                                                .setContentTitle(name_app)
                                                .setColor(Color.BLACK)
                                                .setSmallIcon(icon_app)
                                                .setContentText(mensaje)
                                                .setContentIntent(contentIntent);
                            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                                mBuilder =
                                        new NotificationCompat.Builder(context)
                                                .setAutoCancel(true)
                                                .setContentTitle(name_app)
                                                .setSmallIcon(icon_app)
                                                .setContentText(mensaje)
                                                .setContentIntent(contentIntent);
                            } else {
                                mBuilder =
                                        new NotificationCompat.Builder(context)
                                                .setAutoCancel(true)
                                                .setContentTitle(name_app)
                                                .setColor(Color.BLACK)
                                                .setSmallIcon(icon_app)
                                                .setContentText(mensaje)
                                                .setContentIntent(contentIntent);
                            }
                        }

                        // Lets long messages expand in the shade instead of being cut to one line.
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(mensaje);
                        mBuilder.setStyle(bigTextStyle);

                       // A norman chat push is handed to
                       // Funciones_Respoke_Intermedias.gestion_push_respoke with the content
                       // intent, and mBuilder is not posted here. A check-in push stores its info
                       // and always uses id 7272, so check-ins replace each other. Every other
                       // push uses notifId.
                       if (flag_chat_norman==true){
                    	   Funciones_Respoke_Intermedias.gestion_push_respoke(context, intent, recurso_icon, contentIntent, mNM);	
                       } else if (flag_checkin == true){
                    	   Function_Checkin.setPushCheckinInfo(context, intent.getExtras().getString("establishment"), intent.getExtras().getString("message"));
                    	   mNM.notify(7272, mBuilder.build());
                       } else {
                    	   mNM.notify(notifId, mBuilder.build());
                       }
                         
                              
                        Logger.debugSR1_Full("PUSH", "ANTES DE ABRIR NOTIFICATION NMMM isexternal: "+is_external_app, "");
                        
                        // Cleared so the next call never compares against this push's chat id.
                        id_chat_recibido = "";
                        // Refresh after posting. On the launcher screen, only two of the variants
                        // refresh the inbox. Otherwise each category marks its own preference key
                        // and passes its own alerta token.
                        if (is_external_app == true) {
                        	Logger.debugSR1_Full("PUSH", "isexternal");
                        	if (Utils.isNormeRex(cont) || Utils.isBarcelo(cont)) {
	                          	actualizaSharedAndRefresh(context, "actualizaInbox", "alerta_refresh", intent.getExtras(), notifId);
                        	}
                        } else {
                			if(flag_chat_norman == true){
                				
                				Logger.debugSR1_Full("PUSH", "flag_chat_norman");
                				Logger.debugSR1_Full("PUSH", "current_context current_context: "+current_context,"");
                			} else if (flag_chat_normal==true){
                				Logger.debugSR1_Full("PUSH", "flag_chat_normal");
                				// The meetme refresh is skipped only when the saved view position
                				// is 980.
                				if (pastVisiblePosition != 980){
                					actualizaSharedAndRefresh(context, "actualizaMeetme", "meetme_refresh", intent.getExtras(), notifId);
                				}
                			}else if (flag_reserva_ondemand == true || flag_order_ondemand == true){
                				Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand==true || flag_order_ondemand==true");
                				// Both on-demand cases mark the schedule for refresh whatever the
                				// saved view position is.
                				if(pastVisiblePosition != 69){
                					actualizaSharedAndRefresh(context, "actualizaSchedule", "schedule_refresh", intent.getExtras(), notifId);
                				} else {
                                    actualizaSharedAndRefresh(context, "actualizaSchedule", "schedule_refresh", intent.getExtras(), notifId);
                                }
                			}else if(flag_request_normal == true){
                				Logger.debugSR1_Full("PUSH", "flag_request_normal");
                				
                				actualizaSharedAndRefresh(context, "actualizaRequest", "request_refresh", intent.getExtras(), notifId);
                                
                			}else if(flag_concierge_reserva == true){
                				Logger.debugSR1_Full("PUSH", "flag_concierge_reserva");
                                	
                			}else{
                				Logger.debugSR1_Full("PUSH", "----------------------NINGUNA DE LAS ANTERIORES------------------------------");
                				
                				actualizaSharedAndRefresh(context, "actualizaInbox", "alerta_refresh", intent.getExtras(), notifId);
                			}
                }
                        
            }

    		
    	} catch (Exception e) {
    	e.printStackTrace();
    	}
    }
    
    
   
    
    /**
     * Reports the push to the listener, then marks the refresca preference "yes" so the screen
     * reloads later. In the non-resort contexts it may also bring NotificationsMenu forward at
     * once with alerta_intent set to alerta. Finally it asks for a user sync if MenuManager has an
     * instance. It re-reads both context preferences, defaulting each to "otro".
     */
    public static void actualizaSharedAndRefresh(Context con, String refresh, String alerta, Bundle extras, int push_id) {
    	
   	 // check if is the current have to update after this
   	 Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh context: "+con,"");
        SharedPreferences sharedPref_currentContext = con.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
        String current_context= sharedPref_currentContext.getString("currentContext", "otro");
        
        SharedPreferences sharedPref_currentContext_Pre = con.getSharedPreferences("currentContextPre", Context.MODE_MULTI_PROCESS);
        String currentContext_Pre= sharedPref_currentContext_Pre.getString("currentContextPre", "otro");
        

        // The listener is called first and its failures are swallowed, so the preference marking
        // and refresh still happen.
        try { if (interface_Push != null) interface_Push.onResponsePush(push_id, extras); } catch (Exception ex) {}

        // In these two contexts the screen is expected to pick up the change itself, so only the
        // preference is marked.
        if((current_context.equals("enresorts")) || (current_context.equals("no_menu_manager")) ) {
            pintaActualizaShared("yes", con,refresh);
            Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh IF alerta_intent ACTUALIZA refrescara en onresume: "+current_context,"");
        } else{
            Logger.debugSR1_Full("PUSH", "current_context current_context: "+current_context,"");
            Logger.debugSR1_Full("PUSH", "Login.MENU_PRINCIPAL: smart.resortuno.Menu_principal","");
            Logger.debugSR1_Full("PUSH", "currentContext_Pre currentContext_Pre: "+currentContext_Pre,"");
            Logger.debugSR1_Full("PUSH", "PRE_SR1_FOREGROUND: PRE_SR1_FOREGROUND","");
            // NotificationsMenu is started immediately only when the previous context is
            // PRE_SR1_FOREGROUND or the current one is the main menu. In every other case of this
            // branch only the preference is marked.
            if(currentContext_Pre.equals("PRE_SR1_FOREGROUND") ||
                    (current_context.equals("smart.resortuno.Menu_principal")) ){
                Logger.debugSR1_Full("PUSH", "REFRESCAMOS LA INFORMACION","");
                Intent intent_alerta = new Intent().setClass(con,
                        NotificationsMenu.class);

                intent_alerta.putExtra("alerta_intent", alerta);

                // NEW_TASK is needed because con may not be an Activity. SINGLE_TOP delivers the
                // intent to an instance already on top instead of stacking a new one. NO_HISTORY
                // keeps this launch out of the back stack.
                intent_alerta.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_alerta.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent_alerta.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent_alerta.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                con.startActivity(intent_alerta);
            }
            Logger.debugSR1_Full("PUSH", "EN EL ELSE actualizaSharedAndRefresh ELSE alerta_intent ACTUALIZA refrescara en onresume","");
            // The refresh flag is marked even after the activity start, so a later resume still
            // refreshes.
            pintaActualizaShared("yes", con, refresh);
        }
        
        // The sync runs only while MenuManager has an instance; its exceptions are ignored.
        if (MenuManager.getMe() != null) {
        	Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh ACTUALIZANDO INFO FROM NOTIFICATION: "+alerta, "");
	    	try {
	    		UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
	    	} catch (Exception ex) {}
        } else {
        	Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh pilla menumanager a null", "");
        }
        
    }

    /**
     * Logs only the first extra that reads without throwing, then returns. The result is true only
     * if that first value is the string "0". Example: a first key with value "0" gives true, and a
     * first key with value "7" gives false. A non-string value reads as null and also gives false.
     */
    private static boolean logPushExtras(Intent intent) {
        try {
            Set<String> keys = intent.getExtras().keySet();
            for (String key : keys) {
                try {
                    Logger.debugSR1_Full("PUSH", "Push Notification Extra: [" + key + " : " + intent.getStringExtra(key) + "]", "");
                    // decided by the first key that can be read
                    if (intent != null && intent.getStringExtra(key) != null && intent.getStringExtra(key).equals("0"))
                        return true;
                    else
                        return false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Scans all extras and returns true as soon as the key CMD carries RST_FULL. Null extras make
     * keySet throw, and Redirigir's outer catch then drops the push.
     */
    private static boolean isErrorGoogle(Intent intent) {
        boolean is_error_google=false;
        Set<String> keys = intent.getExtras().keySet();
        for (String key : keys)
        {
            try {
                Logger.debugSR1_Full("PUSH", "Push Notification Extra: [" + key + " : " + intent.getStringExtra(key) + "]", "");
                if (intent != null && intent.getStringExtra(key) != null && key.equals("CMD") && intent.getStringExtra(key).equals("RST_FULL"))
                    return true;
            } catch (Exception ex) { ex.printStackTrace(); }
        }
        return is_error_google;
    }


    /**
     * Reads cmsModule. If it is absent, tipo is null and equals throws before bookingId is read,
     * so bookingIdOnDemand keeps its reset value. When cmsModule is present, bookingId is stored
     * whether or not it matched "38".
     */
    public static void comprueba_ondemand(Bundle extras){
    	try {
    		if (extras != null && extras.size() != 0) {
                // comprueba si es ondemandreserva, cmsModule 38
                String tipo = extras.getString("cmsModule");
                if(tipo.equals("38")){
                	flag_reserva_ondemand = true;
					flag_alerta_normal = false;
                }
                bookingIdOnDemand = extras.getString("bookingId");
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * The orderId is stored for any push that carries a moduleId, not only for "18". A missing
     * moduleId throws before the store.
     */
    public static void comprueba_order_ondemand(Bundle extras){
    	try {
    		if (extras != null && extras.size() != 0) {
                // comprueba si es order ondemand, moduleId 18
                String tipo = extras.getString("moduleId");
                
                if(tipo.equals("18")){
                	flag_order_ondemand = true;
					flag_alerta_normal = false;
                }
                orderIdOnDemand = extras.getString("orderId");
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Any of the three module ids "49", "73" or "74" marks a request. requestId is stored whenever
     * moduleId is present.
     */
    public static void comprueba_request(Bundle extras){
    	try {
    		if (extras != null && extras.size() != 0) {
                
                String tipo = extras.getString("moduleId");
                if(tipo.equals("49") || tipo.equals("73") || tipo.equals("74")){
                	flag_request_normal = true;
					flag_alerta_normal = false;
                }
                id_request_recibido = extras.getString("requestId");
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Matches moduleId "6". comprueba_concierge_reserva matches "6" too, but on the different key
     * service_type.
     */
    public static void comprueba_sport(Bundle extras){
    	try {
    		if (extras != null && extras.size() != 0) {
                // comprueba si es sport, moduleId 6
    			
                String tipo = extras.getString("moduleId");
                if(tipo.equals("6")){
                	flag_sport = true;
					flag_alerta_normal = false;
                }
                bookingIdSport = extras.getString("bookingId");
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * An instance method, unlike the other classifiers. It stores type_push and sets the on-demand
     * reservation flag when service_type is "56".
     */
    public void comprueba_anarquicas(Bundle extras){
    	try {
    		if (extras != null && extras.size() != 0) {
                // comprueba si tipo_push
                tipo_push = extras.getString("type_push");
                Logger.debugSR1_Full("PUSH", "tipo_push anarquico: "+tipo_push, "");
                
                String tipo_servicio = extras.getString("service_type");
                Logger.debugSR1_Full("PUSH", "service_type: "+tipo_servicio, "");
                if(tipo_servicio.equals("56")){
                	flag_reserva_ondemand = true;
					flag_alerta_normal = false;
                }
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * type_push, message_employee and id_service are stored before service_type is tested. If
     * service_type is missing, the equals call throws after those stores, so id_service_premium
     * can end up null instead of "0".
     */
    public static void comprueba_premium(Bundle extras, Intent inten){
    	try {
    		if (extras != null && extras.size() != 0) {
                // comprueba si tipo_push
                tipo_push = extras.getString("type_push");
                Logger.debugSR1_Full("PUSH", "tipo_push premium: "+tipo_push, "");
                try { 
                 mensaje_empleado_premium = extras.getString("message_employee");
                } catch(Exception ex) {ex.printStackTrace();}
                id_service_premium = extras.getString("id_service");
                Logger.debugSR1_Full("PUSH", "id_service : "+id_service_premium, "");
                String tipo_servicio = extras.getString("service_type");
                Logger.debugSR1_Full("PUSH", "service_type  : "+tipo_servicio, "");
                if(tipo_servicio.equals("60")){
                	flag_premium_service = true;
					flag_alerta_normal = false;
                }
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Runs only when alert text is present. The id is first reset to "" and then set from the
     * establishment extra, so a push with alert text but no establishment leaves it empty.
     */
    public static void getEstablishmentId(Bundle extras, Intent inten){
    		if (inten.getStringExtra(PushManager.EXTRA_ALERT)!= null) { 
                establishmentId_recibido = "";

                try {
                	String establishmentId = extras.getString("establishment");
                    Logger.debugSR1_Full("PUSH", "tipo_push alert establishment:_ "+establishmentId, "");
                    if (establishmentId != null)
                    	establishmentId_recibido = establishmentId;
                } catch(Exception e) {
                	e.printStackTrace();
                }
    		}else {
    			Logger.debugSR1_Full("PUSH", "noes alerta","");
    		} 
    }
    
    /**
     * Any push with alert text starts out as a plain alert. Every later classifier that recognises
     * the push clears this flag again. alertId and moduleId are copied only when they are
     * non-null.
     */
    public static void comprueba_alertas(Bundle extras, Intent inten){
    		if (inten.getStringExtra(PushManager.EXTRA_ALERT)!= null) { 
                //muestro las alertas
                flag_alerta_normal = true;
                try {
                	String idalert = extras.getString("alertId");
                    Logger.debugSR1_Full("PUSH", "tipo_push alert idalert: "+idalert, "");
                    if (idalert != null)
                    	id_alerta_recibida = idalert;
                } catch(Exception e) {
                	e.printStackTrace();
                }
                try {
                	String mdoduleId = extras.getString("moduleId");
                    Logger.debugSR1_Full("PUSH", "tipo_push alert moduleId: "+mdoduleId, "");
                    if (mdoduleId != null)
                    	moduleId_recibido = mdoduleId;
                } catch(Exception e) {
                	e.printStackTrace();
                }
    		}else {
    			Logger.debugSR1_Full("PUSH", "NO ES ALERTA","");
    		} 
    }
    
    
    
    /**
     * There is no null or size check. Null extras or a missing moduleId throw a
     * NullPointerException, which is caught and printed.
     */
    public static void comprueba_concierge(Bundle extras){
    	try {
            String tipo = extras.getString("moduleId");
            Logger.debugSR1_Full("PUSH", "moduleId push es: "+tipo,"");
            
            if(tipo.equals("28")){
            	Logger.debugSR1_Full("PUSH", "comprueba_concierge, moduleId push es: "+tipo,"");
            	
            	flag_concierge_service = true;
				flag_alerta_normal = false;
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * extras.toString runs before the null test, so null extras throw out of this method into
     * Redirigir's per-call catch. The moduleId is parsed as an integer, so "063" also matches 63,
     * unlike the string comparisons in other classifiers.
     */
    public static void comprueba_chat_norman(Bundle extras, Intent inten){
        Logger.debugSR1_Full("PUSH", "comprueba_chat_respoke comprueba_chat_respoke: "+extras.toString(),"");

        if (extras != null) {
            try {
                if (extras.size() != 0) {
                    try {
                        // 63 = chat
                        int tipo = Integer.valueOf(extras.getString("moduleId"));
                        Logger.debugSR1_Full("PUSH", "comprueba_chat_norman moduleId push es: "+tipo,"");
                        if(tipo == 63){
                            Logger.debugSR1_Full("PUSH", "comprueba_chat_norman comprueba_modulo_chat, moduleId push es: "+tipo,"");
                            flag_chat_norman = true;
							flag_alerta_normal = false;
                        }
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("PUSH", "error comprueba_chat_norman: "+ex.toString(),"");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same structure as comprueba_chat_norman, with the integer module id 72. A non-numeric
     * moduleId is only logged.
     */
    public static void comprueba_chat_checkin(Bundle extras, Intent inten){
        Logger.debugSR1_Full("PUSH", "comprueba_chat_respoke comprueba_chat_respoke: "+extras.toString(),"");

        if (extras != null) {
            try {
                if (extras.size() != 0) {
                    try {
                        // 72 check-in
                        int tipo = Integer.valueOf(extras.getString("moduleId"));
                        Logger.debugSR1_Full("PUSH", "comprueba_chat_checkin moduleId push es: "+tipo,"");
                        if (tipo == 72) {
                            Logger.debugSR1_Full("PUSH", "comprueba_chat_checkin comprueba_modulo, moduleId push es: "+tipo,"");
                            flag_checkin = true;
                            flag_alerta_normal = false;
                        }
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("PUSH", "error comprueba_chat_norman: "+ex.toString(),"");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Any non-null chatId, whatever its value, marks the push as a chat and stores the id.
     */
    public static void comprueba_chat(Bundle extras){
    	try {
    		if (extras != null && extras.size() != 0) {
                // comprueba si es chat
    			
                String id_chat = extras.getString("chatId");
                Logger.debugSR1_Full("PUSH", "tipo_push chat: "+id_chat, "");
                if (id_chat != null) {
                	id_chat_recibido = id_chat;
                	flag_chat_normal = true;
					flag_alerta_normal = false;
                }
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Matches service_type "6"; a missing service_type throws and is caught.
     */
    public static void comprueba_concierge_reserva(Bundle extras){
    	try {
    		if (extras != null && extras.size() != 0) {
                // comprueba si es reserva de concierge, service_type 6
    			
                String tipo = extras.getString("service_type");
                Logger.debugSR1_Full("PUSH", "service_type push es: "+tipo,"");
                
                if(tipo.equals("6")){
                	Logger.debugSR1_Full("PUSH", "comprueba_concierge, service_type push es: "+tipo,"");
                	flag_alerta_normal = false;
                	flag_concierge_reserva = true;
                }
            }
        } catch (NullPointerException ex) {
        	ex.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Only content-available "1" marks the push invisible; a missing key throws and is caught.
     */
    public static void comprueba_pushInvisible(Bundle extras){
    	try {
    		if (extras != null && extras.size() != 0) {
                // comprueba si push invisible
    			
                String tipo = extras.getString("content-available");
                Logger.debugSR1_Full("PUSH", "content-available push es: "+tipo,"");
                
                if(tipo.equals("1")){
                	Logger.debugSR1_Full("PUSH", "comprueba_concierge, service_type push es: "+tipo,"");
                	flag_alerta_normal = false;
                	flag_push_invisible = true;
                }
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Each refresh key has its own preferences file, and inside that file the key has the same
     * name. Example: refresca "actualizaSchedule" writes actualizaSchedule = "yes" to the file
     * actualizaSchedule. The write is synchronous through commit.
     */
    public static void pintaActualizaShared(String value, Context con, String refresca){
    	SharedPreferences sharedPref_actualiza = con.getSharedPreferences(refresca, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor_actualiza =sharedPref_actualiza.edit();
		editor_actualiza.putString(refresca, value);
		editor_actualiza.commit();
    }
    
    
    public static void funcionPushInvisible() {
    	
    }
    
    /**
     * Formats the current time in the timezone saved under "timezone" in the user preferences; an
     * unrecognised ID makes TimeZone fall back to GMT. Calendar.HOUR is the 12-hour field from 0
     * to 11, with no AM/PM marker and no padding. For example 14:05 gives "2:05" and 00:07 gives
     * "0:07".
     */
    public String obtiene_hora(Context cont){
  		// hora actual en la zona horaria del usuario
  		String hora ="";
  		String minuto ="";
  		
  		SharedPreferences sharedPref = cont.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
  		String timezone_share = sharedPref.getString("timezone", "");
  		
  		TimeZone time_zone = TimeZone.getTimeZone(timezone_share);
  		
  		String mensaje="";
  		
  		      Calendar calendario_dia = Calendar.getInstance(time_zone);
  		      hora = String.valueOf(calendario_dia.get(Calendar.HOUR));
  		      int minuto_int=calendario_dia.get(Calendar.MINUTE);
  		      // Pads single-digit minutes with a leading zero, so 7 becomes "07" while 42 stays
  		      // "42".
  		      if(minuto_int<10){
  		    	minuto=String.valueOf("0"+minuto_int);
  		      } else{
  		    	minuto=String.valueOf(minuto_int);
  		      }
  		    
  		    mensaje=hora+":"+minuto;
  		    return mensaje;
  		}
}
