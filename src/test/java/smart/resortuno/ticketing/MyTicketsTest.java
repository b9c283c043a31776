/*
 * Exercises the My tickets module through the UI against a StandIn server. A booking can be
 * fetched by typing a locator and e-mail, by scanning a QR code or by opening a tickets link, and
 * each path shows the booking's detail. Fetched bookings are kept in a list that belongs to the
 * establishment they were fetched in. An unknown locator and e-mail pair shows an error and stores
 * nothing. Expected ticket dates are built relative to today, so the assertions hold on any run
 * date.
 */
package smart.resortuno.ticketing;

import android.Manifest;
import android.hardware.Camera;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.newfragments.FragmentModuloURL;
import smart.resortuno.newfragments.FragmentMyTickets;
import smart.resortuno.newfragments.FragmentTicketDetail;
import smart.resortuno.url_direct.Gestion_Parametros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {

    /**
     * Searches "playa", picks that hotel from the results and opens My tickets from the menu, so
     * every test starts inside the same establishment.
     */
    private static Host openMyTickets(Host host) throws Exception {
        host.tap("Search a hotel").type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
        return host.menu().tap("My tickets").settle(2);
    }

    /**
     * LocalDate.toString gives ISO yyyy-MM-dd text, so day(2) is the date two days from now in the
     * form the ticket rows print it.
     */
    private static String day(int inDays) {
        return LocalDate.now().plusDays(inDays).toString();
    }

    @Test
    public void aTypedLocatorFetchesItsTicketsWhichTheListKeepsAndARowOpens() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openMyTickets(new Host().launch());
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentMyTickets);
            assertEquals(FuncionesTicketing.VIEW_MY_TICKETS, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            assertTrue(host.screenText(), host.screen().contains("Your park tickets"));  // no tickets yet: the empty view's title

            // The locator is typed in lower case with a trailing space; the detail later reads
            // "Locator PK4821", so the input is trimmed and upper-cased before the fetch.
            host.tap("Enter your booking locator").type("Locator", "pk4821 ").type("Email", "ana@example.com").tap("Send").settle(3);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentTicketDetail);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Locator PK4821", "Adult day pass · " + day(2),
                    "Child day pass · " + day(2), "Lucía García", "Ticket no. 4821-02")));

            // Leaving the detail shows the list, which now holds the fetched booking with its
            // ticket count instead of the empty view's title.
            host.back().back();
            List<String> list = host.screen();
            assertTrue(list.toString(), list.containsAll(Arrays.asList("Locator PK4821", "(2 tickets)")));
            assertFalse(list.toString(), list.contains("Your park tickets"));
            host.tap("Locator PK4821");
            // Tapping a row pushes a navigation entry that carries the row's locator as its
            // "locator" parameter, and the detail opens again.
            assertEquals("PK4821", Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("locator"));
            assertTrue(host.screenText(), host.screen().contains("Ticket no. 4821-01"));
        }
    }

    @Test
    public void anUnknownLocatorAndEmailPairShowsTheSyncErrorAndStoresNothing() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openMyTickets(new Host().launch());
            host.tap("Enter your booking locator").type("Locator", "PK4821").type("Email", "peter@example.com").tap("Send").settle(3);
            assertTrue(host.screenText(), host.screen().contains("No booking matches this locator and e-mail"));
            assertEquals(111, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            // A failed sync stores nothing, so the stored ticket list stays empty.
            assertTrue(FuncionesTicketing.getArrayMyTicketsData(host.activity()).isEmpty());
        }
    }

    @Test
    public void storedTicketsBelongToTheEstablishmentTheyWereFetchedIn() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openMyTickets(new Host().launch());
            host.tap("Enter your booking locator").type("Locator", "PK4821").type("Email", "ana@example.com").tap("Send").settle(3);
            // The backs and the "Yes" confirmation leave the establishment, so the next search
            // enters a different one.
            host.back().back().back().back().tap("Yes").settle(1);

            host.tap("Search a hotel").type("Hotel name or code", "palma").settle(2).tap("Palma Bay Resort").settle(4);
            // Under the second establishment the stored list is empty, even though a booking was
            // fetched moments before.
            assertTrue(FuncionesTicketing.getArrayMyTicketsData(host.activity()).isEmpty());

            // Returning to the first establishment shows its booking again, so switching
            // establishments keeps each one's tickets rather than wiping them.
            host.back().tap("Yes").settle(1);
            openMyTickets(host);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Locator PK4821", "(2 tickets)")));
        }
    }

    @Test
    public void theQrCaptureTakesTheTicketsCodeAndFetchesItsBooking() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openMyTickets(new Host().launch());
            // the device: a camera, and the guest lets the app use it
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

            host.tap("Scan a ticket's QR code");
            // With a camera present and the camera permission granted, the tap opens
            // ScannerActivityTicketing.
            assertTrue(host.activity() instanceof ScannerActivityTicketing);
            // The scanned text is a URL whose query holds a locator and an e-mail; after the scan,
            // the scanner activity closes and the fetched booking shows.
            host.type("code", "https://tickets.solplaya.example/open?locator=PK7305&email=peter@example.com").tap("Scan").settle(3);
            assertFalse(host.activity() instanceof ScannerActivityTicketing);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Locator PK7305", "Adult day pass · " + day(5), "Peter Walsh")));

            // a code that names no booking
            host.back().tap("Scan a ticket's QR code").type("code", "PK7305").tap("Scan").settle(2);
            // The scanned text carries only a locator, with no e-mail, and it ends in the same
            // sync error as a wrong pair.
            assertTrue(host.screenText(), host.screen().contains("No booking matches this locator and e-mail"));
        }
    }

    @Test
    public void theTicketsLinkEntersItsEstablishmentAndSyncsItsBookingOnce() throws Exception {
        try (StandIn server = new StandIn()) {
            // The app is launched from a tickets link naming establishment 101, which enters that
            // establishment and syncs the link's booking when My tickets is first opened.
            Host host = new Host().launch("https://tickets.solplaya.example/open?establishment=101&locator=PK7305&email=peter@example.com").settle(4);
            host.menu().tap("My tickets").settle(3);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentTicketDetail);
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Locator PK7305", "Adult day pass · " + day(5))));

            host.back();
            assertTrue(host.screenText(), host.screen().containsAll(Arrays.asList("Locator PK7305", "(1 ticket)")));
            // Leaving and reopening the module now lands on the list instead of a detail, so the
            // link's booking is synced only on the first open.
            host.back().menu().tap("My tickets").settle(3);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentMyTickets);  // the link was taken

            // a link of another establishment's tickets is left aside here
            Gestion_Parametros.SaveInfoParam(null, host.activity(), Uri.parse("https://tickets.solplaya.example/open?establishment=102&locator=PK4821&email=ana@example.com"));
            host.back().menu().tap("My tickets").settle(3);
            assertFalse(host.screenText(), host.screen().contains("Locator PK4821"));
        }
    }

    @Test
    public void theBuyButtonsOpenTheirPagesInTheModulesWebView() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = openMyTickets(new Host().launch());
            // Each buy button pushes a FragmentModuloURL whose web view shows its page; going back
            // returns to My tickets, where the second button is tapped.
            host.tap("Buy products").settle(1);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentModuloURL);
            assertEquals(42, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            assertTrue(host.screenText(), host.screen().contains("(web page https://shop.solplaya.example/products)"));
            host.back().tap("Buy tickets").settle(1);
            assertTrue(host.screenText(), host.screen().contains("(web page https://shop.solplaya.example/tickets)"));
        }
    }
}
