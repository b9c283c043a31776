package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The user's stay in one establishment (data.establishments.<id> of the user data).
 */
public class User_Establishments {
    private final JsonNode json;

    public User_Establishments(JsonNode json) {
        this.json = json;
    }

    /** The room number, or null when none is known. */
    public String getUser_Room() {
        JsonNode room = json.path("room");
        return room.isValueNode() && !room.isNull() ? room.asText() : null;
    }
}
