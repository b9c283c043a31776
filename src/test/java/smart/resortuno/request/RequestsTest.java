/*
 * Checks that each resort's requests entry opens FragmentRequest with that resort's own request
 * types. Sol Playa Tenerife lists Extra towels, Pillow menu and Late check-out. Costa Adeje
 * Palace, whose entry is labelled Guest services, lists its own types and not the first resort's.
 */
package smart.resortuno.request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    @Test
    public void eachResortsRequestsEntryShowsTheGridOfItsModulesRequestTypes() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.menu().tap("Requests").settle(1);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentRequest);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Extra towels", "Pillow menu", "Late check-out")));

            // Two backs and Yes leave the first resort and return to the start, so the second grid
            // has to come from loading the new resort.
            host.back().back().tap("Yes").settle(1).tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            host.menu().tap("Guest services").settle(1);
            List<String> grid = host.screen();
            assertTrue(grid.toString(), grid.containsAll(Arrays.asList("Baby cot", "Airport transfer")));
            // The absence of Extra towels shows that the grid is not carried over from the first
            // resort.
            assertFalse(grid.toString(), grid.contains("Extra towels"));
        }
    }
}
