package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.LoadingProgress;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Most state lives in static fields, so it outlives any single fragment instance; onCreateView
 * resets every field to its default before reading the new navigation parameters.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl,
        NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {

    static Context context;
    public static final String obSync = "obSyncNewBookingForm";
    static View view = null;
    static int id_Template = 0;


    static LinearLayout Layout_root;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_opciones;
    static LinearLayout Layout_Cabecera;
    static LinearLayout Layout_Botones;
    static LinearLayout Layout_Pie_Boton_Action;
    static TextView TextView_Texto_Titulo;
    static TextView TextView_Encima_book;
    static TextView TextView_Pie_Boton_Action;
    //parametros de entrada
    static int id_modulo = 0;
    static int id_item = 0;
    static String id_combo = "";
    static String id_product = "";
    static String id_product_type = "";
    static String name = "";
    static String json_turnos = "";
    static String simbolo = "";
    static String VoucherCode = "";
    public static String NARANJA_COLOR_VOUCHER = "d27100";
    static int id_voucher = -1;
    static Modulo_Generico modulo_Generico = null;
    static boolean flag_voucher_fitro = false;
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
    static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
    static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
    static String timezone;
    static int pax = 1;
    static double minheightbotones = 0.48;
    static Campaign campaign;
    static Voucher voucher;
    static int bookingOrder = 0;

    public static LinearLayout lin_general;

    public static int id_linear_stripe;

    public static LinearLayout linear_stripe;

    public static double FACTOR_ALTO_CUADRO_ALTO = 1.6;

    public static NetworkInterface net = null;

    static int num_pantallas = -1;

    static int num_pantallas_size_option = -1;

    public static int bookingId;

    public static boolean isBookingPaymentScreen;

    public static boolean isStripeScreen;

    public static JSONArray jsonQuestionsArrayResponses;

    public static boolean back_new_booking_form = false;

    public static int NUM_OPCIONES = 4;


    static public JSONObject arrayidslayoutsusados_internos;
    static public ArrayList<Integer> arrayidslayoutsusados;

    static public JSONObject arraylistusados;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drawables and the static view reference are released here because the static fields
        // would otherwise keep the destroyed view hierarchy, and its context, reachable.
        LoadingProgress.closeLoadingFunnel();

        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);

        Layout_Fondo = null;

        view = null;

        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container, id_Template);
        context = container.getContext();
        net = this;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));

        NavegacionMenuManager.setBackTabNuevoManager();

        back_new_booking_form = false;

        isBookingPaymentScreen = false;
        isStripeScreen = false;

        // Every static is reset here so a new form never sees the selections, voucher or question
        // answers of a previous booking.
        llamada_fields_hecha_una_vez = false;
        preconfirmData = "";
        comesfromSiguiente = true;

        num_pantallas = -1;

        VoucherCode = "";

        campaign = null;
        voucher = null;

        json_turnos = null;

        modulo_Generico = null;

        id_modulo = 0;
        id_item = 0;
        id_product = "";
        id_product_type = "";
        name = "";
        id_voucher = -1;
        id_combo = "";

        Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
        Botones_Dinamicos = new ArrayList<LinearLayout>();
        turnos = new ArrayList<Turnos_Available>();
        timezone = "";
        flag_voucher_fitro = false;

        pax = 1;
        simbolo = "";
        bookingId = -1;


        jsonQuestionsArrayResponses = new JSONArray();
        array_questions_size_mandatory = 0;

        descuento_voucher_resortcredit = "";

        bookingOrder = 0;

        arraylistusados = new JSONObject();
        arrayidslayoutsusados = new ArrayList<Integer>();
        arrayidslayoutsusados_internos = new JSONObject();

        try {
            //Obtener navegación enviada desde anterior activity
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // module and item must be numeric strings; if either is missing or not a number,
                // the outer catch skips refrescaVistas and the background load, and the freshly
                // inflated view is returned unfilled.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                name = nav.Obtener_Parametro("name");
                id_combo = nav.Obtener_Parametro("id_combo");

                // Clearing the stored fields on the first screen stops later screens, which load
                // from this key in LlamadaServicio, from reusing another booking's fields.
                if(isFirstScreen()) {
                    FuncionesNodes.saveSharedUnique(context, "CAMPOS_STEPPER_BOOKING_SHARED", "");
                }

                Log.d("bookingOrder", "bookingOrder: "+bookingOrder);

                Log.d("key", "LA KEY id_modulo ES: " + id_modulo);
                Log.d("key", "LA KEY id_item ES: " + id_item);
                Log.d("key", "LA KEY id_combo ES: " + id_combo);

                try {
                    // Optional parameters: if the lookup throws, both keep their empty defaults,
                    // except that id_product stays set when only the second lookup fails.
                    id_product = nav.Obtener_Parametro("id_product");
                    id_product_type = nav.Obtener_Parametro("id_product_tipo");
                    Log.d("key", "LA KEY id_product ES: " + id_product);
                    Log.d("key", "LA KEY id_product_type ES: " + id_product_type);
                }
                catch(Exception e) {}

                Log.d("PRUEBA_JSON", "PARAMETROS DE ENTRADA BOOKING: name " + name);

                try {
                    // The voucher is optional; id_voucher stays -1 when it is absent or not
                    // numeric.
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                    Log.d("PRUEBA_JSON", "id_voucher: " + id_voucher);
                }
                catch(Exception e) {}

                Log.d("key", "lanzando background");
                refrescaVistas();
                new CargandoInfoSegundoPlano().execute();

                Log.d("key", "terminando background");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void backTabButtonAction() {
        aAnterior(null);
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }

    @SuppressLint("NewApi")
    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String info) {

        Log.d("PRUEBA_JSON", "identificador" + identificador);
        Log.d("PRUEBA_JSON", "option" + option);
        Log.d("PRUEBA_JSON", "info" + info);

        // info is a JSON object whose pos_array indexes Botones_Dinamicos, whose pos_datos indexes
        // Obtener_Datos_Leads, and whose label_value and id_value hold the choice. Both positions
        // must parse as integers.
        if (identificador.equals("Booking")) {

            try {
                JSONObject json_alert = new JSONObject(info);
                String posicion_array_botones = json_alert.getString("pos_array");
                String posicion_array_clase = json_alert.getString("pos_datos");
                String label_value = json_alert.getString("label_value");
                String id_value = json_alert.getString("id_value");

                Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).setid_value_boton(id_value);
                Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).settext_value_boton(label_value);

                // Only the button index is bounds-checked, since a field may have no button;
                // pos_datos must always be a valid field index.
                if (Integer.valueOf(posicion_array_botones) < Botones_Dinamicos.size()) {
                    // Button layout rule used throughout: child 1 is a RelativeLayout whose child
                    // 0 is the TextView showing the chosen value.
                    TextView tv = (TextView) ((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(posicion_array_botones)).getChildAt(1)).getChildAt(0);
                    tv.setText(label_value);
                }


                Log.d("PRUEBA_JSON", "getpos_array_botones: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_botones());
                Log.d("PRUEBA_JSON", "getpos_array_clase: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_clase());
                Log.d("PRUEBA_JSON", "getid_value_boton: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettext_value_boton());
                Log.d("PRUEBA_JSON", "getid_value_boton: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());

                //Comprobar Requerir otros campos
                ComprobarChangeData(Integer.valueOf(posicion_array_clase));

                // Runs only after ComprobarChangeData has cleared the fields that depend on the
                // changed one.
                ComprobarRequiereValues();


                if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettype().equals("api")) {
                    ComprobarCampoLinkado(Integer.valueOf(posicion_array_clase));
                }

                ActualizarInfoTurnos();

                if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getfieldName().equals("pax")) {
                    Log.d("TURN", "OBTENIENDO PAX EN RESPUESTA");
                    pax = Integer.valueOf(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());
                }

                ActualizarPrecios();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NewApi")
    public static void ComprobarCampoLinkado(int id_campo_api) {
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO: " + id_campo_api);

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_campo_api).getfieldName())) {

                TreeMap<String, String> values = new TreeMap<String, String>();
                TreeMap<Object, String> pre_values = new TreeMap<Object, String>();
                pre_values = Funciones_Booking.getValueLink(context, json_turnos, Obtener_Datos_Leads.get(id_campo_api).getid_value_boton(), Obtener_Datos_Leads.get(i).getoriginProperty());

                // The key type of the first entry decides the field type: Integer gives 1,
                // otherwise 0, or 3 when the key text parses as a JSON array. A TreeMap needs
                // mutually comparable keys, so all keys share the first key's type.
                Object aObj = pre_values.firstKey();
                if (aObj instanceof Integer) {
                    Obtener_Datos_Leads.get(i).setid_tipo(1);// Tipo Integer
                } else {
                    Obtener_Datos_Leads.get(i).setid_tipo(0);// Tipo String
                    try {
                        // Parsed only to test the format; the parsed array is not kept.
                        JSONArray array_jsondates = new JSONArray(aObj.toString());
                        Obtener_Datos_Leads.get(i).setid_tipo(3);// Tipo Array
                    } catch (Exception e) {

                    }
                }

                // Keys are copied to strings into a TreeMap<String, String>, so integer ids are
                // re-sorted as text; for example, keys 2 and 10 end up ordered "10", "2".
                for (int e = 0; e < pre_values.size(); e++) {

                    String id = "";
                    String label = "";

                    if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {
                        id = pre_values.keySet().toArray(new String[pre_values.size()])[e];
                        label = pre_values.get(id);
                    } else if (Obtener_Datos_Leads.get(i).getid_tipo() == 3) {
                        id = pre_values.keySet().toArray(new String[pre_values.size()])[e];
                        label = pre_values.get(id);
                    } else {
                        int id_int = pre_values.keySet().toArray(new Integer[pre_values.size()])[e];
                        id = String.valueOf(id_int);
                        label = pre_values.get(id_int);
                    }

                    values.put(id, label);
                    Log.d("key", "el id es: " + id + " value: " + label);

                }
                Obtener_Datos_Leads.get(i).setvalues(values);


            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void CaparCampoLinkado(int id_position) {
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_position).getfieldName())) {


                Obtener_Datos_Leads.get(i).setid_value_boton("");
                Obtener_Datos_Leads.get(i).settext_value_boton("");
                TreeMap<String, String> values = null;
                Obtener_Datos_Leads.get(i).setvalues(values);


                //COMPROBAR CAMPOS ARRAY BOTONES
                try {
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                }catch(Exception e){
                    //Error Controlado
                }try {
                    CacheImageView img = (CacheImageView) ((LinearLayout) ((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
                    // setImageAlpha exists only from API 16, hence the split. 150 out of 255
                    // leaves the icon at about 59% opacity.
                    if (Build.VERSION.SDK_INT > 15)
                        img.setImageAlpha(150); // 0..255
                    else
                        img.setAlpha(150); // 0..255
                }catch(Exception e){
                    //Error Controlado
                }

                try {
                    TextView tv = (TextView) ((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",
                            tv, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                }catch(Exception e){
                    //Error Controlado
                }
            }
        }
    }

    /**
     * When the field at position_data changes, every api field that lists it in requiredFields has
     * its selection cleared and its linked fields reset. The same happens when one of those
     * required fields is composed of the changed field.
     */
    public static void ComprobarChangeData(int position_data) {
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO ComprobarChangeData: " + position_data);

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).gettype().equals("api") && Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++) {
                    if (Obtener_Datos_Leads.get(i).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(position_data).getfieldName())) {

                        Obtener_Datos_Leads.get(i).setid_value_boton("");
                        Obtener_Datos_Leads.get(i).settext_value_boton("");

                        int p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());

                        try {
                            TextView tv = (TextView) ((RelativeLayout) Botones_Dinamicos.get(p).getChildAt(1)).getChildAt(0);
                            Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",
                                    tv, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                        }catch(Exception e){
                            //Error Controlado
                        }
                        CaparCampoLinkado(p);
                    }
                    int position = FuncionesFunnel.ObtenerPosition((String) Obtener_Datos_Leads.get(i).getrequiredFields().get(j), Obtener_Datos_Leads);
                    if(Obtener_Datos_Leads.get(position).getComposedFields() != null && Obtener_Datos_Leads.get(position).getComposedFields().size() > 0){
                        for(int f=0;f <  Obtener_Datos_Leads.get(position).getComposedFields().size();f++){

                            if (Obtener_Datos_Leads.get(position).getComposedFields().get(f).equals(Obtener_Datos_Leads.get(position_data).getfieldName())) {

                                Obtener_Datos_Leads.get(i).setid_value_boton("");
                                Obtener_Datos_Leads.get(i).settext_value_boton("");

                                int p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());

                                try {
                                    TextView tv = (TextView) ((RelativeLayout) Botones_Dinamicos.get(p).getChildAt(1)).getChildAt(0);
                                    Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",
                                            tv, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                                }catch(Exception e){
                                    //Error Controlado
                                }
                                CaparCampoLinkado(p);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks the voucher up in the synced user data by id_voucher. When none is found, VoucherCode
     * and campaign keep the empty values set in onCreateView; exceptions are only logged.
     */
    public static void LLamadaServicioVocuher() {

        try {

            voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));

            if (voucher != null) {

                Log.d("key", "voucher voucher voucher1: " + voucher);

                VoucherCode = voucher.getVoucherCode();
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean llamada_fields_hecha_una_vez = false;

    public static String descuento_voucher_resortcredit = "";

    public static int array_questions_size_mandatory = 0;

    public static boolean comesfromSiguiente = true;

    /**
     * On the first screen, until llamada_fields_hecha_una_vez is true, the fields come from the
     * server. In every other case they are read from the JSON stored under
     * CAMPOS_STEPPER_BOOKING_SHARED, which is empty if nothing was stored since the first screen
     * cleared it.
     */
    public static void LlamadaServicio() {

        if(isFirstScreen() && !llamada_fields_hecha_una_vez) {

            if (!Funciones_aux.NoHayConexion(context)) {

                LoadingProgress.showLoadingFunnel(context);
                // net is assigned in onCreateView, so this must run after it; the fragment itself
                // receives the web service response.
                WebServices webservice = new WebServices(context, net, 0);
                String devicekey = MenuManager.user_info.getdeviceKey();
                // Logs only whether the device key exists, never its value.
                Logger.debugEntire("devicekey " + (devicekey != null && !devicekey.isEmpty() ? "present" : "missing"));

                webservice.getFieldsBooking(String.valueOf(id_item), devicekey, "");

            } else {
                AlertaConnection();
            }
        }
        else
        {
            String content =  FuncionesNodes.loadSharedUnique(context,"CAMPOS_STEPPER_BOOKING_SHARED");
            RespuestaCamposBooking(content);
        }
    }

    public static String preconfirmData = "";

    //CARGAR TODOS LOS COMPONENTES
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        // Every branch loads the SR1 template, so id_Template currently has no effect on the
        // resulting view.
        switch (id_Template) {
            case 4:
                view = Cargar_Template_SR1(container);
                break;
            case 5:
                view = Cargar_Template_SR1(container);
                break;
            case 7:
                view = Cargar_Template_SR1(container);
                break;
            default:
                view = Cargar_Template_SR1(container);
                break;
        }
        return view;
    }

}
