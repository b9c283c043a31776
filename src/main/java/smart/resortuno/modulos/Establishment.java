package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONArray;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * An establishment of the complex list: {"id", "name", "translatableName":{"en"}, "loginType",
 * "lastUpdate", "type", "logotype", "photographs":[ids],
 * "mainAddress":{"city":{lang:text}}, "languages":[...], "externalIds":{"<system>":"code"},
 * "dependentEstablishments":{"<system>":[codes]}}.
 */
public class Establishment {

    private final int id_Establishment;
    private final String name;
    private final String name_en;
    private final int login_type;
    private final String lastUpdate;
    private final String city;
    private final int type;
    private final int id_logotipe;
    private final ArrayList<Integer> images = new ArrayList<Integer>();
    private final JsonNode languages;
    private final JsonNode externalIds;
    private final JsonNode dependentEstablishments;
    private final String timezone;
    private final JsonNode steeper;

    public Establishment(JsonNode json, Context context) {
        id_Establishment = json.path("id").asInt(0);
        name = json.path("name").asText("");
        name_en = json.path("translatableName").path("en").asText(name);
        login_type = json.path("loginType").asInt(0);
        lastUpdate = json.path("lastUpdate").asText("0");
        String c = "";
        try {
            JsonNode address = json.path("mainAddress");
            if (address.path("city").isTextual()) c = address.path("city").textValue();
            else if (address.has("city")) c = FuncionesLanguages.getFiltroLanguage(address, "city", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        city = c;
        type = json.path("type").asInt(0);
        id_logotipe = json.path("logotype").asInt(-1);
        for (JsonNode img : json.path("photographs")) {
            images.add(img.asInt());
        }
        languages = json.get("languages");
        externalIds = json.path("externalIds");
        dependentEstablishments = json.path("dependentEstablishments");
        timezone = json.path("timezone").asText("");
        steeper = json.path("stepper");
    }

    /** The establishment's onboarding (step by step) data: its template images. */
    public JsonNode getSteeper() {
        return steeper;
    }

    /** Time zone id of the establishment (e.g. "Europe/Madrid"), "" when it has none. */
    public String gettimezone() {
        return timezone;
    }

    public int getid_Establishment() {
        return id_Establishment;
    }

    public String getname() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    /** How guests log in at this establishment (3 is the hotel's PMS). */
    public int getlogin_type() {
        return login_type;
    }

    /** Time stamp of the establishment's last data change. */
    public String getlastUpdate() {
        return lastUpdate;
    }

    public String getcity() {
        return city;
    }

    public int getType() {
        return type;
    }

    public int getid_logotipe() {
        return id_logotipe;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public JsonNode getLanguages() {
        return languages;
    }

    /** The establishment's code in that external system, "0" when it has none. */
    public String getExternalIdFromExternalSystem(int externalSystem) {
        JsonNode code = externalIds.path(String.valueOf(externalSystem));
        return code.isMissingNode() || code.isNull() || code.asText().length() == 0 ? "0" : code.asText();
    }

    /** Codes in that external system of the establishments that depend on this one. */
    public JSONArray getDependentEstablishmentsArray(int externalSystem) {
        JSONArray arr = new JSONArray();
        for (JsonNode code : dependentEstablishments.path(String.valueOf(externalSystem))) {
            arr.put(code.asText());
        }
        return arr;
    }
}
