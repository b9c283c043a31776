/*
 * Drives the "Next to me" list and the geo search from a fixed location, then opens screens
 * directly with the parameter each one reads. Before the first tap, Robolectric sets up
 * permissions, location mode and a last known GPS fix, so the app sees an allowed, known location.
 * The show helper pushes a Navegacion onto Almacen_Navegacion_Stay, then has Gestion_Fragment show
 * the same module.
 */
package normerex.introdestination;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import normerex.introdestination.interfaces.InicioInterface;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;
import normerex.introdestination.views.View_Tab_Search_Main;
import smart.resortuno.Login;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.modulos.Navegacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AroundMeTest {

    /**
     * Kept in a field so show can settle the same host the test launched.
     */
    private Host host;

    @Test
    public void aroundMeListsTheAppsHotelsAndTheGeoSearchThoseWithin10Km() throws Exception {
        try (StandIn server = new StandIn()) {
            host = new Host().launch();
            FragmentActivity activity = (FragmentActivity) host.activity();
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            // High-accuracy mode, together with both granted permissions, makes location appear
            // switched on to the app.
            Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(28.08);
            here.setLongitude(-16.73);
            here.setTime(System.currentTimeMillis());
            // Stamped with the current time so the fix is recent when it is read as the last known
            // location.
            shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

            host.tap("Next to me").settle(2);
            assertEquals(16, Gestion_Fragment.getCurrentView());
            List<String> all = host.screen();
            assertTrue(all.containsAll(Arrays.asList("Cancún Lagoon Resort", "Hotel Playa del Sol")));
            assertFalse(all.contains("Park Adventure Hotel"));

            host.back().tap("Search a hotel");
            // The cast to NetworkInterfaceElastic holds only while the search screen opened by the
            // previous tap is current.
            new View_Tab_Search_Main.LongTimeConsumingOperationGeo((NetworkInterfaceElastic) Gestion_Fragment.getCurrentFragment(),
                    (InicioInterface) activity, activity).execute();
            host.settle(3);
            assertEquals(13, Gestion_Fragment.getCurrentView());
            List<String> near = host.screen();
            // From the first result on, each hotel must be followed by its distance, in increasing
            // order. Starting the subList at that hotel ignores whatever text comes before it.
            assertEquals(Arrays.asList("Hotel Playa del Sol", "0.2 km.", "Sol Playa Tenerife", "0.4 km.", "Costa Adeje Palace", "2.1 km."),
                    near.subList(near.indexOf("Hotel Playa del Sol"), near.size()));

            host.tap("Hotel Playa del Sol").settle(2);
            assertEquals(MenuManager.class, host.activity().getClass());
            // Finishing the hotel activity means the screens below are shown on the saved launcher
            // activity.
            host.activity().finish();
            host.settle(1);

            // "Is this your hotel?" shows the one asked for, not the first of the stored list.
            FuncionesNodes.saveSharedUnique(activity, Login.COMPLEJOS_HOTELEROS_SHARE,
                    "{\"success\":true,\"data\":[{\"id\":101,\"name\":\"Sol Playa Tenerife\"},{\"id\":108,\"name\":\"Hotel Playa del Sol\"}]}");
            // 108 is the second stored entry, so seeing its name proves the lookup goes by id.
            show(activity, 14, "id_establishment", "108");
            assertTrue(host.screen().containsAll(Arrays.asList("HOTEL PLAYA DEL SOL", "Is this the hotel where you are staying?")));
            // Module 0 reads the key establishment, not id_establishment.
            show(activity, 0, "establishment", "108");
            assertTrue(host.screen().containsAll(Arrays.asList("It looks like you're at", "Hotel Playa del Sol", "Begin my stay")));
            show(activity, 9, "id_establishment", "108");
            assertTrue(host.screen().containsAll(Arrays.asList("Welcome", "Hotel Playa del Sol", "[Room number]", "Enter")));
            // Module 8 gets an empty key and value; the only check is that its screen appears.
            show(activity, 8, "", "");
            assertTrue(host.screen().contains("GEOLOCALIZAR"));
        }
    }

    /** Shows a screen directly with the parameter it reads (nothing in the selector opens 0, 8 or 9). */
    private void show(FragmentActivity activity, int module, String key, String value) throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put(key, value);
        // The entry is pushed before show, so it is already on the stack when the screen is
        // created.
        Almacen_Navegacion_Stay.Aniadir_Elemento(new Navegacion(module, 0, params));
        Gestion_Fragment.show(module, activity.getSupportFragmentManager(), 10, 0, String.valueOf(module));
        host.settle(1);
        // Fails right away if show did not make the module current.
        assertEquals(module, Gestion_Fragment.getCurrentView());
    }
}
