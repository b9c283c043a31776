/*
 * Shows popups for pending chat entries kept in a multi-process shared-preferences file.
 * check_notification_push checks whether the file has any entry; after a three-second delay,
 * get_External_Popup_Pending shows one alert per stored entry. Each entry is then removed by the
 * establishment id read from its JSON. Every step swallows its own exceptions, so a failure just
 * shows nothing.
 */
package normerex.introdestination.functions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import normerex.introdestination.alerts.AlertStay;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_Push {



    /**
     * Builds a one-button popup whose single entry, keyed "1", is labelled with the OK string. The
     * dialog uses SelectorContextKt's context and fragment manager; contexto serves only for the
     * label text.
     */
    public static void Show_Alert_Text(Context contexto, String name, String description){
        try {
            AlertStay alert = new AlertStay();

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(contexto, "OK"));
            alert.init(SelectorContextKt.getContext(), "TIPO_POUP_OK_GENERIC", name, description,0,0, parametros_tree);
            alert.show(SelectorContextKt.getFragmentManager(),"alert_dialog");
        }catch (Exception e){}
    }

    /**
     * True when the pending-popup preferences hold at least one entry of any key or type; any
     * error while reading reports false.
     */
    public static boolean Check_External_Popup_Peding(Context contexto){
        boolean check=false;
        try {
            SharedPreferences mPrefs = contexto.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(),  Context.MODE_MULTI_PROCESS);
            Map<String, ?> allEntries = mPrefs.getAll();
            if(allEntries.size()>0){
                check=true;
            }

        }catch (Exception e){
            check=false;
        }
        return check;
    }
    public static void Del_External_Popup_Pending(Context contexto, String establishment_id){
        try{
            SharedPreferences userData = contexto.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = userData.edit();
            // commit writes synchronously, so the entry is gone before the method returns;
            // removing a key that is not present changes nothing.
            editor.remove(establishment_id);
            editor.commit();
        }catch (Exception e){
        }

    }
    public static void get_External_Popup_Pending(final Context contexto){
        try {
            SharedPreferences userData = contexto.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), Context.MODE_MULTI_PROCESS);

            Map<String, ?> allEntries = userData.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                // getString throws ClassCastException for a non-string value, and the inner catch
                // then skips that entry and goes on to the next one.
                String info_pendiente= userData.getString(entry.getKey(), "");
                try {
                   if(Utils.checkStr(info_pendiente)){
                       JSONObject json=new JSONObject(info_pendiente);

                       String id_establishment = json.getString("establishment_id");
                       String name_establishment = json.getString("establishment_name");

                       String name=Funciones_Utilidades.Obtener_String_Key(contexto,"NEW_MESSAGES_FROM")+" "+name_establishment;
                       String description=Funciones_Utilidades.Obtener_String_Key(contexto, "PLEASE_CHECK_IN_HOTEL_APP");


                       Show_Alert_Text(contexto, name, description);


                       try{
                          // Removal uses the establishment_id from inside the JSON, so an entry is
                          // cleared only when it is stored under that same key; otherwise its
                          // popup appears again on the next check.
                          Del_External_Popup_Pending(contexto, id_establishment);
                       }catch (Exception e2){}

                   }

                }catch (Exception e){}
            }
        }catch (Exception e){
        }
    }




    public static void check_notification_push(final Context contexto){
        Logger.debugSR1_Basic("RESPOKE", "check_notification_push "+"check_notification_push");

        if(Check_External_Popup_Peding(contexto)){
            Logger.debugSR1_Basic("RESPOKE", "HAY NOTIFICATION PENDING "+"check_notification_push");
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. The 3000 ms delay postpones reading and
            // showing the entries.
            Handler Handle_Typing = new Handler();
            Runnable Runable_Typing = new Runnable() {

                @Override
                public void run() {
                    get_External_Popup_Pending(contexto);
                }
            };
            Handle_Typing.postDelayed(Runable_Typing, 3000);




        }

    }


}
