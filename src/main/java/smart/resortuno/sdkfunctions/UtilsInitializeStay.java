/*
 * Bootstraps the SDK in two stages. initializeApplicationStay sets up app-wide libraries (image
 * loader, Branch, Crashlytics, Facebook and analytics). initializeStay does per-activity setup:
 * resetting the navigation store, applying the version update, storing the API key and external
 * id, checking and registering push, and saving the language on first run. All of initializeStay
 * sits in one try, so an exception silently stops the remaining steps.
 */
package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import clean.data.frameworks.libImages.Function_Config;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesExternasComunes;
import smart.resortuno.lib.Utils;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.push.Gestion_Registro;
import smart.resortuno.update.Clase_Version_Stay;

@SuppressWarnings({"CatchMayIgnoreException", "EmptyCatchBlock", "WeakerAccess", "SameParameterValue", "SameReturnValue"})
public class UtilsInitializeStay {

    static String id_complex_branch = null;

    public static void initializeStay(Context context,Activity activity, int versionUpdate, String apikeyApp, String externalSystem){
        try {

            MenuManager.BorrarAlmacen_Navegacion();
            id_complex_branch = null;

            Clase_Version_Stay.Action_Update(context, versionUpdate);

            Funciones.setApiKeyApp(context,apikeyApp);

            FuncionesExternasComunes.FuncionesComunesInicio(context);

            FuncionesSmartResorts.ini(context);

            Funciones.setExternalId(context, externalSystem);
            Funciones.getUUIDDeviceKey(context);
            Permiso.getInstance().setActivity(activity);

            // Gestion_Push receives the package name, a dot and the context's simple class name,
            // e.g. "com.app" and MainActivity give "com.app.MainActivity".
            Gestion_Push.setActivity(context.getPackageName() + "." + context.getClass().getSimpleName());

            Funciones_Push.check_notification_push(context, activity);

            // Push registration happens only when Gestion_Registro.checkPlayServices passes.
            if (Gestion_Registro.checkPlayServices(context)) Gestion_Registro.realizar_Registro(context);

            // The language is saved on every launch until setFirstTime records the flag, which it
            // does only when there is a connection.
            boolean firstTime = VUtils.isFirstTime(context);
            if (firstTime) {
                Utils.Guardar_Idioma(context);
                VUtils.setFirstTime(context);

            }

        } catch (Exception ex){

        }
    }

    public static void initializeApplicationStay(Application context, Context contextApplication,String amplitudeId){



        Function_Config.InicializarLibImages();
        // A timeout of 0 keeps Branch from waiting for the Play Store install referrer.
        Branch.setPlayStoreReferrerCheckTimeout(0);
        Branch.getAutoInstance(contextApplication);
        Fabric.with(context, new Crashlytics());
        FacebookSdk.sdkInitialize(contextApplication);

        // The analytics config holds the single key "amplitude"; if put fails the object stays
        // empty, but loadAnalytics still runs.
        JSONObject json = new JSONObject();
        try {
            json.put("amplitude", amplitudeId);
        } catch (Exception ex){

        }
        Gestion_Eventos.loadAnalytics(context, context, json);
    }
}
