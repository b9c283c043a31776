package smart.resortuno.nav_bar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NavBarTest {

    @Test
    public void theNavBarShowsTheEstablishmentNameThenTheTitleOfTheScreenChosen() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            assertEquals(host.screenText(), "Costa Adeje Palace", host.screen().get(0));

            host.menu().tap("Programme").settle(2);
            assertEquals(host.screenText(), "Programme", host.screen().get(0));
        }
    }
}
