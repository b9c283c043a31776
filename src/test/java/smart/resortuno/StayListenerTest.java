/*
 * Checks which hotel the launcher enters on start, based on what is stored before launch: a shared
 * hotel id in the Login preferences and a pending push saved through Stay_SDK. A shared hotel
 * opens MenuManager on FragmentNewFrontPage. A pending push wins over it, opens
 * FragmentFrontPageKotlin and is consumed, so getPushClass returns null afterwards. Without a
 * network the launcher stays on inicio and shows a No connection toast.
 */
package smart.resortuno;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import clean.ui.fragment.FragmentFrontPageKotlin;
import smart.resortuno.externalInterface.Class.Class_Push;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StayListenerTest {

    /** As a shared hotel link leaves it: the hotel to open on the next start. */
    private static void sharedHotel(String id) {
        // Uses commit rather than apply, so both values are stored synchronously before the Host
        // launches; "0" goes under ULTIMO_HOTEL_CAMBIA_SHARE and the id under ULTIMO_HOTEL_SHARE.
        RuntimeEnvironment.getApplication().getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).edit()
                .putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0").putString(Login.ULTIMO_HOTEL_SHARE, id).commit();
    }

    @Test
    public void theStartEntersTheSharedHotel() throws Exception {
        try (StandIn server = new StandIn()) {
            sharedHotel("101");
            Host host = new Host().launch().settle(4);
            assertEquals(MenuManager.class, host.activity().getClass());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewFrontPage);
            assertTrue(host.screen().toString(), host.screen().contains("My stay"));
        }
    }

    @Test
    public void aPendingPushEntersItsHotelBeforeTheSharedOne() throws Exception {
        try (StandIn server = new StandIn()) {
            sharedHotel("101");
            // The push names hotel 102 while the shared link names 101. Landing on a different
            // front-page fragment than in theStartEntersTheSharedHotel shows that the push was
            // followed.
            Stay_SDK.setPushJson(RuntimeEnvironment.getApplication(), new Class_Push("Costa Adeje Palace", 102, "Welcome"));
            Host host = new Host().launch().settle(4);
            assertEquals(MenuManager.class, host.activity().getClass());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentFrontPageKotlin);
            assertNull(Stay_SDK.getPushClass(host.activity()));
        }
    }

    @Test
    public void withoutConnectionTheHostShowsWhy() throws Exception {
        // The network is removed before launch, so the shared hotel 102 is never entered and only
        // the toast explains why.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sharedHotel("102");
        Host host = new Host().launch();
        assertEquals(inicio.class, host.activity().getClass());
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
    }
}
