/*
 * Walks the Kaba key flow from the start screen through the phone step to the SMS step. It then
 * rebuilds the app and checks that the flow resumes at the SMS step, that Confirm with no code
 * shows an error, and that a typed code reaches the key list. Manager_Key_Kaba.manager is nulled
 * before and after the test and at the rebuild, so no SDK object carries over.
 */
package smart.resortuno.mobileKey;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_List;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Phone;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Sms;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Start;
import smart.resortuno.mobileKey.Function.Manager_Key_Kaba;

import static org.junit.Assert.assertTrue;

/** Kaba keys at Costa Adeje Palace: the phone gets an SMS code, and the step is kept until the code completes it. */
@RunWith(RobolectricTestRunner.class)
public class KabaKeyTest {

    /**
     * One method serves as both setup and teardown, so a manager from an earlier test is never
     * reused, and none is left for the next.
     */
    @Before
    @After
    public void newSdk() {
        Manager_Key_Kaba.manager = null;
    }

    @Test
    public void theRegisteredPhoneReachesTheSmsStepWhichIsKeptAcrossRestartsUntilTheCodeCompletesIt() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = SaltoKeyTest.openKeys("costa", "Costa Adeje Palace");
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Start);
            host.tap("Get my keys");
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Phone);
            host.type("Phone number", "600111222").tap("Next").settle(1);
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Sms);
            // The number is typed without a prefix and shown with +1 added.
            assertTrue(host.screenText(), host.screen().contains("We sent a code by SMS to +1600111222"));

            // The app is started again: its screen and the SDK's memory go, the preferences stay.
            Activity app = host.activity();
            // With the activity finished and newSdk nulling the manager, only stored preferences
            // can bring the new launch back to the SMS step.
            app.getWindowManager().removeViewImmediate(app.getWindow().getDecorView());
            app.finish();
            newSdk();
            host = SaltoKeyTest.openKeys("costa", "Costa Adeje Palace");
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_Sms);
            // Confirm with no code typed gives the error first.
            host.tap("Confirm").settle(1);
            assertTrue(host.screenText(), host.screen().contains("The code is not right"));
            // The error dialog is tapped away before the code is typed, and 4321 then completes
            // the step.
            host.tap("The code is not right").type("SMS", "4321").tap("Confirm").settle(1);
            assertTrue(host.screenText(), ManagerInterno.getViewWithoutRefresh() instanceof Fragment_Key_List);
        }
    }
}
