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

    public int getid() {
        return json.path("id").asInt(-1);
    }

    /** What the campaign targets: an item type (see Class_ItemType_Id) and its id. */
    public int getitemType() {
        return json.path("itemType").asInt(-1);
    }

    public int getitemId() {
        return json.path("itemId").asInt(-1);
    }

    /** Id of the currency of a fixed amount. */
    public int getCurrency() {
        return json.path("currency").asInt(-1);
    }

    /** The purchase the discount applies above. */
    public int getminimumPurchase() {
        return json.path("minimumPurchase").asInt(0);
    }

    /** Ids of the campaign's images. */
    public java.util.ArrayList<Integer> getimages() {
        java.util.ArrayList<Integer> imagenes = new java.util.ArrayList<Integer>();
        for (JsonNode i : json.path("images")) imagenes.add(i.asInt());
        return imagenes;
    }

    public String getName() {
        return texto("name");
    }

    public String getDescription() {
        return texto("description");
    }

    /** A text that may come translated ({"en":..}). */
    private String texto(String key) {
        return json.path(key).isObject() ? smart.resortuno.lib.FuncionesLanguages.getFiltroLanguage(json, key, smart.resortuno.fragments.MenuManager.getMe())
                : json.path(key).asText("");
    }
}
