/*
 * Checks guest login by name and room at Sol Playa Tenerife, and through the SDK entry call. A
 * matching guest reaches the user zone showing the stay, and a wrong room shows the login error
 * and leaves the guest a visitor. Each test opens its own StandIn in try-with-resources, which
 * points the app's server URL at a fresh port before the Host launches and stops the server
 * process when the block ends.
 */
package smart.resortuno.lib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.newfragments.FragmentNewUser;
import smart.resortuno.sdkfunctions.FuncionesSmartResorts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {

    /**
     * Shared path for the first two tests: search "playa", choose Sol Playa Tenerife, then open My
     * stay. It is only called inside a StandIn block, after StandIn has pointed the app at its
     * port.
     */
    private static Host enterSolPlayaUserZone() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
        return host.tap("My stay").settle(1);
    }

    @Test
    public void aGuestLogsInWithNameAndRoomAndTheUserZoneShowsTheStayTheSyncBrings() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlayaUserZone().tap("Sign in to your stay");
            // The name is typed in lower case and without the accent, while the user zone is
            // expected to show "Ana García". The test therefore expects the login to match the
            // guest regardless of that case and accent.
            host.type("Name", "ana garcia").type("Room number", "204").tap("Log in").settle(3);
            assertTrue(host.screenText(), host.screen().contains("Welcome! You are logged in"));

            host.tap("Welcome! You are logged in");
            // Tapping the welcome dialog away leaves FragmentNewUser as the current view.
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewUser);
            // The name comes with the login's user info, the room with the user sync that follows it.
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Ana García") && rows.contains("204"));
            assertFalse(rows.toString(), rows.contains("Sign in to your stay"));
        }
    }

    @Test
    public void aWrongRoomShowsTheLoginErrorAndTheGuestStaysAVisitor() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlayaUserZone().tap("Sign in to your stay");
            // The name is the same guest's, accents included, but the room is 205 instead of 204,
            // so only the room makes the match fail.
            host.type("Name", "Ana García").type("Room number", "205").tap("Log in").settle(3);
            assertTrue(host.screenText(), host.screen().contains("No guest of the hotel matches these details"));

            host.tap("No guest of the hotel matches these details");
            assertTrue(host.screenText(), host.screen().contains("Sign in to your stay"));
            // user_info still reports no client of the complex after the failed login.
            assertFalse(MenuManager.user_info.checkUserIsClientInComplex(host.activity()));
        }
    }

    @Test
    public void theSdkEntryWithTheGuestsStayLogsTheGuestIn() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch();
            // Enters establishment 101 and logs in Peter Walsh, room 318, through the SDK
            // function, without the search and sign-in screens.
            FuncionesSmartResorts.enterEstablismentAndLogin(host.activity(), 101, "", "0", "", "API_KEY_PLACEHOLDER_2", 0, 21,
                    "Peter Walsh", "318", "", "");
            host.settle(8);
            assertTrue(host.screenText(), host.screen().contains("Welcome! You are logged in"));

            host.tap("Welcome! You are logged in").tap("My stay");
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.contains("Peter Walsh") && rows.contains("318"));
        }
    }
}
