package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.AllowedCurrencies;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Texts and prices of the booking form: discounts of vouchers and campaigns, option dates, turn
 * hours and prices, and the booked item's name and prices (modulesData.<module>.items.<item>.info,
 * with "products" {id:{name, price, productTypes:{id:{price}}}} and "combos" {id:{name, price}}).
 */
public class Funciones_Booking {

    /** Discount of the voucher's campaign: "-10€" for a fixed amount, "10%" for a percentage. */
    public static String DiscountVoucher(Voucher voucher, Campaign campaign, Context context) {
        if (voucher == null || campaign == null) return "";
        return DiscountCampaign(voucher.getcurrency(), campaign.getvoucherValue(), campaign.getvalueType(), context);
    }

    /** True when the campaign's discount is a percentage (valueType 1). */
    public static boolean isTypePorcent(Campaign campaign) {
        return campaign != null && campaign.getvalueType() == 1;
    }

    /** valueType 0: "-" value and the currency symbol; 1: value "%"; others: "". */
    public static String DiscountCampaign(int currency, int value, int valueType, Context context) {
        if (valueType == 1) return value + "%";
        if (valueType != 0) return "";
        AllowedCurrencies moneda = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency));
        return "-" + value + (moneda != null ? moneda.getsymbol() : "");
    }

    private static Date fecha(String fecha, String timezone) throws Exception {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (Utils.checkStr(timezone)) in.setTimeZone(TimeZone.getTimeZone(timezone));
        return in.parse(fecha);
    }

    private static String formatea(String fecha, Context context, String timezone, String patron) {
        try {
            SimpleDateFormat out = new SimpleDateFormat(patron, new Locale(Utils.getLanguagePhone(context)));
            if (Utils.checkStr(timezone)) out.setTimeZone(TimeZone.getTimeZone(timezone));
            return out.format(fecha(fecha, timezone));
        } catch (Exception e) {
            return fecha;
        }
    }

    /** Upper line of a date option ("yyyy-MM-dd"): the day of the month, "12". */
    public static String GetFechaFormatUp(String fecha, Context context, String timezone) {
        return formatea(fecha, context, timezone, "d");
    }

    /** Lower line of a date option: the short month, "May". */
    public static String GetFechaFormatDown(String fecha, Context context, String timezone) {
        return Utils.capitalize(formatea(fecha, context, timezone, "MMM"));
    }

    private static final Pattern HORA = Pattern.compile("\\d{1,2}:\\d{2}");
    private static final Pattern PRECIO = Pattern.compile("\\d+(?:[.,]\\d+)?");

    /** The hour ("HH:mm") in a turn's text, or the text itself when it has none. */
    public static String GetHourFromTurn(String turno) {
        if (turno == null) return "";
        Matcher m = HORA.matcher(turno);
        return m.find() ? m.group() : turno;
    }

    /** The price in a turn's text (the number after its hour), "" when it has none. */
    public static String GetPriceFromTurn(String turno) {
        if (turno == null) return "";
        String resto = turno;
        Matcher h = HORA.matcher(turno);
        if (h.find()) resto = turno.substring(0, h.start()) + turno.substring(h.end());
        Matcher m = PRECIO.matcher(resto);
        return m.find() ? m.group() : "";
    }

    public static boolean checkPriceMayorZero(String precio) {
        try {
            return Double.parseDouble(precio.replace(',', '.')) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** A price with two decimals, or none when it is whole: "12.5" gives "12.50", "12.0" "12". */
    public static String parsePriceNew(String precio) {
        try {
            double d = Double.parseDouble(precio.replace(',', '.'));
            return d == Math.floor(d) ? String.valueOf((long) d) : String.format("%.2f", d);
        } catch (Exception e) {
            return precio;
        }
    }

    /** The error of a server reply ("errors"). */
    public static String getError(String content) {
        return UtilsLoginAndUpdate.getError(content);
    }

    private static JsonNode infoItem(String id_modulo, String id_item) {
        JsonNode node = Funciones_Utilidades.node;
        if (node == null) return MissingNode.getInstance();
        JsonNode data = node.has("data") ? node.path("data") : node;
        return data.path("modulesData").path(id_modulo).path("items").path(id_item).path("info");
    }

    private static String nombre(JsonNode n, Context context) {
        if (n.has("translatableName")) return FuncionesLanguages.getFiltroLanguage(n, "translatableName", context);
        return n.path("name").asText("");
    }

    /** Name shown on the form: the booked combo's or product's name, else name. */
    public static String ObtenerNameBookingFormNew(Context context, String name, String id_modulo, String id_item,
                                                   String id_product, String id_product_type, String id_combo) {
        JsonNode info = infoItem(id_modulo, id_item);
        JsonNode elegido = null;
        if (Utils.checkStr(id_combo) && !id_combo.equals("-1")) elegido = info.path("combos").path(id_combo);
        else if (Utils.checkStr(id_product) && !id_product.equals("-1")) elegido = info.path("products").path(id_product);
        if (elegido != null && !elegido.isMissingNode()) {
            String n = nombre(elegido, context);
            if (Utils.checkStr(n)) return n;
        }
        return name;
    }

    /** Unit price of the item's combo, 0 when unknown. */
    public static double ObtenerPrecioCombo(Context context, String id_modulo, String id_item, String id_combo) {
        return infoItem(id_modulo, id_item).path("combos").path(id_combo).path("price").asDouble(0);
    }

    /** Unit price of the item's product type (or of the product), 0 when unknown. */
    public static double ObtenerPrecioProducto(Context context, String id_modulo, String id_item, String id_product, String id_product_type) {
        JsonNode producto = infoItem(id_modulo, id_item).path("products").path(id_product);
        JsonNode tipo = producto.path("productTypes").path(id_product_type);
        return tipo.has("price") ? tipo.path("price").asDouble(0) : producto.path("price").asDouble(0);
    }

    /**
     * The values a linked field takes from the turn chosen (id) in an availability reply: the
     * turn's property, an object {id: label} or an array [{"id","label"}]. Keys are Integer when
     * numeric, else String.
     */
    public static TreeMap<Object, String> getValueLink(Context context, String json_turnos, String id, String property) {
        TreeMap<String, String> texto = new TreeMap<String, String>();
        try {
            JSONObject root = new JSONObject(json_turnos);
            JSONArray turnos = root.optJSONArray("data");
            if (turnos == null && root.optJSONObject("data") != null) turnos = root.optJSONObject("data").optJSONArray("turns");
            for (int i = 0; turnos != null && i < turnos.length(); i++) {
                JSONObject turno = turnos.optJSONObject(i);
                if (turno == null || !String.valueOf(turno.opt("id")).equals(id)) continue;
                Object valor = turno.opt(property);
                if (valor instanceof JSONObject) {
                    Iterator<String> keys = ((JSONObject) valor).keys();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        texto.put(k, ((JSONObject) valor).optString(k));
                    }
                } else if (valor instanceof JSONArray) {
                    JSONArray arr = (JSONArray) valor;
                    for (int j = 0; j < arr.length(); j++) {
                        JSONObject e = arr.optJSONObject(j);
                        if (e != null) texto.put(String.valueOf(e.opt("id")), e.optString("label"));
                        else texto.put(String.valueOf(arr.opt(j)), String.valueOf(arr.opt(j)));
                    }
                } else if (valor != null) {
                    texto.put(String.valueOf(valor), String.valueOf(valor));
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean numericos = !texto.isEmpty();
        for (String k : texto.keySet()) {
            try {
                Integer.parseInt(k);
            } catch (NumberFormatException ex) {
                numericos = false;
            }
        }
        TreeMap<Object, String> valores = new TreeMap<Object, String>();
        for (Map.Entry<String, String> e : texto.entrySet()) {
            valores.put(numericos ? (Object) Integer.valueOf(e.getKey()) : e.getKey(), e.getValue());
        }
        return valores;
    }
}
