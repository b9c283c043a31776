package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * What a chat message other than plain text shows: the card of a booking, an itinerary, an issue or a
 * proposal (name, description, image and its header text and font), or the address of a sent image.
 */
public class Clase_Info_Action {

    private final String name;
    private final String description;
    private final String imagen;
    private final String url_imagen_file;
    private final String key_string_header_action;
    private final String key_font_header_action;

    /** data (the item the card stands for) and date are taken as the callers give them; nothing reads them. */
    public Clase_Info_Action(String name, String description, String imagen, String url_imagen_file, String key_string_header_action,
                             JsonNode data, long date, String key_font_header_action) {
        this.name = name;
        this.description = description;
        this.imagen = imagen;
        this.url_imagen_file = url_imagen_file;
        this.key_string_header_action = key_string_header_action;
        this.key_font_header_action = key_font_header_action;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImagen() {
        return imagen;
    }

    public String getUrl_imagen_file() {
        return url_imagen_file;
    }

    public String getKey_string_header_action() {
        return key_string_header_action;
    }

    public String getKey_font_header_action() {
        return key_font_header_action;
    }
}
