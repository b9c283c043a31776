/*
 * Drives the app through Host against the StandIn server and checks bubbles that have children. On
 * Sol Playa Tenerife (template 4), tapping Places shows its sub-items, and tapping one routes to
 * module 7 and removes the sub-items. On Costa Adeje Palace, tapping Around us reveals an arc: a
 * child routes to module 8 and its list, and the Close centre hides the arc again. The module is
 * read from the last element of Almacen_Navegacion, which the test treats as the screen just
 * opened.
 */
package clean.ui.fragment;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BubbleSubmenuTest {

    @Test
    public void aBubbleWithChildrenOpensTheArcWhoseChildRoutesAndWhoseCentreClosesIt() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.tap("Places");  // template 4: the bubble's sub-globe
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Beaches", "Boat trips")));
            host.tap("Boat trips");
            assertEquals(7, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            assertFalse(host.screen().contains("Beaches"));

            // Two backs lead to the prompt for leaving the establishment; "Yes" confirms it before
            // a new search.
            host.back().back().tap("Yes").settle(1).tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
            // Before its bubble is tapped, the arc's children are not on screen.
            assertFalse(host.screen().contains("Excursions"));

            host.tap("Around us");
            // Robolectric does not run delayed main-looper tasks by itself; idleFor runs those due
            // within 500 ms, which covers the delayed reveal.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));  // the reveal starts 100 ms after the tap
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Close", "Excursions", "Nearby places")));
            host.touch("Nearby places");  // a child routes like a bubble: places, view 8, its list
            assertEquals(8, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            assertTrue(host.screenText(), host.screen().contains("Playa del Duque"));
            // The arc is opened again so the Close centre can be tested from a fresh reveal.
            host.back().tap("Around us");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            host.touch("Close").settle(1);  // the centre lets the tap through to the overlay, which hides the arc
            assertFalse(host.screenText(), host.screen().contains("Excursions"));
            assertTrue(host.screen().contains("Around us"));
        }
    }
}
