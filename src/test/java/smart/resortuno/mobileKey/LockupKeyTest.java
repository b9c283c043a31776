/*
 * Walks the Lockup key flow at Sol Playa Tenerife. A visitor who opens the digital key from Places
 * is sent to the login, and after logging in as room 204 comes back to the key start screen. Get
 * my keys then lists Room 101, and its open button shows a stop state while opening. Left to run,
 * the open ends with a door-open toast; stopped early, it gives no toast. Either way the button
 * returns to Open the door.
 */
package smart.resortuno.mobileKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_List;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Start;
import smart.resortuno.newfragments.FragmentLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Lockup keys at Sol Playa Tenerife (its Places sub-globe): the login gate back to the start, the Lockup login's rooms, the door. */
@RunWith(RobolectricTestRunner.class)
public class LockupKeyTest {

    @Test
    public void aVisitorLogsInComesBackToTheStartAndTheLockupRoomOpensTheDoor() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.tap("Places").tap("Digital key").settle(1).tap("Get my keys");
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof FragmentLogin);
            host.type("Name", "ana garcia").type("Room number", "204").tap("Log in").settle(3).tap("Welcome! You are logged in");
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Start);

            host.tap("Get my keys").settle(2);
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_List);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Room 101", "2017-09-10 - 2017-09-15")));
            // The short settle catches the button while it is still opening.
            host.tap("Room 101").tap("Open the door").settle(0.2);
            assertTrue(host.screenText(), host.screen().contains("Opening… tap to stop"));
            host.settle(3);
            // The result arrives as a toast rather than a screen row, so ShadowToast is read.
            assertEquals("The door is open", ShadowToast.getTextOfLatestToast());
            assertTrue(host.screenText(), host.screen().contains("Open the door"));

            // A key stopped before the lock is found opens no door.
            ShadowToast.reset();
            // Stop is tapped right after the start, then the test waits as long as the full open
            // took, so a late toast would still be caught.
            host.tap("Open the door").tap("Opening… tap to stop").settle(3);
            assertNull(ShadowToast.getTextOfLatestToast());
            assertTrue(host.screenText(), host.screen().contains("Open the door"));
        }
    }
}
