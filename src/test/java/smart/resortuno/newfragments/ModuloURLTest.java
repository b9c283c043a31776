/*
 * Checks the screens that show web addresses. A web module's menu entry opens FragmentModuloURL on
 * its site, and the shown address follows the page as it moves. Terms open the app's terms page,
 * and an external site is handed off while the app returns to its front page. An address given to
 * UtilsNavegacion.aFragmentWebViewURL is shown as module 213.
 */
package smart.resortuno.newfragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Almacen_Navegacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModuloURLTest {

    private static Host enterSolPlaya() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        return host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
    }

    @Test
    public void aWebModulesMenuEntryShowsItsWebsiteAndThePageMovesOn() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya().menu().tap("Our website").settle(1);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentModuloURL);
            assertTrue(host.screenText(), host.screen().contains("(web page https://www.solplaya.example/)"));

            // host.page moves the web view to a new address, and the screen text follows it.
            host.page("https://www.solplaya.example/rooms");
            assertTrue(host.screenText(), host.screen().contains("(web page https://www.solplaya.example/rooms)"));
            host.back();
            // A single back after the page moved reaches the home, module 20, so moving within the
            // site added no stack entry.
            assertEquals(20, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
        }
    }

    @Test
    public void termsGoToTheAppsTermsPageAnExternalSiteLeavesTheAppAndAnAddressHandedOnIsShown() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = enterSolPlaya().menu().tap("Terms").settle(1);
            assertTrue(host.screenText(), host.screen().contains("(web page https://www.solplaya.example/terms-android)"));

            // opened in the phone's browser: the app goes back to its front page
            host.menu().tap("Instagram").settle(1);
            assertEquals(20, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            // No "(web page" text remains, so no web view is left on screen after the hand-off.
            assertFalse(host.screenText(), host.screenText().contains("(web page"));

            // a module's external booking address (UtilsNavegacion's callers)
            UtilsNavegacion.aFragmentWebViewURL(host.activity(), "https://book.solplaya.example/spa");
            host.settle(1);
            // 213 is the module number the stack records for an address opened this way.
            assertEquals(213, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            assertTrue(host.screenText(), host.screen().contains("(web page https://book.solplaya.example/spa)"));
        }
    }
}
