package smart.resortuno.ticketing;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A booking of the park's tickets kept on the device: its locator, the e-mail it was bought with, the
 * holder's name and its tickets ({"locator","email","name","tickets":[{"code","type","date","holder"}]}).
 */
public class MyTicketsData {

    private final JSONObject json;

    public MyTicketsData(JSONObject json) {
        this.json = json;
    }

    public String getLocator() {
        return json.optString("locator", "");
    }

    public String getCompleteName() {
        return json.optString("name", "");
    }

    public JSONArray getTickets() {
        JSONArray tickets = json.optJSONArray("tickets");
        return tickets != null ? tickets : new JSONArray();
    }

    public int getNum_tickets() {
        return getTickets().length();
    }
}
