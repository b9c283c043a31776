/*
 * Checks the title text of the navigation bar. After entering a hotel the bar shows the hotel's
 * name, and after a lateral-menu pick it shows that entry's title. On an inner screen the Home
 * button is listed after the title.
 */
package smart.resortuno.nav_bar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NavBarTest {

    @Test
    public void theNavBarShowsTheEstablishmentNameThenTheTitleOfTheScreenChosen() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            // host.screen() lists the screen's texts in order, so index 0 is taken as the bar's
            // title; screenText is passed only as the failure message.
            assertEquals(host.screenText(), "Costa Adeje Palace", host.screen().get(0));

            host.menu().tap("Programme").settle(2);
            assertEquals(host.screenText(), "Programme", host.screen().get(0));
        }
    }

    @Test
    public void anInnerScreenShowsItsHomeButtonRightOfTheTitle() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.tap("Spa").settle(1).tap("Hot stone massage").settle(2);
            // The right button stands at the bar's right edge, and Home left of it: both right of the title.
            List<String> screen = host.screen();
            assertTrue(host.screenText(), screen.indexOf("(Home)") > screen.indexOf("Spa"));
        }
    }
}
