/*
 * Holds one detail row as values fixed by the constructor and read through getters; id_modulo,
 * posicion, lugar and net are stored, but no getter here returns them.
 * Obtener_Fechas_Calendario_Modulo_Item_Detail makes one row per timetable slot, going through
 * days and then start times in sorted order.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;

/**
 * A row of an activity's (or show's) detail list: a slot of the item (module, item, day, time and
 * texts) or, with ids -1, the guests who joined it.
 */
public class Clase_List_info_Adapter_Activities {

    private final int id_modulo;
    private final int id_item;
    /**
     * The row's index when it was made: the timetable builder passes the list's size before
     * adding, so rows count 0, 1, 2.
     */
    private final int posicion;
    private final String fecha;
    private final String hora;
    private final String nombre;
    private final String descripcion;
    private final String lugar;
    /**
     * Not a length: the timetable builder passes the slot's end, e.g. "11:30:00" from
     * "10:00:00-11:30:00", or "" when the slot has no end part.
     */
    private final String duracion;
    /**
     * Null in rows from the timetable builder, so getAsistentes can return null.
     */
    private final ArrayList<Clase_Attendas_Activities_Join> asistentes;
    private final NetworkInterface net;
    private final String json;

    public Clase_List_info_Adapter_Activities(int id_modulo, int id_item, int posicion, String fecha, String hora,
                                              String nombre, String descripcion, String lugar, String duracion,
                                              ArrayList<Clase_Attendas_Activities_Join> asistentes,
                                              NetworkInterface net, String json) {
        this.id_modulo = id_modulo;
        this.id_item = id_item;
        this.posicion = posicion;
        this.fecha = fecha;
        this.hora = hora;
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.lugar = lugar;
        this.duracion = duracion;
        this.asistentes = asistentes;
        this.net = net;
        this.json = json;
    }

    public int getId_item() {
        return id_item;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getDuracion() {
        return duracion;
    }

    public ArrayList<Clase_Attendas_Activities_Join> getAsistentes() {
        return asistentes;
    }

    public String getJson() {
        return json;
    }
}
