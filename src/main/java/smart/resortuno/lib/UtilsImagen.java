package smart.resortuno.lib;

import android.content.Context;
import android.widget.ImageView;

import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Images of the screens that are not the item's own.
 */
public class UtilsImagen {

    /**
     * Puts the template's default image (key, "DEFAULT_IMAGE" when empty) in the view, downloaded
     * at the screen width divided by factor and scaled as scale (Utils.getScaleType).
     */
    public static void EstablecerImagenDefault(int factor, ImageView view, Context context, int tipo_vista, int reservado, int scale, String key) {
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, view, tipo_vista, Utils.checkStr(key) ? key : "DEFAULT_IMAGE",
                Utils.getTamanioImageDownload(factor, context), view.getWidth(), view.getHeight(), 0, 0, scale);
    }
}
