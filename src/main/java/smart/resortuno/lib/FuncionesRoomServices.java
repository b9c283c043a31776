package smart.resortuno.lib;

import java.util.Locale;

/**
 * Helpers of the room service's prices.
 */
public class FuncionesRoomServices {

    /** The amount with two decimals, e.g. 12.5 as "12.50". */
    public static String DecimalDos(double precio) {
        return String.format(Locale.US, "%.2f", precio);
    }
}
