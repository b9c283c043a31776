/*
 * Plain unit checks run under Robolectric with a bare Application, calling the selector's helpers
 * directly with no UI and no server. Each test builds its input inline (typed text, a point, a
 * stored reply, or a destination tree) and asserts on the returned JSON body, the parsed objects,
 * or the formatted distance. A change to a body's nesting or to a parser's handling of odd input
 * therefore fails here.
 */
package normerex.introdestination;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import normerex.introdestination.functions.Funciones_Elastic;
import normerex.introdestination.functions.Funciones_Search_List;
import normerex.introdestination.search.Destination;
import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.elasticsearch.ElasticSearchFilters;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.tools.Funciones_aux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the selector's searches rest on: the elastic bodies, the parsed replies, the destination tree, distances. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectorRulesTest {

    /**
     * The Robolectric application supplies the Context the helpers take, including the shared
     * storage the reply test writes to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theTextFilterMatchesEveryWordButTheLastAndTheLastAsAPrefixWithinTheApp() throws Exception {
        String typed = "Playa del S";
        // "Playa del S" splits into the whole words [Playa, del] and the last, still-typed
        // fragment "S", which becomes the wildcard.
        assertEquals(Arrays.asList("Playa", "del"), ElasticSearchFilters.getTerms(typed));
        assertEquals("S", ElasticSearchFilters.getWildcard(typed));

        JSONObject body = ElasticSearchFilters.getFilterPredictiveTextFolded(21, ElasticSearchFilters.getTerms(typed),
                ElasticSearchFilters.getWildcard(typed), context, 100, 0);
        JSONObject bool = body.getJSONObject("query").getJSONObject("filtered").getJSONObject("query").getJSONObject("bool");
        JSONArray should = bool.getJSONArray("should");
        // There are six clauses. The ones checked show lowercased values: a term on name (0), a
        // term on name.folded (3), and the last fragment as a prefix with a trailing * on name
        // (4).
        assertEquals(6, should.length());
        assertEquals("playa", should.getJSONObject(0).getJSONObject("term").getString("name"));
        assertEquals("del", should.getJSONObject(3).getJSONObject("term").getString("name.folded"));
        assertEquals("s*", should.getJSONObject(4).getJSONObject("wildcard").getString("name"));
        // In Elasticsearch's "N<M" form, more than N optional clauses require M of them to match,
        // so here 5 of the 6 must match.
        assertEquals("0<5", bool.getString("minimum_number_should_match"));
        // The app id sits in the filter part as a match on appIds, keeping hits within app 21. The
        // size comes straight from the argument.
        assertEquals(21, body.getJSONObject("query").getJSONObject("filtered").getJSONObject("filter").getJSONObject("bool")
                .getJSONObject("must").getJSONObject("query").getJSONObject("match").getInt("appIds"));
        assertEquals(100, body.getInt("size"));

        // No terms and an empty wildcard give null instead of a body, so callers must check before
        // sending.
        assertNull("no text, no search", ElasticSearchFilters.getFilterPredictiveTextFolded(21, new ArrayList<String>(), "", context, 100, 0));
    }

    @Test
    public void theGeoFilterKeepsTheAppsHotelsWithinTheDistanceOfThePoint() throws Exception {
        JSONObject body = ElasticSearchFilters.getFilterElasticGeo(21, "10km", 28.08, -16.73, context, 10, 0);
        JSONObject filtered = body.getJSONObject("query").getJSONObject("filtered");
        // geo_distance sits in the filter's must, with the distance string passed through
        // unchanged and the point under coordinates.
        JSONObject geo = filtered.getJSONObject("filter").getJSONObject("bool").getJSONObject("must").getJSONObject("geo_distance");
        assertEquals("10km", geo.getString("distance"));
        assertEquals(28.08, geo.getJSONObject("coordinates").getDouble("lat"), 0);
        assertEquals(-16.73, geo.getJSONObject("coordinates").getDouble("lon"), 0);
        JSONObject query = filtered.getJSONObject("query").getJSONObject("bool");
        assertEquals(21, query.getJSONObject("must").getJSONObject("match").getInt("appIds"));
        // must_not on demo true excludes demo hotels. In this body the app id is matched in the
        // query part, not in the filter as in the text body.
        assertTrue(query.getJSONObject("must_not").getJSONObject("match").getBoolean("demo"));
        assertEquals(10, body.getInt("size"));
    }

    @Test
    public void theStoredElasticReplyGivesOneHotelPerHitWithSource() throws Exception {
        // Stored under the key the parser reads, with three hits: one with every field, one with
        // no _source, and one whose id and coordinates are strings.
        FuncionesNodes.saveSharedUnique(context, Funciones_Elastic.LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, "{\"hits\":{\"hits\":["
                + "{\"_source\":{\"id\":108,\"name\":\"Hotel Playa del Sol\",\"coordinates\":{\"lat\":28.079,\"lon\":-16.732},"
                + "\"mainAddress\":{\"city\":{\"en\":\"Adeje\"}},\"appIds\":[21],\"destinations\":[1,2]}},"
                + "{\"_id\":\"no source\"},"
                + "{\"_source\":{\"id\":\"105\",\"name\":\"Cancún Lagoon Resort\",\"coordinates\":{\"lat\":\"21.135\",\"lon\":\"-86.748\"}}}]}}");
        List<EstablishmentElastic> hotels = Funciones_Elastic.Obtener_Establishments_Elastic(context);
        // The hit without _source is skipped, so three hits give two hotels, kept in reply order.
        assertEquals(2, hotels.size());
        EstablishmentElastic first = hotels.get(0);
        assertEquals(108, first.getId_Establishment());
        assertEquals("Hotel Playa del Sol", first.getName());
        // The city is taken from the en entry of mainAddress.city.
        assertEquals("Adeje", first.getCity());
        assertEquals(28.079, first.getLatitud(), 0);
        assertEquals(-16.732, first.getLongitud(), 0);
        // The string id "105" and the string coordinates are parsed into numbers.
        assertEquals(105, hotels.get(1).getId_Establishment());
        assertEquals(21.135, hotels.get(1).getLatitud(), 0);
    }

    @Test
    public void theDestinationTreeGivesItsTopLevelByNameThenTheChildrenOfTheChosenPath() throws Exception {
        // Spain is listed first, with one child and a photograph, and Mexico second, with no
        // children.
        String tree = "{\"success\":true,\"data\":["
                + "{\"id\":1,\"fatherDestination\":-1,\"status\":1,\"ts\":\"t\",\"destinationData\":{\"translatableName\":{\"en\":\"Spain\"},"
                + "\"photographs\":[7001],\"coordinates\":{\"latitude\":40.0,\"longitude\":-3.7}},\"childs\":["
                + "{\"id\":2,\"fatherDestination\":1,\"status\":1,\"ts\":\"t\",\"destinationData\":{\"translatableName\":{\"en\":\"Canary Islands\"}},\"childs\":[]}]},"
                + "{\"id\":4,\"fatherDestination\":-1,\"status\":1,\"ts\":\"t\",\"destinationData\":{\"translatableName\":{\"en\":\"Mexico\"}},\"childs\":[]}]}";
        List<Destination> top = Funciones_Search_List.getRegionsFirstLevel(context, tree);
        assertEquals(2, top.size());
        // The top level is returned sorted by name, so Mexico comes first although Spain was
        // listed first.
        assertEquals("Mexico", top.get(0).getName());
        assertFalse(top.get(0).isHasChilds());
        assertEquals("Spain", top.get(1).getName());
        assertEquals(Arrays.asList(7001), top.get(1).getImages());
        // hasChilds follows whether the childs array is non-empty.
        assertTrue(top.get(1).isHasChilds());

        // getChildsFromIds takes the chosen path of ids ([1] for Spain), and
        // getRegionsAnotherLevel turns the result into that destination's children.
        List<Destination> spain = Funciones_Search_List.getRegionsAnotherLevel(context,
                Funciones_Search_List.getChildsFromIds(context, new JSONArray("[1]")));
        assertEquals(1, spain.size());
        assertEquals(2, spain.get(0).getId());
        assertEquals("Canary Islands", spain.get(0).getName());
    }

    @Test
    public void distancesAreShownInKilometresWithOneDecimal() {
        Location here = new Location("gps");
        here.setLatitude(28.08);
        here.setLongitude(-16.73);
        Location hotel = new Location("gps");
        hotel.setLatitude(28.0962);
        hotel.setLongitude(-16.7401);
        // The hotel lies about 1.80 km north and 0.99 km west, roughly 2.05 km away. That rounds
        // to "2.1", returned as text with no unit.
        assertEquals("2.1", Funciones_aux.getDistanceInKm(context, here, hotel));
        // A null second location yields an empty string instead of an exception.
        assertEquals("", Funciones_aux.getDistanceInKm(context, here, null));
    }
}
