package smart.resortuno.newfragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.user.view.View_FragmentNewUser;

/**
 * The user zone (view 60): the guest's header (photo, name, room, stay dates, or the login entry)
 * and tabs, as View_FragmentNewUser builds them; the navigation parameter "tab" selects the tab.
 */
public class FragmentNewUser extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(getActivity(), "USER_MENU"));
        NavegacionMenuManager.setBackTabNuevoManager();
        int tab = 0;
        try {
            tab = Integer.parseInt(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("tab"));
        } catch (Exception e) {
            // no tab asked for: the first one
        }
        return View_FragmentNewUser.getViewUser(getActivity(), tab);
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
