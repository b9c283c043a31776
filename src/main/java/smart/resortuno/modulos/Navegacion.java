package smart.resortuno.modulos;

import java.util.TreeMap;

/**
 * One entry of the navigation stack: the module (screen) shown, a sub-level and its parameters.
 */
public class Navegacion {

    private final int modulo;
    private final int nivel;
    private TreeMap<String, String> param;

    public Navegacion(int modulo, int nivel, TreeMap<String, String> param) {
        this.modulo = modulo;
        this.nivel = nivel;
        this.param = param != null ? param : new TreeMap<String, String>();
    }

    public int Modulo() {
        return modulo;
    }

    /** The parameter's value, null when it was not given. */
    public String Obtener_Parametro(String key) {
        return param.get(key);
    }

    public void setparam(TreeMap<String, String> param) {
        this.param = param != null ? param : new TreeMap<String, String>();
    }

    /** Marks the entry as reached again by going back (parameter "returning"). */
    public void addReturning() {
        param.put("returning", "1");
    }

    public void addParametro(String key, String value) {
        param.put(key, value);
    }
}
