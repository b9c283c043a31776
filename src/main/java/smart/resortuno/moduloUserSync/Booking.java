package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A booking of the user, from the user sync data (data.bookings[]): the booked service of a CMS
 * module, its date ("yyyy-MM-dd") and hour ("HH:mm"), and its whole JSON.
 */
public class Booking {
    private final JsonNode json;

    public Booking(JsonNode json) {
        this.json = json;
    }

    public int getId() {
        return json.path("id").asInt(-1);
    }

    public int getCmsModule() {
        return json.path("cmsModule").asInt(-1);
    }

    public int getService() {
        return json.path("service").asInt(-1);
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
