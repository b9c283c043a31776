package smart.resortuno.ticketing;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.webservices.Llamadas;

/**
 * The park's tickets kept on the device, per establishment: each booking (locator) with its tickets, as the
 * ticket sync answered them.
 */
public class FuncionesTicketing {

    /** View number of the tickets screen (FragmentMyTickets), the park's tickets module: its locator entry is 111, a ticket's detail 112. */
    public static final int VIEW_MY_TICKETS = 110;

    /** Store of the locator of the booking opened last. */
    public static final String LAST_TICKET_LOCATOR_SELECTED = "LAST_TICKET_LOCATOR_SELECTED";

    /** Store of an establishment's bookings: {locator: booking}. */
    private static final String MY_TICKETS_SHARED = "MY_TICKETS_";

    private static String store(Context context) {
        return MY_TICKETS_SHARED + Funciones.getEstablecimientoActual(context);
    }

    private static JSONObject bookings(Context context) {
        try {
            String saved = FuncionesNodes.loadSharedUnique(context, store(context));
            return Utils.checkStr(saved) ? new JSONObject(saved) : new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The bookings of the establishment shown, in the order they were stored. */
    public static ArrayList<MyTicketsData> getArrayMyTicketsData(Context context) {
        ArrayList<MyTicketsData> list = new ArrayList<MyTicketsData>();
        JSONObject bookings = bookings(context);
        Iterator<String> it = bookings.keys();
        while (it.hasNext()) {
            JSONObject b = bookings.optJSONObject(it.next());
            if (b != null) list.add(new MyTicketsData(b));
        }
        return list;
    }

    /** The stored booking of a locator in the establishment shown, null when there is none. */
    public static MyTicketsData getMyTicketsData(Context context, String locator) {
        JSONObject b = bookings(context).optJSONObject(String.valueOf(locator));
        return b != null ? new MyTicketsData(b) : null;
    }

    /**
     * Stores the booking of a ticket sync's answer ({"data":{booking}}) in the establishment shown, under the
     * locator the answer gives (else the one asked for), and returns that locator.
     */
    public static String insertaTicketsLocalizador(Context context, String content, String locator) {
        try {
            JSONObject answer = new JSONObject(content);
            JSONObject booking = answer.has("data") ? answer.getJSONObject("data") : answer;
            if (!booking.has("locator")) booking.put("locator", locator);
            JSONObject bookings = bookings(context);
            bookings.put(booking.getString("locator"), booking);
            FuncionesNodes.saveSharedUnique(context, store(context), bookings.toString());
            return booking.getString("locator");
        } catch (Exception e) {
            Logger.debugSR1_Full("TICKETING", "tickets not stored: " + e.toString(), "");
            return locator;
        }
    }

    /** The name of a ticket type in the user's language, from the kept correspondences; the type itself when they don't name it. */
    public static String getNombreTipo(Context context, String tipo) {
        try {
            JsonNode data = new ObjectMapper().readTree(FuncionesNodes.loadSharedUnique(context, Llamadas.correspondenciasShared(context))).path("data");
            String nombre = data.has(tipo) ? FuncionesLanguages.getFiltroLanguage(data, tipo, context) : null;
            return Utils.checkStr(nombre) ? nombre : tipo;
        } catch (Exception e) {
            return tipo;
        }
    }

    public static void setLastLocatorTicket(String key, String locator, Context context) {
        FuncionesNodes.saveSharedUnique(context, key, locator);
    }

    /** Logs the establishment's stored bookings. */
    public static void getTicketsEstablishmentLog(Context context) {
        for (MyTicketsData b : getArrayMyTicketsData(context)) {
            Logger.debugSR1_Basic("TICKETING", b.getLocator() + ": " + b.getNum_tickets() + " tickets");
        }
    }
}
