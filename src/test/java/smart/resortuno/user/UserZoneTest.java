/*
 * Walks a visitor through the user zone's My stay tab. With nothing booked, the tab shows an empty
 * message, and the login prompt appears both in the header and in the empty tab. After a login
 * with name and room number, no prompt remains. The photo button then shows the guest's name as
 * the server returns it.
 */
package smart.resortuno.user;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserZoneTest {

    private static final String LOGIN = "Sign in to your stay";

    @Test
    public void anEmptyTabOffersAVisitorTheLoginAndAGuestsPhotoOpensWithTheirName() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.tap("Ask us anything").tap("My stay").settle(1);
            assertTrue(host.screenText(), host.screen().contains("The activities you book show here"));
            assertEquals(host.screenText(), 2, Collections.frequency(host.screen(), LOGIN));  // the header's and the empty tab's

            // The name is typed in lower case and without its accent; the later check expects the
            // server's spelling of it.
            host.tap(LOGIN).type("Name", "ana garcia").type("Room number", "204").tap("Log in").settle(3);
            // Tapping the welcome message dismisses it before the prompts are counted again.
            host.tap("Welcome! You are logged in");
            assertEquals(host.screenText(), 0, Collections.frequency(host.screen(), LOGIN));

            // The photo button is found by MenuManager.id_photo_actualizar and clicked directly on
            // the activity's view.
            host.activity().findViewById(MenuManager.id_photo_actualizar).performClick();
            host.settle(0.5);
            assertTrue(host.screenText(), host.screen().contains("Ana García"));
        }
    }
}
