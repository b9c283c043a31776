package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A discount campaign, from the user sync data (data.campaigns.<id>): valueType 0 is a fixed
 * amount of voucherValue, 1 a percentage.
 */
public class Campaign {
    private final JsonNode json;

    public Campaign(JsonNode json) {
        this.json = json;
    }

    public int getvalueType() {
        return json.path("valueType").asInt(-1);
    }

    public int getvoucherValue() {
        return json.path("voucherValue").asInt(0);
    }
}
