/*
 * Checks which single stay the app shows from a partner's bookings payload, and what the
 * repository shows when offline and has to use its cached copy. The helper `day` gives a yyyyMMdd
 * date counted from today. `booking` wraps one stay in a booking. `stays` puts bookings under a
 * fixed user and converts the JSON into GeneralStayNormeRexData. The first test passes mixed
 * ended, current and future bookings to StaysNormeRexMapper. The second test removes the active
 * network so the repository reads the payload kept under "STAYS_CLUB_MED".
 */
package clean.repository.usecase.staysNormeRex;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import clean.data.frontDataModel.StaysNormeRexService;
import clean.data.mapper.staysNormeRex.StaysNormeRexMapper;
import clean.data.staysNormeRexDataModel.GeneralStayNormeRexData;
import clean.data.utilsData.ConversionUtilsKt;
import clean.data.utilsData.PrefsNodes;
import clean.domain.entity.staysNormeRex.StaysNormeRexData;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StaysNormeRexRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Dates are relative to the clock when the test runs, so expected dates are also built with
     * this method rather than written as constants; for example, -2 gives the date two days ago.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** A booking as the partner sends it: one stay arriving in so many days, for so many nights. */
    private static String booking(String id, int arrival, int nights) {
        // The stay_id is the booking id without its first character, so "B2" gives "2"; the
        // duration goes out as a JSON string, not a number.
        return "{\"id\":\"" + id + "\",\"stays\":[{\"stay_id\":\"" + id.substring(1) + "\",\"resort_arrival_date\":\"" + day(arrival)
                + "\",\"duration\":\"" + nights + "\",\"product\":{\"title\":\"Hotel " + id + "\"}}]}";
    }

    private static GeneralStayNormeRexData stays(String... bookings) throws Exception {
        String json = "{\"user\":{\"first_name\":\"Anna\",\"last_name\":\"Berg\",\"civility\":\"Ms\"},\"bookings\":["
                + String.join(",", bookings) + "]}";
        return (GeneralStayNormeRexData) ConversionUtilsKt.convStrJsonToObj(json, new GeneralStayNormeRexData());
    }

    @Test
    public void theStayShownIsTheCurrentOneElseTheNextOneButNeverAnEndedOne() throws Exception {
        StaysNormeRexMapper mapper = new StaysNormeRexMapper();
        // Worked ends: B1 ends -10+3 = 7 days ago, B2 ends -2+7 = 5 days from now, B3 starts in 40
        // days, and B4 ends -3+3 = 0, today.
        String ended = booking("B1", -10, 3), current = booking("B2", -2, 7), next = booking("B3", 40, 5), endsToday = booking("B4", -3, 3);

        // The bookings are deliberately out of order, so the choice has to come from the dates and
        // not from their position.
        assertEquals("B2", mapper.transform(context, stays(next, ended, current)).getBookingNumber());
        // The checkout is the arrival plus the nights, -2 + 7, which is day(5).
        assertEquals(day(5), mapper.transform(context, stays(next, ended, current)).getCheckout());
        // With no current stay, B4, which ends today, counts as ended, so the next stay, B3, is
        // shown.
        assertEquals("B3", mapper.transform(context, stays(ended, next, endsToday)).getBookingNumber());
        // With only ended bookings, no stay is chosen, but the user fields are still mapped from
        // the payload.
        StaysNormeRexData none = mapper.transform(context, stays(ended, endsToday));
        assertNull(none.getBookingNumber());
        assertEquals("Berg", none.getLastName());
    }

    @Test
    public void offlineTheCachedStayIsShownOnlyWhileItLasts() throws Exception {
        // A null active network makes Robolectric's connectivity report no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The service exists only to satisfy the repository constructor; Retrofit needs some base
        // URL to build it.
        StaysNormeRexService service = new Retrofit.Builder().baseUrl("http://localhost/").build().create(StaysNormeRexService.class);
        staysNormeRexRepositoryImpl repository = new staysNormeRexRepositoryImpl(service, context);
        // The cache holds what the online fetch stored.
        PrefsNodes.Companion.saveSharedUnique(context, "STAYS_CLUB_MED", ConversionUtilsKt.convUtilObjToJsonStr(stays(booking("B1", -10, 3), booking("B2", -2, 7))));
        StaysNormeRexData cached = repository.getStaysNormeRexData();
        assertEquals("B2", cached.getBookingNumber());
        assertEquals("Hotel B2", cached.getTitle());
        // The built bookings carry no participants, and the count comes out as 0 rather than null.
        assertEquals(Integer.valueOf(0), cached.getNumberPerson());

        // A cache that holds only an ended stay gives the no-connection error instead of that
        // stay.
        PrefsNodes.Companion.saveSharedUnique(context, "STAYS_CLUB_MED", ConversionUtilsKt.convUtilObjToJsonStr(stays(booking("B1", -10, 3))));
        assertEquals(Collections.singletonList("NO_CONNECTION"), repository.getStaysNormeRexData().getErrors());
        // An empty cached string leads to the same error.
        PrefsNodes.Companion.saveSharedUnique(context, "STAYS_CLUB_MED", "");
        assertEquals(Collections.singletonList("NO_CONNECTION"), repository.getStaysNormeRexData().getErrors());
    }
}
