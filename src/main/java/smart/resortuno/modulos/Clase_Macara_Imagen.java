package smart.resortuno.modulos;

/** An image of the template (its key) used as a mask, with the id of the image it names. */
public class Clase_Macara_Imagen {

    private final String key;
    private final int id;

    public Clase_Macara_Imagen(String key, int id) {
        this.key = key;
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }
}
