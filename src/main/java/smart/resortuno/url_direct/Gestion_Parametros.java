package smart.resortuno.url_direct;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Parameters that arrive with a deep link (Branch link data or the link's own query).
 */
public class Gestion_Parametros {

    /** Store (and key) of the ticket parameters of the last link: {"locator","email","establishment"}. */
    public static final String PARAMS_TICKETS_SHARED = "PARAMS_TICKETS_SHARED";

    /**
     * Keeps the ticket parameters of the link, if it has them, and returns the establishment the
     * link points at ("" when none).
     */
    public static String SaveInfoParam(JSONObject params, Context context, Uri uri) {
        String establishment = param(params, uri, "establishment");
        String locator = param(params, uri, "locator");
        String email = param(params, uri, "email");
        if (Utils.checkStr(locator) && Utils.checkStr(email)) {
            try {
                JSONObject tickets = new JSONObject();
                tickets.put("locator", locator);
                tickets.put("email", email);
                tickets.put("establishment", establishment);
                FuncionesNodes.saveSharedUnique(context, PARAMS_TICKETS_SHARED, tickets.toString());
            } catch (Exception e) {
                Logger.debugSR1_Full("BRANCH", "SaveInfoParam: " + e.toString());
            }
        }
        return establishment;
    }

    private static String param(JSONObject params, Uri uri, String key) {
        String value = params != null ? params.optString(key, "") : "";
        if (!Utils.checkStr(value) && uri != null) {
            try {
                value = uri.getQueryParameter(key);
            } catch (Exception e) {
                value = null;
            }
        }
        return value != null ? value : "";
    }
}
