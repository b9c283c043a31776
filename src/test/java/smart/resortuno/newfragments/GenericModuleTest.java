/*
 * Walks a generic module from its front-page bubble through its list, detail and gallery. The list
 * shows categories as chips and items with price, discount and open state. One click on a chip
 * filters the list and a second click brings back every item. A row opens FragmentGenericDetails,
 * touching its header image opens FragmentGallery, and each back undoes one step. chip() and
 * find() search the real view tree of the fragment ManagerInterno is showing.
 */
package smart.resortuno.newfragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalTime;
import java.util.Arrays;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.tag.TagView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GenericModuleTest {

    /** Taps the category chip with that text (a row below may read the same). */
    static void chip(String text) {
        // Searches depth-first from the fragment's root view for the first TagView; its children
        // are read as TextView chips.
        View tags = find(ManagerInterno.getViewWithoutRefresh().getView(), TagView.class);
        for (int i = 0; i < ((ViewGroup) tags).getChildCount(); i++) {
            TextView c = (TextView) ((ViewGroup) tags).getChildAt(i);
            // Clicks every chip whose text matches, not only the first, because the loop does not
            // stop on a match.
            if (c.getText().toString().equals(text)) c.performClick();
        }
    }

    static View find(View v, Class<?> type) {
        // Tests the view itself before its children, so the first match in pre-order wins, and it
        // returns null when no view in the tree has that type.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void aBubbleListsItsModuleWhoseChipFiltersAndWhoseRowOpensTheDetailAndItsGallery() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.tap("Spa").settle(1);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericList);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Massages", "Facials", "Hot stone massage", "60.00", "10% off")));
            // The expected label comes from the device clock and the item's hours: open from 09:00
            // inclusive to 21:00 exclusive, so 20:59 expects "Open now" and 21:00 expects
            // "Closed".
            boolean open = !LocalTime.now().isBefore(LocalTime.of(9, 0)) && LocalTime.now().isBefore(LocalTime.of(21, 0));  // its hours: 09:00-21:00
            assertTrue(host.screenText(), host.screen().contains(open ? "Open now" : "Closed"));

            chip("Facials");
            host.settle(0.5);
            assertTrue(host.screenText(), host.screen().contains("Hydrating facial"));
            assertFalse(host.screenText(), host.screen().contains("Hot stone massage"));
            chip("Facials");  // again: every item
            host.settle(0.5);
            assertTrue(host.screenText(), host.screen().contains("Hot stone massage"));

            host.tap("Hot stone massage").settle(2);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericDetails);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Hot stone massage", "10% off", "See on map", "Share", "Opening hours", "Book")));
            // Compares the full description exactly through the detail fragment's static TextView.
            assertEquals("Fifty minutes of warm basalt stones along the back.", FragmentGenericDetails.TextView_Descripcion_Item.getText().toString());

            host.touch("Hot stone massage");  // the header image under the title: the gallery of the item's images
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGallery);
            assertTrue(host.screenText(), host.screen().contains("(Image 1 of 2)"));
            host.back();
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericDetails);
            host.back();
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentGenericList);
        }
    }
}
