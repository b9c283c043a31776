/*
 * Drives the hotel search from the launcher while a StandIn server is open. A query with no match
 * shows the empty message, and "playa" lists exactly two hotels, each followed by its city.
 * Tapping one replaces the launcher with MenuManager on that hotel's front page and its Spa
 * module. The steps share one Host, so each assertion depends on the screen the step before it
 * left.
 */
package normerex.introdestination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import normerex.introdestination.navigation.Gestion_Fragment;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextSearchTest {

    @Test
    public void typedTextListsTheMatchingHotelsWithTheirCityAndATapEntersTheHotel() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            // View 17 is the screen the "Search a hotel" tap opens; StartTest shows the app starts
            // on view 3.
            assertEquals(17, Gestion_Fragment.getCurrentView());
            host.type("Hotel name or code", "zzz").settle(2);
            assertTrue(host.screen().contains("No hotel matches your search"));
            host.type("Hotel name or code", "playa").settle(2);
            List<String> rows = host.screen();
            // Taking the sublist from the first hotel row to the end fixes both the order and the
            // count: a third match or a missing city row would make the four-element list differ.
            assertEquals(Arrays.asList("Hotel Playa del Sol", "Adeje", "Sol Playa Tenerife", "Adeje"),
                    rows.subList(rows.indexOf("Hotel Playa del Sol"), rows.size()));
            // A hotel whose name lacks "playa" must not be listed.
            assertFalse(rows.contains("Costa Adeje Palace"));

            host.tap("Hotel Playa del Sol").settle(3);
            assertEquals(MenuManager.class, host.activity().getClass());
            assertTrue(host.screen().containsAll(Arrays.asList("My stay", "Spa", "Tours")));  // its front page, in its own texts
            assertTrue(host.tap("Spa").settle(2).screen().contains("Volcanic mud wrap"));
        }
    }
}
