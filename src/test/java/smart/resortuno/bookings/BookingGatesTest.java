/*
 * Checks what keeps book from opening the form (module 68) for a visitor in Sol Playa Tenerife who
 * has not logged in. With new_booking_stepper off, the visitor is asked to log in, goes through
 * FragmentLogin and can book afterwards. With the api key set to "YOUR_APP_API_KEY", the room
 * check refuses a visitor, and with no network no form opens. After each refusal, module 20 stays
 * on top of Almacen_Navegacion.
 */
package smart.resortuno.bookings;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.Funciones;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.newfragments.FragmentLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.bookings.BookingFormTest.book;

@RunWith(RobolectricTestRunner.class)
public class BookingGatesTest {

    /**
     * The same route as loggedGuest, but without signing in.
     */
    private static Host visitorInSolPlaya() throws Exception {
        Host host = new Host().launch().tap("Search a hotel");
        return host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
    }

    private static int top() {
        return Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo();
    }

    @Test
    public void withoutTheStepperAVisitorIsAskedToLogInAndComesBackToBook() throws Exception {
        // The flag is static and shared by every test in the JVM, so it is saved here and restored
        // in finally, even when an assertion fails.
        boolean stepper = Clase_Configuracion.new_booking_stepper;
        Clase_Configuracion.new_booking_stepper = false;
        try (StandIn server = new StandIn()) {
            Host host = book(visitorInSolPlaya(), 501, "");
            assertTrue(host.screenText(), host.screen().contains("Only guests of the hotel can book. Log in?"));
            host.tap("Yes").settle(1);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentLogin);
            host.type("Name", "ana garcia").type("Room number", "204").tap("Log in").settle(3).tap("Welcome! You are logged in");
            // After login the app returns to module 20, not to the form; a second book is needed
            // to open it.
            assertEquals(20, top());

            book(host, 501, "");
            assertEquals(68, top());
            assertTrue(host.screenText(), host.screen().contains("Day"));
        } finally {
            Clase_Configuracion.new_booking_stepper = stepper;
        }
    }

    @Test
    public void theCorporateAppsRoomCheckStopsAVisitorWithNoRoomAndOfflineNoBookingOpens() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = visitorInSolPlaya();
            // The key is set before booking; the room message shows that this key makes book check
            // the stay's room.
            Funciones.setApiKeyApp(host.activity(), "YOUR_APP_API_KEY");
            book(host, 501, "");
            assertTrue(host.screenText(), host.screen().contains("Your stay has no room yet: book once you have one"));
            host.tap("OK");
            assertEquals(20, top());

            // The network is dropped after the first refusal, so the second book meets the offline
            // check, and the top entry stays at 20.
            shadowOf((ConnectivityManager) host.activity().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            book(host, 501, "");
            assertTrue(host.screenText(), host.screen().contains("No connection"));
            assertEquals(20, top());
        }
    }
}
