/*
 * Finds and drains pending external-chat popups kept in a dedicated SharedPreferences file whose
 * name comes from Funciones_Respoke_Intermedias. check_notification_push first tests whether that
 * file holds any entry and, if so, schedules get_External_Popup_Pending three seconds later on a
 * Handler. That method parses each stored JSON value, builds a localized title and description,
 * passes them to Show_Alert_Text and then removes the entry through Del_External_Popup_Pending.
 * Exceptions are swallowed at every level, so an entry that fails to parse simply stays in the
 * file.
 */
package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.util.Map;

import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

@SuppressWarnings("SameReturnValue")
public class Funciones_Push {


    /**
     * True when the pending-popup file holds at least one key of any type; any exception while
     * reading it yields false.
     */
    public static boolean Check_External_Popup_Peding(Context context) {
        boolean check = false;
        try {
            SharedPreferences userData = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            Map<String, ?> allEntries = userData.getAll();
            if (allEntries.size() > 0) check = true;
        } catch (Exception ignored) {
        }
        return check;
    }


    /**
     * Removes only the key equal to establishment, and commit writes synchronously so a later
     * getAll no longer sees it; a missing key is a no-op.
     */
    public static void Del_External_Popup_Pending(Context context, String establishment) {

        try {

            SharedPreferences userData = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = userData.edit();
            editor.remove(establishment);
            editor.commit();

        } catch (Exception ignored) {
        }

    }

    public static void get_External_Popup_Pending(final Context context, Activity activity) {
        try {
            SharedPreferences userData = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            Map<String, ?> allEntries = userData.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                // A non-string value makes getString throw, and the inner catch skips that entry
                // and lets the loop go on.
                String content = userData.getString(entry.getKey(), "");
                try {
                    // Values rejected by Utils.checkStr are skipped and never deleted.
                    if (Utils.checkStr(content)) {
                        JSONObject json = new JSONObject(content);
                        String id_establishment = json.getString("establishment_id");
                        String name_establishment = json.getString("establishment_name");
                        // The title is the localized NEW_MESSAGES_FROM text, a space and the
                        // establishment name, e.g. "<text> Hotel A".
                        String name = Funciones_Utilidades.Obtener_String_Key(context,"NEW_MESSAGES_FROM") + " " + name_establishment;
                        String description = Funciones_Utilidades.Obtener_String_Key(context,"PLEASE_CHECK_IN_HOTEL_APP");
                        Show_Alert_Text(context, name, description, activity);
                        try {
                            // Deletion uses establishment_id from the JSON, not the iterated key,
                            // so the entry is removed only when it was stored under its
                            // establishment_id.
                            Del_External_Popup_Pending(context, id_establishment);
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void Show_Alert_Text(final Context context, String title, String content, Activity activity) {
    }

    public static void check_notification_push(final Context context, final Activity activity) {

        Logger.debugSR1_Basic("RESPOKE", "check_notification_push check_notification_push");
        if (Check_External_Popup_Peding(context)) {
            Logger.debugSR1_Basic("RESPOKE", "HAY NOTIFICATION PENDING check_notification_push");
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            Handler Handle_Typing = new Handler();
            Runnable Runable_Typing = new Runnable() {
                public void run() {
                    get_External_Popup_Pending(context, activity);
                }
            };
            // The presence check runs now, but entries are read only when the runnable fires 3000
            // ms later, so changes made in between are reflected.
            Handle_Typing.postDelayed(Runable_Typing, 3000);
        }

    }


}
