/*
 * Wipes locally stored app data after an upgrade and resets session state. Action_Update reads the
 * last recorded version code from the UPDATE_FILE preferences. When that value is nonzero and
 * below the code passed in, it calls BorrarInfo, which deletes files and databases under the app's
 * data directory, cancels scheduled alarms, empties most shared preferences and clears the image
 * caches. When no exception reaches its outer catch, Action_Update then records the installed
 * package's versionCode, so later calls compare against it. BorrarInfoFromQR is a separate path
 * that resets login, hotel and context preferences without deleting files.
 */
package smart.resortuno.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.io.File;

import smart.resortuno.Login;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.notifications.AlarmReceiver;
import smart.resortuno.notifications.AlarmReceiverCheckOut;
import smart.resortuno.notifications.AlarmReceiverGeo;
import smart.resortuno.notifications.AlarmReceiverTimetable;
import smart.resortuno.notifications.AlarmReceiverTurnos;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.tools.Funciones_aux;

/**
 * Holds only static helpers and two preference names, with no instance state.
 */
public class Clase_Version_Stay {

	//////////////////////////////////////////////////////////////////////////////////////////////
	// VARS
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static String UPDATE_FILE="UPDATE_APP_FILE";
	/**
	 * Key inside the UPDATE_FILE preferences that holds the last recorded version code as a
	 * decimal string. deleteShared leaves that file untouched, so the record survives a wipe.
	 */
	public static String UPDATE_VERSION ="VERSION_APP_FILE";

	
	//////////////////////////////////////////////////////////////////////////////////////////////
	// VERSIONADO
	//////////////////////////////////////////////////////////////////////////////////////////////
	
