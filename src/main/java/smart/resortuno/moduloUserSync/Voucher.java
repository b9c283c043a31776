package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A voucher of the user, from the user sync data (data.vouchers.<id>): its code, the campaign it
 * belongs to and the currency of its discount.
 */
public class Voucher {
    private final JsonNode json;

    public Voucher(JsonNode json) {
        this.json = json;
    }

    public String getVoucherCode() {
        return json.path("voucherCode").asText("");
    }

    public int getcampaign() {
        return json.path("campaign").asInt(-1);
    }

    public int getcurrency() {
        return json.path("currency").asInt(-1);
    }
}
