/*
 * Opens the programme through ProgrammeTest.openProgramme and has a second visitor join the
 * flamenco show's sessions through the server's HTTP API. It then checks the detail screen: the
 * description, the other guest listed, a JOIN button per session, and that JOIN turns into JOINED
 * and back again when tapped twice.
 */
package smart.resortuno.newfragments;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import clean.ui.fragment.activities.ProgrammeTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Funciones_Utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest {

    /**
     * Sends a POST with no body and parses the whole response as one JSON object; a failing HTTP
     * status makes getInputStream throw, which fails the test.
     */
    private static JSONObject post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the entire
            // stream as a single token.
            return new JSONObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Another guest of Costa Adeje Palace joins every session of the flamenco show (item 1002) that the app was given. */
    private static void anotherGuestJoinsTheFlamencoShow(String server) throws Exception {
        // A different device key registers a separate visitor, whose uid becomes the userkey of
        // the joins below.
        String uid = post(server + "/v1/users/visitor?devicekey=other-device").getJSONObject("data").getString("uid");
        // Reads item 1002's timetable from the data the app loaded into Funciones_Utilidades.node,
        // so this has to run after openProgramme; each field is a day key holding an array of
        // "start-end" slot strings.
        JsonNode timetable = Funciones_Utilidades.node.path("data").path("modulesData").path("10").path("items").path("1002").path("timetable");
        for (Iterator<Map.Entry<String, JsonNode>> days = timetable.fields(); days.hasNext(); ) {
            Map.Entry<String, JsonNode> day = days.next();
            for (JsonNode slot : day.getValue()) {
                // The hour sent is the slot's start, the text before the first '-', so a slot
                // "21:00-22:30" would be joined at 21:00.
                post(server + "/v1/establishments/module/10/join?establishment=102&userkey=" + uid + "&service=1002&date=" + day.getKey()
                        + "&hour=" + slot.asText().split("-")[0]);
            }
        }
    }

    @Test
    public void aRowOpensTheDetailWithItsSessionsTheOthersJoinedAndTheJoinButtonJoinsAndLeaves() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = ProgrammeTest.openProgramme();
            anotherGuestJoinsTheFlamencoShow(server.url);
            host.tap("Flamenco show").settle(2);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentActivitiesDetailNew);
            List<String> detail = host.screen();
            assertTrue(detail.toString(), detail.containsAll(Arrays.asList("Flamenco show", "Dancers and guitar on the terrace stage.")));
            assertTrue(detail.toString(), detail.stream().anyMatch(t -> t.matches("Guest \\d+")));  // the other guest who joined
            // The other visitor's joins leave this user's buttons unchanged, so every session
            // still shows JOIN.
            assertEquals(detail.toString(), 2, detail.stream().filter("JOIN"::equals).count());  // its two sessions

            host.tap("JOIN").settle(2);
            assertEquals(host.screenText(), 1, host.screen().stream().filter("JOINED"::equals).count());
            host.tap("JOINED").settle(2);
            assertEquals(host.screenText(), 2, host.screen().stream().filter("JOIN"::equals).count());
        }
    }
}
