package smart.resortuno.modulos;

/** A point of a module item on the map: the item and its coordinates. */
public class Item_Map {

    private final int id_modulo;
    private final int id_item;
    private final String nombre;
    private final double latitud;
    private final double longitud;

    public Item_Map(int id_modulo, int id_item, String nombre, double latitud, double longitud) {
        this.id_modulo = id_modulo;
        this.id_item = id_item;
        this.nombre = nombre;
        this.latitud = latitud;
        this.longitud = longitud;
    }
}
