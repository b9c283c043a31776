package smart.resortuno.lib;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current date and time as the texts the app compares and sends.
 */
public class UtilsDates {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** Today as "dd-MM-yyyy". */
    public static String getDateActual() {
        return format("dd-MM-yyyy", new Date());
    }

    /** Today as "yyyy-MM-dd", the date form of the module calendars. */
    public static String getStrDateActual() {
        return format("yyyy-MM-dd", new Date());
    }

    /** Today as "yyyyMMdd" (Firebase program date). */
    public static String getDateActualFirebase() {
        return format("yyyyMMdd", new Date());
    }

    /** Now as "HH:mm". */
    public static String getHourMinutesActual() {
        return format("HH:mm", new Date());
    }

    /** The hour of the day, moved by the given number of hours, as "HH". */
    public static String getHourActual(int horas) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, horas);
        return format("HH", cal.getTime());
    }

    /** True when the moment "yyyy-MM-dd HH:mm:ss" is later than now. */
    public static boolean check_date_suprerior(String fecha) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(fecha).after(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the day "yyyy-MM-dd" (any time after it is ignored) is today or later. */
    public static boolean check_date_day_superior(String fecha) {
        if (fecha == null || fecha.length() < 10) return false;
        return fecha.substring(0, 10).compareTo(getStrDateActual()) >= 0;
    }

    /** True when the day "yyyy-MM-dd" (any time after it is ignored) is today or earlier. */
    public static boolean check_date_inferior_o_igual_actual(String fecha) {
        if (fecha == null || fecha.length() < 10) return false;
        return fecha.substring(0, 10).compareTo(getStrDateActual()) <= 0;
    }

    /** "dd-MM-yyyy" to "yyyy-MM-dd" (and back); other texts are returned unchanged. */
    public static String getDateReverse(String fecha) {
        if (fecha == null) return null;
        String[] p = fecha.split("-");
        if (p.length != 3) return fecha;
        return p[2] + "-" + p[1] + "-" + p[0];
    }

    /** A date "yyyy-MM-dd" (any time after it is ignored) as "dd/MM/yyyy"; "" for none, other texts unchanged. */
    public static String getDateFormatDayMonthYearByDate(String fecha) {
        if (fecha == null) return "";
        try {
            return format("dd/MM/yyyy", new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fecha.substring(0, 10)));
        } catch (Exception e) {
            return fecha;
        }
    }

    /** A date "yyyy-MM-dd" (any time after it is ignored) as "yyyyMMdd", the form of the key server; "" for none. */
    public static String getDateFormatIndra(String fecha) {
        if (fecha == null || fecha.length() < 10) return "";
        return fecha.substring(0, 10).replace("-", "");
    }

    /** A date "yyyy-MM-dd" as the day it is, "17 December" (with its year: "17 December 2026"); other texts unchanged. */
    public static String getDay_Month_Years(String fecha, boolean year) {
        try {
            return format(year ? "d MMMM yyyy" : "d MMMM", new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fecha));
        } catch (Exception e) {
            return fecha;
        }
    }

    /** The current year. */
    public static int getAnoActual() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** A date "yyyy-MM-dd" (any time after it is ignored) as "dd/MM"; "" for none, other texts unchanged. */
    /** A date (yyyy-MM-dd) as the short day of the week, the day and the month, e.g. "Tue 22 Dec"; as it is when it can't be read. */
    public static String getStrDateDay_DayWeek_Short_and_mes(android.content.Context context, String fecha) {
        try {
            return new java.text.SimpleDateFormat("EEE d MMM", java.util.Locale.getDefault())
                    .format(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(fecha));
        } catch (Exception e) {
            return fecha;
        }
    }

    public static String getDateFormatDayMonthByDate(String fecha) {
        if (fecha == null) return "";
        try {
            return format("dd/MM", new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fecha.substring(0, 10)));
        } catch (Exception e) {
            return fecha;
        }
    }

    /** A stay date of the group's (NormeRex) server ("yyyy-MM-dd..." ) as shown in the user zone, "dd/MM". */
    public static String getFormatNormeRexDate(String fecha) {
        return getDateFormatDayMonthByDate(fecha);
    }
}
