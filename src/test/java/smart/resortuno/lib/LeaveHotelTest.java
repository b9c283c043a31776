/*
 * Checks that Yes in the exit popup leaves the hotel. Hotel 101 is saved as the last hotel before
 * launch, so the app opens straight in MenuManager. After back and Yes, the app must be on the
 * inicio selector, the SDK status must read -1, and the saved last hotel must be "0".
 */
package smart.resortuno.lib;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.Login;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.inicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeaveHotelTest {

    @Test
    public void yesInTheExitPopupLeavesTheHotelBackToTheSelector() throws Exception {
        try (StandIn server = new StandIn()) {
            Context c = RuntimeEnvironment.getApplication();
            // commit writes the preferences synchronously, so the values are in place before the
            // Host launches and reads them.
            c.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).edit()
                    .putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0").putString(Login.ULTIMO_HOTEL_SHARE, "101").commit();
            Host host = new Host().launch().settle(4);
            assertEquals(MenuManager.class, host.activity().getClass());
            // Before leaving, the SDK status holds the id of the hotel entered, 101.
            assertEquals(101, Stay_SDK.getStatusEstablisment(c));

            host.back().tap("Yes").settle(3);
            assertEquals(inicio.class, host.activity().getClass());       // the selector anew, not the hotel again
            assertTrue(host.screen().toString(), host.screen().contains("Search a hotel"));
            assertEquals(-1, Stay_SDK.getStatusEstablisment(c));           // the listener was told
            assertEquals("0", c.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).getString(Login.ULTIMO_HOTEL_SHARE, ""));
        }
    }
}
