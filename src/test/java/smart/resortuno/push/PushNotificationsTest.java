/*
 * Drives push handling end to end. Tests enter Sol Playa Tenerife through Host, deliver data maps
 * with host.push, and inspect the notifications posted and the intents behind them. push() builds
 * a map for the Stay provider; opens() adds a message and establishment 101, posts the map and
 * returns the extras that its notification's tap would open NotificationsMenu with. The remaining
 * tests check what suppresses or redirects a notification: the notifications-off setting, a reset
 * command, the chat already on screen, another provider, a silent push, and whether the resort is
 * open.
 */
package smart.resortuno.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.inicio;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.resortuno.newfragments.FragmentNewUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /** A data message of the Stay provider with the given pairs. */
    private static Map<String, String> push(String... pairs) {
        // LinkedHashMap keeps insertion order, so provider is always the first key and the pairs
        // follow as given; the reset test depends on this order.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("provider", "Stay");
        // Pairs are read two at a time as key then value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        return data;
    }

    private static Host enterSolPlaya() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        return host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Matches on the notification's EXTRA_TEXT; String.valueOf turns a missing text into "null",
     * which matches no message here, so the method falls through and returns null.
     */
    private static StatusBarNotification shown(String text) {
        for (StatusBarNotification n : manager().getActiveNotifications()) {
            if (String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).equals(text)) return n;
        }
        return null;
    }

    /** The extras that the notification of a pushed message opens NotificationsMenu with (null when none is shown). */
    private static Bundle opens(Host host, String text, String... pairs) throws Exception {
        // Extra pairs are put after message and establishment, so a pair with either of those keys
        // replaces its value.
        Map<String, String> data = push("message", text, "establishment", "101");
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        host.push(data);
        StatusBarNotification n = shown(text);
        // A null result means the push posted no notification with this text, as the silent push
        // expects.
        if (n == null) return null;
        // The saved intent of the shadow PendingIntent is the one a tap would start.
        Intent intent = shadowOf(n.getNotification().contentIntent).getSavedIntent();
        assertEquals(NotificationsMenu.class.getName(), intent.getComponent().getClassName());
        return intent.getExtras();
    }

    @Test
    public void aPushShowsItsNotificationAndItsTapOpensTheMeetmeMatchings() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            // The messaging token of the start is stored for the push service.
            assertTrue(host.activity().getSharedPreferences("APID_PUSH", Context.MODE_PRIVATE).getString("APID_PUSH", "").startsWith("standin-"));

            host.push(push("message", "Laura wants to meet you", "chatId", "33", "establishment", "101"));
            // host.notifications lists each visible notification as its title and text, here under
            // the title Resort Guest.
            assertEquals(Collections.singletonList("(notification) Resort Guest: Laura wants to meet you"), host.notifications());
            assertEquals("default_stay", manager().getActiveNotifications()[0].getNotification().getChannelId());

            host.tap("Laura wants to meet you");
            // Tapping removes the notification; view 979 and FragmentMeetmeMatchings show that a
            // chatId push leads to the matchings screen.
            assertTrue(host.notifications().isEmpty());
            assertEquals(979, ManagerInterno.getCurrentView());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentMeetmeMatchings);
            assertTrue(host.screenText(), host.screen().contains("You have no matches yet"));
        }
    }

    @Test
    public void aPushIsClassifiedByItsExtras() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            // Each call posts a fresh push, and the extra pair picks the destination: alertId and
            // service_type 60 give inbox, moduleId 49 gives request, and cmsModule 38 gives
            // schedule with tipo ondemandreserva.
            assertEquals("inbox", opens(host, "Welcome", "alertId", "5").getString("inbox"));
            assertEquals("request", opens(host, "Towels on the way", "moduleId", "49").getString("inbox"));
            assertEquals("inbox", opens(host, "Your premium service", "service_type", "60").getString("inbox"));
            Bundle booking = opens(host, "Table booked", "cmsModule", "38");
            assertEquals("schedule", booking.getString("schedule"));
            assertEquals("ondemandreserva", booking.getString("tipo"));
            assertEquals("orders", opens(host, "Order on its way", "moduleId", "18").getString("schedule"));
            // The same number 6 leads to different extras by key: moduleId 6 gives tipo sports,
            // while service_type 6 gives schedule.
            assertEquals("sports", opens(host, "Court booked", "moduleId", "6").getString("tipo"));
            assertEquals("schedule", opens(host, "Concierge booked it", "service_type", "6").getString("schedule"));
            // The itineraryId value is passed on as the id extra, next to concierge.
            Bundle concierge = opens(host, "Your itinerary", "moduleId", "28", "itineraryId", "4");
            assertEquals("concierge", concierge.getString("concierge"));
            assertEquals("4", concierge.getString("id"));
            assertEquals("meetme", opens(host, "New message", "chatId", "33").getString("meetme"));
            assertEquals("checkin", opens(host, "Check in online", "moduleId", "72").getString("checkin"));
            // The check-in notification is posted under the fixed id 7272.
            assertEquals(7272, shown("Check in online").getId());
            // A silent push and one of another provider show nothing.
            assertNull(opens(host, "Sync now", "content-available", "1"));
            // Replacing provider keeps its first position in the LinkedHashMap.
            Map<String, String> another = push("message", "Other provider");
            another.put("provider", "Another");
            host.push(another);
            assertNull(shown("Other provider"));
        }
    }

    @Test
    public void withNotificationsOffAPushShowsNothingUntilTheyAreOnAgain() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            // With notifications off, the push also leaves actualizaInbox empty, so the inbox is
            // not marked for reload either.
            Gestion_Push.setShowNotifications(host.activity(), false);
            host.push(push("message", "Quiet hours", "alertId", "6", "establishment", "101"));
            assertTrue(host.notifications().isEmpty());
            assertEquals("", host.activity().getSharedPreferences("actualizaInbox", Context.MODE_PRIVATE).getString("actualizaInbox", ""));

            // Turning notifications back on makes the next alert both notify and set
            // actualizaInbox to yes.
            Gestion_Push.setShowNotifications(host.activity(), true);
            host.push(push("message", "Breakfast until 11", "alertId", "7", "establishment", "101"));
            assertEquals(Collections.singletonList("(notification) Resort Guest: Breakfast until 11"), host.notifications());
            // The inbox is marked to be reloaded.
            assertEquals("yes", host.activity().getSharedPreferences("actualizaInbox", Context.MODE_PRIVATE).getString("actualizaInbox", ""));
        }
    }

    @Test
    public void aChatPushOfTheChatOnScreenShowsNoNotification() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            // The chat 33 is open (view 980) in the establishment's screen, on top as the system reports it.
            host.activity().getSharedPreferences("currentViewShared", Context.MODE_PRIVATE).edit().putInt("currentView", 980).putString("currentIdChat", "33").commit();
            // The shadow ActivityManager reports MenuManager on top, which together with view 980
            // and chat 33 in currentViewShared makes chat 33 the one on screen; a push for chat 33
            // is then dropped, while chat 34 still notifies.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(host.activity(), MenuManager.class);
            shadowOf((ActivityManager) host.activity().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

            host.push(push("message", "Hi from chat 33", "chatId", "33", "establishment", "101"));
            assertTrue(host.notifications().isEmpty());
            host.push(push("message", "Hi from chat 34", "chatId", "34", "establishment", "101"));
            assertEquals(Collections.singletonList("(notification) Resort Guest: Hi from chat 34"), host.notifications());
        }
    }

    @Test
    public void withTheResortOpenATapShowsItsScreenAndAfterLeavingItTheHostEntersThePushsResort() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            host.push(push("message", "Towels on the way", "moduleId", "49", "requestId", "4", "establishment", "101"));
            // Tapping a request push while the resort is open stays in MenuManager and shows
            // FragmentNewUser.
            host.tap("Towels on the way");
            assertEquals(MenuManager.class, host.activity().getClass());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewUser);

            // Two backs and confirming Yes leave the resort for inicio, so tapping the next push
            // must enter establishment 101 itself, reaching My stay after settling.
            host.back().back().tap("Yes").settle(2);
            assertEquals(inicio.class, host.activity().getClass());
            host.push(push("message", "Spa offer", "alertId", "12", "establishment", "101"));
            host.tap("Spa offer").settle(6);
            assertEquals(MenuManager.class, host.activity().getClass());
            assertEquals(101, MenuManager.establishment.getid_Establishment());
            assertTrue(host.screenText(), host.screen().contains("My stay"));

            // In the resort entered so, a push acts in it again.
            host.push(push("message", "Laura wants to meet you", "chatId", "33", "establishment", "101"));
            host.tap("Laura wants to meet you");
            // After that entry, a meetme push again leads to view 979 within the resort.
            assertEquals(979, ManagerInterno.getCurrentView());
        }
    }

    @Test
    public void aResetPushIsRecognisedWhateverTheOrderOfItsKeys() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya();
            // CMD=RST_FULL is the reset command; in the bundle's order it is not the first key.
            host.push(push("message", "Reset everything", "CMD", "RST_FULL", "alertId", "8", "establishment", "101"));
            // The reset push posts nothing and leaves actualizaInbox empty even though it carries
            // an alertId; the following ordinary push still notifies, so the reset does not turn
            // notifications off.
            assertTrue(host.notifications().toString(), host.notifications().isEmpty());
            assertEquals("", host.activity().getSharedPreferences("actualizaInbox", Context.MODE_PRIVATE).getString("actualizaInbox", ""));

            host.push(push("message", "Breakfast until 11", "alertId", "7", "establishment", "101"));
            assertEquals(Collections.singletonList("(notification) Resort Guest: Breakfast until 11"), host.notifications());
        }
    }
}
