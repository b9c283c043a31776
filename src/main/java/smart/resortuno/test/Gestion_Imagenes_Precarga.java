package smart.resortuno.test;

import android.content.Context;

import smart.resortuno.config.Clase_Configuracion;

/**
 * The shared image fetcher of the lists and the URLs of the images it loads.
 */
public class Gestion_Imagenes_Precarga {

    public static ImageFetcher mImageFetcher = new ImageFetcher(null, 0);

    /** URL of the image id at the quality downloaded for the lobby (medium, low definition). */
    public static String getImagenMedianaLDURL(String id_imagen, Context context) {
        return Clase_Configuracion.get_URL_IMAGE_GET() + id_imagen + "/" + id_imagen + "_" + Clase_Configuracion.get_type_Image(context);
    }
}
