/*
 * Checks show reminders for the Flamenco show. Joining schedules one alarm fifteen minutes before
 * the session start, which is carried as date and hour extras in the alarm's intent. Delivering
 * that intent to its receiver posts one notification, and its tap opens a popup with VIEW and
 * CANCEL. Leaving the show cancels the alarm and empties the favourites. A join the server never
 * answers shows a connection error and keeps neither an alarm nor a favourite. Alarms and
 * notifications are read through Robolectric shadows.
 */
package smart.resortuno.lib;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import clean.ui.fragment.activities.ProgrammeTest;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowReminderTest {

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Opens the flamenco show's detail and joins its last session. */
    private static Host joinTheFlamencoShow() throws Exception {
        // Reaches the programme through ProgrammeTest.openProgramme, so it only works inside a
        // StandIn block.
        return ProgrammeTest.openProgramme().tap("Flamenco show").settle(2).tap("JOIN").settle(2);
    }

    @Test
    public void joiningAShowSetsItsReminderAQuarterBeforeWhoseNotificationOpensThePendingShowPopup() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = joinTheFlamencoShow();
            List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
            assertEquals(1, set.size());
            Intent reminder = shadowOf(set.get(0).operation).getSavedIntent();
            // The start is rebuilt from the date and hour extras as yyyy-MM-dd HH:mm:ss in the
            // default time zone. 15 * 60000 is 900000 ms, so a session at 21:00:00 must trigger at
            // 20:45:00.
            long starts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(reminder.getStringExtra("date") + " " + reminder.getStringExtra("hour")).getTime();
            assertEquals(starts - 15 * 60000, set.get(0).getTriggerAtMs());

            // The alarm goes off: the system hands its broadcast to the receiver it names.
            Context app = RuntimeEnvironment.getApplication();
            ((BroadcastReceiver) Class.forName(reminder.getComponent().getClassName()).newInstance()).onReceive(app, reminder);
            List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            assertEquals(1, shown.size());
            // substring(0, 5) keeps the HH:mm part of the hour extra, so the expected text carries
            // no seconds.
            String text = "Flamenco show will begin at " + reminder.getStringExtra("hour").substring(0, 5);
            assertEquals(text, shadowOf(shown.get(0)).getContentText());

            // Sending the content intent acts as the tap on the notification, and the popup needs
            // a settle before it shows.
            shown.get(0).contentIntent.send();
            host.settle(2);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList(text, "VIEW", "CANCEL")));
        }
    }

    @Test
    public void leavingTheShowCancelsItsReminderAndAJoinTheServerDoesNotAnswerKeepsNothing() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = joinTheFlamencoShow();
            assertEquals(1, alarms().getScheduledAlarms().size());
            // After a join the button reads JOINED, and tapping it leaves the show.
            host.tap("JOINED").settle(2);
            assertEquals(0, alarms().getScheduledAlarms().size());
            assertEquals(0, FuncionesShow.getAllItemFavoriteShows(host.activity()).size());

            // Only the app's URL changes here; the StandIn process keeps running and is still
            // destroyed on close.
            smart.resortuno.config.Clase_Configuracion.server = "http://localhost:9";  // nothing answers there
            host.tap("JOIN").settle(3);
            assertTrue(host.screenText(), host.screen().contains("Connection error"));
            // The failed join must leave neither an alarm nor a favourite.
            assertEquals(0, alarms().getScheduledAlarms().size());
            assertEquals(0, FuncionesShow.getAllItemFavoriteShows(host.activity()).size());
        }
    }
}
