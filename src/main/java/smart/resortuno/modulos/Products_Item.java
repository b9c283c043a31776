/*
 * Holds one catalogue product's id and category, read once from its JSON node; each is -1 when its
 * field is missing or not a number.
 */
package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A product of a module item's catalogue (data.modulesData.<module>.items.<item>.products.<id>):
 * {"id", "category"}.
 */
public class Products_Item {

    private final int id;
    private final int id_category;

    public Products_Item(JsonNode producto) {
        // path never yields null, so a product without "id" gets -1 instead of throwing.
        this.id = producto.path("id").asInt(-1);
        this.id_category = producto.path("category").asInt(-1);
    }

    public int getid() {
        return id;
    }

    public int getid_category() {
        return id_category;
    }
}
