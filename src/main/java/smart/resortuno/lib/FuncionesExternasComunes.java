package smart.resortuno.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Start-up steps shared by every host app that embeds this one.
 */
public class FuncionesExternasComunes {

    /**
     * Takes the host's package and api key, the language chosen earlier, and records the host's
     * package and launcher activity (read when a notification has to start the app again).
     */
    public static void FuncionesComunesInicio(Context context) {
        Funciones.PACKAGE_NAME_STR = context.getPackageName();
        Funciones.APIKEY = Funciones.getApiKeyApp(context);
        FuncionesLanguages.getLanguageSelectedFromShared(context);

        SharedPreferences.Editor edit = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit();
        edit.putString("package_app", context.getPackageName());
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null && launch.getComponent() != null) {
                edit.putString("launch_class_name", launch.getComponent().getClassName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        edit.commit();
    }
}
