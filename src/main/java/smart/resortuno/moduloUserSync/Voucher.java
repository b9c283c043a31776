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

    public int getId() {
        return json.path("id").asInt(-1);
    }

    /** 0 active (not used yet), 1 redeemed. */
    public int getstatus() {
        return json.path("status").asInt(-1);
    }

    public int getitemType() {
        return json.path("itemType").asInt(-1);
    }

    public int getitemId() {
        return json.path("itemId").asInt(-1);
    }

    public int getCmsModule() {
        return json.path("cmsModule").asInt(-1);
    }

    public int getServiceId() {
        return json.path("serviceId").asInt(-1);
    }

    /** The last day it can be used (yyyy-MM-dd). */
    public String getexpirationDate() {
        return json.path("expirationDate").asText("");
    }
}
