/*
 * Checks end to end that a front page fetched once in a day is reused. Entering the same hotel
 * twice leaves only one frontpage request in the server's log. With the network switched off, the
 * front page still shows its bubbles after returning from a module.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrontPageDayCacheTest {

    @Test
    public void theFrontPageLoadedTodayIsShownAgainWithoutAskingTheServerAndOffline() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.back().tap("Yes").settle(1).tap("Search a hotel");  // leaving opens the selector anew
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            List<String> bubbles = Arrays.asList("Spa", "Tours", "Room service", "Places");
            assertTrue(host.screen().toString(), host.screen().containsAll(bubbles));
            // The log file is named after the port, taken as whatever follows the last colon of
            // server.url.
            String log = new String(Files.readAllBytes(Paths.get("target/standin-" + server.url.replaceAll(".*:", "") + ".log")));
            // split with limit -1 keeps trailing empty strings, so the piece count minus one
            // equals the number of times the path occurs, even when it ends the log.
            assertEquals(log, 1, log.split("/v1/establishments/frontpage", -1).length - 1);

            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes the app see no connection, so the front page shown after
            // back has to come from what was kept.
            shadowOf(cm).setActiveNetworkInfo(null);
            host.tap("Spa").back().settle(2);
            assertTrue(host.screen().toString(), host.screen().containsAll(bubbles));
        }
    }
}
