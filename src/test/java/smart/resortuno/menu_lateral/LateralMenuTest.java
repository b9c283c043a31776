/*
 * Checks the front page menu button at Costa Adeje Palace. It opens a user menu listing Home and
 * Programme, and back closes it while the activity stays MenuManager. Choosing Programme shows the
 * calendar fragment with a single navigation entry whose module parameter is "10".
 */
package smart.resortuno.menu_lateral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LateralMenuTest {

    @Test
    public void theFrontPageMenuButtonOpensTheUserMenuAndAnEntryShowsItsModule() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            // Programme only appears in the menu, so its absence shows the menu is closed.
            assertFalse(host.screen().contains("Programme"));

            host.menu();
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Home", "Programme")));
            host.back();
            assertFalse(host.screenText(), host.screen().contains("Programme"));
            assertTrue(host.activity() instanceof MenuManager);

            host.menu().tap("Programme").settle(2);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentActivitiesCalendarKotlin);
            // The entry leaves exactly one element in Almacen_Navegacion, and that last element is
            // the one read for its module.
            assertEquals(1, Almacen_Navegacion.Array_Navegacion.size());
            assertEquals("10", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));
        }
    }
}
