/*
 * Routes mobile-key actions to the Salto, Kaba or Lockup managers, picking one by the static
 * KE_TYPE string. LoadCheckInProvider sets KE_TYPE from the "checkIn" section of the JSON tree in
 * Funciones_Utilidades.node, so it has to run before the other methods. While KE_TYPE is empty,
 * methods reach only their final else branch, if they have one. ActiveKey and DesativeKey share
 * the Timer in Fragment_Key_Detail.executor and the action button's Boolean tag, which marks
 * whether a key is currently active. The remaining methods choose which view to open, route
 * registration and list loading, and clear stored provider data at logout.
 */
package smart.resortuno.mobileKey.Function;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_CheckIn;
import smart.resortuno.mobileKey.Class.Class_Step_Manager;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Detail;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class Manager_Key_Master{

	/**
	 * Delay in milliseconds, as Timer.schedule expects, so an activated key is switched off again
	 * after 15 seconds.
	 */
	public final static int MAX_TIME_ACTIVATE_KEY=15000;
	public static String KEY_KABA="kaba",KEY_SALTO="salto",KEY_LOCKUP="lockup";
	/**
	 * Starts empty and matches none of the provider constants; only LoadCheckInProvider assigns
	 * it.
	 */
	public static String KE_TYPE="";



	public static void DesativeKey(final Context context,final int index, int id_button,String serial_number){

		try {

			// Cancels any pending activation timeout so it cannot fire after a manual
			// deactivation, revert the button again or show the timeout toast.
			if(Fragment_Key_Detail.executor!=null){
				Fragment_Key_Detail.executor.cancel();
				Fragment_Key_Detail.executor=null;
			}

			final TextView button_action;
			// Failures here are swallowed, such as a context that is not an Activity, so the
			// provider deactivation below still runs.
			try{
				button_action=(TextView) ((Activity) context).findViewById(id_button);
				// A true tag means the button shows the active state; only then is it set back to
				// the activation text and colour.
				if(button_action.getTag()!=null && button_action.getTag().equals(true)){

					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {

							Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context,"DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action,4,Gravity.CENTER,0,0,0,0);
							button_action.setBackgroundColor( Funciones_Utilidades.ObtenerColorForKey(context,"DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
							button_action.setTag(false);	

						}
					});

				}
			}catch (Exception e){}

			// Salto deactivation ignores index; Lockup drops its permission and stops scanning. On the
			// other path, index -1 deactivates all Kaba cards.
			if(KE_TYPE.equals(KEY_SALTO)){
				Manager_Key_Salto.DesativeKey();
			}else if(KE_TYPE.equals(KEY_LOCKUP)){
				Manager_Lockup_KotlinKt.removeTokensLockup();
				Manager_Lockup_KotlinKt.stopScanLockup();
			}else{
				if(index==-1){
					Manager_Key_Kaba.deactivateAllCards();
				}else{
					Manager_Key_Kaba.deactivateCard(index);
				}
			}


		}catch (Exception e){
			Logger.debugSR1_Full("LOG_KEY_DIGITAL","Error DesativeKey: "+e.toString(),"");
		}



	}


	public static void ActiveKey(final Context context,final int index,final int id_button,String id_complex,String serial_number,String token_lockup){

		try {

			// Replaces any earlier timer so only one timeout is ever pending per activation.
			if(Fragment_Key_Detail.executor!=null){
				Fragment_Key_Detail.executor.cancel();
				Fragment_Key_Detail.executor=null;
			}


			// The button switches to the deactivation look and is tagged true before the provider
			// call, so the timer and DesativeKey can detect the active state.
			final TextView button_action=(TextView) ((Activity) context).findViewById(id_button);
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {

					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_DEACTIVATION_BUTTON_TEXT"), context,"DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action,4,Gravity.CENTER,0,0,0,0);
					button_action.setBackgroundColor( Funciones_Utilidades.ObtenerColorForKey(context,"DK_ACTIVATION_DEACTIVATION_BUTTON_BG_COLOR"));
					button_action.setTag(true);	

				}
			});
		
			Logger.debugSR1_Basic("MOBILE_KEY","ActiveKey "+KE_TYPE);

			// Each provider needs an exact match, so an empty KE_TYPE activates nothing but still
			// schedules the timeout below.
			if(KE_TYPE.equals(KEY_SALTO)){
				Manager_Key_Salto.getLoadSalto(context,id_button,id_complex);

			}else if(KE_TYPE.equals(KEY_KABA)) {
					Manager_Key_Kaba.activateCard(index,id_button);

			}else if (KE_TYPE.equals(KEY_LOCKUP)){

				// Without a token that passes Utils.checkStr, Lockup shows the sync error toast
				// instead of scanning; the timeout is scheduled anyway.
				if (Utils.checkStr(token_lockup)){
					Manager_Lockup_KotlinKt.setTokenLockup(token_lockup);
					Manager_Lockup_KotlinKt.startScanLockup();
					Manager_Lockup_KotlinKt.deviceListener(serial_number,context, id_button);

				} else {
					Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "DK_ERROR_SYNC_KEYS"), Toast.LENGTH_LONG).show();
				}

			}

			// Fires once after MAX_TIME_ACTIVATE_KEY on the Timer's own thread. Salto is not
			// deactivated here, Lockup drops its token and stops scanning, and every other type
			// calls deactivateCard(index).
			Fragment_Key_Detail.executor = new Timer();
			Fragment_Key_Detail.executor.schedule(new TimerTask() {
				@Override
				public void run() {
					
				
				if(!KE_TYPE.equals(KEY_SALTO)){
					if (KE_TYPE.equals(KEY_LOCKUP)){
						Manager_Lockup_KotlinKt.removeTokensLockup();
						Manager_Lockup_KotlinKt.stopScanLockup();
					} else {
						Manager_Key_Kaba.deactivateCard(index);
					}
				}

				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {

						try {
							// The tag check skips the revert and the timeout toast when the button
							// has already returned to the activation state.
							if(button_action.getTag()!=null && button_action.getTag().equals(true)){

								Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context,"DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action,4,Gravity.CENTER,0,0,0,0);
								button_action.setBackgroundColor( Funciones_Utilidades.ObtenerColorForKey(context,"DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
								button_action.setTag(false);
								Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_KEY_TIMEOUT"), Toast.LENGTH_LONG).show();
							}
						}catch (Exception e){e.printStackTrace();}
					}
				});

				}
			}, MAX_TIME_ACTIVATE_KEY);	


		}catch (Exception e){
			Logger.debugSR1_Full("LOG_KEY_DIGITAL","Error ActiveKey: "+e.toString(),"");
		}
		}


	/**
	 * Salto and Lockup fill the list through the Activity from MenuManager.getMe(), and Kaba does
	 * so through synchronise; an unknown type loads nothing.
	 */
	public static void loadKeyList(int id_listview_key,int id_view_no_key){
		Logger.debugSR1_Basic("MOBILE_KEY","loadKeyList "+KE_TYPE);

		if(KE_TYPE.equals(KEY_SALTO)){
			Manager_Key_Salto.getListKeySalto(MenuManager.getMe(),id_listview_key,id_view_no_key);		
		}else if(KE_TYPE.equals(KEY_KABA)) {		
			Manager_Key_Kaba.synchronise(id_listview_key,id_view_no_key);		
		}else if(KE_TYPE.equals(KEY_LOCKUP)) {
			Manager_Key_Lockup.getListKeyLockup(MenuManager.getMe(),id_listview_key,id_view_no_key);

		}

	}

	/**
	 * Opens view 233 when Salto or Lockup has a token that passes checkStr, or when the Kaba user
	 * is registered; otherwise it opens view 230. For Kaba, a step named STEP_PHONE_SEND_SMS opens
	 * 231 instead, and a null step_manager gives 230. Any exception is swallowed and no view
	 * opens.
	 */
	public static void LoadViewManager(Context context,Class_Step_Manager step_manager){

		try{
			if(KE_TYPE.equals(KEY_SALTO)){			
				if(Utils.checkStr(Manager_Key_Salto.getTokenSalto(context))){
					Function_MobailKey.OpenViewFragment(context, 233);
				}else{
					Function_MobailKey.OpenViewFragment(context, 230);
				}

			} else if (KE_TYPE.equals(KEY_LOCKUP)) {
				// The Lockup SDK is initialised before its stored token is read.
				Manager_Lockup_KotlinKt.inicializarSdkLockup(context);
				if(Utils.checkStr(Manager_Key_Lockup.getTokenLockup(context))){
					Function_MobailKey.OpenViewFragment(context, 233);
				}else{
					Function_MobailKey.OpenViewFragment(context, 230);
				}

			}else{
				if(Manager_Key_Kaba.manager.getPersistentStore().isUserRegistered()){
					Function_MobailKey.OpenViewFragment(context, 233);
				
				}else{

					if(step_manager==null ||(!step_manager.getStep_name().equals("STEP_PHONE_SEND_SMS") )){
						Function_MobailKey.OpenViewFragment(context, 230);
					}else{
						Function_MobailKey.OpenViewFragment(context, 231);
					}
				}
			}

		}catch (Exception e){}
	}

	/**
	 * Returns null, leaving KE_TYPE unchanged, when there is no checkIn node or parsing throws.
	 * Missing flags default to false and a missing provider to an empty string.
	 */
	public static Class_CheckIn LoadCheckInProvider(Context context){


		Class_CheckIn checkIn_provider=null;

		try{
			// Jackson's path never returns null; a missing "data" yields a missing node whose
			// has() is false.
			JsonNode json_raiz=Funciones_Utilidades.node.path("data");

			if(json_raiz.has("checkIn")){
				boolean hasCheckIn=false,hasMobileKeyIntegration=false;
				String mobileKeyProvider="";

				if(json_raiz.path("checkIn").has("hasCheckIn")){
					// Jackson's booleanValue() gives false for a node that is not boolean, so a
					// text "true" still reads as false.
					hasCheckIn=json_raiz.path("checkIn").get("hasCheckIn").booleanValue();
				}

				if(json_raiz.path("checkIn").has("hasMobileKeyIntegration")){
					hasMobileKeyIntegration=json_raiz.path("checkIn").get("hasMobileKeyIntegration").booleanValue();
				}

				if(json_raiz.path("checkIn").has("mobileKeyProvider")){
					mobileKeyProvider=json_raiz.path("checkIn").get("mobileKeyProvider").textValue();
				}



				// This flag forces Lockup whatever provider the JSON names.
				if(Manager_Key_Lockup.forzado_lockup_mobile_key){
					mobileKeyProvider=KEY_LOCKUP;
				}

				checkIn_provider=new Class_CheckIn(hasCheckIn,hasMobileKeyIntegration,mobileKeyProvider);
				KE_TYPE=mobileKeyProvider;

			}

			
		}catch (Exception e){}

		return checkIn_provider;

	}


	/**
	 * Only Kaba resends the code; every other type does nothing.
	 */
	public static void ResendCode(String num_phone, View button,boolean is_register){

		Logger.debugSR1_Basic("MOBILE_KEY","ResendCode "+KE_TYPE);
		if(KE_TYPE.equals(KEY_KABA)){
			Manager_Key_Kaba.register(num_phone,button,is_register);
		}else if(KE_TYPE.equals(KEY_SALTO)){
		
		}

	}

	/**
	 * Only Kaba completes registration here; the Salto and Lockup branches are empty.
	 */
	public static void CompleteRegister(String code_sms,View rootView){

		Logger.debugSR1_Basic("MOBILE_KEY","CompleteRegister "+KE_TYPE);

		if(KE_TYPE.equals(KEY_KABA)){
			Manager_Key_Kaba.completeRegister(code_sms,rootView);
		}else if(KE_TYPE.equals(KEY_SALTO)){
		
		}else if(KE_TYPE.equals(KEY_LOCKUP)){
		
		}



	}

	public static void RegisterNumberPhone(View code_area,View code_part_two,View bt_next_step){
		Logger.debugSR1_Basic("MOBILE_KEY","RegisterNumberPhone "+KE_TYPE);

		if(KE_TYPE.equals(KEY_KABA)){
			Manager_Key_Kaba.registerFromView(code_area,code_part_two,bt_next_step);
		}else if(KE_TYPE.equals(KEY_SALTO)){
			try{
			// The phone is the two view tags joined as text, for example tags "12" and "345" give
			// "12345". A missing tag throws inside the try, so nothing is saved or sent.
			Manager_Key_Salto.savePhoneSalto(MenuManager.getMe(),code_area.getTag().toString()+code_part_two.getTag().toString());
			Manager_Key_Salto.CallCreateBinaryIndra(MenuManager.getMe(),bt_next_step,false);
			}catch (Exception e){}

		}

	}


	/**
	 * Without a connection it only shows the connection alert. Kaba and any other type open view
	 * 232.
	 */
	public static void ActionButtonInicialKey(Context context){

		if(!Funciones_aux.NoHayConexion(context)){
			Logger.debugSR1_Basic("MOBILE_KEY ","tipo "+KE_TYPE);

			if(KE_TYPE.equals(KEY_SALTO)){

				boolean confirm_need_login=MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

				// When checkUserIsClientInComplex returns false, view 61 opens with parameters
				// naming the view to continue to: 232 here and 230 for Lockup.
				if(!confirm_need_login){
					TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
					parametros_tree.put(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING,String.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_MOBILE_KEY_OK));
					parametros_tree.put(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME,String.valueOf(232));
					Function_MobailKey.OpenViewFragmentParam(context, 61, parametros_tree);

				 }else{

					if(Utils.checkStr(Manager_Key_Salto.getTokenSalto(context))){
						Function_MobailKey.OpenViewFragment(context, 233);
					}else{
						Function_MobailKey.OpenViewFragment(context, 232);
					}

				}
				
			}else if(KE_TYPE.equals(KEY_KABA)){
				Function_MobailKey.OpenViewFragment(context, 232);
			}else if(KE_TYPE.equals(KEY_LOCKUP)){

				boolean confirm_need_login=MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

				if(!confirm_need_login){
					TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
					parametros_tree.put(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING,String.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_MOBILE_KEY_OK));
					parametros_tree.put(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME,String.valueOf(230));

					Function_MobailKey.OpenViewFragmentParam(context, 61, parametros_tree);

				}else{				
					// The Lockup list is reloaded before the token check. With no token,
					// CallLoginLockup runs in place of opening a view.
					Manager_Key_Lockup.CallReloadInfoList(context);

					if (Utils.checkStr(Manager_Key_Lockup.getTokenLockup(context))){
						Function_MobailKey.OpenViewFragment(context, 233);
					}else{
						Manager_Key_Lockup.CallLoginLockup(MenuManager.getMe(), null, false);
					}
				}
			}else{
				Logger.debugSR1_Full("KEY", "LA INFO DE LA LLAVE ES: " +"else: "  , "");
				Function_MobailKey.OpenViewFragment(context, 232);
			}


		}else{
			Utils.AlertaConnection();
		}



	}

	/**
	 * Overwrites the stored Salto token and phone and the Lockup token and node with empty
	 * strings; Kaba state is not touched. An exception stops any later clears.
	 */
	public static void DelInfoKeyLogout(Context context){

		try{
			Manager_Key_Salto.saveTokenSalto(context,"");
			Manager_Key_Salto.savePhoneSalto(context,"");
			Manager_Key_Lockup.saveTokenLockup(context,"");
			Manager_Key_Lockup.saveLockupNode(context,"");
		}catch (Exception e){}
	}

	/**
	 * Salto reloads without the view ids, and Lockup does nothing here.
	 */
	public static void ReloadInfoList(int id_listview_key,int id_view_no_key){
		Logger.debugSR1_Basic("MOBILE_KEY","ReloadInfoList "+KE_TYPE);

		if(KE_TYPE.equals(KEY_SALTO)){
			Manager_Key_Salto.CallReloadInfoList(MenuManager.getMe());		
		}else if(KE_TYPE.equals(KEY_KABA)) {
			Manager_Key_Kaba.synchronise(id_listview_key,id_view_no_key);		
		}else if(KE_TYPE.equals(KEY_LOCKUP)) {

		}

	}


	/**
	 * The toast shows only on the first sync, but the list is always hidden with INVISIBLE,
	 * keeping its layout space, and the no-key view shown. View lookup or cast failures are
	 * swallowed.
	 */
	public static void getTrySync(Context context,boolean is_first_synch,int id_listview_key,int id_view_no_key){

		if(is_first_synch){
			Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "DK_ERROR_SYNC_KEYS"),Toast.LENGTH_LONG).show();
		}
		try{
			((ListView) ((Activity) context).findViewById(id_listview_key)).setVisibility(View.INVISIBLE);
			((LinearLayout) ((Activity) context).findViewById(id_view_no_key)).setVisibility(View.VISIBLE);
		}catch (Exception e){}


	}



}
