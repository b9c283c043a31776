package smart.resortuno.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Builds the basic views of the code-made screens by type: 0 vertical LinearLayout, 8 horizontal
 * LinearLayout (12 too, for two halves side by side), 11 vertical LinearLayout placed in a RelativeLayout, 1 RelativeLayout, 2 TextView,
 * 4 CacheImageView.
 */
public class Utils_componets_View {

    public static View getView(int tipo, Context context, int ancho, int alto) {
        View view = creaView(tipo, context);
        view.setLayoutParams(creaParams(tipo, ancho, alto));
        return view;
    }

    /** align: a RelativeLayout rule for type 11, the content gravity for the other layouts. */
    public static View getView(int tipo, Context context, int ancho, int alto, int align) {
        View view = getView(tipo, context, ancho, alto);
        if (tipo == 11) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(align);
        } else if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(align);
        } else if (view instanceof RelativeLayout) {
            ((RelativeLayout) view).setGravity(align);
        }
        return view;
    }

    public static View getView_Margen(int tipo, Context context, int ancho, int alto, int margen_left, int margen_top, int margen_right, int margen_bottom) {
        View view = creaView(tipo, context);
        ViewGroup.MarginLayoutParams params = creaParams(tipo, ancho, alto);
        params.setMargins(margen_left, margen_top, margen_right, margen_bottom);
        view.setLayoutParams(params);
        return view;
    }

    /** align: a RelativeLayout rule for type 11, the layout gravity in the parent for the others. */
    public static View getView_MargenAlign(int tipo, Context context, int ancho, int alto, int margen_left, int margen_top, int margen_right, int margen_bottom, int align) {
        View view = getView_Margen(tipo, context, ancho, alto, margen_left, margen_top, margen_right, margen_bottom);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(align);
        } else {
            ((LinearLayout.LayoutParams) params).gravity = align;
        }
        return view;
    }

    /**
     * A text view (type 2) with the text, margins and text gravity, styled by the template font
     * key; fondo (may be null) is its background.
     */
    public static View getView_Key_Margen_Font(int tipo, Context context, String texto, int ancho, int alto, Drawable fondo, int color,
                                               int margen_left, int margen_top, int margen_right, int margen_bottom, int gravity, String key_font, int align) {
        View view = getView_MargenAlign(tipo, context, ancho, alto, margen_left, margen_top, margen_right, margen_bottom, align);
        if (fondo != null) {
            view.setBackground(fondo);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(color);
            textView.setGravity(gravity);
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 4, gravity, 0, 0, 0, 0);
        }
        return view;
    }

    /**
     * A view with margins and alignment (as getView_MargenAlign) that shows the image with id
     * id_imagen (a number, as Funciones_Utilidades.GetIDForKey gives) at its size when it is an
     * image view; any other text loads nothing. tipo_imagen is not used by the Glide load.
     */
    public static View getView_Key_MargenFull(int tipo, Context context, int ancho, int alto, String id_imagen, int tipo_imagen,
                                              int margen_left, int margen_top, int margen_right, int margen_bottom, int align) {
        View view = getView_MargenAlign(tipo, context, ancho, alto, margen_left, margen_top, margen_right, margen_bottom, align);
        if (view instanceof ImageView && id_imagen != null && id_imagen.matches("\\d+")) {
            Function_Images.LoadGlide(context, id_imagen, (ImageView) view, ancho, alto, ImageView.ScaleType.FIT_CENTER);
        }
        return view;
    }

    /**
     * A view with margins (as getView_Margen) whose background is the template image of key_imagen
     * (shown with tipo_imagen as scale when the view is an image view).
     */
    public static View getView_Key_MargenFull(int tipo, Context context, int ancho, int alto, String key_imagen, int tipo_imagen,
                                              int margen_left, int margen_top, int margen_right, int margen_bottom) {
        View view = getView_Margen(tipo, context, ancho, alto, margen_left, margen_top, margen_right, margen_bottom);
        Funciones_Utilidades.Obtener_Image_Template(context, view, tipo, key_imagen, 0, ancho, alto, 0, tipo_imagen);
        return view;
    }

    /**
     * As getView_Key_Margen_Font, with the template image of key_fondo (when not null) as the
     * background, at most lineas lines, and the text cut with an ellipsis when elipsis is true.
     */
    public static View getView_Key_Margen_Font_Limit(int tipo, Context context, String texto, int ancho, int alto, String key_fondo,
                                                     int tipo_imagen_fondo, int margen_left, int margen_top, int margen_right,
                                                     int margen_bottom, int gravity, String key_font, int align, int lineas,
                                                     boolean elipsis) {
        View view = getView_Key_Margen_Font(tipo, context, texto, ancho, alto, null, Color.BLACK, margen_left, margen_top,
                margen_right, margen_bottom, gravity, key_font, align);
        if (key_fondo != null) {
            Funciones_Utilidades.Obtener_Image_Template(context, view, tipo, key_fondo, 0, ancho, alto, 0, tipo_imagen_fondo);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setMaxLines(lineas);
            if (elipsis) textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return view;
    }

    private static View creaView(int tipo, Context context) {
        switch (tipo) {
            case 1:
                return new RelativeLayout(context);
            case 2:
                return new TextView(context);
            case 4:
                return new CacheImageView(context);
            case 8:
            case 12:
                LinearLayout horizontal = new LinearLayout(context);
                horizontal.setOrientation(LinearLayout.HORIZONTAL);
                return horizontal;
            default:
                LinearLayout vertical = new LinearLayout(context);
                vertical.setOrientation(LinearLayout.VERTICAL);
                return vertical;
        }
    }

    private static ViewGroup.MarginLayoutParams creaParams(int tipo, int ancho, int alto) {
        if (tipo == 11) {
            return new RelativeLayout.LayoutParams(ancho, alto);
        }
        return new LinearLayout.LayoutParams(ancho, alto);
    }
}
