/*
 * Covers generic-module screens reached from the hotels' front pages. The booking and free-plans
 * entries under "Places" list items by whether they may be booked. The search card finds items by
 * name and opens their detail, and a lateral-menu entry for a module with no screen of its own
 * opens a generic list. listed() reads the items the generic view last put on screen from
 * Views_GenericMC's static list, so it reflects only the latest listing.
 */
package smart.resortuno.newfragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.template.SR1.Views_GenericMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GenericModuleExtraTest {

    private static List<String> listed() {
        List<String> names = new ArrayList<String>();
        // Keeps the list's order, which the assertEquals calls below compare exactly.
        for (Modulo_Generico m : Views_GenericMC.Obtener_Todos_Item_Modulo_en_pantalla) names.add(m.gettitulo());
        return names;
    }

    @Test
    public void theBookingAndPlansBubblesListTheItemsThatMayAndMayNotBeBooked() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.tap("Places").tap("Book now").settle(1);
            // 109 is the view number ManagerInterno reports for the booking listing.
            assertEquals(109, ManagerInterno.getCurrentView());
            assertEquals(Arrays.asList("Hot stone massage", "Aromatherapy massage", "Private spa circuit", "Tennis court", "Wellness day",
                    "Teide National Park", "Whale watching", "Private cabana"), listed());
            // listed() reads the model list, so this checks that a row is actually drawn on
            // screen.
            assertTrue(host.screenText(), host.screen().contains("Private spa circuit"));

            // Back returns to the front page, so "Places" has to be tapped again before "Free
            // plans".
            host.back().tap("Places").tap("Free plans").settle(1);
            assertEquals(Arrays.asList("Hydrating facial", "Playa de las Americas", "Los Gigantes cliffs", "Club sandwich", "Fresh orange juice"), listed());
        }
    }

    @Test
    public void theSearchCardFindsItemsByNameAndARowOpensItsDetail() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            host.tap("What are you looking for?").settle(1);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentSearch);
            // Typed in capitals yet it still finds "Thermal circuit", so the search ignores case.
            host.type("Search", "THERMAL").settle(1);
            assertTrue(host.screenText(), host.screen().contains("Thermal circuit"));
            host.tap("Thermal circuit").settle(2);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericDetails);
            assertTrue(host.screenText(), host.screen().contains("Thermal circuit"));
        }
    }

    @Test
    public void aLateralMenuEntryOfAModuleWithoutItsOwnScreenListsItsItems() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            host.menu().tap("Top rated nearby").settle(1);  // TripAdvisor module 77
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericList);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Top rated nearby", "Masca viewpoint")));
            // show returns null for a module number that no module has, and the next assertion
            // confirms the list stays on screen.
            assertNull(ManagerInterno.show(4242, MenuManager.getMeFragmentManager(), 0, 0, "4242"));  // no module has that number: no screen
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericList);
        }
    }
}
