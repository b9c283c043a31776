/*
 * Builds a scrolling column for one day, asks the server for that day's free turns once the page
 * is visible, and fills the column with one clickable row per turn or with a single no-turns
 * message. onCreateView creates lista and resets pedido. onResumeFragment then sends the request
 * with this fragment as the listener, and onResponse adds the rows. The request has to come after
 * the view is created because the reply writes into lista.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.webservices.WebServices;

/**
 * One day of the sport carousel (81): the free times of the item that day (LetsPlay), asked to
 * the server when the page is shown; a time opens the booking form for that day and hour.
 * Arguments: titulo (the day, shown by the carousel's tab), id_item, Fecha (yyyy-MM-dd), Name_Service, voucher (code).
 */
public class FragmentSportCalendar extends Fragment implements NetworkInterface {

    private LinearLayout lista;
    /**
     * Guards against a second request: it is set before the request is sent and cleared only when
     * the view is rebuilt.
     */
    private boolean pedido = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is no view context, so the activity is used instead.
        Context context = container != null ? container.getContext() : getActivity();
        ScrollView scroll = new ScrollView(context);
        lista = new LinearLayout(context);
        lista.setOrientation(LinearLayout.VERTICAL);
        int margen = Utils.getTamanioMargenTemplate(context);
        lista.setPadding(margen, margen, margen, margen);
        scroll.addView(lista);
        pedido = false;
        // A page that is already visible when it is created asks right away; pages off screen wait
        // for onResumeFragment.
        if (getUserVisibleHint() || isMenuVisible()) onResumeFragment(0);
        return scroll;
    }

    /** The page is shown: its times are asked once. */
    public void onResumeFragment(int position) {
        // Does nothing before the view exists or once the fragment has left its activity; the
        // position argument is not used.
        if (pedido || lista == null || getActivity() == null) return;
        pedido = true;
        new WebServices(getActivity(), this, 0).getLetsPlayTurns(getArguments().getString("id_item"), MenuManager.user_info.getdeviceKey(),
                getArguments().getString("Fecha"), getArguments().getString("voucher"));
    }

    @Override
    public void onResponse(int success, String content, int whoIsCalling) {
        // A reply that arrives after the view or the activity is gone is dropped.
        if (lista == null || getActivity() == null) return;
        final Context context = getActivity();
        String texto = null;
        try {
            JSONObject respuesta = new JSONObject(content);
            JSONArray turnos = respuesta.optJSONArray("data");
            // A non-zero success code, a success flag of false, or a missing or empty data array
            // each give the no-turns text instead of rows.
            if (success != 0 || !respuesta.optBoolean("success") || turnos == null || turnos.length() == 0) {
                texto = Funciones_Utilidades.Obtener_String_Key(context, "NO_TURNS_AVAILABLE");
            } else {
                for (int i = 0; i < turnos.length(); i++) {
                    final String hora = turnos.getJSONObject(i).optString("hour");
                    TextView fila = new TextView(context);
                    fila.setText(hora + "   " + turnos.getJSONObject(i).optString("totalPrice"));
                    fila.setTextColor(Color.WHITE);
                    fila.setTextSize(16);
                    fila.setPadding(0, Utils.getTamanioMargenTemplate(context), 0, Utils.getTamanioMargenTemplate(context));
                    fila.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The module and the voucher are read from the last navigation entry
                            // when the row is clicked, the item id and the date from this page's
                            // arguments, and the hour is the one captured for this row.
                            Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                            UtilsNavegacion.va_a_booking_form_WTDN(context, Funciones_Utilidades.Obtener_Item_Modulo(Integer.parseInt(nav.Obtener_Parametro("module")),
                                    Integer.parseInt(getArguments().getString("id_item")), context, null, null), "", "", nav.Obtener_Parametro("voucher"), "",
                                    "1", getArguments().getString("Fecha"), hora);
                        }
                    });
                    lista.addView(fila);
                }
            }
        } catch (Exception e) {
            // Malformed JSON lands here, a null content included; rows added before the failure
            // stay, and the no-turns text is appended after them.
            texto = Funciones_Utilidades.Obtener_String_Key(context, "NO_TURNS_AVAILABLE");
        }
        if (texto != null) {
            TextView vacio = new TextView(context);
            vacio.setText(texto);
            vacio.setTextColor(Color.WHITE);
            lista.addView(vacio);
        }
    }
}
