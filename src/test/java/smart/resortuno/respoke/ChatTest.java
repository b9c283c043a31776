/*
 * Tests the chat flow of Palma Bay Resort, establishment 103, through Host. It covers the chat
 * list for a visitor and for a logged-in guest, and the alert and unread count after a staff
 * message. It also covers a guest message that the StandIn records, and the FAILED mark and resend
 * when an agent is offline. ChatRulesTest reuses openChatList and enterPalmaBay.
 */
package smart.resortuno.respoke;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.AppRunner;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.newfragments.FragmentChatAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void noChatConnectionOfAnEarlierTest() {
        ContactManager.sharedClient.disconnect();
    }

    /** Enters Palma Bay Resort (template 4, with the chat button) and opens its chat list. */
    static Host openChatList() throws Exception {
        return enterPalmaBay().tap("Chat").settle(3);
    }

    static Host enterPalmaBay() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        return host.type("Hotel name or code", "palma").settle(2).tap("Palma Bay Resort").settle(4);
    }

    @Test
    public void aStaffMessageRaisesAnAlertAndAnUnreadMarkThenTheChatOpensFromTheListWithItsHistory() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openChatList();
            assertEquals(217, ManagerInterno.getCurrentView());  // a visitor: the agents to choose from
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Reception  is online") && rows.contains("Concierge  is offline"));

            // AppRunner.staff delivers a staff message; the list first shows it as an alert row,
            // and the next assertions show that it comes from Reception.
            AppRunner.staff(host, "Welcome to Palma Bay");
            rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Welcome to Palma Bay"));  // the alert
            host.tap("Welcome to Palma Bay");
            // Tapping the alert leaves the list with Reception's row carrying the unread count (1)
            // and the last text.
            assertTrue(host.screenText(), host.screen().contains("Reception (1)  is online Welcome to Palma Bay"));

            host.tap("Reception (1)").settle(3);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentChatAgent);
            rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Reception") && rows.contains("Welcome to Palma Bay"));
            assertFalse(rows.toString(), rows.contains("FAILED"));
            // Opening the chat resets the unread count of cmsuser-103-reception in 103 to 0.
            assertEquals(0, Function_Chat_List.getMessageNoRead(host.activity(), "cmsuser-103-reception", "103"));
        }
    }

    @Test
    public void theLateralMenusChatEntryOpensTheChatsOfTheEstablishment() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterPalmaBay();
            // The lateral menu is opened through its drawer; its Chat entry leads to view 207,
            // while the chat button for a visitor gave 217.
            Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
            host.settle(1).tap("Chat").settle(3);
            assertEquals(207, ManagerInterno.getCurrentView());
            assertTrue(host.screenText(), host.screen().contains("Reception  is online"));
        }
    }

    @Test
    public void theGuestsMessageReachesTheStaffAndAStaffMessageJoinsTheOpenChat() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openChatList().tap("Reception").settle(3);
            host.type("message", "Two more towels, please").tap("Send").settle(2);
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Two more towels, please"));
            assertFalse(rows.toString(), rows.contains("FAILED"));
            // Reads the StandIn's record of the conversation for this client's endpoint id; the
            // "\\A" delimiter makes the whole response a single token.
            String history = new java.util.Scanner(new java.net.URL(server.url + "/chat/messages?establishment=103&agent=cmsuser-103-reception&since=0&endpoint="
                    + ContactManager.sharedClient.getEndpointID()).openStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(history, history.contains("Two more towels, please"));

            AppRunner.staff(host, "On their way");
            rows = host.screen();
            // The staff reply is placed below the guest's message in the open chat.
            assertTrue(rows.toString(), rows.indexOf("On their way") > rows.indexOf("Two more towels, please"));
        }
    }

    @Test
    public void aMessageToAStaffMemberWhoIsOfflineShowsFailedAndItsPopupResendsItOnceTheyAreBack() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterPalmaBay();
            host.tap("My stay").settle(1).tap("Sign in to your stay");
            // Logging in as a guest changes what the chat button lists, giving view 207 below.
            host.type("Name", "marta vidal").type("Room number", "512").tap("Log in").settle(3);
            host.tap("Welcome! You are logged in").back().settle(1);
            host.tap("Chat").settle(3);
            assertEquals(207, ManagerInterno.getCurrentView());  // a guest: the guest's chats
            host.tap("Concierge").settle(3);
            assertTrue(host.screenText(), host.screen().contains("Concierge: is offline"));
            // The send button's alpha is 0.3, within 0.01, while the agent is offline.
            assertEquals(0.3f, host.activity().findViewById(FragmentChatAgent.id_view_button_send).getAlpha(), 0.01f);  // dimmed

            host.type("message", "Is the spa open?").tap("Send").settle(2);
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Is the spa open?") && rows.contains("FAILED"));
            host.touch("Is the spa open?");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the list takes the touch as a tap once it lasted
            host.tap("Resend").settle(2);
            // A resend while the concierge is still offline keeps the FAILED mark.
            assertTrue(host.screenText(), host.screen().contains("FAILED"));  // still away

            // Sets the concierge online at the StandIn; after settling, the offline line
            // disappears and the send button is back at full alpha.
            new java.net.URL(server.url + "/chat/staff/presence?agent=cmsuser-103-concierge&online=true").openStream().close();
            host.settle(2);
            assertFalse(host.screenText(), host.screen().contains("Concierge: is offline"));
            assertEquals(1f, host.activity().findViewById(FragmentChatAgent.id_view_button_send).getAlpha(), 0.01f);
            host.touch("Is the spa open?");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A resend with the agent online clears the FAILED mark from the message.
            host.tap("Resend").settle(2);
            rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Is the spa open?") && !rows.contains("FAILED"));
        }
    }
}
