package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.stripe.StripeFunctions;
import smart.resortuno.tools.Funciones_aux;

/**
 * All state is static, so every instance shares one booking flow, and the static methods work
 * without an instance.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface,NetworkInterfaceBooking,FragmentControlExtends  {

    static LinearLayout Layout_Botones,Layout_opciones;
    static int id_modulo=0,id_item=0;
    public static LinearLayout lin_general;
    public static LinearLayout linear_stripe;


    public static boolean isStripeScreen=false;

    /**
     * Field list indexed by position. bookingOrder and the option ids index into it.
     */
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<>();
    static int pax = 1;
    static JSONObject arraylistusados; // key num linea y value id_linea_usado just in time
    static JSONObject arrayidslayoutsusados_internos; // keyindex y id_linea usada
    static double minheightbotones=0.48; // es el porcentaje de altura del fragment que se pone como minimo en el layout botones, luego crece por el xml

    static int bookingOrder = 0;
    /**
     * The hex colour has no "#", which is prepended when it is parsed.
     */
    public static String NARANJA_COLOR_VOUCHER="d27100";
    /**
     * Stays -1 until set. Any value up to NUM_OPCIONES+1 gives the single-row options height.
     */
    static int num_pantallas = -1;
    static Context context;

    public static int NUM_OPCIONES=4; // cuantos campos muestro como opciones arriba

    public static boolean comesfromSiguiente=true;
    /**
     * Consumed by aSiguiente. It is cleared when the Stripe view is shown or when no payment field
     * exists.
     */
    public static boolean isBookingPaymentScreen=false;


    public static void aSiguiente() {
        comesfromSiguiente=true;
        // On the payment screen, a stripe provider draws the Stripe view and returns without
        // advancing bookingOrder. If no payment field exists, the flag is cleared and normal
        // advancing continues. If the field exists with another provider, the flag stays set and
        // execution falls through.
        if(isBookingPaymentScreen){
            int positionBookingPayment = FuncionesFunnel.positionCampoPostBookingPayment(Obtener_Datos_Leads);
            if(positionBookingPayment!=-1){
                // comprobar el provider n integrarlo
                if(Obtener_Datos_Leads.get(positionBookingPayment).getClientDataProvider().equals("stripe")){
                    String secretKey = Obtener_Datos_Leads.get(positionBookingPayment).getClientDataSecretKey();
                    String publishableKey = Obtener_Datos_Leads.get(positionBookingPayment).getClientDataPublishableKey();
                    StripeFunctions.paintStripe(id_modulo,id_item,secretKey,publishableKey,linear_stripe,context,lin_general);
                    isBookingPaymentScreen=false;
                    isStripeScreen=true;
                    return;
                }
            }else{
                isBookingPaymentScreen=false;
            }
        }
        if (isLastScreen()) {
            // If a postBookingPayment action button follows the current order, that button drives
            // the next step, so nothing is sent from here.
            boolean checkpostBookingPaymentNext = FuncionesFunnel.checkExistsNextActionButton(bookingOrder,"postBookingPayment",Obtener_Datos_Leads);
            if(checkpostBookingPaymentNext){
                Logger.debugSR1_Basic("BOOKNEW","aSiguiente checkpostBookingPaymentNext con postBookingPayment a true");
                return;
            }

            // Without a connection, only a toast is shown and the user stays on the last screen.
            if(Funciones_aux.NoHayConexion(context)){
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
            }else{
                aResumenOLlamada();
            }


        } else {

            try{
                if(arraylistusados!=null && arraylistusados.length()>0){
                    Logger.debugSR1_Basic("BOOKNEW","check 1");
                    // The map's values are 1-based line numbers, so one is subtracted to get a
                    // list index. For example, bookingOrder 2 mapped to "5" checks
                    // Obtener_Datos_Leads index 4.
                    int pos_actual_order= Integer.parseInt(arraylistusados.get(String.valueOf(bookingOrder)).toString());
                    pos_actual_order--;
                    Logger.debugSR1_Basic("BOOKNEW","check pos_actual_order "+pos_actual_order+" bookingOrder "+bookingOrder);

                    if (Obtener_Datos_Leads.get(pos_actual_order).gettype().equals("composed")){
                        Logger.debugSR1_Basic("BOOKNEW","check 2");
                        boolean	comprueba=ComprobarFieldRequiere(Obtener_Datos_Leads.get(pos_actual_order).getfieldName());
                        Logger.debugSR1_Basic("BOOKNEW","COMPRUEBA COMPOSED "+comprueba);
                        // A composed field that fails its required check returns before
                        // bookingOrder is incremented, so the user stays on the same screen.
                        if(!comprueba)return;
                    }
                }
            }catch (Exception ex){ex.printStackTrace();}

            Logger.debugSR1_Basic("BOOKNEW","bookingOrder antes "+bookingOrder);
            Logger.debugSR1_Basic("BOOKNEW","bookingOrder "+Obtener_Datos_Leads.get(bookingOrder).gettype());
            bookingOrder++;
            Logger.debugSR1_Basic("BOOKNEW","bookingOrder despues "+bookingOrder);

            // The per-screen layout ids are reset before the views are rebuilt, so ids from the
            // previous screen are not reused.
            arrayidslayoutsusados_internos = new JSONObject();
            refrescaVistas();
            new CargandoInfoSegundoPlano().execute();
        }
    }


    public static void refrescaVistas(){
        Logger.debugSR1_Basic("BOOKNEW","refrescavistas");
        FuncionesMemory.nullViewDrawablesRecursive(Layout_Botones);
        FuncionesMemory.unbindDrawables(Layout_Botones);
        Layout_Botones.removeAllViews();

        FuncionesMemory.nullViewDrawablesRecursive(Layout_opciones);
        FuncionesMemory.unbindDrawables(Layout_opciones);
        Layout_opciones.removeAllViews();

        //***** CONSTRUCCIÓN BOTONES LAYOUT
        LinearLayout.LayoutParams lp_Layout_Botones=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int margen= Utils.getTamanioMargenTemplate(context);

        lp_Layout_Botones.setMargins(margen, 0, margen, 0);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setGravity(Gravity.TOP);
        Layout_Botones.setLayoutParams(lp_Layout_Botones);
        // The minimum height is a fraction of the device height. For example, 2000 px × 0.48 = 960
        // px.
        Layout_Botones.setMinimumHeight((int)(Utils.getHeightDevice(context)*minheightbotones));

        //***** CONSTRUCCIÓN OPCIONES LAYOUT
        LinearLayout.LayoutParams lp_Layout_Opciones=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),0);
        Layout_opciones.setOrientation(LinearLayout.HORIZONTAL);
        Layout_opciones.setGravity(Gravity.CENTER_VERTICAL);
        Layout_opciones.setLayoutParams(lp_Layout_Opciones);
        Layout_opciones.setBackgroundColor(Color.WHITE);
        if(!isFirstScreen()){
            int opciones=num_pantallas;
            int altoopciones=(int)(Utils.getHeightDevice(context)*0.1);
            // More than NUM_OPCIONES+1 screens need two rows. For example, on a 2000 px device
            // this gives 400 px instead of 200 px.
            if(opciones>FragmentNewBookingForm.NUM_OPCIONES+1){ // no caben en una sola fila
                altoopciones=(int)(Utils.getHeightDevice(context)*0.2);
            }
            LinearLayout.LayoutParams lp_Layout_Opciones1=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),altoopciones);
            Layout_opciones.setLayoutParams(lp_Layout_Opciones1);
        }

    }

    public static void opcionesInfla(int alto_cuadro){

        // Each option cell is a quarter of the device width, for example 1080 / 4 = 270 px.
        int ancho_cuadro=Utils.getWidthDevice(context)/NUM_OPCIONES;
        int ancholinea=2;
        // The separator is 70% of the cell height, with a 15% top margin so it is centred. For
        // example, a 200 px cell gives a 140 px line with 30 px above it.
        int altolinea=(int)(alto_cuadro*0.70);
        int margenlineaalto=(int)(alto_cuadro*0.15);
        String key_str_arriba = "FORM_SELECTION_TEXT_FONT";
        String fuente_abajo = "FORM_SELECTION_DATE_MONTH_FONT";

        ArrayList<Integer> arrlist = FuncionesFunnel.getListaIdsOpciones(Obtener_Datos_Leads);
        // The loop runs to size-1, so the last id in the list never gets a cell.
        int iter = arrlist.size()-1;
        Logger.debugSR1_Basic("BOOKNEW","arrlist "+arrlist.toString());
        for(int i=0;i<iter;i++){
            Logger.debugSR1_Basic("BOOKNEW","opcionesinfla "+
                    bookingOrder+" iter: "+i);
            // Only fields for screens already passed (index below bookingOrder) are shown as
            // options.
            if(i>=bookingOrder){
                Logger.debugSR1_Basic("BOOKNEW","opcionesinfla break1: "+i);
                break;
            }
            try {

                String label_value_down="";
                String label_value_down_extra="";
                Campos_Leads_Reservas campo = Obtener_Datos_Leads.get(arrlist.get(i));

                int bookingordermenosuno  = bookingOrder - 1;
                Logger.debugSR1_Basic("BOOKNEW","opcionesinfla menos 1: "+bookingordermenosuno+" iter: "+i);
                // Fields that depend on another field, or are optional, get no cell. The index
                // still advances, so later fields keep their place.
                if(campo.getFieldDepends() == null && !campo.getoptional()){
                    Logger.debugSR1_Basic("BOOKNEW","opcionesinfla campo.getFieldDepends(): null en "+i);

                    String label_value = campo.gettext_value_boton();

                    if (campo.gettype().equals("date")) {
                        label_value_down = campo.gettext_value_aux_boton();
                        fuente_abajo = "FORM_SELECTION_DATE_MONTH_FONT";

                    } else if (campo.gettype().equals("api")) {
                        label_value_down = campo.gettext_value_aux_boton();
                        label_value_down_extra = campo.gettext_value_extra_boton();
                        fuente_abajo = "FORM_SELECTION_TEXT_FONT";
                    }

                    if (campo.getfieldName().equals("pax")) {
                        if(campo.gettype().equals("composed")){
                            // el array esta creado
                            label_value = String.valueOf(FuncionesFunnel.getNumberPersonsComposed(Obtener_Datos_Leads));
                        }
                        // As a side effect, this updates the static pax count. If the label is not
                        // an integer, the outer catch skips this cell.
                        pax = Integer.parseInt(label_value);
                        label_value += " pax";
                    }

                    RelativeLayout layoutcuadro_rel = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_cuadro_rel = new RelativeLayout.LayoutParams(ancho_cuadro, (int) (alto_cuadro));
                    layoutcuadro_rel.setLayoutParams(lp_cuadro_rel);

                    layoutcuadro_rel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    LinearLayout layoutcuadro = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro-ancholinea, (int) (alto_cuadro));

                    layoutcuadro_rel.setGravity(Gravity.CENTER);

                    layoutcuadro.setOrientation(LinearLayout.VERTICAL);

                    layoutcuadro.setLayoutParams(lp_cuadro);
                    // The id is needed so the separator can be placed RIGHT_OF this layout.
                    layoutcuadro.setId(Utils.getNumberId());

                    // -1 is MATCH_PARENT, so without a lower label the title fills the cell. With
                    // a lower label, each text takes half.
                    int alto_texto_arriba=-1; // match parent
                    if (Utils.checkStr(label_value_down)) {
                        alto_texto_arriba=alto_cuadro/2;
                        Logger.debugSR1_Basic("BOOKNEW","label_value_down "+label_value_down);
                    }
                    TextView Text_name = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Texto_Titulo=
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_texto_arriba);

                    Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
                    layoutcuadro.addView(Text_name);

                    int alineacionarriba=Gravity.CENTER;

                    if (Utils.checkStr(label_value_down)) {
                        TextView Text_name_abajo = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_cuadro / 2);

                        Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);
                        // The lower label is styled with alignment 0. Afterwards the title is set
                        // to CENTER|BOTTOM so it sits against the lower label.
                        alineacionarriba = 0;
                        Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down, context, fuente_abajo, Text_name_abajo, 4, Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0, 0, alineacionarriba);

                        layoutcuadro.addView(Text_name_abajo);
                        alineacionarriba= Gravity.CENTER|Gravity.BOTTOM;
                    }else
                    if (Utils.checkStr(label_value_down_extra)) {
                        TextView Text_name_abajo = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_cuadro / 2);

                        Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                        Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down_extra, context, "FORM_OPTION_VOUCHER_DISCOUNT_FONT", Text_name_abajo, 4, Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0, 0, 0);
                        layoutcuadro.addView(Text_name_abajo);
                        alineacionarriba= Gravity.CENTER|Gravity.BOTTOM;

                        Text_name_abajo.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));

                    }


                    Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, key_str_arriba, Text_name, 4, alineacionarriba, 0, 0, 0, 0);

                    Text_name.setMaxLines(2);
                    Text_name.setEllipsize(TextUtils.TruncateAt.END);

                    RelativeLayout linea =  new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_linea = new RelativeLayout.LayoutParams(ancholinea, altolinea);
                    lp_linea.setMargins(0, margenlineaalto, 0, 0);
                    linea.setBackgroundColor(Color.LTGRAY);
                    lp_linea.addRule(RelativeLayout.RIGHT_OF, layoutcuadro.getId());
                    linea.setLayoutParams(lp_linea);

                    layoutcuadro_rel.addView(layoutcuadro);
                    layoutcuadro_rel.addView(linea);

                    Layout_opciones.addView(layoutcuadro_rel);
                }else{
                    Logger.debugSR1_Basic("BOOKNEW","opcionesinfla continue: "+bookingOrder+" iter: "+i);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    /**
     * Only a "linked" field triggers a re-check, and only when an api field exists. An
     * out-of-range pos_datos is caught and printed.
     */
    public static void refrescaLinkedValues(int pos_datos){
        try{
            int posapi= FuncionesFunnel.positionCampoApi(Obtener_Datos_Leads);

            if(Obtener_Datos_Leads.get(pos_datos).gettype().equals("linked") &&
                    posapi!=-1) {
                ComprobarCampoLinkado(posapi);
            }

        }catch(Exception ex){ex.printStackTrace();}

    }

    /**
     * Builds one age cell. If layoutfila_param is given, it is reused and the new views are
     * appended to its existing children. The click listener needs label_value, pos_datos,
     * pos_array, pos_fila and numfilas, which must already be in json_string.
     */
    public static LinearLayout pintaCuadroEdad(int ancho_cuadro, int alto_cuadro, int  margen_ancho,boolean background_ancho_celda,boolean has_voucher_aux,int pos_in_fila,String json_string,LinearLayout layoutfila_param,TreeMap<String,String>valores){
        LinearLayout layoutcuadro;
        if(layoutfila_param!=null)layoutcuadro=layoutfila_param; // a chapuzas
        else layoutcuadro= new LinearLayout(context);

        LinearLayout.LayoutParams lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro, alto_cuadro);

        try {
            JSONObject json_alert = new JSONObject(json_string);

            // A missing label_inicializa or label_value_popup throws a JSONException. The layout
            // is then returned without text or click listener.
            String label_inicializa=json_alert.get("label_inicializa").toString();
            String label_value_popup=json_alert.get("label_value_popup").toString();
            boolean has_voucher=has_voucher_aux;

            String label_value_down = "";
            // label_value_down is optional, and an empty value keeps the single-text layout.
            try{
                label_value_down = json_alert.get("label_value_down").toString();
            }catch(Exception ex){}

            String key_imagen;
            String key_str_arriba;
            String keys_fondo_no_select = "FORM_OPTION_SMALL_BACKGROUND_IMAGE";
            int id_layout_usado;

            int ancho_cuadro_pinta=ancho_cuadro;
            int alto_cuadro_pinta=alto_cuadro;
            // siempre deselect al inicializar
            key_imagen=keys_fondo_no_select;
            key_str_arriba = "FORM_OPTION_SELECT_TITLE_FONT";

            int margen_izq=0;
            lp_cuadro.setMargins(margen_izq, 0, 0, 0);

            layoutcuadro.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutcuadro.setOrientation(LinearLayout.VERTICAL);
            layoutcuadro.setLayoutParams(lp_cuadro);

            id_layout_usado = Utils.getNumberId();
            layoutcuadro.setId(id_layout_usado);

            Funciones_Utilidades.Obtener_Image_Template_Plus(context,layoutcuadro,2,key_imagen,Utils.getTamanioImageDownload(1,context),ancho_cuadro_pinta,alto_cuadro,0,0, 3);


            int alto_texto_arriba=-1;
            if (Utils.checkStr(label_value_down)) {
                alto_texto_arriba=alto_cuadro/2;
            }
            TextView Text_name = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Texto_Titulo =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_texto_arriba);

            Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
            layoutcuadro.addView(Text_name);

            int alineacionarriba=Gravity.CENTER;

            if (Utils.checkStr(label_value_down)) {
                // With a voucher, the price text takes a third of the height so the discount band
                // fits. For example, a 300 px cell gives 100 px.
                int alto_cuadro_precio = alto_cuadro / 2; // si hay varios, miro el tercio inferior
                if(has_voucher){
                    alto_cuadro_precio=alto_cuadro/3;
                }
                TextView Text_name_abajo = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_cuadro_precio);

                Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);
                layoutcuadro.addView(Text_name_abajo);
                alineacionarriba = Gravity.CENTER | Gravity.BOTTOM;
            }

            if (has_voucher) {
                int alto_cuadro_precio = alto_cuadro / 2; // si hay varios, miro el tercio inferior
                if (Utils.checkStr(label_value_down)) {
                    // alto_cuadro_pinta equals alto_cuadro here, so this is alto_cuadro / 3.
                    alto_cuadro_precio = (alto_cuadro_pinta - alto_cuadro) + alto_cuadro / 3; // si hay labeldown
                }

                // The band margin is 14% of the width. For example, width 200 and price height 100
                // give a margin of 28, band height 44, side margin 36 and band width 128.
                int margen_discount = (int) (ancho_cuadro_pinta*0.14);
                int alto_c=alto_cuadro_precio-(margen_discount*2);
                int margen_discount_lateral = (int) (margen_discount*1.3);
                TextView Text_name_discount = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo =
                        new LinearLayout.LayoutParams(ancho_cuadro_pinta-(margen_discount_lateral*2), alto_c);
                lp_TextView_Texto_Titulo_abajo.setMargins(0,margen_discount/2,0,margen_discount/2);
                Text_name_discount.setLayoutParams(lp_TextView_Texto_Titulo_abajo);
                layoutcuadro.addView(Text_name_discount);
                alineacionarriba = Gravity.CENTER | Gravity.BOTTOM;

                Text_name_discount.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));

            }

            Funciones_Utilidades.Pon_Atributos_texto_Full(label_inicializa, context, key_str_arriba, Text_name, 4, alineacionarriba, 0, 0, 0, 0);

            int id_layout_usado_name = Utils.getNumberId();
            Text_name.setId(id_layout_usado_name);


            // The generated ids and position are stored in the tag, so the click handler reads
            // them from the view at click time.
            json_alert.put("id_layout_usado", id_layout_usado);
            json_alert.put("id_layout_usado_name", id_layout_usado_name);
            json_alert.put("pos_persona",pos_in_fila);

            layoutcuadro.setTag(json_alert);
            layoutcuadro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try{
                        JSONObject jsonobclick = (JSONObject) v.getTag();

                        int id_layout_usado = (Integer) jsonobclick.get("id_layout_usado");
                        int id_layout_usado_name = (Integer) jsonobclick.get("id_layout_usado_name");
                        int pos_persona = (Integer) jsonobclick.get("pos_persona");

                        Logger.debugSR1_Basic("BOOKNEW","pulsa cuadro edad");
                        int idspinner = Utils.getNumberId();
                        String label_value = jsonobclick.get("label_value").toString();

                        String pos_datos = jsonobclick.get("pos_datos").toString();
                        String pos_ids = jsonobclick.get("pos_array").toString();
                        String pos_fila = jsonobclick.get("pos_fila").toString();
                        int numfilas = jsonobclick.getInt("numfilas"); // fila 0 es el primero

                        // The field is set to id_tipo 3 before the funnel opens, the same value
                        // that introduceEdadADatos sets.
                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(3);

                        FuncionesFunnel.muestraFunnel(valores,((LinearLayout)v),context, id_layout_usado_name, pos_persona, idspinner, label_value, label_value_popup, Integer.valueOf(pos_datos),Integer.valueOf(pos_fila),numfilas);
                    }catch(Exception ex){ex.printStackTrace();}

                }
            });
        }catch (JSONException e1) {e1.printStackTrace(); }

        return layoutcuadro;
    }


    /**
     * Stores the age chosen for row pos_fila in the field's valueAux. The button value is written
     * and the funnel moves on only when the entry count equals num_personas exactly.
     */
    public static void introduceEdadADatos(int pos_datos,int pos_fila, String id, int num_personas){
        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(3);
        JSONObject jsonValueAux = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getValueAux();
        String jsonvalores = null;
        // A null valueAux is passed on as a null string.
        if(jsonValueAux!=null)jsonvalores = jsonValueAux.toString();
        JSONObject jsonValueAuxNew = FuncionesFunnel.addElemEdad(pos_fila,id,jsonvalores);

        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setValueAux(jsonValueAuxNew);
        Logger.debugSR1_Basic("BOOKNEW","DATOS EN array "+jsonValueAuxNew);
        if(num_personas==(jsonValueAuxNew.length())){// tantos como personas
            JSONArray jsonArrayNew = FuncionesFunnel.parseaAArray(jsonValueAuxNew);
            Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(jsonArrayNew.toString());
            aPosterior();
        }

    }

    /**
     * Clears the collected values of every multipleDependentSelect field. Fields with an empty
     * type are skipped.
     */
    public static void limpiaValueAux(){
        Logger.debugSR1_Basic("BOOKNEW","limpiaValueAux");
        for(int i=0;i<Obtener_Datos_Leads.size();i++){
            Campos_Leads_Reservas campos = Obtener_Datos_Leads.get(Integer.valueOf(i));
            if(Utils.checkStr(campos.gettype())){
                Logger.debugSR1_Basic("BOOKNEW","limpiaValueAux EN multipleDependentSelect");
                if(campos.gettype().equals("multipleDependentSelect")) {
                    Obtener_Datos_Leads.get(Integer.valueOf(i)).setValueAux(null);
                    Logger.debugSR1_Basic("BOOKNEW","limpiaValueAux EN multipleDependentSelect");
                }
            }
        }
    }
    /**
     * Negative orders also count as the first screen.
     */
    public static boolean isFirstScreen(){
        return bookingOrder <= 0;
    }

}
