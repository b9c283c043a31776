/*
 * Launching the app opens the inicio activity with Gestion_Fragment on view 3, the destination
 * selector that the navigation tests keep returning to.
 */
package smart.resortuno;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import normerex.introdestination.navigation.Gestion_Fragment;
import smart.resortuno.host.Host;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theStartOpensTheLauncherOnTheDestinationSelector() throws Exception {
        Host host = new Host().launch();
        assertEquals(inicio.class, host.activity().getClass());
        assertEquals(3, Gestion_Fragment.getCurrentView());
    }
}
