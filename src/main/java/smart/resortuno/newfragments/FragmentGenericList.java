package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.template.SR1.Views_GenericMC;
import smart.resortuno.templates.TemplateType;

/**
 * The list of a generic module's items (spa 5, tours 7, places 8, premium 9, room service 18 and
 * any module without a screen of its own), its categories as chips above; and the plans and
 * bookings list (109): the items of every module that may (or may not) be booked, as its "filter"
 * parameter says. A row opens the item's detail (59).
 */
public class FragmentGenericList extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();
        int modulo = nav.Modulo();
        ArrayList<Categories_Modulo> categorias = null;
        ArrayList<Modulo_Generico> items;
        if (modulo == 109) {
            items = Function_GenericMC.getItemsFiltro(context, nav.Obtener_Parametro("filter"));
        } else {
            categorias = Funciones_Utilidades.Obtener_Categorias_Modulo(modulo, context);
            items = Funciones_Utilidades.Obtener_Todos_Item_Modulo(modulo, context);
        }
        String titulo = nav.Obtener_Parametro("titulo");
        if (!Utils.checkStr(titulo)) titulo = Funciones_Utilidades.ObtenerNombreModulo(modulo, context);
        if (Utils.checkStr(titulo)) Gestion_Nav_Bar.ChangeTextNavBar(titulo); else Gestion_Nav_Bar.LoadLogoApp();
        int id_voucher = -1;
        try {
            id_voucher = Integer.parseInt(nav.Obtener_Parametro("voucher"));
        } catch (Exception e) {
            // no voucher given
        }
        return Views_GenericMC.GetViewGeneric_V2(context, categorias, items, id_voucher, TemplateType.getTemplateEstablishment(), -1, modulo);
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
