/*
 * Applies a fired alert while holding a lock. Inside the lock it logs the unread count, activates
 * the pre-active alert, deletes the matching alarm and logs the count again. It then reads the
 * app's state: if the app is in the background it only sets a scheduled-popup flag. Otherwise,
 * unless the stored current context is "fuera", "enresorts" or "no_menu_manager", it starts
 * NotificationsMenu tagged either "otrocomplex" or as a scheduled popup.
 */
package smart.resortuno.notifications;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;

@TargetApi(9)
@SuppressLint("NewApi")
public class InsertaBorraReceiver{
    /**
     * Monitor for the synchronized block below; it serializes only threads in this process that
     * lock on this same field.
     */
    public static String Lock ="dblockalerts";
    /**
     * The three tipo arguments come from the caller; the timetable receiver passes
     * "alarm_scheduled", "timetable" and "alerts_timetable_trigger".
     */
    public static void activaAlertPreActivaYBorraAlarmaSemaforo(String id_complex, Context context, String idalert, String tsalert,String tipo_alarma_a_borrar,String tipo_trigger,String tipo_alerta) {

    	Logger.debugSR1_Full("PUSH","activaAlertPreActivaYBorraAlarmaSemaforo id_complex : "+id_complex,"");
    	Logger.debugSR1_Full("PUSH","activaAlertPreActivaYBorraAlarmaSemaforo: 1  tipo_alerta: "+tipo_alerta+" id:"+idalert,"");
        // Activation, alarm deletion and the launch decision run as one unit, so concurrent alarms
        // for alerts cannot interleave these steps.
        synchronized(Lock){
          
                // Integer.valueOf throws for a non-numeric id_complex such as "", and that
                // exception propagates out of this method before any alert is activated.
                logActivas(context,Integer.valueOf(id_complex));
                Logger.debugSR1_Full("PUSH","activaAlertPreActivaYBorraAlarmaSemaforo: 2  tipo_alerta: "+tipo_alerta+" id:"+idalert,"");
                // The alert is activated before its alarm is deleted; the two logActivas calls
                // around these steps show the unread count before and after.
                FuncionesAlertas.activaAlertPreActiva(context,idalert,tsalert, tipo_trigger , tipo_alerta,true,true,Integer.valueOf(id_complex));      
                Logger.debugSR1_Full("PUSH","activaAlertPreActivaYBorraAlarmaSemaforo: 3  tipo_alerta: "+tipo_alerta+" id:"+idalert,"");
                FuncionesAlarmas.borraAlarma(context,idalert,tsalert, tipo_alarma_a_borrar,Integer.valueOf(id_complex));
                Logger.debugSR1_Full("PUSH","activaAlertPreActivaYBorraAlarmaSemaforo: 4  tipo_alerta: "+tipo_alerta+" id:"+idalert,"");
                logActivas(context,Integer.valueOf(id_complex));
                
                Logger.debugSR1_Full("PUSH","activaAlertPreActivaYBorraAlarmaSemaforo: lanza refresco: ","");
                
                if(MenuManager.clase_home==null){
                	Logger.debugSR1_Full("PUSH","MenuManager.clase_home en insertaborrareceiver es null ","");
                }
                else{
                	Logger.debugSR1_Full("PUSH","MenuManager.clase_home en insertaborrareceiver no es null ","");
                }
                
            SharedPreferences SharedCurrentContext = context.getSharedPreferences("currentContext", android.content.Context.MODE_MULTI_PROCESS);
                  // An absent value reads as "otro", which is not one of the three excluded
                  // contexts, so the activity is launched unless the app is backgrounded.
                  String current_context =SharedCurrentContext.getString("currentContext", "otro");
                  
                  Logger.debugSR1_Full("PUSH","current_context en insertaborrareceiver: "+current_context,"");
                  
            // In the background no activity is started; only the scheduled-popup flag is stored
            // through FuncionesExitApp.
            if(FuncionesExitApp.getAppBackground(context)){
                FuncionesExitApp.setPopupScheduled(context, "FLAG_SCHEDULED_POPUP_YES");
            }
            else if(!current_context.equals("fuera") && !current_context.equals("enresorts") && !current_context.equals("no_menu_manager")){
            	Logger.debugSR1_Full("PUSH"," caso de geo para arrancar la app que esta matada","");
                Intent i = new Intent();
                i.setClass(context,NotificationsMenu.class);
                
                String nombre_other_complex = UtilsRedirecciones.checkEstablishmentById(context, id_complex, false);
                boolean estaenotrocomplex=false;
                if(Utils.checkStr(nombre_other_complex)){
                    estaenotrocomplex=true;
                }
                    
                if(estaenotrocomplex){
                	
                    i.putExtra("otrocomplex", "otrocomplex");
                    
                }
                else{
                	Logger.debugSR1_Full("GEO_ALERTAS_TAG"," caso de geo para arrancar la app que esta matada","");
                	i.putExtra("alerta_intent", "alerta_popup_scheduled");
                }
                
            
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity
                // context; SINGLE_TOP reuses an instance already on top, and NO_HISTORY keeps it
                // out of the back stack.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(i);
                
            }
            
        }
        
    }
    
    /**
     * Logs how many alerts FuncionesAlertas reports as unread for the complex, along with their
     * JSON.
     */
    public static void logActivas(Context context, int id_complex){
        JSONArray arr_alerts_noleidas = FuncionesAlertas.getAlertasNoLeidas(context, id_complex);
        int res = arr_alerts_noleidas.length();          
        Logger.debugSR1_Basic("alert", "NO LEIDAS:"+res+" , "+arr_alerts_noleidas.toString());          
    }
}
