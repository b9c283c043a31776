/*
 * Activity run when an alarm notification fires, and it shows no layout of its own. onCreate reads
 * the "currentContext" preference. When that value is "fuera", it relaunches the host app's entry
 * activity in a fresh task; otherwise it hands the alert to UtilsRefresco.popupPush.
 * pintaCurrentContext writes that same preference, so callers use it to steer later alerts.
 */
package smart.resortuno.notifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.tools.Funciones_aux;

public class NotificationsPopupAlert extends Activity{
	
	JSONObject json_strings_server;
	String str_fromserver_ok;
	String str_fromserver_in_minutes;
	Bundle extras;
	/**
	 * Static, so every instance sees the value last read in onCreate; it falls back to "otro" when
	 * the preference was never written.
	 */
	static String  current_context_anterior;
	int height_device = 800;
	
	
public void onResume(final Bundle savedInstanceState){
	
}

@Override
public void onPause() {
	super.onPause();
}

@Override
public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	// Back closes this activity, and the event is still passed on to super.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		this.finish();
	}

	return super.onKeyDown(keyCode, event);

}
 
@Override
public void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

current_context_anterior = this.getSharedPreferences("currentContext", MODE_MULTI_PROCESS).getString("currentContext","otro");		
String current_context = current_context_anterior;
 	
 final Bundle extras= this.getIntent().getExtras();

 // Only logged here; the name and description are not passed to any launched activity.
 final String nombre_room=extras.getString("name");
 final String desc_room=extras.getString("desc");
	 

	Log.i("alert", "salta la alarma " + nombre_room + " " + desc_room);
	Log.i("alert","en notificationspopupalert " + current_context);
		
 // When the app is in the background, bring its launcher activity to the front
 if (current_context.equals("fuera")){
		 	
 // Picks the launch target. When this flag is false, the target is "<package_app>.inicio", or
 // packageDinamic + ".inicio" for dynamic apps; for example, package_app "a.b" gives component
 // a.b/a.b.inicio.
 final boolean viene_de_pasarela = Funciones_aux.getVieneDePasarela(this);
	if (viene_de_pasarela==false){
 		final String package_app = this.getSharedPreferences("user", MODE_MULTI_PROCESS).getString("package_app", "");
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		if (Clase_Configuracion.isAppDinamic(this))
		{				
		intent.setComponent(new ComponentName(package_app,Clase_Configuracion.packageDinamic+".inicio"));				
		}
		else {
		intent.setComponent(new ComponentName(package_app,package_app+".inicio"));
		}
		
		// NEW_TASK plus CLEAR_TASK discards the app's existing task, so the entry activity starts
		// as the only activity in it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		
	} else {
		final SharedPreferences userData = this.getSharedPreferences("user", MODE_MULTI_PROCESS);
		final String package_app = userData.getString("package_app", "");
		final String class_name_app = userData.getString("launch_class_name", "");
		// When launch_class_name is empty, this branch starts nothing and the activity simply
		// finishes.
		if (!class_name_app.equals(""))
		{
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(new ComponentName(package_app, class_name_app));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	
		startActivity(intent);
		}
	
	}	
 } else
 {
  Log.i("lanza","mete valores");
  UtilsRefresco.popupPush(21, MenuManager.clase_home,"",false);
}
 // Runs on every path, so this screenless activity never stays on the back stack.
 finish();
	    }

public void pintaCurrentContext(final String cadena)
{
	Logger.debugSR1_Full("PUSH","NOTIFICATION POP UP************************************************" + "pintaCurrentContext:  cadena: " + cadena,"");
	
	SharedPreferences currentContext = this.getSharedPreferences("currentContext", MODE_MULTI_PROCESS);

	SharedPreferences.Editor edit = currentContext.edit();
	edit.putString("currentContext", cadena);
	// commit writes synchronously, so the value is stored before this method returns.
	edit.commit();
}

 
}
