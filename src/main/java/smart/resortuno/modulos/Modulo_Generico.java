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
    private final ArrayList<String> imagesString = new ArrayList<String>();
    private final ArrayList<String> imagenes_Url = new ArrayList<String>();
    private final JsonNode info;
    private final String subtitulo;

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
            imagesString.add(img.asText());
        }
        for (JsonNode url : info.path("imagesUrl")) {
            imagenes_Url.add(url.asText());
        }
        this.info = info;
        subtitulo = info.has("translatableDescription") ? FuncionesLanguages.getFiltroLanguage(info, "translatableDescription", context) : "";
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

    /** The same ids as texts, as the gallery takes them. */
    public ArrayList<String> getimagesString() {
        return imagesString;
    }

    /** Addresses of the item's images, where an external module (TripAdvisor) gives them so. */
    public ArrayList<String> getImagenes_Url() {
        return imagenes_Url;
    }

    /** Address of the TripAdvisor rating image of the item ("" when none). */
    public String getTripadvisor_url_rating() {
        return info.path("ratingImageUrl").asText("");
    }

    public int getid_Categoria() {
        return info.path("category").asInt(-1);
    }

    public int getcmsModule() {
        return info.path("cmsModule").asInt(id_modulo);
    }

    public String getName_Mostrar() {
        return titulo;
    }

    /** The item's description in the user's language ("" when none). */
    public String getsubtitulo() {
        return subtitulo;
    }

    /** Opening hours per weekday ({"monday":["09:00-20:00"], ...}), null when the item has none. */
    public JsonNode getServiceTimetable() {
        return info.get("serviceTimetable");
    }

    /** Price of the item, negative when it has none. */
    public double getPrice() {
        return info.path("price").asDouble(-1);
    }

    /** Id of the item's video on YouTube, null when none. */
    public String getYoutube() {
        return info.hasNonNull("youtube") ? info.path("youtube").asText() : null;
    }

    public boolean getproductsCatalogEnabled() {
        return info.path("productsCatalogEnabled").asBoolean(false);
    }

    public boolean getproductsCombosEnabled() {
        return info.path("productsCombosEnabled").asBoolean(false);
    }

    public boolean getleadsEnabled() {
        return info.path("leadsEnabled").asBoolean(false);
    }

    public boolean getShareable() {
        return info.path("shareable").asBoolean(false);
    }

    /** The item's place ({"latitude", "longitude"}), a missing node when it has none. */
    public JsonNode getCoordinates() {
        return info.path("coordinates");
    }

    /** The item's extra information ([{"title":{lang}, "text":{lang}}]). */
    public JsonNode getExtras() {
        return info.path("extras");
    }

    /** The item's booking season (info.currentSeason). */
    public Season getcurrentSeason() {
        return new Season(info.path("currentSeason"));
    }

    /** A booking season of an item: how many days ahead it can be booked. */
    public static class Season {
        private final JsonNode season;

        Season(JsonNode season) {
            this.season = season;
        }

        public int getBookingDaysRange() {
            return season.path("bookingDaysRange").asInt(1);
        }
    }
}
