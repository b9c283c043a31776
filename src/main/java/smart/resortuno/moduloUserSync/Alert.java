/*
 * Reads one alert from its JSON in the constructor and resolves the title and description to
 * single strings there, so the getters only return stored values.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * An alert (inbox message) of the user sync data (data.alerts): {"id", "title", "description"},
 * each text plain or by language ({"en":..,"es":..}).
 */
public class Alert {

    private final int id;
    private final String title;
    private final String description;

    public Alert(JsonNode json, Context context) {
        // A missing or non-numeric id becomes -1.
        id = json.path("id").asInt(-1);
        title = texto(json, "title", context);
        description = texto(json, "description", context);
    }

    /**
     * An object field goes through the language filter, which is given the whole alert and the
     * field name. A missing field, a JSON null or an array gives an empty string.
     */
    private static String texto(JsonNode json, String campo, Context context) {
        JsonNode n = json.path(campo);
        if (n.isObject()) return FuncionesLanguages.getFiltroLanguage(json, campo, context);
        return n.isValueNode() && !n.isNull() ? n.asText() : "";
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
