/*
 * Checks the programme of Costa Adeje Palace. The tests cover its calendar and list views, which
 * show only the chosen category; its case-insensitive search; and the star that joins a session,
 * after which My schedule lists it. `openProgramme` is public and static so other tests can start
 * from the programme. `shown` finds the first visible view with exactly the given text, so taps
 * and clicks reach the copy on screen rather than a hidden one.
 */
package clean.ui.fragment.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.FuncionesShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    /** Enters Costa Adeje Palace and opens its programme from the lateral menu. */
    public static Host openProgramme() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        host.type("Hotel name or code", "costa").settle(2).tap("Costa Adeje Palace").settle(6);
        return host.menu().tap("Programme").settle(3);
    }

    /** The shown view that reads exactly the text. */
    static View shown(View v, String text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Children are searched in order, and the first match found in depth-first order wins;
        // null means no visible match.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void theProgrammeShowsItsCategorysActivitiesByDayAndInTheList() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openProgramme();
            List<String> calendar = host.screen();
            assertTrue(calendar.toString(), calendar.containsAll(Arrays.asList("Programme", "Calendar", "List", "Aqua gym")));
            // The calendar's default category leaves out the kids club's activity.
            assertFalse(calendar.toString(), calendar.contains("Treasure hunt"));  // the kids club: another category

            host.tap("List");
            List<String> list = host.screen();
            assertTrue(list.toString(), list.containsAll(Arrays.asList("Aqua gym", "Flamenco show", "Yoga on the beach")));
            // In the list, an activity with several sessions still appears as a single row.
            assertEquals(1, list.stream().filter("Aqua gym"::equals).count());  // once, whatever its sessions
            assertFalse(list.toString(), list.contains("Treasure hunt"));
        }
    }

    @Test
    public void theSearchNarrowsTheListToTheNamesThatHoldItsTextInAnyCase() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openProgramme().tap("List");
            // The uppercase query "SHOW" still matches "Flamenco show", which shows the match
            // ignores case.
            host.tap("Search").type("search_src_text", "SHOW");  // opens the search view, types in its field
            assertTrue(host.screenText(), host.screen().contains("Flamenco show"));
            assertFalse(host.screenText(), host.screen().contains("Aqua gym"));

            // An empty query brings back the whole list.
            host.type("search_src_text", "");
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Aqua gym", "Flamenco show", "Yoga on the beach")));
        }
    }

    @Test
    public void theStarJoinsTheSessionThroughTheServerAndMyScheduleListsIt() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openProgramme();
            // shown picks the visible calendar row, because the same name can also exist in views
            // that are not on screen.
            View name = shown(host.activity().getWindow().getDecorView(), "Flamenco show");
            ((ViewGroup) name.getParent()).getChildAt(2).performClick();  // the row's star
            host.settle(2);
            assertTrue(host.screenText(), host.screen().contains("Added to your schedule"));
            // After the server answers, exactly one show is stored as a favourite.
            assertEquals(1, FuncionesShow.getAllItemFavoriteShows(host.activity()).size());

            // pass(2.5) lets the confirmation alert's own timeout run before going back.
            host.pass(2.5).back().settle(1);  // the alert closes by itself; back: the front page
            clean.ui.fragment.FragmentFrontPageKotlin front = (clean.ui.fragment.FragmentFrontPageKotlin) ManagerInterno.getViewWithoutRefresh();
            ViewGroup bar = (ViewGroup) ((ViewGroup) front.getUi().getLayoutContentNavBar().getChildAt(0)).getChildAt(0);
            // As in FrontPageLinesTest, the last button of the nav bar's button row opens the user
            // area, where My schedule is listed.
            bar.getChildAt(bar.getChildCount() - 1).performClick();  // the user area
            host.settle(1);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("My schedule", "Flamenco show")));
        }
    }
}
