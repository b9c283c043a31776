/*
 * Checks the front page of Costa Adeje Palace in three conditions in turn: the server closed, then
 * also no connection, then also nothing kept under "FRONTPAGE_V2_SHARED". Each time the test opens
 * Wellness and goes back, so the front page is built again. The first two conditions still show
 * the bubbles; the last shows an error text and no bubbles.
 */
package clean.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import clean.data.utilsData.PrefsNodes;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrontPageOfflineTest {

    @Test
    public void withoutServerOrConnectionTheKeptFrontPageIsShownAndWithoutOneTheErrorText() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6).tap("Ask us anything");  // the coach mark
            // These three bubble labels are the test's proof that the full front page was
            // rendered.
            List<String> bubbles = Arrays.asList("Wellness", "In-room dining", "Around us");

            server.close();  // the server can't be reached: the front page, built anew, is the kept one
            // Going into a bubble and back makes the front page load again; settle(4) gives the
            // load time to finish.
            host.tap("Wellness").back().settle(4);
            assertTrue(host.screen().toString(), host.screen().containsAll(bubbles));

            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);  // no connection
            host.tap("Wellness").back().settle(4);
            assertTrue(host.screen().toString(), host.screen().containsAll(bubbles));

            // Both the server and the connection are already gone at this point, so removing the
            // kept copy leaves the front page nothing to show.
            PrefsNodes.Companion.deleteSharedUnique(host.activity(), "FRONTPAGE_V2_SHARED");  // nothing kept
            host.tap("Wellness").back().settle(4);
            List<String> rows = host.screen();
            assertTrue(rows.toString(), rows.contains("The front page is not available"));
            assertFalse(rows.toString(), rows.contains("Wellness"));
        }
    }
}
