package smart.resortuno.webservices;

import android.content.Context;

import java.net.URLEncoder;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Calls of the park's ticketing: the sync of a booking's tickets (by its locator and e-mail) and the
 * correspondences table, which names the park's ticket types. Sent as WebServices sends its own: by POST,
 * the parameters in the query.
 */
public class Llamadas {

    /** Identifiers of the answers. */
    public static final int SYNC_TICKETING = 60;
    public static final int CORRESPONDENCIAS = 61;

    /** Store (and key) of an establishment's correspondences: {"data":{type: {language: name}}}. */
    private static final String CORRESPONDENCIAS_SHARED = "CORRESPONDENCIAS_TICKETS_";

    public static String correspondenciasShared(Context context) {
        return CORRESPONDENCIAS_SHARED + Funciones.getEstablecimientoActual(context);
    }

    private final static String opSyncTickets = "/v1/tickets/sync?";
    private final static String opCorrespondencias = "/v1/tickets/correspondences?";

    private static String query(Context context) {
        return "apikey=" + Funciones.getApiKey(context) + "&establishment=" + Funciones.getEstablecimientoActual(context)
                + "&userkey=" + Funciones.getUserKey(context);
    }

    private static String post(Context context, String peticion, NetworkInterface listener, int id) {
        Logger.debugEntire("endpoint " + id + ": " + peticion);
        return new SocketOperator(Clase_Configuracion.get_URL_SMART_PLACES() + peticion).sendHttpRequestRawPost("{}", context, listener, id,
                SocketOperator.SOCKET_BACKGROUND, WebServicesExternal.VERSION_V1);
    }

    /** Fetches the tickets of the booking with that locator and e-mail (answer 60 to the listener). */
    public static String llamadaSyncTicketing(Context context, String locator, String email, NetworkInterface listener) {
        String peticion;
        try {
            peticion = opSyncTickets + query(context) + "&locator=" + URLEncoder.encode(locator, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8");
        } catch (Exception e) {
            return "";
        }
        return post(context, peticion, listener, SYNC_TICKETING);
    }

    /** Fetches and keeps the correspondences of the establishment's ticket types; unless siempre, only while none are kept. */
    public static void llamadaCorrespondencias(final Context context, boolean siempre) {
        if (!siempre && Utils.checkStr(FuncionesNodes.loadSharedUnique(context, correspondenciasShared(context)))) return;
        post(context, opCorrespondencias + query(context), new NetworkInterface() {
            @Override
            public void onResponse(int success, String content, int whoIsCalling) {
                if (success == SocketOperator.OK_RESPONSE && Funciones_Utilidades.getSuccessResponse(content)) {
                    FuncionesNodes.saveSharedUnique(context, correspondenciasShared(context), content);
                }
            }
        }, CORRESPONDENCIAS);
    }
}
