/*
 * Exercises Function_NewFrontPage's cache of the front page without the UI. The current
 * establishment is the "id_complex_app" int in the "user" preferences, and each stored page sits
 * under its establishment id together with the day it was saved. enter() switches the
 * establishment and keptOnAnEarlierDay() back-dates a stored page, so the tests can see which page
 * each getter returns online and offline.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FrontPageCacheRulesTest {

    /**
     * A front page with two level-1 bubbles of item type 19, ids 12 and 7, with 12 first.
     */
    private static final String PAGE = "{\"success\":true,\"data\":{\"maxBubbles\":2,\"level1Nodes\":["
            + "{\"itemType\":19,\"itemId\":12,\"translatableName\":{\"en\":\"Spa\"}},{\"itemType\":19,\"itemId\":7,\"translatableName\":{\"en\":\"Tours\"}}]}}";

    private final Context context = RuntimeEnvironment.getApplication();

    private void enter(int establishment) {
        // commit() writes synchronously, so the getter called right after already sees the new
        // establishment.
        context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit().putInt("id_complex_app", establishment).commit();
    }

    /** The kept page of the establishment as if it had been loaded on 1 January 2000. */
    private void keptOnAnEarlierDay(int establishment) throws Exception {
        // Overwrites the establishment's entry, keyed by its id as a string, with a past "date"
        // and this page as "content".
        String kept = new JSONObject().put("date", "01-01-2000").put("content", PAGE).toString();
        context.getSharedPreferences(Function_NewFrontPage.INFO_NEW_FRONTPAGE, Context.MODE_MULTI_PROCESS).edit()
                .putString(String.valueOf(establishment), kept).commit();
    }

    private static int ids(Class_New_FrontPage page) {
        List<Class_Level1Priority> bubbles = page.getArrayListClass_Level1Priority();
        // Packs the bubble list into one number: a single bubble gives its item id, more give the
        // count times 1000 plus the first id, so PAGE's two bubbles led by 12 give 2 * 1000 + 12 =
        // 2012.
        return bubbles.size() == 1 ? bubbles.get(0).getItemId() : bubbles.size() * 1000 + bubbles.get(0).getItemId();
    }

    @Test
    public void aPageIsReusedOnlyOnTheDayAndForTheEstablishmentItWasLoadedFor() throws Exception {
        enter(101);
        Function_NewFrontPage.SetInfoNewFrontpage(context, PAGE);
        assertEquals(2012, ids(Function_NewFrontPage.GetInfoNewFrontpage(context)));
        enter(102);
        // Pages are kept per establishment, so 102 finds nothing although 101's page was stored
        // today.
        assertNull(Function_NewFrontPage.GetInfoNewFrontpage(context));
        enter(101);
        keptOnAnEarlierDay(101);
        assertNull(Function_NewFrontPage.GetInfoNewFrontpage(context));
    }

    @Test
    public void offlineTodaysPageIsWholeAnEarlierOneKeepsItsFirstBubbleAndNoneGivesTheSearchBubble() throws Exception {
        enter(101);
        Function_NewFrontPage.SetInfoNewFrontpage(context, PAGE);
        assertEquals(2012, ids(Function_NewFrontPage.GetInfoNoConnection(context)));
        keptOnAnEarlierDay(101);
        // Offline, a page from an earlier day is still served but cut to its first bubble, so ids
        // gives 12.
        assertEquals(12, ids(Function_NewFrontPage.GetInfoNoConnection(context)));
        enter(103);
        Class_New_FrontPage none = Function_NewFrontPage.GetInfoNoConnection(context);
        assertNotNull(none);
        // With nothing stored for 103, the offline getter still builds a page with one bubble, id
        // 1 and item type 19.
        assertEquals(1, ids(none));
        assertEquals(19, none.getArrayListClass_Level1Priority().get(0).getItemType());
    }
}