	public static void Action_Update(Context context, int Version_Code_Update){
		// Any exception reaching the outer catch, such as a stored value that is not an integer,
		// is swallowed and leaves the stored version unchanged.
		try{

		    SharedPreferences Update=context.getSharedPreferences( UPDATE_FILE, context.MODE_MULTI_PROCESS);
		    
		    // Defaults to "0" when nothing was recorded, and the check below treats that as a
		    // first run that never wipes.
		    String update_version=Update.getString(UPDATE_VERSION, "0" );

			Logger.debugSR1_Full("ONUPGRADERECEIVER", " VERSION GUARDADA ES: "+update_version, "");
			
			PackageInfo pInfo=null;
			// Stays 0 if the package lookup fails, and that 0 is then stored, so the next call
			// also skips the wipe.
			int version_code=0;
			try {
				pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				version_code=pInfo.versionCode;
				Logger.debugSR1_Full("ONUPGRADERECEIVER", " version_code: "+version_code, "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			int version_actual=Integer.valueOf(update_version).intValue();

			Logger.debugSR1_Basic("ONUPGRADERECEIVER", "version_actual: "+version_actual+" Version_Code_Update: "+Version_Code_Update);
			
			// Example: stored 12 with Version_Code_Update 15 gives a wipe, while stored 0 or
			// stored 15 skips it. In every case the current versionCode is written afterwards.
			if( !(version_actual==0)  && (version_actual<Version_Code_Update)){
			
				// The wipe result only changes the log message. Both branches store the current
				// versionCode, so the wipe runs at most once per recorded version.
				boolean resultdel=	BorrarInfo(context);
				if(resultdel){
					//TODO OK BORRADO
					Logger.debugSR1_Full("ONUPGRADERECEIVER", "SE HA BORRADO TODO BIEN", "");
					SharedPreferences.Editor edit= Update.edit();
					edit.putString(UPDATE_VERSION, String.valueOf(version_code));
					edit.commit();
				}else{
					//TODO ERROR BORRADO
					Logger.debugSR1_Full("ONUPGRADERECEIVER", "HA FALLADO AL BORRAR ALGUNA LIBRERIA (PUEDE SER TEMA DE PERMISOS)", "");
					SharedPreferences.Editor edit= Update.edit();
					edit.putString(UPDATE_VERSION, String.valueOf(version_code));
					edit.commit();
				}
				
				
			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "NO ES version_actual<=Version_Code_Update", "");
				SharedPreferences.Editor edit= Update.edit();
				edit.putString(UPDATE_VERSION, String.valueOf(version_code));
				edit.commit();
			}
			
		}catch (Exception e) {
		}
		
	}

	
	
	//////////////////////////////////////////////////////////////////////////////////////////////
	// BORRAR INFORMACION
	//////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static boolean BorrarInfo(Context context){
		// Paths are rebuilt from the parent and name of dataDir, giving dataDir plus /databases/,
		// /files/ and /shared_prefs/, each with a trailing slash.
		File datos=new File(context.getApplicationInfo().dataDir);
		String namepackage=datos.getName();
		String inicio=datos.getParent()+"/";
		String DB_PATH=inicio+namepackage+"/databases/";
		String FILES_PATH=inicio+namepackage+"/files/";
		String SHARED_PATH=inicio+namepackage+"/shared_prefs/";


		boolean delfiles=deleteFiles(context,FILES_PATH);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " delfiles"+delfiles+" ","");
		boolean deldb=deleteDatabases(context,DB_PATH);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " databases"+deldb+" ","");
		boolean delAlarams=borraAlarmasManagerViejo(context);
		delAlarams=borraAlarmasSRNuevo(context);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " alarms y alarms managerviejo", "");
		boolean delShared=deleteShared(context,SHARED_PATH);
		deleteDiskCache(context);

		deleteCacheImages();

		// True only when both the files and databases directories were deleted. Alarm, preference
		// and cache results do not affect it.
		boolean ext=false;
		if(delfiles && deldb){
			ext=true;
		}
		return ext;
		
		
	}
	
	
	/**
	 * Deletes each entry of the given directory through Context.deleteFile, which resolves names
	 * against the app's own files directory, then tries to delete the directory itself. mkdirs
	 * runs first so the directory exists before list() is called. The method returns the result of
	 * that final delete, which is false while any entry remains, for example one that deleteFile
	 * could not remove. Exceptions are printed and give false.
	 */
	public static boolean deleteFiles(Context cont,String dire){
		boolean ret=false;
		
		try{
			File dir = new File(dire);
		    dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: "+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");
			 
			if (dir!= null && dir.isDirectory()){
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 1","");
			    String[] children = dir.list();
			    for (int i = 0; i < children.length; i++) {
			        boolean filebol= cont.deleteFile(children[i]);
			        Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: "+children[i]+" "+filebol,"");
			    }
			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 2","");
			}
			 
			 
			ret=dir.delete();
			 
		}catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return ret;
	}

	
	/**
	 * Removes each database in the given directory through Context.deleteDatabase, except the four
	 * WebView-related names, then tries to delete the directory. Each entry has its own try, so
	 * one failing deletion does not stop the loop. Because the skipped WebView entries stay, the
	 * final delete returns false whenever any of them exists.
	 */
	public static boolean deleteDatabases(Context cont,String dire){
		boolean ret=false;
		
		try{
			File dir = new File(dire);
		    dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: dir database"+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");
			 
			if (dir!= null && dir.isDirectory()){
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 1","");
			    String[] children = dir.list();
			    for (int i = 0; i < children.length; i++) {
			    	try{
			    		if( !((children[i].equals("webview")) ||  (children[i].equals("webview.db")) || (children[i].equals("webview.db-journal")) || (children[i].equals("webviewCookiesChromium.db")))){
			    			boolean dbase= cont.deleteDatabase(children[i]);
					        Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x"+i+" "+children[i]+" "+dbase,"");
			    		}else{
			    			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x salta"+i+" "+children[i]+" ","");
			    		}
			    	}catch (Exception e) {
			    		 e.printStackTrace();
			    		 Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x"+i+" "+children[i]+" hubo error, posiblemente estuviera la bbdd abierta","");
			    	}
			    	
			    }
			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 2","");
			}
			 
			 
			ret=dir.delete();
			 
		}catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return ret;
	}
	
	
	/**
	 * Empties each preference file found in the given directory but does not remove it, so the
	 * keys are gone while the files remain. The result is always true, since exceptions are only
	 * printed.
	 */
	public static boolean deleteShared(Context cont,String dire){
		//vacía todas las preferencias salvo apikey, claves únicas, tickets branch y el fichero de versión
		boolean ret=true;
		
		try{
			File dir = new File(dire);
		    dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER", "dir shared"+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");
			 
			if (dir!= null && dir.isDirectory()){
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "shared 1","");
			    String[] children = dir.list();
			    Logger.debugSR1_Full("ONUPGRADERECEIVER", "children.length"+children.length,"");
			    for (int i = 0; i < children.length; i++) {
			        
			        String name_share=children[i];
			        // File names become preference names by dropping the last four characters, so
			        // "user.xml" becomes "user". This assumes ".xml" is the suffix whenever it
			        // appears anywhere in the name.
			        if(name_share.contains(".xml")){
			        	name_share=name_share.subSequence(0, name_share.length()-4).toString();
			        }
			        
			        if( !((name_share.equals(Funciones.SHARED_UTILS_UNIQUE_APIKEY)) || (name_share.equals("PARAMS_TICKETS_BRANCH")) || (name_share.equals(Clase_Version_Stay.UPDATE_FILE)) || (name_share.equals(Funciones.SHARED_UTILS_UNIQUE_KEYS)) ) ){
				        SharedPreferences preferences=  cont.getSharedPreferences(name_share, cont.MODE_MULTI_PROCESS);
				        SharedPreferences.Editor edit = preferences.edit();
			  			edit.clear();
			  			edit.commit();
			        }
			    }
			    
			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", " shared 2","");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	
	
	
	
	/**
	 * Cancels the current alarm types through FuncionesAlarmas, each with its own key pair and
	 * receiver class. An exception in any of the first three types returns at once and skips the
	 * remaining ones, while failures in the last two are ignored. Returns true on every path.
	 */
	public static boolean borraAlarmasSRNuevo(Context context){

		try{
			FuncionesAlarmas.borraAlarmasTipo(context,"alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
		}catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		
		
		try{
			FuncionesAlarmas.borraAlarmasTipo(context,"alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
		}catch (Exception e) {
			e.printStackTrace();
			return true;
		}

		try{
			FuncionesAlarmas.borraAlarmasTipo(context,"alarm_geo", "alarm_geo_activas", AlarmReceiverGeo.class);
		}catch (Exception e) {
			e.printStackTrace();
			return true;
		}

		
		try{
			FuncionesThemeParkShows.BorraTodosLosTurnos(context);
		}catch (Exception e) {
		}

		
		try{
			FuncionesAlarmas.borraAlarmasTipo(context,"alarm_notifications", "alarm_notifications_activas", AlarmReceiverTurnos.class);
		}catch (Exception e) {
		}
		
		
		return true;
	}
	
	
	/**
	 * Cancels alarms set for the AlarmReceiver and AlarmReceiverTurnos classes by rebuilding
	 * broadcast PendingIntents with request codes 0 to 39 for each class and passing them to
	 * AlarmManager.cancel. Each receiver block has its own try, so a failure in the first still
	 * lets the second run. Always returns true.
	 */
	public static boolean borraAlarmasManagerViejo(Context context){
		
		/////////////////////////////////////////////////////////////////////////////////////////
		//ALARMA ALARMRECEIVER -> ANTIGUO
		/////////////////////////////////////////////////////////////////////////////////////////
		
		int turnos_activos=40;
		
		
		try{
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Class<?> claseReceiver= AlarmReceiver.class;
			 for (int j=0;j<turnos_activos;j++){
				 Intent intent2 = new Intent(context, claseReceiver);
				 PendingIntent sender = PendingIntent.getBroadcast(context, j, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
			     am.cancel(sender);
			 }
		
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		/////////////////////////////////////////////////////////////////////////////////////////
		
		
		/////////////////////////////////////////////////////////////////////////////////////////
		//ALARMA TURNOS -> ANTIGUO
		/////////////////////////////////////////////////////////////////////////////////////////
		try{
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Class<?> claseReceiver=AlarmReceiverTurnos.class;
			 for (int j=0;j<turnos_activos;j++){
				 Intent intent2 = new Intent(context, claseReceiver);
				 PendingIntent sender = PendingIntent.getBroadcast(context, j, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
			     am.cancel(sender);
			 }
		
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return true;

	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////////////
	// FIN BORRAR INFORMACION
	//////////////////////////////////////////////////////////////////////////////////////////////
	
	
	
	public static void deleteDiskCache(Context context){
		
		// Builds a fresh image fetcher and calls initCache before clearCache, flushCache and
		// closeCache, in that order. Any exception is logged and swallowed, so BorrarInfo
		// continues.
		try {
			ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(context, "images");
			params.setMemCacheSizePercent(0.25f);
			ImageFetcher mImageFetcher = new ImageFetcher(context,2000);
		    mImageFetcher.setImageFadeIn(true);
		    mImageFetcher.initCache();
		    
		    mImageFetcher.clearCache();
		    mImageFetcher.flushCache();
		    mImageFetcher.closeCache();
		    Logger.debugSR1_Basic("ONUPGRADERECEIVER","DELETE DISK OK");
	    }catch (Exception e) {
	    	Logger.debugSR1_Basic("ONUPGRADERECEIVER","DELETE DISK ERR");
			e.printStackTrace();
		}
		
		
		
	}
	
	
	
	/**
	 * Resets session state instead of deleting files. It clears the hotel node string, recycles
	 * memory bitmaps, sets the offline flag, resets the last-hotel markers, blanks the login
	 * parameters, sets the current context back to "enresorts" and then cleans the fragments. An
	 * exception in any step skips all later ones.
	 */
	public static void BorrarInfoFromQR(Context context){

		try{
			FuncionesNodes.setStringHotel(null);
			Logger.debugSR1_Full("THUMB_IMAGE", "BORRAR CACHE AL SALIR","");
			CacheMemoryCache.recycleImageBitmaps();
			String valor_cancelado="0";
			Funciones_aux.insertaElementoShared(context, "client_already_yes_no", valor_cancelado);
			Login.flag_offline=true;
			final String ULTIMO_HOTEL_SHARE=Login.ULTIMO_HOTEL_SHARE;
			final String ULT_HOTEL_CAMBIA_SHARE=Login.ULTIMO_HOTEL_CAMBIA_SHARE;
			SharedPreferences ultimo_hotel= context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit_complex=ultimo_hotel.edit();
			edit_complex.putString(ULT_HOTEL_CAMBIA_SHARE, "1");
			edit_complex.commit();

			final String USE_NULL="user";

			// Names the same preferences file as ULTIMO_HOTEL_SHARE, so the next commit writes
			// into the file already changed above. Inside it, the key named ULTIMO_HOTEL_SHARE is
			// set to "0".
			final String USE_NULL_HL=ULTIMO_HOTEL_SHARE;

			SharedPreferences userData=  context.getSharedPreferences( USE_NULL,  Context.MODE_MULTI_PROCESS );
			SharedPreferences ultimo_hotelshared=  context.getSharedPreferences( USE_NULL_HL,  Context.MODE_MULTI_PROCESS );
			userData.edit();
			SharedPreferences.Editor  edit23= ultimo_hotelshared.edit();

			edit23.putString(ULTIMO_HOTEL_SHARE, "0");
			edit23.putInt("needtoupdate_cambio_complex", 1);
			edit23.commit();


			Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "return_login_user", null,0);
			Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "validator_tipo1", null,0);
			Funciones_aux.insertaElementoShared(context,"user_info_login", "");

			//restablece el contexto actual al valor por defecto
			final String CONTEXT_USER="currentContext";
			final String VALUE_DEFAULT_CURRENT_CONTEXT="enresorts";
			SharedPreferences currentContext=  context.getSharedPreferences(CONTEXT_USER, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit_currentContext=currentContext.edit();
			edit_currentContext.putString("currentContext", VALUE_DEFAULT_CURRENT_CONTEXT);
			edit_currentContext.commit();

			FuncionesExitApp.limpia_fragmentos();
			
		}catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Recycles bitmaps held in the in-memory image cache, printing and ignoring any exception.
	 * BorrarInfo calls it as its last step.
	 */
	public static void deleteCacheImages(){

		try{

			CacheMemoryCache.recycleImageBitmaps();

		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
