package smart.resortuno.lib;

/**
 * An option of a screen's right nav-bar menu: its text and what it does
 * (UtilsRightNavBarOptions.OPCION_*).
 */
public class ClassRightNavBarOptionElem {

    private final int opcion;
    private final String texto;

    public ClassRightNavBarOptionElem(int opcion, String texto) {
        this.opcion = opcion;
        this.texto = texto;
    }

    public int getOpcion() {
        return opcion;
    }

    public String getTexto() {
        return texto;
    }
}
