package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.TreeMap;

import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * The plainest screen of a view this build has no screen of its own for (69 the summary of a
 * scheduled item or the booking, 93 an event's activity, 85 the guest's congress event): its "title"
 * (else the module's name) in the nav bar, and the name, day, hour and booking that the caller hands over.
 */
public class FragmentPlainDetail extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        String titulo = nav.Obtener_Parametro("title");
        Gestion_Nav_Bar.ChangeTextNavBar(Utils.checkStr(titulo) ? titulo : Funciones_Utilidades.ObtenerNombreModulo(nav.Modulo(), context));
        NavegacionMenuManager.setBackTabNuevoManager();
        int margen = Utils.getTamanioMargenTemplate(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(margen, margen, margen, margen);
        for (String key : new String[]{"name", "Fecha", "hora"}) {
            String texto = nav.Obtener_Parametro(key);
            if (Utils.checkStr(texto)) linea(layout, texto);
        }
        // The booking handed over (69): once made, its data (info_json); before, the form, which BOOK sends to its url.
        String info = nav.Obtener_Parametro("info_json");
        try {
            JSONObject reserva = Utils.checkStr(info) ? new JSONObject(info).getJSONObject("data") : new JSONObject(nav.Obtener_Parametro("form"));
            TreeMap<String, Object> form = new TreeMap<>();
            for (Iterator<String> keys = reserva.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object valor = reserva.get(key);
                form.put(key, valor);
                if (!(valor instanceof JSONObject) && !String.valueOf(valor).isEmpty()) linea(layout, key + ": " + valor);
            }
            if (!Utils.checkStr(info) && Utils.checkStr(nav.Obtener_Parametro("url"))) {
                Button book = new Button(context);
                book.setText(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
                // The answer (35) goes to the form, which opens the summary of the booking made.
                book.setOnClickListener(v -> FunctionSumaryBooking.sendBooking(context, nav.Obtener_Parametro("id"), nav.Obtener_Parametro("url"),
                        nav.Obtener_Parametro("voucher"), form, FragmentNewBookingForm.net, false));
                layout.addView(book);
            }
        } catch (Exception e) {
            // no booking handed over
        }
        return layout;
    }

    private static void linea(LinearLayout layout, String texto) {
        TextView linea = new TextView(layout.getContext());
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto, layout.getContext(), "ACTIVITY_LIST_DETAIL_DESCRIPTION_FONT", linea, 4, Gravity.LEFT, 0, 0, 0, 0);
        layout.addView(linea);
    }

    @Override
    public void backTabButtonAction() {
        // "doble_back": the summary of the booking made goes back past the summary it was sent from too.
        boolean doble = "1".equals(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("doble_back"));
        Almacen_Navegacion.Back_Navegation_View();
        if (doble) Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
