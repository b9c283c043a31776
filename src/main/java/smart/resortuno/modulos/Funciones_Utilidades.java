package smart.resortuno.modulos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

import clean.data.frameworks.libImages.Function_Url_Image;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import clean.data.frameworks.libImages.Function_Template;
import normerex.introdestination.functions.Funciones_Stay;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;

/**
 * Reads the current establishment's JSON (node) for the screens: texts, template (images,
 * colours, fonts), modules and user. The establishment's JSON is
 * {"data":{"establishmentData":{"id", "name", "comercialEntity", "template":4, "languages":[...], "zoom":16,
 * "overlays":[{"level",...}]}, "strings":{"KEY":{"en":"..","es":".."}},
 * "template":{"KEY":{"image":id, "color":"#RRGGBB", "font":"Name", "size":16}},
 * "modulesData":{"<module>":{"items":{"<item>":{"info":{...},"timetable":{...}}}}},
 * "weather":{"now":{...}}}}. A preload node (used before the establishment is loaded) has the
 * same strings and template parts, with or without the "data" level.
 */
public class Funciones_Utilidades {

    /** The current establishment's JSON, null while none is loaded. */
    public static JsonNode node;

    /** Screen width (in dp) the template's text sizes are given for. */
    private static final float ANCHO_REFERENCIA_DP = 360f;

    // ---------------------------------------------------------------------------------------
    // Nodes

    private static JsonNode data(JsonNode nodo) {
        if (nodo == null) return MissingNode.getInstance();
        return nodo.has("data") ? nodo.path("data") : nodo;
    }

    private static JsonNode templateKey(JsonNode nodo, String key) {
        if (key == null) return MissingNode.getInstance();
        JsonNode t = data(nodo).path("template").path(key);
        // What the establishment lacks comes from the preload node (the selector's, before one is entered).
        return t.isMissingNode() && nodo == node ? data(Funciones_Stay.nodoPrecarga).path("template").path(key) : t;
    }

    /** The key's template entry in the preload node, else in the establishment's node. */
    private static JsonNode templateKey(JsonNode precarga, JsonNode nodo, String key) {
        JsonNode t = templateKey(precarga, key);
        return t.isMissingNode() ? templateKey(nodo, key) : t;
    }

    // ---------------------------------------------------------------------------------------
    // Texts

    /** The text of key in the user's language from the node, or null when it has none. */
    private static String texto(Context context, String key, JsonNode nodo) {
        if (key == null) return null;
        JsonNode strings = data(nodo).path("strings");
        if (!strings.has(key)) return null;
        JsonNode value = strings.get(key);
        if (value.isTextual()) return value.textValue();
        String t = FuncionesLanguages.getFiltroLanguage(strings, key, context);
        return Utils.checkStr(t) ? t : null;
    }

    /** The text of key in the user's language; a key without text is returned as it is. */
    public static String Obtener_String_Key(Context context, String key) {
        String t = texto(context, key, node);
        if (t == null) t = texto(context, key, Funciones_Stay.nodoPrecarga);
        return t != null ? t : key;
    }

    /** Same, read first from the preload node (before the establishment is loaded). */
    public static String Obtener_String_Key_Precarga(Context context, String key, JsonNode nodoPrecarga) {
        String t = texto(context, key, nodoPrecarga);
        return t != null ? t : Obtener_String_Key(context, key);
    }

    /** Same, read first from the onboarding (stepper) data node. */
    public static String Obtener_String_Key_Stepper_Data(Context context, String key, JsonNode nodoStepper) {
        return Obtener_String_Key_Precarga(context, key, nodoStepper);
    }

    /** The text of key in English first (as sent to analytics); a key without text is returned as it is. */
    public static String Obtener_String_key_LanguageInglesDefecto(Context context, String key) {
        JsonNode strings = data(node).path("strings");
        if (key == null || !strings.has(key)) return key;
        if (strings.get(key).isTextual()) return strings.get(key).textValue();
        String t = FuncionesLanguages.getFiltroLanguageFirebase(strings, key, context);
        return Utils.checkStr(t) ? t : key;
    }

    // ---------------------------------------------------------------------------------------
    // Fonts

