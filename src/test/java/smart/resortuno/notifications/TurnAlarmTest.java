/*
 * Checks, under Robolectric, how AlarmReceiverTurnos handles turn alarms. The test enters Costa
 * Adeje Palace through Host and stores turns 41 and 42 as favourites of key "3_2_7". It then feeds
 * alarms built by turn() straight to onReceive. Notifications are read back from the shadow
 * NotificationManager, so each count covers everything posted so far in this test, not only the
 * last alarm.
 */
package smart.resortuno.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.tools.Funciones_aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TurnAlarmTest {

    /** The alarm of a turn of item 7 (module 3, category 2) in Costa Adeje Palace, as the system hands it to the receiver. */
    private static Intent turn(int id_alarm, LocalDate day) {
        // The date extra is LocalDate.toString(), an ISO yyyy-MM-dd text, and module 3, category 2
        // and item 7 line up with the favourites key "3_2_7" written in the test.
        return new Intent(RuntimeEnvironment.getApplication(), AlarmReceiverTurnos.class).putExtra("id_complex", 102)
                .putExtra("id_alarm", id_alarm).putExtra("module", 3).putExtra("category", 2).putExtra("id_item", 7)
                .putExtra("date", day.toString()).putExtra("hour", "18:00").putExtra("description", "Your turn at the water slide")
                .putExtra("NAME_APP", "Costa Adeje Palace");
    }

    @Test
    public void onlyAFavouriteTurnStillToComeNotifiesAndItsNotificationOpensTheTurnPopup() throws Exception {
        // The StandIn is closed by try-with-resources when the test ends, even after a failed
        // assertion.
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            // The favourites are written only after the resort has loaded, so the key is in place
            // before any alarm is delivered.
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            Context app = RuntimeEnvironment.getApplication();
            // The stored value maps turn ids 41 and 42 to 1; id 40 is absent, which the first
            // alarm relies on.
            Funciones_aux.insertaVariosElementosShared(app, FuncionesThemeParkShows.STR_SHARED_TURNS_FAVOURITES, "3_2_7", "{\"41\":1,\"42\":1}", 0);
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

            new AlarmReceiverTurnos().onReceive(app, turn(40, LocalDate.now()));  // not a favourite turn
            assertEquals(0, shadowOf(notifications).getAllNotifications().size());
            // A favourite turn dated yesterday posts nothing, and the assertion after it shows
            // that the receiver also removes 42 from the favourites.
            new AlarmReceiverTurnos().onReceive(app, turn(42, LocalDate.now().minusDays(1)));  // gone by: forgotten
            assertEquals(0, shadowOf(notifications).getAllNotifications().size());
            assertFalse(FuncionesThemeParkShows.isFavoriteItem("3_2_7", "42", app));

            // Turn 41 is a favourite dated today, so it gives the single notification after the
            // two silent alarms, and its content text is the description extra.
            new AlarmReceiverTurnos().onReceive(app, turn(41, LocalDate.now()));
            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            assertEquals(1, shown.size());
            assertEquals("Your turn at the water slide", shadowOf(shown.get(0)).getContentText());
            // Sending the content intent acts as a tap; after settling, the screen must show the
            // turn's description and an OK button.
            shown.get(0).contentIntent.send();
            host.settle(2);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Your turn at the water slide", "OK")));
        }
    }
}
