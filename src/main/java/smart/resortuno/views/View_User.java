/*
 * Builds the rows of the user zone's settings page from layouts made by Utils_componets_View, each
 * the full device width. Option rows and checkbox rows are a vertical container (type 0) that
 * holds a horizontal row (type 8) and optional 1-pixel divider lines. The row text fills the free
 * width through weight 1, with side margins of 5% of the screen width. A tap on an option row that
 * has an arrow goes to accionFila, which picks its action by the row type, the same number
 * textoFila uses to choose the label.
 */
package smart.resortuno.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;

/**
 * Rows of the user zone's settings page: section headers, option rows (social networks 4, language
 * 7, terms 8, cookies 9, general conditions 10) and a row with a checkbox.
 */
public class View_User {

    /**
     * Divider colour: black at alpha 60 of 255, a faint translucent grey over whatever is behind
     * it.
     */
    private static final int COLOR_LINEA = Color.argb(60, 0, 0, 0);

    /** A section header: its title on the full width, alto pixels high. */
    public static View getView_Cabecera_Seccion(Context context, int alto, String titulo) {
        // The five-argument getView sets this gravity on the row's content, so the title sits
        // vertically centred at the left.
        LinearLayout fila = (LinearLayout) Utils_componets_View.getView(8, context, Utils.getWidthDevice(context), alto, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The header tint is half as opaque as the divider lines (alpha 30 against 60).
        fila.setBackgroundColor(Color.argb(30, 0, 0, 0));
        TextView texto = new TextView(context);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "USER_MENU_SETTINGS_SECTION_FONT", texto, 4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, margen(context), 0, margen(context), 0);
        fila.addView(texto, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto));
        return fila;
    }

    /**
     * An option row of type tipo with id id_fila: its text and, with flecha, an arrow; a tap on a row
     * with flecha runs its action (choose the language, read the terms, open the cookies or
     * conditions page). linea_superior draws a line above it, sin_linea_inferior leaves out the
     * line below it.
     */
    public static View getView_File_Seccion_Activity(final Context context, int alto, final int tipo, boolean flecha, int id_fila,
                                                     boolean linea_superior, boolean sin_linea_inferior) {
        // The container wraps its height, so it grows to the row plus whichever divider lines are
        // added; setId gives the whole row, lines included, the id id_fila.
        LinearLayout contenedor = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        contenedor.setId(id_fila);
        if (linea_superior) contenedor.addView(linea(context));
        // Only the inner row has the fixed height alto; the lines add to the container's height,
        // not to the row's.
        LinearLayout fila = (LinearLayout) Utils_componets_View.getView(8, context, Utils.getWidthDevice(context), alto, Gravity.CENTER_VERTICAL);
        contenedor.addView(fila);
        TextView texto = new TextView(context);
        Funciones_Utilidades.Pon_Atributos_texto_Full(textoFila(context, tipo), context, "USER_MENU_SETTINGS_ROW_FONT", texto, 4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, margen(context), 0, margen(context), 0);
        // Width 0 with weight 1 gives the text all the width the arrow leaves, which pushes the
        // arrow to the right edge.
        fila.addView(texto, new LinearLayout.LayoutParams(0, alto, 1f));
        if (flecha) {
            TextView arrow = new TextView(context);
            Funciones_Utilidades.Pon_Atributos_texto_Full(">", context, "USER_MENU_SETTINGS_ROW_FONT", arrow, 4,
                    Gravity.CENTER, margen(context), 0, margen(context), 0);
            fila.addView(arrow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alto));
            // The listener is on the container, so taps on the divider lines count too; a row
            // without flecha gets no listener and ignores taps. tipo and context are final so the
            // anonymous class can capture them.
            contenedor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accionFila(context, tipo);
                }
            });
        }
        // Children end up in the order upper line, row, lower line; the flag here is negative, so
        // the lower line is shown by default.
        if (!sin_linea_inferior) contenedor.addView(linea(context));
        return contenedor;
    }

    /** A row with the text and a checkbox set to checked that reports its changes to listener. */
    public static View getViewWithCheckbox(Context context, String texto, int alto, boolean linea_inferior, boolean checked,
                                           CompoundButton.OnCheckedChangeListener listener) {
        // Unlike option rows, this row has no id and no upper line, and linea_inferior has the
        // positive sense: true adds the line.
        LinearLayout contenedor = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout fila = (LinearLayout) Utils_componets_View.getView(8, context, Utils.getWidthDevice(context), alto, Gravity.CENTER_VERTICAL);
        contenedor.addView(fila);
        TextView textView = new TextView(context);
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "USER_MENU_SETTINGS_ROW_FONT", textView, 4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, margen(context), 0, margen(context), 0);
        fila.addView(textView, new LinearLayout.LayoutParams(0, alto, 1f));
        CheckBox checkBox = new CheckBox(context);
        // The state is set before the listener is attached, so this initial value is not reported
        // to the listener.
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(listener);
        final CheckBox marca = checkBox;
        // Taps on the row's text go through toggle, which fires the same change listener as a tap
        // on the checkbox itself.
        fila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marca.toggle();  // the row's text toggles its checkbox too
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The right margin equals margen, so the checkbox is inset as far from the edge as the
        // text is on the left.
        lp.setMargins(0, 0, margen(context), 0);
        fila.addView(checkBox, lp);
        if (linea_inferior) contenedor.addView(linea(context));
        return contenedor;
    }

    private static int margen(Context context) {
        // The cast truncates: a 1080-pixel-wide screen gives (int) 54.0 = 54 pixels; a 1079-pixel
        // one gives (int) 53.95 = 53.
        return (int) (Utils.getWidthDevice(context) * 0.05);
    }

    private static View linea(Context context) {
        View linea = new View(context);
        linea.setBackgroundColor(COLOR_LINEA);
        // The height is 1 raw pixel, not density-scaled, so the line gets thinner on denser
        // screens.
        linea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return linea;
    }

    /**
     * Types other than 4, 7, 8, 9 and 10 get an empty label. Type 4 has a label but no case in
     * accionFila, so a tap on it does nothing.
     */
    private static String textoFila(Context context, int tipo) {
        switch (tipo) {
            case 4:
                return Funciones_Utilidades.Obtener_String_Key(context, "FACEBOOK");
            case 7:
                // The selected language is appended in parentheses, after the translated LANGUAGE
                // label.
                return Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE") + " (" + FuncionesLanguages.getSelectedLanguage(context) + ")";
            case 8:
                return Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS");
            case 9:
                return Funciones_Utilidades.Obtener_String_Key(context, "COOKIES");
            case 10:
                return Funciones_Utilidades.Obtener_String_Key(context, "CGC");
            default:
                return "";
        }
    }

    private static void accionFila(final Context context, int tipo) {
        try {
            switch (tipo) {
                case 7:
                    // The codes array is filled in the same order as idiomas, so the index `which`
                    // of the tapped dialog item maps straight back to its code.
                    final ArrayList<Language> idiomas = FuncionesLanguages.getLanguagesFromEstablishment(MenuManager.establishment, null, true);
                    final String[] codigos = new String[idiomas.size()];
                    for (int i = 0; i < idiomas.size(); i++) codigos[i] = idiomas.get(i).getLanguageCode();
                    new AlertDialog.Builder(context)
                            .setTitle(Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE"))
                            .setItems(codigos, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FuncionesLanguages.setSelectedLanguage(context, codigos[which]);
                                }
                            }).show();
                    break;
                case 8:
                    // The terms text is shown inline in a dialog; the OK button has a null
                    // listener, so it only closes the dialog.
                    new AlertDialog.Builder(context)
                            .setTitle(Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS"))
                            .setMessage(Funciones_Utilidades.Obtener_String_Key(context, "TERMS_AND_CONDITIONS_ANDROID"))
                            .setPositiveButton(Funciones_Utilidades.Obtener_String_Key(context, "OK"), null).show();
                    break;
                case 9:
                    abreUrl(context, Funciones_Utilidades.Obtener_String_Key(context, "COOKIES_URL"));
                    break;
                case 10:
                    abreUrl(context, Funciones_Utilidades.Obtener_String_Key(context, "CGC_URL"));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from an action, such as no app able to open the URL, is logged with
            // the row type and dropped, so the tap does not crash the page.
            Logger.debugSR1_Full("SETTINGS", "settings row " + tipo + ": " + e.toString(), "");
        }
    }

    private static void abreUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context passed in is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
