/*
 * Shows the gallery as a full-screen ViewPager on a black background. onCreateView reads the image
 * list and the start page from the last navigation entry. An inline PagerAdapter then builds one
 * ImageView per page on demand and removes it when the pager drops it.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import clean.data.frameworks.libImages.Function_Images;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * The gallery (62): the images its caller hands over ("json", a list of image ids or addresses),
 * one a page, from the one at "position".
 */
public class FragmentGallery extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();
        // Filled before the adapter reads it; the anonymous adapter captures this list, which is
        // why it is final.
        final ArrayList<String> imagenes = new ArrayList<String>();
        int posicion = 0;
        try {
            // Each JSON element is taken as text, so ["12","34"] and [12,34] both give 12 and 34.
            // Unparsable json leaves the list empty, and the pager then has no pages. A missing or
            // non-numeric position keeps 0 and keeps any images already read.
            for (JsonNode imagen : new ObjectMapper().readTree(nav.Obtener_Parametro("json"))) imagenes.add(imagen.asText());
            posicion = Integer.parseInt(nav.Obtener_Parametro("position"));
        } catch (Exception e) {
            // no images, or from the first
        }
        ViewPager paginas = new ViewPager(context);
        paginas.setBackgroundColor(Color.BLACK);
        paginas.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagenes.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, since instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup grupo, int i) {
                ImageView imagen = new ImageView(context);
                imagen.setContentDescription("Image " + (i + 1) + " of " + imagenes.size());
                String id = imagenes.get(i);
                // An all-digit value is taken as an image id and loaded with LoadGlide; anything
                // else goes to LoadGlideUrl as an address. Both get the screen width and a height
                // of 0.
                if (id.matches("\\d+")) {
                    Function_Images.LoadGlide(context, id, imagen, Utils.getWidthDevice(context), 0, ImageView.ScaleType.FIT_CENTER);
                } else {
                    Function_Images.LoadGlideUrl(context, id, imagen, Utils.getWidthDevice(context), 0, ImageView.ScaleType.FIT_CENTER);
                }
                grupo.addView(imagen);
                return imagen;
            }

            @Override
            public void destroyItem(ViewGroup grupo, int i, Object object) {
                // Removes the same view that instantiateItem added.
                grupo.removeView((View) object);
            }
        });
        // Called after setAdapter so the pager can move there; ViewPager clamps a position outside
        // the pages to the nearest one.
        paginas.setCurrentItem(posicion);
        return paginas;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
