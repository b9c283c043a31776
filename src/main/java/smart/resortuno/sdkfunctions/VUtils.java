/*
 * Keeps a first-run flag in the PHONE_PARAMETERS_STAY preferences file and maps external hotel
 * codes to their smartRCode using a JSON array cached in the "stayHotels" preferences.
 */
package smart.resortuno.sdkfunctions;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.tools.Funciones_aux;

@SuppressWarnings("WeakerAccess")
public class VUtils {

    /**
     * Public and non-final, so reassigning these changes which file and key every caller reads.
     */
    public static String PHONE_PARAMETERS = "PHONE_PARAMETERS_STAY";
    public static String FIRST_TIME = "FIRST_TIME_STAY";

    public static boolean isFirstTime(Context context){
        SharedPreferences userData = context.getSharedPreferences(PHONE_PARAMETERS, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // An absent key reads as 0, so a fresh install counts as first time until setFirstTime
        // writes 1.
        int first = userData.getInt(FIRST_TIME, 0);
        boolean retorno = false;
        if (first == 0) retorno = true;
        return retorno;
    }

    public static void setFirstTime(Context context){
        // The flag is written only when NoHayConexion returns false, so offline runs keep counting
        // as first time.
        if (!Funciones_aux.NoHayConexion(context)) {

            SharedPreferences userData_nuevo = context.getSharedPreferences(VUtils.PHONE_PARAMETERS, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit3 = userData_nuevo.edit();
            edit3.putInt(VUtils.FIRST_TIME, 1);
            edit3.commit();
        }
    }

    /**
     * Scans the array in order and returns the smartRCode of the first object whose "key" equals
     * id_code_ext. Returns "" when nothing matches, when the cache is empty (parsing "" throws),
     * or when an element up to the match lacks "key" or smartRCode.
     */
    public static String obtenerIdSRFromExternalCode(String id_code_ext, Context context){
        try {
            String str = context.getSharedPreferences("stayHotels",Context.MODE_PRIVATE| Context.MODE_MULTI_PROCESS).getString("json_stayHotels", "");
            JSONArray jsonarr_str = new JSONArray(str);
            for (int k = 0; k < jsonarr_str.length(); k++) {
                // Each element is serialized and parsed again, so a non-object element throws and
                // ends the scan with "".
                JSONObject jsonob = new JSONObject(jsonarr_str.get(k).toString());
                String key = jsonob.getString("key");
                if (key.equals(id_code_ext)) {
                    return jsonob.getString("smartRCode");
                }
            }
            return "";
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
