/*
 * Drives the app through a Robolectric Host to check a court's booking carousel. The book call
 * opens item 505 for a logged guest, and the screen is read for its day and time texts. Tapping a
 * day and then a time must push a navigation entry that carries the item, the chosen day and the
 * hour.
 */
package smart.resortuno.bookings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentSportCarousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.bookings.BookingFormTest.book;
import static smart.resortuno.bookings.BookingFormTest.day;
import static smart.resortuno.bookings.BookingFormTest.loggedGuest;

@RunWith(RobolectricTestRunner.class)
public class SportBookingTest {

    @Test
    public void aLetsPlayCourtShowsItsDaysWithTheirFreeTimesAndATimeOpensItsBooking() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = book(loggedGuest(), 505, "");
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentSportCarousel);
            List<String> days = host.screen();
            // List.contains compares whole screen texts, so day(0) to day(3) must each be one
            // view's full text, and the absent day(4) means only four days are offered.
            assertTrue(days.toString(), days.contains(day(0)) && days.contains(day(3)) && !days.contains(day(4)));
            assertTrue(days.toString(), days.contains("18:00   12"));

            host.tap(day(1)).settle(2);
            host.tap("19:00").settle(3);
            Navegacion booking = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            assertEquals(68, booking.Modulo());
            assertEquals("505", booking.Obtener_Parametro("item"));
            // day(1) is expected to label tomorrow: tapping it must give the booking today plus
            // one day, in ISO form.
            assertEquals(LocalDate.now().plusDays(1).toString(), booking.Obtener_Parametro("day"));
            assertEquals("19:00", booking.Obtener_Parametro("hour"));
            assertFalse(host.screenText(), host.screen().contains("18:00   12"));
        }
    }
}