    /** A text size given for a 360 dp wide screen, scaled to this screen's shorter side (in sp). */
    public static float obtener_tam_letra_relativo(Context context, int tamanio) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float ladoCorto = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        return tamanio * ladoCorto / ANCHO_REFERENCIA_DP;
    }

    private static Typeface typeface(Context context, JsonNode font) {
        String nombre = font.path("font").asText("");
        if (!Utils.checkStr(nombre)) return Typeface.DEFAULT;
        Typeface tf = Utilidades.Poner_Tipografia(nombre, context);
        return tf != null ? tf : Typeface.DEFAULT;
    }

    private static int color(JsonNode entry, int defecto) {
        String c = entry.path("color").asText("");
        if (!Utils.checkStr(c)) return defecto;
        try {
            return Color.parseColor(c.startsWith("#") ? c : "#" + c);
        } catch (Exception e) {
            return defecto;
        }
    }

    private static int size(JsonNode font) {
        return font.path("size").asInt(16);
    }

    public static Typeface ObtenerTypefaceFontKey(Context context, String key) {
        return typeface(context, templateKey(node, key));
    }

    /** The font's text colour (black when the template gives none). */
    public static int ObtenerColorFontKey(Context context, String key) {
        return color(templateKey(node, key), Color.BLACK);
    }

    /** The font's size as given by the template (16 when it gives none). */
    public static int ObtenerSizeFontKey(Context context, String key) {
        return size(templateKey(node, key));
    }

    /**
     * Gives the text view (tipo_vista 4 a TextView, 5 an EditText, 7 a Button) the font, size and
     * colour of fontKey, the gravity and the paddings.
     */
    private static void atributos(Context context, JsonNode font, View view, int tipo_vista, int gravity,
                                  int left, int top, int right, int bottom, float factor) {
        if (!(view instanceof TextView)) return;
        TextView tv = (TextView) view;
        tv.setTypeface(typeface(context, font));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, obtener_tam_letra_relativo(context, size(font)) * factor);
        int c = color(font, Color.BLACK);
        tv.setTextColor(c);
        if (tipo_vista == 5) tv.setHintTextColor(Color.argb(128, Color.red(c), Color.green(c), Color.blue(c)));
        tv.setGravity(gravity);
        tv.setPadding(left, top, right, bottom);
        tv.setIncludeFontPadding(false);
    }

    public static void Pon_Atributos_texto(Context context, String fontKey, View view, int tipo_vista, int gravity,
                                           int left, int top, int right, int bottom) {
        atributos(context, templateKey(node, fontKey), view, tipo_vista, gravity, left, top, right, bottom, 1f);
    }

    /** Same, with no padding. */
    public static void Pon_Atributos_texto(Context context, String fontKey, View view, int tipo_vista, int gravity) {
        Pon_Atributos_texto(context, fontKey, view, tipo_vista, gravity, 0, 0, 0, 0);
    }

    /** Sets the text and gives the view the attributes of fontKey. */
    public static void Pon_Atributos_texto_Full(String texto, Context context, String fontKey, View view, int tipo_vista,
                                                int gravity, int left, int top, int right, int bottom) {
        Pon_Atributos_texto_Full_Factor(texto, context, fontKey, view, tipo_vista, gravity, left, top, right, bottom, 1f);
    }

    /** Same, with the font size multiplied by factor. */
    public static void Pon_Atributos_texto_Full_Factor(String texto, Context context, String fontKey, View view,
                                                       int tipo_vista, int gravity, int left, int top, int right,
                                                       int bottom, float factor) {
        if (view instanceof TextView) ((TextView) view).setText(texto);
        atributos(context, templateKey(node, fontKey), view, tipo_vista, gravity, left, top, right, bottom, factor);
    }

    /** Same, with fontKey read first from the preload node. */
    public static void Pon_Atributos_texto_Full_Precarga(JsonNode nodoPrecarga, String texto, Context context, String fontKey,
                                                         View view, int tipo_vista, int gravity, int left, int top,
                                                         int right, int bottom) {
        if (view instanceof TextView) ((TextView) view).setText(texto);
        atributos(context, templateKey(nodoPrecarga, node, fontKey), view, tipo_vista, gravity, left, top, right, bottom, 1f);
    }

    // ---------------------------------------------------------------------------------------
    // Images and colours

    private static String imagen(JsonNode entry) {
        JsonNode img = entry.path("image");
        if (img.isMissingNode() || img.isNull() || img.asInt(-1) < 0) return "-1";
        return String.valueOf(img.asInt());
    }

    /** Id of the template image of key, "-1" when it has none. */
    public static String ObtenerIdImagenForKey(Context context, String key) {
        return imagen(templateKey(node, key));
    }

    /** Same, for the shown establishment. */
    public static String getImageIdFromKey(String key) {
        return imagen(templateKey(node, key));
    }

    /** Same, as a number (-1 when it has none). */
    public static int GetIDForKey(String key) {
        return Integer.parseInt(imagen(templateKey(node, key)));
    }

    /** Same, read first from the given (preload) node. */
    public static String ObtenerIdImagenForKeyAndNode(Context context, String key, JsonNode nodo) {
        return imagen(templateKey(nodo, node, key));
    }

    /** Id of the template image of key in the given node (its "data" or itself), else in the establishment's. */
    public static String getImagenIdForKeyNodeData(JsonNode nodo, Context context, String key) {
        return ObtenerIdImagenForKeyAndNode(context, key, nodo);
    }

    public static String getImagenIdForKeyNode(JsonNode nodo, Context context, String key) {
        return getImagenIdForKeyNodeData(nodo, context, key);
    }

    /** The thumbnail addresses of the photographs of each establishment of a search answer (hits.hits[]._source). */
    public static ArrayList<String> getAll_ImagenesURLThumb(Context context, JsonNode busqueda) {
        ArrayList<String> urls = new ArrayList<String>();
        for (JsonNode hit : busqueda.path("hits").path("hits")) {
            for (JsonNode foto : hit.path("_source").path("photographs")) {
                String url = Function_Url_Image.getUrlImageForIdThumb(foto.asText());
                if (!urls.contains(url)) urls.add(url);
            }
        }
        return urls;
    }

    /** The first photograph of the establishment, -1 when it has none. */
    public static int obtiene_primera_foto(Establishment establishment) {
        return establishment.getimages().isEmpty() ? -1 : establishment.getimages().get(0);
    }

    /** Adds to urls the addresses of the template images of an onboarding node that it lacks. */
    public static ArrayList<String> Obtener_lista_ids_images_stepper_url(Context context, JsonNode stepper, ArrayList<String> urls) {
        for (JsonNode entrada : data(stepper).path("template")) {
            String id = imagen(entrada);
            String url = Function_Url_Image.getUrlImageForIdTemplate(id);
            if (!"-1".equals(id) && !urls.contains(url)) urls.add(url);
        }
        return urls;
    }

    /** Colour of key in the template (transparent when it gives none). */
    public static int getColorForKey(String key) {
        return color(templateKey(node, key), Color.TRANSPARENT);
    }

    public static int ObtenerColorForKey(Context context, String key) {
        return getColorForKey(key);
    }

    /** Colour of an image key, used where the template gives a colour instead of an image. */
    public static int ObtenerColorForKeyByImage(Context context, String key) {
        return getColorForKey(key);
    }

    /** Colour the template gives to an image key, -1 when it gives none. */
    public static int ObtenerOnlyColorForKeyByImage(Context context, String key) {
        return color(templateKey(node, key), -1);
    }

    /**
     * Puts the template image of key on the view: as its picture for an ImageView (scaled by
     * scale, see Utils.getScaleType), as its background otherwise (blurred when asked). Without an
     * image the template colour of key, if any, becomes the background.
     */
    private static void imagenTemplate(Context context, JsonNode entry, View view, int w, int h, int scale, boolean blur) {
        if (view == null) return;
        try {
            String id = imagen(entry);
            if (!id.equals("-1")) {
                int idImagen = Integer.parseInt(id);
                if (view instanceof ImageView) {
                    ((ImageView) view).setScaleType(Utils.getScaleType(scale));
                    Function_Template.setGlideTemplate(context, idImagen, view, w, h, scale);
                } else if (blur) {
                    Function_Template.setGlideTemplateBlur(context, idImagen, view, w, h);
                } else {
                    Function_Template.setGlideTemplate(context, idImagen, view, w, h);
                }
            } else if (Utils.checkStr(entry.path("color").asText(""))) {
                view.setBackgroundColor(color(entry, Color.TRANSPARENT));
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("TEMPLATE", "image template: " + e.toString());
        }
    }

    public static void Obtener_Image_Template(Context context, View view, int tipo_vista, String key, int tamanio_descarga,
                                              int w, int h, int reservado, int scale) {
        imagenTemplate(context, templateKey(node, key), view, w, h, scale, false);
    }

    public static void Obtener_Image_Template(Context context, View view, int tipo_vista, String key, int tamanio_descarga,
                                              int w, int h, int reservado1, int reservado2, int scale) {
        imagenTemplate(context, templateKey(node, key), view, w, h, scale, false);
    }

    public static void Obtener_Image_Template_Plus(Context context, View view, int tipo_vista, String key,
                                                   int tamanio_descarga, int w, int h, int reservado1, int reservado2,
                                                   int scale) {
        imagenTemplate(context, templateKey(node, key), view, w, h, scale, false);
    }

    /**
     * The template image of key cut to a circle in the image view, ringed with a border of
     * grosor_borde dp in the template colour of key_borde (no ring when it gives none).
     */
    public static void Obtener_Image_Template_Circle(final Context context, View view, int tipo_vista, String key,
                                                     int tamanio_descarga, int w, int h, int reservado1, int reservado2,
                                                     int scale, int grosor_borde, String key_borde, int tipo_borde,
                                                     boolean reservado3) {
        if (!(view instanceof ImageView)) return;
        final ImageView imageView = (ImageView) view;
        int colorBorde = color(templateKey(node, key_borde), Color.TRANSPARENT);
        if (colorBorde != Color.TRANSPARENT && grosor_borde > 0) {
            int px = (int) (grosor_borde * context.getResources().getDisplayMetrics().density);
            android.graphics.drawable.GradientDrawable anillo = new android.graphics.drawable.GradientDrawable();
            anillo.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            anillo.setStroke(px, colorBorde);
            imageView.setBackground(anillo);
            imageView.setPadding(px, px, px, px);
        }
        String id = imagen(templateKey(node, key));
        if (id.equals("-1")) return;
        imageView.setScaleType(Utils.getScaleType(scale));
        com.bumptech.glide.Glide.with(context.getApplicationContext())
                .load(clean.data.frameworks.libImages.Function_Url_Image.getUrlImageForIdTemplate(Integer.parseInt(id)))
                .asBitmap().centerCrop().override(Math.max(w, 1), Math.max(h, 1))
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(android.graphics.Bitmap resource) {
                        android.support.v4.graphics.drawable.RoundedBitmapDrawable circulo =
                                android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circulo.setCircular(true);
                        imageView.setImageDrawable(circulo);
                    }
                });
    }

    /** Same, with key read first from the preload node. */
    public static void Obtener_Image_Template_Plus_Precarga(JsonNode nodoPrecarga, Context context, View view, int tipo_vista,
                                                            String key, int tamanio_descarga, int w, int h,
                                                            int reservado1, int reservado2, int scale, boolean blur) {
        imagenTemplate(context, templateKey(nodoPrecarga, node, key), view, w, h, scale, blur);
    }

    // ---------------------------------------------------------------------------------------
    // Establishment and modules

    private static JsonNode establishmentData() {
        return data(node).path("establishmentData");
    }

    private static JsonNode modulo(int id_modulo) {
        return data(node).path("modulesData").path(String.valueOf(id_modulo));
    }

    /** True when a server reply says "success": true. */
    public static boolean getSuccessResponse(String content) {
        try {
            return new ObjectMapper().readTree(content).path("success").asBoolean(false);
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the node has the field. */
    public static boolean Comprobar_node_valido(JsonNode nodo, String campo) {
        return nodo != null && nodo.has(campo) && !nodo.get(campo).isNull();
    }

    /** Name of the establishment loaded, null when none is. */
    public static String getEstablishmentName() {
        JsonNode n = establishmentData().path("name");
        return n.isValueNode() ? n.asText() : null;
    }

    /** Id of the establishment loaded (data.establishmentData.id), -1 when none is. */
    public static int getEstablishmentId() {
        return establishmentData().path("id").asInt(-1);
    }

    /**
     * The user's stay in the establishment from a user sync JSON (data.establishments.<id>), null
     * when the user has none there or the JSON cannot be read.
     */
    public static User_Establishments getInfoUserEstablisment(String json, int id_establishment) {
        try {
            JsonNode e = data(new ObjectMapper().readTree(json)).path("establishments").path(String.valueOf(id_establishment));
            return e.isObject() ? new User_Establishments(e) : null;
        } catch (Exception ex) {
            return null;
        }
    }

    /** The commercial entity (hotel chain / brand) the establishment belongs to, null if unknown. */
    public static String getComercialEntity() {
        JsonNode n = establishmentData().path("comercialEntity");
        return n.isValueNode() ? n.asText() : null;
    }

    /** The establishments of the complex list in memory (FuncionesNodes). */
    public static ArrayList<Establishment> Obtener_Datos_Complex(Context context) {
        ArrayList<Establishment> lista = new ArrayList<Establishment>();
        JsonNode list = FuncionesNodes.node_complex_list;
        if (list == null) return lista;
        JsonNode arr = list.isArray() ? list : data(list).isArray() ? data(list) : data(list).path("establishments");
        for (JsonNode e : arr) {
            try {
                lista.add(new Establishment(e, context));
            } catch (Exception ex) {
                Logger.debugSR1_Full("COMPLEX", "establishment: " + ex.toString());
            }
        }
        return lista;
    }

    /** The user info in memory, else the one saved by the last login; it becomes MenuManager's. */
    public static User_Info Obtener_Info_User(Context context) {
        User_Info info = FuncionesNodes.node_user_info != null
                ? new User_Info(FuncionesNodes.node_user_info)
                : FuncionesNodes.loadUserInfoFromShared(context);
        if (info != null) MenuManager.user_info = info;
        return info;
    }

    /** The social networks of a user's "socialNetworks" array (entries that are not objects are skipped). */
    public static ArrayList<UserSocialNetwork> getUserSocialNetworks(JsonNode socialNetworks, Context context) {
        ArrayList<UserSocialNetwork> lista = new ArrayList<UserSocialNetwork>();
        for (JsonNode red : socialNetworks) {
            if (!red.isObject()) continue;
            lista.add(new UserSocialNetwork(red.path("type").asText(null), red.path("id").asText(null),
                    red.path("photo").asText(null)));
        }
        return lista;
    }

    /** True when the establishment has the module. */
    public static boolean GetActiveModule(int id_modulo, Context context) {
        return !modulo(id_modulo).isMissingNode();
    }

    private static JsonNode entradaMenu(int id_modulo) {
        JsonNode menu = data(MenuManager.user_sync_data).path("menu");
        Iterator<Map.Entry<String, JsonNode>> it = menu.fields();
        while (it.hasNext()) {
            JsonNode e = it.next().getValue();
            if (e.path("cmsModule").asInt(-1) == id_modulo) return e;
        }
        return MissingNode.getInstance();
    }

    /** The module's label in the menu, in the user's language ("" if it is not in the menu). */
    public static String ObtenerNombreModulo(int id_modulo, Context context) {
        JsonNode e = entradaMenu(id_modulo);
        return e.has("label") ? FuncionesLanguages.getFiltroLanguage(e, "label", context) : "";
    }

    /** The module's label in the side menu, in the default language chain of the menu. */
    public static String ObtenerNombreModuloLanguageDefectoLateralMenu(int id_modulo, Context context) {
        JsonNode e = entradaMenu(id_modulo);
        return e.has("label") ? FuncionesLanguages.getFiltroLanguageLanguageDefecto(e, "label", context) : "";
    }

    /** The label in the side menu of the entry of the module's item (or of the module), in the default language chain of the menu. */
    public static String ObtenerNombreModuloItemLanguageDefectoLateralMenu(int id_modulo, int id_item, Context context) {
        Iterator<Map.Entry<String, JsonNode>> it = data(MenuManager.user_sync_data).path("menu").fields();
        while (it.hasNext()) {
            JsonNode e = it.next().getValue();
            if (e.path("cmsModule").asInt(-1) == id_modulo && e.path("itemId").asInt(0) == id_item && e.has("label"))
                return FuncionesLanguages.getFiltroLanguageLanguageDefecto(e, "label", context);
        }
        return ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
    }

    /** The module's label in the menu in English first (as sent to analytics), "" if it is not in the menu. */
    public static String ObtenerNombreModuloLanguageDefectoIngles(int id_modulo, Context context) {
        JsonNode e = entradaMenu(id_modulo);
        return e.has("label") ? FuncionesLanguages.getFiltroLanguageFirebase(e, "label", context) : "";
    }

    /**
     * An item of a module. The module and item nodes may be given; when null they are read from
     * the establishment's JSON.
     */
    public static Modulo_Generico Obtener_Item_Modulo(int id_modulo, int id_item, Context context,
                                                      JsonNode nodo_modulo, JsonNode nodo_item) {
        JsonNode mod = nodo_modulo != null ? nodo_modulo : modulo(id_modulo);
        JsonNode item = nodo_item != null ? nodo_item : mod.path("items").path(String.valueOf(id_item));
        return new Modulo_Generico(id_modulo, id_item, item.path("info"), context);
    }

    /** The establishment being shown (its "establishmentData"). */
    public static Establishment Obtener_Datos_Hotel(Context context) {
        return new Establishment(establishmentData(), context);
    }

    /** Id of the currency of a module item ("currency" of its info), -1 when it has none. */
    public static int Obtener_Currency_Item(String id_modulo, String id_item, Context context) {
        return modulo(Integer.parseInt(id_modulo)).path("items").path(id_item).path("info").path("currency").asInt(-1);
    }

    /** The establishment's allowed currencies. */
    public static ArrayList<AllowedCurrencies> Obtener_Datos_AllowedCurrencies(Context context) {
        ArrayList<AllowedCurrencies> lista = new ArrayList<AllowedCurrencies>();
        for (JsonNode c : establishmentData().path("allowedCurrencies")) lista.add(new AllowedCurrencies(c));
        return lista;
    }

    /** The symbol of the currency with that id in the list, "" when it is not there. */
    public static String getSymbolCurrency(ArrayList<AllowedCurrencies> currencies, int id) {
        for (AllowedCurrencies c : currencies) if (c.getid() == id) return c.getsymbol();
        return "";
    }

    /** The establishment's allowed currency with that id, null when there is none. */
    public static AllowedCurrencies Obtener_AllowedCurrency_by_id(Context context, String id) {
        for (JsonNode c : establishmentData().path("allowedCurrencies")) {
            AllowedCurrencies currency = new AllowedCurrencies(c);
            if (String.valueOf(currency.getid()).equals(id)) return currency;
        }
        return null;
    }

    /**
     * The fields of a booking form from the server's reply ({"data":{"fields":[...]}} or
     * {"data":[...]}), in order. Each field: {"fieldName", "fieldText", "textField", "type",
     * "values":{id:label} or [{"id","label"}], "url", "valueField", "optional", "requiredFields",
     * "optionalFields", "voucherInfoEnabled", "voucherInfoField", "onEmpty", "onError", "onSuccess",
     * "originField", "originProperty", "composedFields", "iconKey", "fieldDepends",
     * "paymentProvider", "clientData":{"id","provider","secretKey","publishableKey"}}.
     */
    public static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads(Context context, String json) {
        ArrayList<Campos_Leads_Reservas> lista = new ArrayList<Campos_Leads_Reservas>();
        try {
            JsonNode data = new ObjectMapper().readTree(json).path("data");
            JsonNode fields = data.isArray() ? data : data.path("fields");
            for (JsonNode f : fields) {
                TreeMap<String, String> values = null;
                int id_tipo = 0;
                JsonNode v = f.path("values");
                if (v.isObject() || v.isArray()) {
                    values = new TreeMap<String, String>();
                    boolean numericos = true;
                    Iterator<Map.Entry<String, JsonNode>> it = v.fields();
                    while (it.hasNext()) {
                        Map.Entry<String, JsonNode> e = it.next();
                        values.put(e.getKey(), textoCampo(e.getValue(), context));
                    }
                    for (JsonNode e : v.isArray() ? v : MissingNode.getInstance()) {
                        values.put(e.path("id").asText(), textoCampo(e.path("label"), context));
                    }
                    for (String k : values.keySet()) {
                        try {
                            Integer.parseInt(k);
                        } catch (NumberFormatException ex) {
                            numericos = false;
                        }
                    }
                    id_tipo = numericos && values.size() > 0 ? 1 : 0;
                }
                JsonNode cd = f.path("clientData");
                lista.add(new Campos_Leads_Reservas(f.toString(), texto(f, "fieldName"), textoCampo(f.path("fieldText"), context),
                        texto(f, "textField"), texto(f, "type"), values, v.isMissingNode() ? null : v.toString(),
                        texto(f, "url"), texto(f, "valueField"), f.path("optional").asBoolean(false),
                        lista(f.path("requiredFields")), lista(f.path("optionalFields")),
                        f.path("voucherInfoEnabled").asBoolean(false), texto(f, "voucherInfoField"),
                        texto(f, "onEmpty"), texto(f, "onError"), texto(f, "onSuccess"),
                        texto(f, "originField"), texto(f, "originProperty"), id_tipo,
                        lista(f.path("composedFields")), texto(f, "iconKey"), texto(f, "fieldDepends"),
                        texto(f, "paymentProvider"), texto(cd, "id"), texto(cd, "provider"),
                        texto(cd, "secretKey"), texto(cd, "publishableKey")));
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("BOOKNEW", "fields: " + e.toString());
        }
        return lista;
    }

    private static String texto(JsonNode n, String key) {
        JsonNode v = n.path(key);
        return v.isMissingNode() || v.isNull() ? null : v.asText();
    }

    /** A text that may come translated ({"en":..,"es":..}). */
    private static String textoCampo(JsonNode v, Context context) {
        if (v.isObject()) {
            ObjectNode o = new ObjectMapper().createObjectNode();
            o.set("t", v);
            return FuncionesLanguages.getFiltroLanguage(o, "t", context);
        }
        return v.isMissingNode() || v.isNull() ? null : v.asText();
    }

    private static ArrayList<String> lista(JsonNode arr) {
        if (!arr.isArray()) return null;
        ArrayList<String> l = new ArrayList<String>();
        for (JsonNode e : arr) l.add(e.asText());
        return l;
    }

    /** The booking created, from the server's reply to a booking request. */
    public static Datos_Reserva Obtener_Datos_Respuesta_Booking(Context context, String json) {
        try {
            return new Datos_Reserva(new ObjectMapper().readTree(json).path("data"));
        } catch (Exception e) {
            return new Datos_Reserva(MissingNode.getInstance());
        }
    }

    /** Ids of the establishment's modules that have items, in their order in its JSON. */
    public static ArrayList<Integer> Obtener_Modulos_Con_Items() {
        ArrayList<Integer> lista = new ArrayList<Integer>();
        Iterator<Map.Entry<String, JsonNode>> it = data(node).path("modulesData").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().path("items").size() > 0) lista.add(Integer.parseInt(e.getKey()));
        }
        return lista;
    }

    /** The module's categories ({"categories":{"<id>":{...}}}), by their categoryOrder. */
    public static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo(int id_modulo, Context context) {
        ArrayList<Categories_Modulo> lista = new ArrayList<Categories_Modulo>();
        Iterator<Map.Entry<String, JsonNode>> it = modulo(id_modulo).path("categories").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            lista.add(new Categories_Modulo(Integer.parseInt(e.getKey()), e.getValue(), context));
        }
        java.util.Collections.sort(lista, new java.util.Comparator<Categories_Modulo>() {
            @Override
            public int compare(Categories_Modulo a, Categories_Modulo b) {
                return a.getOrder() - b.getOrder();
            }
        });
        return lista;
    }

    /** Name of a category of the module in the user's language, "" when it has none. */
    public static String Obtener_Category_Name_Ids(int id_modulo, int id_categoria, Context context) {
        JsonNode categoria = modulo(id_modulo).path("categories").path(String.valueOf(id_categoria));
        return categoria.has("categoryName") ? FuncionesLanguages.getFiltroLanguage(categoria, "categoryName", context) : "";
    }

    /** Every item of the module, in their order in its JSON. */
    public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo(int id_modulo, Context context) {
        ArrayList<Modulo_Generico> lista = new ArrayList<Modulo_Generico>();
        JsonNode mod = modulo(id_modulo);
        Iterator<Map.Entry<String, JsonNode>> it = mod.path("items").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            lista.add(Obtener_Item_Modulo(id_modulo, Integer.parseInt(e.getKey()), context, mod, e.getValue()));
        }
        return lista;
    }

    /** The products of the item's catalogue ("products"). */
    public static ArrayList<Products_Item> Obtener_Products_Item(int id_modulo, int id_item, Context context) {
        ArrayList<Products_Item> lista = new ArrayList<Products_Item>();
        for (JsonNode p : modulo(id_modulo).path("items").path(String.valueOf(id_item)).path("products")) {
            lista.add(new Products_Item(p));
        }
        return lista;
    }

    /** The item's combos (product bundles, "combos"). */
    public static ArrayList<JsonNode> Obtener_Combos_Items(int id_modulo, int id_item, Context context) {
        ArrayList<JsonNode> lista = new ArrayList<JsonNode>();
        for (JsonNode c : modulo(id_modulo).path("items").path(String.valueOf(id_item)).path("combos")) {
            lista.add(c);
        }
        return lista;
    }

    /** The texts as a JSON array text (the gallery's "json" parameter). */
    public static String GetJSONtoArrayList(ArrayList<String> lista) {
        return new ObjectMapper().valueToTree(lista).toString();
    }

    /** The item of a web (URL) module, as a one-element list (empty when it does not exist). */
    public static ArrayList<Clase_Room> Obtener_Modulo_Room(int id_modulo, int id_item, Context context) {
        ArrayList<Clase_Room> lista = new ArrayList<Clase_Room>();
        JsonNode item = modulo(id_modulo).path("items").path(String.valueOf(id_item));
        if (!item.isMissingNode()) lista.add(new Clase_Room(item.path("info")));
        return lista;
    }

    /**
     * The next slot of the module's calendar on that day ("yyyy-MM-dd") at or after hora
     * ("HH:mm"), with every item starting then; null when none is left. Items' timetables are
     * {"<day>":["HH:mm:ss-HH:mm:ss",...]}.
     */
    public static Calendar_Fecha_Item Obtener_Fecha_Calendario_Modulo_Con_Item_Fecha_Hora(int id_modulo, String fecha,
                                                                                      String hora, Context context) {
        String mejor = null;
        ArrayList<Integer> items = new ArrayList<Integer>();
        Iterator<Map.Entry<String, JsonNode>> it = modulo(id_modulo).path("items").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            int id_item;
            try {
                id_item = Integer.parseInt(e.getKey());
            } catch (NumberFormatException ex) {
                continue;
            }
            for (JsonNode franja : e.getValue().path("timetable").path(fecha)) {
                String inicio = franja.asText("").split("-")[0];
                if (inicio.length() >= 5) inicio = inicio.substring(0, 5);
                if (inicio.compareTo(hora) < 0) continue;
                int cmp = mejor == null ? -1 : inicio.compareTo(mejor);
                if (cmp < 0) {
                    mejor = inicio;
                    items.clear();
                }
                if (cmp <= 0 && !items.contains(id_item)) items.add(id_item);
            }
        }
        return mejor == null ? null : new Calendar_Fecha_Item(id_modulo, fecha, mejor, items);
    }

    /**
     * The sessions of a module item, one detail row each, by day and hour: its timetable's slots
     * ({"<day>":["HH:mm:ss-HH:mm:ss",...]}), each with the item's json (objeto) set to its own
     * Fecha, Hora and Hora_Final.
     */
    public static ArrayList<Clase_List_info_Adapter_Activities> Obtener_Fechas_Calendario_Modulo_Item_Detail(int id_modulo, int id_item,
            String hora, String fecha, Context context, NetworkInterface net, String objeto) throws JSONException {
        ArrayList<Clase_List_info_Adapter_Activities> lista = new ArrayList<Clase_List_info_Adapter_Activities>();
        JsonNode item = modulo(id_modulo).path("items").path(String.valueOf(id_item));
        String nombre = textoCampo(item.path("info").path("translatableName"), context);
        String descripcion = textoCampo(item.path("info").path("translatableDescription"), context);
        TreeMap<String, JsonNode> dias = new TreeMap<String, JsonNode>();
        Iterator<Map.Entry<String, JsonNode>> it = item.path("timetable").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            dias.put(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonNode> dia : dias.entrySet()) {
            ArrayList<String> franjas = lista(dia.getValue());
            java.util.Collections.sort(franjas);
            for (String franja : franjas) {
                String[] horas = franja.split("-");
                JSONObject json = new JSONObject(objeto);
                json.put("Fecha", dia.getKey());
                json.put("Hora", horas[0]);
                json.put("Hora_Final", horas.length > 1 ? horas[1] : "");
                lista.add(new Clase_List_info_Adapter_Activities(id_modulo, id_item, lista.size(), dia.getKey(), horas[0], nombre,
                        descripcion, null, json.getString("Hora_Final"), null, net, json.toString()));
            }
        }
        return lista;
    }

    /** The points on the map of a module item (its "coordinates"); empty when it has none. */
    public static ArrayList<Item_Map> Obtener_Item_Map_NEW(Context context, int id_modulo, int id_item, boolean todos) {
        ArrayList<Item_Map> lista = new ArrayList<Item_Map>();
        JsonNode info = modulo(id_modulo).path("items").path(String.valueOf(id_item)).path("info");
        JsonNode c = info.path("coordinates");
        if (c.has("latitude") && c.has("longitude")) {
            lista.add(new Item_Map(id_modulo, id_item, textoCampo(info.path("translatableName"), context),
                    c.path("latitude").asDouble(), c.path("longitude").asDouble()));
        }
        return lista;
    }

    /** The establishment's current weather (values null when it has none). */
    public static Clase_weather_now getInfoWeatherNow() {
        return new Clase_weather_now(data(node).path("weather").path("now"));
    }

    /** Zoom of the establishment's maps (16 when it gives none). */
    public static float getZoomLevel(Context context) {
        return (float) establishmentData().path("zoom").asDouble(16);
    }

    /** The map overlay of a level (floor) of the establishment, null when it has none. */
    public static Overlay Obtener_Datos_Overlays_Level(Context context, int planta) {
        for (JsonNode o : establishmentData().path("overlays")) {
            if (o.path("level").asInt(0) == planta) return new Overlay(o);
        }
        return null;
    }
}
