/*
 * Checks both front-page templates: tapping a bubble pushes a navigation element whose module
 * number and "module" parameter match. For Tours on template 4 both are 7, and for In-room dining
 * on template 5 both are 18. The view that ManagerInterno then holds is a FragmentGenericList.
 */
package clean.ui.fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.newfragments.FragmentGenericList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BubbleTapTest {

    @Test
    public void aBubbleTapOnEitherFrontPageAsksManagerInternoForItsModule() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.tap("Tours");  // template 4: tours, view 7, its list
            assertEquals(7, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            // The parameter is stored as text, so the same module appears as the int 7 and the
            // string "7".
            assertEquals("7", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericList);

            // The test leaves the first establishment and enters the second, which uses the other
            // template.
            host.back().back().tap("Yes").settle(1).tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            host.tap("In-room dining");  // template 5: room service, view 18
            assertEquals(18, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            assertEquals("18", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericList);
        }
    }
}
