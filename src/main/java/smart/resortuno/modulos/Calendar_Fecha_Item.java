package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A slot of a module's calendar: the day, the start time and the items that start then.
 */
public class Calendar_Fecha_Item {

    private final int id_Modulo;
    private final String fecha;
    private final String hora;
    public final ArrayList<Integer> item_id;

    public Calendar_Fecha_Item(int id_Modulo, String fecha, String hora, ArrayList<Integer> item_id) {
        this.id_Modulo = id_Modulo;
        this.fecha = fecha;
        this.hora = hora;
        this.item_id = item_id;
    }

    public int getid_Modulo() {
        return id_Modulo;
    }
}
