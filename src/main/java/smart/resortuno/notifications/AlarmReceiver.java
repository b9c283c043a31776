package smart.resortuno.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.resortuno.lib.Logger;

/**
 * Receiver of the alarms set by older versions of the app. Those alarms are only cancelled (on
 * upgrade, by Clase_Version_Stay); one that still fires is dropped.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debugSR1_Full("PUSH", "old alarm dropped: " + intent, "");
    }
}
