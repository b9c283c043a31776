package clean.ui.legacyUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin;
import clean.ui.viewmodel.front.DataElementModel;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.Class_Level1Priority;
import smart.resortuno.new_frontpage.Function_NewFrontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BubbleRoutingRulesTest {

    /** itemType 19 bubbles by itemId: the view pushed and its "module" parameter. */
    private static final int[][] ROUTES = {{1, 215, 215}, {2, 109, 109}, {3, 22, 22}, {5, 18, 18}, {6, 109, 109}, {7, 7, 7},
            {8, 8, 8}, {9, 49, 49}, {10, 217, 217}, {12, 5, 5}, {13, 9, 9}, {14, 218, 49}, {15, 218, 73}, {16, 218, 74}};

    private static Navegacion top() {
        return Almacen_Navegacion.Obtener_Ultimo_Elemento();
    }

    private static void both(Host host, int itemType, int itemId, int module) throws Exception {
        LegacyNavigationKt.redirigirActionBubles(new DataElementModel(7, itemId, module, itemType), null, host.activity());  // template 5
        host.settle(0.5);
        Function_NewFrontPage.PlayActionFrontPage(0, null, 0, 0, 0,  // template 4
                new Class_Level1Priority("", "", "", 0, itemType, itemId, module, -1, 0, 1, null, "", 7), 0, 0, 0, "bubble");
        host.settle(0.5);
    }

    @Test
    public void bubblesRouteByItemIdOrElseByTheirModuleOnBothFrontPages() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            for (int[] r : ROUTES) {
                int before = Almacen_Navegacion.Array_Navegacion.size();
                both(host, 19, r[0], 0);
                assertEquals("item " + r[0], before + 2, Almacen_Navegacion.Array_Navegacion.size());
                for (Navegacion n : new Navegacion[]{top(), Almacen_Navegacion.Array_Navegacion.get(before)}) {
                    assertEquals("item " + r[0], r[1], n.Modulo());
                    assertEquals("item " + r[0], String.valueOf(r[2]), n.Obtener_Parametro("module"));
                    assertEquals(r[0] == 2 ? "FILTER_BOOKING_ENABLE" : r[0] == 6 ? "FILTER_NO_BOOKING_ENABLE" : null, n.Obtener_Parametro("filter"));
                }
            }
            assertEquals(5, ManagerInterno.getCurrentView());  // the last of these screens in this build: the spa's list (12)

            int before = Almacen_Navegacion.Array_Navegacion.size();
            both(host, 19, 99, 0);  // unknown item: nothing opens
            assertEquals(before, Almacen_Navegacion.Array_Navegacion.size());
            both(host, 19, 11, 0);  // mobile key, module 75 on: its provider's sign-up (no key yet)
            assertEquals(230, top().Modulo());
            assertEquals(230, Almacen_Navegacion.Array_Navegacion.get(before).Modulo());

            LegacyNavigationKt.redirigirActionBubles(new DataElementModel(7, 4, 0, 19), null, host.activity());  // check-in: the server's first step
            host.settle(2);
            assertEquals(72, top().Modulo());
            assertTrue(top().Obtener_Parametro("info_checkin"), top().Obtener_Parametro("info_checkin").contains("\"establishment\":102"));

            both(host, 3, 41, 10);  // other item types open their module's item: 10, the activities programme
            assertEquals(10, top().Modulo());
            assertEquals("41", top().Obtener_Parametro("item"));
            assertEquals("7", top().Obtener_Parametro("service"));
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentActivitiesCalendarKotlin);
        }
    }
}
