/*
 * Shows the requests screen as a two-column GridView. onCreateView reads the module id from the
 * last navigation entry, sets the nav bar title to the module's name, fills an AdapterRequest with
 * that module's request types from ClassRequest.getRequestTypes, and applies the template
 * background. The back tab button returns to the previous navigation view; the next and option
 * buttons do nothing.
 */
package smart.resortuno.request;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;

/**
 * The requests screen (views 49, 73, 74 and 218): the grid of the request types of the module that the navigation
 * names (49 by default; 73 and 74 are the other requests modules), each with its icon and name.
 */
public class FragmentRequest extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        int id_modulo = 49;
        // Any failure here, such as no "module" parameter or a value that isn't a number, leaves
        // the default 49.
        try {
            id_modulo = Integer.parseInt(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));
        } catch (Exception e) {
        }
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(id_modulo, context));
        NavegacionMenuManager.setBackTabNuevoManager();

        int margen = Utils.getTamanioMargenTemplatePorcent(context);
        GridView grid = new GridView(context);
        grid.setNumColumns(2);
        AdapterRequest adapter = new AdapterRequest(context, 0, margen);
        adapter.setParams(context);
        // Types are added in the order of the module's items; a module with no items shows an
        // empty grid.
        for (ClassRequest request : ClassRequest.getRequestTypes(id_modulo, context)) adapter.add(request);
        grid.setAdapter(adapter);
        // The generic template background is sized to the device's full width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, grid, 2, "BACKGROUND_GENERIC", Utils.getTamanioImageDownload(1, context),
                Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        return grid;
    }

    @Override
    public void backTabButtonAction() {
        // Back pops the navigation stack; the next and option handlers are empty.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }
}
