package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import clean.data.utilsData.PrefsNodes;
import smart.resortuno.Login;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;

/**
 * Keeps the JSON nodes the app works with (complex list, user info, current establishment) in
 * memory, and single values in stores whose name is their key.
 */
public class FuncionesNodes {

    public static final String USER_NODE_SHARED = "user_node_shared";
    static final String COMPLEX_LIST_ASSET = "complex_list.json";

    /** The complex list reply: {"data":{"establishments":[...]}}. */
    public static JsonNode node_complex_list;
    static String string_complex_list;
    /** The user info reply: {"data":{"deviceKey":..,"establishments":{"<id>":{...}}}}. */
    public static JsonNode node_user_info;
    /** Text of the current establishment's JSON (the source of Funciones_Utilidades.node). */
    static String string_hotel;

    public static void saveSharedUnique(Context context, String key, String value) {
        PrefsNodes.Companion.saveSharedUnique(context, key, value);
    }

    public static String loadSharedUnique(Context context, String key) {
        return PrefsNodes.Companion.loadSharedUnique(context, key);
    }

    static JsonNode parse(String str) {
        if (str == null) return null;
        try {
            int i = str.indexOf('{');
            int a = str.indexOf('[');
            if (a >= 0 && (i < 0 || a < i)) i = a;
            return new ObjectMapper().readTree(i > 0 ? str.substring(i) : str);
        } catch (Exception e) {
            Logger.debugSR1_Full("NODES", "parse error: " + e.toString());
            return null;
        }
    }

    /** Takes the complex list reply as the current list; returns the text kept. */
    public static String getComplexListNode(Context context, String content) {
        JsonNode node = parse(content);
        if (node != null) {
            node_complex_list = node;
            string_complex_list = content;
        }
        return string_complex_list;
    }

    /** The complex list in memory, else the one shipped in the app's assets ("" if none). */
    public static String getComplexListNode(Context context) {
        if (Utils.checkStr(string_complex_list)) return string_complex_list;
        String asset = PrefsNodes.Companion.AssetJSONFile(COMPLEX_LIST_ASSET, context);
        if (Utils.checkStr(asset)) getComplexListNode(context, asset);
        return asset;
    }

    /** The tickets answer shipped in the app's assets (tickets.json, the sync's form), "" when there is none. */
    public static String precargaTicketAssets(Context context) {
        return PrefsNodes.Companion.AssetJSONFile("tickets.json", context);
    }

    /** Takes the current establishment's JSON text; null forgets the establishment. */
    public static void setStringHotel(String str) {
        string_hotel = str;
        Funciones_Utilidades.node = parse(str);
    }

    /** Takes the establishment reply (getComplex) as the current establishment's JSON. */
    public static void getHotelNodeAux(Context context, String content) {
        if (parse(content) != null) setStringHotel(content);
    }

    /** The establishment with that id in the complex list saved on the device, or null. */
    public static Establishment loadEstablishmentFromShared(Context context, String id) {
        JsonNode list = parse(loadSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE));
        if (list == null) return null;
        JsonNode data = list.has("data") ? list.path("data") : list;
        JsonNode arr = list.isArray() ? list : data.isArray() ? data : data.path("establishments");
        for (JsonNode e : arr) {
            if (e.path("id").asText("").equals(id)) return new Establishment(e, context);
        }
        return null;
    }

    /** Takes a user info reply as the current user info; its uid becomes the user key the requests send. */
    public static void getUserInfoNode(Context context, String content) {
        JsonNode node = parse(content);
        if (node != null) node_user_info = node;
        String uid = node == null ? "" : node.path("data").path("uid").asText("");
        if (Utils.checkStr(uid)) Funciones.setUserKey(context, uid);
    }

    /** The user info saved by the last login, or null. */
    public static User_Info loadUserInfoFromShared(Context context) {
        JsonNode node = parse(loadSharedUnique(context, USER_NODE_SHARED));
        return node != null ? new User_Info(node) : null;
    }
}
