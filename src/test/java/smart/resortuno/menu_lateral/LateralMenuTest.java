package smart.resortuno.menu_lateral;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import clean.ui.fragment.FragmentFrontPageKotlin;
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

    /** Taps the menu button at the left of the front page's nav bar (an image without text). */
    public static Host tapFrontMenuButton(Host host) throws Exception {
        FragmentFrontPageKotlin front = (FragmentFrontPageKotlin) ManagerInterno.getViewWithoutRefresh();
        ViewGroup bar = (ViewGroup) ((ViewGroup) front.getUi().getLayoutContentNavBar().getChildAt(0)).getChildAt(0);
        bar.getChildAt(0).performClick();
        return host.settle(0.5);
    }

    @Test
    public void theFrontPageMenuButtonOpensTheUserMenuAndAnEntryShowsItsModule() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            assertFalse(host.screen().contains("Programme"));

            tapFrontMenuButton(host);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Home", "Programme")));
            host.back();
            assertFalse(host.screenText(), host.screen().contains("Programme"));
            assertTrue(host.activity() instanceof MenuManager);

            tapFrontMenuButton(host).tap("Programme").settle(2);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentActivitiesCalendarKotlin);
            assertEquals(1, Almacen_Navegacion.Array_Navegacion.size());
            assertEquals("10", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));
        }
    }
}
