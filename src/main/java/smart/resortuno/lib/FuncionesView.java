/*
 * Builds the "no results" placeholder of the module screens: a vertical LinearLayout of the given
 * size with its content centred, holding a square template icon and a localised text beneath it.
 * Each view is created with MenuManager.getMe() as its context, so the main activity must exist
 * when this is called.
 */
package smart.resortuno.lib;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;

/** Views shared by the module screens. */
public class FuncionesView {

    /** The "no results" view of a screen: the template's icon (imageKey) over the text of textKey in the font of fontKey. */
    public static View Pinta_No_Result(int ancho, int alto, String imageKey, String fontKey, String textKey) {
        LinearLayout layout = new LinearLayout(MenuManager.getMe());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icono = new ImageView(MenuManager.getMe());
        // The icon is a square a quarter of the layout width, e.g. 1080 px gives 270 x 270.
        icono.setLayoutParams(new LinearLayout.LayoutParams(ancho / 4, ancho / 4));
        // The image is requested at full screen width (factor 1), though it is shown at a quarter
        // of the layout width.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), icono, 1, imageKey, Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho / 4, ancho / 4, 0, 0);
        layout.addView(icono);
        TextView texto = new TextView(MenuManager.getMe());
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), textKey), MenuManager.getMe(), fontKey, texto, 4,
                Gravity.CENTER, 0, Utils.getTamanioMargenTemplate(MenuManager.getMe()), 0, 0);
        layout.addView(texto);
        return layout;
    }
}
