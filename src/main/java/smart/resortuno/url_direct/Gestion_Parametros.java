package smart.resortuno.url_direct;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Parameters that arrive with a deep link (Branch link data or the link's own query).
 */
public class Gestion_Parametros {

    /** Store (and key) of the ticket parameters of the last link: {"locator","email","establishment"}; the upgrade wipe keeps it. */
    public static final String PARAMS_TICKETS_SHARED = "PARAMS_TICKETS_BRANCH";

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

    /**
     * The ticket parameters of the last link, taken once: the store is emptied, so that the tickets screen
     * syncs a link's booking when it first opens after the link, not each time. Null when there are none.
     */
    public static JSONObject GetInfoParamTickets(Context context) {
        String saved = FuncionesNodes.loadSharedUnique(context, PARAMS_TICKETS_SHARED);
        if (!Utils.checkStr(saved)) return null;
        FuncionesNodes.saveSharedUnique(context, PARAMS_TICKETS_SHARED, "");
        try {
            return new JSONObject(saved);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the link's tickets belong to the establishment shown: the link names it, or names none. */
    public static boolean checkEstablishmentTicket(String establishment, Context context) {
        return !Utils.checkStr(establishment) || establishment.equals(String.valueOf(Funciones.getEstablecimientoActual(context)));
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
