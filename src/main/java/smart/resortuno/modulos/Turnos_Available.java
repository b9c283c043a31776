package smart.resortuno.modulos;

import android.content.Context;

import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;

/**
 * A turn (slot) offered by a booking availability request ("api" field of the booking form):
 * {"id", "starts", "turn", "totalPrice", "adultsPrice", "kidsPrice", "babiesPrice",
 * "voucher":{"id"}, <textField>: label}. Prices are -1 when the turn has none.
 */
public class Turnos_Available {

    private final JSONObject json;
    private final String id;
    private final String field_dynamic;
    private final String starts;
    private final String turn;
    private final double totalPrice;
    private final float adultsPrice;
    private final float kidsPrice;
    private final float babiesPrice;
    private final JSONObject json_voucher;

    /** textField names the property shown as the turn's label. */
    public Turnos_Available(JSONObject json, String textField) {
        this.json = json;
        this.id = json.has("id") ? json.opt("id").toString() : null;
        this.field_dynamic = textField != null && json.has(textField) && !json.isNull(textField) ? json.opt(textField).toString() : null;
        this.starts = json.optString("starts", "");
        this.turn = json.optString("turn", "");
        this.totalPrice = json.optDouble("totalPrice", -1);
        this.adultsPrice = (float) json.optDouble("adultsPrice", -1);
        this.kidsPrice = (float) json.optDouble("kidsPrice", -1);
        this.babiesPrice = (float) json.optDouble("babiesPrice", -1);
        this.json_voucher = json.optJSONObject("voucher");
    }

    /** The whole turn as sent by the server. */
    public JSONObject getJson() {
        return json;
    }

    public String getid() {
        return id;
    }

    public String getField_dynamic() {
        return field_dynamic;
    }

    public String getstarts() {
        return starts;
    }

    public String getTurn() {
        return turn;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public float getadultsPrice() {
        return adultsPrice;
    }

    public float getKidsPrice() {
        return kidsPrice;
    }

    public float getBabiesPrice() {
        return babiesPrice;
    }

    /** The voucher applied to the turn, null when none. */
    public JSONObject getJson_voucher() {
        return json_voucher;
    }

    /** Id of the turn's voucher in the user's vouchers (user sync data). */
    public String getId_Voucher_Id_Voucher(Context context) {
        return json_voucher == null ? null : json_voucher.opt("id").toString();
    }

    /** The user's voucher applied to the turn, null when none. */
    public Voucher getVoucher(Context context) {
        if (json_voucher == null) return null;
        return FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, getId_Voucher_Id_Voucher(context));
    }

    /** Code of the turn's voucher, sent with the booking. */
    public String getId_Voucher(Context context) {
        Voucher voucher = getVoucher(context);
        return voucher == null ? "" : voucher.getVoucherCode();
    }

    public Campaign getCampaign(Context context) {
        Voucher voucher = getVoucher(context);
        if (voucher == null) return null;
        return FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
    }

    /** Currency of the turn's voucher discount. */
    public int getCurrencyFromCampaign(Context context) {
        return (int) getVoucher(context).getcurrency();
    }

    public int getVoucherValueCampaign(Context context) {
        return (int) getCampaign(context).getvoucherValue();
    }

    public int getValueTypeCampaign(Context context) {
        return (int) getCampaign(context).getvalueType();
    }
}
