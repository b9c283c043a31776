/*
 * Follows the destination selector from the country list, through a region, to its hotel list and
 * then the map. On the map, tapping a marker and then its info window opens the hotel's screen,
 * which downloads the hotel into MenuManager. A second test denies location and checks that the
 * map still holds all three markers. The field helper reads fields by reflection, private ones
 * included: the static MapFragment_Stay in "me", and the GoogleMap's markers, view and infoRect.
 * The touch helper supplies taps as raw motion events.
 */
package normerex.introdestination;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import normerex.introdestination.interfaces.InicioInterface;
import normerex.introdestination.navigation.Gestion_Fragment;
import normerex.introdestination.view_resources.MapFragment_Stay;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DestinationsMapTest {

    @Test
    public void destinationsLeadThroughRegionsToTheListAndTheMapWhoseInfoWindowEntersTheHotel() throws Exception {
        try (StandIn server = new StandIn()) {
            // The launcher asks for the location as it starts; the guest allows it, and its location step takes the fix.
            Host host = new Host().launch().answerPermissions(true).location(28.08, -16.73);
            // The fix given to location(...) must reach the activity's InicioInterface; the
            // longitude is compared to within 1e-9.
            assertEquals(-16.73, ((InicioInterface) host.activity()).getLocationFromGoogleApiResponse().getLongitude(), 1e-9);
            host.tap("Destinations").settle(2);
            assertEquals(11, Gestion_Fragment.getCurrentView());
            assertTrue(host.screen().containsAll(Arrays.asList("MEXICO", "SPAIN")));
            host.tap("SPAIN").settle(1).tap("CANARY ISLANDS").settle(2);
            assertEquals(12, Gestion_Fragment.getCurrentView());
            assertTrue(host.screen().containsAll(Arrays.asList("Costa Adeje Palace", "Hotel Playa del Sol", "Sol Playa Tenerife")));
            assertFalse(host.screen().contains("Palma Bay Resort"));

            host.tap("ico_search_map").settle(2);  // the list's switch to the map: an image without text
            assertEquals(4, Gestion_Fragment.getCurrentView());
            // "me" is static, so get(null) reads it without an instance.
            GoogleMap map = ((MapFragment_Stay) field(MapFragment_Stay.class, "me").get(null)).map;
            Map<Marker, ?> markers = (Map<Marker, ?>) field(GoogleMap.class, "markers").get(map);
            assertEquals(3, markers.size());
            Marker playa = null;
            // If no marker's snippet names the hotel, playa stays null and the projection call
            // below throws a NullPointerException.
            for (Marker m : markers.keySet()) if (m.getSnippet().contains("Hotel Playa del Sol")) playa = m;
            View mapView = (View) field(GoogleMap.class, "view").get(map);
            // The projection converts the marker's map position into pixels of the map view.
            Point at = map.getProjection().toScreenLocation(playa.getPosition());
            touch(mapView, at.x, at.y - 5);  // on its icon, which stands on its point
            host.settle(1);
            // The stand-in map lays out its open info window when drawn.
            mapView.draw(new Canvas(Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888)));
            // infoRect is read only after the draw, because the draw is what fills it in.
            RectF window = (RectF) field(GoogleMap.class, "infoRect").get(map);
            // Tapping the centre of the info window is what opens the hotel's screen, view 14.
            touch(mapView, window.centerX(), window.centerY());
            host.settle(2);
            assertEquals(14, Gestion_Fragment.getCurrentView());
            assertTrue(host.screen().containsAll(Arrays.asList("HOTEL PLAYA DEL SOL", "Is this the hotel where you are staying?")));
            // The longer settle covers the download, which ends in the MenuManager activity.
            host.tap("Download hotel").settle(3);
            assertEquals(MenuManager.class, host.activity().getClass());
        }
    }

    @Test
    public void withTheLocationDeniedTheMapStillShowsTheHotelsMarkers() throws Exception {
        try (StandIn server = new StandIn()) {
            // The guest denies the location the launcher asks for; the map then has no location layer, but its hotels.
            Host host = new Host().launch().answerPermissions(false);
            host.tap("Destinations").settle(2);
            host.tap("SPAIN").settle(1).tap("CANARY ISLANDS").settle(2);
            host.tap("ico_search_map").settle(2);
            assertEquals(4, Gestion_Fragment.getCurrentView());
            GoogleMap map = ((MapFragment_Stay) field(MapFragment_Stay.class, "me").get(null)).map;
            Map<Marker, ?> markers = (Map<Marker, ?>) field(GoogleMap.class, "markers").get(map);
            // The same three markers as with location granted, so denying location does not drop
            // any hotel.
            assertEquals(3, markers.size());
        }
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones.
     * setAccessible lets get read them even when they are private.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A finger's tap on the map's view at the given point. */
    private static void touch(View v, float x, float y) {
        // Both events share the down time t, and the up event comes 50 ms later at the same point
        // with metaState 0, which makes a short tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
