package smart.resortuno.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

/**
 * Connection check, small key/value stores and distance text.
 */
public class Funciones_aux {

    private static final String SHARED_GENERAL = "user";
    private static final String VIENE_DE_PASARELA = "viene_de_pasarela";

    /** True when there is no active network connection. */
    public static boolean NoHayConexion(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info == null || !info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    /** Value of key in the general store. */
    public static void insertaElementoShared(Context context, String key, String value) {
        prefs(context, SHARED_GENERAL).edit().putString(key, value).commit();
    }

    public static String getElementoShared(Context context, String key, String defecto) {
        return prefs(context, SHARED_GENERAL).getString(key, defecto);
    }

    /**
     * Value of key in the store named grupo. The mode is kept for the callers' sake: every store
     * is opened private and multi-process, so all processes of the app read the same values.
     */
    public static void insertaVariosElementosShared(Context context, String grupo, String key, String value, int mode) {
        prefs(context, grupo).edit().putString(key, value).commit();
    }

    /** Same, in the store of grupo kept apart for one establishment. */
    public static void insertaVariosElementosShared(Context context, String grupo, String key, String value, int mode, int id_complex) {
        insertaVariosElementosShared(context, grupo + "_" + id_complex, key, value, mode);
    }

    public static String getVariosElementosShared(Context context, String grupo, String key, String defecto) {
        return prefs(context, grupo).getString(key, defecto);
    }

    public static String getVariosElementosShared(Context context, String grupo, String key, String defecto, int id_complex) {
        return getVariosElementosShared(context, grupo + "_" + id_complex, key, defecto);
    }

    public static void RemoveElementosShared(Context context, String grupo, String key, int mode) {
        prefs(context, grupo).edit().remove(key).commit();
    }

    /** Every value of the store grupo as a JSON object text {"key":"value",...}. */
    public static String getVariosElementosSharedActivitiesNew(Context context, String grupo) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, ?> e : prefs(context, grupo).getAll().entrySet()) {
                json.put(e.getKey(), String.valueOf(e.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** Marks that the app was entered through the gateway of an establishment. */
    public static void setVieneDePasarela(boolean viene, Context context) {
        prefs(context, SHARED_GENERAL).edit().putBoolean(VIENE_DE_PASARELA, viene).commit();
    }

    public static boolean getVieneDePasarela(Context context) {
        return prefs(context, SHARED_GENERAL).getBoolean(VIENE_DE_PASARELA, false);
    }

    /** Distance between two points in km with one decimal ("1.2"); "" without both points. */
    public static String getDistanceInKm(Context context, Location from, Location to) {
        if (from == null || to == null) return "";
        return String.format(Locale.US, "%.1f", from.distanceTo(to) / 1000f);
    }
}
