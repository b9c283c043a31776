/*
 * Builds a scrolling column with one row per entry of data.meetme.matchings in the shared
 * FuncionesUserSync.node_user_sync, or a single centred message when that array is missing or
 * empty. onCreateView creates the column and paints once; pintaMeetmeUsers can be called again at
 * any time to clear and rebuild every row from the current data, and it does nothing until the
 * column exists. Photo size and margins scale with the device width.
 */
package smart.resortuno.meetme.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import clean.data.frameworks.libImages.Function_Images;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Meetme screen (view 979): the users the guest matched with, read from the user sync data
 * (data.meetme.matchings: name and photo id of each), one row each; a text says when there are
 * none. A meetme push repaints it through pintaMeetmeUsers.
 */
public class FragmentMeetmeMatchings extends Fragment {

    /**
     * The column that rows go into; it is null before onCreateView, so an early repaint returns
     * without painting.
     */
    private LinearLayout lista;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        lista = new LinearLayout(getActivity());
        lista.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(lista);
        pintaMeetmeUsers();
        return scroll;
    }

    /** Paints the matched users again from the current user sync data. */
    public void pintaMeetmeUsers() {
        // A push can arrive before the view exists or after the fragment left its activity, and
        // every view below needs getActivity().
        if (lista == null || getActivity() == null) return;
        // Clearing first makes a repaint replace the rows rather than append duplicates of them.
        lista.removeAllViews();
        int ancho = Utils.getWidthDevice(getActivity());
        // Example: on a 1080 px wide screen the photo is 162 px square and the margin is 32 px
        // (32.4 truncated).
        int foto = (int) (ancho * 0.15);
        int margen = (int) (ancho * 0.03);
        JsonNode sync = FuncionesUserSync.node_user_sync;
        // path() returns a missing node rather than null, so only a null sync needs its own check;
        // a missing branch then fails isArray below.
        JsonNode matchings = sync == null ? null : sync.path("data").path("meetme").path("matchings");
        if (matchings == null || !matchings.isArray() || matchings.size() == 0) {
            TextView vacio = new TextView(getActivity());
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETME_NO_MATCHINGS"),
                    getActivity(), "MEETME_LIST_NAME_FONT", vacio, 4, Gravity.CENTER, margen, margen, margen, margen);
            lista.addView(vacio, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return;
        }
        for (JsonNode user : matchings) {
            LinearLayout fila = new LinearLayout(getActivity());
            fila.setOrientation(LinearLayout.HORIZONTAL);
            fila.setGravity(Gravity.CENTER_VERTICAL);
            fila.setPadding(margen, margen, margen, margen);
            ImageView imagen = new ImageView(getActivity());
            fila.addView(imagen, new LinearLayout.LayoutParams(foto, foto));
            String photo = user.path("photo").asText("");
            // Only all-digit values are loaded as image ids; an empty or non-numeric photo leaves
            // the ImageView blank but keeps its space, so names stay aligned.
            if (photo.matches("\\d+")) {
                Function_Images.LoadGlide(getActivity(), photo, imagen, foto, foto, ImageView.ScaleType.CENTER_CROP);
            }
            TextView nombre = new TextView(getActivity());
            Funciones_Utilidades.Pon_Atributos_texto_Full(user.path("name").asText(""), getActivity(), "MEETME_LIST_NAME_FONT",
                    nombre, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, margen, 0, 0, 0);
            fila.addView(nombre);
            lista.addView(fila);
        }
    }
}
