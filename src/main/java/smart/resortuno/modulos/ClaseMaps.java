package smart.resortuno.modulos;

/**
 * A point drawn on a map: what it is (id, module, service), where it is, its texts, how it is
 * drawn (type 0 a marker with icon id_icon, -1 the default pin), its level and its image.
 */
public class ClaseMaps {

    private final int id;
    private final double longitud;
    private final double latitud;
    private final String name;
    private final String description;
    private final int module;
    private final int service;
    private final int type;
    private final int id_icon;
    private final int level;
    private final int id_imagen;

    public ClaseMaps(int id, double longitud, double latitud, String name, String description, int module,
                     int service, int type, int id_icon, int level, int id_imagen) {
        this.id = id;
        this.longitud = longitud;
        this.latitud = latitud;
        this.name = name;
        this.description = description;
        this.module = module;
        this.service = service;
        this.type = type;
        this.id_icon = id_icon;
        this.level = level;
        this.id_imagen = id_imagen;
    }

    public int getId() { return id; }

    public double getLongitud() { return longitud; }

    public double getLatitud() { return latitud; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public int getModule() { return module; }

    public int getService() { return service; }

    public int getType() { return type; }

    public int getId_icon() { return id_icon; }

    public int getLevel() { return level; }

    public int getId_imagen() { return id_imagen; }
}
