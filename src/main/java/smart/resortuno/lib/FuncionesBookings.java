package smart.resortuno.lib;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bookings through LetsPlay (sport courts): the days an item can be booked.
 */
public class FuncionesBookings {

    /** The item's bookable days: today and the days after it, as many as the season's range (at least today). */
    public static ArrayList<Class_Calendar_Range_Date> getDateLetsPlay(int bookingDaysRange, String item) {
        ArrayList<Class_Calendar_Range_Date> dias = new ArrayList<Class_Calendar_Range_Date>();
        SimpleDateFormat llamada = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat etiqueta = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        Calendar dia = Calendar.getInstance();
        for (int i = 0; i < Math.max(1, bookingDaysRange); i++) {
            dias.add(new Class_Calendar_Range_Date(etiqueta.format(dia.getTime()), item, llamada.format(dia.getTime())));
            dia.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }
}
