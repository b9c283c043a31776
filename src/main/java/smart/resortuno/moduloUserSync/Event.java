package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A congress event the user is registered in (data.events[] of the user sync data).
 */
public class Event {
    private final JsonNode json;

    public Event(JsonNode json) {
        this.json = json;
    }
}
