package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import smart.resortuno.lib.Funciones;

/**
 * The user info reply: {"data":{"deviceKey", "name", "establishments":{"<id>":{"userType",
 * "checkin", "checkout", "travelsWith", "room"}}, "uid", "name", "photo"}}. userType is "client" (guest with a stay),
 * "postclient" (visitor whose stay ended) or "visitor".
 */
public class User_Info {

    public static final String TYPE_CLIENT = "client";
    public static final String TYPE_VISITOR_POST_CLIENT = "postclient";

    private final JsonNode json;
    private final JsonNode data;

    public User_Info(JsonNode json) {
        this.json = json;
        data = json.path("data");
    }

    /** The reply as received, with the login credentials once set. */
    public String getjson_user_original() {
        return json.toString();
    }

    /** Keeps the login credentials (a JSON text) with the user info, under "credentials". */
    public void setUserCredentials(String credenciales) {
        if (!(json instanceof ObjectNode)) return;
        try {
            ((ObjectNode) json).set("credentials", new ObjectMapper().readTree(credenciales));
        } catch (Exception e) {
            ((ObjectNode) json).put("credentials", credenciales);
        }
    }

    /** The user's id, -1 when unknown. */
    public int getUID() {
        return data.path("uid").asInt(-1);
    }

    public String getname() {
        return text(data.path("name"));
    }

    /** Id of the user's photo, -1 when there is none. */
    public int getphoto() {
        return data.path("photo").asInt(-1);
    }

    public String getUser_checkin(int id_complex) {
        return text(establishment(id_complex).path("checkin"));
    }

    public String getUser_checkout(int id_complex) {
        return text(establishment(id_complex).path("checkout"));
    }

    private JsonNode establishment(int id_complex) {
        return data.path("establishments").path(String.valueOf(id_complex));
    }

    private static String text(JsonNode n) {
        return n.isMissingNode() || n.isNull() ? null : n.asText();
    }

    public String getdeviceKey() {
        return text(data.path("deviceKey"));
    }

    public String getUser_type(int id_complex) {
        return text(establishment(id_complex).path("userType"));
    }

    public String getUser_travelswith(int id_complex) {
        return text(establishment(id_complex).path("travelsWith"));
    }

    /** True when the user has a stay (is a client) in that establishment. */
    public boolean checkUserInComplexStay(int id_complex) {
        return TYPE_CLIENT.equals(getUser_type(id_complex));
    }

    /** True when the user is a client of the establishment they are in. */
    public boolean checkUserIsClientInComplex(Context context) {
        return checkUserInComplexStay(Funciones.getEstablecimientoActual(context));
    }

    /** True when the user is not a client of the establishment they are in. */
    public boolean checkUserIsVisitorInComplex(Context context) {
        return !checkUserIsClientInComplex(context);
    }

    /** True when the user's stay in the establishment they are in has ended. */
    public boolean checkUserIsVisitorPostClientInComplex(Context context) {
        return TYPE_VISITOR_POST_CLIENT.equals(getUser_type(Funciones.getEstablecimientoActual(context)));
    }
}
