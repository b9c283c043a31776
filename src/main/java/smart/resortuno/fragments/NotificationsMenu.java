/*
 * Turns a received or tapped push notification into app actions without showing a screen of its
 * own. onCreate first sorts the intent extras into a numeric code. It then reads the
 * shared-preference contexts that say whether the main menu is running, and takes one of three
 * paths. With the menu open but pushes handled in the background, it only writes refresh flags
 * through the pintaActualiza methods. With the app closed, it stores pending work and relaunches a
 * start activity. With the app in the foreground, it asks UtilsRefresco, MenuManager.clase_home
 * and the feature helpers to refresh or show popups at once.
 */
package smart.resortuno.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.externalInterface.Class.Class_Push;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.iBeacons.Funciones_Beacons;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.ticketing.ScannerActivityTicketing;
import smart.resortuno.tools.Funciones_aux;

public class NotificationsMenu extends Activity{
	Bundle extras;
	public void onResume(Bundle savedInstanceState) {
		super.onResume();
		Logger.debugSR1_Full("PUSH","onResume NOTIFICATION MENUUUUUUUUU","");
	}
    @Override
    public void onPause(){
        super.onPause();
        try{
            super.onDestroy();
        }catch (Exception e){

        }
        Logger.debugSR1_Full("PUSH","DESTRUYENDO NOTIFICATION MENUUUUUUUUU","");
    }
	/**
	 * Debug helper that asks the PackageManager for this package's manifest activities and logs
	 * each class name under the PUSH tag. GET_ACTIVITIES is what fills the activities array of the
	 * returned package info. A NameNotFoundException is only printed, so the method never throws
	 * it to the caller.
	 */
	public static void listAllActivities(Context context){
        PackageManager pManager = context.getPackageManager();

        // GET_ACTIVITIES gives access to the activity info of the package
        String packageName = context.getApplicationContext().getPackageName();
        try{
            ActivityInfo[] list = pManager.getPackageInfo(packageName,
                    pManager.GET_ACTIVITIES).activities;

            // logs the name of every activity of the package
            for (ActivityInfo activityInfo : list){
                Log.d("PUSH","--------------------------------ActivityInfo = " + activityInfo.name);
                Log.d("PUSH","******************");
            }

        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
	}
	/**
	 * The only entry point that does work. It runs in three stages: classify the push into code,
	 * record shared state (accumulated counter, scheduled popup flag, background refresh flag,
	 * Stay_SDK push), then dispatch on the stored contexts. Nothing here calls setContentView, and
	 * each path either returns after finish() or reaches the finish() at the end.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set only when the extras carry pulsado="pulsado". Together with the background flags
        // read further down, it decides whether a closed app is relaunched or this activity just
        // finishes.
        boolean notification_pulsada = false;
		Logger.debugSR1_Full("PUSH","--------ONCREATE NOTIFICATION MEN---------------","");
		// 0 means either no extras or no recognised type. Every later branch tests this number, so
		// a new push type needs a code here and a case in each of the three dispatch paths below.
		int code=0;
		
		Bundle extras = getIntent().getExtras();
		
		// A null or empty bundle keeps code 0. No case below acts on 0 specifically, but in the
		// closed-app path 0 still counts as a non-alert push and can lead to a relaunch.
		if (extras == null || extras.size() == 0) {
			code = 0;
			Logger.debugSR1_Full("PUSH","TIPO MEET 0: ","");
		} else {
            Logger.debugSR1_Full("PUSH","******************INFO PUSH: "+extras.toString(),"");
			// The tests run in this order and the first match wins, so a bundle with both
			// inbox="inbox" and schedule="schedule" yields 1. Some keys are tested several times
			// with different values. alerta_intent maps alerta_intent to 3, meetme_intent to 5,
			// alerta_refresh to 7, meetme_refresh to 8, schedule_refresh to 9,
			// alerta_popup_scheduled to 11 and request_refresh to 14. inbox maps inbox to 1 and
			// request to 13, and schedule maps schedule to 2 and orders to 10.
			if (extras.getString("inbox") != null && extras.getString("inbox").equals("inbox")) {
				Logger.debugSR1_Full("PUSH","TIPO INBOX 1: ","");
				code = 1;
			} else if (extras.getString("schedule") != null && extras.getString("schedule").equals("schedule")) {
				Logger.debugSR1_Full("PUSH","TIPO SHEDULE 2: ","");
				code = 2;
			}else if (extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("alerta_intent")) {
				Logger.debugSR1_Full("PUSH","TIPO ALERTA_ITENT 3: ","");
				code = 3;
			}else if (extras.getString("meetme") != null && extras.getString("meetme").equals("meetme")) {
				Logger.debugSR1_Full("PUSH","TIPO MEETME CHAT 4: ","");
				code = 4;
			}else if (extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("meetme_intent")) {
				Logger.debugSR1_Full("PUSH","TIPO MEETME CHAT 2 5: ","");
				code = 5;
			}else if (extras.getString("concierge") != null && extras.getString("concierge").equals("concierge")) {
				Logger.debugSR1_Full("PUSH","TIPO CONCIERGE 6: ","");
				code = 6;
			}else if (extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("alerta_refresh")) {
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH 7: ","");
				code = 7;
			}else if (extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("meetme_refresh")) {
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH MEETME 8: ","");
				code = 8;			
			}else if (extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("schedule_refresh")) {
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH SHEDULE 9: ","");
				code = 9;			
			}else if (extras.getString("schedule") != null && extras.getString("schedule").equals("orders")) {
				Logger.debugSR1_Full("PUSH","TIPO ORDER 10: ","");
				code = 10;
			}else if (extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("alerta_popup_scheduled")) {
				Logger.debugSR1_Full("PUSH","TIPO POUP SHEDULE 11: ","");
				code = 11;
			}else if (extras.getString("otrocomplex") != null && extras.getString("otrocomplex").equals("otrocomplex")) {
				Logger.debugSR1_Full("PUSH","TIPO OTRO COMPLEX 12: ","");
				code = 12;
			}else if (extras.getString("inbox") != null && extras.getString("inbox").equals("request")) {
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH REQUEST 13: ","");
				code = 13;
			}else if (extras.getString("alerta_intent") != null && extras.getString("alerta_intent").equals("request_refresh")) {
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH MEETME 14: ","");
				code = 14;
			}else if (extras.getString("turnos") != null && extras.getString("turnos").equals("turnos")) {
				// Codes 20 to 24 are set without a log line. A non-empty bundle whose keys match
				// none of these tests leaves code at 0.
				code = 20;
			}else if (extras.getString("norman") != null && extras.getString("norman").equals("norman")) {
				code = 21;
			}else if (extras.getString("beacons") != null && extras.getString("beacons").equals("beacons")) {
				code = 22;
			}else if (extras.getString("checkin") != null && extras.getString("checkin").equals("checkin")) {
				code = 23;
			}
            else if (extras.getString("show") != null && extras.getString("show").equals("show")) {
                code = 24;
            }
            // This is tested outside the type chain, so any code, including 0, can come with the
            // tapped flag.
            if(extras.getString("pulsado")!=null && extras.getString("pulsado").equals("pulsado")){
                notification_pulsada = true;
            }
		}
		
		// Mode 4 is Context.MODE_MULTI_PROCESS, which makes the file be checked on disk for
		// changes written by another process. A missing currentContext defaults to "otro", which
		// matches neither the open-menu values nor "fuera".
		SharedPreferences currentContext = getSharedPreferences("currentContext", 4);
		String current_context = currentContext.getString("currentContext", "otro");

        SharedPreferences currentContextPre = getSharedPreferences("currentContextPre", 4);
        // A missing value defaults to PRE_SR1_FUERA, the value the closed-app path requires. So
        // with nothing stored, that path is reached whenever MenuManager.clase_home is null.
        String current_context_Pre = currentContextPre.getString("currentContextPre", "PRE_SR1_FUERA");

		Logger.debugSR1_Full("PUSH","CURRENT_CONTEXT: " + current_context,"");

		// The static count of accumulated notifications is cleared on every launch of this
		// activity, whatever code the push has.
		Login.int_pushes_acumulados_notification = 0;		
	
		if (MenuManager.clase_home == null) {
			Logger.debugSR1_Full("PUSH","NotificationsMenu ES NULL","");
		}else {
			Logger.debugSR1_Full("PUSH","NotificationsMenu NOOO ES NULL","");		
		}
		
		Logger.debugSR1_Full("PUSH","NotificationsMenu CODE: " + code,"");
		Logger.debugSR1_Full("PUSH","NotificationsMenu current_context: " + current_context,"");

        // The flag is reset to "" first, so within this run only the code-11 cases below leave
        // FLAG_SCHEDULED_POPUP_YES set.
        FuncionesExitApp.setPopupScheduled(this,"");//iniciamos a ""

        // When FuncionesExitApp reports the app in background, the refresh flag asks for a user
        // refresh when the app comes back. Code 24 also stores the pending show and code 11 arms
        // the scheduled popup, so both appear after that refresh rather than now.
        if (FuncionesExitApp.getAppBackground(this)==true){//si esta en background ponemos flag de refresco
            FuncionesExitApp.setFlagRefresco(this,"FLAG_REFRESCO_USER_YES");
            if (code==24) {
            // show_modulo and show_id_item arrive as strings and are parsed with Integer.valueOf,
            // so they must be decimal text. show_id_alarm and id_complex are read with getInt,
            // which gives 0 for a missing key.
            FuncionesShow.setShow_Pending(this,Integer.valueOf(extras.getString("show_modulo")),Integer.valueOf(extras.getString("show_id_item")),extras.getInt("show_id_alarm"),extras.getString("show_titulo"),extras.getString("show_id_save"),extras.getInt("id_complex"),extras.getString("name_app"),extras.getString("description"));
            }
            if (code==11) {
                //cargamos popup de scheduled cuando se llame a refresh user
                FuncionesExitApp.setPopupScheduled(this,"FLAG_SCHEDULED_POPUP_YES");//popup de scheduled activo
            }
            Logger.debugSR1_Full("PUSH", "ESTA EN BACKGROUND ","");
        }else{
            Logger.debugSR1_Full("PUSH", "NO ESTA EN BACKGROUND ","");
        }

        // These three flags are read once here and reused by both relaunch decisions in the
        // closed-app path.
        boolean app_brackground_menumanager=FuncionesExitApp.getAppBackgroundMenuManager(this);
        boolean app_brackground_stay=FuncionesExitApp.getAppBackgroundStay(this);
        boolean isSelectorApp=Utils.isSelectorApp(this);
        Logger.debugSR1_Full("PUSH","-------------- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay ,"");
        Logger.debugSR1_Full("STAY_SDK","Stay_SDK.getStatusEstablisment(this): " + Stay_SDK.getStatusEstablisment(this),"");
        try{
            Logger.debugSR1_Full("STAY_SDK","current_context current_context: " + current_context,"");
            Logger.debugSR1_Full("STAY_SDK","MenuManager.clase_home MenuManager.clase_home: " + MenuManager.clase_home,"");
            Logger.debugSR1_Full("STAY_SDK","MenuManager.clase_home MenuManager.clase_home: " + ScannerActivityTicketing.me,"");
            // The push is handed to Stay_SDK only when neither the menu home nor the ticketing
            // scanner instance exists. If either exists, nothing is sent to Stay_SDK here.
            if(MenuManager.clase_home!=null || ScannerActivityTicketing.me!=null){
                Logger.debugSR1_Full("STAY_SDK","dentro de MENUManager","");
            }else{
                // If extras is null, getString throws and the name stays "". The Integer.valueOf
                // on the next statement then fails too, and the catch logs the error, so no push
                // object is built.
                String establishmentName="";
                try{
                    establishmentName=extras.getString("establishmentName");
                }catch (Exception e){}
                try{
                    // establishment must be a decimal string. A missing or non-numeric value
                    // throws, and the push is dropped with only the error log at the catch.
                    Class_Push push_current = new Class_Push(establishmentName,Integer.valueOf(extras.getString("establishment")),extras.getString("message"));
                    try{
                        Logger.debugSR1_Full("STAY_SDK","NOTIFICATIONNNNN establishmentPush establishmentPush","");
                        // A registered listener gets the push immediately. Without one,
                        // setPushJson saves it so it can be delivered later. Any exception from
                        // getInstance or isListener also falls back to saving.
                        if(Stay_SDK.getInstance().isListener()){
                            Stay_SDK.getInstance().establishmentPush(push_current);
                        }else{
                            Logger.debugSR1_Full("STAY_SDK","set pusshhhhhhhhhh","");
                            Stay_SDK.setPushJson(this,push_current);
                        }
                    }catch (Exception e){
                        Logger.debugSR1_Full("STAY_SDK","guardamos el push ya que no tiene Stay_SDK y esta fuera ","");
                        Stay_SDK.setPushJson(this,push_current);
                    }
                }catch (Exception e){
                    Logger.debugSR1_Full("STAY_SDK","NOTIFICATIONNNNN establishmentPush establishmentPush error 1: "+e.toString(),"");
                }
            }
        }catch (Exception e){

        }
		
		// Path 1: the menu home exists but the context says pushes are handled in the background.
		// Nothing is shown. A flag is written per area so the open screens can refresh: codes 1,
		// 3, 7, 8 and 11 mark the inbox; 2, 9 and 10 the schedule; 5 meetme; 6 concierge with its
		// details; 13 requests. Code 22 passes id_alert to the beacon alert. Other codes do
		// nothing on this path.
		if ((current_context.equals("enresorts")==true || current_context.equals("no_menu_manager")==true) && MenuManager.clase_home!=null) {//menu abierto pero los push estan en background
			Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 1------------------------- ","");
			Logger.debugSR1_Full("PUSH","(current_context.equals(Login.EN_RESORTS)==true || current_context.equals(Login.NO_MENU_MANAGER)==true)","");			
			if (code == 1 || code==3 || code==7 || code==8 || code==11) {
				pintaActualizaInbox("yes");
			}else{
				if (code == 2 || code==9 || code==10) {
					pintaActualizaSchedule("yes");
				}else{
					if (code == 5) {
						pintaActualizaMeetme("yes");
					}else{
						if (code == 6) {
							pintaActualizaConcierge(extras);
													
						}else{
							if (code == 13) {
								pintaActualizaRequest("yes");
							}else{
                                if (code == 22) {
                                    try{
                                        // Any failure here, including a missing id_alert, is
                                        // swallowed so the activity still reaches finish().
                                        Funciones_Beacons.show_Alert_Notification(extras.getString("id_alert"));
                                    }catch (Exception e){

                                    }
                                }
                            }
						}
					}
				}
			}
		}else{
            // Path 2: the stored pre-context is PRE_SR1_FUERA and either the context is "fuera" or
            // no menu home exists, so the app UI is not running. For example, context "otro" with
            // clase_home null and no stored pre-context lands here. So does "enresorts" once
            // clase_home is null.
            if ((current_context_Pre.equals("PRE_SR1_FUERA")==true && (current_context.equals("fuera")==true || MenuManager.clase_home==null))){//menu cerrado
                Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 2------------------------- ","");
                Logger.debugSR1_Full("PUSH","(current_context.equals(Login.FUERA_APP)==true || MenuManager.clase_home==null): "+code,"");

            // Codes 3, 7, 8, 9, 12 and 14 are the alert and refresh pushes and go to the else
            // branch below. Every other code, including 0, takes this branch.
            if(code!=3 && code!=7 && code!=8 && code!=9 && code!=12 && code!=14){
                        Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 3------------------------- ","");
                        //no es un push de alerta y se esta en pre push fuera
                        Logger.debugSR1_Full("PUSH","code!=3","");
                        try{
                            // Pending work is stored before the relaunch decision so the restarted
                            // app can pick it up. Code 11 arms the scheduled popup, 20 stores the
                            // theme park turn, 24 the show, and 6 writes the concierge flag. Code
                            // 21 needs nothing.
                            if(code==11){
                                //resultado de que se pulsa una notificacion del tipo popup scheduled
                                //cargamos popup de scheduled cuando se llame a refresh user
                                Logger.debugSR1_Full("PUSH","se mete por nueva alerta de scheduled en notificationsmanager","");
                                FuncionesExitApp.setPopupScheduled(this,"FLAG_SCHEDULED_POPUP_YES");//popup de scheduled activo

                            }else if (code==20){//dejamos pendiente el turno
                                FuncionesThemeParkShows.setTurn_Pending(this,extras.getInt("turnos_modulo"),extras.getInt("turnos_category"),extras.getInt("turnos_id_item"),extras.getInt("turnos_id_alarm"),extras.getString("description"));
                            }else if (code==24){
                                FuncionesShow.setShow_Pending(this,Integer.valueOf(extras.getString("show_modulo")),Integer.valueOf(extras.getString("show_id_item")),extras.getInt("show_id_alarm"),extras.getString("show_titulo"),extras.getString("show_id_save"),extras.getInt("id_complex"),extras.getString("name_app"),extras.getString("description"));//setado el pending de los shows
                            }else{
                                if (code==21){//NORMAN, no se hace nada

                                }else if (code==6){//CONCIERGE
                                    pintaActualizaConcierge(extras);
                                }
                            }

                            //casos en los que se aborta el proceso con el return
                            if(notification_pulsada==true && (notification_pulsada==false || (app_brackground_menumanager==true && (isSelectorApp==false || app_brackground_stay==true)))){
                                Logger.debugSR1_Full("PUSH","30--- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay,"");
                            }else{
                                Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 30 no pulsada, sale------------------------- ","");
                                Logger.debugSR1_Full("PUSH","30--- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay,"");
                                if (Utils.isAppParkV2(this)){
                                    if (Utils.isActivityParquesEnable(this)){//parques v2 y activado, no hay que lanzar la actividad
                                        Logger.debugSR1_Full("PUSH","no se lanza actividad","");
                                        finish();
                                        return;
                                    }else{//parques v2 y desactivado, hay que lanzar la actividad

                                        Logger.debugSR1_Full("PUSH","hay que lanzar actividad","");
                                    }
                                }else{
                                    finish();
                                    return;
                                }
                            }

                            // This flag decides how the app is relaunched: straight to the .inicio
                            // activity of package_app, or through this package's launcher intent.
                            boolean viene_de_pasarela = Funciones_aux.getVieneDePasarela(this);
                            Logger.debugSR1_Full("PUSH","-----viene_de_pasarela: "+viene_de_pasarela,"");
                            SharedPreferences user_ = getSharedPreferences("user",4);
                            String package_app=user_.getString("package_app", "");
                            Logger.debugSR1_Full("PUSH","-----package_app: "+package_app,"");

                            if (viene_de_pasarela==false){
                                Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 31------------------------- ","");
                                //carga para que al pulsar el notification se abra la app
                                Logger.debugSR1_Full("PUSH","ABRIMOS LA APP viene_de_pasarela=false","");
                                // The package is read again from the same "user" file. An empty
                                // package_app gives a component that cannot be resolved, so
                                // startActivity throws, the catch below prints it, and the
                                // activity still finishes.
                                SharedPreferences user = getSharedPreferences("user",4);
                                String package_a_cargar = user.getString("package_app", "");
                                Intent intent = new Intent(Intent.ACTION_MAIN);

                                // CLEAR_TASK only takes effect together with NEW_TASK. The pair
                                // empties any existing task so the started activity becomes its
                                // root, and CLEAR_TOP is added as well.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                // For dynamic apps the class name is built from
                                // Clase_Configuracion.packageDinamic while the package stays
                                // package_app. Otherwise both come from package_app, for example
                                // package_app "a.b" gives the component a.b/a.b.inicio.
                                if(Clase_Configuracion.isAppDinamic(this)){
                                    intent.setComponent(new ComponentName(package_a_cargar, Clase_Configuracion.packageDinamic+".inicio"));
                                    startActivity(intent);
                                }else{
                                    intent.setComponent(new ComponentName(package_a_cargar, package_a_cargar+".inicio"));
                                    startActivity(intent);
                                }

                            }else{
                                Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 32------------------------- ","");
                                Logger.debugSR1_Full("PUSH","ABRIMOS LA APP viene_de_pasarela=true","");
                                SharedPreferences user = getSharedPreferences("user",4);
                                user.getString("package_app", "");
                                // getIniActivity is only tested for being non-empty here. The
                                // actual target is the manifest launcher entry of this package,
                                // not the returned name.
                                if (Clase_Configuracion.getIniActivity(this,true).equals("")==false) {//el producto tiene una actividad por defecto distinta de "", arrancar actividad de inicio de STAY
                                    Logger.debugSR1_Full("PUSH","**************EN EL CASO DE ARRANCAR ACTIVIDAD","");
                                    Logger.debugSR1_Full("PUSH","---caso 32 .....","");
                                    PackageManager pm = this.getPackageManager();
                                    Intent intent_ = pm.getLaunchIntentForPackage(this.getPackageName());
                                    if(intent_!=null) {
                                        Logger.debugSR1_Full("PUSH_STAY","----caso 32 intent distinto de null: "+intent_.toString(),"");
                                        // Clearing the package keeps the component set, so the
                                        // intent still targets the launcher activity. A null
                                        // launch intent falls through to the finish() at the end
                                        // of onCreate.
                                        intent_.setPackage(null);
                                        startActivity(intent_);
                                        finish();//terminamos tras abrir la actividad de inicio
                                        return;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

            }else{
                // This is the same reduced condition as above, but the else differs. Only a park
                // v2 app with the parks activity enabled finishes here. Every other app continues
                // to the relaunch check, even when the notification was not tapped.
                if(notification_pulsada==true && (notification_pulsada==false || (app_brackground_menumanager==true && (isSelectorApp==false || app_brackground_stay==true)))){
                    Logger.debugSR1_Full("PUSH","else 40--- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay,"");
                }else{
                    Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 40 no pulsada, sale------------------------- ","");
                    Logger.debugSR1_Full("PUSH","40--- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay,"");
                    if (Utils.isAppParkV2(this)){
                        if (Utils.isActivityParquesEnable(this)){//parques v2 y activado, no hay que lanzar la actividad
                            Logger.debugSR1_Full("PUSH","no se lanza actividad","");
                            finish();
                            return;
                        }
                        Logger.debugSR1_Full("PUSH","hay que lanzar actividad","");
                    }
                }
                Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 4 pulsada, entra------------------------- ","");
                Logger.debugSR1_Full("PUSH","else estoy fuera de la app y el push si ha llegado cuando estaba dentro","");
                // The app is relaunched only when Gestion_Push holds no activity. When one is
                // alive, this path just logs and finishes.
                if(Gestion_Push.getActivity()==null){//actividad destruida
                    //carga para que al pulsar el notification se abra la app

                    SharedPreferences user = getSharedPreferences("user",4);
                    String package_a_cargar = user.getString("package_app", "");
                    // The product checks override getIniActivity in the order stay free, selector
                    // without stay, then parques. So a stay free app always passes the non-empty
                    // check with .Activity_Principal. The chosen name and package are only logged;
                    // the launch itself uses this package's launcher intent.
                    String actividad_primero_cargar = Clase_Configuracion.getIniActivity(this, true);
                    if(Utils.isStayFree(this)){//si es stay free cargar por .Activity_Principal
                        actividad_primero_cargar=".Activity_Principal";
                    }else if(Utils.isSelectorAppNoStay(this)){//si es outstay cargar por .inicio
                        actividad_primero_cargar=".inicio";
                    }else if(Utils.isParquesReunidos(this)){//si es parques cargar por .Activity_Principal
                        actividad_primero_cargar=".Activity_Principal";
                    }

                    if (actividad_primero_cargar.equals("")==false) {//el producto tiene una actividad por defecto distinta de "", arrancar actividad de inicio de STAY

                        Log.d("PUSH_STAY", "class_name_app: " + actividad_primero_cargar);
                        Log.d("PUSH_STAY", "package_app: " + package_a_cargar);

                        PackageManager pm = this.getPackageManager();
                        Intent intent_ = pm.getLaunchIntentForPackage(this.getPackageName());

                        if(intent_!=null) {
                            Logger.debugSR1_Full("PUSH_STAY","----caso 4 intent distinto de null: "+intent_.toString(),"");
                            // As in the pasarela case, the package is cleared but the component
                            // kept. A null intent is logged and the code falls to the finish() at
                            // the end.
                            intent_.setPackage(null);
                            startActivity(intent_);
                            finish();//terminamos tras abrir la actividad de inicio
                            return;
                        }else{
                            Logger.debugSR1_Full("PUSH_STAY","intent es null: ","");
                        }
                    }


                }else{
                    Logger.debugSR1_Full("PUSH","por 4 - actividad no null","");
                }

            }
            }else{
			//comprobamos el tipo de push y si es del tipo inbox o popup mostramos el popup de notificacion de inbox
			try{
			// Path 3: the menu is open and handles pushes itself, so the push is acted on now,
			// mostly against MenuManager.clase_home. The whole chain sits in one try, so a failure
			// in any case is printed and the activity still finishes. Codes 0 and 22 find no case
			// here.
			Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 5------------------------- ","");
			Logger.debugSR1_Full("PUSH","code+++++++++++++++: "+code,"");
			if(Utils.isParquesReunidos(this) == true){
			}
			// Codes 1, 3, 5, 7, 8, 9 and 10 only request a user sync refresh. The remaining codes
			// open popups or screens, and code 2 and code 6 do both.
			if (code==1){
				//push de inbox
				UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
			}else{
				if (code==2){				
					//push de schedule
					UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
					//mirar el tipo de notificacion que es
					try{
                        Logger.debugSR1_Full("PUSH","schedule dentro del json","");
						// A missing tipo makes modu null, and equals then throws. The catch treats
						// that as a schedule push with no popup. Only ondemandreserva and sports
						// call popupPush with 150 and the tipo.
						String modu = extras.getString("tipo");
                        Logger.debugSR1_Full("PUSH","schedule dentro del json2: "+modu,"");
						if (modu.equals("ondemandreserva") || modu.equals("sports")) {
							//MOSTRAMOS POPUP de attendance
                            UtilsRefresco.popupPush(150, MenuManager.clase_home, modu,true);
						}						

					}catch (Exception e){
						Logger.debugSR1_Full("PUSH","es un push schedule, pero no salta el popup porque no es del tipo","");
					}
				}else{
					if (code==3){
						//alerta
						UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
					}else{
						if (code==4){
							//meetme
                            UtilsRefresco.popupPush(979, MenuManager.clase_home,"",false);

                            int current = ManagerInterno.getCurrentView();
                            if (current == 979) {
                                // The cast requires the view for 979 to be a
                                // FragmentMeetmeMatchings. Anything else throws
                                // ClassCastException, which the outer catch prints.
                                FragmentMeetmeMatchings meet = (FragmentMeetmeMatchings) ManagerInterno.getViewWithoutRefresh();
                                meet.pintaMeetmeUsers();
                            } else {
                                if (current == 207) {
                                    try{
                                        FuncionesMyChatList.loadData();
                                    }catch (Exception e){

                                    }

                                }
                            }
						}else{
							if (code==5){
								//meetme
								UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
							}else{
								if (code==6){//mensajer concierge
									Logger.debugSR1_Full("VIEW_CONCIERGE","es un push concierge","");
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);

                                    try{
										// Unlike pintaActualizaConcierge, this JSON also carries
										// establishment. org.json removes a key when put is given
										// null, so absent extras simply leave that key out of the
										// string passed to popupPush 201.
										JSONObject json_conserje = new JSONObject();
										Logger.debugSR1_Full("VIEW_CONCIERGE","dentro del json","");
                                        json_conserje.put("modulo", extras.getString("modulo"));
										json_conserje.put("id", extras.getString("id"));
										json_conserje.put("establishment", extras.getString("establishment"));
										json_conserje.put("name", extras.getString("name"));
                                        Logger.debugSR1_Full("VIEW_CONCIERGE","fin del json: "+json_conserje.toString(),"");
                                        UtilsRefresco.popupPush(201, MenuManager.clase_home,json_conserje.toString(),false);
									}catch (Exception e){
                                        Logger.debugSR1_Full("VIEW_CONCIERGE","es un push concierge error: "+e.toString(),"");
									}
								}else{
									if (code==7){
										UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
									}else{
										if (code==8){
											UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
										}else{
											if (code==9){
												UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
											}else{
												if (code==10){
													UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
												}else{
                                                    if (code==11){
                                                        //push scheduled recibida popu
                                                        Logger.debugSR1_Full("PUSH","code==11","");
                                                        // In the foreground a scheduled push shows popup 21
                                                        // at once, instead of arming
                                                        // FLAG_SCHEDULED_POPUP_YES as the background and
                                                        // closed-app paths do.
                                                        UtilsRefresco.popupPush(21, MenuManager.clase_home,"",false);

                                                    }else{
                                                    if (code==12){
                                                        //push de otro complex
                                                        Logger.debugSR1_Full("PUSH","------code==12","");
                                                        // A push from another complex starts the initial
                                                        // activity only when no Gestion_Push activity exists
                                                        // and getIniActivity is non-empty. The class is that
                                                        // name appended to packageDinamic for dynamic apps
                                                        // or to package_app otherwise. For example,
                                                        // ".inicio" with package_app "a.b" gives a.b.inicio.
                                                        if(Gestion_Push.getActivity()==null){
                                                            SharedPreferences user = getSharedPreferences("user",4);
                                                            String package_a_cargar = user.getString("package_app", "");
                                                            String actividad_primero_cargar = Clase_Configuracion.getIniActivity(this, true);
                                                            if (actividad_primero_cargar.equals("")==false) {
                                                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                                                if(Clase_Configuracion.isAppDinamic(this)){
                                                                    intent.setComponent(new ComponentName(package_a_cargar, Clase_Configuracion.packageDinamic+actividad_primero_cargar));
                                                                }else{
                                                                    intent.setComponent(new ComponentName(package_a_cargar, package_a_cargar+actividad_primero_cargar));
                                                                }
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    }else{

													if (code==13){
														//push de request
														UtilsRefresco.popupPush(49, MenuManager.clase_home,"", true);
													}else{
														if (code==14){
															//refresco con retardo de la sincro
															if (Clase_Configuracion.millis_retardo_sincro!=0){
											        			try {
																	Logger.debugSR1_Basic("RETARDO_LEADS_SINCRO","MILLIS "+Clase_Configuracion.millis_retardo_sincro);
											        				Thread.sleep(Clase_Configuracion.millis_retardo_sincro);
																} catch (Exception e) {
																	e.printStackTrace();
																}
															}
															UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
														}else {
															//push de turnos
															if (code==20){
																try{
																	// Turn values are read with getInt, so a missing key
																	// passes 0. Any exception, such as a null home, is
																	// ignored.
																	FuncionesThemeParkShows.LoadPopupFromNotification(MenuManager.clase_home,extras.getInt("turnos_modulo"),extras.getInt("turnos_category"),extras.getInt("turnos_id_item"),extras.getInt("turnos_id_alarm"),extras.getString("description"));
																	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","NOTIFICATION MENU CASO 20","");
																}catch (Exception e){

																}
															}else{
															//push de shows
															if (code==24){
																try{
																	// The show ids are parsed from strings here as in
																	// the background case, so a non-numeric value throws
																	// and is ignored without showing the popup.
																	FuncionesShow.LoadPopupFromNotificationShow(MenuManager.clase_home,Integer.valueOf(extras.getString("show_modulo")),Integer.valueOf(extras.getString("show_id_item")),extras.getInt("show_id_alarm"),extras.getString("show_titulo"),extras.getInt("id_complex"),extras.getString("name_app"),extras.getString("description"),extras.getString("show_id_save"));
																	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","NOTIFICATION MENU CASO 24","");
																}catch (Exception e){

																}
															}else{
																// Norman pushes act only while a Gestion_Push
																// activity is open. The stored id_complex_app is
																// compared as text with the establishment extra, and
																// a missing value is stored as "0". For example,
																// stored 12 with extra "12" opens the chat; any
																// other value shows a toast-style AlertSR1 naming
																// the establishment.
																if (code == 21) {
																	if(Gestion_Push.getActivity()!=null) {//si tiene actividad y está abierto
																		//LANZA EL CHAT DE NORMAN
																		try{
																			SharedPreferences user = MenuManager.clase_home.getSharedPreferences("user",4);
																			String complex_ = String.valueOf(user.getInt("id_complex_app", 0));
																			String complex_push = extras.getString("establishment");
																			if (complex_.equals(complex_push)){
																				//es el mismo establecimiento
																				Funciones_Respoke_Intermedias.Load_Fragment_Chat(MenuManager.clase_home);
																			}else{
																				//es distinto establecimiento, sacamos mensaje
																				AlertSR1 alert = new AlertSR1();
																				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
																				alert.init(MenuManager.clase_home, ManagerInterno.TIPO_POUP_TOAST_GENERIC,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES_FROM")+" "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), extras.getString("establishmentName")),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES"),0,2,parametros_tree);
																				alert.show(MenuManager.clase_home.getSupportFragmentManager(), "alert_dialog");
																			}
																		}catch (Exception e){

																		}
																	}
																}else{

																	// Checkin follows the same rule as code 21. The same
																	// establishment shows the checkin popup, otherwise
																	// an alert is titled with the string key looked up
																	// for the establishment extra itself.
																	if (code == 23) {
                                                                        if(Gestion_Push.getActivity()!=null) {//si tiene actividad y está abierto
                                                                            try{
                                                                                //CHECKIN
                                                                                SharedPreferences user = MenuManager.clase_home.getSharedPreferences("user",4);
                                                                                String complex_ = String.valueOf(user.getInt("id_complex_app", 0));
                                                                                String complex_push = extras.getString("establishment");
                                                                                if (complex_.equals(complex_push)){
                                                                                    //es el mismo establecimiento
                                                                                    Function_Checkin.showPushCheckin(MenuManager.clase_home);
                                                                                }else{
                                                                                    //es distinto establecimiento, sacamos mensaje
                                                                                    AlertSR1 alert = new AlertSR1();
                                                                                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                                                                    alert.init(MenuManager.clase_home, ManagerInterno.TIPO_POUP_TOAST_GENERIC,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), extras.getString("establishment")),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES"),0,2,parametros_tree);
                                                                                    alert.show(MenuManager.clase_home.getSupportFragmentManager(), "alert_dialog");
                                                                                }

                                                                            }catch (Exception e){

                                                                            }
                                                                        }
																	}
																}
															}
															}
														}
													}
                                                    }
                                                    }
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			}catch (Exception e){
				e.printStackTrace();
			}
            }
		}
		Logger.debugSR1_Full("PUSH","FINALIZANDO ACTIVIDAD","");
		// Reached by every path that did not return early, so the activity closes once the push
		// has been dispatched.
		finish();
	}
	
	/**
	 * Writes the inbox marker, "yes" from path 1, into its own multi-process preference file.
	 * commit writes synchronously, so the value is on disk before the activity finishes and
	 * another process can read it.
	 */
	public void pintaActualizaInbox(String cadena) {
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaInbox","");
		SharedPreferences currentContext = getSharedPreferences("actualizaInbox", 4);
		SharedPreferences.Editor ed = currentContext.edit();
		ed.putString("actualizaInbox", cadena);
		ed.commit();
	}
	/**
	 * Same pattern as pintaActualizaInbox, for the request list in its own actualizaRequest file.
	 */
	public void pintaActualizaRequest(String cadena) {
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaRequest","");
		SharedPreferences currentContext = getSharedPreferences("actualizaRequest", 4);
		SharedPreferences.Editor ed = currentContext.edit();
		ed.putString("actualizaRequest", cadena);
		ed.commit();
	}	
	/**
	 * Same pattern as pintaActualizaInbox, for the schedule, which path 1 marks for codes 2, 9 and
	 * 10.
	 */
	public void pintaActualizaSchedule(String cadena) {
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaSchedule","");
		SharedPreferences currentContext = getSharedPreferences("actualizaSchedule", 4);
		SharedPreferences.Editor ed = currentContext.edit();
		ed.putString("actualizaSchedule", cadena);
		ed.commit();
	}
	/**
	 * Same pattern as pintaActualizaInbox, for meetme, which path 1 marks only for code 5.
	 */
	public void pintaActualizaMeetme(String cadena) {
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaMeetme","");
		SharedPreferences currentContext = getSharedPreferences("actualizaMeetme", 4);
		SharedPreferences.Editor ed = currentContext.edit();
		ed.putString("actualizaMeetme", cadena);
		ed.commit();
	}
	public void pintaObtenerJsonString(String cadena) {
	}
	
	/**
	 * Stores modulo, id and name as one JSON string for the concierge screen. A null bundle throws
	 * before anything is committed and is swallowed, so the previous stored value stays in place.
	 */
	public void pintaActualizaConcierge(Bundle extra_) {
		try{
			JSONObject json_conserje = new JSONObject();
		json_conserje.put("modulo", extra_.getString("modulo"));
		json_conserje.put("id", extra_.getString("id"));
		json_conserje.put("name", extra_.getString("name"));
		
		SharedPreferences currentContext = getSharedPreferences("actualizaConcierge", 4);
		SharedPreferences.Editor ed = currentContext.edit();
		ed.putString("actualizaConcierge", json_conserje.toString());
		ed.commit();
		}catch (Exception e){
			
		}
	}
}
