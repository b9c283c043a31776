package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * An item of a web (URL) module: its web address and whether it opens in the phone's browser
 * instead of inside the app ({"website", "openExternalUrl"} of the item's info).
 */
public class Clase_Room {

    private final String website;
    private final boolean openExternalUrl;

    public Clase_Room(JsonNode info) {
        website = info.path("website").asText("");
        openExternalUrl = info.path("openExternalUrl").asBoolean(false);
    }

    public String getWebsite() {
        return website;
    }

    public boolean isOpenExternalUrl() {
        return openExternalUrl;
    }
}
