/*
 * Checks FragmentEventExitMask in a bare FragmentActivity with no server. The mask is added only
 * while ManagerInterno's current view is 85, and after one dismissal a new mask on that view is no
 * longer added.
 */
package smart.resortuno.mask;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.ManagerInterno;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventExitMaskTest {

    /**
     * Builds and shows a new mask on each call, then idles the main looper so the fragment
     * transaction has run before isAdded is read.
     */
    private static FragmentEventExitMask show(FragmentActivity activity) {
        FragmentEventExitMask mask = new FragmentEventExitMask();
        mask.setContext(activity);
        mask.setDragable(new ColorDrawable(0xB3000000));
        mask.show(activity.getSupportFragmentManager(), "mask");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return mask;
    }

    @Test
    public void theEventsCoachMarkShowsOnlyOverTheEventAndOnlyOnce() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // With the current view set to 20, show leaves the mask unadded.
        ManagerInterno.setCurrentView(20);
        assertFalse(show(activity).isAdded());

        ManagerInterno.setCurrentView(85);
        FragmentEventExitMask mask = show(activity);
        assertTrue(mask.isAdded());
        // Dismissal is also run through the looper before the next show, so the refusal that
        // follows comes after a completed dismissal.
        mask.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(show(activity).isAdded());
    }
}
