/*
 * Checks prices on two bookings in one Host session. The first is a campaign on item 504 for two
 * guests. The second opens item 501 with voucher id 31, for two guests and a four-year-old child.
 * Each time the screen's cell texts are read.
 */
package smart.resortuno.bookings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import smart.resortuno.host.Host;
import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.bookings.BookingFormTest.book;
import static smart.resortuno.bookings.BookingFormTest.chooseAge;
import static smart.resortuno.bookings.BookingFormTest.day;
import static smart.resortuno.bookings.BookingFormTest.loggedGuest;

@RunWith(RobolectricTestRunner.class)
public class VoucherDiscountTest {

    @Test
    public void theCampaignLowersTheTurnsPriceAndTheGuestsVoucherShowsItsDiscountOnEachTurn() throws Exception {
        try (StandIn server = new StandIn()) {
            // The spa circuit's campaign takes 20% off: two guests pay 96, not 120.
            Host host = book(loggedGuest(), 504, "");
            host.tap(day(1)).tap("2").settle(2);
            List<String> campaign = host.screen();
            assertTrue(campaign.toString(), campaign.contains("96") && !campaign.contains("120"));
            // Three backs leave the first booking, so the second book call starts from the same
            // host's screen.
            host.back().back().back().settle(1);

            // The guest's massage voucher (id 31, code SPA-204-A) goes with the request: 15 off each turn, shown on its cells.
            book(host, 501, "31");
            host.tap(day(2)).tap("2").settle(0.5).tap("1 child").settle(0.5);
            chooseAge(host, "Child 1", "4 years").settle(2);
            List<String> voucher = host.screen();
            // These are whole-text matches: the 12:30 cell must read 65.00€ beside -15€, which is
            // 80 less 15, and no cell may read the undiscounted 80.
            assertTrue(voucher.toString(), voucher.contains("12:30") && voucher.contains("65.00€") && voucher.contains("-15€"));
            assertFalse(voucher.toString(), voucher.contains("80"));
        }
    }
}
