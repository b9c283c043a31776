package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * One chat message as the chat stores and shows it: its server id, who sent it to whom and when
 * ("created", ISO time), its stored JSON, side (left: from the staff), text, status and type ("text",
 * "file", "booking", ...), with the card or image it shows (null for plain text).
 */
public class Clase_Message_Respoke {

    private final String id_message_server;
    private final String id_from;
    private final String id_to;
    private final String created;
    private JsonNode json;
    private final String display_cms;
    private final boolean left;
    private final String text_message;
    private String status;
    private final String type;
    private final Clase_Info_Action clase_Info_Action;

    /** stamp (the sender's own id of the message) and content (the message's raw text) are kept in json. */
    public Clase_Message_Respoke(String stamp, String id_message_server, String id_from, String id_to, String created, String content,
                                 JsonNode json, String display_cms, boolean left, String text_message, String status, String type,
                                 Clase_Info_Action clase_Info_Action) {
        this.id_message_server = id_message_server;
        this.id_from = id_from;
        this.id_to = id_to;
        this.created = created;
        this.json = json;
        this.display_cms = display_cms;
        this.left = left;
        this.text_message = text_message;
        this.status = status;
        this.type = type;
        this.clase_Info_Action = clase_Info_Action;
    }

    public String getId_message_server() {
        return id_message_server;
    }

    public String getId_from() {
        return id_from;
    }

    public String getId_to() {
        return id_to;
    }

    public String getCreated() {
        return created;
    }

    public JsonNode getJson() {
        return json;
    }

    public void setJson(JsonNode json) {
        this.json = json;
    }

    public String getDisplay_cms() {
        return display_cms;
    }

    public boolean isLeft() {
        return left;
    }

    public String getText_message() {
        return text_message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public Clase_Info_Action getClase_Info_Action() {
        return clase_Info_Action;
    }
}
