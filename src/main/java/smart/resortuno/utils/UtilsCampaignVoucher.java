/*
 * Picks the campaign discount that applies to a list of Class_ItemType_Id pairs, turns it into
 * display text and a discounted price, and builds the Android views that show them. Campaigns and
 * vouchers are read from the static JSON tree FuncionesUserSync.node_user_sync. Campaigns live
 * under data.campaigns, keyed by campaign id as setInfoCampaign stores them through saveCampaign,
 * and vouchers under data.vouchers. getTextDiscount and getIdCampaign run the same selection: a
 * voucher's own campaign first, otherwise a scan of dated campaigns filtered by
 * GetVoucherNoRedeemed. The view builders call getTextDiscount, whose values DiscountCampaign
 * formats and getPriceWidthDescuent prices.
 */
package smart.resortuno.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class UtilsCampaignVoucher {

    /**
     * Returns the formatted discount for the voucher's campaign or the best active campaign
     * matching any pair in ArrayItemtype, or "" when none applies or formatting fails. When
     * textView_price is non-null and priced passes Utils.checkPriceIsNotZero, it also writes the
     * discounted price into that view. For example, a voucher whose campaign has itemType 3 and
     * itemId 12 applies only if ArrayItemtype contains the pair (3, 12).
     */
    public static String getTextDiscount(Context context, ArrayList<Class_ItemType_Id> ArrayItemtype, int id_modulo, boolean abreviado, int id_voucher,TextView textView_price,double priced) {
        String text_internal_discount = "";
        String type_discount = "";
        // -1 means no currency was found; if the later symbol lookup throws or yields a null
        // symbol, the amount is shown without a symbol.
        int currency = -1;
        // Kept as a string; "0" lets any positive price clear the minimum-purchase check in
        // getPriceWidthDescuent.
        String minimunPurcharse = "0";
        String text_discount = "";

        JsonNode json_info = null;

        // Both -1 and 0 mean no voucher was given, so only the campaign scan below can supply a
        // discount.
        if (id_voucher != -1 && id_voucher != 0) {

            Voucher objeto_voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));
            Campaign objeto_campaign_def = null;

            if (objeto_voucher != null) {
                objeto_campaign_def = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(objeto_voucher.getcampaign()));
            }

            // The voucher's campaign is used without checking redeem dates or voucher status; it
            // only has to target one of the given pairs.
            if (objeto_campaign_def != null) {
                for (int i = 0; i < ArrayItemtype.size(); i++) {
                    if (ArrayItemtype.get(i).getItemType() == objeto_campaign_def.getitemType() && ArrayItemtype.get(i).getItemId() == objeto_campaign_def.getitemId()) {
                        // Values are kept as strings so both the voucher path and the scan feed
                        // the same parsing in DiscountCampaign and getPriceWidthDescuent.
                        text_internal_discount = String.valueOf(objeto_campaign_def.getvoucherValue());
                        type_discount = String.valueOf(objeto_campaign_def.getvalueType());
                        currency = objeto_campaign_def.getCurrency();
                        minimunPurcharse = String.valueOf(objeto_campaign_def.getminimumPurchase());
                        // The first matching pair decides; the remaining pairs are not compared.
                        break;
                    }
                }
            }
        }

        // No voucher campaign applies: look for an active campaign matching any of the item types
        if (!Utils.checkStr(text_internal_discount) && !Utils.checkStr(type_discount)) {

            Logger.debugSR1_Full("MOD-259", "2 ifff: " , "");

            try {

                // If data.campaigns is absent, get returns null and fields() throws; the outer
                // catch logs it and the discount stays empty.
                JsonNode arrNode = FuncionesUserSync.node_user_sync.path("data").get("campaigns");

                Iterator<Map.Entry<String, JsonNode>> iter = arrNode.fields();
                while (iter.hasNext()) {
                    try {
                        Map.Entry<String, JsonNode> entry = iter.next();

                        // Each campaign is reduced to its (itemType, itemId) target; a campaign
                        // lacking either field throws here and the inner catch skips only that
                        // entry.
                        Class_ItemType_Id campaign_def = new Class_ItemType_Id(entry.getValue().get("itemType").intValue(), entry.getValue().get("itemId").intValue());
                        for (int i = 0; i < ArrayItemtype.size(); i++) {
                            if (ArrayItemtype.get(i).getItemType() == campaign_def.getItemType() && ArrayItemtype.get(i).getItemId() == campaign_def.getItemId()) {

                                // A campaign counts only when its redeemFrom passes
                                // check_date_inferior_o_igual_actual, its redeemTo passes
                                // check_date_day_superior, and GetVoucherNoRedeemed accepts its
                                // key parsed as the campaign id.
                                if (UtilsDates.check_date_inferior_o_igual_actual(entry.getValue().get("redeemFrom").textValue()) && UtilsDates.check_date_day_superior(entry.getValue().get("redeemTo").textValue()) && GetVoucherNoRedeemed(Integer.valueOf(entry.getKey()))) {
                                    // text_internal_discount can only have been set by an earlier
                                    // campaign in this scan, because the first active match always
                                    // takes the else branch and sets json_info, so json_info is
                                    // non-null here.
                                    if (Utils.checkStr(text_internal_discount)) {
                                        if (type_discount.equals(String.valueOf(json_info.get("valueType").intValue()))) {


                                            Logger.debugSR1_Full("MOD-259", "json_info json_info: " + json_info, "");

                                            // With the same value type, the larger voucherValue
                                            // wins: campaigns of 10 then 15 leave 15, and 15 then
                                            // 10 also keep 15.
                                            if (entry.getValue().get("voucherValue").intValue() > Integer.valueOf(text_internal_discount)) {
                                                text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                json_info = entry.getValue();
                                                type_discount = String.valueOf(json_info.get("valueType").intValue());
                                                currency = json_info.get("currency").intValue();
                                                minimunPurcharse = String.valueOf(json_info.get("minimumPurchase").intValue());
                                            }
                                            // This break and the ones below leave only the pair
                                            // loop; the while keeps reading the remaining
                                            // campaigns, so the final choice depends on all of
                                            // them.
                                            break;
                                        } else {
                                            if (entry.getValue().get("voucherValue").intValue() == 1) {
                                                text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                json_info = entry.getValue();
                                                type_discount = String.valueOf(json_info.get("valueType").intValue());
                                                currency = json_info.get("currency").intValue();
                                                minimunPurcharse = String.valueOf(json_info.get("minimumPurchase").intValue());
                                            }
                                            break;
                                        }
                                    } else {
                                        // The first active campaign found becomes the baseline
                                        // that later campaigns are compared with.
                                        text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                        json_info = entry.getValue();
                                        Logger.debugSR1_Full("MOD-259", "json_info json_info 2 2: " + json_info, "");
                                        type_discount = String.valueOf(json_info.get("valueType").intValue());
                                        currency = json_info.get("currency").intValue();
                                        minimunPurcharse = String.valueOf(json_info.get("minimumPurchase").intValue());
                                    }
                                    break;
                                }
                                // A campaign whose pair matched but failed the date or redemption
                                // check is dropped without testing the other pairs.
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Logger.debugSR1_Full("MOD-259", "error interno: " + e.toString(), "");
                    }
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("MOD-259", "error general: " + e.toString(), "");
            }
        }

        // Skipped when no campaign was found; a non-numeric value ends in the empty catch and
        // leaves text_discount as "".
        try {
            if (Utils.checkStr(text_internal_discount)) {
                text_discount = DiscountCampaign(context, Integer.valueOf(type_discount), Integer.valueOf(text_internal_discount), currency, abreviado);
            }
        } catch (Exception e) {
        }

        // Both a view and a price are needed; getCardDiscount passes null and -1, so it only
        // receives the text.
        if(textView_price != null) {

            try {

                if (Utils.checkPriceIsNotZero(String.valueOf(priced))) {
                    textView_price.setText(getPriceWidthDescuent(context, priced, minimunPurcharse, currency, type_discount, text_internal_discount));
                }

            } catch (Exception e) {
            }
        }

        return text_discount;
    }



    /**
     * Runs the same selection as getTextDiscount but returns the chosen campaign's id, or -1 when
     * none applies. On the voucher path the id comes from the Campaign object, and on the scan
     * path from the campaign JSON's id field.
     */
    public static int getIdCampaign(Context context, ArrayList<Class_ItemType_Id> ArrayItemtype, int id_modulo, boolean abreviado, int id_voucher,TextView textView_price,double priced) {
        String text_internal_discount = "";
        String type_discount = "";

        int currency = -1;

        int minimunPurcharse = 0;

        int id_campaing = -1;

        JsonNode json_info = null;

        if (id_voucher != -1 && id_voucher != 0) {

            Voucher objeto_voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));
            Campaign objeto_campaign_def = null;

            if (objeto_voucher != null) {
                objeto_campaign_def = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(objeto_voucher.getcampaign()));
            }

            if (objeto_campaign_def != null) {
                for (int i = 0; i < ArrayItemtype.size(); i++) {
                    if (ArrayItemtype.get(i).getItemType() == objeto_campaign_def.getitemType() && ArrayItemtype.get(i).getItemId() == objeto_campaign_def.getitemId()) {

                        // As in getTextDiscount, a matching voucher campaign skips the campaign
                        // scan below.
                        id_campaing = objeto_campaign_def.getid();
                        text_internal_discount = String.valueOf(objeto_campaign_def.getvoucherValue());
                        type_discount = String.valueOf(objeto_campaign_def.getvalueType());

                        break;
                    }
                }
            }
        }

        // No voucher campaign applies: search the active campaigns matching any of the item types
        if (!Utils.checkStr(text_internal_discount) && !Utils.checkStr(type_discount)) {

            try {

                JsonNode arrNode = FuncionesUserSync.node_user_sync.path("data").get("campaigns");

                Iterator<Map.Entry<String, JsonNode>> iter = arrNode.fields();
                while (iter.hasNext()) {
                    try {
                        Map.Entry<String, JsonNode> entry = iter.next();

                        Class_ItemType_Id campaign_def = new Class_ItemType_Id(entry.getValue().get("itemType").intValue(), entry.getValue().get("itemId").intValue());
                        for (int i = 0; i < ArrayItemtype.size(); i++) {
                            if (ArrayItemtype.get(i).getItemType() == campaign_def.getItemType() && ArrayItemtype.get(i).getItemId() == campaign_def.getItemId()) {

                                if (UtilsDates.check_date_inferior_o_igual_actual(entry.getValue().get("redeemFrom").textValue()) && UtilsDates.check_date_day_superior(entry.getValue().get("redeemTo").textValue()) && GetVoucherNoRedeemed(Integer.valueOf(entry.getKey()))) {
                                    if (Utils.checkStr(text_internal_discount)) {
                                        if (type_discount.equals(String.valueOf(json_info.get("valueType").intValue()))) {


                                            Logger.debugSR1_Full("MOD-259", "json_info json_info: " + json_info, "");

                                            // The strict greater-than settles ties: with equal
                                            // voucherValue and value type, the campaign read
                                            // earlier in the JSON field order keeps its id.
                                            if (entry.getValue().get("voucherValue").intValue() > Integer.valueOf(text_internal_discount)) {
                                                text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                json_info = entry.getValue();
                                                type_discount = String.valueOf(json_info.get("valueType").intValue());
                                                currency = json_info.get("currency").intValue();
                                                minimunPurcharse = json_info.get("minimumPurchase").intValue();
                                                id_campaing = json_info.get("id").intValue();
                                            }
                                            break;
                                        } else {
                                            if (entry.getValue().get("voucherValue").intValue() == 1) {
                                                text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                json_info = entry.getValue();
                                                type_discount = String.valueOf(json_info.get("valueType").intValue());
                                                currency = json_info.get("currency").intValue();
                                                minimunPurcharse = json_info.get("minimumPurchase").intValue();
                                                id_campaing = json_info.get("id").intValue();
                                            }
                                            break;
                                        }
                                    } else {
                                        text_internal_discount = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                        json_info = entry.getValue();
                                        Logger.debugSR1_Full("MOD-259", "json_info json_info 2 2: " + json_info, "");
                                        type_discount = String.valueOf(json_info.get("valueType").intValue());
                                        currency = json_info.get("currency").intValue();
                                        minimunPurcharse = json_info.get("minimumPurchase").intValue();
                                        // If the id field is missing, this throws after the other
                                        // values were taken, so the campaign still becomes the
                                        // baseline while id_campaing keeps its previous value.
                                        id_campaing = json_info.get("id").intValue();
                                    }
                                    break;
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Logger.debugSR1_Full("MOD-259", "error interno: " + e.toString(), "");
                    }
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("MOD-259", "error general: " + e.toString(), "");
            }
        }


        return id_campaing;
    }


    /**
     * Returns true when data.vouchers holds a voucher for the campaign with status 0, or when no
     * voucher for that campaign exists, including when data.vouchers is absent. Example: vouchers
     * for campaign 7 with statuses 1 and 0 give true, while a single voucher with status 1 gives
     * false.
     */
    public static boolean GetVoucherNoRedeemed(int campaign) {
        boolean process = false;
        boolean exist = true;

        if ( FuncionesUserSync.node_user_sync.path("data").has("vouchers")) {

            try {

                JsonNode arrNode = FuncionesUserSync.node_user_sync.path("data").get("vouchers");
                Iterator<Map.Entry<String, JsonNode>> iter = arrNode.fields();
                while (iter.hasNext()) {
                    Map.Entry<String, JsonNode> entry = iter.next();

                    // A voucher without a campaign field throws here, and the catch ends the whole
                    // scan, so the result depends only on the vouchers read before it.
                    if (entry.getValue().get("campaign").intValue() ==  campaign) {

                        exist = false;

                        if (entry.getValue().get("status").intValue() == 0) {
                            process = true;
                            break;
                        }

                    }


                }
            } catch (Exception e) {
                Logger.debugSR1_Full("VOUCHER", "error dentro del while: " + e.toString(), "");
            }
        }

        // A campaign without any voucher counts as not redeemed
        if (exist) {
            process = true;
        }

        return process;
    }

    /**
     * Returns the id of the first voucher in data.vouchers that belongs to the campaign and
     * carries an id field, or -1 when there is none or data.vouchers is absent.
     */
    public static int GetVoucherID(int campaign) {
        int id_voucher = -1;

        if ( FuncionesUserSync.node_user_sync.path("data").has("vouchers")) {

            try {

                JsonNode arrNode = FuncionesUserSync.node_user_sync.path("data").get("vouchers");
                Iterator<Map.Entry<String, JsonNode>> iter = arrNode.fields();
                while (iter.hasNext()) {
                    Map.Entry<String, JsonNode> entry = iter.next();

                    if (entry.getValue().get("campaign").intValue() ==  campaign) {

                        // A matching voucher without an id is passed over and the search
                        // continues.
                        if (entry.getValue().has("id")) {
                            id_voucher = entry.getValue().get("id").intValue();
                            break;
                        }

                    }


                }
            } catch (Exception e) {
                Logger.debugSR1_Full("VOUCHER", "error dentro del while: " + e.toString(), "");
            }
        }

        return id_voucher;
    }



    /**
     * Falls back to the voucher id as text. The result is non-null unless a matching voucher's
     * voucherCode is not a text node, in which case textValue gives null.
     */
    public static String GetVoucherCodeByID(int id_voucher) {
        String voucherCode = String.valueOf(id_voucher);

        if ( FuncionesUserSync.node_user_sync.path("data").has("vouchers")) {

            try {

                JsonNode arrNode = FuncionesUserSync.node_user_sync.path("data").get("vouchers");
                Iterator<Map.Entry<String, JsonNode>> iter = arrNode.fields();
                while (iter.hasNext()) {
                    Map.Entry<String, JsonNode> entry = iter.next();

                    // A voucher lacking an id field throws here, and the catch stops the scan
                    // while keeping the fallback.
                    if (entry.getValue().get("id").intValue() ==  id_voucher) {

                        Logger.debugSR1_Full("MOD-259", "entry.getValue().textValue(): " + entry.getValue().toString(), "");

                        if (entry.getValue().has("voucherCode")) {
                            voucherCode = entry.getValue().get("voucherCode").textValue();
                            break;
                        }
                    }


                }
            } catch (Exception e) {
                Logger.debugSR1_Full("VOUCHER", "error dentro del while: " + e.toString(), "");
            }
        }

        return voucherCode;

    }

    /**
     * Starts the active-campaign request only when MenuManager has both an instance and a net
     * value; otherwise nothing happens, and any exception is dropped.
     */
    public static void GetInfoCampaign(Context context) {

        try {

            if (MenuManager.getMe() != null && MenuManager.net != null) {

                WebServices webservice = new WebServices(MenuManager.getMe(), MenuManager.net, 1);
                webservice.getOpCampaignsActive();

            }

        } catch (Exception e) {
        }
    }

    /**
     * Stores each campaign of a successful response, meaning event 0 and
     * UtilsLoginAndUpdate.getSuccess returning true, under data.campaigns.<id> in the shared tree.
     */
    public static void setInfoCampaign(Context context, String result, int call_service, int event) {
        // Strip a trailing "null" appended to the response
        if (result.length() > 4) {
            if (result.substring(result.length() - 4, result.length()).equals("null")) {
                result = result.substring(0, result.length() - 4);
            }
        }

        if (event == 0 && UtilsLoginAndUpdate.getSuccess(result)) {
            try {

                ObjectMapper mapper = new ObjectMapper();

                JsonNode arrnode = mapper.readTree(result).get("data");

                // A data field that is not an array stores nothing; a missing one makes arrnode
                // null, and the outer catch drops the whole response.
                if (arrnode.isArray()) {

                    for (Iterator<JsonNode> iter = arrnode.iterator(); iter.hasNext(); ) {
                        JsonNode json_value = iter.next();
                        try {

                            // Each campaign is wrapped as {data:{campaigns:{id: campaign}}} and
                            // saved on its own, so one malformed entry, such as one without an id,
                            // is skipped without losing the others.
                            ObjectNode jNode = mapper.createObjectNode();
                            String id = String.valueOf(json_value.get("id").intValue());
                            jNode.with("data").with("campaigns").put(id, json_value);
                            saveCampaign(context, jNode);

                        } catch (Exception e){

                        }
                    }
                }

            } catch (Exception e) {
            }
        }
    }


    /**
     * Formats a discount: valuetype 0 appends the currency symbol to the amount, 1 appends "%",
     * and any other type gives an empty amount. When abreviado is false, the localized
     * DISCOUNT_ABBREVIATED string follows after a space, so 15 with type 1 gives "15%" plus that
     * word. A failure returns whatever was built so far.
     */
    public static  String DiscountCampaign(Context context, int valuetype,int voucherValue, int currency, boolean abreviado) {
        String Discount = "";

        try {

            if (valuetype == 0) {
                String Simbolo_Moneda = "";

                try{
                // A lookup that throws or returns a null symbol leaves the amount bare, so 5
                // becomes "5".
                Simbolo_Moneda = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(currency)).getsymbol();
                if (Simbolo_Moneda == null) {
                    Simbolo_Moneda = "";
                }
            }

            catch (Exception e){Simbolo_Moneda = "";}

                Discount = voucherValue + Simbolo_Moneda;

            } else if (valuetype == 1) {
                Discount = voucherValue + "%";
            }

            if (!abreviado) {
                Discount += " " + Funciones_Utilidades.Obtener_String_Key(context, "DISCOUNT_ABBREVIATED");
            }

        } catch (Exception e) {}

        return Discount;
    }

    public static void deleteCampaign(Context context) {



    }

    /**
     * Replaces the shared tree with what FuncionesUserSync.updateElement returns for nodo and the
     * "campaigns" key; the lookups in this class read FuncionesUserSync.node_user_sync, so they
     * see the result at once.
     */
    public static void saveCampaign(Context context, JsonNode nodo) {
        FuncionesUserSync.node_user_sync = FuncionesUserSync.updateElement(FuncionesUserSync.node_user_sync, nodo, context, "campaigns", false);
    }

    /**
     * Builds a discount badge sized from the screen, or returns null when getTextDiscount finds no
     * discount, so callers must check for null before adding it. abreviado false makes the text
     * include the discount word.
     */
    public static View getCardDiscount(Context context, ArrayList<Class_ItemType_Id> ArrayItemtype, int id_modulo,int id_voucher) {

        // Sizes come from the device: on a 1080x1920 screen the image height is 460, the top
        // margin 138, the minimum width 194, the badge height 75 and the margin 21, each truncated
        // by the int cast.
        int height_item_image = (int) (Utils.getHeightDevice(context) * 0.24);
        int margin_top_discount = (int) (height_item_image * 0.30);
        int min_width_discount = (int) (Utils.getWidthDevice(context) * 0.18);
        int min_height_discount = (int) (Utils.getWidthDevice(context) * 0.07);
        int margin = (int) (Utils.getWidthDevice(context) * 0.02);

        LinearLayout layout_content_discount = new LinearLayout(context);
        // RelativeLayout params aligned top and right place the badge in a RelativeLayout parent,
        // pushed down by 30% of the image height.
        RelativeLayout.LayoutParams params_layout_content_discount = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, min_height_discount);
        params_layout_content_discount.setMargins(0, margin_top_discount, 0, 0);
        layout_content_discount.setOrientation(LinearLayout.HORIZONTAL);
        params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout_content_discount.setLayoutParams(params_layout_content_discount);
        layout_content_discount.setMinimumWidth(min_width_discount);

        TextView textview_discount = new TextView(context);
        LinearLayout.LayoutParams params_textview_discount = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, min_height_discount);
        textview_discount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textview_discount.setLayoutParams(params_textview_discount);
        textview_discount.setSingleLine();
        textview_discount.setMinimumWidth(min_width_discount);
        textview_discount.setEllipsize(TextUtils.TruncateAt.END);
        layout_content_discount.addView(textview_discount);

        String text_discount = UtilsCampaignVoucher.getTextDiscount(context, ArrayItemtype, id_modulo, false,id_voucher,null,-1);

        if (Utils.checkStr(text_discount)) {

            textview_discount.setText(text_discount);
            try {
                Funciones_Utilidades.Pon_Atributos_texto(context, "CELL_DISCOUNT_STD_SECTIONV2_FONT", textview_discount, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, margin / 10, 0, margin / 10, 0);
            } catch (Exception e) {}
            // The template image is applied to the container layout rather than to the text view
            // added earlier.
            Funciones_Utilidades.Obtener_Image_Template(context, layout_content_discount, 2, "ITEM_CELL_DISCOUNT_IMAGE", Utils.getTamanioImageDownload(1, context), min_width_discount, min_height_discount, 0, 0);

        } else {
            layout_content_discount = null;
        }

       return layout_content_discount;
    }

    /**
     * Adds the view from getViewPriceStrike and a discount badge to Layout_fila_Textos_D, and may
     * rewrite textView_price with the discounted price through getTextDiscount.
     */
    public static void getViewDescuent(Context context,Modulo_Generico modulo_Generico , int id_objeto, String key_image, String key_font, String price, LinearLayout Layout_fila_Textos_D, int margin_left, Products_Item producto,String key_font_strike,int id_voucher,TextView textView_price,double priced) {

        ArrayList<Class_ItemType_Id> ArrayItemtype = new ArrayList<>();

        // Pairs are built only for a product whose module has getBookingEnable() equal to 2.
        // Otherwise the list stays empty, no voucher or campaign can match, and texto is "". The
        // types are 1 module, 2 category, 3 item, 6 product category and 5 product.
        if (producto != null) {
            if (modulo_Generico.getBookingEnable() == 2) {
                ArrayItemtype.add(new Class_ItemType_Id(1, modulo_Generico.getid_modulo()));
                ArrayItemtype.add(new Class_ItemType_Id(2, modulo_Generico.getid_Categoria()));
                ArrayItemtype.add(new Class_ItemType_Id(3, modulo_Generico.getid_Item()));
                ArrayItemtype.add(new Class_ItemType_Id(6, producto.getid_category()));
                ArrayItemtype.add(new Class_ItemType_Id(5, producto.getid()));
            }
        }

        String texto = UtilsCampaignVoucher.getTextDiscount(context, ArrayItemtype, modulo_Generico.getid_modulo(), true,id_voucher,textView_price,priced);

        // The original-price view is added only when a discount exists, and before the badge, so
        // it comes first in the layout.
        if (Utils.checkStr(texto)) {
            try {
                Layout_fila_Textos_D.addView(UtilsCampaignVoucher.getViewPriceStrike(context, price, margin_left, key_font_strike));
            }catch (Exception e){}
        }

        // The badge is added whenever a price is given, even with an empty texto; the builder then
        // collapses it to zero height.
        if (Utils.checkStr(price)) {
            try {
                Layout_fila_Textos_D.addView(UtilsCampaignVoucher.getViewDescuent(context, texto, key_image, key_font, margin_left / 2));
            }catch (Exception e){}
        }
    }

    public static  View getViewDescuent(Context context,String text, String key_image, String key_font, int margin_left) {
        // Padding is a small fraction of the screen. On 1080x1920, 1080*0.024 truncates to 25 and
        // then /10 gives 2. 1080*0.017 truncates to 18, and 18*100/1920 gives 0 by integer
        // division.
        int pading_left_right = (int) (Utils.getWidthDevice(context) * 0.024) / 10;
        int padding_top_bottom = ((int) (Utils.getWidthDevice(context) * 0.017)) * 100 / Utils.getHeightDevice(context);


        final TextView textviewDescuent;

        // The casts require the helper to return a TextView whose layout params are
        // LinearLayout.LayoutParams; anything else throws ClassCastException here or below.
        textviewDescuent = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, "CATALOG_PRODUCT_DISCOUNT_BACKGROUND_IMAGE", 5, pading_left_right, padding_top_bottom, pading_left_right, padding_top_bottom, Gravity.CENTER | Gravity.CENTER_VERTICAL, "CATALOG_PRODUCT_DISCOUNT_FONT", Gravity.CENTER | Gravity.CENTER_VERTICAL, 1, true);


        if (margin_left != -1 || margin_left != 0) {
            LinearLayout.LayoutParams layoutParams;
            layoutParams = (LinearLayout.LayoutParams) textviewDescuent.getLayoutParams();
            // The margin applied is ten times margin_left, and the overload above passes half of
            // its own margin_left.
            layoutParams.setMargins(margin_left * 10, 0, 0, 0);
            textviewDescuent.setLayoutParams(layoutParams);
        }

        // Collapse the view when there is no discount text
        if (!Utils.checkStr(text)) {
            LinearLayout.LayoutParams layoutParams;
            layoutParams = (LinearLayout.LayoutParams) textviewDescuent.getLayoutParams();
            // Zero height and weight keep the empty badge in the row without it taking space.
            layoutParams.height = 0;
            layoutParams.weight = 0;
            textviewDescuent.setLayoutParams(layoutParams);
        }

        return textviewDescuent;
    }

    /**
     * Formats price with FuncionesRoomServices.DecimalDos when it parses as a double; otherwise
     * the text is shown unchanged. The view is passed to Utilidades.Texto_Tachado before it is
     * returned.
     */
    public static  View getViewPriceStrike(Context context, String price, int margin_left, String key_font) {
        try {
            double f_price = Double.parseDouble(price);
            price = String.valueOf(FuncionesRoomServices.DecimalDos(f_price));
        } catch (Exception e) {}

        final TextView text_price_strike;

        text_price_strike = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context, price, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,margin_left,0,0,0,Gravity.CENTER_VERTICAL,key_font,Gravity.CENTER_VERTICAL,1,true);

        Utilidades.Texto_Tachado(text_price_strike);

        return text_price_strike;
    }

    /**
     * Returns price formatted with DecimalDos plus the currency symbol, discounted only when price
     * exceeds minimunPurcharse. Type 0 subtracts the amount and type 1 removes that percentage.
     * Example: price 80, minimum "50", type "1" and discount "25" give 80 * 0.75 = 60. A price
     * equal to the minimum stays undiscounted.
     */
    public static String getPriceWidthDescuent(Context context, double price, String minimunPurcharse, int currency, String type_discount, String text_internal_discount) {
        String price_dis = "";

        String Simbolo_Moneda = "";

        try{
            Simbolo_Moneda = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(currency)).getsymbol();
            if (Simbolo_Moneda == null) {
                Simbolo_Moneda = "";
            }
        } catch (Exception e) {Simbolo_Moneda = "";}

        price_dis = FuncionesRoomServices.DecimalDos(price) + Simbolo_Moneda;

        // Parsed outside the try, so an empty or non-numeric type_discount throws to the caller;
        // getTextDiscount catches it and leaves its price view untouched.
        int valuetype = Integer.valueOf(type_discount);


        try {

            // The discount only applies above the campaign's minimum purchase
            if (price > Double.valueOf(minimunPurcharse)) {

                double price_temp = 0;

                if (valuetype == 0) {
                    price_temp = price - Double.valueOf(text_internal_discount);

                    // A fixed discount larger than the price, such as 30 off 20, gives 0 rather
                    // than a negative price.
                    if (price_temp < 0) {
                        price_temp = 0;
                    }

                } else if (valuetype == 1) {
                    // 25 percent off 80 is 80 * 75 / 100 = 60; a percentage above 100 would go
                    // negative and is clamped to 0 as in the fixed case.
                    price_temp = (price * ((100.0 - Double.valueOf(text_internal_discount)) / 100.0));
                    if (price_temp < 0) {
                        price_temp = 0;
                    }
                }
                price_dis = FuncionesRoomServices.DecimalDos(price_temp) + Simbolo_Moneda;
            }
        } catch (Exception e) {}


        return price_dis;
    }
}
