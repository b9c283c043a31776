package smart.resortuno.almacendatos;

import smart.resortuno.lib.Logger;

/**
 * Numbered trace lines of the app (logcat, only while logging is on).
 */
public class Log_SR1 {

    private static final String TAG = "SR1";

    /** Writes the message at that level: 1 basic trace, any other level the full (debug) trace. */
    public static void MostrarLog(int nivel, String mensaje) {
        if (nivel == 1) {
            Logger.debugSR1_Basic(TAG, mensaje);
        } else {
            Logger.debugSR1_Full(TAG, mensaje, "");
        }
    }
}
