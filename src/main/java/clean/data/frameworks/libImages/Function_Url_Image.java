/*
 * Builds image URLs from an image id and root_url, which is read once from Clase_Configuracion
 * when the class loads.
 */
package clean.data.frameworks.libImages;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.Logger;

public class Function_Url_Image {

    public static String root_url = Clase_Configuracion.get_URL_IMAGE_GET();

    public static String getUrlImageForId(Object id_imagen) {
        String url_imagen = root_url;
        try {

            // For root <root> and id 7 this gives <root>7/7. A null id appends null/null, since
            // string concatenation does not throw.
            url_imagen += id_imagen + "/" + id_imagen;

        } catch (Exception e) {

        }

        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "url_imagen: " + url_imagen, "");
        return url_imagen;
    }

    public static String getUrlImageForIdThumb(Object id_imagen) {
        String url_imagen = root_url;
        try {

            // Same path with _appthumb added, so id 7 gives <root>7/7_appthumb.
            url_imagen += id_imagen + "/" + id_imagen + "_appthumb";
        } catch (Exception e) {

        }

        return url_imagen;
    }

    public static String getUrlImageForIdTemplate(Object id_imagen) {
        String url_imagen = root_url;
        try {

            url_imagen += id_imagen + "/" + id_imagen;

        } catch (Exception e) {

        }
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "getUrlImageForIdTemplate: " + url_imagen, "");
        return url_imagen;
    }

    /**
     * Returns root_url as it is; neither id_imagen nor type enters the result.
     */
    public static String getUrlImageForIdAndType(int id_imagen, int type) {
        String url = root_url;
        return url;

    }

}
