/*
 * Enters two hotels in turn and checks that each gets its own kind of front page. The hotel found
 * by "playa" shows FragmentNewFrontPage with its bubble labels and no "Premium" entry. The hotel
 * found by "costa" shows FragmentFrontPageKotlin with its own cards and no "Spa" bubble.
 */
package smart.resortuno.new_frontpage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import clean.ui.fragment.FragmentFrontPageKotlin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnterResortTest {

    @Test
    public void enteringAHotelShowsTheFrontPageItsTemplateCallsForWithItsBubbles() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewFrontPage);
            List<String> rows = host.screen();
            // containsAll checks only presence, so the order of the bubbles and any other texts on
            // screen do not affect the result.
            assertTrue(rows.toString(), rows.containsAll(Arrays.asList("My stay", "Search", "Spa", "Tours", "Room service", "Places", "Chat")));
            assertFalse(rows.toString(), rows.contains("Premium"));

            host.back().tap("Yes").settle(1).tap("Search a hotel");  // leaving opens the selector anew
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentFrontPageKotlin);
            rows = host.screen();
            assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Costa Adeje Palace", "What are you looking for?", "Wellness", "In-room dining", "Around us")));
            assertFalse(rows.toString(), rows.contains("Spa"));
        }
    }
}
