/*
 * Lists the tickets of one booking. The locator is read from the top navigation entry, and
 * FuncionesTicketing.getMyTicketsData returns the stored booking for it. Lines are added with
 * FragmentWeather.linea into a white, padded vertical layout wrapped in a scroll view. The locator
 * header always shows; the holder's name and three lines per ticket show only when a booking is
 * found. Back pops one navigation entry.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.json.JSONObject;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.MyTicketsData;

/**
 * A booking's tickets (view 112, param locator): the stored booking of that locator, its holder and each
 * ticket with its type (named by the correspondences), date, holder and code.
 */
public class FragmentTicketDetail extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "MY_TICKETS"));
        NavegacionMenuManager.setBackTabNuevoManager();
        // Starts as "", so a failed parameter read still leaves a value for the header and the
        // lookup.
        String locator = "";
        try {
            locator = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("locator");
        } catch (Exception e) {
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The padding uses the template's double margin.
        int margen = Utils.getTamanioMargenDoubleTemplate(context);
        layout.setPadding(margen, margen, margen, margen);
        // Shown before the lookup, so an unknown locator still gets its header line.
        FragmentWeather.linea(layout, Funciones_Utilidades.Obtener_String_Key(context, "LOCATOR") + " " + locator, 20);
        MyTicketsData booking = FuncionesTicketing.getMyTicketsData(context, locator);
        if (booking != null) {
            FragmentWeather.linea(layout, booking.getCompleteName(), 16);
            // Bounded by getNum_tickets, not by the array's length. optJSONObject gives null for
            // an index past the end or for a non-object entry, which the next line skips. Example:
            // a count of 3 with 2 stored entries shows two tickets.
            for (int i = 0; i < booking.getNum_tickets(); i++) {
                JSONObject ticket = booking.getTickets().optJSONObject(i);
                if (ticket == null) continue;
                // optString gives "" for a missing key, so a ticket without a date still shows its
                // type followed by " · ".
                FragmentWeather.linea(layout, FuncionesTicketing.getNombreTipo(context, ticket.optString("type")) + " · " + ticket.optString("date"), 18);
                FragmentWeather.linea(layout, ticket.optString("holder"), 14);
                FragmentWeather.linea(layout, Funciones_Utilidades.Obtener_String_Key(context, "TICKET_NUMBER") + " " + ticket.optString("code"), 14);
            }
        }
        // The scroll view lets a long list of tickets scroll.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        return scroll;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
