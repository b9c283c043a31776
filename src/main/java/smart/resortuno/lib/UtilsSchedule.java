package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;

/**
 * The user's schedule (bookings and favourite shows and turns).
 */
public class UtilsSchedule {

    /** The schedule changed on the device (a show joined or left): its texts are refreshed. */
    public static void refreshScheduleUpdates(Context context) {
        UtilsRefresco.refrescaTextosSchedule(true, context instanceof Activity ? (Activity) context : null);
    }
}
