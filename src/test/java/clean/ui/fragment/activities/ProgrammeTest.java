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

    static android.view.View shown(android.view.View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = shown(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void probe2() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openProgramme();
            android.view.View name = shown(host.activity().getWindow().getDecorView(), "Aqua gym");
            ((android.view.ViewGroup) name.getParent()).getChildAt(2).performClick();
            host.settle(3);
            System.out.println("P2 SCREEN1:\n" + host.screenText());
            host.tap("List").settle(1);
            System.out.println("P2 SCREEN2:\n" + host.screenText());
            android.widget.SearchView sv = (android.widget.SearchView) smart.resortuno.host.HostProbe.find(host.activity().getWindow().getDecorView(), android.widget.SearchView.class);
            sv.setQuery("YOGA", false);
            host.settle(1);
            System.out.println("P2 SCREEN3:\n" + host.screenText());
            host.back().settle(2);
            System.out.println("P2 SCREEN4:\n" + host.screenText());
        }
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
