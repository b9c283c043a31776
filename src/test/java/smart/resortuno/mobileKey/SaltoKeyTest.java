/*
 * Walks the Salto key flow at Palma Bay Resort, and provides openKeys for the other key tests.
 * loggedAtPhoneStep takes a visitor through the login gate to the phone step. From there, one test
 * registers the phone, gets the stay's key, opens its detail and the door, and checks that the
 * kept token makes the bubble open the key list. A second test turns
 * MasterDeviceManagerApi.lockInRange off so the open times out. A third swaps in a second server
 * that never saw the login. lockInRange is static and is set back to true after every test.
 */
package smart.resortuno.mobileKey;

import com.saltosystems.justinmobile.sdk.ble.MasterDeviceManagerApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Detail;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_List;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Phone;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Start;
import smart.resortuno.newfragments.FragmentLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Salto keys at Palma Bay Resort: the login gate, the phone, the key server's key, its detail and the door. */
@RunWith(RobolectricTestRunner.class)
public class SaltoKeyTest {

    /** Enters the hotel and opens its digital-key bubble. */
    static Host openKeys(String query, String hotel) throws Exception {
        // Package-private so KabaKeyTest can reuse it, and only called inside a StandIn block. It
        // settles 6 after choosing the hotel, longer than the 4 the playa flows use.
        Host host = new Host().launch().tap("Search a hotel");
        host.type("Hotel name or code", query).settle(2).tap(hotel).settle(6);
        return host.tap("Digital key").settle(1);
    }

    /** A visitor starts the activation, is sent to log in as Lena Vogel (room 101), and comes back. */
    private static Host loggedAtPhoneStep() throws Exception {
        Host host = openKeys("palma", "Palma Bay Resort");
        assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Start);
        host.tap("Get my keys");
        assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof FragmentLogin);
        host.type("Name", "lena vogel").type("Room number", "101").tap("Log in").settle(3).tap("Welcome! You are logged in");
        assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Phone);
        // Checks the phone step before typing: the +1 country is preselected and the phone field
        // is empty.
        assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Your phone", "United States (+1)", "[Phone number]", "Next")));
        return host;
    }

    @After
    public void lockBackInRange() {
        // A test that clears the static flag would otherwise leave later tests with no lock
        // answering.
        MasterDeviceManagerApi.lockInRange = true;
    }

    @Test
    public void theRegisteredPhoneGetsTheKeyOfTheStayWhichOpensTheDoorAndTheModuleThenOpensOnTheList() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = loggedAtPhoneStep().type("Phone number", "600111222").tap("Next").settle(3);
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_List);
            // The key's dates follow the current day: check-in today and check-out five days
            // later, both printed in ISO form.
            LocalDate in = LocalDate.now();
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Room 101", in + " - " + in.plusDays(5))));

            host.tap("Room 101");
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Detail);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Room 101", "Check-in: " + in, "Check-out: " + in.plusDays(5))));
            // The 0.2 settle catches the opening state before the lock answers.
            host.tap("Open the door").settle(0.2);
            assertTrue(host.screenText(), host.screen().contains("Opening… tap to stop"));
            host.settle(2);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Access granted: the door is open", "Open the door")));

            // The key server's token is kept: the bubble now opens the key list.
            host.tap("Access granted: the door is open").back().back().back().back();
            host.tap("Digital key").settle(3);
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_List);
            assertTrue(host.screenText(), host.screen().contains("Room 101"));
        }
    }

    @Test
    public void withNoLockInRangeTheActivationTimesOutAndTheButtonIsReset() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = loggedAtPhoneStep().type("Phone number", "600111222").tap("Next").settle(3).tap("Room 101");
            // Cleared only after the detail is reached, so just the open attempt finds no lock.
            MasterDeviceManagerApi.lockInRange = false;
            // A 16 settle lets the activation run out. The error then comes as a toast, and the
            // button is back to Open the door with no stop state.
            host.tap("Open the door").settle(16);
            assertEquals("No lock answered: try again closer to the door", ShadowToast.getTextOfLatestToast());
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Open the door"));
            assertFalse(rows.toString(), rows.contains("Opening… tap to stop"));
        }
    }

    @Test
    public void aGuestTheKeyServerDoesNotKnowGetsTheSyncErrorAndStaysOnThePhoneStep() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = loggedAtPhoneStep();
            // Another key server, which never saw the guest log in.
            try (StandIn other = new StandIn()) {
                host.type("Phone number", "600111222").tap("Next").settle(3);
                assertTrue(host.screenText(), host.screen().contains("Your keys could not be downloaded"));
                // A failed download leaves the guest on the phone step to try again.
                assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Phone);
            }
        }
    }
}
