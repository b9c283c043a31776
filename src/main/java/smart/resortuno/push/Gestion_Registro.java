/*
 * Obtains the Firebase instance token and keeps it, with a registered flag and an error code, in
 * the "APID_PUSH" shared preferences. realizar_Registro asks Firebase for the token asynchronously
 * and passes a successful result to setRegistrationId. checkPlayServices instead records the Play
 * services result code when services are unavailable. Both of those methods store their Context in
 * the static context field. getRegistrationId, SaveIconId and setRegistrationErrorCode read that
 * field, so one of the two must have run first. SaveIconId also stores the id of the notification
 * drawable, which PushManager.generaIcon reads back.
 */
package smart.resortuno.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import smart.resortuno.lib.Logger;

public class Gestion_Registro
{

    public static String            regid;
    /**
     * Shared by the methods below that take no Context. It is assigned only in setRegistrationId
     * and in the failure branch of checkPlayServices.
     */
    public static   Context         context;
    static String   SENDER_ID        = "";




    /***
     * Realizar registro es el metodo inicial para pedir el token de Firebase
     * @param context
     */
    public static void realizar_Registro(final Context context)
    {
        // The token arrives later on this listener. When the task fails, nothing is written, so
        // the stored flag and token keep their previous values.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (task.isSuccessful())
                {
                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    setRegistrationId(token,context);
                    Log.d("fcm tokennnn", token);
                }

            }
        });
	}




    /***
     * Set el PushToken
     *
     * @param regId
     */
    public static void setRegistrationId(String regId,Context context_) {

        // Caches the context statically so that the Context-free methods of this class can use it
        // afterwards.
        context=context_;
        Logger.debugSR1_Full("PUSH", "el antes regId id es: "+regId, "");
        try
        {

            SharedPreferences UserData2 = context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = UserData2.edit();
            edit.putString("hola", "hola registrando");
            // Stores the same token under two keys, clears any earlier error code and sets the
            // flag that getRegistrationId checks. apply writes in the background, unlike the
            // commit calls elsewhere in this class.
            edit.putString("APID_PUSH", regId);
            edit.putString("APID_PUSH_RESPOKE", regId);
            edit.putString("APID_ERROR_CODE", "");
            edit.putString("REGISTERED_PUSH", "true");
            edit.apply();


        }catch (Exception e)
        {
            Logger.debugSR1_Full("PUSH", "error registrando push: "+e.toString(), "");
        }
    }



    /***
     *
     * Get Registration ID of app
     *
     * @return Registration ID or empty string ""
     */
    public static String getRegistrationId() {
        String o;
        // Reads through the static context, so setRegistrationId or checkPlayServices must already
        // have set it.
        SharedPreferences UserData2 = context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
        String comprobar = UserData2.getString("REGISTERED_PUSH", "false");

        // Only the literal "true" counts as registered. A missing flag defaults to "false" and
        // gives "". setRegistrationErrorCode also sets "true" but stores an empty token, so the
        // result can be "" even then.
        if (comprobar.equals("true"))
        {
            Logger.debugSR1_Full("PUSH", "TENEMOS EL APID PUSH y el id es: " + UserData2.getString("APID_PUSH", ""), "");
            o = UserData2.getString("APID_PUSH", "");
        } else
        {
            o = "";
        }
        return o;
    }



    private static int getAppVersion(Context context)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // The NameNotFoundException is rethrown as an unchecked exception, so callers need no
            // try block.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException("Error al obtener version: " + e);
        }
    }



    /************************************ GESTION DEL ICONO *****************************************************************/
    /***
     * Save the IconID for the future of the push notification
     */
    public static void SaveIconId()
    {
        try {
            SharedPreferences UserData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = UserData.edit();

            String packageName = context.getPackageName();
            int int_notification_logo;
            // getIdentifier returns 0 when no drawable named "notification" exists. That 0 is
            // stored unchanged, and generaIcon treats 0 as "no saved icon".
            int_notification_logo = context.getResources().getIdentifier("notification", "drawable", packageName);

            edit.putInt("int_notification_logo", int_notification_logo);
            edit.commit();

            // The value is read back only to log what was saved. Any exception in this method is
            // swallowed silently.
            int save_icon = UserData.getInt("int_notification_logo", 0);
            Logger.debugSR1_Full("PUSH", "CONTENIDO GUARDADO ICON: " + save_icon, "");
        } catch (Exception e) {
        }
    }









    private static void setRegistrationErrorCode(String regId,String error_code)
    {
        Logger.debugSR1_Full("PUSH", "error code es: " + regId, "");
        SharedPreferences UserData2 = context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = UserData2.edit();

        edit.putString("APID_PUSH", regId);
        edit.putString("APID_ERROR_CODE", error_code);
        edit.putString("REGISTERED_PUSH", "true");
        edit.commit();
    }


    /***
     * Check if SDK Google Play services is installed in device
     * @param mContext
     * @return true if the dispositive have the necessary SDK or false
     */
    public static boolean checkPlayServices(Context mContext)
    {
        boolean message;
        message = false;
        try
        {
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
            // Any result other than SUCCESS is stored as its numeric code, together with an empty
            // token. An exception leaves the result false and stores nothing.
            if (resultCode == ConnectionResult.SUCCESS)
            {
                message = true;
            } else
            {
                // The static context is set first because setRegistrationErrorCode reads it.
                context = mContext;
                setRegistrationErrorCode("", String.valueOf(resultCode));
            }
        } catch (Exception e)
        {

        }

        return message;
    }

}
