/*
 * Drives the app with Host taps and back presses against the StandIn server, and checks the
 * navigation stack held in Almacen_Navegacion's static list together with the fragment
 * ManagerInterno shows. The first test backs out of a module to the home front page and then to
 * the exit prompt. Answering No to that prompt keeps MenuManager, and Yes returns to the inicio
 * selector. The second test pushes entries by hand to check how many each pop removes and that a
 * plain removal keeps the last entry. It also checks that a lone module other than the home backs
 * out to the home, where this hotel's front page offers no exit.
 */
package smart.resortuno.modulos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clean.ui.fragment.FragmentFrontPageKotlin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.inicio;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NavigationBackTest {

    private static final String EXIT = "Do you want to leave the app?";

    /**
     * Reads the module number of the newest stack entry; these tests treat 20 as the home front
     * page and 60 as the module reached from "My stay".
     */
    private static int top() {
        return Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo();
    }

    @Test
    public void backLeavesAModuleForTheHomeWhereItOffersToExit() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4).tap("Ask us anything");  // the coach mark
            host.tap("My stay");
            assertEquals(60, top());

            // One back drops the stack from the module to the lone home entry, and this first back
            // at the home raises no exit prompt yet; only the next one does.
            host.back().settle(2);
            assertEquals(1, Almacen_Navegacion.Array_Navegacion.size());
            assertEquals(20, top());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewFrontPage);
            assertFalse(host.screen().contains(EXIT));

            host.back();
            assertTrue(host.screenText(), host.screen().contains(EXIT));
            host.tap("No");
            assertFalse(host.screen().contains(EXIT));
            assertTrue(host.activity() instanceof MenuManager);

            host.back().tap("Yes").settle(1);
            assertTrue(host.activity() instanceof inicio);
        }
    }

    @Test
    public void theStackPopsOneOrTwoKeepsOneAndFallsBackToTheHome() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);

            // Before these pushes the stack holds only the home entry, so three pushes make four
            // entries and one back leaves three with 215 on top.
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(60, 0, null));
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(215, 0, null));
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(10, 0, null));
            host.back();
            assertEquals(3, Almacen_Navegacion.Array_Navegacion.size());
            assertEquals(215, top());
            // Pops two entries at once, taking three entries down to the lone home entry.
            Almacen_Navegacion.Double_Back_Navegation_View();
            assertEquals(1, Almacen_Navegacion.Array_Navegacion.size());
            assertEquals(20, top());

            // the last entry stays; only the forced removal empties the stack
            Almacen_Navegacion.Eliminar_Ultimo_Elemento();
            assertEquals(1, Almacen_Navegacion.Array_Navegacion.size());
            Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
            assertEquals(0, Almacen_Navegacion.Array_Navegacion.size());

            // a lone module other than the home goes back to the home
            Almacen_Navegacion.muestraFragmentMenu(10, host.activity());
            // The stack was emptied just before module 10 was shown, so backing out of it has to
            // put the home entry back rather than leave the app, as top() returning 20 confirms.
            host.settle(1).back().back().settle(2);  // the first back cancels the programme's loading, shown still
            assertEquals(20, top());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentFrontPageKotlin);

            // template 5 offers no exit at the home
            host.back();
            assertFalse(host.screen().contains(EXIT));
            assertEquals(20, top());
        }
    }
}
