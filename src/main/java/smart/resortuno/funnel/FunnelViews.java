/*
 * Builds booking-form pieces at runtime from LinearLayouts and TextViews sized as fractions of the
 * device screen. pintaStripeCards adds one bordered row with a payment-method label and a choose
 * label, and a tap on the row calls FragmentNewBookingForm.aSiguiente. pintaCuadrosEdades reads
 * how many rows to draw from another form field's value. It then adds one labelled row per entry,
 * each holding a control from FragmentNewBookingForm.pintaCuadroEdad, with position data passed as
 * a JSON string. Both methods append to the Layout_general they receive, so the order of calls
 * sets the order on screen.
 */
package smart.resortuno.funnel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentNewBookingForm;

public class FunnelViews {

    /**
     * The appended row is 13% of the screen height, so 249 pixels on a 1920-pixel-tall screen
     * after truncation.
     */
    public static void pintaStripeCards(final LinearLayout Layout_general, final int pos_datos, final Context context, final int id_modulo, final int service, final String secretKey, final String publishableKey, LinearLayout linear_stripe, LinearLayout lin_general, final String name_tarjeta,String token) {
        String formadepago = Funciones_Utilidades.Obtener_String_Key(context, "PAYMENT_METHODS");
        String formadepago_choose = Funciones_Utilidades.Obtener_String_Key(context, "PAYMENT_CHOOSE_METHOD");
        // On a 1080-pixel-wide screen these give 712 and 259 pixels, so the two texts together use
        // about 90% of the width.
        int ancho_texto_left = (int) (((double) Utils.getWidthDevice(context)) * 0.66);
        int ancho_texto_right = (int) (((double) Utils.getWidthDevice(context)) * 0.24);
        int ancho_textos_dinamico = ancho_texto_left;
        int ancho_textos_dinamico_right = ancho_texto_right;
        // A card name replaces the method label and empties the choose label. Widths switch to -1
        // (MATCH_PARENT) and 0, so the name fills the row and the right text takes no space.
        if (Utils.checkStr(name_tarjeta)) {
            formadepago = name_tarjeta;
            formadepago_choose = "";
            ancho_textos_dinamico = -1;
            ancho_textos_dinamico_right = 0;
        }
        int margen = Utils.getTamanioMargenTemplate(context);
        int alto_comments = (int) (((double) Utils.getHeightDevice(context)) * 0.13);
        LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
        LinearLayout.LayoutParams lp_TextView_Texto = new LinearLayout.LayoutParams(-1, alto_comments);
        Layout_Fondo_TextView.setLayoutParams(lp_TextView_Texto);
        Layout_Fondo_TextView.setOrientation(0);
        Layout_general.addView(Layout_Fondo_TextView);
        // The border bitmap spans the screen width minus the template margin on each side, at the
        // row's height.
        int ancho_boton = Utils.getWidthDevice(context) - (margen * 2);

        int sdk = Build.VERSION.SDK_INT;
        Drawable fondo_button = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int) (((double) Utils.getWidthDevice(context)) * 0.01), -1, (int) (((double) Utils.getWidthDevice(context)) * 0.005), -7829368));
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (sdk < 16) {
            Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
        } else {
            Layout_Fondo_TextView.setBackground(fondo_button);
        }
        TextView TextView_Texto_Boton = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(ancho_textos_dinamico, alto_comments);
        TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
        // Two lines let a long method or card name wrap within the fixed row height.
        TextView_Texto_Boton.setMaxLines(2);
        Funciones_Utilidades.Pon_Atributos_texto_Full(formadepago, context, "PAYMENT_METHODS_FONT", TextView_Texto_Boton, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));
        Layout_Fondo_TextView.addView(TextView_Texto_Boton);
        TextView TextView_Texto_Boton_choose = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Boton_choose = new LinearLayout.LayoutParams(ancho_textos_dinamico_right, alto_comments);
        TextView_Texto_Boton_choose.setLayoutParams(lp_TextView_Texto_Boton_choose);
        Funciones_Utilidades.Pon_Atributos_texto_Full(formadepago_choose, context, "PAYMENT_CHOOSE_METHOD_FONT", TextView_Texto_Boton_choose, 4, 21, 0, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));
        Layout_Fondo_TextView.addView(TextView_Texto_Boton_choose);
        // The whole row is the tap target, not only its texts.
        Layout_Fondo_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNewBookingForm.aSiguiente();


            }
        });
    }

    /**
     * Draws one row per unit of the field named by getFieldDepends, and nothing when that name or
     * its value is empty. A non-numeric value makes parseInt throw, and the outer catch only
     * prints the stack trace, so no rows appear.
     */
    public static void pintaCuadrosEdades(LinearLayout Layout_general, int pos_datos, Campos_Leads_Reservas campos_Leads_Reservas, int pos_array, boolean fromRespuestaWS, String texto_seccion, Context context, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        Logger.debugSR1_Basic("BOOKNEW", "pintaCuadrosEdades");
        try {
            TreeMap<String, String> valores = campos_Leads_Reservas.getvalues();
            int i;
            String fieldNameDepends = campos_Leads_Reservas.getFieldDepends();
               int numfilas = 0;
            if (Utils.checkStr(fieldNameDepends)) {
                String valorDepends = FuncionesFunnel.getValueFromObtenerDatosLeadsName(fieldNameDepends, Obtener_Datos_Leads);

                if (Utils.checkStr(valorDepends)) {
                    Logger.debugSR1_Basic("BOOKNEW", "fieldNameDepends " + fieldNameDepends + " valordepends " + valorDepends);

                    numfilas = Integer.parseInt(valorDepends);
                }
            }


            // Row height is 9% of the screen height, and spacing is 1% of the height and 2% of the
            // width.
            int altofila = (int) (((double) Utils.getHeightDevice(context)) * 0.09);
            int margen_fila_alto = (int) (((double) Utils.getHeightDevice(context)) * 0.01);
            int margen_fila_ancho = (int) (((double) Utils.getWidthDevice(context)) * 0.02);
            int anchoboton = (int) (((double) Utils.getWidthDevice(context)) * 0.21);
            // Leaves room for five horizontal margins and the button: on a 1080-pixel-wide screen,
            // 1080 - 5*21 - 226 = 749 pixels.
            int ancho_texto = (Utils.getWidthDevice(context) - (margen_fila_ancho * 5)) - anchoboton;
            // Empties id_value_boton on the field at pos_datos before any row is added. This also
            // runs when numfilas is zero.
            Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton("");

            if (numfilas > 0) {
                int pos_aux = 0;
                for (i = 0; i < numfilas; i++) {
                    LinearLayout layoutfila = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(-1, -2);
                    lp_Layout_fila.setMargins(margen_fila_ancho, 0, margen_fila_ancho, margen_fila_alto);
                    layoutfila.setOrientation(0);
                    layoutfila.setLayoutParams(lp_Layout_fila);
                    layoutfila.setMinimumHeight(altofila);
                    TextView Text_name = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams(ancho_texto, altofila);
                    Text_name.setLayoutParams(lp_TextView_Texto_Titulo);

                    // Labels count from one, so row i = 0 shows the cell title followed by " 1".
                    int posguest= i+1;

                    String label_value = Funciones_Utilidades.Obtener_String_Key(context, "FORM_OPTION_DEPENDENT_PAX_CELL_TITLE") + " " + String.valueOf(posguest);


                    Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, "FORM_OPTION_DEPENDENT_CELL_TITLE_FONT", Text_name, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    layoutfila.addView(Text_name);
                    // Carries both labels, the field, array and row positions and the row count to
                    // pintaCuadroEdad as one JSON string.
                    JSONObject jsonparams = new JSONObject();
                    jsonparams.put("label_value", label_value);
                    jsonparams.put("label_value_popup", texto_seccion);
                    jsonparams.put("pos_datos", pos_datos);
                    jsonparams.put("pos_array", pos_array);
                    jsonparams.put("pos_fila", i);
                    jsonparams.put("numfilas", numfilas);


                    String label_inicializa ="";


                    // getValueAux is keyed by the row index as text ("0", "1", ...). A missing key
                    // or a non-string value throws inside the inner try and leaves the label
                    // empty.
                    JSONObject jsonAux = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getValueAux();
                    if (jsonAux!=null){
                        try{
                            Logger.debugSR1_Basic("BOOKNEW", "label inicializa json: "+jsonAux);
                            label_inicializa = (String) jsonAux.get(String.valueOf(i));
                        }catch(Exception e){

                        }

                    }
                    jsonparams.put("label_inicializa", label_inicializa);






                    // If any step in a row throws, the outer catch ends the loop, and rows already
                    // added stay on screen.
                    layoutfila.addView(FragmentNewBookingForm.pintaCuadroEdad(anchoboton, altofila, margen_fila_ancho, false, false, i,
                            jsonparams.toString(), null, valores));//comboboxes
                    pos_aux++;
                    Layout_general.addView(layoutfila);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
