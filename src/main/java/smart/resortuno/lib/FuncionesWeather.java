package smart.resortuno.lib;

import clean.ui.legacyUI.LegacyUIKt;

/**
 * Weather figures as shown: the rounding is the one of the clean UI (LegacyUI.Round_number).
 */
public class FuncionesWeather {

    /** The value rounded to a whole number as text, "-" when there is none. */
    public static String Round_number(Double value) {
        return LegacyUIKt.Round_number(value);
    }
}
