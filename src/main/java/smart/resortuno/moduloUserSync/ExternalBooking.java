package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A booking the user made outside the app (data.externalBookings[] of the user sync data): its
 * name, the name given in its custom data, date ("yyyy-MM-dd"), hour ("HH:mm") and whole JSON.
 */
public class ExternalBooking {
    private final JsonNode json;

    public ExternalBooking(JsonNode json) {
        this.json = json;
    }

    public int getid() {
        return json.path("id").asInt(-1);
    }

    public String getname() {
        return json.path("name").asText("");
    }

    public String getCustomData_name() {
        return json.path("customData").path("name").asText("");
    }

    public String getBookingDate() {
        return json.path("bookingDate").asText("");
    }

    public String getBookingHour() {
        return json.path("bookingHour").asText("");
    }

    public String getInfo_json() {
        return json.toString();
    }
}
