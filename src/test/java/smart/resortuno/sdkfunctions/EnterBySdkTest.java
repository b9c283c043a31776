/*
 * Drives the SDK entry calls against a StandIn server that stays open until the try block closes
 * it. First, an entry by a host system's external code, made before any establishment list is
 * stored, must fetch that list and land on the front page. Then, with the list stored, an entry
 * with login must open the new front page at once. That entry must also pass the guest's name,
 * room and stay dates on to MenuManager.
 */
package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clean.ui.fragment.FragmentFrontPageKotlin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnterBySdkTest {

    /**
     * The app key passed to both entry calls; UpgradeWipeTest expects Funciones.getApiKeyApp to
     * return this same value.
     */
    private static final String KEY = "API_KEY_PLACEHOLDER_2";

    @Test
    public void aHostEntersByExternalCodeThenByIdWithTheGuestsStay() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch();
            Activity app = host.activity();
            // not stored yet: the complex list is fetched first, and the code of system 1 leads to its hotel
            FuncionesSmartResorts.enterEstablisment(app, 0, "CAP02", "1", "", KEY, 0, 21);
            host.settle(6);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentFrontPageKotlin);
            assertTrue(host.screen().contains("Costa Adeje Palace"));

            // stored now: entered at once; the id wins over a code
            FuncionesSmartResorts.enterEstablismentAndLogin(app, 101, "CAP02", "1", "", KEY, 0, 21, "Ann Lee", "204", "2026-12-16", "2026-12-20");
            host.settle(6);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentNewFrontPage);
            // The guest's details travel as a JSON string in the activity intent's "bundle" extra,
            // so the string is parsed before its fields are read.
            JSONObject bundle = new JSONObject(host.activity().getIntent().getStringExtra("bundle"));
            // After the login entry, the activity is a MenuManager, and its intent is the one that
            // carries the bundle.
            assertEquals(MenuManager.class, host.activity().getClass());
            // The four fields are joined with spaces, so this one comparison checks every value
            // and the order of name, room, check-in and check-out.
            assertEquals("Ann Lee 204 2026-12-16 2026-12-20", bundle.getString("name_room") + " " + bundle.getString("pass_room")
                    + " " + bundle.getString("checkinautologin") + " " + bundle.getString("checkoutautologin"));
        }
    }
}
