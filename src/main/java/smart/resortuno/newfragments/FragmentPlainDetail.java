package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * The plainest screen of a view this build has no screen of its own for (69 the summary of a
 * scheduled item, 93 an event's activity, 85 the guest's congress event): its "title" (else the
 * module's name) in the nav bar, and the name, day and hour that the caller hands over.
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
            if (!Utils.checkStr(texto)) continue;
            TextView linea = new TextView(context);
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "ACTIVITY_LIST_DETAIL_DESCRIPTION_FONT", linea, 4, Gravity.LEFT, 0, 0, 0, 0);
            layout.addView(linea);
        }
        return layout;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
