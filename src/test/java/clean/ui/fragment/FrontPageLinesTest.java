package clean.ui.fragment;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.Arrays;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FrontPageLinesTest {

    /**
     * The last element pushed to Almacen_Navegacion is the screen the previous tap opened.
     */
    private static int top() {
        return Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo();
    }

    @Test
    public void theWeatherNextShowSearchAndUserLinesShowAndOpenTheirModules() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4).tap("Ask us anything");  // the coach mark
            host.tap("Search");  // template 4: its search (nav bar and search bar)
            assertEquals(215, top());
            assertEquals("215", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));

            host.back().back().tap("Yes").settle(1).tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("75ºF", "- Clear sky")));
            FragmentFrontPageKotlin front = (FragmentFrontPageKotlin) ManagerInterno.getViewWithoutRefresh();
            // A positive height shows the weather row was laid out with space, not only filled
            // with text.
            assertTrue(front.getUi().getLayoutContentWeather().getHeight() > 0);  // the weather row keeps its room
            host.tap("75ºF");
            assertEquals(70, top());
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Clear sky", "75ºF", "68ºF / 79ºF", "Humidity 60%")));
            host.back();

            // the show starts 30 minutes after the server is asked: today until 23:30
            if (LocalTime.now().isBefore(LocalTime.of(23, 29))) {
                assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Next show", "Sunset jazz")));
                host.tap("Sunset jazz");
                assertEquals(11, top());
                host.back();  // from the shows' list
            }

            host.tap("What are you looking for?");
            assertEquals(215, top());
            host.back();  // from the search
            // The front page is read again after going back, so the bar comes from the fragment
            // now shown.
            front = (FragmentFrontPageKotlin) ManagerInterno.getViewWithoutRefresh();
            // The nav bar container's first child holds a row of buttons, and the last button in
            // that row is the user area.
            ViewGroup bar = (ViewGroup) ((ViewGroup) front.getUi().getLayoutContentNavBar().getChildAt(0)).getChildAt(0);
            bar.getChildAt(bar.getChildCount() - 1).performClick();  // the nav bar's right button: the user area
            assertEquals(60, top());
        }
    }
}
