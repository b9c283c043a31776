/*
 * Checks paying a spa booking by card. toTheCardForm books item 504 for two at 19:00 as a logged
 * guest and opens the card form, and card fills it in. A number that fails the form's own check is
 * never sent. A valid number is declined when no PaidCards is open; with one open it is accepted,
 * shows as "Visa **** 4242" and lets Book reach the paid summary.
 */
package smart.resortuno.bookings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.stripe.android.PaidCards;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.stripe.LoadViewStripeCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.bookings.BookingFormTest.book;
import static smart.resortuno.bookings.BookingFormTest.day;
import static smart.resortuno.bookings.BookingFormTest.loggedGuest;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Collects the visible spinners in tree order; hidden ones are skipped so that indexes 0 and 1
     * are the card form's first two shown spinners.
     */
    static void spinners(View v, List<Spinner> found) {
        if (v instanceof Spinner && v.isShown()) found.add((Spinner) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) spinners(((ViewGroup) v).getChildAt(i), found);
    }

    static Host card(Host host, String number) throws Exception {
        host.type("card", number).type("cvc", "123");
        List<Spinner> s = new ArrayList<>();
        spinners(host.activity().getWindow().getDecorView(), s);
        // Both spinners are set by position, 12 in the first and 2 in the second.
        s.get(0).setSelection(12);
        s.get(1).setSelection(2);
        return host.settle(0.5);
    }

    /** A logged guest books the spa circuit for two (it has a payment step) and opens the card form. */
    static Host toTheCardForm() throws Exception {
        Host host = book(loggedGuest(), 504, "");
        host.tap(day(1)).tap("2").settle(2).tap("19:00").settle(1).tap("Book").settle(2);
        assertTrue(host.screenText(), host.screen().contains("Add a card"));
        return host.tap("Add a card").settle(1);
    }

    @Test
    public void theCardServiceDeclinesTheCardAndTheBookingStaysUnpaid() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = toTheCardForm();
            // This number differs from the valid one only in its last digit and fails the form's
            // check, so Fill in every field shows instead of a request.
            card(host, "4242424242424241").tap("SAVE");
            assertTrue("a card that fails its check is not sent", host.screen().contains("Fill in every field"));
            // Lets that message go before the next attempt.
            host.settle(2.5);

            card(host, "4242424242424242").tap("SAVE").settle(0.5);
            assertTrue(host.screenText(), host.screen().contains("The card was declined"));
            // pass lets the declined alert close on its own before back leaves the card form; no
            // card is saved.
            host.pass(2.5).back().settle(1);  // the declined alert closes by itself
            assertFalse(host.screenText(), host.screen().contains("Visa **** 4242"));
            // Without a saved card, Book stays on the form, module 68.
            host.tap("Book").settle(2);
            assertEquals(68, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
        }
    }

    @Test
    public void aCardTheServiceAcceptsPaysTheBookingAndOpensItsSummary() throws Exception {
        try (StandIn server = new StandIn(); PaidCards paid = new PaidCards()) {
            Host host = toTheCardForm();
            // Four digits typed into cvc all stay in cvc_edit.
            host.type("cvc", "1234");
            assertEquals("an American Express code has four digits", "1234", LoadViewStripeCard.cvc_edit.getText().toString());
            card(host, "4242424242424242").tap("SAVE").settle(1);
            assertTrue(host.screenText(), host.screen().contains("Visa **** 4242"));

            host.tap("Book").settle(2);
            Navegacion summary = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            assertEquals(69, summary.Modulo());
            // The paid summary, module 69, is marked postBookingPayment "true". The totalPrice of
            // 96 for two is 120 less 20%.
            assertEquals("true", summary.Obtener_Parametro("postBookingPayment"));
            JSONObject booking = new JSONObject(summary.Obtener_Parametro("info_json")).getJSONObject("data");
            assertEquals(2, booking.getInt("pax"));
            assertEquals("19:00", booking.getString("hour"));
            assertEquals("the spa week campaign takes 20% off", 96, booking.getInt("totalPrice"));
        }
    }
}
