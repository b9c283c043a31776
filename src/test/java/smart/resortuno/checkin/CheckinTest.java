/*
 * Opens the online check-in page of one hotel twice. The first time is as a visitor, who is asked
 * to find the booking. The second is after signing in to room 204, when the stay rows must show
 * the room and the dates. Last, it stores and shows a tapped check-in push while a second StandIn
 * is open, and expects only a connection error toast and view 20.
 */
package smart.resortuno.checkin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckinTest {

    @Test
    public void theCheckInShowsTheStayItFoundOrAsksForTheBookingAndAFailedRequestOnlyTellsSo() throws Exception {
        try (StandIn server = new StandIn()) {
            Host host = new Host().launch().tap("Search a hotel");
            host.type("Hotel name or code", "playa").settle(2).tap("Sol Playa Tenerife").settle(4);
            host.tap("Places").tap("Online check-in").settle(2);
            assertTrue(ManagerInterno.getViewWithoutRefresh() instanceof FragmentCheckin);
            assertTrue(host.screenText(), host.screen().contains("Find your booking"));

            host.back().tap("My stay").settle(1).tap("Sign in to your stay");
            host.type("Name", "ana garcia").type("Room number", "204").tap("Log in").settle(3);
            host.tap("Welcome! You are logged in").back().settle(1);
            host.tap("Places").tap("Online check-in").settle(2);
            List<String> rows = host.screen();
            // Arrival is yesterday and departure five days on, both built from LocalDate.now() so
            // the check holds on any day.
            assertTrue(rows.toString(), rows.contains("Room: 204") && rows.contains("Arrival: " + LocalDate.now().minusDays(1))
                    && rows.contains("Departure: " + LocalDate.now().plusDays(5)));

            host.back().settle(1);
            try (StandIn other = new StandIn()) {  // a back end that doesn't know this user: the request fails
                // The push's data is set before showPushCheckin is called; settle(2) then gives
                // the failing request time to end before the toast is read.
                Function_Checkin.setPushCheckinInfo(host.activity(), "101", "Check in now");  // the check-in push, tapped
                Function_Checkin.showPushCheckin(host.activity());
                host.settle(2);
                assertEquals("Connection error", ShadowToast.getTextOfLatestToast());
                assertEquals(20, ManagerInterno.getCurrentView());
            }
        }
    }
}
