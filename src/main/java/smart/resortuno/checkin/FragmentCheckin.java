/*
 * Builds the check-in screen in code, with no layout file. It reads the JSON kept in the last
 * navigation entry and takes data.stay from it. A padded white column then shows either the stay's
 * room and dates or a prompt for the booking. columna and texto are public, so other plain
 * screens, such as the concierge, build the same look with them.
 */
package smart.resortuno.checkin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * The online check-in (view 72): the first step the server sent (navigation parameter "info_checkin"),
 * the stay it found for the guest: room, arrival and departure. With no stay it asks for the booking.
 */
public class FragmentCheckin extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();
        JsonNode stay;
        try {
            // path never returns null; a missing data or stay gives a missing node, which reaches
            // the prompt branch through isObject. A parse failure, or any other exception here,
            // leaves stay null instead.
            stay = new ObjectMapper().readTree(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("info_checkin")).path("data").path("stay");
        } catch (Exception e) {
            stay = null;
        }
        LinearLayout layout = columna(context);
        // A null stay or a non-object node shows the booking prompt. That covers a missing stay,
        // or a stay sent as text or as an array.
        if (stay == null || !stay.isObject()) {
            layout.addView(texto(context, Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_GET_BOOKING_TITLE"), 20));
            layout.addView(texto(context, Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_GET_BOOKING_SUBTITLE"), 16));
        } else {
            // asText of a missing field gives an empty string, so an absent room shows only its
            // label and the colon.
            layout.addView(texto(context, Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PMS_ROOM") + ": " + stay.path("room").asText(), 20));
            layout.addView(texto(context, Funciones_Utilidades.Obtener_String_Key(context, "CHECK_IN") + ": " + stay.path("checkin").asText(), 16));
            layout.addView(texto(context, Funciones_Utilidades.Obtener_String_Key(context, "CHECK_OUT") + ": " + stay.path("checkout").asText(), 16));
        }
        return layout;
    }

    /** A white column with the screen's margins, as the plain screens have. */
    public static LinearLayout columna(Context context) {
        // The margin is 8% of the device width, cut to an int, on all four sides; for example, a
        // width of 1080 gives (int) 86.4 = 86.
        int margen = (int) (Utils.getWidthDevice(context) * 0.08);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(margen, margen, margen, margen);
        return layout;
    }

    public static TextView texto(Context context, String texto, int tamanio) {
        TextView t = new TextView(context);
        t.setText(texto);
        t.setTextSize(tamanio);
        t.setTextColor(Color.DKGRAY);
        // The bottom padding reuses the size number, so a 20 title gets 20 below it and a 16
        // detail line gets 16. The size is in sp and the padding in pixels.
        t.setPadding(0, 0, 0, tamanio);
        return t;
    }
}
