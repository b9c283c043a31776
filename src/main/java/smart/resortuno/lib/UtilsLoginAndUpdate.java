/*
 * Runs a guest login and refresh. It stores the entered credentials in shared preferences, starts
 * the calls through UtilsLogin.iniLlamadas, and shows a loading alert through an AsyncTask that
 * waits in the background and then reacts to the outcome. State is shared through static fields:
 * loginUpdateFunction fills them, response handlers such as LoadUpdateInfoUser set
 * hubo_exito_login and remove "HILO_LOGIN" from UtilsLogin.arrlist_hilos_background, and
 * ProgressWaitDialog reads them. The order matters, because the dialog's constructor reads
 * viene_de_login_interno, nodePrecargaGeneral and fmGeneral, so they must be set first. Helper
 * threads launch the user-sync and complex requests, and small JSON helpers read the success, data
 * and errors fields of a response.
 */
package smart.resortuno.lib;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Every member is static, so only one login can be tracked at a time; a second call to
 * loginUpdateFunction overwrites the state of the first.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UtilsLoginAndUpdate {
	
	public static final int LOGIN_INI=-1;
	public static final int LOGIN_OK=0;
	public static final int LOGIN_ERR=1;
	public static final int LOGIN_REQUIERE_OTHER_CALL_PMS=2;
	/**
	 * Login outcome shared across threads; LoadUpdateInfoUser writes it, and onPostExecute reads
	 * it and puts it back to LOGIN_INI after an internal login.
	 */
	public static int hubo_exito_login=LOGIN_INI;
	/**
	 * Preload node used to look up texts when the login comes from outside the menu, where
	 * Obtener_String_Key is not used.
	 */
	static JsonNode nodePrecargaGeneral;
	static FragmentManager fmGeneral;
	static String name_establishmentGeneral;
	/**
	 * True only when both the user name and the room password passed Utils.checkStr; onPostExecute
	 * shows result toasts only in that case.
	 */
	static boolean hace_login=false;
	/**
	 * Navigation target read by onPostExecute once the calls finish; the values 0, 69, 232, 976
	 * and 978 each pick a different branch there.
	 */
	static int fragmentoDestino=0;
	/**
	 * Chooses between the menu's own fragment manager and texts (true) and fmGeneral with the
	 * preload node (false).
	 */
	static boolean viene_de_login_interno=true;
	
	
	/**
	 * Resets the outcome, records the shared state, saves credentials only when both name and
	 * password are non-empty, then starts the calls and only after that creates the wait dialog.
	 * When either field fails checkStr, nothing is written and hace_login stays false, but the
	 * calls still start.
	 */
	public static void loginUpdateFunction(NetworkInterface net_interface, Context context, String name_user_param, String room_pass,String checkin_param, 
			String checkout_param, int fragmentoOrigen, int fragmentoDestino_aux,Establishment establishment,boolean boolean_hace_complex,String name_complex,
			JsonNode nodoPrecarga,FragmentManager fm,boolean viene_de_login_interno_aux,String autologin_pass)
	{
        
		int id_complex =establishment.getid_Establishment();
		fragmentoDestino=fragmentoDestino_aux;
		String tipologinhotel=String.valueOf(establishment.getlogin_type());

		hubo_exito_login=LOGIN_INI;	
		Log.i("ts marca", "inicio llamadas login");
		// Long.parseLong throws NumberFormatException if the stored last-update value is not
		// numeric, which would abort the login before any call starts.
		long lastupdate=Long.parseLong(Funciones.getLastUpdate(context));
		Log.i("ts marca", "ts establishment actual "+lastupdate);
		hace_login=false;
		boolean hace_hotel=boolean_hace_complex;
		viene_de_login_interno=viene_de_login_interno_aux;
		nodePrecargaGeneral=nodoPrecarga;
		fmGeneral=fm;		
		name_establishmentGeneral=name_complex;
		
		Logger.debugSR1_Full("AUTHENTICATOR", "PMS_TYPE (UtilsLoginAndUpdate): "+establishment.getlogin_type(), "");
		
		// 3: login against the PMS
		if (establishment.getlogin_type()==3)
		{
			Logger.debugSR1_Full("AUTHENTICATOR", "establishment.getlogin_type()== UtilsLogin.TYPE_LOGIN_PMS", "");
			if ((Utils.checkStr( name_user_param)) &&  (Utils.checkStr( room_pass)))
			{	
				Logger.debugSR1_Full("AUTHENTICATOR", "Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)", "");
				hace_login=true;
				Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","type_authentication_login", tipologinhotel,Context.MODE_PRIVATE);
				Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login", "authentication_room_pass", room_pass,Context.MODE_PRIVATE);
			}
			else Logger.debugSR1_Full("AUTHENTICATOR", "hacelogin=false", "");
		}	
		else
		{
			Logger.debugSR1_Full("AUTHENTICATOR", "NO PMS", "");
			 if ((Utils.checkStr( name_user_param)) &&  (Utils.checkStr( room_pass)))
			{
				hace_login=true;
				Logger.debugSR1_Full("AUTHENTICATOR", "Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)", "");
				Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","type_authentication_login", tipologinhotel,Context.MODE_PRIVATE);
				Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_name", name_user_param, Context.MODE_PRIVATE);
				Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_room_pass", room_pass,Context.MODE_PRIVATE);
				
				Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login","authentication_autologin_password", autologin_pass, Context.MODE_PRIVATE);	
			}
		}
		
		Logger.debugSR1_Full("AUTHENTICATOR", "params a inillamadas: "+id_complex+" - "+hace_hotel+" - "+hace_login+" - "+checkin_param+" - "+checkout_param+" typelogin: "+String.valueOf(establishment.getlogin_type()), "");
		// The establishment's own lastUpdate is passed here, not the stored value parsed above.
		UtilsLogin.iniLlamadas( net_interface,  context,  id_complex,  1,  name_user_param,  room_pass,  hace_hotel,  hace_login, checkin_param,checkout_param,String.valueOf(establishment.getlogin_type()),establishment.getlastUpdate(),false,autologin_pass);
		
		// External logins take the wait text from the preload node, and internal ones from the
		// normal string lookup.
		if (!viene_de_login_interno){
			
			new ProgressWaitDialog(true,name_complex, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "PLEASE_WAIT",nodoPrecarga),context,establishment.getlogin_type()).execute();
		}
		else {
			new ProgressWaitDialog(true,name_complex, Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_WAIT"),context,establishment.getlogin_type()).execute();
		}		
		
	
	}
	
	
	/**
	 * Only the content is used; id_complex and tipo_socket are ignored.
	 */
	public static void respuestaGetComplex(Context context, String content, int id_complex, int tipo_socket)
	{
		FuncionesNodes.getHotelNodeAux(context,content);
	}
	

	public static void checkeaModificaServicios() {

		
		
	}

	/**
	 * Any exception, such as text that is not JSON, a missing key or a non-boolean value, yields
	 * false. For example, {"success":true} gives true.
	 */
	public static boolean getSuccess(String content) {
		
		boolean success=false;
		try{
		
			success=new JSONObject(content).getBoolean("success");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return success;
		
	}
	/**
	 * Returns true when "data" exists and its text is non-empty. For example, {"data":""} gives
	 * false, while an object value gives true because getString returns its JSON text.
	 */
	public static boolean getData(String content) {
		
		boolean data=false;
		String data_content;
		try
		{
			data_content=new JSONObject(content).getString("data");
			if((data_content!=null)&&(data_content.length()>0))
		
			{
				data=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data;
		
	}
	/**
	 * The "data" text must itself parse as a JSON object whose "reason" is exactly
	 * "request.guestname". Every failure returns false without logging.
	 */
	public static boolean getReason_Guestname(String content) {
		
		boolean reason=false;
		String data_content;
		String data_reason;
		try
		{
			data_content=new JSONObject(content).getString("data");
			data_reason=new JSONObject(data_content).getString("reason");
			if((data_reason!=null)&&(data_reason.length()>0)&&(data_reason.equals("request.guestname")))
		
			{
				reason=true;
			}
		} catch (Exception e) {
		}
		
		return reason;
		
	}

	/**
	 * First reads "errors" as an array and returns its first entry, otherwise falls back to the
	 * raw string, otherwise returns "". For example, {"errors":["Bad pass"]} gives "Bad pass", and
	 * {"errors":"Bad"} fails the array parse and gives "Bad". An empty array makes getString(0)
	 * throw, so the fallback returns "[]".
	 */
	public static String getError(String content) {
		
		String cadena="";
		JSONObject jsoncont;
		JSONArray jsonarray;
		try{
			jsoncont=new JSONObject(content);
			try{
				jsonarray=new JSONArray(jsoncont.getString("errors"));
				cadena=jsonarray.getString(0);
			}
			catch (Exception e1){
				
				try{
					
					cadena=jsoncont.getString("errors");
				}
				catch (Exception e) {
					
					
				}				
			}
			
		} catch (JSONException e) {
		
			e.printStackTrace();
		}
		return cadena;
	}
	

	
	/**
	 * The network call runs on a new thread. "HILO_USERSYNC" is added to the shared background
	 * list before the request so it is tracked while running. Without a connection, no request is
	 * made and the important-connection-error flag is raised instead.
	 */
	public static void llamadaGetUserSyncFragmentLogin(final Context me, final NetworkInterface frag,final int id_complex_actual, final User_Info user_info,final String lastUpdate) {
		
		Thread loginThread = new Thread ()
		{
	         public void run ()
	         {    
	        	
	     			if(!Funciones_aux.NoHayConexion(me)){
						UtilsLogin.arrlist_hilos_background.add("HILO_USERSYNC");
						WebServices webservice = new WebServices(me, frag,String.valueOf(id_complex_actual),1);			
						webservice.getInfoUser(lastUpdate, user_info.getdeviceKey()); 
						
					}
					else{// si no hay conexion
						 
						UtilsLogin.error_conexion_importante=true;
					}	
	         }		
			};
			loginThread.start();	
	}
	
	/**
	 * The synchronized modifier only covers creating and starting the thread, not the request
	 * itself.
	 */
	public synchronized static void llamadaGetUserSync(final Context me, final NetworkInterface frag,final int id_complex_actual, final User_Info user_info,final String lastUpdate,final boolean updating_menu_lateral) {
		
		Thread loginThread = new Thread ()
		{
	         public void run ()
	         {    
	        	
	     			if(!Funciones_aux.NoHayConexion(me)){
						WebServices webservice = new WebServices(me, frag,String.valueOf(id_complex_actual),1);			
						webservice.getInfoUser(lastUpdate, user_info.getdeviceKey()); 
						
					}
					else{// si no hay conexion
						
						// When refreshing the side menu with no connection, the "HILO_USERSYNC"
						// entry is removed from the menu update list, since no request will ever
						// finish and clear it.
						if(updating_menu_lateral)
						{
							try {
								Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
							} catch (Exception e) {
								
								e.printStackTrace();
							}
						}
					}	
	         }		
			};
			loginThread.start();	
	}

	
	/**
	 * Same pattern as the user-sync launcher. With no connection, the "HILO_HOTEL" entry is always
	 * removed from the menu update list.
	 */
	public static void llamadaGetComplex(final Context me, final NetworkInterface frag,final int id_complex_actual, final User_Info user_info,final String lastUpdate) {
		
		Thread loginThread = new Thread ()
		{
	         public void run ()
	         {    
	        	
	     			if(!Funciones_aux.NoHayConexion(me)){
						WebServices webservice = new WebServices(me, frag,String.valueOf(id_complex_actual),1);			
						webservice.getComplex(lastUpdate); 
						
					}
					else{// si no hay conexion
						
						try {
							Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
						} catch (Exception e) {
							
							e.printStackTrace();
						}
					}	
	         }		
			};
			loginThread.start();	
	}
	/**
	 * Both handlers delegate to the same node update and differ only in the congress flag, false
	 * here and true in respuestaUserSyncCongress.
	 */
	public static boolean respuestaUserSync(Context context, String content, int id_complex, int tipo_socket,boolean from_fragment_login,boolean from_fragment_user_descon)
	{
		Logger.debugSR1_Full("ERROR_USER_SYNC", "EL respuestaUserSync respuestaUserSync respuestaUserSync content recibido", "");
		return FuncionesUserSync.setUpdateUserSyncNode(context, content,from_fragment_login,from_fragment_user_descon,false,id_complex);
	}
	public static boolean respuestaUserSyncCongress(Context context, String content, int id_complex, int tipo_socket,boolean from_fragment_login,boolean from_fragment_user_descon)
	{
		Logger.debugSR1_Full("ERROR_USER_SYNC", "EL respuestaUserSync respuestaUserSync respuestaUserSync content recibido", "");
		return FuncionesUserSync.setUpdateUserSyncNode(context, content,from_fragment_login,from_fragment_user_descon,true,id_complex);
	}
	 
	/**
	 * Handles the login response. It rejects it early on failure; otherwise it stores the user,
	 * updates the menu when one exists, chains the user-sync and complex requests, and always
	 * clears "HILO_LOGIN" so the waiting dialog can continue.
	 */
	public static void LoadUpdateInfoUser(Context context, String content, int id_complex,NetworkInterface net)
	{	
		Logger.debugSR1_Full("AUTHENTICATOR", "PASO 1", "");
		
		try
		{
			// A failure already recorded as 1 (LOGIN_ERR) or a response without success:true marks
			// the login as failed and stops. Nothing after this line runs in that case.
			if ((UtilsLoginAndUpdate.hubo_exito_login==1)||(!UtilsLoginAndUpdate.getSuccess(content)))
			{
				UtilsLoginAndUpdate.hubo_exito_login=1;
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
				return;
			}
		}
		catch(Exception e){}

		Logger.debugSR1_Full("AUTHENTICATOR", "PASO 2", "");

		Gestion_Eventos.sendEventFirebaseLogin(context, "village login");

		// The response is first written into the user node, and the User_Info is then read back
		// from that stored state.
		FuncionesNodes.getUserInfoNode(context,content);
		
		User_Info user_info=Funciones_Utilidades.Obtener_Info_User(context);
		
		try
		{
			// If meteCredenciales returns null, toString throws; the exception is caught, and the
			// user keeps its previous credentials.
			String metecred=UtilsLogin.meteCredenciales( context,  id_complex,  user_info).toString();
			if(metecred!=null)
			{
				user_info.setUserCredentials(metecred);
			}
		}
		catch(Exception e){e.printStackTrace();}
		String userinfoStr=user_info.getjson_user_original();
		Log.d("PRUEBA_JSON", "user al recibir de autologin");
		Logger.debugSR1_Full("ERROR_USER_SYNC", "EL respuestaUserSync userinfoStr recibido", "");

		FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
		
		// Without an active MenuManager there is no UI to refresh, so the login is only marked OK.
		if(MenuManager.getMe()==null)
		{
			UtilsLoginAndUpdate.hubo_exito_login=UtilsLoginAndUpdate.LOGIN_OK;
			UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
		}
		else
		{
			try
			{
				Test.pintaUserInfo(user_info, MenuManager.getMe());
				MenuManager.setUserInfoMenuManager(user_info);
			
				if(TemplateType.esMenuLateral())Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
				
				int photo_anterior=(MenuManager.user_info.getphoto());
				
				UtilsPhotoUserFb.checkPintaPhotoRecibida(net, context,photo_anterior,user_info.getphoto());
				
				// Reached only if the menu updates above did not throw; an exception earlier
				// leaves hubo_exito_login unchanged.
				UtilsLoginAndUpdate.hubo_exito_login=UtilsLoginAndUpdate.LOGIN_OK;
				Logger.debugSR1_Full("AUTHENTICATOR", "UtilsLoginAndUpdate.hubo_exito_login "+UtilsLoginAndUpdate.hubo_exito_login, "");

				if(!Funciones_aux.NoHayConexion(context))
				{
					// User sync is always requested with "0" as its last-update value.
					String ts_actual="0";// siempre lo hacemos con 0
					Log.i("testin app4","llama usersyncdata en login con ts "+ts_actual);
					UtilsLoginAndUpdate.llamadaGetUserSyncFragmentLogin(context,net,id_complex,user_info,ts_actual);
					
					String ts_actual_complex=MenuManager.establishment.getlastUpdate();
					// An empty establishment timestamp falls back to the one in the stored node.
					// If the result is still empty or "0", getComplex is skipped; for example, ""
					// leads to the fallback, and a fallback of "0" means no call.
					if(!Utils.checkStr(ts_actual_complex))ts_actual_complex=String.valueOf(FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node,context));
					Log.i("testin app4","llama getcomplex en login con ts "+ts_actual_complex);
				
					if((Utils.checkStr(ts_actual_complex))&&(!ts_actual_complex.equals("0")))
					{
						UtilsLoginAndUpdate.llamadaGetComplex(context,net,id_complex,user_info,ts_actual_complex);
					}
				}
				else// no recibo el user_syncdata
						UtilsLogin.error_conexion_importante=true;
			}
			catch(Exception e){}
			
			// Runs after the try block, so the marker is removed even when a menu update throws.
			UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
		}
		
		try
		{
			Gestion_Eventos.SendIdentity(context);		
		}
		catch(Exception e){}	
			
	}
	
	/**
	 * Loading alert tied to the login calls. The constructor shows the alert at once,
	 * doInBackground blocks until UtilsLogin.esperaHilos returns, and onPostExecute shows the
	 * result, navigates and dismisses the alert.
	 */
	public static class ProgressWaitDialog extends AsyncTask<String, Void, Boolean> {
		
		
		boolean progressDialog;
		Context cont;
		int type_login;
		AlertSR1 dialog_loading;

		
	    /**
	     * The alert is shown from the constructor, on the caller's thread. Any exception is
	     * swallowed and leaves dialog_loading null, which is why dismiss is wrapped in its own try
	     * later.
	     */
	    public ProgressWaitDialog( boolean progressDialog, String title, String progressDialogText,Context cont,int type_login) {
	       
	        //Intentamos cargar el dialog
	    	this.cont=cont;
	    	this.type_login=type_login;
	    	this.progressDialog = progressDialog;    
	        try{
	            if(progressDialog){
	            	
	            	// Internal logins attach the alert to MenuManager's activity and fragment
	            	// manager; external ones use cont and fmGeneral with the preload text.
	            	if (viene_de_login_interno)
	            	{
	            		Logger.debugSR1_Full("AUTHENTICATOR","ProgressWaitDialog viene_de_login_interno ;", "");
	            		dialog_loading=new AlertSR1();
	            		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
	            		dialog_loading.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,  "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOADING"), 0, 16,parametros_tree);
	            		dialog_loading.show(MenuManager.getMeFragmentManager(), "alert_dialog");	
	            	}
	            	
	            	else 
	            	{
	            		Logger.debugSR1_Full("AUTHENTICATOR","ProgressWaitDialog EXTERNO ;", "");
	            		dialog_loading=new AlertSR1();
	            		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
	            		dialog_loading.init(cont, ManagerInterno.TIPO_POUP_TOAST_GENERIC,  "", Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOADING",nodePrecargaGeneral), 0, 17,parametros_tree);
	            		dialog_loading.show(fmGeneral, "alert_dialog");	
	            		
	            	}
	                	               	
	            }
	        }catch(Exception ex){}
	    }
	    
	    
	
	    @Override
	    protected void onPreExecute() {
	    	
	    	
	    }//fin del onPreExecute	 
	

	    
	    /**
	     * Toasts, navigation and the reset of hubo_exito_login happen only for internal logins.
	     * External logins only get the alert dismissed.
	     */
	    @Override
		protected void onPostExecute(Boolean success) {
	    	Logger.debugSR1_Full("AUTHENTICATOR","ENTRANDO EN POST DIALOG", "");
	    	Logger.debugSR1_Full("AUTHENTICATOR","ENTRANDO EN POST DIALOG "+viene_de_login_interno+" "+hace_login+" "+hace_login+" "+hubo_exito_login+" "+type_login, "");
	    	try
	    	{
	    		if(viene_de_login_interno)
		    	{
		    	
					// A connection error takes priority: only the NO_CONNECTION toast is shown,
					// and no navigation follows.
					if(UtilsLogin.checkErrorConexion())
					{
						if (viene_de_login_interno) FuncionesUtils.createToast(cont, MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
						else FuncionesUtils.createToast(cont,fmGeneral,name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOGIN_WRONG",nodePrecargaGeneral));
					}
					else 
					{
						if(hace_login)
						{
							
							// On success, a token request through Funciones_Respoke_Intermedias
							// follows the toast.
							if(UtilsLoginAndUpdate.hubo_exito_login==UtilsLoginAndUpdate.LOGIN_OK)
							{
								if (viene_de_login_interno) 
								{
									FuncionesUtils.createToast2secs(cont, MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_OK"));
									Funciones_Respoke_Intermedias.GetToken();
								}
								else FuncionesUtils.createToast2secs(cont,fmGeneral,name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOGIN_OK",nodePrecargaGeneral));
							}
							else if(UtilsLoginAndUpdate.hubo_exito_login==UtilsLoginAndUpdate.LOGIN_REQUIERE_OTHER_CALL_PMS)
							{
								Logger.debugSR1_Full("AUTHENTICATOR", "dialog LOGIN_REQUIERE_OTHER_CALL_PMS", "");
							}
							else if (type_login==3)
							{
								// toast de pms_login_wrong
								if(!viene_de_login_interno) 
								{
									try
									{
										Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "1");
										FuncionesUtils.createToast(cont, fmGeneral, name_establishmentGeneral,  Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"PMS_LOGIN_WRONG",nodePrecargaGeneral));
									}
									catch(Exception e){}
								}
								
								
							}
							else {
								if (viene_de_login_interno) {FuncionesUtils.createToast(cont, MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_WRONG"));}
								else FuncionesUtils.createToast(cont,fmGeneral,name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOGIN_WRONG",nodePrecargaGeneral));
							}
						}
						// Navigation runs even when no login was attempted, except that target 0
						// goes back only after an attempted login.
						if(viene_de_login_interno && (hubo_exito_login!=LOGIN_REQUIERE_OTHER_CALL_PMS))
						{	
							try{ Logger.debugSR1_Full("BOOKINGS", "fragmentoDestino"+fragmentoDestino,"");}catch(Exception e){}
							if(fragmentoDestino==0)
							{
								if(hace_login) Almacen_Navegacion.Back_Navegation_View();
								
							}else if (fragmentoDestino==69) {
								Almacen_Navegacion.Reload_Navegation_View();
							}
							else if((hubo_exito_login!=LOGIN_OK)  && (fragmentoDestino==978))
							{
								Logger.debugSR1_Basic("HACEREDIRECCION", "LOGINERR MEETME");
								fragmentoDestino=976; // si falla el login no se lleva a meetme sino a conference
								NavegacionMenuManager.va_a_fragmento(fragmentoDestino,true);
							}
							else if(hubo_exito_login==LOGIN_OK)
							{
								Logger.debugSR1_Basic("HACEREDIRECCION", "LOGINOK");
								// Target 232 first drops the last navigation entry and then
								// reopens the view through Function_MobailKey, so the stack does
								// not hold that entry twice.
								if(fragmentoDestino==232)
								{
									Almacen_Navegacion.Eliminar_Ultimo_Elemento();
									Function_MobailKey.OpenViewFragment(cont, fragmentoDestino);// llama a otra vez a abrir vista mobilekey
									
								}
								else NavegacionMenuManager.va_a_fragmento(fragmentoDestino,true);
								
							}
							else Logger.debugSR1_Basic("HACEREDIRECCION", "LOGINERR NO HACE");
						}
					}
						
						
					// Reset so that the next response does not read this attempt's outcome;
					// loginUpdateFunction also resets it at the start.
					hubo_exito_login=LOGIN_INI;	
				}
	    		
	    		// With progressDialog false no alert was created, so there is nothing to dismiss.
	    		if(!progressDialog) return;
	    	
		        try{
		        	
		        	dialog_loading.dismiss();
		        	
		        }
		        catch(Exception e){
		        	
		        	
		        }
		        
	    	}
	    	catch(Exception e){e.printStackTrace();}
	    	
	    }
	
	    /**
	     * Runs on the AsyncTask worker thread, so waiting in esperaHilos does not block the UI;
	     * onPostExecute runs only after it returns.
	     */
	    @Override
		protected Boolean doInBackground(String... arg0) {
	    	
	    	 UtilsLogin.esperaHilos();
					
			return true;
		}
	}
}
