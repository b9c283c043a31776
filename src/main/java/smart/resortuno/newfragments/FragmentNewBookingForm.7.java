package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.stripe.StripeFunctions;
import smart.resortuno.tools.Funciones_aux;

public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface,NetworkInterfaceBooking, FragmentControlExtends {

    static Context context;
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<>();
    static int bookingOrder = 0;
    public static String NARANJA_COLOR_VOUCHER = "d27100";
    public static double FACTOR_ALTO_CUADRO_ALTO = 1.6;
    public static boolean back_new_booking_form = false;
    public static boolean comesfromSiguiente = true;
    public static boolean isStripeScreen = false;
    public static boolean isBookingPaymentScreen = false;
    /**
     * Holds the drawing parameters of each selected cell, keyed by pos_array, so that cell can be
     * redrawn unselected.
     */
    static JSONObject arrayidslayoutsusados_internos = null;

    public static LinearLayout lin_general;
    public static LinearLayout linear_stripe;

    /**
     * Draws one option cell. When layoutfila_param is given, it fills that layout again instead of
     * creating a new one. pos_datos must be a valid index into Obtener_Datos_Leads.
     */
    public static LinearLayout pinta_un_cuadro(int ancho_cuadro,int alto_cuadro,int margen_ancho,boolean background_ancho_celda,boolean has_voucher_aux,int pos_in_fila,String json_string,LinearLayout layoutfila_param,boolean full_witdh_row){

        LinearLayout layoutcuadro;
        if (layoutfila_param!=null) {
            layoutcuadro = (LinearLayout) layoutfila_param;
        }else{
            layoutcuadro = new LinearLayout(context);
        }
        LinearLayout.LayoutParams lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro, alto_cuadro);

        try {

            JSONObject json_alert = new JSONObject(json_string);

            // The value is thrown away, but get() throws JSONException when "tipo" is missing, so
            // this works as a presence check: a missing key stops the cell from being built and
            // returns a bare layout.
            json_alert.get("tipo").toString();
            String id =json_alert.get("id_value").toString();
            String is_date =json_alert.get("is_date").toString();
            String is_price =json_alert.get("is_price").toString();
            String label_value =json_alert.get("label_value").toString();
            String discount =json_alert.get("discount").toString();
            boolean has_voucher = Utils.checkStr(discount) || has_voucher_aux;
            String label_value_down = "";
            try {
                label_value_down =json_alert.get("label_value_down").toString();
            }catch (Exception ex){}

            double multiplicadoancho = 2.1;

            // Same as above: "name" and "class" must be present even though their values are not
            // used here.
            json_alert.get("name").toString();
            json_alert.get("class").toString();
            String pos_array =json_alert.get("pos_array").toString();
            String pos_datos =json_alert.get("pos_datos").toString();  //Para identificar que es lo que debe coger
            String keys_fondo_no_select = "FORM_OPTION_SMALL_BACKGROUND_IMAGE";
            String keys_fondo_selected = "FORM_OPTION_SMALL_BACKGROUND_SELECTED_IMAGE";
            int ancho_cuadro_pinta = ancho_cuadro;
            int alto_cuadro_pinta =alto_cuadro;
            // Size priority is full width, then tall for a voucher, then wide. Example with
            // ancho_cuadro 100 and alto_cuadro 100: full width gives 420 (100*2.1*2), wide gives
            // 210, and tall gives a height of 160.
            if(full_witdh_row){
                ancho_cuadro_pinta = (int) (ancho_cuadro * multiplicadoancho *2);
                keys_fondo_no_select = "FORM_OPTION_LARGE_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_LARGE_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro);;
            }else if (background_ancho_celda&&has_voucher) {
                alto_cuadro_pinta = (int)(alto_cuadro*FACTOR_ALTO_CUADRO_ALTO);
                keys_fondo_no_select = "FORM_OPTION_TALL_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_TALL_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro_pinta);;

            } else if (background_ancho_celda){
                ancho_cuadro_pinta =(int) (ancho_cuadro * multiplicadoancho);
                keys_fondo_no_select = "FORM_OPTION_LARGE_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_LARGE_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro);;

            }else if (has_voucher){
                alto_cuadro_pinta = (int)(alto_cuadro*FACTOR_ALTO_CUADRO_ALTO);
                keys_fondo_no_select = "FORM_OPTION_TALL_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_TALL_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro_pinta);;
            }

            String fuente_arriba ="FORM_OPTION_SELECT_TITLE_FONT";
            String fuente_arriba_selected ="FORM_OPTION_SELECT_TITLE_SELECTED_FONT";
            String fuente_abajo ="FORM_OPTION_DATE_MONTH_FONT";

            if (is_date.equals("1")){
                fuente_arriba ="FORM_OPTION_DATE_DAY_FONT";
                fuente_arriba_selected ="FORM_OPTION_DATE_DAY_SELECTED_FONT";
            }else if (is_price.equals("1")){
                fuente_abajo ="FORM_OPTION_SELECT_TITLE_FONT";
            }

            int margen_izq = margen_ancho;


            // The first cell in a row gets a quarter of the margin, for example 20 becomes 5.
            // Full-width cells get no margin.
            if (pos_in_fila == 0){
                margen_izq = margen_ancho/4;
            }
            if (full_witdh_row) margen_izq =0;
            lp_cuadro.setMargins(margen_izq, 0, 0,  0);


            layoutcuadro.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutcuadro.setOrientation(LinearLayout.VERTICAL);
            layoutcuadro.setLayoutParams(lp_cuadro);

            String key_imagen = keys_fondo_no_select;
            String key_str_arriba =fuente_arriba;
            String id_value_seleccionado =  Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton();
            Logger.debugSR1_Basic("BOOKNEW","id_seleccionado "+id_value_seleccionado+" id valor cuadro: "+ id);

            // A new id is made on every draw. It is stored in the tag and in the selection record
            // so the click handler can find this view again with findViewById.
            int id_layout_usado = Utils.getNumberId();
            layoutcuadro.setId(id_layout_usado);
            int ancho_cuadro_def = ancho_cuadro;

            // Only the selected cell is recorded, keyed by pos_array, so each pos_array holds at
            // most one selection. This needs arrayidslayoutsusados_internos to be non-null, which
            // aAnterior sets before refreshing.
            if (Utils.checkStr(id_value_seleccionado) && id.equals(id_value_seleccionado)){
                key_imagen = keys_fondo_selected;
                key_str_arriba =fuente_arriba_selected;
                JSONObject jsonpos = new JSONObject();
                jsonpos.put("posicion_item",pos_array);
                jsonpos.put("id_layout", id_layout_usado);
                // The original, unscaled width and height are stored, because pinta_un_cuadro
                // applies the wide, full-width or tall scaling again when it redraws from this
                // record.
                jsonpos.put("ancho_cuadro", ancho_cuadro_def);
                jsonpos.put("alto_cuadro", alto_cuadro);
                jsonpos.put("margen_ancho", margen_ancho);
                jsonpos.put("background_ancho_celda", background_ancho_celda);
                jsonpos.put("full_witdh_row", full_witdh_row);
                jsonpos.put("has_voucher", has_voucher);
                jsonpos.put("discount", discount);
                jsonpos.put("pos_in_fila", pos_in_fila);
                jsonpos.put("json_string", json_string);
                arrayidslayoutsusados_internos.put(pos_array, jsonpos);
            }

            Funciones_Utilidades.Obtener_Image_Template_Plus(context,layoutcuadro,2,key_imagen,Utils.getTamanioImageDownload(1, context),ancho_cuadro_pinta,alto_cuadro,0,0,3);

            int alto_texto_arriba =  android.view.ViewGroup.LayoutParams.MATCH_PARENT;

            if(Utils.checkStr(label_value_down)) alto_texto_arriba=alto_cuadro/2;
            //Nivel Titulo


            TextView Text_name = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,alto_texto_arriba);
            Text_name.setLayoutParams(lp_TextView_Texto_Titulo);

            layoutcuadro.addView(Text_name);

            int alineacionarriba = Gravity.CENTER;
            if (Utils.checkStr(label_value_down)){
                // When there is a voucher, the lower label takes a third of the height and is
                // centred, making room for the discount band.
                int alineacionprecio = Gravity.TOP|Gravity.CENTER;
                int alto_cuadro_precio =alto_cuadro/2;
                if  (has_voucher) {
                    alineacionprecio = Gravity.CENTER;
                    alto_cuadro_precio =alto_cuadro/3;

                }

                TextView Text_name_abajo = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,alto_cuadro_precio);

                Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down,context,fuente_abajo,Text_name_abajo,4,alineacionprecio,0,0,0,0);
                layoutcuadro.addView(Text_name_abajo);
                alineacionarriba =  Gravity.BOTTOM|Gravity.CENTER;
            }

            if (has_voucher){

                int  alto_cuadro_precio =alto_cuadro/2;
                // Voucher band height. Example with alto 100, tall cell 160 and ancho 100:
                // 160-100+33 = 93. The margin is 14 (100*0.14), so the band is 93-28 = 65 high and
                // 100-2*18 = 64 wide. With no lower label it is 50-28 = 22 high.
                if(Utils.checkStr(label_value_down) )alto_cuadro_precio= alto_cuadro_pinta-alto_cuadro+alto_cuadro/3;
                int margen_discount =(int)(ancho_cuadro_pinta*0.14);
                int alto_c = alto_cuadro_precio- 2*margen_discount;
                int margen_discount_lateral =(int)(margen_discount* 1.3);
                TextView Text_name_discount = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(
                        ancho_cuadro_pinta-2*margen_discount_lateral,alto_c);
                lp_TextView_Texto_Titulo_abajo.setMargins(0, margen_discount/2, 0,  margen_discount/2);

                Text_name_discount.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                Funciones_Utilidades.Pon_Atributos_texto_Full(discount,context,"FORM_OPTION_VOUCHER_DISCOUNT_FONT",Text_name_discount,4,Gravity.CENTER,0,0,0,0);
                layoutcuadro.addView(Text_name_discount);
                alineacionarriba =  Gravity.BOTTOM|Gravity.CENTER;
                // NARANJA_COLOR_VOUCHER must stay six hex digits without '#'. Otherwise parseColor
                // throws IllegalArgumentException.
                Text_name_discount.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));
            }


            // The top label is styled last because its alignment depends on whether a lower label
            // or a voucher band was added beneath it.
            Funciones_Utilidades.Pon_Atributos_texto_Full(label_value,context,key_str_arriba,Text_name,4,alineacionarriba,0,0,0,0);

            // The click handler reads the layout id back from the tag. The json_string passed to
            // the redraws does not contain it, and each redraw adds a fresh one.
            json_alert.put("id_layout_usado",id_layout_usado);

            layoutcuadro.setTag(json_alert);

            layoutcuadro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        JSONObject jsonobclick = (JSONObject) v.getTag();

                        String id = jsonobclick.get("id_value").toString();
                        String label_value = jsonobclick.get("label_value").toString();
                        String pos_datos = jsonobclick.get("pos_datos").toString();
                        String pos_array = jsonobclick.get("pos_array").toString();
                        String is_date = jsonobclick.get("is_date").toString();
                        String is_price = jsonobclick.get("is_price").toString();
                        int id_layout_esta_fila = (int) jsonobclick.get("id_layout_usado");

                        Logger.debugSR1_Basic("BOOKNEW","pulsa "+id+" "+pos_array+" - "+pos_datos+" "+label_value);

                        String id_value_seleccionado = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton();

                        // This runs before the same-or-other check, so tapping the already
                        // selected "pax" option still clears the aux values.
                        if(Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getfieldName().equals("pax")) limpiaValueAux();
                        // Para volver a pintar todas las afectadas
                        if (Utils.checkStr(id_value_seleccionado) && id_value_seleccionado.equals(id)) {
                            Logger.debugSR1_Basic("BOOKNEW","pulsa el mismo");
                        } else {
                            Logger.debugSR1_Basic("BOOKNEW","pulsa otro");

                            //borra la anterior y pinta el nuevo cuadro.
                            try {
                                // Read the old selection before the model is updated below. The
                                // model must then change before either cell is redrawn, because
                                // pinta_un_cuadro decides "selected" by comparing with
                                // getid_value_boton(). The old cell then draws unselected and the
                                // tapped one draws selected, and the tapped one overwrites the
                                // record for this pos_array.
                                JSONObject json_select_anterior = getIdLayoutCuadro(pos_array);
                                int id_layout_fila_no_select= -1;
                                if (json_select_anterior!=null) id_layout_fila_no_select=Integer.parseInt(json_select_anterior.get("id_layout").toString());

                                // id_tipo is 0 for a date option and 1 for a price option. Any
                                // other option leaves it unchanged.
                                if(is_date.equals("1")){
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(0);
                                }else if (is_price.equals("1")){
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(1);
                                }
                                Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(id);
                                Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_boton(label_value);
                                try {
                                    String label_value_down = jsonobclick.get("label_value_down").toString();
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_aux_boton(label_value_down);
                                }catch (Exception ex){}

                                // A missing key is ignored, so the value from the previous
                                // selection stays in place.
                                try {
                                    String label_value_down = jsonobclick.get("discount").toString();
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_extra_boton(label_value_down);
                                }catch (Exception ex){}
                                Logger.debugSR1_Basic("BOOKNEWDATE","METE POS " + id  + " LABEL: "+label_value+" posarray "+pos_array+" pos_datos "+pos_datos);
                                try {
                                    if (json_select_anterior!=null&&json_select_anterior!=null){
                                        Logger.debugSR1_Basic("BOOKNEW","intenta borrar cuadro 1");
                                        // If the old cell is no longer in the activity, the
                                        // exception is only printed and the new selection is still
                                        // drawn.
                                        LinearLayout layoutfila = (LinearLayout)MenuManager.getMe().findViewById(id_layout_fila_no_select);
                                        layoutfila.removeAllViews();
                                        Logger.debugSR1_Basic("BOOKNEW","intenta borrar cuadro 2");
                                        int ancho_cuadro1= json_select_anterior.getInt("ancho_cuadro");
                                        int alto_cuadro1= json_select_anterior.getInt("alto_cuadro");
                                        int margen_ancho1= json_select_anterior.getInt("margen_ancho");
                                        boolean background_ancho_celda1= json_select_anterior.getBoolean("background_ancho_celda");
                                        boolean full_witdh_row1= json_select_anterior.getBoolean("full_witdh_row");
                                        boolean has_voucher1= json_select_anterior.getBoolean("has_voucher");
                                        int pos_in_fila1= json_select_anterior.getInt("pos_in_fila");
                                        String json_string1= json_select_anterior.getString("json_string");
                                        pinta_un_cuadro(ancho_cuadro1,alto_cuadro1,margen_ancho1,background_ancho_celda1,has_voucher1,pos_in_fila1,json_string1,layoutfila,full_witdh_row1);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Logger.debugSR1_Basic("BOOKNEW","intenta pintar cuadro sel");
                                try {
                                    LinearLayout layoutfila = (LinearLayout)MenuManager.getMe().findViewById(id_layout_esta_fila);
                                    layoutfila.removeAllViews();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // v is the tapped cell itself, so it is emptied above and refilled
                                // in place.
                                pinta_un_cuadro(ancho_cuadro_def,alto_cuadro,margen_ancho,background_ancho_celda,has_voucher,pos_in_fila,json_string,(LinearLayout)v,full_witdh_row);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Going forward is blocked only when the next field is of type "api" and
                        // there is no connection. When this is the last field, the index lookup
                        // throws and the step always goes ahead.
                        boolean boolapinext = false;
                        try{
                            int posi = Integer.valueOf(pos_datos)+1;
                            if (Obtener_Datos_Leads.get(posi).gettype().equals("api")) boolapinext = true;
                        }catch (Exception e){
                            boolapinext = false;
                            e.printStackTrace();
                        }

                        //Comprueba conexion
                        if (Funciones_aux.NoHayConexion(context)&&boolapinext ) {
                            AlertaConnection();
                        }else {
                            aPosterior();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return layoutcuadro;
    }

    /**
     * Returns the stored selection for pos_array only when its posicion_item matches. It returns
     * null when there is no record or the map is null.
     */
    public static JSONObject getIdLayoutCuadro(String pos_array) {

        try {
            JSONObject object = (JSONObject) arrayidslayoutsusados_internos.get(pos_array);
            String pos_array_ob = object.get("posicion_item").toString();
            if (pos_array.equals(pos_array_ob))
                return object;
        } catch (Exception e) {

            return null;
        }

        return null;
    }

    public static void aPosterior() {
        aSiguiente();
    }


    /**
     * From the Stripe screen this returns to the payment screen without changing bookingOrder.
     * Otherwise it steps back one field.
     */
    public static void aAnterior(final JSONObject data_stripe) {

        // Evita que dos navegaciones se ejecuten a la vez
        synchronized("obSyncNewBookingForm") {
            FragmentNewBookingForm.comesfromSiguiente=false;
            if (isStripeScreen) {
                Logger.debugSR1_Basic("BOOKNEW","AANTERIOR isStripeScreen "+bookingOrder);
                isStripeScreen = false;
                isBookingPaymentScreen = true;
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
                            //Quitar el layout stripe;
                            StripeFunctions.enableDisableStripeScreen(linear_stripe, false, lin_general);

                            String nametarjeta =  "";
                            String token =  "";

                            try {
                                // Without data_stripe, an empty name and token are still written
                                // into a stripe payment field.
                                if(data_stripe!=null) {
                                    token = data_stripe.get("token").toString();
                                    nametarjeta = data_stripe.get("name").toString();
                                }

                            }catch (Exception ex){ex.printStackTrace();}


                            int positionBookingPayment = FuncionesFunnel.positionCampoPostBookingPayment(Obtener_Datos_Leads);

                            // positionCampoPostBookingPayment returns -1 when there is no payment
                            // field. In that case nothing is written.
                            if (positionBookingPayment!=-1&&Obtener_Datos_Leads.get(positionBookingPayment).getClientDataProvider().equals("stripe")){
                                Obtener_Datos_Leads.get(positionBookingPayment).setvalueField(nametarjeta);
                                Obtener_Datos_Leads.get(positionBookingPayment).setid_value_boton(token);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            } else {

                // Leaving from the first step, or from the payment screen, returns out of the
                // form. bookingOrder is left negative in the first case.
                bookingOrder--;
                Logger.debugSR1_Basic("BOOKNEW","AANTERIOR "+bookingOrder);



                if (bookingOrder < 0 || isBookingPaymentScreen ) {
                    back_new_booking_form = true;
                    Almacen_Navegacion.Back_Navegation_View();
                    return;
                }
            }

            // Selection records are cleared before the views are rebuilt, so that only the newly
            // drawn ids get recorded.
            arrayidslayoutsusados_internos = new JSONObject();
            refrescaVistas();
            new CargandoInfoSegundoPlano().execute();
        }
    }

}
