/*
 * Checks the resort credit screen under Places. A logged guest sees their active vouchers grouped
 * in one card; Redeem leads to a detail entry (module 210), whose own Redeem opens the booking
 * form (module 68) for item 501 with voucher 31. A visitor who has not logged in sees the
 * no-vouchers view and no Redeem.
 */
package smart.resortuno.bookings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.bookings.BookingFormTest.loggedGuest;

@RunWith(RobolectricTestRunner.class)
public class ResortCreditTest {

    /** The resort credit bubble (itemId 3) under Places. */
    static Host resortCredit(Host host) throws Exception {
        // Places must be tapped first so that Resort credit is on screen.
        return host.tap("Places").tap("Resort credit").settle(2);
    }

    @Test
    public void aGuestsActiveVouchersShowAsOneCardWhoseRedeemLeadsThroughTheDetailToItsBooking() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = resortCredit(loggedGuest());
            List<String> card = host.screen();
            assertTrue(card.toString(), card.contains("Massage credit") && card.contains("-15€") && card.contains("Hot stone massage"));
            // The count covers only active vouchers, so the redeemed one leaves "2 left".
            assertTrue("the redeemed voucher is not counted: " + card, card.contains("2 left"));

            host.tap("Redeem").settle(1);
            assertEquals(210, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
            assertTrue(host.screenText(), host.screen().contains("15 off a hot stone massage"));

            // Redeem on the detail passes item "501" and voucher "31" as parameters of the form's
            // entry.
            host.tap("Redeem").settle(3);
            Navegacion booking = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            assertEquals(68, booking.Modulo());
            assertEquals("501", booking.Obtener_Parametro("item"));
            assertEquals("31", booking.Obtener_Parametro("voucher"));
            assertTrue(host.screenText(), host.screen().contains("Day"));
        }
    }

    @Test
    public void aVisitorWhoIsNoGuestGetsTheNoResultsView() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            // Same hotel without the login, so there are no vouchers to list.
            resortCredit(host);
            assertTrue(host.screenText(), host.screen().contains("You have no vouchers"));
            assertFalse(host.screen().contains("Redeem"));
        }
    }
}
