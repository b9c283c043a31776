/*
 * Shows the concierge as one line of text in the check-in screen's white column. The text is the
 * module name from the last navigation entry when there is one, otherwise the localized concierge
 * title, which also heads the nav bar.
 */
package smart.resortuno.concierge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.checkin.FragmentCheckin;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * The concierge (Almacen_Navegacion.loadConcierge): its main page (view 28), or the single module of
 * a concierge push (view 201), which names it (navigation parameter "name").
 */
public class FragmentConcierge extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        String titulo = Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE");
        Gestion_Nav_Bar.ChangeTextNavBar(titulo);
        NavegacionMenuManager.setBackTabNuevoManager();
        String nombre = null;
        try {
            // Any failure while reading the parameter leaves nombre null, so the title is used.
            nombre = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("name");
        } catch (Exception e) {
            // the main page has no parameters
        }
        LinearLayout layout = FragmentCheckin.columna(context);
        // A name that fails Utils.checkStr falls back to the title, so the page always has its one
        // heading line.
        layout.addView(FragmentCheckin.texto(context, Utils.checkStr(nombre) ? nombre : titulo, 20));
        return layout;
    }
}
