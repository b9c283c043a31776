package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Another guest who joined an activity, as the participants reply lists them: {"uid", "name",
 * "country", "gender", "socialNetworks":[...]}.
 */
public class Clase_Attendas_Activities_Join {

    private final int uid;
    private final String name;
    private final String country;
    private final int gender;
    private final JsonNode socialNetworks;

    public Clase_Attendas_Activities_Join(int uid, String name, String country, int gender, JsonNode socialNetworks) {
        this.uid = uid;
        this.name = name;
        this.country = country;
        this.gender = gender;
        this.socialNetworks = socialNetworks;
    }

    public String getName() {
        return name;
    }
}
