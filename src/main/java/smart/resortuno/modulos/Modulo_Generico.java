package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * An item of a CMS module, read from its info (data.modulesData.<module>.items.<item>.info):
 * {"translatableName":{lang:text}, "type", "bookingSystem", "externalBookingUrl", ...}.
 */
public class Modulo_Generico {

    private final int id_modulo;
    private final int id_Item;
    private final String titulo;
    private final String titulo_analytics;
    private final int id_type;
    private final int bookingSystem;
    private final String externalBookingUrl;
    private final String bookingAutoReplyEmail;
    private final int bookingEnable;
    private final boolean letsplayEnabled;
    private final ArrayList<Integer> images = new ArrayList<Integer>();

    public Modulo_Generico(int id_modulo, int id_Item, JsonNode info, Context context) {
        this.id_modulo = id_modulo;
        this.id_Item = id_Item;
        if (info.has("translatableName")) {
            titulo = FuncionesLanguages.getFiltroLanguage(info, "translatableName", context);
            titulo_analytics = FuncionesLanguages.getFiltroLanguageFirebase(info, "translatableName", context);
        } else {
            titulo = info.path("name").asText("");
            titulo_analytics = titulo;
        }
        id_type = info.path("type").asInt(-1);
        bookingSystem = info.path("bookingSystem").asInt(0);
        externalBookingUrl = info.path("externalBookingUrl").asText("");
        bookingEnable = info.path("bookingEnabled").asInt(0);
        letsplayEnabled = info.path("letsplayEnabled").asBoolean(false);
        for (JsonNode img : info.path("images")) {
            images.add(img.asInt());
        }
        bookingAutoReplyEmail = info.has("bookingAutoReplyEmail") && info.path("bookingAutoReplyEmail").isObject()
                ? FuncionesLanguages.getFiltroLanguage(info, "bookingAutoReplyEmail", context)
                : info.path("bookingAutoReplyEmail").asText("");
    }

    /** Text shown to the user once a booking of the item is made, "" when none. */
    public String getbookingAutoReplyEmail() {
        return bookingAutoReplyEmail;
    }

    public int getid_modulo() {
        return id_modulo;
    }

    public int getid_Item() {
        return id_Item;
    }

    public String gettitulo() {
        return titulo;
    }

    /** The title as sent to analytics (English first). */
    public String getTitulo_analytics() {
        return titulo_analytics;
    }

    public int getid_type() {
        return id_type;
    }

    /** How the item is booked: 4 is the establishment's own booking web page. */
    public int getbookingSystem() {
        return bookingSystem;
    }

    public String getExternalBookingUrl() {
        return externalBookingUrl;
    }

    /** Whether the item can be booked: 0 not; 1 and 2 bookable (2 through its products). */
    public int getBookingEnable() {
        return bookingEnable;
    }

    /** True when the item is booked through LetsPlay (with bookingSystem 5). */
    public boolean getletsplayEnabled() {
        return letsplayEnabled;
    }

    /** Ids of the item's images (the first one is its main image). */
    public ArrayList<Integer> getimages() {
        return images;
    }
}
