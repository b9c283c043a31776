/*
 * Calls web service helpers directly and checks their answers from a StandIn server. The calls
 * cover guest login, password reset, strings for an establishment and ratings merged into the
 * stored establishment tree. The rest are the update check's POST, the GDPR acceptance flag and
 * the station lookup by establishment id. Calls built with SOCKET_THREAD run through off, and the
 * POST's callback is awaited by idling the main looper.
 */
package smart.resortuno.webservices;

import android.content.Context;
import android.os.Looper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.FuncionesGPDR;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lumiplan.FuncionesLumiplan;
import smart.resortuno.modulos.Funciones_Utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /** A call made as SOCKET_THREAD from a background thread answers in place. */
    private static String off(Callable<String> call) throws Exception {
        // The FutureTask runs the call on a new thread; get rethrows the call's failure wrapped in
        // an ExecutionException, or throws a TimeoutException after 20 seconds, and either one
        // fails the test.
        FutureTask<String> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void theGuestAccountCallsAnswerForKnownAndUnknownUsersAndTheStringsComeByEstablishment() throws Exception {
        try (StandIn server = new StandIn()) {
            // The service is built with SOCKET_THREAD, so each call below is wrapped in off to run
            // away from the test thread.
            final WebServicesExternal ws = new WebServicesExternal(RuntimeEnvironment.getApplication(), null, WebServicesExternal.SOCKET_THREAD);
            // sol-204, the password of ana.garcia@example.com, in MD5
            String ok = off(() -> ws.loginAuth("ana.garcia@example.com", "72a92b6c0bf39b5cea80a9d6400c8827"));
            assertTrue(ok, ok.contains("\"success\":true") && ok.contains("Ana García"));
            String wrong = off(() -> ws.loginAuth("ana.garcia@example.com", "00000000000000000000000000000000"));
            assertTrue(wrong, wrong.contains("LOGIN_WRONG_USER_OR_PASSWORD"));
            assertTrue(off(() -> ws.resetPassword("peter.walsh@example.com")).contains("\"success\":true"));
            assertTrue(off(() -> ws.resetPassword("nobody@example.com")).contains("USER_NOT_FOUND"));
            // The strings for establishment 101 come back as JSON text that includes the Spanish
            // value checked here.
            String strings = off(() -> ws.getStrings(101, false, ""));
            assertTrue(strings, strings.contains("Mi agenda"));
        }
    }

    @Test
    public void theTripAdvisorRatingsJoinTheEstablishmentsModules() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            // The ratings call runs on its own thread; settling lets it merge its answer into
            // Funciones_Utilidades.node before the tree is read.
            FuncionesTripAdvisor.getInfoTripAdvisorThread(host.activity(), null, 101);
            host.settle(3);
            // Jackson's path returns a missing node instead of null, so an absent module reads as
            // "" or 0.0 and fails the assertion instead of throwing.
            String rating = Funciones_Utilidades.node.path("data").path("modulesData").path("77").path("items").path("7701").path("tripadvisorUrlRating").asText();
            assertEquals(server.url + "/images/getimage/6012/", rating);
            assertEquals(5.0, Funciones_Utilidades.node.path("data").path("modulesData").path("78").path("items").path("7801").path("rating").asDouble(), 0);
            assertEquals("Mi agenda", Funciones_Utilidades.node.path("data").path("strings").path("MY_SCHEDULE").path("es").asText());  // the rest is kept
        }
    }

    @Test
    public void theUpdateCheckPostsTheAppsVersionToTheServer() throws Exception {
        try (StandIn server = new StandIn()) {
            // The callback fills this array from another thread; slot 0 holds the status and slot
            // 1 the body.
            final Object[] answer = new Object[2];
            List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("app", "21"), new BasicNameValuePair("version", "2"));
            WebServicesExternalMelia.postHttp(params, (status, body) -> {
                answer[0] = status;
                answer[1] = body;
            });
            // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each round
            // so that callbacks posted to it run; the loop stops as soon as a status arrives.
            for (int i = 0; i < 200 && answer[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(200, answer[0]);
            assertTrue((String) answer[1], ((String) answer[1]).contains("\"update\":true"));
        }
    }

    @Test
    public void onlyAnExactYesShowsTheGdprAsAcceptedForThatEstablishment() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(FuncionesGPDR.getShowAcceptGPDR(context, 101));
        // Only the exact text "YES" marks establishment 101 as accepted, and establishment 102
        // stays unaccepted, so the flag is kept per establishment id.
        FuncionesGPDR.setAcceptGPDR(context, 101, "YES");
        assertTrue(FuncionesGPDR.getShowAcceptGPDR(context, 101));
        assertFalse(FuncionesGPDR.getShowAcceptGPDR(context, 102));
        // Saving "yes" in lower case turns 101 back to unaccepted, so the comparison is
        // case-sensitive.
        FuncionesGPDR.setAcceptGPDR(context, 101, "yes");
        assertFalse(FuncionesGPDR.getShowAcceptGPDR(context, 101));
    }

    @Test
    public void bothValmorelEstablishmentsShareOneLumiplanStationAndOthersHaveNone() {
        // Establishments 361 and 362 both map to STATION_VALMOREL.
        assertEquals(FuncionesLumiplan.STATION_VALMOREL, FuncionesLumiplan.getIdLumiplanComplex(361));
        assertEquals(FuncionesLumiplan.STATION_VALMOREL, FuncionesLumiplan.getIdLumiplanComplex(362));
        // An establishment with no station yields -1.
        assertEquals(-1, FuncionesLumiplan.getIdLumiplanComplex(101));
    }
}
