/*
 * Holds the payload key names used to recognise push messages and builds the large icon for
 * notifications. generaIcon caches its result in the static notificationBitmap. After the first
 * non-null result, every call returns that same bitmap whatever recurso_icon is passed. The method
 * first tries the drawable id that Gestion_Registro.SaveIconId saved under int_notification_logo,
 * scaled to the platform large-icon size. Failing that, it uses recurso_icon in the same way.
 */
package smart.resortuno.push;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import smart.resortuno.lib.Logger;

public class PushManager
{

    /**
     * Process-wide cache filled by generaIcon. While it is null, the next call rebuilds the icon.
     */
    public static Bitmap    notificationBitmap                              = null;
    public  static String   PROVIDER_STAY                                   ="Stay";
    public  static String   PROVIDER_FIELD                                  ="provider";
    public static String    EXTRA_NOTIFICATION_ID                           = "notification_id";
    public static String    EXTRA_ALERT                                     = "message";



    /**
     * Genera eL icono para la notificacion
     *
     * @param context
     * @param recurso_icon
     * @return
     */
    public static Bitmap generaIcon(Context context, int recurso_icon)
    {
        Bitmap o = null;
        if (notificationBitmap == null)
        {
            // Zero means SaveIconId never ran or found no drawable, so the saved-id branch is
            // skipped.
            int notification_logo = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("int_notification_logo", 0);
            if (notification_logo != 0)
            {
                try
                {

                    Bitmap bitmap = null;
                    bitmap = BitmapFactory.decodeResource(context.getResources(), notification_logo);
                    Logger.debugSR1_Full("PUSH","CREAR EL BITMAP bitmap es: "+bitmap,"");
                    Resources res = context.getResources();
                    // The target size is the framework notification large-icon dimension, in
                    // pixels, truncated to int.
                    int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                    int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);

                    try
                    {
                        // Scales without filtering. If this throws, for example on a null decode
                        // result, the unscaled value is kept and returned. A null therefore leaves
                        // the cache empty for the next call.
                        notificationBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    } catch (Exception e)
                    {
                        Logger.debugSR1_Full("PUSH","ERROR AL CREAR EL BITMAP","");
                        notificationBitmap = bitmap;
                    }

                    return notificationBitmap;
                } catch (Exception e)
                {
                    e.printStackTrace();
                    try
                    {
                        // Second attempt: takes the bitmap straight from the drawable. If the cast
                        // to BitmapDrawable fails, control falls through to the recurso_icon path.
                        notificationBitmap = ((BitmapDrawable) context.getResources().getDrawable(notification_logo)).getBitmap();
                        return notificationBitmap;
                    } catch (Exception eer)
                    {
                        /** VACIO**/
                    }
                }

            }

            // Reached when no id was saved or both earlier attempts failed. It falls back to
            // recurso_icon.
            try {
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeResource(context.getResources(), recurso_icon);
                Resources res = context.getResources();
                int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);

                try
                {
                    notificationBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                } catch (Exception ea)
                {
                    Logger.debugSR1_Full("PUSH","ERROR AL CREAR EL BITMAP","");
                    notificationBitmap = bitmap;
                }

                o = notificationBitmap;
            } catch (Exception ss)
            {
                ss.printStackTrace();

                // Clears any partial value before retrying with a plain, unscaled decode of
                // recurso_icon.
                notificationBitmap = null;
                try
                {
                    notificationBitmap = BitmapFactory.decodeResource(context.getResources(), recurso_icon);
                    o = notificationBitmap;
                } catch (Exception eer)
                {

                }

            }

        } else
        {
            // Cached bitmap from an earlier call. recurso_icon is ignored here.
            o = notificationBitmap;
        }


        return o;
    }

}
