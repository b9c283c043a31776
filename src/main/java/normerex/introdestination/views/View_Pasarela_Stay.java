/*
 * Builds the stay gateway UI in two steps: Cargar_Template_Pasarela_Stay wraps Layout_Fondo in a
 * centred, fragment-sized frame, and Cargar_Info_Pasarela_Stay fills Layout_Fondo with a
 * background image, a centred form column, the name and room fields, an arrival-date row and an
 * enter button. One Calendar, entrada, is shared by the date labels, the date picker and the
 * button. On a valid tap the button turns entrada and the nights count into arrival and departure
 * dates and passes them to Funciones_Stay.LoadInfoStaySR1Login. Sizes are fractions of the
 * fragment's width and height.
 */
package normerex.introdestination.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.UtilsStay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

/**
 * Stay gateway screen: the guest registers the stay at the establishment (name, room, arrival day
 * and month, nights) and enters it logged in.
 */
public class View_Pasarela_Stay {

    /** Same frame as the other selector screens: fragment-sized, wrapping Layout_Fondo. */
    public static View Cargar_Template_Pasarela_Stay(Context context, LinearLayout Layout_Fondo) {
        // The returned wrapper, not Layout_Fondo, is what the caller places; it centres
        // Layout_Fondo within the fragment's area.
        LinearLayout Layout_fondo_alert = new LinearLayout(context);
        Layout_fondo_alert.setGravity(Gravity.CENTER);
        Layout_fondo_alert.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));

        Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        // LinearLayout.LayoutParams fits because Layout_Fondo's parent is the LinearLayout
        // wrapper.
        Layout_Fondo.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
        Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        // addView throws IllegalStateException if Layout_Fondo already has a parent, so it must be
        // passed in unattached.
        Layout_fondo_alert.addView(Layout_Fondo);
        return Layout_fondo_alert;
    }

    public static void Cargar_Info_Pasarela_Stay(final Context context, LinearLayout Layout_Fondo, final Establishment establishment, NetworkInterface net) {
        final int ancho_fragment = View_Tab_View_AND_Button.getAnchoFragment();
        final int alto_fragment = View_Tab_View_AND_Button.getAltoFragment();
        // Example for a 1080×1920 fragment: side margin 86, content width 1080 − 172 = 908,
        // vertical margin 38, field height 134 (fractions truncated by the int casts).
        int margen_lateral = (int) (ancho_fragment * 0.08);
        int ancho_contenido = ancho_fragment - (margen_lateral * 2);
        int margen_vertical = (int) (alto_fragment * 0.02);
        int alto_campo = (int) (alto_fragment * 0.07);

        // 1: relative layout, the background image under the form
        RelativeLayout view_relative_background = (RelativeLayout) Utils_componets_View.getView(1, context, ancho_fragment, alto_fragment);
        Layout_Fondo.addView(view_relative_background);
        ImageView imagen_background = new ImageView(context);
        // The image spans the whole fragment; CENTER_CROP scales it to cover both sides and crops
        // the overflow.
        imagen_background.setLayoutParams(new RelativeLayout.LayoutParams(ancho_fragment, alto_fragment));
        imagen_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imagen_background.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_GEOLOCATION_BACKGROUND);
        view_relative_background.addView(imagen_background);

        // 0: linear layout, the form column
        LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(0, context, ancho_fragment, alto_fragment);
        view_content.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Added after the image, so the RelativeLayout draws the form on top of it.
        view_relative_background.addView(view_content);

        ImageView imagen_logo = new ImageView(context);
        // The logo is 12% of the fragment height, and its top margin is twice the vertical margin.
        LinearLayout.LayoutParams lp_logo = new LinearLayout.LayoutParams(ancho_contenido, (int) (alto_fragment * 0.12));
        lp_logo.setMargins(0, margen_vertical * 2, 0, 0);
        imagen_logo.setLayoutParams(lp_logo);
        imagen_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagen_logo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);
        view_content.addView(imagen_logo);

        view_content.addView(getTexto(context, Funciones_Utilidades.Obtener_String_Key(context, "WELCOME"), Config_Static_COLOR.VIEW_REGISTER_STAYS_WELCOME_HOTEL, 15, ancho_contenido, margen_vertical));
        // No top margin, so the hotel name sits directly under the welcome text.
        view_content.addView(getTexto(context, establishment.getname(), Config_Static_COLOR.VIEW_REGISTER_STAYS_HOTEL_NAME, 20, ancho_contenido, 0));
        view_content.addView(getTexto(context, Funciones_Utilidades.Obtener_String_Key(context, "REGISTER_STAY_DESCRIPTION"), Config_Static_COLOR.VIEW_REGISTER_STAYS_DESCRIPTION_TEXT, 13, ancho_contenido, margen_vertical));

        // CAP_WORDS makes the keyboard capitalise the first letter of each word.
        final EditText edit_name = getCampo(context, Funciones_Utilidades.Obtener_String_Key(context, "NAME"), Config_Static_COLOR.VIEW_REGISTER_STAYS_EDIT_TEXT_NAME, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, ancho_contenido, alto_campo, margen_vertical);
        view_content.addView(edit_name);
        // The 2 px separator under each field takes the place of the EditText underline that
        // getCampo removes.
        view_content.addView(getLinea(context, ancho_contenido));
        final EditText edit_room = getCampo(context, Funciones_Utilidades.Obtener_String_Key(context, "ROOM_NUMBER"), Config_Static_COLOR.VIEW_REGISTER_STAYS_EDIT_TEXT_ROOM_NUMBER, InputType.TYPE_CLASS_TEXT, ancho_contenido, alto_campo, margen_vertical);
        view_content.addView(edit_room);
        view_content.addView(getLinea(context, ancho_contenido));

        // Arrival day/month (tap to pick) and nights
        final Calendar entrada = Calendar.getInstance();
        // Row as wide as the content and as tall as a field, with a top margin of margen_vertical.
        LinearLayout view_fecha = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho_contenido, alto_campo, 0, margen_vertical, 0, 0);
        view_fecha.setGravity(Gravity.CENTER_VERTICAL);
        view_content.addView(view_fecha);
        // Width -2 is LayoutParams.WRAP_CONTENT, so the day and month labels take their text
        // width.
        final TextView text_dia = getTexto(context, "", Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_DAY, 22, -2, 0);
        final TextView text_mes = getTexto(context, "", Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_MES, 15, -2, 0);
        ((LinearLayout.LayoutParams) text_mes.getLayoutParams()).setMargins(margen_vertical, 0, margen_vertical * 2, 0);
        // entrada starts as Calendar.getInstance(), so today's day and month show until a date is
        // picked.
        pintaFecha(entrada, text_dia, text_mes);
        view_fecha.addView(text_dia);
        view_fecha.addView(text_mes);
        // One listener serves both labels; the picker opens on entrada's current date.
        View.OnClickListener pideFecha = new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months are 0-based like Calendar's, so they pass straight
                        // through; the time of day from getInstance is kept.
                        entrada.set(year, month, day);
                        pintaFecha(entrada, text_dia, text_mes);
                    }
                }, entrada.get(Calendar.YEAR), entrada.get(Calendar.MONTH), entrada.get(Calendar.DAY_OF_MONTH)).show();
            }
        };
        text_dia.setOnClickListener(pideFecha);
        text_mes.setOnClickListener(pideFecha);
        view_fecha.addView(getTexto(context, "\u263E", Config_Static_COLOR.VIEW_REGISTER_STAYS_SYMBOL_NIGHT, 18, -2, 0));
        // Digits-only keyboard; the field takes 40% of the content width and has no top margin
        // because it sits inside the row.
        final EditText edit_noches = getCampo(context, Funciones_Utilidades.Obtener_String_Key(context, "NIGHTS"), Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT, InputType.TYPE_CLASS_NUMBER, (int) (ancho_contenido * 0.4), alto_campo, 0);
        // Overrides the hint colour that getCampo set to the text colour.
        edit_noches.setHintTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES);
        view_fecha.addView(edit_noches);
        view_content.addView(getLinea(context, ancho_contenido));

        // The button is a TextView; its height is then forced to a field height in place of the
        // WRAP_CONTENT that getTexto set.
        final TextView boton_entrar = getTexto(context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER"), Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_TEXT, 16, ancho_contenido, margen_vertical * 2);
        boton_entrar.getLayoutParams().height = alto_campo;
        boton_entrar.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON);
        view_content.addView(boton_entrar);
        // Only swaps the pressed colour. Returning false leaves the event unconsumed, so the click
        // listener still fires.
        boton_entrar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boton_entrar.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_FOCUS);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // CANCEL also restores the colour, for when the touch is taken away before it
                    // ends.
                    boton_entrar.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON);
                }
                return false;
            }
        });
        boton_entrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String name = edit_name.getText().toString().trim();
                String room = edit_room.getText().toString().trim();
                String noches = edit_noches.getText().toString().trim();
                // Both texts must pass Utils.checkStr, and nights must be digits and at least 1.
                // "0" or "2a" shows the alert; "3" passes. The digit check runs before parseInt.
                if (!Utils.checkStr(name) || !Utils.checkStr(room) || !noches.matches("\\d+") || Integer.parseInt(noches) < 1) {
                    UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "FILL_ALL_FIELDS"), 1, "TIPO_POUP_OK_GENERIC");
                    return;
                }
                // Locale.US keeps ASCII digits in the yyyy-MM-dd output whatever the device
                // locale.
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Cloned so that adding the nights does not move entrada, which later picks and
                // taps still use; add rolls over months, so day 30 of a 30-day month plus 3 nights
                // gives day 3 of the next month.
                Calendar salida = (Calendar) entrada.clone();
                salida.add(Calendar.DAY_OF_MONTH, Integer.parseInt(noches));
                Funciones_Stay.LoadInfoStaySR1Login(context, establishment, name, room, formato.format(entrada.getTime()), formato.format(salida.getTime()));
            }
        });
    }

    /**
     * Day of month as a number, and the full month name in the device locale.
     */
    private static void pintaFecha(Calendar fecha, TextView text_dia, TextView text_mes) {
        text_dia.setText(String.valueOf(fecha.get(Calendar.DAY_OF_MONTH)));
        text_mes.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(fecha.getTime()));
    }

    /**
     * Centred label of width ancho (-2 wraps) and wrapped height, with a top margin, a relative
     * text size from obtener_tam_letra_relativo and the Open Sans typeface.
     */
    private static TextView getTexto(Context context, String texto, int color, int tamanio, int ancho, int margen_top) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, margen_top, 0, 0);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color);
        textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, tamanio));
        textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        textView.setText(texto);
        return textView;
    }

    /**
     * Single-line field of fixed size whose hint shares the text colour.
     */
    private static EditText getCampo(Context context, String hint, int color, int inputType, int ancho, int alto, int margen_top) {
        EditText editText = new EditText(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ancho, alto);
        lp.setMargins(0, margen_top, 0, 0);
        editText.setLayoutParams(lp);
        // Colour 0 is fully transparent, which hides the default field background.
        editText.setBackgroundColor(0);
        editText.setSingleLine(true);
        editText.setInputType(inputType);
        editText.setTextColor(color);
        editText.setHintTextColor(color);
        editText.setHint(hint);
        editText.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        return editText;
    }

    private static View getLinea(Context context, int ancho) {
        View linea = new View(context);
        // The height is 2 raw pixels, not density-scaled.
        linea.setLayoutParams(new LinearLayout.LayoutParams(ancho, 2));
        linea.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_LINE_SEPARATION);
        return linea;
    }
}
