package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;

/**
 * Parts of a generic module item's detail (FragmentGenericDetails): its buttons (map, share),
 * extra information, opening hours and video, and the way to its module's tours.
 */
public class FuncionesGenericModule {

    /** Days of the opening hours (serviceTimetable keys), Monday first, with their Calendar numbers. */
    public static final String[] DIAS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    public static final int[] DIAS_CALENDAR = {2, 3, 4, 5, 6, 7, 1};

    /** The row of the item's buttons: its place on a map and sharing it, as it has them. */
    public static View LoadButtonsMenu(boolean hasMap, boolean menu, boolean isShareable, int idSurvey,
                                       final Modulo_Generico modulo, Object objeto, int reservado, int itemType) {
        final Activity activity = MenuManager.getMe();
        LinearLayout fila = new LinearLayout(activity);
        fila.setOrientation(LinearLayout.HORIZONTAL);
        fila.setGravity(Gravity.CENTER_HORIZONTAL);
        if (hasMap) {
            fila.addView(boton(activity, "SEE_ON_MAP", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abreMapa(activity, modulo);
                }
            }));
        }
        if (isShareable) {
            fila.addView(boton(activity, "SHARE", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comparte(activity, modulo);
                }
            }));
        }
        return fila;
    }

    /** The parks template's buttons: the same map and share buttons. */
    public static View LoadButtonsMenuParques(boolean hasMap, boolean menu, boolean isShareable, boolean has_video, boolean has_photos,
                                              boolean info, boolean fav_is_marked, boolean has_turns, Modulo_Generico modulo, Object objeto, int reservado) {
        return LoadButtonsMenu(hasMap, menu, isShareable, -1, modulo, objeto, reservado, 3);
    }

    private static Button boton(Context context, String key, View.OnClickListener accion) {
        Button boton = new Button(context);
        boton.setText(Funciones_Utilidades.Obtener_String_Key(context, key));
        boton.setOnClickListener(accion);
        return boton;
    }

    /** Shows the item's place in the map app. */
    public static void abreMapa(Activity activity, Modulo_Generico modulo) {
        JsonNode c = modulo.getCoordinates();
        String punto = c.path("latitude").asDouble() + "," + c.path("longitude").asDouble();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + punto + "?q=" + punto + "(" + Uri.encode(modulo.gettitulo()) + ")")));
    }

    /** Offers the item's title and description to the apps that share texts. */
    public static void comparte(Activity activity, Modulo_Generico modulo) {
        Intent envio = new Intent(Intent.ACTION_SEND);
        envio.setType("text/plain");
        envio.putExtra(Intent.EXTRA_SUBJECT, modulo.gettitulo());
        envio.putExtra(Intent.EXTRA_TEXT, modulo.gettitulo() + "\n" + modulo.getsubtitulo());
        activity.startActivity(Intent.createChooser(envio, Funciones_Utilidades.Obtener_String_Key(activity, "SHARE")));
    }

    /**
     * The item's extra information ("extras": [{"title":{lang}, "text":{lang}}]), after the
     * description when one is given; null when there is nothing to show.
     */
    public static View LoadExtraInfoDescription(Modulo_Generico modulo, Object objeto, Object objeto2, String description, int id_template, boolean margen) {
        Context context = MenuManager.getMe();
        LinearLayout bloque = new LinearLayout(context);
        bloque.setOrientation(LinearLayout.VERTICAL);
        int m = Utils.getTamanioMargenTemplateDoublePorcent(context);
        bloque.setPadding(m, 0, m, m);
        if (Utils.checkStr(description)) bloque.addView(texto(context, description, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
        for (JsonNode extra : modulo.getExtras()) {
            bloque.addView(texto(context, FuncionesLanguages.getFiltroLanguage(extra, "title", context), "TITLE_EXTRA_INFO_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
            bloque.addView(texto(context, FuncionesLanguages.getFiltroLanguage(extra, "text", context), "TEXT_EXTRA_INFO_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
        }
        return bloque.getChildCount() > 0 ? bloque : null;
    }

    private static TextView texto(Context context, String texto, String fontKey) {
        TextView t = new TextView(context);
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, fontKey, t, 4, Gravity.LEFT, 0, 0, 0, 0);
        return t;
    }

    public static int getNumExtras(Modulo_Generico modulo, Object objeto, Object objeto2) {
        return modulo.getExtras().size();
    }

    /** Shows the play button over the header; it opens the item's YouTube video. */
    public static void LoadPlayYoutube(ImageView boton, final String youtube) {
        final Context context = boton.getContext();
        boton.setVisibility(View.VISIBLE);
        boton.setContentDescription("Play");
        Funciones_Utilidades.Obtener_Image_Template(context, boton, 8, "PLAY_VIDEO_IMAGE", Utils.getTamanioImageDownload(5, context), 0, 0, 0, 1);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + youtube)));
            }
        });
    }

    /** The item's opening hours, a line a day (Monday first): the day's name and its hours. */
    public static View getServiceTimetableService(Context context, Modulo_Generico modulo) {
        LinearLayout bloque = new LinearLayout(context);
        bloque.setOrientation(LinearLayout.VERTICAL);
        int m = Utils.getTamanioMargenTemplateDoublePorcent(context);
        bloque.setPadding(m, m, m, 0);
        bloque.addView(texto(context, Funciones_Utilidades.Obtener_String_Key(context, "OPENING_HOURS"), "TITLE_EXTRA_INFO_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
        String[] nombres = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        JsonNode horario = modulo.getServiceTimetable();
        for (int i = 0; i < DIAS.length; i++) {
            if (!horario.has(DIAS[i])) continue;
            StringBuilder horas = new StringBuilder();
            for (JsonNode franja : horario.path(DIAS[i])) horas.append(horas.length() > 0 ? ", " : "").append(franja.asText());
            bloque.addView(texto(context, Utils.capitalize(nombres[DIAS_CALENDAR[i]]) + "  " + horas, "TEXT_EXTRA_INFO_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
        }
        return bloque;
    }

    /** Opens the tours module (7), the item's module list. */
    public static void va_a_tours(Modulo_Generico modulo) {
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", String.valueOf(7));
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(7, 0, parametros_tree));
        ManagerInterno.show(7, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(7));
    }

    /** Same, in place of the screen shown (the item's detail leaves the navigation). */
    public static void va_a_tours_eli_anterior(Modulo_Generico modulo) {
        Almacen_Navegacion.Eliminar_Ultimo_Elemento();
        va_a_tours(modulo);
    }
}
