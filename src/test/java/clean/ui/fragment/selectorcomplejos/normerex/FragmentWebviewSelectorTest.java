/*
 * Robolectric tests for the web pages the selector opens: the advantages and register pages, whose
 * addresses the app builds, and the sign-in page with its failure, retry and back handling. The
 * open helper fires View_Search_Destination text actions directly on the welcome fragment. A web
 * view shows up in the screen text as "(web page <address>)".
 */
package clean.ui.fragment.selectorcomplejos.normerex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import normerex.introdestination.navigation.Gestion_Fragment;
import normerex.introdestination.views.View_Search_Destination;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FragmentWebviewSelectorTest {

    /** Runs a text action of the selector (as its links do) from the welcome screen. */
    private static Host open(Host host, int action) throws Exception {
        for (Fragment f : ((FragmentActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTabSearchMain) {
                // Runs the action once for each attached FragmentTabSearchMain, passing that
                // fragment in both listener positions. If no such fragment is attached, nothing
                // runs and only the settle happens.
                View_Search_Destination.clickTextAction(action, host.activity(), (FragmentTabSearchMain) f, (FragmentTabSearchMain) f);
            }
        }
        return host.settle(0.5);
    }

    @Test
    public void theAdvantagesAndRegisterPagesShowTheAddressesTheAppBuilds() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch();
            open(host, View_Search_Destination.ACTION_SEE_ADVANTAGES);
            assertEquals(15, Gestion_Fragment.getCurrentView());
            // The whole screen equals the web page marker, so this exact match also proves nothing
            // else is displayed.
            assertEquals("(web page http://promo.hotelgroup.example/en)", host.screenText());

            open(host.back(), View_Search_Destination.ACTION_TO_REGISTER);
            assertEquals("(web page https://www.hotelgroup.example/en-gb/my-account/login)", host.screenText());
            host.back();
            assertEquals(3, Gestion_Fragment.getCurrentView());
        }
    }

    @Test
    public void aFailedOrRepeatedSignInOffersRetryAndBack() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Log in");
            String signIn = host.screenText();
            // The state parameter must begin with visitor-1 followed by an encoded colon (%3A).
            assertTrue(signIn, signIn.startsWith("(web page " + server.url + "/accounts/signin?") && signIn.contains("state=visitor-1%3A"));

            // Authorizing an unknown account sends the web view to an index page carrying an error
            // parameter, and the app shows Sign-in failed for it.
            host.page(server.url + "/accounts/authorize?account=nobody");
            assertTrue(host.screenText(), host.screenText().contains("index?error=") && host.screenText().contains("Sign-in failed"));
            host.tap("Retry");
            // Retry must reload exactly the first sign-in address, state included.
            assertEquals(signIn, host.screenText());

            // The retried sign-in page loads, then comes back (a rejected form): that counts as a failure too.
            String signInPage = signIn.substring(10, signIn.length() - 1);
            // substring(10, length - 1) drops the 10 characters of "(web page " and the closing
            // parenthesis, leaving the bare address. The first load of that address is still
            // accepted.
            host.page(signInPage);
            assertFalse(host.screenText().contains("Sign-in failed"));
            host.page(signInPage);
            assertTrue(host.screenText(), host.screenText().contains("Sign-in failed"));
            // Back must clear the failure view and return to view 3 with the login prompt shown.
            host.tap("Back");
            assertEquals(3, Gestion_Fragment.getCurrentView());
            assertTrue(host.screenText(), host.screenText().contains("Log in"));
            assertFalse(host.screenText().contains("Sign-in failed"));
        }
    }
}
