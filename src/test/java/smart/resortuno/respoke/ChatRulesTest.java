/*
 * Tests rules of the chat with Reception of establishment 103: sorting a history under day
 * headers, holding a booking message until the user sync brings its booking, and resending
 * unacknowledged confirmations. Messages are read back from disk with
 * Function_Chat_Agent.Get_Messages_For_Disk. Pending confirmations are read as text from the
 * shared preferences named CHAT_MESSAGE_NO_CONFIRM under key "103". Staff actions reach the
 * StandIn by HTTP POST.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import smart.resortuno.host.AppRunner;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.webservices.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    /**
     * The agent id of Reception, used both to read stored messages and as the from field of a
     * built history.
     */
    private static final String RECEPTION = "cmsuser-103-reception";

    @Before
    public void noChatConnectionOfAnEarlierTest() {
        // ContactManager.sharedClient is static and outlives a single test, so it is disconnected
        // before each test.
        ContactManager.sharedClient.disconnect();
    }

    private static Host openReceptionChat() throws Exception {
        return ChatTest.openChatList().tap("Reception").settle(3);
    }

    /**
     * Matches a message by its text or, for action messages, by the action's name; the first match
     * in disk order wins, and null means none.
     */
    private static Clase_Message_Respoke stored(Context context, String text) {
        for (Clase_Message_Respoke m : Function_Chat_Agent.Get_Messages_For_Disk(context, RECEPTION)) {
            if (text.equals(m.getText_message()) || (m.getClase_Info_Action() != null && text.equals(m.getClase_Info_Action().getName()))) return m;
        }
        return null;
    }

    private static String pending(Context context) {
        // Returns the pending-confirmation record of establishment 103, or an empty string when
        // none is stored.
        return context.getSharedPreferences(FunctionConfirmMessageChatKt.CHAT_MESSAGE_NO_CONFIRM, Context.MODE_MULTI_PROCESS).getString("103", "");
    }

    @Test
    public void theHistoryShowsSortedWithAHeaderForEachDay() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openReceptionChat();
            // The messages are given out of order: Second and Third fall on 15 December, and First
            // on the evening before.
            String history = "[" + message("b", "2026-12-15T09:00:00.000Z", "Second") + "," + message("a", "2026-12-14T20:00:00.000Z", "First")
                    + "," + message("c", "2026-12-15T10:00:00.000Z", "Third") + "]";
            // Hands the history to the chat as an OK answer to GETMESSAGERESPOKE.
            Function_Chat_Agent.GestionMessages(host.activity(), history, WebServices.GETMESSAGERESPOKE, WebServices.OK_RESPONSE);
            List<String> rows = host.settle(1).screen();
            int day1 = rows.indexOf("14 December 2026"), first = rows.indexOf("First"), day2 = rows.indexOf("15 December 2026");
            // Each day's header must come before that day's messages, and the messages must be in
            // created order; a missing row gives -1 from indexOf and breaks the chain.
            assertTrue(rows.toString(), day1 >= 0 && day1 < first && first < day2 && day2 < rows.indexOf("Second") && rows.indexOf("Second") < rows.indexOf("Third"));
        }
    }

    private static String message(String id, String created, String text) {
        // The content is JSON embedded as a string value, hence the escaped quotes; stamp joins
        // the agent id and the message id with a colon.
        String content = "{\\\"text\\\":\\\"" + text + "\\\",\\\"stamp\\\":\\\"" + RECEPTION + ":" + id + "\\\",\\\"messageType\\\":\\\"text\\\",\\\"from\\\":\\\"Reception\\\"}";
        return "{\"_id\":\"" + id + "\",\"from\":{\"_id\":\"" + RECEPTION + "\",\"display\":\"Reception\"},\"to\":{\"_id\":\"visitor-1\"},\"created\":\""
                + created + "\",\"content\":\"" + content + "\"}";
    }

    @Test
    public void aBookingMessageWaitsForTheUserSyncThatBringsTheBooking() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openReceptionChat();
            // The staff sends a message for booking 77, which the app does not know yet; it is
            // kept in the sync-user queue of 103 and not stored in the chat.
            post(server.url + "/chat/staff/send?establishment=103&type=booking&id=77&text=Booked");
            host.settle(2);
            assertNull(stored(host.activity(), "Dinner at Marea"));
            assertEquals(1, Function_Chat_Agent.getMessageSyncUser(host.activity(), "103").size());

            // lastUpdate is set 60 above the stored value, so the node carrying booking 77 counts
            // as newer.
            long later = FuncionesUserSync.getLastUpdate(FuncionesUserSync.node_user_sync, host.activity()) + 60;
            FuncionesUserSync.setUpdateUserSyncNode(host.activity(), "{\"success\":true,\"data\":{\"lastUpdate\":" + later
                    + ",\"bookings\":[{\"id\":77,\"name\":\"Dinner at Marea\",\"date\":\"2026-12-18\",\"hour\":\"21:00\"}]}}", false, false, false, 103);
            // Once the booking arrives, the held message is stored under the booking's name with
            // type booking, and the queue is emptied.
            Clase_Message_Respoke booking = stored(host.activity(), "Dinner at Marea");
            assertNotNull(booking);
            assertEquals("booking", booking.getType());
            assertEquals(0, Function_Chat_Agent.getMessageSyncUser(host.activity(), "103").size());
        }
    }

    @Test
    public void aReceivedConfirmationIsResentUntilAcknowledgedElseMarkedAnErrorAfterFourResends() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openReceptionChat();
            AppRunner.staff(host, "Breakfast is served until 11");
            AppRunner.staff(host, "The pool opens at 9");
            Context context = host.activity();
            // Both staff messages are recorded as pending confirmations by their server ids.
            String acknowledged = stored(context, "Breakfast is served until 11").getId_message_server();
            String unanswered = stored(context, "The pool opens at 9").getId_message_server();
            assertTrue(pending(context), pending(context).contains(acknowledged) && pending(context).contains(unanswered));

            // The server id is URL-encoded because it goes into a query string.
            post(server.url + "/chat/staff/ack?agent=" + RECEPTION + "&value=" + java.net.URLEncoder.encode(acknowledged, "UTF-8"));
            host.settle(2);
            assertEquals(Clase_Status_Messages.STATUS_CONFIRM, stored(context, "Breakfast is served until 11").getStatus());
            assertFalse(pending(context), pending(context).contains(acknowledged));

            // After 5 s of looper time the pending record reads repeat 4, while the unanswered
            // message is still RECEIVED.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(pending(context), pending(context).contains("\"repeat\":4"));
            assertEquals(Clase_Status_Messages.STATUS_RECEIVED, stored(context, "The pool opens at 9").getStatus());
            // Four more 5 s passes mark the message STATUS_ERROR_CONFIRM and drop it from the
            // pending record.
            for (int pass = 0; pass < 4; pass++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(Clase_Status_Messages.STATUS_ERROR_CONFIRM, stored(context, "The pool opens at 9").getStatus());
            assertFalse(pending(context), pending(context).contains(unanswered));
        }
    }

    /**
     * Sends a POST with no body and requires HTTP 200; getResponseCode is what sends the request.
     */
    private static void post(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
