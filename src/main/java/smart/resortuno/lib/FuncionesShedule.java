/*
 * Gathers the user's upcoming schedule for the front page from two sources: the bookings and
 * external bookings in the static user-sync JSON, and the favourite activities from FuncionesShow.
 * Each candidate goes through add, which turns its date and hour into a timestamp, drops past or
 * unreadable entries and tags it as today or later. ordena then sorts the list by that timestamp,
 * earliest first.
 */
package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage;

/**
 * The user's schedule: bookings and external bookings of the user sync data and the favourite
 * activities, as front-page items.
 */
public class FuncionesShedule {

    /** Bookings, external bookings and activities still to come, the nearest first. */
    public static ArrayList<Item_Shedule_FrontPage> getUpcomingScheduledNewFrontpage(Context context) {
        ArrayList<Item_Shedule_FrontPage> items = new ArrayList<Item_Shedule_FrontPage>();
        // With no user sync loaded, only activities are listed. A missing "bookings" or
        // "externalBookings" key yields an empty loop, not an error.
        JsonNode data = FuncionesUserSync.node_user_sync != null ? FuncionesUserSync.node_user_sync.path("data") : null;
        if (data != null) {
            for (JsonNode json : data.path("bookings")) {
                Booking booking = new Booking(json);
                add(items, Item_Shedule_FrontPage.TIPO_SHEDULE_BOOKING, booking.getBookingDate(), booking.getBookingHour(), booking, null, null);
            }
            for (JsonNode json : data.path("externalBookings")) {
                ExternalBooking booking = new ExternalBooking(json);
                add(items, Item_Shedule_FrontPage.TIPO_SHEDULE_BOOKING_EXTERNAL, booking.getBookingDate(), booking.getBookingHour(), null, null, booking);
            }
        }
        // The activity list arrives already sorted, but the merged list needs its own sort in
        // ordena.
        items.addAll(getUpcomingScheduledNewFrontpageOnlyActivity(context));
        ordena(items);
        return items;
    }

    /** The favourite activities still to come, the nearest first. */
    public static ArrayList<Item_Shedule_FrontPage> getUpcomingScheduledNewFrontpageOnlyActivity(Context context) {
        ArrayList<Item_Shedule_FrontPage> items = new ArrayList<Item_Shedule_FrontPage>();
        for (ActivitiesShedule activity : FuncionesShow.getAllItemFavoriteShows(context)) {
            add(items, Item_Shedule_FrontPage.TIPO_SHEDULE_ACTIVITIES, activity.getFecha(), activity.getHora(), null, activity, null);
        }
        ordena(items);
        return items;
    }

    /** Adds the item when its date ("yyyy-MM-dd") and hour ("HH:mm") are not past. */
    private static void add(ArrayList<Item_Shedule_FrontPage> items, int tipo, String fecha, String hora, Booking booking,
                            ActivitiesShedule activity, ExternalBooking external) {
        Date date;
        try {
            // An empty or null hour counts as 23:59, so an item with only a date stays listed
            // until the end of that day.
            String hh = Utils.checkStr(hora) ? hora : "23:59";
            // Seconds are cut off, e.g. "18:30:00" becomes "18:30". Parsing uses the device time
            // zone, and any parse error drops the item silently.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(fecha + " " + (hh.length() > 5 ? hh.substring(0, 5) : hh));
        } catch (Exception e) {
            return;
        }
        if (date.getTime() < System.currentTimeMillis()) return;
        Calendar hoy = Calendar.getInstance();
        Calendar dia = Calendar.getInstance();
        dia.setTime(date);
        // estatus is 0 when the item falls on the current calendar day and 1 otherwise: an item at
        // 23:59 today gets 0, one at 00:10 tomorrow gets 1.
        int estatus = hoy.get(Calendar.YEAR) == dia.get(Calendar.YEAR) && hoy.get(Calendar.DAY_OF_YEAR) == dia.get(Calendar.DAY_OF_YEAR) ? 0 : 1;
        items.add(new Item_Shedule_FrontPage(tipo, estatus, date.getTime(), booking, activity, null, external));
    }

    private static void ordena(ArrayList<Item_Shedule_FrontPage> items) {
        Collections.sort(items, new Comparator<Item_Shedule_FrontPage>() {
            public int compare(Item_Shedule_FrontPage a, Item_Shedule_FrontPage b) {
                // Sorts in ascending timestamp order. Collections.sort is stable, so in the merged
                // list items at the same minute keep their insertion order: bookings, then
                // external bookings, then activities.
                return Long.compare(a.getFecha(), b.getFecha());
            }
        });
    }
}
