package smart.resortuno.lib;

import android.content.Context;

import org.json.JSONObject;

import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Where a push leads: to which establishment it belongs and what it opens once tapped.
 */
public class UtilsRedirecciones {

    /** Preferences (file = key) holding the target of the last push, as JSON. */
    private static final String REDIRECCION_PUSH = "REDIRECCION_PUSH";

    /**
     * The name of the establishment with that id when the push belongs to another establishment
     * than the current one; "" when it is the current one or not in the complex list. From an
     * external (host) app every establishment of the list counts as another one.
     */
    public static String checkEstablishmentById(Context context, String id_establishment, boolean is_external_app) {
        if (!Utils.checkStr(id_establishment)) return "";
        if (!is_external_app && id_establishment.equals(String.valueOf(Funciones.getEstablecimientoActual(context)))) return "";
        if (FuncionesNodes.node_complex_list == null) FuncionesNodes.getComplexListNode(context);
        for (Establishment establishment : Funciones_Utilidades.Obtener_Datos_Complex(context)) {
            if (id_establishment.equals(String.valueOf(establishment.getid_Establishment()))) {
                String name = establishment.getname();
                return name != null ? name : "";
            }
        }
        return "";
    }

    /**
     * Keeps what the push opens once tapped: {"tipo": ondemand | order | sport | request | chat |
     * alert, "id", "establishment"} (the first flag set wins; nothing is kept when none is).
     */
    public static void marcaRedireccion(boolean flag_reserva_ondemand, boolean flag_alerta_normal, boolean flag_chat_normal,
                                        String bookingIdOnDemand, String id_alerta, String id_chat, Context context,
                                        boolean flag_order_ondemand, String orderIdOnDemand, boolean flag_request_normal,
                                        String id_request, String establishmentId, boolean flag_sport, String bookingIdSport) {
        String tipo;
        String id;
        if (flag_reserva_ondemand) {
            tipo = "ondemand";
            id = bookingIdOnDemand;
        } else if (flag_order_ondemand) {
            tipo = "order";
            id = orderIdOnDemand;
        } else if (flag_sport) {
            tipo = "sport";
            id = bookingIdSport;
        } else if (flag_request_normal) {
            tipo = "request";
            id = id_request;
        } else if (flag_chat_normal) {
            tipo = "chat";
            id = id_chat;
        } else if (flag_alerta_normal) {
            tipo = "alert";
            id = id_alerta;
        } else {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("tipo", tipo);
            json.put("id", id);
            json.put("establishment", establishmentId);
            context.getSharedPreferences(REDIRECCION_PUSH, Context.MODE_MULTI_PROCESS).edit()
                    .putString(REDIRECCION_PUSH, json.toString()).commit();
        } catch (Exception e) {
            Logger.debugSR1_Full("PUSH", "marcaRedireccion: " + e.toString(), "");
        }
    }
}
