/*
 * Builds a search screen: a single-line text field above a generic list that starts empty. Each
 * change to the field runs Function_GenericMC.buscar on the whole text and passes the result to
 * UpdateListView, which refreshes the list. The nav bar keeps only its left part and shows the
 * SEARCH title. Back pops one navigation entry.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.template.SR1.Views_GenericMC;
import smart.resortuno.templates.TemplateType;

/**
 * The search (215): the items of the establishment's modules whose name holds the words typed,
 * in the generic list's rows; a row opens the item's detail (59).
 */
public class FragmentSearch extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        // The nav bar is reduced to its left part first, then the back handling and the title are
        // set on it.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "SEARCH"));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText texto = new EditText(context);
        texto.setSingleLine();
        texto.setHint(Funciones_Utilidades.Obtener_String_Key(context, "SEARCH"));
        layout.addView(texto);
        // The list is created empty; it fills only once the watcher below runs after the first
        // change to the text.
        layout.addView(Views_GenericMC.LoadListview(context, new ArrayList<Modulo_Generico>(), -1, TemplateType.getTemplateEstablishment(), -1));
        texto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including deletions down to an empty field, and searches
                // the full current text rather than the change alone.
                Function_GenericMC.UpdateListView(context, Function_GenericMC.buscar(context, s.toString()), -1);
            }
        });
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
