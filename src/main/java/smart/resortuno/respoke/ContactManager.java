package smart.resortuno.respoke;

import android.content.Context;

import com.digium.respokesdk.Respoke;
import com.digium.respokesdk.RespokeClient;
import com.digium.respokesdk.RespokeEndpoint;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Date;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Clase_Info_Action;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentChatAgent;

/**
 * The guest's connection to the chat (Respoke): connects the user as an endpoint, sends the guest's
 * messages to an agent, and takes the messages, confirmations and presence changes that come in.
 * Every message is JSON text: {text, stamp (sender:time), messageType, from (sender's name), created}, or
 * {"meta": {type, value}} for a confirmation.
 */
public class ContactManager {

    public static RespokeClient sharedClient = Respoke.sharedInstance().createClient(null);

    private static final ObjectMapper mapper = new ObjectMapper();

    /** Connects the user (its user key is its endpoint) to the chat, once. */
    public static void connect(Context context) {
        String user = Funciones.getUserKey(context);
        if (sharedClient.isConnected() || !Utils.checkStr(user)) return;
        sharedClient.setBaseURL(Clase_Configuracion.get_Host_Chat_Respoke());
        sharedClient.setListener(new RespokeClient.Listener() {
            @Override
            public void onConnect(RespokeClient sender) {
                FuncionesMyChatList.loadData();
            }

            @Override
            public void onDisconnect(RespokeClient sender, boolean reconnecting) {
            }

            @Override
            public void onError(RespokeClient sender, String errorMessage) {
            }

            @Override
            public void onMessage(String message, RespokeEndpoint endpoint, Date timestamp) {
                receive(message, endpoint.getEndpointID());
            }

            @Override
            public void onPresence(RespokeEndpoint endpoint) {
                if (ManagerInterno.getCurrentView() == 206) {
                    if (endpoint.getEndpointID().equals(FragmentChatAgent.chat_user_id)) {
                        Function_Chat_Agent.setpresence_text_conecction(endpoint.getEndpointID(), MenuManager.getMe());
                    }
                } else {
                    FuncionesMyChatList.loadData();
                }
            }
        });
        sharedClient.connect(user, Clase_Configuracion.getappid_respoke(), null);
    }

    /** A message from an agent: a confirmation of one of its messages, or a message to store and show. */
    static void receive(String message, String agent) {
        MenuManager me = MenuManager.getMe();
        if (me == null || MenuManager.establishment == null) return;
        String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
        try {
            JsonNode content = mapper.readTree(message);
            if (content.has("meta")) {
                boolean open = ManagerInterno.getCurrentView() == 206 && agent.equals(FragmentChatAgent.chat_user_id);
                FunctionConfirmMessageChatKt.gestionConfirmChat(content.path("meta").path("value").asText(), me,
                        content.path("meta").path("type").asText(), agent, false, establishment, open);
                return;
            }
            ObjectNode node = message(content.path("stamp").asText(), agent, content.path("from").asText(), sharedClient.getEndpointID(),
                    content.path("created").asText(), message, true);
            Function_Chat_Agent.Set_Messages_From_Disk_For_Id(me, agent, node.get("_id").asText(), node, Clase_Status_Messages.STATUS_RECEIVED, establishment);
        } catch (Exception e) {
        }
    }

    /** A message as the chat server lists it (its id is the sender's stamp). */
    private static ObjectNode message(String stamp, String from, String display, String to, String created, String content, boolean left) {
        ObjectNode node = mapper.createObjectNode();
        node.put("_id", stamp);
        node.putObject("from").put("_id", from).put("display", display);
        node.putObject("to").put("_id", to);
        node.put("created", created);
        node.put("content", content);
        node.put("left", left);
        return node;
    }

    /** Sends the guest's text to the agent; it shows once the server answered, as FAILED when it wasn't sent. */
    public static void sendMessage(Context context, String agent, String text) {
        String me = sharedClient.getEndpointID();
        String created = Clases_Respoke.getISODate_GMT();
        ObjectNode content = mapper.createObjectNode();
        content.put("text", text);
        content.put("stamp", me + ":" + System.currentTimeMillis());
        content.put("messageType", "text");
        content.put("from", MenuManager.user_info != null ? MenuManager.user_info.getname() : "");
        content.put("created", created);
        ObjectNode node = message(content.get("stamp").asText(), me, content.get("from").asText(), agent, created, content.toString(), false);
        Clase_Message_Respoke message = new Clase_Message_Respoke(content.get("stamp").asText(), node.get("_id").asText(), me, agent, created,
                content.toString(), node, "", false, text, Clase_Status_Messages.STATUS_CONFIRM, "text", null);
        resendMessage(message, agent);
    }

