package smart.resortuno.modulos;

/**
 * An entry of the user's schedule: an activity (show) the user joined, on a day and hour, with the
 * JSON it was saved with.
 */
public class ActivitiesShedule {

    private final String name;
    private final String info;
    private final String category;
    private final String item;
    private final String hora;
    private final String modulo;
    private final String fecha;

    public ActivitiesShedule(String name, String info, String category, String item, String hora, String modulo,
                             String fecha) {
        this.name = name;
        this.info = info;
        this.category = category;
        this.item = item;
        this.hora = hora;
        this.modulo = modulo;
        this.fecha = fecha;
    }

    public String getName() { return name; }

    public String getInfo() { return info; }

    public String getCategory() { return category; }

    public String getItem() { return item; }

    public String getHora() { return hora; }

    public String getModulo() { return modulo; }

    public String getFecha() { return fecha; }
}
