/*
 * Holds static selector state shared across classes, plus helpers that store and read launch
 * parameters as strings in the SharedPreferences file named PARAMETROS_INICIO_SELECTOR.
 */
package normerex.introdestination.functions;

import android.content.Context;
import android.content.SharedPreferences;

import smart.resortuno.interfaces.NetworkInterface;

public class UtilsSelector {


    /**
     * GestionInfoServer passes this network interface to LoadInfoStaySR1; it stays null until
     * something assigns it.
     */
    public static NetworkInterface net = null;
    public static boolean pulso_boton_geo=false;
    public static boolean onlocationchangedGeo=false;

    public static final String PARAMETROS_INICIO_SELECTOR="PARAMETROS_INICIO_SELECTOR";
    public static final String ICON_APP_SELECTOR="ICON_APP_SELECTOR";
    public static final String NAME_APP_SELECTOR="NAME_APP_SELECTOR";
    public static final String LOGO_BIG_SELECTOR="LOGO_BIG_SELECTOR";
    public static final String PACKAGES_NAME_SELECTOR="PACKAGES_NAME_SELECTOR";


    public static void setParamInicio(Context context, String key,String valor){

        // Uses MODE_MULTI_PROCESS, and commit writes synchronously, so the value is stored by the
        // time this method returns.
        SharedPreferences shared_keys = context.getSharedPreferences(PARAMETROS_INICIO_SELECTOR, context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = shared_keys.edit();

        edit.putString(key, valor);
        edit.commit();

    }

    public static String getParamInicio(Context context, String key){
        SharedPreferences shared_keys = context.getSharedPreferences(PARAMETROS_INICIO_SELECTOR,context.MODE_MULTI_PROCESS);
        // A key that was never set returns an empty string, not null.
        String uuid_str = shared_keys.getString(key, "");
        return uuid_str;
    }

}
