package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;

/**
 * The user's data in the current establishment (user sync): menu, bookings, events, campaigns,
 * vouchers... under "data", with the "lastUpdate" of the reply. It is kept in node_user_sync (and
 * MenuManager.user_sync_data) and saved on the device per establishment.
 */
public class FuncionesUserSync {

    public static final String USER_SYNC_SHARED = "user_sync_node_shared_";

    public static JsonNode node_user_sync;

    /**
     * Takes a user sync reply. A reply asked from lastUpdate 0 (or the first one) replaces the
     * data; a later one carries only what changed, whose fields replace those kept (congress: only
     * its events). Returns true when the menu changed, so the side menu must be rebuilt; false
     * when the reply is not a successful one.
     */
    public static boolean setUpdateUserSyncNode(Context context, String content, boolean from_fragment_login, boolean from_fragment_user_descon,
                                                boolean congress, int id_complex) {
        JsonNode reply;
        try {
            int i = content.indexOf('{');
            reply = new ObjectMapper().readTree(i > 0 ? content.substring(i) : content);
        } catch (Exception e) {
            Logger.debugSR1_Full("USER_SYNC", "reply not read: " + e.toString(), "");
            return false;
        }
        if (reply == null || !reply.path("success").asBoolean(false) || !reply.path("data").isObject()) {
            return false;
        }
        JsonNode menu_anterior = node_user_sync != null ? node_user_sync.path("data").path("menu") : null;
        if (node_user_sync == null || !node_user_sync.path("data").isObject()) {
            node_user_sync = reply;
        } else {
            ObjectNode data = (ObjectNode) node_user_sync.path("data");
            if (congress) {
                if (reply.path("data").has("events")) data.set("events", reply.path("data").get("events"));
            } else {
                data.setAll((ObjectNode) reply.path("data"));
            }
        }
        MenuManager.user_sync_data = node_user_sync;
        FuncionesNodes.saveSharedUnique(context, USER_SYNC_SHARED + id_complex, node_user_sync.toString());
        JsonNode menu = node_user_sync.path("data").path("menu");
        return menu_anterior == null || !menu_anterior.equals(menu);
    }

    /** The user sync saved on the device for the establishment, or null. */
    public static JsonNode loadUserSyncNode(Context context, int id_complex) {
        try {
            String str = FuncionesNodes.loadSharedUnique(context, USER_SYNC_SHARED + id_complex);
            return str != null && str.length() > 0 ? new ObjectMapper().readTree(str) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The "lastUpdate" (timestamp) of a reply node (data.lastUpdate), 0 when it has none. */
    public static long getLastUpdate(JsonNode node, Context context) {
        if (node == null) return 0;
        JsonNode data = node.has("data") ? node.path("data") : node;
        return data.path("lastUpdate").asLong(0);
    }

    /** The congress events of the user sync (data.events) that belong to the establishment. */
    public static ArrayList<Event> getMyEventsForEstablisment(Context context, JsonNode node, int id_establishment) {
        ArrayList<Event> events = new ArrayList<Event>();
        if (node == null) return events;
        for (JsonNode event : node.path("data").path("events")) {
            if (event.path("establishment").asInt(-1) == id_establishment) {
                events.add(new Event(event));
            }
        }
        return events;
    }

    /** The alert of the list with that id, null when it is not there. */
    public static Alert getAlertById(Context context, ArrayList<Alert> alerts, String id) {
        if (alerts == null || id == null) return null;
        for (Alert alert : alerts) {
            if (id.equals(String.valueOf(alert.getId()))) return alert;
        }
        return null;
    }

    /** The user's vouchers (data.vouchers). */
    public static ArrayList<Voucher> getVouchers(JsonNode node, Context context) {
        ArrayList<Voucher> vouchers = new ArrayList<Voucher>();
        if (node == null) return vouchers;
        for (JsonNode voucher : node.path("data").path("vouchers")) vouchers.add(new Voucher(voucher));
        return vouchers;
    }

    /** The vouchers of the list in that status (0 active, 1 redeemed). */
    public static ArrayList<Voucher> getVouchersByStatus(int status, ArrayList<Voucher> vouchers) {
        ArrayList<Voucher> lista = new ArrayList<Voucher>();
        for (Voucher voucher : vouchers) if (voucher.getstatus() == status) lista.add(voucher);
        return lista;
    }

    /** The user's voucher with that id (data.vouchers), null when it is not there. */
    public static Voucher getVoucherById(JsonNode node, Context context, String id) {
        if (node == null || id == null) return null;
        for (JsonNode voucher : node.path("data").path("vouchers")) {
            if (id.equals(voucher.path("id").asText())) return new Voucher(voucher);
        }
        return null;
    }

    /** The campaign with that id (data.campaigns), null when it is not there. */
    public static Campaign getCampaignsById(Context context, JsonNode node, String id) {
        if (node == null || id == null) return null;
        for (JsonNode campaign : node.path("data").path("campaigns")) {
            if (id.equals(campaign.path("id").asText())) return new Campaign(campaign);
        }
        return null;
    }

    /**
     * The user sync node with the entries of data.<elemento> of nuevo brought in (e.g. one
     * campaign): they replace the entries of the same key, or, with reemplazar, the whole element.
     */
    public static JsonNode updateElement(JsonNode node, JsonNode nuevo, Context context, String elemento, boolean reemplazar) {
        ObjectNode copia = node instanceof ObjectNode ? ((ObjectNode) node).deepCopy() : new ObjectMapper().createObjectNode();
        ObjectNode data = copia.with("data");
        JsonNode entradas = nuevo.path("data").path(elemento);
        if (reemplazar || !data.path(elemento).isObject() || !entradas.isObject()) {
            data.set(elemento, entradas);
        } else {
            ((ObjectNode) data.get(elemento)).setAll((ObjectNode) entradas);
        }
        return copia;
    }
}
