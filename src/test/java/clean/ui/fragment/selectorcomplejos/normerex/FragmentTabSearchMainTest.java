/*
 * Robolectric tests that drive the launched app through a Host against a StandIn server, checking
 * the FragmentTabSearchMain welcome screen after sign-in, after logout, when starting offline, and
 * when its buttons are used. Each test opens the server in try-with-resources, so the server is
 * closed even when an assertion fails. The checks rely on three things: the visible screen text,
 * the view id Gestion_Fragment reports, and the server's request log read back from disk.
 */
package clean.ui.fragment.selectorcomplejos.normerex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import normerex.introdestination.navigation.Gestion_Fragment;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabSearchMainTest {

    /**
     * Launches the app, taps Log in, then loads the server's authorize page for the given account,
     * as a browser redirect would. settle(1) lets the resulting work finish before the caller
     * reads the screen.
     */
    private static Host signIn(StandIn server, String account) throws Exception {
        Host host = new Host().launch();
        host.tap("Log in");
        host.page(server.url + "/accounts/authorize?account=" + account);
        return host.settle(1);
    }

    private static String received(StandIn server) throws Exception {
        // The greedy ".*:" strips everything up to the last colon of server.url, leaving only the
        // port. For a url ending ":8123" the file read is target/standin-8123.log. The file is
        // read whole as UTF-8 so callers can search it with contains or matches.
        return new String(Files.readAllBytes(Paths.get("target/standin-" + server.url.replaceAll(".*:", "") + ".log")), "UTF-8");
    }

    /**
     * Returns the first FragmentTabSearchMain among the activity's support fragments. If none is
     * attached, it fails the test with an AssertionError instead of returning null.
     */
    private static FragmentTabSearchMain welcome(Host host) {
        for (Fragment f : ((FragmentActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTabSearchMain) return (FragmentTabSearchMain) f;
        }
        throw new AssertionError("no welcome screen");
    }

    private static ConnectivityManager connectivity() {
        // Looked up from the Robolectric application on each call, so shadowOf changes the same
        // service the app reads.
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void aSignedInGuestSeesTheCurrentStayAndEntersItsHotel() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = signIn(server, "anna");
            String screen = host.screenText();
            assertEquals(3, Gestion_Fragment.getCurrentView());
            // The screen text is passed as the assertion message, so a failure prints what was
            // actually shown.
            assertTrue(screen, screen.contains("BK-2041") && screen.contains("Sol Playa Tenerife") && screen.contains("Spain"));
            assertFalse(screen, screen.contains("BK-2077"));

            // This tap gets a longer settle because it must end in the MenuManager activity, and
            // the log must then hold the request for establishment 101.
            host.tap("Discover your resort").settle(3);
            assertEquals(MenuManager.class, host.activity().getClass());
            assertTrue(received(server).contains("/v1/establishments/101?"));
        }
    }

    @Test
    public void aGuestWithoutStaysIsWelcomedByNameAndLogsOut() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = signIn(server, "bruno");
            assertTrue(host.screenText(), host.screenText().contains("You have no bookings yet") && host.screenText().contains("Mr. Costa"));

            // The logout button is clicked through the fragment's ui binding, not by its text. The
            // short settle lets the confirmation appear before OK is tapped.
            welcome(host).getUi().buttonLogout.performClick();
            host.settle(0.5).tap("OK").settle(1);
            // (?s) lets .* cross line breaks in the multi-line log. The log must contain, in this
            // order, "POST /logout?", "userKey=visitor-1" and "-> 200".
            assertTrue(received(server).matches("(?s).*POST /logout\\?.*userKey=visitor-1.* -> 200.*"));
            assertTrue(host.screenText(), host.screenText().contains("Log in"));
            assertFalse(host.screenText().contains("Costa"));
        }
    }

    @Test
    public void offlineTheStaysOfferAReloadThatFetchesThemAgain() throws Exception {
        try (StandIn server = new StandIn()) {
            // The current network is saved so it can be restored later. Setting null makes
            // getActiveNetworkInfo report no connection while the app launches.
            NetworkInfo network = connectivity().getActiveNetworkInfo();
            shadowOf(connectivity()).setActiveNetworkInfo(null);
            Host host = new Host().launch();
            assertTrue(host.screenText(), host.screenText().contains("Your stays can't be loaded without a connection"));
            assertFalse(host.screenText().contains("Log in"));

            // The network must be restored before Reload is tapped, or the refetch would show the
            // offline message again.
            shadowOf(connectivity()).setActiveNetworkInfo(network);
            host.tap("Reload").settle(1);
            assertTrue(host.screenText(), host.screenText().contains("Log in"));
            assertFalse(host.screenText().contains("without a connection"));
        }
    }

    @Test
    public void theWelcomeButtonsOpenDestinationsSearchAndHotelsNextToMe() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch();
            host.tap("Destinations").settle(1);
            assertEquals(11, Gestion_Fragment.getCurrentView());
            assertTrue(host.screenText(), host.screenText().contains("SPAIN"));

            // back() returns to the welcome screen before each button, so every tap starts from
            // the same view.
            host.back().tap("Search a hotel").settle(1);
            assertEquals(17, Gestion_Fragment.getCurrentView());

            host.back().tap("Next to me").settle(1);
            assertEquals(16, Gestion_Fragment.getCurrentView());
            assertTrue(host.screenText(), host.screenText().contains("Costa Adeje Palace"));
        }
    }
}
