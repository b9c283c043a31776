/*
 * Walks the spa booking form step by step: day, adults, children, one age picker per child, a time
 * turn, the item's questions and comments. Book then pushes a summary entry (module 69) whose own
 * Book sends the form. The booking tests share the methods defined here. loggedGuest enters Sol
 * Playa Tenerife as room 204, book opens the form (module 68) as an item's BOOK button would, and
 * day formats dates as the cells show them. cellBeside and answer find fields that screen text
 * cannot reach.
 */
package smart.resortuno.bookings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookingFormTest {

    /** Enters Sol Playa Tenerife and logs in as the guest of room 204, back on the front page. */
    public static Host loggedGuest() throws Exception {
        // Each step needs the screen the previous one left: search, pick the hotel, open My stay,
        // sign in. Tapping the welcome text and then back leaves callers on the front page as a
        // logged guest.
        Host host = new Host().launch().tap("Search a hotel");
        host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
        host.tap("My stay").settle(1).tap("Sign in to your stay");
        host.type("Name", "ana garcia").type("Room number", "204").tap("Log in").settle(3);
        return host.tap("Welcome! You are logged in").back().settle(1);
    }

    /** What the item's BOOK button does (spa module 5). */
    public static Host book(Host host, int item, String voucher) throws Exception {
        // Looks the item up in spa module 5 and calls the same navigation the BOOK button uses;
        // voucher is the fourth string argument and the other strings are empty.
        UtilsNavegacion.va_a_booking_form(host.activity(), Funciones_Utilidades.Obtener_Item_Modulo(5, item, host.activity(), null, null), "", "", voucher, "");
        return host.settle(3);
    }

    /** The day that many days from today, as the date cells show it. */
    public static String day(int days) {
        // Uses the device clock and English names in the pattern weekday abbreviation, day without
        // leading zero, month abbreviation, matching the text of the date cells.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH));
    }

    /** The age cell beside a guest's row label (it shows no text until an age is chosen). */
    static View cellBeside(View v, String label) {
        // The age cell has no text of its own to search for, so it is found by position, as the
        // sibling right after the first TextView whose text equals the label, searching
        // depth-first.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c instanceof TextView && label.equals(((TextView) c).getText().toString())) return g.getChildAt(i + 1);
                View f = cellBeside(c, label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The answer field of a question (tagged with its code). */
    static EditText answer(View v, String code) {
        // Questions are matched by the view tag, which holds the question's code, because the
        // field's text is the answer being typed.
        if (v instanceof EditText && code.equals(v.getTag())) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText f = answer(((ViewGroup) v).getChildAt(i), code);
                if (f != null) return f;
            }
        }
        return null;
    }

    static Host chooseAge(Host host, String row, String age) throws Exception {
        // Clicking the cell opens the age choices, which are then tapped by their text.
        cellBeside(host.activity().getWindow().getDecorView(), row).performClick();
        return host.settle(0.5).tap(age);
    }

    @Test
    public void aGuestBooksAMassageStepByStepAndTheFormGoesToTheSummary() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = book(loggedGuest(), 501, "");
            assertTrue(host.screenText(), host.screen().contains("Hot stone massage") && host.screen().contains("Day"));
            // Day, then two adults, then one child; the strip reads "2 pax", and the form's pax
            // later reads 2 as well.
            host.tap(day(2)).tap("2").settle(0.5).tap("1 child").settle(0.5);
            assertTrue("the strip shows the guests: " + host.screen(), host.screen().contains("2 pax"));
            // The time turns show once the child's age is chosen.
            chooseAge(host, "Child 1", "8 years").settle(2);
            List<String> turns = host.screen();
            assertTrue(turns.toString(), turns.contains("Time") && turns.contains("10:00") && turns.contains("17:00"));

            host.tap("12:30").settle(1);
            View root = host.activity().getWindow().getDecorView();
            assertTrue(host.screenText(), host.screen().contains("Any allergies?"));
            // With only allergies filled and pressure empty, Next stays on the questions and
            // raises an alert that back closes.
            answer(root, "allergies").setText("none");
            host.tap("Next").settle(1);
            assertTrue("NEXT waits for every answer", host.screen().contains("Any allergies?"));
            host.back();  // closes its alert
            answer(root, "pressure").setText("soft");
            host.tap("Next").settle(1);
            assertTrue(host.screenText(), host.screen().contains("Comments"));

            host.tap("Book").settle(2);
            // The summary, module 69, carries the form as JSON: the date in ISO form, pax, the
            // 12:30 turn as the number 1230, one age per child, and the url it posts to.
            Navegacion summary = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            assertEquals(69, summary.Modulo());
            assertEquals("Hot stone massage", summary.Obtener_Parametro("name"));
            JSONObject form = new JSONObject(summary.Obtener_Parametro("form"));
            assertEquals(day(2), LocalDate.parse(form.getString("date")).format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)));
            assertEquals(2, form.getInt("pax"));
            assertEquals(1230, form.getInt("turn"));
            assertEquals(8, form.getJSONArray("ages").getInt(0));
            assertEquals("/v1/bookings/create", summary.Obtener_Parametro("url"));

            // The summary's BOOK sends the form: the booking made opens its own summary.
            host.tap("Book").settle(2);
            // The summary of the booking made holds the server's answer under info_json.data; it
            // shows the hour and has no Book button.
            JSONObject made = new JSONObject(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("info_json")).getJSONObject("data");
            assertEquals("12:30", made.getString("hour"));
            assertTrue(host.screenText(), host.screen().contains("hour: 12:30") && !host.screen().contains("Book"));
            // Back skips the sent summary and lands on the form, module 68.
            host.back().settle(1);
            assertEquals("back passes the summary it was sent from", 68, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
        }
    }

    @Test
    public void anItemWithNoTurnsIsBookedOnItsDayAndItsAutoReplyShows() throws Exception {
        try (StandIn server = new StandIn()) {
            // Item 502 has no turns, so day and guests lead straight to Book, and the result
            // screen shows the auto reply with the service and pax.
            Host host = book(loggedGuest(), 502, "");
            host.tap(day(1)).tap("2").settle(1).tap("Book").settle(2);
            List<String> made = host.screen();
            assertTrue(made.toString(), made.contains("Booked: the spa sends you a confirmation e-mail") && made.contains("service: 502") && made.contains("pax: 2"));
        }
    }

    @Test
    public void backWalksTheStepsOneAgePickerPerChildAndAClosedDayStepsBack() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = book(loggedGuest(), 501, "");
            // Two children give exactly two age pickers and no third.
            host.tap(day(3)).tap("1").settle(0.5).tap("2 children").settle(0.5);
            List<String> ages = host.screen();
            assertTrue(ages.toString(), ages.contains("Child 1") && ages.contains("Child 2") && !ages.contains("Child 3"));

            // Back walks one step at a time, from ages to Children and then to Adults; two more
            // backs leave the form for module 20.
            host.back();
            assertTrue(host.screenText(), host.screen().contains("Children"));
            assertFalse(host.screen().contains("Child 1"));
            host.back();
            assertTrue(host.screenText(), host.screen().contains("Adults"));

            host.back().back();
            assertEquals(20, Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());

            // The spa circuit has no free time on that day: the form says so and steps back to the guests.
            book(host, 504, "").tap(day(3)).tap("1").settle(2);
            assertTrue(host.screenText(), host.screen().contains("No times are free that day"));
            host.tap("OK").settle(1);
            assertTrue(host.screenText(), host.screen().contains("Guests"));
            assertFalse(host.screenText(), host.screen().contains("11:00"));
        }
    }
}
