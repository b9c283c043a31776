package smart.resortuno.selectorcomplejos;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-run state of the app: whether this device was already registered as a visitor (which is
 * done once, before the first complex list call).
 */
public class FuncionesInicioMain {

    public static final String INICIO_MAIN_SHARED = "INICIO_MAIN_SHARED";
    public static final String ALREADY_VISITOR = "ALREADY_VISITOR";

    /** True once the visitor was created, so the complex list may be called directly. */
    public static boolean checkFirtTimeCallComplexList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(INICIO_MAIN_SHARED, Context.MODE_MULTI_PROCESS);
        return prefs.getBoolean(ALREADY_VISITOR, false);
    }

    public static void setAlreadyVisitor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(INICIO_MAIN_SHARED, Context.MODE_MULTI_PROCESS);
        prefs.edit().putBoolean(ALREADY_VISITOR, true).commit();
    }
}
