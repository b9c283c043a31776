package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * The establishments of the complex list that are in one city.
 */
public class Clase_Establisment_Group {

    private final ArrayList<Establishment> establishments;
    private final String city;

    public Clase_Establisment_Group(ArrayList<Establishment> establishments, String city) {
        this.establishments = establishments;
        this.city = city;
    }
}
