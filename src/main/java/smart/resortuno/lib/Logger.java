package smart.resortuno.lib;

import android.util.Log;

import smart.resortuno.config.Clase_Configuracion;

/**
 * Debug log wrappers; they write to logcat only while Clase_Configuracion.Logger_Visble is on.
 */
public class Logger {

    private static final int MAX_LOG = 4000;

    public static void debugSR1_Full(String tag, String msg, String... extra) {
        if (!Clase_Configuracion.Logger_Visble) return;
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (extra != null) {
            for (String e : extra) {
                if (e != null && e.trim().length() > 0) sb.append(" ").append(e);
            }
        }
        Log.d(String.valueOf(tag), sb.toString());
    }

    public static void debugSR1_Basic(String tag, String msg) {
        if (!Clase_Configuracion.Logger_Visble) return;
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debugEntire(String msg) {
        debugEntire("SR1", msg);
    }

    /**
     * Writes long texts (whole JSON replies) in slices, as logcat cuts a line at about 4 kB.
     */
    public static void debugEntire(String tag, String msg) {
        if (!Clase_Configuracion.Logger_Visble) return;
        String s = String.valueOf(msg);
        for (int i = 0; i < s.length(); i += MAX_LOG) {
            Log.d(String.valueOf(tag), s.substring(i, Math.min(s.length(), i + MAX_LOG)));
        }
    }
}
