/*
 * Tears down the session when the user leaves an establishment, and keeps small string flags in
 * SharedPreferences. back_exit_app stores the calling activity and two mode flags in static
 * fields. It then takes one of two routes. The gateway route snapshots the user data for the SDK,
 * wipes the user, chat and alert tables and the login entries, marks a hotel change, may relaunch
 * the selector app, and finishes the activity. Otherwise it hands a similar wipe to hilo_a_home on
 * a worker thread. The remaining getters and setters each read or write one key in a preferences
 * file named after a flag constant.
 */
package smart.resortuno.lib;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.util.List;

import smart.resortuno.Login;
import smart.resortuno.db.AlertasDbAdapter;
import smart.resortuno.db.ChatDbAdapter;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesExitApp {

	/**
	 * Activity used by back_pasarela_user, hilo_a_home and pintaCurrentContext, which take no
	 * context of their own. It is overwritten by each back_exit_app and back_pasarela call, so
	 * those helpers act on the latest caller.
	 */
	static FragmentActivity me;
	/**
	 * Copied from back_exit_app's viene argument. When true it picks the gateway route there, and
	 * it stops the relaunch inside hilo_a_home.
	 */
	static boolean viene_de_pasarela = false;
	/**
	 * When true, the exit launches the inicio activity of the package saved under "user".
	 */
	static boolean va_a_selector = false;
	/**
	 * The _YES constants are values written into the flags. Most constants below them name both
	 * the preferences file and the key.
	 */
	public static final String FLAG_REFRESCO_USER_YES = "FLAG_REFRESCO_USER_YES";
	public static final String FLAG_REFRESCO_USER_AND_HOTEL_YES = "FLAG_REFRESCO_USER_AND_HOTEL_YES";
	public static final String FLAG_BACKGROUND_APP_YES = "FLAG_BACKGROUND_APP_YES"; 
	public static final String FLAG_BACKGROUND_APP_FOCUS_YES = "FLAG_BACKGROUND_APP_FOCUS_YES";
	

	public static final String FLAG_SCHEDULED_POPUP_YES = "FLAG_SCHEDULED_POPUP_YES";
	public static final String FLAG_SCHEDULED_POPUP = "FLAG_SCHEDULED_POPUP";
	

	public static final String FLAG_REFRESCO_USER = "FLAG_REFRESCO_USER";
	public static final String FLAG_REFRESCO_USER_AND_HOTEL = "FLAG_REFRESCO_USER_AND_HOTEL";	
	public static final String FLAG_BACKGROUND_APP = "FLAG_BACKGROUND_APP"; 
	public static final String FLAG_BACKGROUND_APP_FOCUS = "FLAG_BACKGROUND_APP_FOCUS";	
	

	/**
	 * Names a separate preferences file that reuses the FLAG_BACKGROUND_APP and
	 * FLAG_BACKGROUND_APP_FOCUS keys, so the Stay flags never overwrite the plain background
	 * flags.
	 */
	public static final String FLAG_BACKGROUND_APP_STAY = "FLAG_BACKGROUND_APP_STAY";

	/**
	 * Entry point for leaving the current establishment. It must run before back_pasarela_user or
	 * hilo_a_home, because they read the static fields set here.
	 */
	public static void back_exit_app(FragmentActivity context, boolean viene, boolean va_a_selector_aux) {

		viene_de_pasarela = viene;
		va_a_selector = va_a_selector_aux;

		me = context;
		Log.d("pasarela", "back_exit_app "+viene_de_pasarela);

		// Clears the cached hotel string and the navigation history before either route runs.
		FuncionesNodes.setStringHotel(null);
		Almacen_Navegacion.Limpiar_Array();

		if (viene_de_pasarela) {
			Context context_aplication = context.getApplicationContext();
			// User data is read before back_pasarela_user wipes the tables and login entries, so
			// the SDK gets a snapshot taken before the wipe.
			String dataUserSDK = getUserDataSDK(context_aplication);
			back_pasarela_user();
			back_pasarela(context);
			// Each SDK notification has its own try, so a failure in the first still lets the
			// second run. Errors are dropped.
			try {
				Stay_SDK.getInstance().establishmentClosed(true,context_aplication);
			} catch  (Exception e) { }
			try {
				Stay_SDK.getInstance().establishmentClosedWithUserData(dataUserSDK,context_aplication);
			} catch  (Exception e) { }
		} else {

			// Non-gateway exit: the cleanup runs on a worker thread and this call returns at once.
			hilo_a_home();
		}

	}
	
	/**
	 * Empties the local user, chat and alert tables and the stored login entries. It uses the
	 * static me, so back_exit_app must have set it first.
	 */
	public static void back_pasarela_user() {

		Login.flag_offline = true;

		UsersDbAdapter db = new UsersDbAdapter(me);
		db.open();
		db.deleteAllUsers();
		db.close();

		ChatDbAdapter db2 = new ChatDbAdapter(me);
		db2.open();
		db2.deleteAllChats();
		db2.close();

		AlertasDbAdapter db3 = new AlertasDbAdapter(me);
		db3.open();
		db3.deleteAllAlerts();
		db3.close();

		// Stores null for the login result and validator entries and empties user_info_login, so
		// no saved login remains.
		Funciones_aux.insertaVariosElementosShared(me,
				"parametros_authentication_login", "return_login_user", null,
				0);
		Funciones_aux.insertaVariosElementosShared(me,
				"parametros_authentication_login", "validator_tipo1", null, 0);

		Funciones_aux.insertaElementoShared(me, "user_info_login", "");
		Log.d("PASARELA", "ELIMINANDO INFOOOOO");

	}
	
	/**
	 * Marks a hotel change, records "fuera" as the current context and clears navigation. It may
	 * relaunch the selector app and always finishes the activity.
	 */
	public static void back_pasarela(FragmentActivity context) {
		
		Log.d("PASARELA", "back_pasarela");
		
		Login.flag_offline = true;
		CacheMemoryCache.recycleImageBitmaps();
		
		// Mode 4 is Context.MODE_MULTI_PROCESS. The three values flag a hotel change and reset the
		// last hotel to "0". commit writes synchronously, so the values are stored before the
		// activity finishes.
		SharedPreferences preferences_cambio = context.getSharedPreferences(
				Login.ULTIMO_HOTEL_SHARE, 4);
		SharedPreferences.Editor editor_cambio = preferences_cambio.edit();
		editor_cambio.putInt("needtoupdate_cambio_complex", 1);
		editor_cambio.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
		editor_cambio.putString(Login.ULTIMO_HOTEL_SHARE, "0");
		editor_cambio.commit();

		// me is reassigned here because pintaCurrentContext writes through it.
		me = context;
		pintaCurrentContext("fuera");
		
		
		limpia_fragmentos();

		Log.d("posiciones", "back pasarela, hace finish de me");
		
		
		// The selector app is relaunched only in a selector build, and only when a selector return
		// was requested or the selector is closing.
		if (Utils.isSelectorApp(context)) {

			Logger.debugSR1_Basic("APERTURA_PARAMS", "backpasarela va_a_selector "+va_a_selector);

			if (va_a_selector || Utils.isSelectorAppClosingSelector(context)) {
				try {

					boolean actividad_principal_dead = false;
					// This value is only logged; the launch below does not depend on it.
					actividad_principal_dead = UtilsNavegacion.currentActivityPrincipalStayFreeIsDead(context);
					Logger.debugSR1_Basic("APERTURA_PARAMS", "actividad_principal_dead  " + actividad_principal_dead);

					SharedPreferences datos = me.getSharedPreferences("user", 4);
					String package_app = datos.getString("package_app", "");

					Intent intent = new Intent(Intent.ACTION_MAIN);
					// Starts <package_app>.inicio. NEW_TASK with CLEAR_TASK and CLEAR_TOP replaces
					// the whole task, so no old screen stays on the back stack. A missing activity
					// is only logged.
					intent.setComponent(new ComponentName(package_app,package_app + ".inicio"));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					me.startActivity(intent);

				} catch (ActivityNotFoundException e) {
					e.printStackTrace();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
		
	
		// Runs on every path, whether or not the selector was launched.
		me.finish();

	}

	
	/**
	 * Devuelve los datos del usuario conectado 
	 * si no hay ninguno conectado, se devuelve "" 
	 */
	public static String getUserDataSDK(Context context) {
		// Stays "" when the user is not a client of the complex, and any exception also returns
		// "". Otherwise it holds a JSON object with the keys id, completeName, room, checkIn,
		// checkOut and idExternal.
		String dataUser="";
		
		try {
			boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			if(isUser){
				// 1) Recuperamos vaiables con los datos
				// COMPLETENAME
				String completeName = MenuManager.user_info.getname();
			
				// ROOM
				String room = "";
				int idHotel = Funciones_Utilidades.getEstablishmentId();
				// 0 and -1 are treated as no id, so the current establishment is read from storage
				// instead. For example, -1 with a stored id of 12 gives idHotel 12.
				if(idHotel==0 || idHotel==-1){
					idHotel = Funciones.getEstablecimientoActual(context);
				}
				User_Establishments usuario_est = Funciones_Utilidades.getInfoUserEstablisment(
						FuncionesUserSync.node_user_sync.toString(), idHotel);
				// room stays "" when the user has no record or no room for this establishment.
				if(usuario_est!=null && usuario_est.getUser_Room() != null){
					room = usuario_est.getUser_Room();
				}
				
				// EXTERNALREFERENCE
				String externalreference = "";
				// Has its own try, so an unparsable external id or a failed lookup only leaves
				// idExternal as "" and keeps the rest of the payload.
				try {
					int external_id_app = Integer.parseInt(Funciones.getExternalId(context));
					Logger.debugSR1_Basic("STAY_SDK", "externalSystem "+external_id_app);
					externalreference = MenuManager.getEstblecimiento().getExternalIdFromExternalSystem(external_id_app);
					Logger.debugSR1_Basic("STAY_SDK", "idExternalreference "+externalreference);
				}catch (Exception e) {
				e.printStackTrace();
				externalreference = "";
				Logger.debugSR1_Basic("STAY_SDK", "idExternal ERR");

				}

				// CHECKIN/CHECKOUT
				String checkout  = UtilsDates.getDateFormatDayMonthYearByDate(MenuManager.user_info.getUser_checkout(idHotel));
				// Check-in and check-out are looked up per establishment and formatted
				// day-month-year.
				String checkin  = UtilsDates.getDateFormatDayMonthYearByDate(MenuManager.user_info.getUser_checkin(idHotel));
				
				// 2) Creamos el OJBECT
				JSONObject json = new JSONObject();
				// The id is stored as a string, not a number.
				json.put("id", String.valueOf(idHotel));
				json.put("completeName",completeName);
				json.put("room",room);
				json.put("checkIn",checkin);
				json.put("checkOut",checkout);
				json.put("idExternal",externalreference);
				dataUser= json.toString();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		
		return dataUser;
	}

	public static void limpia_fragmentos() {
		Almacen_Navegacion.Limpiar_Array();
	}

	/**
	 * Clears the login entries and flags a hotel change like back_pasarela, but takes an explicit
	 * context. It leaves ULTIMO_HOTEL_SHARE untouched and finishes nothing.
	 */
	public static void salir_desde_main_pasarela(Context context) {

		Funciones_aux.insertaVariosElementosShared(context,
				"parametros_authentication_login", "return_login_user", null,
				0);
		Funciones_aux.insertaVariosElementosShared(context,
				"parametros_authentication_login", "validator_tipo1", null, 0);

		Funciones_aux.insertaElementoShared(context, "user_info_login", "");

		SharedPreferences preferences_cambio = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, 4);
		SharedPreferences.Editor editor_cambio = preferences_cambio.edit();
		editor_cambio.putInt("needtoupdate_cambio_complex", 1);
		editor_cambio.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
		editor_cambio.commit();

	}

	/**
	 * Runs the non-gateway cleanup off the calling thread. Callers get no signal when it ends.
	 */
	public static void hilo_a_home() {

		Thread thread = new Thread() {
			private Handler handler = new Handler();

			@Override
			public void run() {
				
				Logger.debugSR1_Full("THUMB_IMAGE", "BORRAR CACHE AL SALIR", "");
				
				
				// Bitmap recycling errors are ignored so the rest of the wipe still runs.
				try{
					CacheMemoryCache.recycleImageBitmaps();
				}catch (Exception e) {
				}
				
				
				

				// Resets client_already_yes_no to "0" before the user table is emptied.
				Funciones_aux.insertaElementoShared(me,
						"client_already_yes_no", "0");

				Login.flag_offline = true;
				
				UsersDbAdapter db = new UsersDbAdapter(me);
				db.open();
				db.deleteAllUsers();
				db.close();

				SharedPreferences preferences_cambio = me.getSharedPreferences(
						Login.ULTIMO_HOTEL_SHARE, 4);
				SharedPreferences.Editor editor_cambio = preferences_cambio.edit();
				editor_cambio.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
				editor_cambio.commit();

				//Obtenemos el package_app de donde estábamos

				SharedPreferences datos = me.getSharedPreferences("user", 4);
				// package_app is read here and later used as the relaunch target.
				String package_app = datos.getString("package_app", "");
				SharedPreferences notificaciones_push = me.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, 4);
				datos.edit();
				SharedPreferences.Editor editor_ultimo_hotel = notificaciones_push.edit();

				// Same hotel reset as back_pasarela: the last hotel becomes "0" and
				// needtoupdate_cambio_complex becomes 1.
				editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_SHARE, "0");
				editor_ultimo_hotel.putInt("needtoupdate_cambio_complex", 1);
				editor_ultimo_hotel.commit();

				Funciones_aux.insertaVariosElementosShared(me,
						"parametros_authentication_login", "return_login_user",
						null, 0);
				Funciones_aux.insertaVariosElementosShared(me,
						"parametros_authentication_login", "validator_tipo1",
						null, 0);

				ChatDbAdapter db2 = new ChatDbAdapter(me);
				db2.open();
				db2.deleteAllChats();
				db2.close();

				Funciones_aux.insertaElementoShared(me, "user_info_login", "");

				// Records "enresorts" as the current context, where the gateway route records
				// "fuera".
				pintaCurrentContext("enresorts");

				AlertasDbAdapter db3 = new AlertasDbAdapter(me);
				db3.open();
				db3.deleteAllAlerts();
				db3.close();

				

				System.gc();
				limpia_fragmentos();

				// Si no viene de SDK entra, si viene del SDK lo ignora y se sale
				if (!viene_de_pasarela) {

					try {

						// Without va_a_selector, the thread only cleans up and leaves the activity
						// open.
						if (va_a_selector) {

							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.setComponent(new ComponentName(package_app,package_app + ".inicio"));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							me.startActivity(intent);

							// finish runs on the worker thread after the new task starts. An
							// ActivityNotFoundException skips it.
							me.finish();
						}
					} catch (ActivityNotFoundException e) {

						e.printStackTrace();
					}
				}

			}
		};

		thread.start();

	}

	/**
	 * Writes the label into the currentContext file through the static me, so me must be set
	 * before this runs.
	 */
	public static void pintaCurrentContext(String cadena) {
		Logger.debugSR1_Full("PUSH", "EXIT************************************************pintaCurrentContext: "
						+ " cadena: " + cadena, "");
		SharedPreferences sharedPreferences_pintaCurrentContext = me.getSharedPreferences("currentContext", 4);
		SharedPreferences.Editor editor = sharedPreferences_pintaCurrentContext.edit();
		editor.putString("currentContext", cadena);
		editor.commit();
	}

	/**
	 * Compares the base package of the first app task with this app's package. Below API 21 the
	 * name stays empty and cannot match, so the result is false. getRunningTasks is called, and
	 * its first entry read, on every API level.
	 */
	@TargetApi(21)
	public static boolean isAppRunning(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am
				.getRunningTasks(Integer.MAX_VALUE);
		String paquetenew = "";

		if (Build.VERSION.SDK_INT >= 21) {
			List<ActivityManager.AppTask> tasks2 = am.getAppTasks();
			ActivityManager.AppTask x = tasks2.get(0);

			paquetenew = x.getTaskInfo().baseIntent.getComponent()
					.getPackageName().toString();

		}

		ComponentName componentInfo = tasks.get(0).topActivity;

		String paquete = componentInfo.getPackageName().toString();

		if (paquetenew.equalsIgnoreCase(context.getPackageName().toString())) {

			return true;
		} else {

			return false;
		}

	}

	/**
	 * Scans the running processes for one whose name equals the top package/class from
	 * Utils.getPackageClassTop. It stops at the first match and returns false when none matches.
	 */
	public static boolean isrunnin(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
		String clase_actual = "";
		boolean si_esta = false;
		clase_actual = Utils.getPackageClassTop(context);
		for (int i = 0; i < apps.size(); i++) {
			Log.i("apps abiertas", i + " " + apps.get(i));
			if (apps.get(i).processName.equals(clase_actual)) {
				si_esta = true;
				break;
			}
		}

		if (si_esta) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Comprueba si la app se puso
	 * en fonroud o background.
	 */
	public static boolean getAppBackground(Context context) {

		// Returns false when there is no MenuManager or the call throws.
		// getAppBackgroundMenuManager is identical except that it falls back to true.
		try {
			if (MenuManager.getMe() != null) {
				return MenuManager.getGoToBackground(context);
			}

		} catch (Exception e) {
		}

		return false;

	}

	/**
	 * Comprueba si la app se puso en fonroud o background.
	 * Si no hay MenuManager, devuelve "true".
	 */
	public static boolean getAppBackgroundMenuManager(Context context) {

		try {
			if (MenuManager.getMe() != null) {
				return MenuManager.getGoToBackground(context);
			}
		} catch (Exception e) {
		}

		return true;

	}

	/**
	 * Comprueba si la app se puso en fonroud o background
	 * segun el flag guardado; ante un error devuelve "true".
	 */
	public static boolean getAppBackgroundStay(Context context) {

		// Starts at true, so a read error counts as background. Any stored value other than
		// FLAG_BACKGROUND_APP_YES, including the "" default, gives false.
		boolean background = true;
		try {
			if (!getFlagBackgroundStay(context).equals(FLAG_BACKGROUND_APP_YES)) {
				background = false;
			}
		} catch (Exception e) {

		}

		return background;

	}

	/**
	 * Siempre devuelve "true", es decir se interpreta que la pantalla esta
	 * en fonroud.
	 */
	public static boolean getAppForeground(Context context) {

		return true;
	}

	public static void setFlagRefresco(Context context, String valor) {

		// Each refresh flag lives in its own file named after its key. The getter returns "" until
		// a value is set.
		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_REFRESCO_USER, 4);
		SharedPreferences.Editor editor = shared_refresco.edit();
		editor.putString(FLAG_REFRESCO_USER, valor);
		editor.commit();

	}

	public static String getFlagRefresco(Context context) {

		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_REFRESCO_USER, 4);
		return shared_refresco.getString(FLAG_REFRESCO_USER, "");

	}

	public static void setFlagRefrescoHotelUser(Context context, String valor) {
		
		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_REFRESCO_USER_AND_HOTEL, 4);
		SharedPreferences.Editor editor = shared_refresco.edit();
		editor.putString(FLAG_REFRESCO_USER_AND_HOTEL, valor);
		editor.commit();

	}

	public static String getFlagRefrescoHotelUser(Context context) {

		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_REFRESCO_USER_AND_HOTEL, 4);
		return shared_refresco.getString(FLAG_REFRESCO_USER_AND_HOTEL, "");

	}

	public static void setFlagBackground(Context context, String valor) {

		Logger.debugSR1_Full("PUSH", "EL VALOR setFlagBackground ES: " + valor , "");
		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_BACKGROUND_APP, 4);
		SharedPreferences.Editor editor = shared_refresco.edit();
		editor.putString(FLAG_BACKGROUND_APP, valor);
		editor.commit();

	}

	public static void setFlagBackgroundFocus(Context context, String valor_focus) {

		// Focus is a second key in the FLAG_BACKGROUND_APP file; getFlagBackgroundFocus reads it
		// back from there.
		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_BACKGROUND_APP, 4);
		SharedPreferences.Editor editor = shared_refresco.edit();
		editor.putString(FLAG_BACKGROUND_APP_FOCUS, valor_focus);
		editor.commit();

	}

	public static void setFlagBackgroundStay(Context context, String valor) {

		Logger.debugSR1_Full("PUSH", "EL VALOR setFlagBackground ES: " + valor , "");
		// Written under the FLAG_BACKGROUND_APP key but in the Stay file, where
		// getFlagBackgroundStay and getAppBackgroundStay read it.
		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, 4);
		SharedPreferences.Editor editor = shared_refresco.edit();
		editor.putString(FLAG_BACKGROUND_APP, valor);
		editor.commit();

	}

	public static void setFlagBackgroundFocusStay(Context context, String valor_focus) {

		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, 4);
		SharedPreferences.Editor editor = shared_refresco.edit();
		editor.putString(FLAG_BACKGROUND_APP_FOCUS, valor_focus);
		editor.commit();

	}

	public static String getFlagBackgroundStay(Context context) {

		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, 4);
		return shared_refresco.getString(FLAG_BACKGROUND_APP, "");

	}

	public static String getFlagBackground(Context context) {

		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_BACKGROUND_APP, 4);
		return shared_refresco.getString(FLAG_BACKGROUND_APP, "");

	}

	public static String getFlagBackgroundFocus(Context context) {

		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_BACKGROUND_APP, 4);
		return shared_refresco.getString(FLAG_BACKGROUND_APP_FOCUS, "");

	}
	
	

	public static void setPopupScheduled(Context context, String valor) {

		// The popup flag has its own file and key; getPopupScheduled returns "" until a value is
		// set.
		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_SCHEDULED_POPUP, 4);
		SharedPreferences.Editor editor = shared_refresco.edit();
		editor.putString(FLAG_SCHEDULED_POPUP, valor);
		editor.commit();

	}

	public static String getPopupScheduled(Context context) {

		SharedPreferences shared_refresco = context.getSharedPreferences(FLAG_SCHEDULED_POPUP, 4);
		return shared_refresco.getString(FLAG_SCHEDULED_POPUP, "");

	}
}
