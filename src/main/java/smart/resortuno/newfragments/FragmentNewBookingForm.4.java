package smart.resortuno.newfragments;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.loading.LoadingProgress;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.tools.Funciones_aux;

/**
 * Holds the booking funnel state in static fields, so all callers share one form, one voucher and
 * one selected turn at a time.
 */
public class FragmentNewBookingForm extends Fragment implements
        TabButtonControl, FragmentControl, NetworkInterface,
        NetworkInterfaceBooking, FragmentControlExtends {
    /**
     * Every static method here reads this context, so it must be set before any of them runs.
     */
    static Context context;
    static Voucher voucher;
    static Campaign campaign;


    static int id_modulo = 0;
    static int id_item = 0;
    static String id_combo = "";
    static String id_product = "";
    static String id_product_type = "";
    static String name = "";


    static String simbolo = "";

    public static int bookingId;

    /**
     * An empty or null code means no voucher. LlamadaReserva and ActualizarInfoTurnos both rewrite
     * it from the selected turn.
     */
    static String VoucherCode = "";
    /**
     * When true, ActualizarInfoTurnos leaves VoucherCode, voucher and campaign as they are.
     */
    static boolean flag_voucher_fitro = false;



    //Todos los datos de los pax elegidos por el usuario
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
    /**
     * Available turns, matched to a lead through its id_value_boton.
     */
    static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
    /**
     * Multiplies the combo or product unit price in ActualizarPrecios.
     */
    static int pax = 1;
    static int bookingOrder = 0;
    /**
     * Passed to sendBooking as the receiver of the booking response.
     */
    public static NetworkInterface net = null;

    /**
     * Builds the booking form and sends it. callAction true uses the lead holding the action
     * field, false the one holding the postBookingPayment field. If that lead is missing, returns
     * without sending.
     */
    public static void LlamadaReserva(boolean callAction)
    {
        FuncionesFunnel.pintaarraydatos(5,Obtener_Datos_Leads);
        Logger.debugSR1_Basic("BOOKNEW", "llamada " + callAction);

        int position = -1;
        if (callAction) {
            position = FuncionesFunnel.positionCampoAction(Obtener_Datos_Leads);
            if ( position == -1) return;
        }
        else {
            position = FuncionesFunnel.positionCampoPostBookingPayment(Obtener_Datos_Leads);
            if ( position == -1) return;
        }
        Logger.debugSR1_Basic("BOOKNEW", "llamada " + callAction + " position " + position);
        // Keys are sorted, and a later put under the same field name replaces the earlier value.
        // Optional and linked fields are added after the required ones, so they win on a clash.
        TreeMap<String, Object> parametroForm = new TreeMap<>();

        // The outer loop walks the required field names of the action lead at position; every lead
        // whose name matches adds its value to the form.
        for (int j = 0; j < Obtener_Datos_Leads.get(position).getrequiredFields().size(); j++) {
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                if (Obtener_Datos_Leads.get(position).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())) {


                    // The turns are not left early, so the last matching turn that carries a
                    // voucher sets VoucherCode. A matching turn without a voucher leaves any
                    // earlier code in place here, unlike ActualizarInfoTurnos, which clears it.
                    if (Obtener_Datos_Leads.get(i).getvoucherInfoEnabled()) {
                        for (int m = 0; m < turnos.size(); m++) {
                            boolean esigualelid = false;
                            // Turn ids are compared as integers when both sides parse, so a turn
                            // "12" matches a field value "012". If either side is not numeric, or
                            // a parse fails, the plain string comparison decides. A null turn id
                            // counts as no match.
                            try {
                                // This first parse only probes whether the turn id is numeric; a
                                // non-numeric id throws here and moves to the string comparison.
                                Integer.parseInt(turnos.get(m).getid());
                                if (Integer.parseInt(turnos.get(m).getid()) == Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                    esigualelid = true;
                                }
                            } catch (Exception e) {
                                try {
                                    if (turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                        esigualelid = true;
                                    }
                                } catch (Exception e2) {

                                }

                            }
                            if (esigualelid) {
                                if (turnos.get(m).getJson_voucher() != null) {
                                    Log.d("key", "el voucher code turnos es: " + turnos.get(m).getJson_voucher());
                                    VoucherCode = turnos.get(m).getId_Voucher(context);
                                    Log.d("key", "el voucher code turnos es: " + VoucherCode);
                                }
                            }
                        }
                    }
                    Object Valor_Value = null;
                    // id_tipo 0 sends the raw button value and 3 sends a JSON array. Any other
                    // type is sent as an Integer, and a non-numeric value there throws out of
                    // LlamadaReserva before anything is sent.
                    if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {
                        Valor_Value = Obtener_Datos_Leads.get(i).getid_value_boton();
                    }
                    else if (Obtener_Datos_Leads.get(i).getid_tipo() == 3) { //bookingItems

                        Valor_Value = Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM array de " + Obtener_Datos_Leads.get(i).getfieldName() + " ES: " + Valor_Value);
                        try {
                            // If the text is not a valid JSON array, the raw value stays and is
                            // sent as is.
                            JSONArray jsonarr = new JSONArray(Valor_Value.toString());
                            Valor_Value = jsonarr;
                        }catch (Exception ee)
                        {

                        }
                    }
                    else {
                        Valor_Value = Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                    }

                    Logger.debugSR1_Basic("INICIO", "PARAM " + Obtener_Datos_Leads.get(i).getfieldName() + " tipoid " + Obtener_Datos_Leads.get(i).getid_tipo() + " " + Valor_Value + " posicion " + i);
                    parametroForm.put(Obtener_Datos_Leads.get(i).getfieldName(), Valor_Value);

                }
                else if (Obtener_Datos_Leads.get(position).getrequiredFields().get(j).equals("bookingId")) //añadimos el bookingid por si es necesario
                {
                    // -1 means there is no booking to reference; any other value, including the
                    // default 0, is sent under "bookingId".
                    if (bookingId != -1)
                    {
                        parametroForm.put("bookingId", bookingId);
                        Logger.debugSR1_Basic("BOOKNEW", "a\u00f1ade bookingId " + bookingId);
                    }
                    // This inner break fires on the first lead whose name is not "bookingId", so
                    // the id always comes from the static field and not from a lead.
                    break;
                }
            }
        }

        //opcionales
        for (int h = 0; h < Obtener_Datos_Leads.size(); h++) {
            if (Obtener_Datos_Leads.get(h).getoptional()) {
                if (Obtener_Datos_Leads.get(h).gettext_value_boton().length() > 0) {
                    if (Obtener_Datos_Leads.get(h).getvalueField() != null) {
                        if (Obtener_Datos_Leads.get(h).getvalueField().equals("id")) {
                            continue;
                        }
                    }
                    if (Obtener_Datos_Leads.get(h).getid_tipo() == 3) { //bookingItems
                        try {
                            JSONArray jsonarr = new JSONArray(Obtener_Datos_Leads.get(h).gettext_value_boton().toString());
                            parametroForm.put(Obtener_Datos_Leads.get(h).getfieldName(), jsonarr );
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                    else
                        parametroForm.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());

                }
            }
            else
            {
                // Non-optional "linked" fields with text are sent as well. When valueField is "id"
                // the id value is used: a string for id_tipo 0, an Integer otherwise. In every
                // other case the text value is used.
                if (Obtener_Datos_Leads.get(h).gettype().equals("linked")) {
                    if (Obtener_Datos_Leads.get(h).gettext_value_boton().length() > 0) {
                        if (Obtener_Datos_Leads.get(h).getvalueField() != null) {
                            if (Obtener_Datos_Leads.get(h).getvalueField().equals("id")) {
                                Object Valor_Value = null;
                                if (Obtener_Datos_Leads.get(h).getid_tipo() == 0) {
                                    Valor_Value = Obtener_Datos_Leads.get(h).getid_value_boton();
                                }
                                else //id
                                    Valor_Value = Integer.valueOf(Integer.valueOf(Obtener_Datos_Leads.get(h).getid_value_boton()));
                                parametroForm.put(Obtener_Datos_Leads.get(h).getfieldName(),  Valor_Value);
                                continue;
                            }
                        }
                        parametroForm.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());
                    }
                }
            }

        }


        // With no connection only the alert appears and no request is made.
        if (!Funciones_aux.NoHayConexion(context)) {
            //CONNECT TO NET
            if ( FuncionesFunnel.checkExistsNextActionButton(bookingOrder, "postBookingPayment", Obtener_Datos_Leads ))
            {
                LoadingProgress.showLoadingFunnel(context);
                if ( !callAction )
                {
                    Log.d("key","el voucher code final es1: " + VoucherCode);
                    FunctionSumaryBooking.sendBooking(context, String.valueOf(id_item), Obtener_Datos_Leads.get(position).geturl(), VoucherCode, parametroForm, net, true);
                }
                else {
                    Log.d("key","el voucher code final es2: " + VoucherCode);
                    FunctionSumaryBooking.sendBooking(context, String.valueOf(id_item), Obtener_Datos_Leads.get(position).geturl(), VoucherCode, parametroForm, net, false);
                }
            }
            else {
                //es action no hace falta esperar por callAction y no va ligado a postBookingAction,
                Log.d("key","el voucher code final es3: " + VoucherCode);
                // Without a payment step the detail screen opens straight from the form data, and
                // no loading overlay is shown.
                FunctionSumaryBooking.openDetailFromNewBookingForm(context, String.valueOf(id_item), Obtener_Datos_Leads.get(position).geturl(), parametroForm, VoucherCode, name, String.valueOf(id_modulo), "");
            }

        }
        else
        {
            AlertaConnection();
        }
    }

    //abre la pantalla de sumario de la reserva
    public static void Open_Detalle(String json, boolean postBookingPayment)
    {

        TreeMap<String,String> parametros_tree = new TreeMap<>();
        parametros_tree.put("doble_back","1");
        parametros_tree.put("name",name);
        parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_SUMMARY"));
        parametros_tree.put("info_json",json);
        parametros_tree.put("module",String.valueOf(id_modulo));
        parametros_tree.put("id",String.valueOf(id_item));
        // Passed as a string, "true" or "false", like every other value in this map.
        parametros_tree.put("postBookingPayment",String.valueOf(postBookingPayment));
        parametros_tree.put("tipo_detalle",String.valueOf(0));
        parametros_tree.put("viene_de_reservar","viene_de_reservar");

        // The entry goes onto the navigation store before the screen is shown, and 69 serves as
        // both the screen id and the tag.
        Navegacion navegacion_push = new Navegacion(69,0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion_push);
        ManagerInterno.show(69, MenuManager.getMeFragmentManager(),10,0,String.valueOf(69));

    }



    public static void AlertaConnection()
    {
        // Any failure while building or showing the alert is swallowed, so an offline send can end
        // with no visible message.
        try
        {
            AlertSR1 oFrag = new AlertSR1();

            TreeMap<String,String> parametros_tree = new TreeMap<>();

            //Iniciamos los valores
            oFrag.init(context,ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"),0,2,parametros_tree );
            oFrag.show(MenuManager.getMeFragmentManager(),"alert_dialog");

        }catch (Exception e)
        {

        }
    }

    public static void ActualizarPrecios()
    {
        Log.d("TURN", "ACTUALIZANDO PRECIO: " + VoucherCode);

        // "-1" in id_combo means no combo; otherwise the combo price is multiplied by pax.
        if ( !id_combo.equals("-1") )
        {
            if ( VoucherCode != null && VoucherCode.length() > 0 )
            {
                //Obtiene precio combo
                double precio_volver = (Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(id_combo)) ) * pax;

            }
            else
            {
                double precio_volver = Funciones_Booking.ObtenerPrecioCombo(context,String.valueOf(id_modulo),String.valueOf(id_item),String.valueOf(id_combo)) * pax;
            }
        }
        else {

            // A product or product type of "-1" marks a turn-based item, priced from the selected
            // turn instead of from the product.
            if (id_product.equals("-1") || id_product_type.equals("-1")) {
                //si es turno
                for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                    if ( Obtener_Datos_Leads.get(i).getfieldName() != null )
                    {
                        if (Obtener_Datos_Leads.get(i).getfieldName().equals("turn") ) {

                            if (turnos != null && turnos.size()>0) {
                                for (int m = 0; m < turnos.size(); m++) {

                                    //busca el turno elegido entre los turnos disponibles
                                    if (Obtener_Datos_Leads.get(i).getid_value_boton().length() > 0) {
                                        boolean esigualelid = false;

                                        try {
                                            Integer.parseInt(turnos.get(m).getid());

                                            if (Integer.parseInt(turnos.get(m).getid()) == Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                                esigualelid = true;
                                            }
                                        } catch (Exception e) {
                                            try {
                                                if (turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                                    esigualelid = true;
                                                }
                                            } catch (Exception e2) {

                                            }
                                        }

                                        if (esigualelid) {
                                            try {
                                                turnos.get(m).getTotalPrice(); //precio de turno de cada pax
                                            }catch (Exception e)
                                            {

                                            }

                                            //Si es kids, babies y adults
                                            try {
                                                int position = FuncionesFunnel.ObtenerPosition("pax", Obtener_Datos_Leads);

                                                boolean hay_babies_kids = false;

                                                for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) { //en este caso adultos y kids
                                                    int position_Value = FuncionesFunnel.ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t), Obtener_Datos_Leads);
                                                    if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") || Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies")) {
                                                        hay_babies_kids = true;
                                                        break;
                                                    }
                                                }

                                                // Per-person lines are built only when the pax field
                                                // includes kids or babies. A pax field with adults
                                                // alone produces none.
                                                if (hay_babies_kids) {
                                                    if (position >= 0) {
                                                        if (Obtener_Datos_Leads.get(position).getComposedFields() != null && Obtener_Datos_Leads.get(position).getComposedFields().size() > 0) {

                                                            for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) { //en este caso adultos y kids

                                                                int position_Value = FuncionesFunnel.ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t), Obtener_Datos_Leads);

                                                                if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults") && (Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0)) {
                                                                    Log.d("PERSONAS", "Obtener_Datos_Leads adults: " + Obtener_Datos_Leads.get(position_Value).getfieldName());

                                                                    TextView TextView_Price_Adults = new TextView(context);
                                                                    LinearLayout.LayoutParams lp_TextView_Price_Adults = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                                    TextView_Price_Adults.setLayoutParams(lp_TextView_Price_Adults);

                                                                    String texto_Adults = Funciones_Utilidades.Obtener_String_Key(context, "ADULTS: " + Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) + " x " + turnos.get(m).getadultsPrice() + simbolo + " = " + ((double) Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) * (double) turnos.get(m).getadultsPrice()) + simbolo);
                                                                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Adults, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Adults, 4, 19, 0, 0, 0, 0);

                                                                }
                                                                if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") && (Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0)) {
                                                                    Log.d("PERSONAS", "Obtener_Datos_Leads kids: " + Obtener_Datos_Leads.get(position_Value).getfieldName());

                                                                    TextView TextView_Price_Kids = new TextView(context);
                                                                    LinearLayout.LayoutParams lp_TextView_Price_Kids = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                                    TextView_Price_Kids.setLayoutParams(lp_TextView_Price_Kids);

                                                                    String texto_Kids = Funciones_Utilidades.Obtener_String_Key(context, "KIDS: " + Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) + " x " + turnos.get(m).getKidsPrice() + simbolo + " = " + ((double) Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) * (double) turnos.get(m).getKidsPrice()) + simbolo);
                                                                    Log.d("PERSONAS", "Obtener_Datos_Leads kids texto_Kids: " + texto_Kids);
                                                                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Kids, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Kids, 4, 19, 0, 0, 0, 0);

                                                                }
                                                                if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies") && (Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0)) {
                                                                    Log.d("PERSONAS", "Obtener_Datos_Leads babies: " + Obtener_Datos_Leads.get(position_Value).getfieldName());

                                                                    TextView TextView_Price_Babies = new TextView(context);
                                                                    LinearLayout.LayoutParams lp_TextView_Price_Babies = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                                    TextView_Price_Babies.setLayoutParams(lp_TextView_Price_Babies);

                                                                    String texto_Babies = Funciones_Utilidades.Obtener_String_Key(context, "BABIES: " + Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) + " x " + turnos.get(m).getBabiesPrice() + simbolo + " = " + ((double) Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) * (double) turnos.get(m).getBabiesPrice()) + simbolo);
                                                                    Log.d("PERSONAS", "Obtener_Datos_Leads texto_Babies: " + texto_Babies);
                                                                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Babies, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Babies, 4, 19, 0, 0, 0, 0);

                                                                }

                                                            }
                                                        }
                                                    }
                                                }

                                            } catch (Exception eeee) {
                                                //El turno no es Personas
                                            }

                                            if (VoucherCode != null && VoucherCode.length() > 0) {
                                                // An adults price of -1 means the turn has no
                                                // per-person prices, and the sum is skipped.
                                                if (turnos.get(m).getadultsPrice() != -1) {
                                                    double previo_precio_voucher = turnos.get(m).getTotalPrice();
                                                    double precio_final_voucher = 0;

                                                    int position = FuncionesFunnel.ObtenerPosition("pax", Obtener_Datos_Leads);
                                                    if (position >= 0) {
                                                        if (Obtener_Datos_Leads.get(position).getComposedFields() != null && Obtener_Datos_Leads.get(position).getComposedFields().size() > 0) {

                                                            for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) { //en este caso adultos y kids

                                                                int position_Value = FuncionesFunnel.ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t), Obtener_Datos_Leads);
                                                                //sumamos precios de adultos kids y babies
                                                                if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults")) {
                                                                    // Each product is computed as a float. Example: 2
                                                                    // adults at 30.0 and 1 kid at 15.0 give 60.0 + 15.0
                                                                    // = 75.0, which is formatted below as "75.00"
                                                                    // followed by simbolo.
                                                                    float precio_descontar_adults = turnos.get(m).getadultsPrice() * Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                                                                    precio_final_voucher += precio_descontar_adults;
                                                                } else if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids")) {
                                                                    float precio_descontar_kids = turnos.get(m).getKidsPrice() * Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                                                                    precio_final_voucher += precio_descontar_kids;
                                                                } else if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies")) {
                                                                    float precio_descontar_babies = turnos.get(m).getBabiesPrice() * Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                                                                    precio_final_voucher += precio_descontar_babies;
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // %.2f follows the default locale, so the decimal
                                                    // separator may be a comma.
                                                    String precio_total_Adults = String.format("%.2f", precio_final_voucher) + simbolo;

                                                    try {
                                                        if (Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol() != null) {

                                                        } else {

                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            } else {
                                                double previo_precio = turnos.get(m).getTotalPrice();
                                            }


                                            // Only the first matching turn is priced.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Only the first field named "turn" is used.
                        break;
                    }
                }
            }
            else {

                //si no es turno
                if ( VoucherCode != null && VoucherCode.length()>0 )
                {
                    // Product price times pax. Example: 20.0 with pax 3 gives 60.0.
                    double precio_volver = (Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type) ) * pax;
                }
                else
                {
                    double precio_volver = (Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type) ) * pax;
                }

            }

        }



    }

    //aplica el voucher y la campaña del turno elegido
    public static void ActualizarInfoTurnos()
    {
        // A voucher chosen earlier through a filter is kept: nothing here runs while
        // flag_voucher_fitro is true.
        if ( !flag_voucher_fitro )
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                if (Obtener_Datos_Leads.get(i).getvoucherInfoEnabled()) { //CHECK VOUCHER tipo
                    if (turnos != null && turnos.size()>0) {
                        // Each turn checked before the match, and a matching turn without a
                        // voucher, clear VoucherCode. An empty field value clears it for every
                        // turn. After the scan the code is empty unless the matching turn has a
                        // voucher, and a later voucher-enabled field overwrites what an earlier
                        // one set.
                        for (int m = 0; m < turnos.size(); m++) {

                            if (Obtener_Datos_Leads.get(i).getid_value_boton().length() > 0) {
                                boolean esigualelid = false;

                                try {
                                    Integer.parseInt(turnos.get(m).getid());

                                    if (Integer.parseInt(turnos.get(m).getid()) == Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                        esigualelid = true;
                                    }
                                } catch (Exception e) {
                                    try {
                                        if (turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                            esigualelid = true;
                                        }
                                    } catch (Exception e2) {

                                    }
                                }

                                if (esigualelid) {
                                    if (turnos.get(m).getJson_voucher() != null) {

                                        Log.d("key", "el voucher code turnos es: " + turnos.get(m).getJson_voucher());
                                        VoucherCode = turnos.get(m).getId_Voucher(context);
                                        Log.d("key", "el voucher code turnos es: " + VoucherCode);
                                        // voucher and campaign must be assigned before the
                                        // discount line below, which reads both.
                                        voucher = turnos.get(m).getVoucher(context);
                                        campaign = turnos.get(m).getCampaign(context);

                                        LoadKeyDiscount(campaign, Funciones_Booking.DiscountVoucher(voucher, campaign, context));
                                        // Stops at the first matching turn with a voucher so that
                                        // later turns cannot clear VoucherCode.
                                        break;


                                    }
                                    else
                                    {
                                        if ( !flag_voucher_fitro ) //si se ha elegido por filtro previamente no entra estandar...
                                            VoucherCode = "";
                                    }

                                }
                                else
                                {
                                    if ( !flag_voucher_fitro ) //si se ha elegido por filtro previamente no entra estandar...
                                        VoucherCode = "";
                                }
                            }
                            else
                            {
                                if ( !flag_voucher_fitro ) //si se ha elegido por filtro previamente no entra estandar...
                                    VoucherCode = "";
                            }
                        }
                    }

                }
            }
    }

}
