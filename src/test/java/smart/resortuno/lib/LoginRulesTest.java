/*
 * Checks Costa Adeje Palace's login type. The form asks for email and password with no room field,
 * and a name and room typed there are rejected. Offline, Log in shows No connection and logs
 * nobody in. Once the network is back, the right email and password log in. The connectivity
 * shadow is set to no active network and later given back the NetworkInfo saved before.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Opens the login form without a tap by posting FuncionesUser.aIniciarSession to the
     * MenuManager UI thread. MenuManager.getMe() must already hold the hotel's activity, so this
     * is only called after the hotel is entered.
     */
    private static Host openLogin(Host host) throws Exception {
        MenuManager.getMe().runOnUiThread(FuncionesUser::aIniciarSession);
        return host.settle(1);
    }

    @Test
    public void theLoginTypeAsksForCredentialsAndAWrongOrOfflineLoginShowsItsError() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);

            // Costa Adeje's login type 1 asks for user and password, and a guest's name and room are not those.
            List<String> rows = openLogin(host).screen();
            // Bracketed rows are the form's input fields, so this checks which inputs exist, not
            // just labels.
            assertTrue(rows.toString(), rows.contains("[Email]") && rows.contains("[Password]") && !rows.contains("[Room number]"));
            host.type("Email", "John Smith").type("Password", "1107").tap("Log in").settle(3);
            assertTrue(host.screenText(), host.screen().contains("No guest of the hotel matches these details"));
            host.tap("No guest of the hotel matches these details");

            // Offline, the login is not tried: the connection error shows.
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Kept before going offline, so the same network info can be restored for the last
            // step.
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            openLogin(host).type("Email", "john.smith@example.com").type("Password", "adeje-1107");
            // The network is cut after typing and just before Log in, so only the attempt itself
            // happens offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            host.tap("Log in").settle(2);
            assertTrue(host.screenText(), host.screen().contains("No connection"));
            assertFalse(MenuManager.user_info.checkUserIsClientInComplex(host.activity()));
            host.tap("No connection");

            // Back online, the guest's user and password log in.
            shadowOf(connectivity).setActiveNetworkInfo(network);
            openLogin(host).type("Email", "john.smith@example.com").type("Password", "adeje-1107").tap("Log in").settle(3);
            assertTrue(host.screenText(), host.screen().contains("Welcome! You are logged in"));
            assertTrue(MenuManager.user_info.checkUserIsClientInComplex(host.activity()));
        }
    }
}
