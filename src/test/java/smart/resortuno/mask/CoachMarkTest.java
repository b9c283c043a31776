/*
 * Checks that the chat coach mark covers Sol Playa Tenerife's front page on the first entry only.
 * After the mark is tapped away, the test leaves through the exit popup and enters the same hotel
 * again. The front page then loads without the mark.
 */
package smart.resortuno.mask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoachMarkTest {

    private static final String MARK = "Ask us anything: the chat is here";

    @Test
    public void theChatCoachMarkShowsOverTheFrontPageOnlyTheFirstTime() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            // Prints the screen for the test log; the assertions also carry it as their message.
            System.out.println(host.screenText());
            assertTrue(host.screenText(), host.screen().contains(MARK));
            host.tap(MARK);
            assertFalse(host.screenText(), host.screen().contains(MARK));

            host.back().tap("Yes").settle(1).tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            // Places confirms that the front page has loaded, so the missing mark is not just a
            // screen still loading.
            assertTrue(host.screenText(), host.screen().contains("Places"));
            assertFalse(host.screenText(), host.screen().contains(MARK));
        }
    }
}
