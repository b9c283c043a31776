/*
 * Receives Firebase Cloud Messaging messages and acts only on those whose data payload has a
 * provider field equal to PushManager.PROVIDER_STAY. For such a message it collects three values:
 * the launcher activity class name, the id of the drawable named "notification" and the app label.
 * Each value is collected in its own try, so a failure leaves that value at its default ("" or 0)
 * without stopping the rest. It then copies the data map into an Intent and hands it, with those
 * values and a decoded bitmap, to Gestion_Push.Redirigir. Every exception is logged rather than
 * thrown.
 */
package smart.resortuno.push;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import smart.resortuno.lib.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);
        try
        {


            Logger.debugSR1_Full("PUSH","onMessageReceived onMessageReceived","");
            // A message with an empty data map or without the provider key is dropped without any
            // action.
            if (remoteMessage.getData().size() > 0)
            {
                if (remoteMessage.getData().containsKey(PushManager.PROVIDER_FIELD))
                {
                    String provider=remoteMessage.getData().get(PushManager.PROVIDER_FIELD);
                    // This is an exact, case-sensitive comparison with PROVIDER_STAY ("Stay").
                    if (provider.equals(PushManager.PROVIDER_STAY))
                    {
                        Logger.debugSR1_Full("PUSH", "Message data payload: " + remoteMessage.getData(), "");
                        String className="";
                        String packageName="";
                        String Name="";
                        int int_identifier=0;
                        try
                        {
                            packageName = getPackageName();
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                            // When the package has no launch intent, the exception is caught and
                            // className stays "".
                            className = launchIntent.getComponent().getClassName();
                            Logger.debugSR1_Full("PUSH","className: "+className+" packageName: "+packageName,"");

                        }catch (Exception sap)
                        {
                            Logger.debugSR1_Full("PUSH","error:"+sap.toString(),"");
                        }
                        try
                        {
                            String packageName_aux = getPackageName();

                            int_identifier = this.getResources().getIdentifier("notification", "drawable", packageName_aux);
                            Logger.debugSR1_Full("PUSH","identifier: "+int_identifier,"");

                        }catch (Exception sap)
                        {
                            Logger.debugSR1_Full("PUSH","error 2:"+sap.toString(),"");
                        }

                        try
                        {
                            Name=getApplicationInfo().loadLabel(getPackageManager()).toString();
                            Logger.debugSR1_Full("PUSH","Name: "+Name,"");

                        }catch (Exception sap)
                        {
                            Logger.debugSR1_Full("PUSH","error 3:"+sap.toString(),"");
                        }

                        try
                        {

                            Bitmap bitmap;
                            // The bitmap is decoded from the id found above. An exception here, or
                            // in the copy loop, skips the call to Redirigir.
                            bitmap = BitmapFactory.decodeResource(getResources(),int_identifier);

                            Map<String, String> intentMap = remoteMessage.getData();
                            Intent mIntent = new Intent();
                            // Each data key becomes a string extra of the same name, so all
                            // payload keys, provider included, reach Redirigir unchanged.
                            for (Map.Entry<String, String> entry : intentMap.entrySet()) {
                                System.out.println(entry.getKey() + "=" + entry.getValue());
                                mIntent.putExtra(entry.getKey(), entry.getValue());
                            }


                            Gestion_Push.Redirigir(mIntent,this,int_identifier,Name,className,bitmap);
                        } catch (Exception sap)
                        {
                            sap.printStackTrace();
                            Logger.debugSR1_Full("PUSH","error 4:"+sap.toString(),"");
                        }


                    }
                }
            }
        }catch (Exception e)
        {
            Logger.debugSR1_Full("PUSH","error: "+e.toString(),"");
        }
    }




}
