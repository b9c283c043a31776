package smart.resortuno.bookings;

import android.content.Context;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.TreeMap;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.webservices.WebServices;
import smart.resortuno.webservices.WebServicesExternal;

/**
 * Sending of the booking made in the booking form and its summary screen (view 69).
 */
public class FunctionSumaryBooking {

    /** Replies of a booking request and of its payment request. */
    public static final int SEATINGCREATEBOOKINGS = 35;
    public static final int SEATINGCREATEBOOKINGSPAYMENT = 106;

    /**
     * Sends the form to the booking action's url (path on the server) for the item, with the
     * voucher code; the reply goes to net with id 35, or 106 when it is the payment of a booking.
     */
    public static void sendBooking(Context context, String item, String url, String voucher, TreeMap<String, Object> form,
                                   NetworkInterface net, boolean isPayment) {
        int id = isPayment ? SEATINGCREATEBOOKINGSPAYMENT : SEATINGCREATEBOOKINGS;
        try {
            String deviceKey = MenuManager.user_info != null ? MenuManager.user_info.getdeviceKey() : null;
            String peticion = url + (url.contains("?") ? "&" : "?") + "apikey=" + Funciones.getApiKey(context)
                    + "&establishment=" + Funciones.getEstablecimientoActual(context) + "&userkey=" + Funciones.getUserKey(context)
                    + (Utils.checkStr(deviceKey) ? "&devicekey=" + deviceKey : "")
                    + "&service=" + URLEncoder.encode(item, "UTF-8")
                    + (Utils.checkStr(voucher) ? "&voucherCode=" + URLEncoder.encode(voucher, "UTF-8") : "");
            String body = new JSONObject(form).toString();
            Logger.debugEntire("endpoint " + id + ": " + peticion);
            new SocketOperator(Clase_Configuracion.get_URL_SMART_PLACES() + peticion).sendHttpRequestRawPost(body, context, net, id,
                    WebServices.SOCKET_BACKGROUND, WebServicesExternal.VERSION_V1);
        } catch (Exception e) {
            Logger.debugSR1_Basic("BOOKNEW", "sendBooking: " + e.toString());
            if (net != null) net.onResponse(1, "", id);
        }
    }

    /**
     * Opens the booking summary (view 69) with the form not sent yet: the summary shows it, and its
     * BOOK sends it to url.
     */
    public static void openDetailFromNewBookingForm(Context context, String item, String url, TreeMap<String, Object> form,
                                                    String voucher, String name, String module, String info_json) {
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("name", name);
        parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
        parametros_tree.put("module", module);
        parametros_tree.put("id", item);
        parametros_tree.put("url", url);
        parametros_tree.put("voucher", voucher);
        parametros_tree.put("form", new JSONObject(form).toString());
        parametros_tree.put("info_json", info_json);
        parametros_tree.put("tipo_detalle", String.valueOf(1));
        parametros_tree.put("viene_de_reservar", "viene_de_reservar");
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, parametros_tree));
        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
    }
}
