/*
 * Sends two concierge pushes through UtilsRefresco.popupPush after a hotel is chosen. The one
 * naming module 5 must show view 201 with the push's name. The one with all zeros must fall back
 * to view 28, the concierge page.
 */
package smart.resortuno.concierge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.UtilsRefresco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConciergeTest {

    @Test
    public void aConciergePushOpensItsModuleOrElseTheConciergePage() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            UtilsRefresco.popupPush(201, host.activity(), "{\"modulo\":\"5\",\"id\":\"12\",\"establishment\":\"101\",\"name\":\"Your spa booking\"}", false);
            // settle(1) lets the push's screen change run on the main looper before ManagerInterno
            // is read.
            host.settle(1);
            assertEquals(201, ManagerInterno.getCurrentView());
            assertTrue(host.screenText(), host.screen().contains("Your spa booking"));

            // With modulo, id and name all "0" there is no module to open, so the concierge page
            // is expected.
            UtilsRefresco.popupPush(201, host.activity(), "{\"modulo\":\"0\",\"id\":\"0\",\"establishment\":\"101\",\"name\":\"0\"}", false);
            host.settle(1);
            assertEquals(28, ManagerInterno.getCurrentView());
            assertTrue(host.screenText(), host.screen().contains("Concierge"));
        }
    }
}
