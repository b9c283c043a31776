package clean.ui.fragment.activities;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    static Host openProgramme() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
        return host.menu().tap("Programme").settle(3);
    }

    @Test
    public void probe() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openProgramme();
            host.tap("Flamenco show").settle(3);
            System.out.println("SCREEN2:\n" + host.screenText());
            host.tap("JOIN").settle(3);
            System.out.println("SCREEN3:\n" + host.screenText());
            Context ctx = RuntimeEnvironment.getApplication();
            ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                System.out.println("ALARM " + new java.util.Date(a.getTriggerAtMs()) + " " + shadowOf(a.operation).getSavedIntent());
                android.content.Intent i = shadowOf(a.operation).getSavedIntent();
                ((android.content.BroadcastReceiver) Class.forName(i.getComponent().getClassName()).newInstance()).onReceive(ctx, i);
            }
            host.settle(1);
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                System.out.println("NOTIF " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText());
                n.contentIntent.send();
            }
            host.settle(3);
            System.out.println("SCREEN4:\n" + host.screenText() + "\n" + host.activity());
        }
    }
}
