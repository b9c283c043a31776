package smart.resortuno.template.Gestion_View_Lobby;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.TreeMap;

import normerex.introdestination.view_resources.MapFragment_Stay;

import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.views.Utils_componets_View;

/**
 * The lobby template's (5) parts of the map screen: the balloon of a point and what a click on it
 * opens. A point's snippet is the JSON {"id", "name", "description", "module", "service",
 * "id_imagen"} made by MapFragment_Stay.CargarPunto ("-1" or "null" where it has none).
 */
public class Gestion_View_Lobby {

    /**
     * The balloon (60% of the device width wide, 40% of that high): the point's image when it has
     * one, its name and description, and an info icon when the point opens a service and tipo is
     * not MapFragment_Stay.TIPO_PADDING. Null when json cannot be read.
     */
    public static View Load_View_Globo_Mapa(Context context, String json, int tipo, Marker marker) {
        JSONObject json_item;
        try {
            json_item = new JSONObject(json);
        } catch (Exception e) {
            return null;
        }

        int ancho_globo = (int) (Utils.getWidthDevice(context) * 0.6);
        int alto_globo = (int) (ancho_globo * 0.4);
        int padding = (int) (Utils.getWidthDevice(context) * 0.02);
        int alto_contenido = alto_globo - padding * 4;
        int ancho_textos = ancho_globo - padding * 2;

        LinearLayout Layout_Globo = new LinearLayout(context);
        Layout_Globo.setLayoutParams(new LinearLayout.LayoutParams(ancho_globo, alto_globo));
        Layout_Globo.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Globo.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Globo.setBackgroundResource(R.drawable.balloon);
        // The balloon's tip takes the bottom of the image, hence the larger bottom padding.
        Layout_Globo.setPadding(padding, padding, padding, padding * 3);

        String id_imagen = json_item.optString("id_imagen", "-1");
        if (id_imagen.matches("\\d+")) {
            CacheImageView ImageView_Globo = new CacheImageView(context);
            LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams(alto_contenido, alto_contenido);
            lp_ImageView_Globo.setMargins(0, 0, padding, 0);
            ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
            Layout_Globo.addView(ImageView_Globo);
            ImageView_Globo.setImageByIdMarkerShow(marker, ImageView_Globo, context, id_imagen, Utils.getTamanioImageDownload(4, context),
                    alto_contenido, alto_contenido, 0, true, 6, 3, 0, 0, 20);
            ancho_textos -= alto_contenido + padding;
        }

        boolean con_servicio = !json_item.optString("service", "-1").equals("-1") && tipo != MapFragment_Stay.TIPO_PADDING;
        int ancho_icono = con_servicio ? alto_contenido / 2 : 0;
        ancho_textos -= ancho_icono;

        LinearLayout Layout_Textos = (LinearLayout) Utils_componets_View.getView(0, context, ancho_textos, alto_contenido, Gravity.CENTER_VERTICAL);
        Layout_Globo.addView(Layout_Textos);

        TextView Texto_Titulo = new TextView(context);
        Texto_Titulo.setLayoutParams(new LinearLayout.LayoutParams(ancho_textos, ViewGroup.LayoutParams.WRAP_CONTENT));
        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_SPEECH_BUBBLE_MAP_FONT", Texto_Titulo, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        Texto_Titulo.setText(json_item.optString("name"));
        Texto_Titulo.setSingleLine();
        Texto_Titulo.setEllipsize(TextUtils.TruncateAt.END);
        Layout_Textos.addView(Texto_Titulo);

        String descripcion = json_item.optString("description");
        if (Utils.checkStr(descripcion) && !descripcion.equals("null")) {
            TextView Texto_Descripcion = new TextView(context);
            Texto_Descripcion.setLayoutParams(new LinearLayout.LayoutParams(ancho_textos, ViewGroup.LayoutParams.WRAP_CONTENT));
            Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_SPEECH_BUBBLE_MAP_FONT", Texto_Descripcion, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            Texto_Descripcion.setText(descripcion);
            Texto_Descripcion.setMaxLines(2);
            Texto_Descripcion.setEllipsize(TextUtils.TruncateAt.END);
            Layout_Textos.addView(Texto_Descripcion);
        }

        if (con_servicio) {
            CacheImageView view_icon_info = new CacheImageView(context);
            view_icon_info.setLayoutParams(new LinearLayout.LayoutParams(ancho_icono, ancho_icono));
            view_icon_info.setAdjustViewBounds(true);
            view_icon_info.setImageResource(R.drawable.icon_info);
            Layout_Globo.addView(view_icon_info);
        }

        return Layout_Globo;
    }

    /**
     * A click on a balloon opens the service of the point (its module's screen, with the service
     * as parameter "item"); points without a service ("-1") open nothing.
     */
    public static void Info_Load_Push_Ballon(Marker marker) {
        try {
            JSONObject json_item = new JSONObject(marker.getSnippet());
            String service = json_item.optString("service", "-1");
            int module = Integer.parseInt(json_item.getString("module"));
            if (service.equals("-1") || module < 0) return;

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("module", String.valueOf(module));
            parametros_tree.put("item", service);
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(module, 0, parametros_tree));
            ManagerInterno.show(module, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(module));
        } catch (Exception e) {
            Logger.debugSR1_Full("LOBBY", "map balloon: " + e.toString(), "");
        }
    }
}
