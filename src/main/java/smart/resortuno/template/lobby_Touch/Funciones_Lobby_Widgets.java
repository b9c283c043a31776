package smart.resortuno.template.lobby_Touch;

import android.content.Context;

import java.util.Locale;

/**
 * Helpers of the lobby widgets.
 */
public class Funciones_Lobby_Widgets {

    /** true for Celsius; the countries that use Fahrenheit (by the device locale) get false. */
    public static boolean getDegreesMeasureWeather(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String country = locale != null ? locale.getCountry() : "";
        return !(country.equals("US") || country.equals("LR") || country.equals("MM")
                || country.equals("BS") || country.equals("BZ") || country.equals("KY") || country.equals("PW"));
    }
}