    /** Sends a stored message of the guest (again) to the agent, and stores it as sent or not sent. */
    public static void resendMessage(final Clase_Message_Respoke message, final String agent) {
        if (message == null) return;
        final Context context = MenuManager.getMe();
        RespokeEndpoint endpoint = sharedClient.getEndpoint(agent, false);
        if (endpoint == null) return;
        endpoint.sendMessage(message.getJson().path("content").asText(), true, true, new Respoke.TaskCompletionListener() {
            @Override
            public void onSuccess() {
                store(message, Clase_Status_Messages.STATUS_CONFIRM);
            }

            @Override
            public void onError(String errorMessage) {
                store(message, Clase_Status_Messages.STATUS_NO_SEND);
            }

            private void store(Clase_Message_Respoke message, String status) {
                message.setStatus(status);
                ArrayList<Clase_Message_Respoke> list = new ArrayList<Clase_Message_Respoke>();
                list.add(message);
                Function_Chat_Agent.Save_Message_to_Disk(list, context, agent, true, null);
            }
        });
    }

    /**
     * What a message other than text shows: the image address of a file; the card of a booking or an
     * external booking of the user sync (null while the sync doesn't have it yet); the card of an itinerary,
     * an issue or a proposal, from the message itself. Null for text or content that doesn't parse.
     */
    public static Clase_Info_Action getClase_Info_Action(String content, String type, Context context) {
        JsonNode c;
        try {
            c = mapper.readTree(content);
        } catch (Exception e) {
            return null;
        }
        String font = "HEADER_ACTION_CHATV2_FONT";
        switch (String.valueOf(type)) {
            case "file":
                return new Clase_Info_Action(c.path("text").asText(), "", "", c.path("url").asText(), "", null, 0L, "");
            case "booking":
            case "externalBooking":
                JsonNode sync = MenuManager.user_sync_data != null ? MenuManager.user_sync_data : FuncionesUserSync.node_user_sync;
                if (sync == null) return null;
                for (JsonNode b : sync.path("data").path(type.equals("booking") ? "bookings" : "externalBookings")) {
                    if (b.path("id").asText().equals(c.path("id").asText())) {
                        return new Clase_Info_Action(b.path("name").asText(), (b.path("date").asText() + " " + b.path("hour").asText()).trim(),
                                b.path("image").asText(), "", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION"), b, 0L, font);
                    }
                }
                return null;
            case "concierge":
            case "issue":
            case "proposal":
                String header = type.equals("concierge") ? "STAFF_ITINERARY" : type.equals("issue") ? "STAFF_ISSUE" : "STAFF_PROPOSE_SERVICE";
                return new Clase_Info_Action(c.path("title").asText(), c.path("text").asText(), c.path("image").asText(), "",
                        Funciones_Utilidades.Obtener_String_Key(context, header), c, 0L, font);
            default:
                return null;
        }
    }

    /**
     * The stored message with its sync flags as they are now: one that waits for the user sync
     * (BOOLEAN_LASTUPDATE_USER false) is let through once the sync is newer than when it came (bookings,
     * external bookings and issues) or at once (other types), and leaves the waiting list. A message
     * without the flags has nothing to wait for.
     */
    public static JsonNode check_json_param(JsonNode node) {
        ObjectNode checked = node.deepCopy();
        if (!checked.has("BOOLEAN_LASTUPDATE_USER")) {
            checked.put("BOOLEAN_LASTUPDATE_USER", true);
            checked.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
            return checked;
        }
        if (checked.get("BOOLEAN_LASTUPDATE_USER").booleanValue()) return checked;
        Context context = MenuManager.getMe();
        String type = "";
        try {
            type = mapper.readTree(checked.path("content").asText()).path("messageType").asText();
        } catch (Exception e) {
        }
        boolean waitsForSync = type.equals("booking") || type.equals("externalBooking") || type.equals("issue");
        if (!waitsForSync || FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, context) > checked.path("LASTUPDATE_USER").asLong()) {
            checked.put("BOOLEAN_LASTUPDATE_USER", true);
            Function_Chat_Agent.RemoveMessageSyncUser(context, String.valueOf(Funciones.getEstablecimientoActual(context)), checked.path("_id").asText());
        }
        return checked;
    }
}
