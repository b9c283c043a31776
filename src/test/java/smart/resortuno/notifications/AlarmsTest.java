/*
 * Tests FuncionesAlarmas' path from alarm to notification. An alert id and time are stored in the
 * list for an alarm type, and alarmManager schedules that type's list with the given receiver
 * class. When the alarm fires, the receiver posts a notification, marks the alert active and
 * unread, and opens the inbox fragment FragmentNewUser. The second test checks that each type
 * keeps its own list, so cancelling one type leaves the others scheduled. The third checks that
 * the popup alert activity shows the inbox inside the hotel but starts a new inicio selector once
 * the user has left it.
 */
package smart.resortuno.notifications;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.inicio;
import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.newfragments.FragmentNewUser;
import smart.resortuno.tools.Funciones_aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private static Host enterSolPlaya() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        return host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
    }

    /** The scheduled alarms: receiver and alert id of each. */
    private static List<String> alarms(Context context) {
        List<String> found = new ArrayList<>();
        // Each scheduled alarm's PendingIntent is unwrapped through its shadow to reach the Intent
        // it would deliver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // getShortClassName gives the receiver's name relative to the package, hence the
            // leading dot in the expected strings.
            found.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra("id_schedule_alert"));
        }
        // Sorting makes the result independent of the order in which the alarms were scheduled.
        Collections.sort(found);
        return found;
    }

    @Test
    public void aScheduledAlertFiresItsNotificationActivatesTheAlertAndItsTapOpensTheInbox() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            Context context = host.activity();
            // The alarm time is passed as a string of epoch milliseconds, 3000 ms from now.
            FuncionesAlarmas.insertaAlarma(context, "7", String.valueOf(System.currentTimeMillis() + 3000), FuncionesAlarmas.ALARM_SCHEDULED);
            FuncionesAlarmas.alarmManager(context, FuncionesAlarmas.ALARM_SCHEDULED, FuncionesAlarmas.ALARM_SCHEDULED_ACTIVAS, AlarmReceiverTimetable.class);
            // pass(1) stays short of the 3000 ms mark and pass(3) goes past it, so only the second
            // check sees the notification.
            host.pass(1);
            assertTrue(host.notifications().isEmpty());

            host.pass(3);
            assertEquals(Collections.singletonList("(notification) Sol Playa Tenerife: Pool party tonight at the main pool"), host.notifications());
            // The alert is active and unread, its alarm entry gone, and the inbox popped up in the foreground.
            assertEquals(1, FuncionesAlertas.getAlertasNoLeidas(context, 101).length());
            // "[]" is what the scheduled type's stored list holds for establishment 101 once its
            // only alarm has fired.
            assertEquals("[]", Funciones_aux.getVariosElementosShared(context, FuncionesAlarmas.ALARM_ESTADO, FuncionesAlarmas.ALARM_SCHEDULED, "", 101));
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewUser);

            host.back();
            assertFalse(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewUser);
            // Tapping the posted notification's text clears it and brings the inbox back.
            host.tap("Pool party tonight");
            assertTrue(host.notifications().isEmpty());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewUser);
        }
    }

    @Test
    public void eachAlarmTypeKeepsItsListAndItsCancelLeavesTheOthers() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            Context context = host.activity();
            // 3_600_000 ms is one hour, so none of these alarms fires during the test.
            String later = String.valueOf(System.currentTimeMillis() + 3_600_000);
            FuncionesAlarmas.insertaAlarma(context, "8", later, FuncionesAlarmas.ALARM_GEO);
            FuncionesAlarmas.insertaAlarma(context, "99", later, FuncionesAlarmas.ALARM_GEO);  // no such alert: no alarm
            FuncionesAlarmas.insertaAlarma(context, "7", later, FuncionesAlarmas.ALARM_CHECKOUT);
            FuncionesAlarmas.alarmManager(context, FuncionesAlarmas.ALARM_GEO, FuncionesAlarmas.ALARM_GEO_ACTIVAS, AlarmReceiverGeo.class);
            FuncionesAlarmas.alarmManager(context, FuncionesAlarmas.ALARM_CHECKOUT, FuncionesAlarmas.ALARM_CHECKOUT_ACTIVAS, AlarmReceiverCheckOut.class);
            // Only alerts 8 and 7 are scheduled, each with its own type's receiver.
            assertEquals(Arrays.asList(".notifications.AlarmReceiverCheckOut 7", ".notifications.AlarmReceiverGeo 8"), alarms(context));

            // Cancels the geo alarms and empties the geo list, while the checkout alarm, kept
            // under its own type, stays scheduled.
            FuncionesAlarmas.borraAlarmasTipo(context, FuncionesAlarmas.ALARM_GEO, FuncionesAlarmas.ALARM_GEO_ACTIVAS, AlarmReceiverGeo.class);
            assertEquals(Arrays.asList(".notifications.AlarmReceiverCheckOut 7"), alarms(context));
            assertEquals("[]", Funciones_aux.getVariosElementosShared(context, FuncionesAlarmas.ALARM_ESTADO, FuncionesAlarmas.ALARM_GEO, "", 101));

            // A geo alert given at once is posted at once.
            AlarmReceiverGeo.recibeNotificationGeoInstantanea(context, new Intent().putExtra("id_complex", "101").putExtra("id_schedule_alert", "8")
                    .putExtra("ts", later).putExtra("titulo", "Late check-out").putExtra("desc", "ask at the front desk").putExtra("NAME_APP", "Sol Playa Tenerife"));
            // The notification text is NAME_APP, then the title and the description joined by a
            // space.
            assertEquals(Collections.singletonList("(notification) Sol Playa Tenerife: Late check-out ask at the front desk"), host.notifications());
        }
    }

    @Test
    public void thePopupAlertShowsTheInboxInTheResortAndRelaunchesTheAppOutsideIt() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            Intent popup = new Intent(host.activity(), NotificationsPopupAlert.class).putExtra("name", "Pool party").putExtra("desc", "tonight");
            host.activity().startActivity(popup);
            host.settle(1);
            // Started from inside the hotel, the popup lands in the running MenuManager with the
            // inbox shown.
            assertEquals(MenuManager.class, host.activity().getClass());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewUser);

            // Two backs reach the home's exit prompt and Yes returns to the selector, which is
            // kept so its instance can be compared below.
            host.back().back().tap("Yes").settle(2);
            inicio selector = (inicio) host.activity();
            host.activity().startActivity(popup);
            host.settle(1);
            assertEquals(inicio.class, host.activity().getClass());
            // A different instance shows that the popup started the app over instead of reusing
            // the selector.
            assertNotSame(selector, host.activity());
        }
    }
}
