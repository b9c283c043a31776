package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A booking as created by the server (reply "data" of a booking request).
 */
public class Datos_Reserva {

    private final int id;

    public Datos_Reserva(JsonNode data) {
        id = data.path("id").asInt(-1);
    }

    public int getid() {
        return id;
    }
}
