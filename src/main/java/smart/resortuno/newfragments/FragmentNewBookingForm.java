/*
 * Runs a booking form that shows one step at a time. onCreateView resets the static state and
 * reads module, item, combo, product and voucher ids from the last navigation entry, then starts
 * CargandoInfoSegundoPlano. That task's onPostExecute calls prepareAndCallService, which fetches
 * the field list from the web service (or reloads the copy kept in shared storage) and passes it
 * to RespuestaCamposBooking. RespuestaCamposBooking paints the fields for the current
 * bookingOrder, starting at the index that arraylistusados recorded for the previous step. Option
 * boxes built by pinta_un_cuadro store the chosen id and label in Obtener_Datos_Leads and call
 * aSiguiente, while aAnterior steps back, and both repaint by re-running the background task. On
 * the last step LlamadaReserva collects the required values and sends the booking, and onResponse
 * and onResponseBooking handle the fields, turns and booking replies.
 */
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import java.util.Iterator;
import java.util.Map;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.funnel.FunnelViews;
import smart.resortuno.funnel.QuestionClassTurn;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.stripe.StripeFunctions;

/**
 * Most state lives in static fields, so it outlives any single fragment instance; onCreateView
 * resets every field to its default before reading the new navigation parameters.
 * Holds the booking funnel state in static fields, so all callers share one form, one voucher and
 * one selected turn at a time.
 * Booking form shown one screen at a time. All state is static, so it is shared by every instance
 * and kept between calls. num_pantallas must be back at -1 and the field list emptied before a
 * different form is shown, or the previous counts and fields are reused.
 * All state is static, so every instance shares one booking flow, and the static methods work
 * without an instance.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl,
        NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {

    /**
     * Taken from the container in onCreateView. Every static method uses it to size views, read
     * template strings and call services, so none of them can run before the first onCreateView.
     */
    static Context context;
    /**
     * aAnterior locks on a string literal with this same value. Java interns string literals and
     * compile-time constants, so that literal and this constant are the same object.
     */
    public static final String obSync = "obSyncNewBookingForm";
    /**
     * Root view returned by CargarTemplate. onDestroy releases its drawables and sets it back to
     * null.
     */
    static View view = null;
    /**
     * Template id read from TemplateType on each onCreateView. The switches in CargarTemplate and
     * in both background tasks branch on it.
     */
    static int id_Template = 0;


    /**
     * Root of the tree built by Cargar_Template_SR1. prepareAndCallService paints the step
     * background on it as well as on Layout_Fondo.
     */
    static LinearLayout Layout_root;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_opciones;
    static LinearLayout Layout_Cabecera;
    static LinearLayout Layout_Botones;
    /**
     * Bottom action button. Its tag decides what a tap does: "next" submits the dynamic answers
     * and advances, and any other tag sends the booking. LoadkeyButtonConfirm controls its
     * visibility, enabled state and tag.
     */
    static LinearLayout Layout_Pie_Boton_Action;
    /**
     * Header text that shows the booking name, which the background task resolves before the first
     * paint.
     */
    static TextView TextView_Texto_Titulo;
    static TextView TextView_Encima_book;
    static TextView TextView_Pie_Boton_Action;
    //parametros de entrada
    static int id_modulo = 0;
    /**
     * Item id sent as a string in every web-service call (fields, turns, booking) and used to look
     * up the module item and its currency.
     */
    static int id_item = 0;
    /**
     * The text "-1" means no combo. Any other value makes RespuestaCamposBooking prefill the
     * bookingItem field with {"combo": n}, so Integer.parseInt must be able to read it.
     */
    static String id_combo = "";
    /**
     * Together with id_product_type: when neither is "-1", the bookingItem field is prefilled with
     * {"product": n, "productType": m}.
     */
    static String id_product = "";
    static String id_product_type = "";
    static String name = "";
    /**
     * Body of the last successful turns reply from onResponseBooking. ComprobarCampoLinkado reads
     * linked-field options from it, so linked fields only fill once that reply has arrived.
     */
    static String json_turnos = "";
    /**
     * Currency symbol added after prices. The background task sets it from the item's currency,
     * and pintaCuadros replaces it with the campaign currency when a turn carries one, so later
     * price labels use whichever was written last.
     */
    static String simbolo = "";
    /**
     * Voucher code sent with the turns request and the booking. It is set from the navigation
     * voucher or from the selected turn, and Llamada clears it unless the voucher came from
     * navigation.
     */
    static String VoucherCode = "";
    /**
     * Hex RGB colour without the leading '#'. Each use prepends "#" before calling
     * Color.parseColor.
     */
    public static String NARANJA_COLOR_VOUCHER = "d27100";
    /**
     * -1 means no voucher was passed in navigation. Any other value sends prepareAndCallService
     * through the voucher background task first.
     */
    static int id_voucher = -1;
    /**
     * Module item, loaded once per form in doInBackground because onCreateView sets it back to
     * null. Its bookingAutoReplyEmail text is shown after a successful booking.
     */
    static Modulo_Generico modulo_Generico = null;
    /**
     * True when the voucher came from navigation. In that case ActualizarInfoTurnos does not take
     * vouchers from turns, and Llamada keeps VoucherCode instead of clearing it.
     */
    static boolean flag_voucher_fitro = false;
    //Todos los datos de los pax elegidos por el usuario
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
    /**
     * One container per field painted on the current step. Each field's pos_array_botones indexes
     * into this list, so the index only means something until RespuestaCamposBooking replaces the
     * list on the next step.
     */
    static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
    /**
     * Turns parsed from the last turns reply. ActualizarPrecios, ActualizarInfoTurnos and
     * LlamadaReserva search it for the turn whose id matches a field's selected id.
     */
    static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
    /**
     * Loaded once from the establishment when empty. pintaCuadros uses it to format date option
     * labels.
     */
    static String timezone;
    /**
     * Party size. It is updated when a "pax" option is chosen and when opcionesInfla reads the pax
     * summary, and ActualizarPrecios multiplies unit prices by it.
     */
    static int pax = 1;
    /**
     * Applied when the layout is built and again in refrescaVistas. For example, a 2000 px tall
     * device gets a minimum of 960 px.
     */
    static double minheightbotones = 0.48; // es el porcentaje de altura del fragment que se pone como minimo en el layout botones, luego crece por el xml
    /**
     * Campaign and voucher used for discount labels. They come from the navigation voucher lookup
     * or from the voucher attached to the chosen turn, and a campaign with valueType 0 makes
     * pintaCuadros show the raw price.
     */
    static Campaign campaign;
    static Voucher voucher;
    /**
     * Index of the current step, starting at 0. aSiguiente increments it and aAnterior decrements
     * it, and it is the key into arraylistusados and the position passed to the FuncionesFunnel
     * next-button checks.
     */
    static int bookingOrder = 0;

    /**
     * Main content column. It shares a RelativeLayout with linear_stripe, and the Stripe helpers
     * switch between the two.
     */
    public static LinearLayout lin_general;

    public static int id_linear_stripe;

    /**
     * Card-entry panel stacked over lin_general in the same RelativeLayout. StripeFunctions paints
     * it when the payment step advances.
     */
    public static LinearLayout linear_stripe;

    /**
     * Height multiplier for tall option boxes that show a discount strip. For example, a 100 px
     * box becomes 160 px tall.
     */
    public static double FACTOR_ALTO_CUADRO_ALTO = 1.6;

    /**
     * Callback target handed to WebServices. onCreateView sets it to the fragment being created,
     * so replies reach the most recently created instance.
     */
    public static NetworkInterface net = null;

    /**
     * -1 means not counted yet. The count is made on the first call and not redone while it holds
     * any other value.
     * Stays -1 until set. Any value up to NUM_OPCIONES+1 gives the single-row options height.
     */
    static int num_pantallas = -1;

    /**
     * Counted in the same pass as num_pantallas, but it also counts fields that have a dependency.
     * isLastScreen compares it with bookingOrder + 1: a count of 3 makes step 2 the last.
     */
    static int num_pantallas_size_option = -1;

    /**
     * Id of a booking created before payment, or -1 until that reply arrives. When it is known,
     * LlamadaReserva adds it under "bookingId" if the action field requires that name.
     */
    public static int bookingId;

    /**
     * True while the painted step contains the postBookingPayment field. aSiguiente then opens
     * card entry instead of advancing, and aAnterior leaves the form.
     */
    public static boolean isBookingPaymentScreen;

    /**
     * True while the card-entry panel is shown. aAnterior closes the panel and returns to the
     * payment step instead of moving back a step.
     */
    public static boolean isStripeScreen;

    /**
     * Answers typed on a dynamicQuestions step. The "next" button only advances when this array's
     * length equals array_questions_size_mandatory.
     */
    public static JSONArray jsonQuestionsArrayResponses;

    /**
     * Set when aAnterior leaves the form through navigation back, and cleared on each
     * onCreateView.
     */
    public static boolean back_new_booking_form = false;

    /**
     * Also divides the device width for the summary boxes (for example 1080 / 4 = 270 px each).
     * More than NUM_OPCIONES + 1 steps doubles the summary strip's height.
     */
    public static int NUM_OPCIONES = 4; // cuantos campos muestro como opciones arriba


    /**
     * Maps a pos_array string to a record of the selected box's geometry and JSON. A later click
     * uses the record to repaint that box as unselected. aSiguiente and aAnterior replace it with
     * an empty object.
     */
    static public JSONObject arrayidslayoutsusados_internos; // keyindex y id_linea usada
    /**
     * Ids of the field containers painted on the current step, in paint order. onResponseBooking
     * paints returned turns into the first one.
     */
    static public ArrayList<Integer> arrayidslayoutsusados;

    /**
     * Example: if step 0 painted fields 0 and 1, it stores "0" → 2, and step 1 then starts
     * painting at index 2.
     */
    static public JSONObject arraylistusados; // key num linea y value id_linea_usado just in time

    /**
     * Frees the view tree's drawables and drops the references this method owns. The other static
     * layouts still point at the old views until the next onCreateView rebuilds them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LoadingProgress.closeLoadingFunnel();

        // Clears drawables recursively first, then unbinds. Both helpers need the tree, so view is
        // set to null only afterwards.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);

        Layout_Fondo = null;

        view = null;

        // Only a request to the runtime; the runtime may ignore it.
        System.gc();
    }

    /**
     * Builds the view, then resets every static field before reading new navigation parameters, so
     * values from an earlier booking do not carry over. The num_pantallas reset to -1 forces the
     * next RespuestaCamposBooking to recount steps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The template must be built before context is read from the container, because
        // Cargar_Template_SR1 assigns the static layouts that the later resets and refrescaVistas
        // use.
        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container, id_Template);
        context = container.getContext();
        // Web-service replies started by this form come back to this instance through onResponse
        // and onResponseBooking.
        net = this;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));

        NavegacionMenuManager.setBackTabNuevoManager();

        // Every field below goes back to its default, because all of them are static and would
        // otherwise keep the previous booking's values.
        back_new_booking_form = false;

        isBookingPaymentScreen = false;
        isStripeScreen = false;

        llamada_fields_hecha_una_vez = false;
        preconfirmData = "";
        comesfromSiguiente = true;

        // num_pantallas_size_option is not reset here; it is recomputed in the same pass as
        // num_pantallas once the count is -1.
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

        // New lists instead of clear(), so anything still holding the old lists is not changed by
        // this form.
        Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
        Botones_Dinamicos = new ArrayList<LinearLayout>();
        turnos = new ArrayList<Turnos_Available>();
        timezone = "";
        flag_voucher_fitro = false;

        pax = 1;
        simbolo = "";
        // -1 marks that no pre-payment booking exists yet, which LlamadaReserva checks before
        // adding bookingId.
        bookingId = -1;


        // A fresh array with a mandatory count of 0 lets a step without questions pass the "next"
        // length check (0 == 0).
        jsonQuestionsArrayResponses = new JSONArray();
        array_questions_size_mandatory = 0;

        descuento_voucher_resortcredit = "";

        bookingOrder = 0;

        // Fresh step maps, so RespuestaCamposBooking starts at field 0 on the first step.
        arraylistusados = new JSONObject();
        arrayidslayoutsusados = new ArrayList<Integer>();
        arrayidslayoutsusados_internos = new JSONObject();

        try {
            //Obtener navegación enviada desde anterior activity
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // Integer.valueOf throws on a missing or non-numeric module or item. The outer
                // catch then skips loading, and the view stays empty.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                name = nav.Obtener_Parametro("name");
                id_combo = nav.Obtener_Parametro("id_combo");

                // bookingOrder was just set to 0, so this always clears the saved field list. The
                // first LlamadaServicio then fetches a new one.
                if(isFirstScreen()) {
                    FuncionesNodes.saveSharedUnique(context, "CAMPOS_STEPPER_BOOKING_SHARED", "");
                }

                Log.d("bookingOrder", "bookingOrder: "+bookingOrder);

                Log.d("key", "LA KEY id_modulo ES: " + id_modulo);
                Log.d("key", "LA KEY id_item ES: " + id_item);
                Log.d("key", "LA KEY id_combo ES: " + id_combo);

                // Product parameters are optional; a failure here leaves both as empty strings.
                try {
                    id_product = nav.Obtener_Parametro("id_product");
                    id_product_type = nav.Obtener_Parametro("id_product_tipo");
                    Log.d("key", "LA KEY id_product ES: " + id_product);
                    Log.d("key", "LA KEY id_product_type ES: " + id_product_type);
                }
                catch(Exception e) {}

                Log.d("PRUEBA_JSON", "PARAMETROS DE ENTRADA BOOKING: name " + name);

                // A missing or non-numeric voucher keeps id_voucher at -1, which means no
                // navigation voucher.
                try {
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                    Log.d("PRUEBA_JSON", "id_voucher: " + id_voucher);
                }
                catch(Exception e) {}

                Log.d("key", "lanzando background");
                // Clears any views left from a previous form before the background task starts the
                // load.
                refrescaVistas();
                new CargandoInfoSegundoPlano().execute();

                Log.d("key", "terminando background");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Tab back acts like the form's back step, with no card data to carry.
     */
    @Override
    public void backTabButtonAction() {
        aAnterior(null);
    }

    /**
     * Advancing is driven by option taps and the bottom button, not by this tab action.
     */
    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }

    /**
     * Receives a choice made in a popup for a "Booking" field. info is a JSON with pos_array
     * (button index), pos_datos (field index), label_value and id_value. The order below matters:
     * dependents are cleared before enablement is re-evaluated, and linked values are reloaded
     * before the voucher and price updates read them.
     */
    @SuppressLint("NewApi")
    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String info) {

        Log.d("PRUEBA_JSON", "identificador" + identificador);
        Log.d("PRUEBA_JSON", "option" + option);
        Log.d("PRUEBA_JSON", "info" + info);

        // Other identifiers are ignored.
        if (identificador.equals("Booking")) {

            try {
                JSONObject json_alert = new JSONObject(info);
                String posicion_array_botones = json_alert.getString("pos_array");
                String posicion_array_clase = json_alert.getString("pos_datos");
                String label_value = json_alert.getString("label_value");
                String id_value = json_alert.getString("id_value");

                // Stores the chosen id and label on the field, where later checks and
                // LlamadaReserva read them.
                Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).setid_value_boton(id_value);
                Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).settext_value_boton(label_value);

                // Buttons are rebuilt for each step, so an index from an older step may be out of
                // range; in that case only the data is updated.
                if (Integer.valueOf(posicion_array_botones) < Botones_Dinamicos.size()) {
                    // Expects the button's child 1 to be a RelativeLayout whose first child is the
                    // value label.
                    TextView tv = (TextView) ((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(posicion_array_botones)).getChildAt(1)).getChildAt(0);
                    tv.setText(label_value);
                }


                Log.d("PRUEBA_JSON", "getpos_array_botones: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_botones());
                Log.d("PRUEBA_JSON", "getpos_array_clase: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_clase());
                Log.d("PRUEBA_JSON", "getid_value_boton: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettext_value_boton());
                Log.d("PRUEBA_JSON", "getid_value_boton: " + Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());

                //Comprobar Requerir otros campos
                ComprobarChangeData(Integer.valueOf(posicion_array_clase));

                // After ComprobarChangeData has cleared api fields that depended on this field,
                // enable or disable every field with required fields against the updated values.
                ComprobarRequiereValues();


                // An api field's choice is the source for linked fields, so their option maps are
                // rebuilt from json_turnos.
                if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettype().equals("api")) {
                    ComprobarCampoLinkado(Integer.valueOf(posicion_array_clase));
                }

                // Takes the voucher and campaign from the chosen turn, unless the voucher came
                // from navigation.
                ActualizarInfoTurnos();

                // The chosen option id of the "pax" field is the party size, read as an integer.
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

    /**
     * Rebuilds the option map of every linked field whose originField names the api field at
     * id_campo_api. Funciones_Booking.getValueLink reads the options from json_turnos using the
     * api field's selected id and the linked field's originProperty. The first key's type decides
     * how ids are stored and later sent: Integer gives type 1, otherwise type 0, raised to 3 if
     * the key parses as a JSON array.
     */
    @SuppressLint("NewApi")
    public static void ComprobarCampoLinkado(int id_campo_api) {
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO: " + id_campo_api);

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            // Matches by field name, so several linked fields may follow one api field, and each
            // gets its own map.
            if (Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_campo_api).getfieldName())) {

                TreeMap<String, String> values = new TreeMap<String, String>();
                TreeMap<Object, String> pre_values = new TreeMap<Object, String>();
                // firstKey below throws NoSuchElementException on an empty map. This method does
                // not catch it, so it reaches the caller.
                pre_values = Funciones_Booking.getValueLink(context, json_turnos, Obtener_Datos_Leads.get(id_campo_api).getid_value_boton(), Obtener_Datos_Leads.get(i).getoriginProperty());

                Object aObj = pre_values.firstKey();
                if (aObj instanceof Integer) {
                    Obtener_Datos_Leads.get(i).setid_tipo(1);// Tipo Integer
                } else {
                    // Example: a key "abc" stays type 0, while "[1,2]" parses as a JSONArray and
                    // becomes type 3.
                    Obtener_Datos_Leads.get(i).setid_tipo(0);// Tipo String
                    try {
                        JSONArray array_jsondates = new JSONArray(aObj.toString());
                        Obtener_Datos_Leads.get(i).setid_tipo(3);// Tipo Array
                    } catch (Exception e) {

                    }
                }

                // Copies into a String-keyed map. Integer keys become strings such as "10" and
                // "2", which a TreeMap orders as text; pintaCuadros re-sorts by value when
                // painting.
                for (int e = 0; e < pre_values.size(); e++) {

                    String id = "";
                    String label = "";

                    // Types 0 and 3 both have String keys, so they are read the same way.
                    if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {
                        id = pre_values.keySet().toArray(new String[pre_values.size()])[e];
                        label = pre_values.get(id);
                    } else if (Obtener_Datos_Leads.get(i).getid_tipo() == 3) {
                        id = pre_values.keySet().toArray(new String[pre_values.size()])[e];
                        label = pre_values.get(id);
                    } else {
                        // For type 1 the label must be looked up with the Integer key, not its
                        // string form.
                        int id_int = pre_values.keySet().toArray(new Integer[pre_values.size()])[e];
                        id = String.valueOf(id_int);
                        label = pre_values.get(id_int);
                    }

                    values.put(id, label);
                    Log.d("key", "el id es: " + id + " value: " + label);

                }
                // Replaces the field's options. Its selected value is left untouched.
                Obtener_Datos_Leads.get(i).setvalues(values);


            }
        }
    }

    /**
     * Clears every linked field whose originField names the field at id_position: empties its
     * value and text, removes its options, disables its button and dims its icon. Each UI step has
     * its own try, so a missing view or a field not painted on this step skips only that step.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void CaparCampoLinkado(int id_position) {
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            // Matches by field name, as in ComprobarCampoLinkado.
            if (Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_position).getfieldName())) {


                // Empty strings rather than null, because other checks call length() on these
                // values.
                Obtener_Datos_Leads.get(i).setid_value_boton("");
                Obtener_Datos_Leads.get(i).settext_value_boton("");
                TreeMap<String, String> values = null;
                Obtener_Datos_Leads.get(i).setvalues(values);


                //COMPROBAR CAMPOS ARRAY BOTONES
                try {
                    // pos_array_botones is null for fields not painted on this step, so
                    // Integer.valueOf fails here and the catch skips it.
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                }catch(Exception e){
                    //Error Controlado
                }try {
                    // Path to the icon: button → child 1 (RelativeLayout) → child 1 (LinearLayout)
                    // → child 0.
                    CacheImageView img = (CacheImageView) ((LinearLayout) ((RelativeLayout) Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(1)).getChildAt(1)).getChildAt(0);
                    // setImageAlpha exists from API 16, so older devices use the older setAlpha.
                    // 150 of 255 is the dimmed look that ComprobarRequiereValues restores to 255.
                    if (Build.VERSION.SDK_INT > 15)
                        img.setImageAlpha(150); // 0..255
                    else
                        img.setAlpha(150); // 0..255
                }catch(Exception e){
                    //Error Controlado
                }

                try {
                    // Restyles the value label with the standard value font, with no text.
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
     * Runs after the field at position_data changes. Every api field whose requiredFields lists
     * that field, directly or through a composed field it requires, loses its chosen value and has
     * its linked fields cleared. Example: if an api field requires "date", picking a new date
     * clears that api field's choice.
     */
    public static void ComprobarChangeData(int position_data) {
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO ComprobarChangeData: " + position_data);

        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            // Only api fields with a required list can depend on another field's value.
            if (Obtener_Datos_Leads.get(i).gettype().equals("api") && Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++) {
                    // Direct dependency: the changed field's name appears in the api field's
                    // required list.
                    if (Obtener_Datos_Leads.get(i).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(position_data).getfieldName())) {

                        // Clears the stale choice so it cannot be sent with values it no longer
                        // matches.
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
                        // Passes the button index read above to CaparCampoLinkado.
                        CaparCampoLinkado(p);
                    }
                    // Indirect case: resolves each required name to its field so composed fields
                    // can be searched for the changed name.
                    int position = FuncionesFunnel.ObtenerPosition((String) Obtener_Datos_Leads.get(i).getrequiredFields().get(j), Obtener_Datos_Leads);
                    // A composed field such as pax holding adults and kids: changing one part also
                    // clears the api field that requires the composed field.
                    if(Obtener_Datos_Leads.get(position).getComposedFields() != null && Obtener_Datos_Leads.get(position).getComposedFields().size() > 0){
                        for(int f=0;f <  Obtener_Datos_Leads.get(position).getComposedFields().size();f++){

                            // Same clearing as the direct case, triggered through the composed
                            // field's parts.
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
     * Runs on the background thread of CargandoInfoSegundoPlano_Voucher. Looks up the voucher with
     * id id_voucher in the user sync data and, when found, its code and its campaign. Any failure
     * is logged and leaves voucher or campaign null, and prepareAndCallServiceVouchers then skips
     * the discount label.
     */
    public static void LLamadaServicioVocuher() {

        try {

            // Returns null when no voucher matches, which skips the code and campaign lookup.
            voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));

            if (voucher != null) {

                Log.d("key", "voucher voucher voucher1: " + voucher);

                VoucherCode = voucher.getVoucherCode();
                // The campaign is what DiscountVoucher and pintaCuadros use to label the discount.
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set after a successful fields reply. Together with isFirstScreen it stops a second fetch
     * when the user returns to the first step, which then reuses the stored copy.
     */
    public static boolean llamada_fields_hecha_una_vez = false;

    /**
     * Discount label computed from the navigation voucher and its campaign. When non-empty,
     * pintaCuadros shows it on every api option box, in place of per-turn campaign discounts.
     */
    public static String descuento_voucher_resortcredit = "";

    /**
     * Number of questions painted on the current dynamicQuestions step. pintaQuestions counts each
     * one, so every question must be answered before "next" advances.
     */
    public static int array_questions_size_mandatory = 0;

    /**
     * Direction of the last move. An empty dynamicQuestions step is skipped forward when true and
     * stepped back over when false.
     */
    public static boolean comesfromSiguiente = true;

    /**
     * Loads the field definitions. Only the first step fetches them, and only once. Any other case
     * parses the copy stored in shared storage by onResponse. A fetch goes to the server and comes
     * back through onResponse, which stores the reply and paints.
     */
    public static void LlamadaServicio() {

        // Later steps reuse the stored reply. RespuestaCamposBooking only re-parses it when the
        // field list is empty, so values the user has entered survive step changes.
        if(isFirstScreen() && !llamada_fields_hecha_una_vez) {

            // Without a connection only an alert is shown, and the step stays unpainted.
            if (!Funciones_aux.NoHayConexion(context)) {

                // Closed in onResponse before any branch.
                LoadingProgress.showLoadingFunnel(context);
                WebServices webservice = new WebServices(context, net, 0);
                String devicekey = MenuManager.user_info.getdeviceKey();
                // Logs only whether the key is present, not its value.
                Logger.debugEntire("devicekey " + (devicekey != null && !devicekey.isEmpty() ? "present" : "missing"));

                // WebServices was built with the tag 0, and onResponse treats whocalled 0 as
                // success. onResponse handles idtemplate 9 as the fields reply.
                webservice.getFieldsBooking(String.valueOf(id_item), devicekey, "");

            } else {
                // No fetch is made; the step stays unpainted.
                AlertaConnection();
            }
        }
        else
        {
            // An empty stored value fails checkStr in RespuestaCamposBooking, which then keeps
            // whatever list is already loaded.
            String content =  FuncionesNodes.loadSharedUnique(context,"CAMPOS_STEPPER_BOOKING_SHARED");
            // Painting happens synchronously on this path, unlike the first step, which waits for
            // the reply.
            RespuestaCamposBooking(content);
        }
    }

    /**
     * Reply of a booking that still needs payment. After the payment reply (idtemplate 106) it is
     * opened as the summary.
     */
    public static String preconfirmData = "";

    //CARGAR TODOS LOS COMPONENTES
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        // Every template id builds the same SR1 layout and also stores it in the static view.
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


	 /**
	  * Builds the fixed view tree used by every step. rel_general stacks lin_general and
	  * linear_stripe, both filling the parent. lin_general holds the header (title and the step
	  * summary strip) and a ScrollView. The ScrollView wraps Layout_Fondo → Layout_Contenido →
	  * Layout_Botones (fields) and Layout_Pie (text plus the bottom button). The static layouts
	  * are assigned here, so refrescaVistas and the paint methods need this to run first.
	  */
	 public static View Cargar_Template_SR1(ViewGroup container){
		 // A local context shadowing the static one; the static field is assigned only after this
		 // method returns.
		 Context context = container.getContext();
			
				
				Layout_root = new LinearLayout(context);
				Layout_root.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_root.setLayoutParams(lp_Layout_root);
				
				// consumes clicks so they do not reach the views below
				Layout_root.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}   
				});
				
				// A RelativeLayout, so lin_general and linear_stripe can occupy the same space and
				// either one can be shown.
				RelativeLayout rel_general = new RelativeLayout(context);
				RelativeLayout.LayoutParams lp_rel_general=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				rel_general.setLayoutParams(lp_rel_general);
				Layout_root.addView(rel_general);
				
				// Gets a generated id because views here are built in code, not from XML.
				lin_general = new LinearLayout(context);
				LinearLayout.LayoutParams lp_lin_general=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				lin_general.setOrientation(LinearLayout.VERTICAL);
				int id_rel_general=Utils.getNumberId();
				lin_general.setId(id_rel_general);
				lin_general.setLayoutParams(lp_lin_general);
				rel_general.addView(lin_general);
				
				// Card panel built up front, so the Stripe helpers can fill and toggle it later.
				linear_stripe = new LinearLayout(context);
				id_linear_stripe=Utils.getNumberId();
				LinearLayout.LayoutParams lp_lin_stripe=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				linear_stripe.setOrientation(LinearLayout.VERTICAL);
				linear_stripe.setId(id_linear_stripe);
				linear_stripe.setLayoutParams(lp_lin_stripe);
				rel_general.addView(linear_stripe);
				
				// Header column: title on top, then the summary strip of earlier choices.
				Layout_Cabecera = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Cabecera=new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
				Layout_Cabecera.setOrientation(LinearLayout.VERTICAL);
				Layout_Cabecera.setGravity(Gravity.CENTER);
				Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);		
				lin_general.addView(Layout_Cabecera);
			
				TextView_Texto_Titulo = new TextView(context); 
				// Title height is 10% of the device height, for example 192 px on a 1920 px
				// screen.
				LinearLayout.LayoutParams lp_TextView_Texto_Titulo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));                                     
				TextView_Texto_Titulo.setLayoutParams(lp_TextView_Texto_Titulo);
				Layout_Cabecera.addView(TextView_Texto_Titulo);
				
				//SPINNER DE OPCIONES	
				Layout_opciones = new LinearLayout(context);
				// Zero height keeps the summary strip hidden on the first step. refrescaVistas and
				// RespuestaCamposBooking give it 10% or 20% of the height on later steps.
				LinearLayout.LayoutParams lp_Layout_Opciones=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),0);  
				Layout_opciones.setOrientation(LinearLayout.HORIZONTAL);
				Layout_opciones.setGravity(Gravity.CENTER_VERTICAL);
				Layout_opciones.setLayoutParams(lp_Layout_Opciones);
				Layout_opciones.setBackgroundColor(Color.WHITE);
				Layout_Cabecera.addView(Layout_opciones);
				
				// Scrolls the field area, with the footer button inside the same scroll.
				ScrollView ScrollView_General = new ScrollView(context); 
				FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);                                                 
				ScrollView_General.setLayoutParams(lp_ScrollView_General);
				
				lin_general.addView(ScrollView_General);
				
				// Target of MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE in prepareAndCallService.
				Layout_Fondo = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
				Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
				// Minimum height is 90% of the width, for example 972 px on a 1080 px wide screen.
				Layout_Fondo.setMinimumHeight((int)(Utils.getWidthDevice(context)*0.90));
				
				// Column holding the fields above the footer.
				LinearLayout Layout_Contenido = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Contenido=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				Layout_Contenido.setOrientation(LinearLayout.VERTICAL);
				Layout_Contenido.setLayoutParams(lp_Layout_Contenido);
				
					// Receives one container per painted field. refrescaVistas empties it between
					// steps.
					Layout_Botones = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_Botones=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					// Half the template margin on each side. refrescaVistas later replaces this
					// with the full margin.
					int margen=Utils.getTamanioMargenTemplate(context)/2;
					lp_Layout_Botones.setMargins(margen, 0, margen, 0);
					Layout_Botones.setOrientation(LinearLayout.VERTICAL);
					Layout_Botones.setGravity(Gravity.TOP);
					Layout_Botones.setLayoutParams(lp_Layout_Botones);
					// Keeps the footer low on short steps.
					Layout_Botones.setMinimumHeight((int)(Utils.getHeightDevice(context)*minheightbotones));
				
				Layout_Contenido.addView(Layout_Botones);
				
				// Footer with the charge text and the action button.
				LinearLayout Layout_Pie = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Pie=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_Layout_Pie.setMargins(0, 0, 0, 0);
				Layout_Pie.setGravity(Gravity.BOTTOM);
				Layout_Pie.setOrientation(LinearLayout.VERTICAL);
				Layout_Pie.setLayoutParams(lp_Layout_Pie);
				Layout_Contenido.addView(Layout_Pie);
				
				// Text above the button: totals font, or the CHARGES_TO_HOTEL_ACCOUNT message.
				TextView_Encima_book = new TextView(context); 
				// 11% of the device height, with template margins on both sides.
				LinearLayout.LayoutParams lp_TextView_encimabook=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.11));  
				lp_TextView_encimabook.setMargins(Utils.getTamanioMargenTemplate(context), 0, Utils.getTamanioMargenTemplate(context), 0);             
				TextView_Encima_book.setLayoutParams(lp_TextView_encimabook);
				Layout_Pie.addView(TextView_Encima_book);
		
				// Bottom action button. Its height comes from TemplateType.
				Layout_Pie_Boton_Action = new LinearLayout(context);
				// Top margin separates the button from the charge text.
				LinearLayout.LayoutParams lp_Layout_Pie_Boton_Action=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,TemplateType.getTamanioBotonActionBooking(context));                         
				lp_Layout_Pie_Boton_Action.setMargins(0, Utils.getTamanioMargenTemplate(context), 0, 0);                                           
				Layout_Pie_Boton_Action.setLayoutParams(lp_Layout_Pie_Boton_Action); 
				Layout_Pie_Boton_Action.setOrientation(LinearLayout.HORIZONTAL);				
				Layout_Pie.addView(Layout_Pie_Boton_Action);
				
				// Both stay hidden until LoadkeyButtonConfirm shows them.
				TextView_Encima_book.setVisibility(View.INVISIBLE);
				Layout_Pie_Boton_Action.setVisibility(View.INVISIBLE);
				
				// Button label. LoadkeyButtonConfirm writes "BOOK", and the questions step writes
				// "NEXT".
				TextView_Pie_Boton_Action = new TextView(context); 
				LinearLayout.LayoutParams lp_TextView_Texto_Boton=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);                                     
				TextView_Pie_Boton_Action.setLayoutParams(lp_TextView_Texto_Boton);
				Layout_Pie_Boton_Action.addView(TextView_Pie_Boton_Action);
				
				// Returns false for every action, so the click listener still receives the tap.
				Layout_Pie_Boton_Action.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(final View v, MotionEvent event) {
						// Every action branch is empty, so touches give no visual change here.
						if (event.getAction()==MotionEvent.ACTION_DOWN) {
							} else if (event.getAction()==MotionEvent.ACTION_UP) {
							
							} else if (event.getAction()==MotionEvent.ACTION_CANCEL) {
							
						}
						// Not consuming the event lets onClick below run.
						return false;
					}
				});
				
				// A "next" tag means a questions step: it advances only when every question has an
				// answer. Any other tag sends the booking through aResumenOLlamada. A null tag
				// (before the first LoadkeyButtonConfirm) throws on toString, which the catch
				// absorbs, so the tap also falls through to the booking path.
				Layout_Pie_Boton_Action.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// The tag is set only by LoadkeyButtonConfirm, to "next" or "".
							String boton=v.getTag().toString();
							Logger.debugSR1_Basic("BOOKNEW", "tag boton "+boton);
							// Questions step.
							if (boton.equals("next")) {
							
								// The array holds one entry per answered question code. For
								// example, with 3 questions and only 2 answered, the lengths
								// differ and a toast asks the user to fill the fields.
								if ((jsonQuestionsArrayResponses!=null) && (jsonQuestionsArrayResponses.length()==array_questions_size_mandatory)) {
									Logger.debugSR1_Basic("BOOKNEW", "isnext");
									// Disables the button and clears the "next" tag before moving,
									// so a second tap during the transition does nothing.
									LoadkeyButtonConfirm(true,false,false, true);
									aSiguiente();
								} else {
									// The toast uses the MUST_FILL_FIELDS text from the template
									// strings.
									FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager() ,Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MUST_FILL_FIELDS"));
								}
								
								// Keeps the questions path from also sending the booking below.
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Logger.debugSR1_Basic("BOOKNEW", "a aResumenOLlamada");
						// Disables the button before sending, so a second tap cannot send twice.
						LoadkeyButtonConfirm(true,false,false,true);
						aResumenOLlamada();
					}   
				});
				
			
				// The content goes inside Layout_Fondo, and Layout_Fondo inside the scroll view.
				Layout_Fondo.addView(Layout_Contenido);
				ScrollView_General.addView(Layout_Fondo);
				
				return Layout_root;
	}

	 public void Cargar_Info_Template_SR1(){	
	 }

	/**
	 * Handles the fields and booking replies. whocalled 0 means success and any other value an
	 * error. idtemplate 9 is the fields reply, 35 the booking reply and 106 the
	 * booking-with-payment reply. Field errors also pop the navigation, leaving the form, while
	 * booking errors only show an alert.
	 */
	public void onResponse(int whocalled,String response, int idtemplate) {
		Logger.debugSR1_Basic("BOOKNEW","onresponse newbookingform");
		Logger.debugEntire("BOOKNEW onresponse de fragment booking: "+idtemplate+" "+whocalled+" :"+response);
		// strip a trailing "null" appended to the response
		if ((response.length()>4) && (response.substring(response.length()-4, response.length()).equals("null"))) {
			// Example: "{...}null" becomes "{...}". Replies of 4 characters or fewer are left as
			// they are, so a bare "null" stays.
			response=response.substring(0, response.length()-4);			
		}
			// Closed before any branch, so every outcome removes the loading indicator.
			LoadingProgress.closeLoadingFunnel();
			// Error replies: field errors show NOT_AVAILABLE and leave the form, and booking
			// errors show ERROR_CREATE_BOOKING.
			if (whocalled!=0) {
				// Without fields no step can be painted, so the form is left after the alert.
				if (idtemplate==9) {
					try {
						// Template key looked up for the not-available message.
						String string_error_ultimo1 = Funciones_Utilidades.Obtener_String_Key(context ,"NOT_AVAILABLE" );
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, string_error_ultimo1), 0, 0, parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					} catch (Exception e) {
	
					}
					// Runs even when the alert fails, so the form is still left.
					Almacen_Navegacion.Back_Navegation_View();
				} else if ((idtemplate==35) || (idtemplate==106)) {
					// Booking errors keep the user on the step so they can retry.
					try {
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
						String mensaje_final=Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CREATE_BOOKING");
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					} catch (Exception e) {
	
					}				
				}
			}
			
			// Successful transport; success inside the reply is still checked per reply type.
			if (whocalled==0) {
				// Fields reply.
				if (idtemplate==9) {
					// Reads the success flag inside the reply body.
					if(UtilsLoginAndUpdate.getSuccess(response)){
						Logger.debugSR1_Full("BOOKINGSFIELDS","EL CONTENIDO DE LAS LLAMADAS ES: "+response,"");
						// Saves the reply so later steps re-parse it through LlamadaServicio
						// without another request.
						FuncionesNodes.saveSharedUnique(context,"CAMPOS_STEPPER_BOOKING_SHARED",response);
						// Blocks another fetch for this form.
						llamada_fields_hecha_una_vez=true;
						// Paints the first step from the new field list.
						RespuestaCamposBooking(response);	
					} else {
						try {
							// Server error text, looked up as a template key.
							String mensaje_final=UtilsLoginAndUpdate.getError(response);
							AlertSR1 dialog = new AlertSR1();
							TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
							parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje_final), 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {
	
						}
						// The form cannot continue without fields, so navigation goes back.
						Almacen_Navegacion.Back_Navegation_View();
					}
				} else if (idtemplate==35) {
					// Booking reply.
					Logger.debugSR1_Basic("BOOKNEW", "contenido SEATINGCREATEBOOKINGS: "+response);
					// The booking's success flag decides between the payment or summary path and
					// the error alert.
					if(UtilsLoginAndUpdate.getSuccess(response)){
						// Hides the button (visible false, enable true) while the next view opens.
						LoadkeyButtonConfirm(false,true,false, true);
						// A postBookingPayment field after the current step means payment must
						// follow. The booking id is kept so the payment booking can reference it,
						// and the reply is kept for the summary.
						if (FuncionesFunnel.checkExistsNextActionButton(bookingOrder,"postBookingPayment",Obtener_Datos_Leads)) {
							//hay PAGO OBLIGADO NO FLOTANTE.								
							Datos_Reserva datos_Reserva=Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context,response);
							// Id of the created booking, later added as "bookingId" where a field
							// requires it.
							bookingId=datos_Reserva.getid();
							// Kept so the summary can open after the payment reply.
							preconfirmData=response;
							// Advancing from here opens the payment step.
							aSiguiente();
						} else {
							//no hay pago obliagot no flotante			
							Open_Detalle(response,false);
		
							// Optional auto-reply text from the module, shown only when non-empty.
							try {
								// Null when the background task found no module; the catch then
								// skips the alert.
								String mensaje_final=modulo_Generico.getbookingAutoReplyEmail();
								// An empty auto-reply text shows no alert.
								if (mensaje_final!=null && mensaje_final.length()>0) {
									AlertSR1 dialog = new AlertSR1();
									TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
									parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
									dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
									dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
								}
								
							} catch (Exception e) {
		
							}
							
						}
					} else {
		
	
						// Server error text, or ERROR_CREATE_BOOKING when the server gives none.
						try {
							AlertSR1 dialog = new AlertSR1();
							TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
							parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							// Error text from the reply body.
							String mensaje_final=UtilsLoginAndUpdate.getError(response);
							// Falls back to the generic error key.
							if (!Utils.checkStr(mensaje_final)) {
								mensaje_final=Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CREATE_BOOKING");
							}
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {
	
						}
					}				
				} else if (idtemplate==106) {
					// Booking-with-payment reply.
					Logger.debugSR1_Basic("BOOKNEW", "contenido SEATINGCREATEBOOKINGSPAYMENT: "+response);
					// Success opens the summary; failure shows an error alert.
					if(UtilsLoginAndUpdate.getSuccess(response)){
						// Shows the button again, enabled.
						LoadkeyButtonConfirm(true,true,false, true);							
						// The summary uses the reply kept from the earlier booking, when there is
						// one.
						if (Utils.checkStr(preconfirmData)) {
							Logger.debugSR1_Basic("BOOKNEW", "open detalle");
							Open_Detalle(preconfirmData,true);
						}
						
						// Same optional auto-reply alert as the booking path.
						try {
							String mensaje_final=modulo_Generico.getbookingAutoReplyEmail();
							
							if (mensaje_final!=null && mensaje_final.length()>0) {
								AlertSR1 dialog = new AlertSR1();
								TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
								parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
								dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
								dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							}
							
						} catch (Exception e) {
	
						}							
						
					} else {
	
						try {
							AlertSR1 dialog = new AlertSR1();
							TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
							parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							String mensaje_final=UtilsLoginAndUpdate.getError(response);
							if (!Utils.checkStr(mensaje_final)) {
								mensaje_final=Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CREATE_BOOKING");
							}
							dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje_final, 0, 0, parametros_tree);
							dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						} catch (Exception e) {
	
						}
					}		
					
				}
				
			}
			
		
		
	}

	public static void  LoadKeyDiscount(Campaign nuevoPromocode, String adicionalDiscount){	        
			Log.d("FORM", "EL TEXTO ES: "+adicionalDiscount);
	}

	 /**
	  * Single place that controls the bottom button. visible shows or hides both the button and
	  * the text above it. enable sets whether taps are accepted. next tags it "next" for the
	  * questions flow, or "" for booking. takecharges swaps the text above for
	  * CHARGES_TO_HOTEL_ACCOUNT. Needs the template built first, because it uses the static views.
	  */
	 public static void  LoadkeyButtonConfirm(boolean visible,boolean enable,boolean next,boolean takecharges){
	        		// A disabled view does not deliver clicks, which is how callers block taps
	        		// while a request is running.
	        		Layout_Pie_Boton_Action.setEnabled(enable);
	        		Logger.debugSR1_Basic("BOOKNEW", "LoadkeyButtonConfirm visible "+visible+" enable "+enable+" isnext "+next+" charges_to_hotel "+takecharges);
	        		//remove / set tag
	        		if (next) {
	        			// The click listener reads this tag to pick the questions path.
	        			Layout_Pie_Boton_Action.setTag("next");
	        		} else {
	        			Layout_Pie_Boton_Action.setTag("");
	        		}
	        		
	               // Full device width, used for the button background image.
	               int ancho = Utils.getWidthDevice(context);
	        		// When shown, the button label is reset to the "BOOK" text, so callers that
	        		// need another label must set it after this call.
	        		if(visible==true){
	        			Layout_Pie_Boton_Action.setVisibility(View.VISIBLE);
	        			TextView_Encima_book.setVisibility(View.VISIBLE);
	        		  	// Styles the text above with its current content first.
	        		  	Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Encima_book, 4, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0,0,0);
	        		  	// Replaces that text with the charges message.
	        		  	if (takecharges) {
	        		  		// Anchored to the bottom of the text area.
	        		  		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CHARGES_TO_HOTEL_ACCOUNT"), context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Encima_book, 4, Gravity.BOTTOM,0,0,0,0);
	        		  	}
	        		  	// Overwrites any label set before this call.
	        		  	Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"BOOK"), context, "FORM_COMMENT_BUTTON_FONT", TextView_Pie_Boton_Action, 4, Gravity.CENTER,0,0,0,0);
	        		  	
	        		  	// Background image sized to the full width and the button height.
	        		  	Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "FORM_COMMENT_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), ancho, TemplateType.getTamanioBotonActionBooking(context), 0,0);
	        			
	        		}else{
	        			// Hidden views keep their space (INVISIBLE, not GONE), so the layout does
	        			// not jump.
	        			TextView_Encima_book.setVisibility(View.INVISIBLE);
	        			Layout_Pie_Boton_Action.setVisibility(View.INVISIBLE);
	        		}
	        		
	        	
	 }

	 /**
	  * First work after the background task. It paints the step background, hides the button and
	  * then either loads the navigation voucher in a second background task or goes straight to
	  * LlamadaServicio. Any failure falls back to the path without a voucher.
	  */
	 private static void prepareAndCallService() {
	    	// The same background image goes on the content and on the root.
	    	Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
	    	Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			// Its own try, so a button failure cannot stop the fields load.
			try {
				// The button stays hidden until the step's fields decide whether it shows.
				LoadkeyButtonConfirm(false,true,false, true);
			} catch (Exception e) {
			}
			// Wraps the voucher decision; any exception falls back to the path without a voucher.
			try {
				// A voucher id from navigation needs its lookup done before the fields load.
				if (id_voucher!=-1) {
					Log.d("key", "el id_voucher pasado es: "+id_voucher);
					
					// Marks the voucher as coming from navigation, so turn vouchers do not replace
					// it.
					flag_voucher_fitro=true;
					// Runs the lookup off the UI thread; its onPostExecute continues with
					// prepareAndCallServiceVouchers.
					CargandoInfoSegundoPlano_Voucher  DataFetcherTask_IWB = new CargandoInfoSegundoPlano_Voucher();
					DataFetcherTask_IWB.execute();
				} else {
					// Turn vouchers may set VoucherCode later.
					flag_voucher_fitro=false;
					
					// Loads the fields directly when no voucher is pending.
					LlamadaServicio();
				}
			} catch (Exception e) {
				// Falls back to loading fields without a voucher.
				flag_voucher_fitro=false;
				LlamadaServicio();
			}
	 }

    /**
     * Continues after the voucher lookup. When both voucher and campaign were found, the discount
     * label is stored for the option boxes; then the fields load as usual.
     */
    private static void prepareAndCallServiceVouchers(){
        // A lookup that failed or found nothing skips the label and loads fields anyway.
        if(voucher!=null&&campaign!=null){
            // The label pintaCuadros shows on each api option box.
            String descuento=Funciones_Booking.DiscountVoucher(voucher,campaign,context);
            descuento_voucher_resortcredit=descuento;
            Logger.debugSR1_Basic("BOOKNEW","descuento "+descuento);
        }
        // The same fields load as the path without a voucher.
        LlamadaServicio();
    }

    /**
     * Handles the turns reply that Llamada requests for an api field. pos_array and pos_data come
     * back unchanged, pointing to the button and the field. Each turn becomes an option whose
     * label is a JSON with label, starts, turn, price and campaign data, which pintaCuadros reads.
     * An empty or failed reply shows an alert and steps back.
     */
    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, final int pos_array, final int pos_data) {
        // Logs the whole reply for debugging.
        Logger.debugEntire("BOOKNEW onresponse de fragment booking2: " + whoIsCalling + " "+ success + " :" + content);
        // strip a trailing "null" appended to the response
        if(content.length()>4&&content.substring(content.length()-4,content.length()).equals("null")){
            // Same trailing-"null" trim as onResponse.
            content=content.substring(0,content.length()-4);
        }
        // Closes the indicator that Llamada opened.
        LoadingProgress.closeLoadingFunnel();
        // 34 identifies the turns reply; other replies are ignored here.
        if(success==0&&whoIsCalling==34){
            // The reply's own success flag.
            if(UtilsLoginAndUpdate.getSuccess(content)){
                // Kept so linked fields can read their options from it later.
                json_turnos=content;
                Logger.debugSR1_Basic("BOOKNEW","whoIsCalling: "+whoIsCalling);
                Logger.debugSR1_Basic("BOOKNEW","pos_array: "+pos_array);
                Logger.debugSR1_Basic("BOOKNEW","pos_data: "+pos_data);
                Logger.debugSR1_Basic("BOOKNEW","content: "+content);
                Logger.debugSR1_Basic("BOOKNEW","campo dinamico "+Obtener_Datos_Leads.get(pos_data).gettextField());
                // Option map for the field: turn id → label JSON.
                TreeMap<String, String> values = new TreeMap<String, String>();

                // Parses the turns matching the field's textField.
                turnos = FuncionesFunnel.Obtener_Turnos_Disponibles_Field(context,content, Obtener_Datos_Leads.get(pos_data).gettextField());
                // Stores the turns on the field as well as in the shared list.
                Obtener_Datos_Leads.get(pos_data).setTurnos(turnos);
                Log.d("key","-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): "+Obtener_Datos_Leads.get(pos_data).gettextField());
                // No turns: an alert is shown and the form steps back.
                if(turnos!=null&&turnos.size()>0){
                    for (int i = 0; i < turnos.size(); i++) {
                        try {
                            // Turns without a display label cannot be shown and are skipped.
                            if(turnos.get(i).getField_dynamic()==null){
                                continue;
                            }

                            // Each optional value has its own try, so a turn missing one still
                            // becomes an option.
                            JSONObject jsonob;
                            try {
                                // The label JSON that pintaCuadros parses.
                                jsonob = new JSONObject();
                                jsonob.put("label",turnos.get(i).getField_dynamic());
                                jsonob.put("starts",turnos.get(i).getstarts());
                                jsonob.put("turn",turnos.get(i).getTurn());
                                // The price is optional per turn.
                                try {
                                    jsonob.put("price", turnos.get(i).getTotalPrice());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Stored only when the turn's voucher id parses as an integer.
                                try {
                                    jsonob.put("id_voucher", Integer.parseInt(turnos.get(i).getId_Voucher_Id_Voucher(context)));

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Campaign currency, value and type drive the discount display in
                                // pintaCuadros.
                                try {
                                    jsonob.put("currency_campaign", turnos.get(i).getCurrencyFromCampaign(context));
                                    jsonob.put("vouchervalue_campaign",turnos.get(i).getVoucherValueCampaign(context));
                                    jsonob.put("valuetype_campaign",turnos.get(i).getValueTypeCampaign(context));
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                // Keyed by the turn id as a string.
                                values.put(String.valueOf(turnos.get(i).getid()),jsonob.toString());
                            } catch (Exception ex) {
                                // If even the JSON fails, the plain label is used, and
                                // pintaCuadros falls back to parsing it as a turn string.
                                values.put(String.valueOf(turnos.get(i).getid()),turnos.get(i).getField_dynamic());
                            }

                            Logger.debugSR1_Basic("BOOKNEW","-----------------------------------turnos.get(i).getField_dynamic(): "+turnos.get(i).getField_dynamic());
                            Logger.debugSR1_Basic("BOOKNEW","-----------------------------------turnos.get(i).getid(): "+turnos.get(i).getid());
                        }catch(Exception e){

                        }
                    }

                    // id type: 1 numeric, 0 string, 3 JSON array
                    if(turnos.size()>0){
                        // Example: id "42" → type 1, "[3,4]" → type 0 then 3, "abc" → type 0.
                        try {
                            // The first turn's id decides the type for all options of the field.
                            Integer.parseInt(turnos.get(0).getid());
                            Obtener_Datos_Leads.get(pos_data).setid_tipo(1);
                            Logger.debugSR1_Basic("BOOKNEW","pone turno de tipo 1 int, posicion turnos: "+pos_data+" obj:"+turnos.get(0).getid());
                        }catch (Exception ex){
                            // Not an integer, so it is a string for now.
                            Obtener_Datos_Leads.get(pos_data).setid_tipo(0);
                            Logger.debugSR1_Basic("BOOKNEW","pone turno de tipo 0 string, posicion turnos: "+pos_data+" obj:"+turnos.get(0).getid());
                            // A JSON-array id is sent as an array.
                            try {
                                // Parsing succeeds only for array text; otherwise the type stays
                                // 0.
                                new JSONArray(turnos.get(0).getid().toString());
                                Obtener_Datos_Leads.get(pos_data).setid_tipo(3);
                                Logger.debugSR1_Basic("BOOKNEW","pone turno de tipo 0 array, posicion turnos: "+pos_data+" obj:"+turnos.get(0).getid());
                            }catch (JSONException x){

                            }
                        }
                    }

                    // Replaces the field's options.
                    Obtener_Datos_Leads.get(pos_data).setvalues(values);

                    Log.d("BOOKNEW","-----------------------------------");

                    // Paints only when containers exist on this step.
                    if (Obtener_Datos_Leads.get(pos_data).getvalues()!=null&&arrayidslayoutsusados!=null&&arrayidslayoutsusados.size()>0) {
                        // First container painted on the current step.
                        final int idlinear=arrayidslayoutsusados.get(0);
                        // Posts the view work to the UI thread, whichever thread delivered the
                        // reply.
                        MenuManager.getMe().runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                try{
                                    // Finds the container by its generated id through the
                                    // activity.
                                    LinearLayout Layout_Fondo_TextView= (LinearLayout) MenuManager.getMe().findViewById( idlinear);
                                    // fromRespuestaWS true makes pintaCuadros parse the turn JSON
                                    // labels.
                                    FragmentNewBookingForm.pintaCuadros(Layout_Fondo_TextView,pos_data,FragmentNewBookingForm.Obtener_Datos_Leads.get(pos_data),pos_array,true);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }else{
                    // An empty turn list shows the turns error and steps back.
                    errResponseTurnos(content);
                }
            }else{
                // A failed reply is handled the same way.
                errResponseTurnos(content);
            }
        }
    }

    /**
     * Shows the service's error message, or the NO_TURNS_AVAILABLE template text, then steps back
     * one step because the api field cannot offer options. Any exception is swallowed.
     */
    public static void errResponseTurnos(String string_error_web_service){
        try {
            AlertSR1 dialog=new AlertSR1();
            TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
            // Error key from the reply body.
            String message=Funciones_Booking.getError(string_error_web_service);
            // An empty key falls back to NO_TURNS_AVAILABLE.
            if(Utils.checkStr(message)){
                message=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),message);
            }else{
                message=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_TURNS_AVAILABLE");
            }
            // Shown as a single-button OK alert.
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),message), 0, 0, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            // Steps back with no card data.
            FragmentNewBookingForm.aAnterior(null);
        }catch(Exception e){

        }
    }

    /**
     * Enables or disables every field that has required fields. A required field without a value
     * (ComprobarFieldRequiere) ends the check as disabled. Otherwise a scan for linked fields sets
     * the flag, and the value left by the last required field's scan is the one used. Enabled
     * action fields show the button, and other fields get their button enabled at full icon alpha;
     * disabled ones are dimmed, except preBookingAction.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void ComprobarRequiereValues() {
        Log.d("BOOKINGS","ComprobarRequiereValues: ");
        // Checks every field, not only those on the current step; fields without a button fail
        // quietly in the catches.
        for(int i=0;i<Obtener_Datos_Leads.size();i++){
            // Fields without required fields keep their state.
            if(Obtener_Datos_Leads.get(i).getrequiredFields()!=null&&Obtener_Datos_Leads.get(i).getrequiredFields().size()>0){
                // Starts disabled until a required field passes.
                boolean field_enable=false;
                for(int j=0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++){
                    // ComprobarFieldRequiere also writes composed values as a side effect.
                    if(!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){
                        field_enable=false;
                        break;
                    }

                    // Linked fields whose origin is this required field must also have a value.
                    for(int p=0;p<Obtener_Datos_Leads.size();p++){
                        // The originField null check skips fields with no origin.
                        if(Obtener_Datos_Leads.get(p).getoriginField()!=null&&Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){
                            // A linked field with empty text keeps this field disabled.
                            if(Obtener_Datos_Leads.get(p).gettext_value_boton().length()<=0){
                                field_enable=false;
                                break;
                            }
                            // The linked field has a value.
                            field_enable=true;
                        }else{
                            // A field not linked to this required name does not block.
                            field_enable=true;
                        }
                    }
                }
                // Final decision for field i.
                if(field_enable ){
                    // An action field's required values being complete shows the book button.
                    if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                        LoadkeyButtonConfirm(true,true,false,true);
                    }else{
                        try {
                            // Enables this field's button.
                            int pos_boton=Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
                            Botones_Dinamicos.get(pos_boton).setEnabled(true);

                            RelativeLayout r = (RelativeLayout)Botones_Dinamicos.get(pos_boton).getChildAt(1);
                            LinearLayout l = (LinearLayout)r.getChildAt(1);
                            CacheImageView img=(CacheImageView) l.getChildAt(0);

                            // API 16 check for setImageAlpha; 255 is fully opaque.
                            if(Build.VERSION.SDK_INT>15){
                                img.setImageAlpha(255);
                            }else{
                                img.setAlpha(255);
                            }
                        }catch(Exception e){

                        }
                    }


                }else{
                    Log.d("key","Obtener_Datos_Leads.get(i).getpos_array_botones(): "+i+"  "+Obtener_Datos_Leads.get(i).getfieldName());
                    // preBookingAction fields are left alone when incomplete.
                    if(!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction")){
                        if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                            // Hides the book button (enable true, visible false).
                            LoadkeyButtonConfirm(false,true,false,true);
                        }else{
                            try {
                                int pos_boton=Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
                                // Disables this field's button.
                                Botones_Dinamicos.get(pos_boton).setEnabled(false);

                                RelativeLayout r = (RelativeLayout)Botones_Dinamicos.get(pos_boton).getChildAt(1);
                                LinearLayout l = (LinearLayout)r.getChildAt(1);
                                CacheImageView img=(CacheImageView) l.getChildAt(0);

                                if(Build.VERSION.SDK_INT>15){
                                    // 150 of 255 is the dimmed look.
                                    img.setImageAlpha(150);
                                }else{
                                    img.setAlpha(150);
                                }
                            }catch(Exception e){

                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the text value of the last field named Field that has non-empty text, or "" when
     * none does. ComprobarFieldRequiere uses it to build composed values.
     */
    public static String ObtenerValue(String Field) {
        String valor="";
        for(int i=0;i<Obtener_Datos_Leads.size();i++){
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null&&Obtener_Datos_Leads.get(i).getfieldName().equals(Field)){
                // Empty text never replaces a value found earlier.
                if(Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0){
                    valor=Obtener_Datos_Leads.get(i).gettext_value_boton();
                }

            }
        }
        // "" means no field with this name has text.
        return valor;
    }

    /**
     * True when the named field has a value. A non-composed field needs non-empty text. A composed
     * field needs every part to pass, checked recursively. When all parts pass, its id value
     * becomes a JSON of part name → value, for example {"adults":2,"kids":1}. Composed fields must
     * not list themselves in a cycle, or the recursion does not end.
     */
    public static boolean ComprobarFieldRequiere(String Field) {
        boolean valido=false;
        for(int i=0;i<Obtener_Datos_Leads.size();i++){
            Log.d("key","Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("key","Field: "+Field);
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null&&Obtener_Datos_Leads.get(i).getfieldName().equals(Field)){
                // Composed fields take their value from their parts.
                if(Obtener_Datos_Leads.get(i).gettype().equals("composed")){
                    // A composed field with no parts stays invalid.
                    if(Obtener_Datos_Leads.get(i).getComposedFields()!=null&&Obtener_Datos_Leads.get(i).getComposedFields().size()>0){
                        // Collects the part values.
                        JSONObject objeto=new JSONObject();
                        try {
                            for(int h=0;h<Obtener_Datos_Leads.get(i).getComposedFields().size();h++){

                                // One missing part makes the whole composed field invalid.
                                if(!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(h))){
                                    valido=false;
                                    break;
                                }else{
                                    try{
                                        // Numeric text is stored as a JSON number.
                                        objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h),Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h))));
                                    }catch(Exception e){
                                        // Non-numeric text is stored as a string.
                                        objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h),ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h)));
                                    }

                                }
                                // Set after each passing part, so it ends true only when the loop
                                // finishes without a break.
                                valido=true;
                            }
                            // Only a complete composed field updates its stored value.
                            if(valido ){
                                Log.d("key","*****************************************");
                                Log.d("key","NAME: "+Obtener_Datos_Leads.get(i).getfieldName());
                                Log.d("key","TEXT: "+Obtener_Datos_Leads.get(i).getfielText());
                                // Side effect: the composed JSON becomes the value sent for this
                                // field.
                                Obtener_Datos_Leads.get(i).setid_value_boton(objeto.toString());
                                Log.d("key","VALUE: "+Obtener_Datos_Leads.get(i).getvalueField());

                            }
                        } catch (JSONException e) {
                            valido=false;
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Other types only need non-empty text.
                    if(Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0){
                        valido=true;
                    }
                }
            }
        }
        // False when no field has this name.
        return valido;
    }

    /**
     * Requests the options of the api field at position_data. The value of each field in its
     * required list goes into a map, typed by id_tipo: 0 as a string, 3 as a JSON array when it
     * parses, anything else as an integer. The request goes to the field's url, and
     * onResponseBooking receives the reply with pos_array and position_data. Example: required
     * "pax" with id "2" and type 1 gives {"pax": 2}.
     */
    public static void Llamada(int pos_array,int position_data) {
        TreeMap<String,Object> values = new TreeMap<String,Object>();
        // One pass over the required names.
        for(int j=0;j<Obtener_Datos_Leads.get(position_data).getrequiredFields().size();j++){
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {

                // Matches the required name to a field.
                if (Obtener_Datos_Leads.get(position_data).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())) {

                    Logger.debugSR1_Basic("BOOKNEWDATE","POS "+i+" name "+Obtener_Datos_Leads.get(i).getfieldName()+" tipo: "+Obtener_Datos_Leads.get(i).getid_tipo()+" id: "+Obtener_Datos_Leads.get(i).getid_value_boton()+" value: "+Obtener_Datos_Leads.get(i).getvalueField());
                    Object o;

                    // Type 0 sends the id string.
                    if(Obtener_Datos_Leads.get(i).getid_tipo()==0){
                        o = Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM de " + Obtener_Datos_Leads.get(i).getfieldName() + " ES: " + o);
                    }else{
                        // Type 3 sends a JSON array when the text parses, else the string.
                        if(Obtener_Datos_Leads.get(i).getid_tipo()==3){
                            o = Obtener_Datos_Leads.get(i).getid_value_boton();
                            Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM array de " + Obtener_Datos_Leads.get(i).getfieldName() + " ES: " + o);
                            try {
                                // A parse failure leaves the raw string.
                                JSONArray jsonarr=new JSONArray(o.toString());
                                o=jsonarr;
                            }catch (Exception x){

                            }

                        }else{
                            // Types other than 0 and 3 must hold a numeric id here.
                            int value=Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                            o = value;
                            Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM int de " + Obtener_Datos_Leads.get(i).getfieldName() + " ES: " + o);
                        }
                    }
                    // A later field with the same name replaces an earlier one in the map.
                    values.put(Obtener_Datos_Leads.get(i).getfieldName(), o);
                }
            }
        }

        // Offline, an alert is shown instead of the request.
        if(!Funciones_aux.NoHayConexion(context)){
            // Tag 1, unlike the fields request's 0.
            WebServices webservice=new WebServices(context,net,1);
            String devicekey=MenuManager.user_info.getdeviceKey();
            Logger.debugEntire("devicekey "+devicekey);

            // Turn-based vouchers are not sent when fetching turns.
            if(!flag_voucher_fitro){
                VoucherCode="";
            }

            Logger.debugSR1_Full("key", "flag_voucher_fitro: "+flag_voucher_fitro, "");
            Logger.debugSR1_Full("key", "VoucherCode"+VoucherCode, "");
            Logger.debugSR1_Full("BOOKINGSFIELDS", "BOOKINGSFIELDS: pos_array: "+pos_array+" position_data: "+position_data, "");
            // Closed in onResponseBooking.
            LoadingProgress.showLoadingFunnel(context);
            // The field's own url selects the endpoint.
            webservice.getsettingFieldsBooking(String.valueOf(id_item),devicekey, Obtener_Datos_Leads.get(position_data).geturl(), values,VoucherCode,pos_array,position_data);

        }else{
            // No request is made.
            AlertaConnection();
        }
    }

    /**
     * Picks which field's url sends the booking. A postBookingPayment field after the current step
     * selects the payment field, unless an action field also follows, which wins. With neither,
     * the action field is used. Examples: payment only → false; action (with or without payment) →
     * true; neither → true.
     */
    public static void aResumenOLlamada(){

        // Defaults to the action field.
        boolean callAction=true;
        // Payment after the current step.
        boolean checkpostBookingPaymentNext=FuncionesFunnel.checkExistsNextActionButton(bookingOrder, "postBookingPayment",Obtener_Datos_Leads);
        if(checkpostBookingPaymentNext){
            callAction=false;
        }
        // An action field following overrides the payment choice.
        boolean checkAction=FuncionesFunnel.checkExistsNextActionButton(bookingOrder, "action",Obtener_Datos_Leads);
        if(checkAction){
            callAction=true;
        }
        // Sends the booking.
        LlamadaReserva(callAction);
    }

    /**
     * Builds the booking parameters from the chosen field's required names. It adds optional
     * fields that have text and non-optional linked fields that have text. If a postBookingPayment
     * field follows, the parameters go through FunctionSumaryBooking.sendBooking and the reply
     * reaches onResponse. Otherwise openDetailFromNewBookingForm takes the parameters directly.
     * Returns without sending when the chosen field is missing.
     */
    public static void LlamadaReserva(boolean callAction)
    {
        // Logs the field list for debugging.
        FuncionesFunnel.pintaarraydatos(5,Obtener_Datos_Leads);
        Logger.debugSR1_Basic("BOOKNEW", "llamada " + callAction);

        // Index of the field whose url and required names drive the request.
        int position = -1;
        // The action field, when callAction is true.
        if (callAction) {
            position = FuncionesFunnel.positionCampoAction(Obtener_Datos_Leads);
            // No action field: nothing is sent.
            if ( position == -1) return;
        }
        else {
            // Otherwise the postBookingPayment field.
            position = FuncionesFunnel.positionCampoPostBookingPayment(Obtener_Datos_Leads);
            if ( position == -1) return;
        }
        Logger.debugSR1_Basic("BOOKNEW", "llamada " + callAction + " position " + position);
        // Sorted by name, as a TreeMap.
        TreeMap<String, Object> parametroForm = new TreeMap<>();

        // Each required name is resolved against the field list.
        for (int j = 0; j < Obtener_Datos_Leads.get(position).getrequiredFields().size(); j++) {
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                if (Obtener_Datos_Leads.get(position).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())) {


                    // Voucher-enabled fields pick up the chosen turn's voucher before the value is
                    // added.
                    if (Obtener_Datos_Leads.get(i).getvoucherInfoEnabled()) {
                        // Finds the turn whose id matches the selection.
                        for (int m = 0; m < turnos.size(); m++) {
                            boolean esigualelid = false;
                            try {
                                // Integer ids compare numerically, for example "7" equals "07".
                                Integer.parseInt(turnos.get(m).getid());
                                if (Integer.parseInt(turnos.get(m).getid()) == Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                    esigualelid = true;
                                }
                            } catch (Exception e) {
                                try {
                                    // Non-integer ids compare as strings.
                                    if (turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                        esigualelid = true;
                                    }
                                } catch (Exception e2) {

                                }

                            }
                            // Only a matching turn that has a voucher sets VoucherCode.
                            if (esigualelid) {
                                if (turnos.get(m).getJson_voucher() != null) {
                                    Log.d("key", "el voucher code turnos es: " + turnos.get(m).getJson_voucher());
                                    // The code sent with this booking.
                                    VoucherCode = turnos.get(m).getId_Voucher(context);
                                    Log.d("key", "el voucher code turnos es: " + VoucherCode);
                                }
                            }
                        }
                    }
                    // The value is typed as in Llamada.
                    Object Valor_Value = null;
                    // Type 0: the id string.
                    if (Obtener_Datos_Leads.get(i).getid_tipo() == 0) {
                        Valor_Value = Obtener_Datos_Leads.get(i).getid_value_boton();
                    }
                    else if (Obtener_Datos_Leads.get(i).getid_tipo() == 3) { //bookingItems

                        // Type 3: a JSON array when the text parses.
                        Valor_Value = Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM array de " + Obtener_Datos_Leads.get(i).getfieldName() + " ES: " + Valor_Value);
                        try {
                            JSONArray jsonarr = new JSONArray(Valor_Value.toString());
                            Valor_Value = jsonarr;
                        }catch (Exception ee)
                        {

                        }
                    }
                    else {
                        // Other types send an integer.
                        Valor_Value = Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                    }

                    Logger.debugSR1_Basic("INICIO", "PARAM " + Obtener_Datos_Leads.get(i).getfieldName() + " tipoid " + Obtener_Datos_Leads.get(i).getid_tipo() + " " + Valor_Value + " posicion " + i);
                    // Keyed by field name.
                    parametroForm.put(Obtener_Datos_Leads.get(i).getfieldName(), Valor_Value);

                }
                else if (Obtener_Datos_Leads.get(position).getrequiredFields().get(j).equals("bookingId")) //añadimos el bookingid por si es necesario
                {
                    // Sent only when a booking was already created.
                    if (bookingId != -1)
                    {
                        parametroForm.put("bookingId", bookingId);
                        Logger.debugSR1_Basic("BOOKNEW", "a\u00f1ade bookingId " + bookingId);
                    }
                    // Stops the field scan for this required name, so bookingId is added at most
                    // once.
                    break;
                }
            }
        }

        //opcionales
        for (int h = 0; h < Obtener_Datos_Leads.size(); h++) {
            // Optional fields are added only when they have text.
            if (Obtener_Datos_Leads.get(h).getoptional()) {
                // Empty optional fields are omitted.
                if (Obtener_Datos_Leads.get(h).gettext_value_boton().length() > 0) {
                    if (Obtener_Datos_Leads.get(h).getvalueField() != null) {
                        // Optional fields whose valueField is "id" are skipped here.
                        if (Obtener_Datos_Leads.get(h).getvalueField().equals("id")) {
                            continue;
                        }
                    }
                    // Type 3 optional fields send their text parsed as an array.
                    if (Obtener_Datos_Leads.get(h).getid_tipo() == 3) { //bookingItems
                        try {
                            // Parses the text, not the id.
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
                // Non-optional linked fields are added when they have a value.
                if (Obtener_Datos_Leads.get(h).gettype().equals("linked")) {
                    if (Obtener_Datos_Leads.get(h).gettext_value_boton().length() > 0) {
                        if (Obtener_Datos_Leads.get(h).getvalueField() != null) {
                            // valueField "id" sends the selected id, not the label.
                            if (Obtener_Datos_Leads.get(h).getvalueField().equals("id")) {
                                Object Valor_Value = null;
                                // Type 0 sends the id string; other types send an integer.
                                if (Obtener_Datos_Leads.get(h).getid_tipo() == 0) {
                                    Valor_Value = Obtener_Datos_Leads.get(h).getid_value_boton();
                                }
                                else //id
                                    Valor_Value = Integer.valueOf(Integer.valueOf(Obtener_Datos_Leads.get(h).getid_value_boton()));
                                // Then continue skips the label below.
                                parametroForm.put(Obtener_Datos_Leads.get(h).getfieldName(),  Valor_Value);
                                continue;
                            }
                        }
                        // Other linked fields send their label text.
                        parametroForm.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());
                    }
                }
            }

        }


        // Offline, a connection alert is shown and nothing is sent.
        if (!Funciones_aux.NoHayConexion(context)) {
            //CONNECT TO NET
            if ( FuncionesFunnel.checkExistsNextActionButton(bookingOrder, "postBookingPayment", Obtener_Datos_Leads ))
            {
                // Closed in onResponse.
                LoadingProgress.showLoadingFunnel(context);
                // The last argument is true when sending to the payment field.
                if ( !callAction )
                {
                    Log.d("key","el voucher code final es1: " + VoucherCode);
                    // The reply arrives as idtemplate 106.
                    FunctionSumaryBooking.sendBooking(context, String.valueOf(id_item), Obtener_Datos_Leads.get(position).geturl(), VoucherCode, parametroForm, net, true);
                }
                else {
                    Log.d("key","el voucher code final es2: " + VoucherCode);
                    // The reply arrives as idtemplate 35.
                    FunctionSumaryBooking.sendBooking(context, String.valueOf(id_item), Obtener_Datos_Leads.get(position).geturl(), VoucherCode, parametroForm, net, false);
                }
            }
            else {
                //es action no hace falta esperar por callAction y no va ligado a postBookingAction,
                Log.d("key","el voucher code final es3: " + VoucherCode);
                // Opens the detail directly with the parameters, name and module.
                FunctionSumaryBooking.openDetailFromNewBookingForm(context, String.valueOf(id_item), Obtener_Datos_Leads.get(position).geturl(), parametroForm, VoucherCode, name, String.valueOf(id_modulo), "");
            }

        }
        else
        {
            // Nothing is sent.
            AlertaConnection();
        }
    }

    //abre la pantalla de sumario de la reserva
    public static void Open_Detalle(String json, boolean postBookingPayment)
    {

        // Summary parameters: the reply JSON, name, module, item and the payment flag as "true" or
        // "false".
        TreeMap<String,String> parametros_tree = new TreeMap<>();
        // Passed as "1", unchanged.
        parametros_tree.put("doble_back","1");
        parametros_tree.put("name",name);
        parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_SUMMARY"));
        parametros_tree.put("info_json",json);
        parametros_tree.put("module",String.valueOf(id_modulo));
        parametros_tree.put("id",String.valueOf(id_item));
        // Tells the summary whether this came after a payment.
        parametros_tree.put("postBookingPayment",String.valueOf(postBookingPayment));
        parametros_tree.put("tipo_detalle",String.valueOf(0));
        parametros_tree.put("viene_de_reservar","viene_de_reservar");

        // Navigation entry 69 with these parameters.
        Navegacion navegacion_push = new Navegacion(69,0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion_push);
        // Shows screen 69 through ManagerInterno.
        ManagerInterno.show(69, MenuManager.getMeFragmentManager(),10,0,String.valueOf(69));

    }

    /**
     * Toast with NO_CONNECTION. Failures are swallowed, so callers continue either way.
     */
    public static void AlertaConnection()
    {
        try
        {
            // Alert fragment.
            AlertSR1 oFrag = new AlertSR1();

            TreeMap<String,String> parametros_tree = new TreeMap<>();

            //Iniciamos los valores
            oFrag.init(context,ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"),0,2,parametros_tree );
            // Shown with the activity's fragment manager.
            oFrag.show(MenuManager.getMeFragmentManager(),"alert_dialog");

        }catch (Exception e)
        {

        }
    }

    /**
     * Works out prices for the selection. A combo applies when id_combo is not "-1". Turn pricing
     * applies when the product or its type is "-1". Otherwise product pricing applies. Each branch
     * multiplies a unit price by pax.
     */
    public static void ActualizarPrecios()
    {
        Log.d("TURN", "ACTUALIZANDO PRECIO: " + VoucherCode);

        // The combo branch.
        if ( !id_combo.equals("-1") )
        {
            // With and without a voucher, the computation is the same.
            if ( VoucherCode != null && VoucherCode.length() > 0 )
            {
                //Obtiene precio combo
                double precio_volver = (Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(id_combo)) ) * pax;

            }
            else
            {
                // Combo price × pax.
                double precio_volver = Funciones_Booking.ObtenerPrecioCombo(context,String.valueOf(id_modulo),String.valueOf(id_item),String.valueOf(id_combo)) * pax;
            }
        }
        else {

            // Turns are used when no product is set.
            if (id_product.equals("-1") || id_product_type.equals("-1")) {
                //si es turno
                for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                    // The field name may be null.
                    if ( Obtener_Datos_Leads.get(i).getfieldName() != null )
                    {
                        // The turn field.
                        if (Obtener_Datos_Leads.get(i).getfieldName().equals("turn") ) {

                            // Needs the turns reply.
                            if (turnos != null && turnos.size()>0) {
                                for (int m = 0; m < turnos.size(); m++) {

                                    //busca el turno elegido entre los turnos disponibles
                                    if (Obtener_Datos_Leads.get(i).getid_value_boton().length() > 0) {
                                        // Same id comparison as LlamadaReserva.
                                        boolean esigualelid = false;

                                        // Numeric comparison when the turn id is an integer.
                                        try {
                                            // Throws for non-integer ids, which moves to the
                                            // string comparison.
                                            Integer.parseInt(turnos.get(m).getid());

                                            // Compares as integers.
                                            if (Integer.parseInt(turnos.get(m).getid()) == Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                                esigualelid = true;
                                            }
                                        } catch (Exception e) {
                                            // String comparison.
                                            try {
                                                if (turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                                    esigualelid = true;
                                                }
                                            } catch (Exception e2) {

                                            }
                                        }

                                        // The selected turn.
                                        if (esigualelid) {
                                            try {
                                                // Per-turn total price.
                                                turnos.get(m).getTotalPrice(); //precio de turno de cada pax
                                            }catch (Exception e)
                                            {

                                            }

                                            //Si es kids, babies y adults
                                            try {
                                                // The pax field. If it is missing, the index is -1
                                                // and get throws, which the catch below absorbs.
                                                int position = FuncionesFunnel.ObtenerPosition("pax", Obtener_Datos_Leads);

                                                // Whether the pax field has kids or babies parts.
                                                boolean hay_babies_kids = false;

                                                // Scans the pax parts.
                                                for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) { //en este caso adultos y kids
                                                    int position_Value = FuncionesFunnel.ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t), Obtener_Datos_Leads);
                                                    // Finding kids or babies enables the per-group price
                                                    // lines.
                                                    if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") || Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies")) {
                                                        hay_babies_kids = true;
                                                        break;
                                                    }
                                                }

                                                // Builds one price line per group with a positive
                                                // count.
                                                if (hay_babies_kids) {
                                                    if (position >= 0) {
                                                        if (Obtener_Datos_Leads.get(position).getComposedFields() != null && Obtener_Datos_Leads.get(position).getComposedFields().size() > 0) {

                                                            for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) { //en este caso adultos y kids

                                                                int position_Value = FuncionesFunnel.ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t), Obtener_Datos_Leads);

                                                                // Adults.
                                                                if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults") && (Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0)) {
                                                                    Log.d("PERSONAS", "Obtener_Datos_Leads adults: " + Obtener_Datos_Leads.get(position_Value).getfieldName());

                                                                    // Line for adults.
                                                                    TextView TextView_Price_Adults = new TextView(context);
                                                                    LinearLayout.LayoutParams lp_TextView_Price_Adults = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                                    TextView_Price_Adults.setLayoutParams(lp_TextView_Price_Adults);

                                                                    // For example, 2 adults at 30 give 2 × 30 = 60.0
                                                                    // plus the symbol.
                                                                    String texto_Adults = Funciones_Utilidades.Obtener_String_Key(context, "ADULTS: " + Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) + " x " + turnos.get(m).getadultsPrice() + simbolo + " = " + ((double) Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) * (double) turnos.get(m).getadultsPrice()) + simbolo);
                                                                    // Gravity 19 is LEFT | CENTER_VERTICAL (3 | 16).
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

                                            // With a voucher, sums the group prices.
                                            if (VoucherCode != null && VoucherCode.length() > 0) {
                                                // -1 marks a turn without group prices.
                                                if (turnos.get(m).getadultsPrice() != -1) {
                                                    // Turn total.
                                                    double previo_precio_voucher = turnos.get(m).getTotalPrice();
                                                    double precio_final_voucher = 0;

                                                    // Pax field index; -1 skips the sum.
                                                    int position = FuncionesFunnel.ObtenerPosition("pax", Obtener_Datos_Leads);
                                                    if (position >= 0) {
                                                        if (Obtener_Datos_Leads.get(position).getComposedFields() != null && Obtener_Datos_Leads.get(position).getComposedFields().size() > 0) {

                                                            // Adds count × unit price for each group.
                                                            for (int t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) { //en este caso adultos y kids

                                                                // Index of this part.
                                                                int position_Value = FuncionesFunnel.ObtenerPosition(Obtener_Datos_Leads.get(position).getComposedFields().get(t), Obtener_Datos_Leads);
                                                                //sumamos precios de adultos kids y babies
                                                                if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults")) {
                                                                    // Adults count × adult price.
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

                                                    // For example, 2 × 30 + 1 × 15 = 75 becomes "75.00"
                                                    // plus the symbol. String.format uses the default
                                                    // locale, so the decimal separator may be a comma.
                                                    String precio_total_Adults = String.format("%.2f", precio_final_voucher) + simbolo;

                                                    // Reads the voucher's currency symbol; it fails
                                                    // quietly when voucher is null.
                                                    try {
                                                        if (Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol() != null) {

                                                        } else {

                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            } else {
                                                // Without a voucher, the turn total.
                                                double previo_precio = turnos.get(m).getTotalPrice();
                                            }


                                            // Stops at the first matching turn.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Stops after the turn field.
                        break;
                    }
                }
            }
            else {

                //si no es turno
                if ( VoucherCode != null && VoucherCode.length()>0 )
                {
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
        // Skipped entirely when the voucher came from navigation. Otherwise VoucherCode ends as
        // the chosen turn's voucher code, or "" when no field has a selection, no turn matches or
        // the matching turn has no voucher. Voucher and campaign are replaced only on a match with
        // a voucher.
        if ( !flag_voucher_fitro )
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                // Only voucher-enabled fields take a turn's voucher.
                if (Obtener_Datos_Leads.get(i).getvoucherInfoEnabled()) { //CHECK VOUCHER tipo
                    // Needs the turns reply.
                    if (turnos != null && turnos.size()>0) {
                        for (int m = 0; m < turnos.size(); m++) {

                            // An empty selection clears VoucherCode.
                            if (Obtener_Datos_Leads.get(i).getid_value_boton().length() > 0) {
                                boolean esigualelid = false;

                                // Same numeric-then-string id comparison as elsewhere.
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

                                // Matching turn.
                                if (esigualelid) {
                                    // A turn with voucher JSON sets the code, voucher and
                                    // campaign, then stops.
                                    if (turnos.get(m).getJson_voucher() != null) {

                                        Log.d("key", "el voucher code turnos es: " + turnos.get(m).getJson_voucher());
                                        // The code sent with the booking.
                                        VoucherCode = turnos.get(m).getId_Voucher(context);
                                        Log.d("key", "el voucher code turnos es: " + VoucherCode);
                                        // Voucher and campaign for the discount labels.
                                        voucher = turnos.get(m).getVoucher(context);
                                        campaign = turnos.get(m).getCampaign(context);

                                        // Passes the turn's discount label on.
                                        LoadKeyDiscount(campaign, Funciones_Booking.DiscountVoucher(voucher, campaign, context));
                                        // Later turns cannot clear the code once a match is found.
                                        break;


                                    }
                                    else
                                    {
                                        // A matching turn without a voucher clears the code.
                                        if ( !flag_voucher_fitro ) //si se ha elegido por filtro previamente no entra estandar...
                                            VoucherCode = "";
                                    }

                                }
                                else
                                {
                                    // Turns checked before the match clear the code, but a later
                                    // match sets it again.
                                    if ( !flag_voucher_fitro ) //si se ha elegido por filtro previamente no entra estandar...
                                        VoucherCode = "";
                                }
                            }
                            else
                            {
                                // No selection clears the code.
                                if ( !flag_voucher_fitro ) //si se ha elegido por filtro previamente no entra estandar...
                                    VoucherCode = "";
                            }
                        }
                    }

                }
            }
    }

    /**
     * Paints the current step. It parses the field list when none is loaded and finds the start
     * index saved for the previous step. It counts steps once per form, then paints fields from
     * that index. It stops after the first field that is not part of a composed group, unless this
     * is the last step. Afterwards it stores where the next step starts, sets the title and, after
     * the first step, the summary strip.
     */
    @SuppressLint("NewApi")
    public static void RespuestaCamposBooking(final String RespuestaWs) {
        // Clears the previous step's views first.
        refrescaVistas();
        Logger.debugSR1_Basic("BOOKNEW","RespuestaCamposBooking");

        // Keeps the loaded list, so values the user entered carry across steps.
        if (Obtener_Datos_Leads != null && Obtener_Datos_Leads.size() > 0) {
            Logger.debugSR1_Basic("BOOKNEW"," no carga datos1");
        } else {
            // An empty reply leaves the list empty, and nothing is painted.
            if (Utils.checkStr(RespuestaWs)) {
                // Parses the fields reply.
                Obtener_Datos_Leads = Funciones_Utilidades.Obtener_Datos_Leads(context, RespuestaWs);
                Logger.debugSR1_Basic("BOOKNEW","carga datos2");
            }
        }
        // A fresh button list for this step.
        Botones_Dinamicos = new ArrayList<LinearLayout>();
        // Composed groups, used to keep a group's parts on one step.
        JSONArray json_composed = FuncionesFunnel.getComposedList(Obtener_Datos_Leads);
        // Index of the first field to paint.
        int pos_siguiente = 0;
        try {
            // No saved steps: start at field 0.
            if (arraylistusados == null || arraylistusados.length() <= 0) {
                pos_siguiente = 0;
            } else {
                // Loop only logs the saved entries.
                Iterator<String> it = arraylistusados.keys();
                for (int i = 0; i < arraylistusados.length(); i++) {
                    String item_key = it.next();
                    Logger.debugSR1_Basic("BOOKNEW"," arraylistusados key: " + item_key + " value: " + arraylistusados.get(item_key));
                }

                // The previous step's entry holds this step's start.
                int posorder = bookingOrder - 1;
                // Example: "0" → 2 with bookingOrder 1 gives a start at field 2. A missing key
                // throws, and the catch starts at 0.
                pos_siguiente = Integer.parseInt(arraylistusados.get(String.valueOf(posorder)).toString());
                Logger.debugSR1_Basic("BOOKNEW"," posorder " + posorder + " pos_actual_order " + pos_siguiente);
                // -1 means start at the top.
                if (pos_siguiente == -1) {
                    pos_siguiente = 0;
                }
            }
        } catch (Exception e) {
            // Any failure starts at 0.
            pos_siguiente = 0;
            e.printStackTrace();
        }
        // Names of composed parts painted on this step.
        ArrayList<String> jsonarr_pintadas_en_esta_pantalla = new ArrayList<String>();

        // Logs the start index and step count.
        Logger.debugSR1_Basic("BOOKNEW", " pos siguiente: " + pos_siguiente + " NUMPANTALLAS: " + num_pantallas);
        //Sacamos número de pantallas para calcular margen entre opciones por si se han de pintar 3 o 4 o más pantallas.
        try {
            // Counted once per form, since onCreateView resets it to -1.
            if (num_pantallas == -1) {

                // Both counters start at 0.
                num_pantallas = 0;
                num_pantallas_size_option = 0;


                // One pass over every field.
                for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                    //Si el campo es bookingItem, le añadimos el combo o el producto seleccionado
                    if (!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")) {
                        // For example, id_combo "12" gives {"combo":12}, stored as both id and
                        // text, type 0.
                        JSONObject jsondata = new JSONObject();
                        try {
                            Log.d("key", "pintando productos");

                            // A non-numeric combo throws NumberFormatException, which the outer
                            // catch handles.
                            jsondata.put("combo", Integer.parseInt(id_combo));


                            // Type 0 sends the JSON as a string.
                            Obtener_Datos_Leads.get(i).setid_tipo(0);
                            Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                            Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());
                            Log.d("key", "pintando productos" + jsondata.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Recomputes prices for the prefilled item.
                        ActualizarPrecios();
                    }
                    else if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") && !id_product.equals("-1") && !id_product_type.equals("-1")) {
                        // Product prefill.
                        Logger.debugSR1_Basic("BOOKNEW", "en 82");
                        JSONObject jsondata = new JSONObject();
                        try {
                            Log.d("key", "pintando productos");

                            // For example, 5 and 2 give {"product":5,"productType":2}.
                            jsondata.put("product", Integer.parseInt(id_product));
                            jsondata.put("productType", Integer.parseInt(id_product_type));

                            Obtener_Datos_Leads.get(i).setid_tipo(0);
                            Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                            Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());
                            Log.d("key", "pintando productos" + jsondata.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Recomputes prices.
                        ActualizarPrecios();
                    }

                    // A null type is skipped.
                    if (Obtener_Datos_Leads.get(i).gettype() != null) {
                        // These types do not count as a step.
                        if (Obtener_Datos_Leads.get(i).gettype().equals("action") || Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") || Obtener_Datos_Leads.get(i).gettype().equals("hidden")) {
                            // Estos tipos no cuentan como pantalla
                        } else {

                            // Name used for the composed check.
                            String fieldName = Obtener_Datos_Leads.get(i).getfieldName();
                            Logger.debugSR1_Basic("BOOKNEW", "iter " + i + " field name: " + fieldName + " composed: " + json_composed);
                            // A non-empty list means the field belongs to a composed group.
                            ArrayList<String> jsonarr_composed_list = FuncionesFunnel.getListComposedItem(fieldName, json_composed);
                            // Only fields outside composed groups count.
                            if (jsonarr_composed_list == null || jsonarr_composed_list.size() <= 0) {
                                // Fields with a dependency count only toward
                                // num_pantallas_size_option.
                                if (Obtener_Datos_Leads.get(i).getFieldDepends() == null) {
                                    // Steps shown in the summary strip.
                                    num_pantallas++;
                                }
                                // Steps used for the last-step test.
                                num_pantallas_size_option++;
                            }
                        }
                    } else {
                        Logger.debugSR1_Basic("BOOKNEW", "en 4");
                    }


                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Basic("BOOKNEW", "err2");
        }

        // Logs both counts.
        Logger.debugSR1_Basic("BOOKNEW", " num_pantallas: " + num_pantallas + " num_pantallas_size_option: " + num_pantallas_size_option);
        // Fields painted on this step, used for the next start index.
        int num_elementos_usados_en_esta_pantalla = 0;
        // Fresh container ids for this step.
        arrayidslayoutsusados = new ArrayList<Integer>();
        Logger.debugSR1_Basic("BOOKNEW", "posicion_siguiente " + pos_siguiente + " SIZE " + Obtener_Datos_Leads.size());
        // Shows the book button early when this is already the last step.
        checkPaintButtonConfirm();
        // Step flags are recomputed from the fields painted below.
        isBookingPaymentScreen = false;
        isStripeScreen = false;
        // Logs the field list.
        FuncionesFunnel.pintaarraydatos(23, Obtener_Datos_Leads);
        // Pintamos los campos a partir de la posición siguiente hasta completar la pantalla
        if (pos_siguiente < Obtener_Datos_Leads.size()) {
            // Paints from the start index onward.
            for (int i = pos_siguiente; i < Obtener_Datos_Leads.size(); i++) {
                // Final copy for the listeners below.
                final int pos_datos = i;
                Logger.debugSR1_Basic("BOOKNEW", " bucle: " + i);
                // Same bookingItem prefill as the count pass, needed when counting was skipped.
                if (!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")) {
                    JSONObject jsondata = new JSONObject();
                    try {
                        Log.d("key", "pintando productos");

                        jsondata.put("combo", Integer.parseInt(id_combo));


                        Obtener_Datos_Leads.get(i).setid_tipo(0);
                        Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                        Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());
                        Log.d("key", "pintando productos" + jsondata.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ActualizarPrecios();
                }
                else if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") && !id_product.equals("-1") && !id_product_type.equals("-1")) {
                    // Product prefill.
                    JSONObject jsondata = new JSONObject();
                    try {
                        Log.d("key", "pintando productos");

                        jsondata.put("product", Integer.parseInt(id_product));
                        jsondata.put("productType", Integer.parseInt(id_product_type));

                        Obtener_Datos_Leads.get(i).setid_tipo(0);
                        Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                        Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());
                        Log.d("key", "pintando productos" + jsondata.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ActualizarPrecios();
                }
                // These types have no option container.
                if (Obtener_Datos_Leads.get(i).gettype().equals("action") || Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") || Obtener_Datos_Leads.get(i).gettype().equals("hidden") || Obtener_Datos_Leads.get(i).gettype().equals("composed")) {
                    // An action field only sets up the bottom button.
                    if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                        Logger.debugEntire("BOOKNEW iter: " + i + " action");
                        // Label from the field's text.
                        TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
                        // With required fields the button stays hidden until
                        // ComprobarRequiereValues shows it.
                        if (Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                            // Hidden but enabled.
                            LoadkeyButtonConfirm(false, true, false, true);
                        } else {
                            LoadkeyButtonConfirm(true, true, false, true);
                        }
                        // Shows the button when this is the last step or an action follows.
                        checkPaintButtonConfirm();
                    } else if (Obtener_Datos_Leads.get(i).gettype().equals("composed")) {
                        // A composed field.
                        Logger.debugEntire("BOOKNEW iter: " + i + " composed");
                        // Takes one slot in the step count.
                        num_elementos_usados_en_esta_pantalla++;
                        // Ends the step after the composed field.
                        break;
                    } else {
                        Logger.debugEntire("BOOKNEW iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());

                    }
                }
                else {
                    // Reloads linked options before painting.
                    refrescaLinkedValues(i);


                    // Counts this field.
                    num_elementos_usados_en_esta_pantalla++;
                    Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());
                    // Container for the field's title and value area.
                    final LinearLayout Layout_Boton = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int margen = Utils.getTamanioMargenTemplate(context);
                    // Bottom margin of twice the template margin.
                    lp_Layout_Boton.setMargins(0, 0, 0, margen * 2);

                    Layout_Boton.setLayoutParams(lp_Layout_Boton);
                    Layout_Boton.setOrientation(LinearLayout.VERTICAL);
                    // Button index pos_array below.
                    Botones_Dinamicos.add(Layout_Boton);
                    // Index of this field's container in Botones_Dinamicos.
                    final int pos_array = num_elementos_usados_en_esta_pantalla - 1;
                    // Lets callbacks find the button.
                    Obtener_Datos_Leads.get(pos_datos).setpos_array_botones(String.valueOf(pos_array));
                    // Lets callbacks find the field.
                    Obtener_Datos_Leads.get(pos_datos).setpos_array_clase(String.valueOf(pos_datos));

                    // Name used for the composed check.
                    String fieldName = "";
                    ArrayList<String> jsonarr_composed_list = new ArrayList<String>();
                    if (Obtener_Datos_Leads.get(i).getfieldName() != null) {
                        fieldName = Obtener_Datos_Leads.get(i).getfieldName();

                        Logger.debugEntire("BOOKNEW iter: " + i + " field name: " + fieldName + " composed: " + json_composed);
                        // A non-empty list keeps this field's step open.
                        jsonarr_composed_list = FuncionesFunnel.getListComposedItem(fieldName, json_composed);
                    }
                    // Free-text field.
                    if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("text")) {//en el caso de ser un cuadro de texto, añadir título:
                        // Title above the text area.
                        final TextView TextView_Texto_Boton = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
                        // Gravity 17 is CENTER (1 | 16).
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FORM_OPTION_TITLE_FONT", TextView_Texto_Boton, 4, 17, 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));
                        Layout_Boton.addView(TextView_Texto_Boton);

                        //Boton para observaciones
                        int alto_comments = (int) (Utils.getHeightDevice(context) * 0.3);
                        // Bordered box holding the text area.
                        final LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
                        // Generated id, recorded for this step.
                        int id_layout_usado = Utils.getNumberId();
                        // Recorded in paint order.
                        arrayidslayoutsusados.add(id_layout_usado);
                        Layout_Boton.addView(Layout_Fondo_TextView);
                        Layout_Fondo_TextView.setId(id_layout_usado);

                        final EditText EditText_Texto_Boton = new EditText(context);

                        // Height is 30% of the device height.
                        RelativeLayout.LayoutParams lp_EditText_Texto_Boton = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_comments);

                        // Left margin in percent units, right margin as the template margin.
                        lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);

                        lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
                        EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
                        EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
                        // The Done key closes the keyboard.
                        EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        // Multi-line text input.
                        EditText_Texto_Boton.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", EditText_Texto_Boton, 5, 51, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

                        Layout_Fondo_TextView.addView(EditText_Texto_Boton);

                        // Box width: device width minus both margins.
                        int ancho_boton = Utils.getWidthDevice(context) - (margen * 2);

                        // White box with a grey border, drawn in code.
                        Drawable fondo_button = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int) (Utils.getWidthDevice(context) * 0.01), Color.WHITE, (int) (Utils.getWidthDevice(context) * 0.005), Color.GRAY));
                        // setBackground needs API 16; older versions use setBackgroundDrawable.
                        int sdk = android.os.Build.VERSION.SDK_INT;
                        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
                        } else {
                            Layout_Fondo_TextView.setBackground(fondo_button);
                        }
                        // Each edit is copied into the field.
                        EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The text becomes the value sent with the booking.
                                Obtener_Datos_Leads.get(pos_datos).settext_value_boton(EditText_Texto_Boton.getText().toString());
                                Log.d("PRUEBA_JSON", "ACTUALIZANDO CONTENIDO EN LA CLASE: " + Obtener_Datos_Leads.get(pos_datos).gettext_value_boton());
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        Logger.debugSR1_Basic("BOOKNEW", "check botones");
                        // A text field can sit on the last step, so the button check repeats.
                        checkPaintButtonConfirm();
                    } else {
                        // Title for the other field types.
                        final TextView TextView_Texto_Boton_Name = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Boton_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        TextView_Texto_Boton_Name.setLayoutParams(lp_TextView_Texto_Boton_Name);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FORM_OPTION_TITLE_FONT", TextView_Texto_Boton_Name, 4, 17, 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));

                        // Value area for the field.
                        final LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
                        LinearLayout.LayoutParams lp_Layout_Fondo_TextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Generated id, recorded for this step.
                        int id_layout_usado = Utils.getNumberId();
                        arrayidslayoutsusados.add(id_layout_usado);
                        Layout_Fondo_TextView.setId(id_layout_usado);
                        Layout_Fondo_TextView.setOrientation(LinearLayout.VERTICAL);
                        Layout_Fondo_TextView.setLayoutParams(lp_Layout_Fondo_TextView);
                        Logger.debugSR1_Basic("BOOKNEW", "-------¿STRIPE?----- " + Obtener_Datos_Leads.get(i).gettype() + " iter " + i);
                        // Payment step.
                        if (Obtener_Datos_Leads.get(i).gettype().equals("postBookingPayment")) {
                            Logger.debugSR1_Basic("BOOKNEW", "-------PINTASTRIPE----- " + "postBookingPayment");
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);
                            // Lets aSiguiente open card entry next.
                            isBookingPaymentScreen = true;
                            isStripeScreen = false;
                            // Client keys for the card helper.
                            String secretKey = Obtener_Datos_Leads.get(i).getClientDataSecretKey();
                            String publishableKey = Obtener_Datos_Leads.get(i).getClientDataPublishableKey();
                            // A saved token means a card is already chosen.
                            String token = Obtener_Datos_Leads.get(i).getid_value_boton();
                            String name_tarjeta = Obtener_Datos_Leads.get(i).getvalueField();
                            // The token is masked in the log.
                            Logger.debugSR1_Basic("STRIPE", "-------NAME: " + name_tarjeta + " token:" + (Utils.checkStr(token) ? "***" : token));
                            // Paints the saved cards and the card panel.
                            FunnelViews.pintaStripeCards(Layout_Fondo_TextView, pos_datos, context, id_modulo, id_item, secretKey, publishableKey, linear_stripe, lin_general, name_tarjeta, token);

                            // Trims navigation history to its last entry.
                            Almacen_Navegacion.deleteAllExceptLastNavigation();
                            NavegacionMenuManager.setBackTabNuevoManager();
                            // With a token, the button shows; without one, it is hidden and
                            // disabled.
                            if (Utils.checkStr(token)) {
                                LoadkeyButtonConfirm(true, true, false, true);
                            } else {
                                LoadkeyButtonConfirm(false, false, false, true);
                            }
                        }
                        else if (Obtener_Datos_Leads.get(i).gettype().equals("multipleDependentSelect")) {
                            // Age selector.
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);
                            // Section text for the age selector.
                            String texto_seccion = Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText());

                            Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());
                            //Aquí llamamos a pintar el multi select
                            FunnelViews.pintaCuadrosEdades(Layout_Fondo_TextView, pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array, false, texto_seccion, context, Obtener_Datos_Leads);
                        }
                        else if (Obtener_Datos_Leads.get(i).gettype().equals("dynamicQuestions")) {

                            // Answers are sent as a JSON array.
                            Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(3);
                            Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());

                            // Questions for this field.
                            ArrayList<QuestionClassTurn> questions_array = FuncionesFunnel.dynamicQuestionsFunction(Obtener_Datos_Leads.get(i), Obtener_Datos_Leads);
                            // No questions: the step is skipped in the direction of travel.
                            if (questions_array == null || questions_array.size() <= 0) {

                                Logger.debugSR1_Basic("BOOKNEW", "comesfromSiguiente: " + comesfromSiguiente);
                                // Moving forward: advances the step and keeps painting the next
                                // field in this same pass.
                                if (comesfromSiguiente) {
                                    // The skipped step still uses a step number.
                                    bookingOrder++;

                                    // Continues with the next field.
                                    continue;
                                } else {
                                    // Moving back: steps back again and stops painting.
                                    aAnterior(null);
                                    return;
                                }
                            }
                            // Adds the title and the answer area.
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);
                            // Paints the questions and resets the answers and the count.
                            jsonQuestionsArrayResponses = pintaQuestions(Layout_Fondo_TextView, pos_datos, questions_array, context);
                            // No action field next: the button becomes "next".
                            if (!FuncionesFunnel.checkNextActionButton(bookingOrder, "action", Obtener_Datos_Leads)) {
                                LoadkeyButtonConfirm(true, true, true, true);
                                // Set after LoadkeyButtonConfirm, which writes "BOOK".
                                TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "NEXT"));
                            } else {
                                // Otherwise the book button.
                                checkPaintButtonConfirm();
                            }
                        } else if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("api")) {
                            // The api field's options come from its url.
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);
                            // No url: nothing is requested.
                            if (Obtener_Datos_Leads.get(pos_datos).geturl() != null && Obtener_Datos_Leads.get(pos_datos).geturl().length() > 0) {
                                // The reply paints into this step's first container.
                                Llamada(pos_array, pos_datos);
                            }
                        } else {
                            // Any other type.
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);

                            // Paints option boxes when the field has options.
                            if (Obtener_Datos_Leads.get(pos_datos).getvalues() != null) {
                                // fromRespuestaWS false: labels are plain text.
                                pintaCuadros(Layout_Fondo_TextView, pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array, false);
                            }
                        }
                    }
                    // Whether this field is part of a composed group.
                    boolean iscomposeditem = false;
                    // Composed parts share a step.
                    if (jsonarr_composed_list != null && jsonarr_composed_list.size() > 0) {
                        iscomposeditem = true;
                        // Records the painted part.
                        jsonarr_pintadas_en_esta_pantalla.add(fieldName);
                    }
                    // Adds the container to the step.
                    Layout_Botones.addView(Layout_Boton);
                    // One field per step, unless it is a composed part or this is the last step,
                    // which shows all remaining fields.
                    if (!iscomposeditem && !isLastScreen()) {
                        break;
                    }
                }
            }
        }

        // Example: start 2 plus 1 painted field gives 3, the next step's start.
        int posicionusados = num_elementos_usados_en_esta_pantalla + pos_siguiente;
        /*
         * Introducimos en el array de posiciones las usadas hasta esta pantalla, por su order.
         */
        try {
            // Logs the start index calculation.
            Logger.debugSR1_Basic("BOOKNEW", "posicionusados  " + posicionusados + " = " + "num_elementos_usados_en_esta_pantalla " + num_elementos_usados_en_esta_pantalla + " + " + "posicion_siguiente " + pos_siguiente);
            // Stored under this step's number.
            arraylistusados.put(String.valueOf(bookingOrder), posicionusados);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Puesta de atributos
        int margen = Utils.getTamanioMargenTemplate(context);


        // Title with the booking name.
        Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "FORM_SERVICE_NAME_FONT", TextView_Texto_Titulo, 4, 17, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
        // Title background image.
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Texto_Titulo, 4, "FORM_SERVICE_NAME_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


        Logger.debugSR1_Basic("BOOKNEW", "al final de respuesta");
        // Summary strip after the first step.
        if (!isFirstScreen()) {
            // Step count.
            int opciones = num_pantallas;
            int altoopciones = (int) (Utils.getHeightDevice(context) * 0.1);
            // Example: 6 steps with NUM_OPCIONES 4 is more than 5, so the strip uses 20% height.
            if (opciones > (NUM_OPCIONES + 1)) {
                altoopciones = (int) (Utils.getHeightDevice(context) * 0.2);
            }
            // Full-width strip.
            LinearLayout.LayoutParams lp_Layout_Opciones = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), altoopciones);
            Layout_opciones.setLayoutParams(lp_Layout_Opciones);
            // Fills the strip with earlier choices.
            opcionesInfla(altoopciones);
        }
    }

    /**
     * Paints a field's options as boxes, four per row. Each option is described by a JSON with id,
     * labels, date and price flags, discount and positions. pinta_un_cuadro reads that JSON back
     * and the box's click handler uses it. Rows = ceil(n/4): 10 options give 2 full rows and one
     * row of 2. Two or fewer options get wide boxes, and long labels from the turns reply give one
     * full-width box per row.
     */
    public static void pintaCuadros(LinearLayout Layout_general, int pos_datos, Campos_Leads_Reservas campos_Leads_Reservas, int pos_array, boolean fromRespuestaWS) {

        Logger.debugSR1_Basic("BOOKNEW", "pintaCuadros fromRespuestaWS: " + fromRespuestaWS);

        try {

            // Option JSON by paint order.
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            // Options to paint.
            TreeMap<String, String> valores = campos_Leads_Reservas.getvalues();

            // Row height is 9% of the device height; margins are 1% of the height and 2% of the
            // width.
            int altofila = (int) (Utils.getHeightDevice(context) * 0.09);
            int margen_fila_alto = (int) (Utils.getHeightDevice(context) * 0.01);
            int margen_fila_ancho = (int) (Utils.getWidthDevice(context) * 0.02);
            // Box width is 21% of the device width, for example 226 px on a 1080 px wide screen.
            int anchoboton = (int) (Utils.getWidthDevice(context) * 0.21);
            // Option count.
            int num_elementos = valores.size();
            int numfilas;
            int modulo;
            boolean background_ancho_celda = false;
            // No options: nothing is painted.
            if (num_elementos > 0) {

                // One or two options use wide boxes.
                if (num_elementos <= 2) {
                    background_ancho_celda = true;
                }
                // Whole rows.
                numfilas = (int) (num_elementos / 4.0);
                // Leftover boxes.
                modulo = num_elementos % 4;
                // Adds a partial row for leftovers.
                if (modulo != 0) {
                    numfilas++;
                }

                // Longest label among options with a turn value.
                int max_caracteres_label = 0;

                int pos = 0;
                // Set when any option carries a turn value.
                boolean ishotelbeds_general = false;
                //creo los campos para ponerlos en el array
                for (Map.Entry<String, String> pair : FuncionesFunnel.entriesSortedByValues(valores)) {

                    // Option id.
                    String id = pair.getKey();
                    String label = pair.getValue();
                    JSONObject json_alert = null;

                    try {
                        // Option JSON.
                        json_alert = new JSONObject();
                        json_alert.put("tipo", "booking");
                        json_alert.put("id_value", id);

                        // Original label, kept for parsing.
                        String label_aux = label;
                        String label_down = "";

                        // Dates split into an upper and a lower label.
                        if (campos_Leads_Reservas.gettype().equals("date")) {
                            // Date text, using the establishment's timezone.
                            label = Funciones_Booking.GetFechaFormatUp(label_aux, context, timezone);
                            label_down = Funciones_Booking.GetFechaFormatDown(label_aux, context, timezone);
                            // Marks the box as a date.
                            json_alert.put("is_date", "1");

                        } else {
                            // Not a date.
                            json_alert.put("is_date", "0");
                        }

                        //Campaña
                        json_alert.put("discount", "");


                        // api options from the turns reply carry the label JSON built in
                        // onResponseBooking.
                        if (fromRespuestaWS && campos_Leads_Reservas.gettype().equals("api")) {
                            // Numeric ids are stored as numbers.
                            try {
                                // Integer ids.
                                Integer ida = Integer.parseInt(id);
                                json_alert.put("id_value", ida);
                            }catch (Exception e){
                                json_alert.put("id_value", id);
                            }


                            // Whether this option has a turn value.
                            boolean ishotelbeds = false;

                            // -1 means no campaign data.
                            int id_currency_campaign = -1;
                            int vouchervalue_campaign = -1;
                            int valuetype_campaign = -1;

                            // Whether a campaign price was used.
                            boolean aplicovoucher = false;
                            try {

                                // Parse failure falls back to the turn-string helpers below.
                                JSONObject jsonreservas = new JSONObject(label_aux);
                                try {
                                    // A non-empty turn shows its label only.
                                    String turn = jsonreservas.getString("turn");
                                    // Non-empty turn.
                                    if (Utils.checkStr(turn)){
                                        ishotelbeds = true;
                                        ishotelbeds_general = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                Logger.debugSR1_Basic("BOOKNEW","ishotelbeds "+ishotelbeds);

                                // Label-only options.
                                if (ishotelbeds){
                                    // Label from the JSON.
                                    label = jsonreservas.getString("label");
                                    // Tracks the longest label.
                                    if (Utils.checkStr(label) && max_caracteres_label < label.length()){
                                        max_caracteres_label = label.length();
                                    }
                                    // "0" later becomes empty, so no price line.
                                    label_down = "0";
                                }else{
                                    // Start time and price.
                                    label = jsonreservas.getString("starts");
                                    // Price.
                                    label_down = jsonreservas.getString("price");
                                    try {
                                        // Campaign data.
                                        id_currency_campaign = jsonreservas.getInt("currency_campaign");
                                        vouchervalue_campaign = jsonreservas.getInt("vouchervalue_campaign");
                                        valuetype_campaign = jsonreservas.getInt("valuetype_campaign");
                                        // A campaign currency uses campaign pricing.
                                        if (id_currency_campaign != -1) {

                                            int currencyvoucher = id_currency_campaign;

                                            // Zero prices become empty.
                                            if (!label_down.equals("0") && !label_down.equals("0.0") && !label_down.equals("0.00")) {
                                                // A positive price.
                                                if (Funciones_Booking.checkPriceMayorZero(label_down)) {

                                                    double numdouble = Double.parseDouble(label_down);

                                                    Logger.debugSR1_Basic("VOUCHER", "currencyvoucher " + currencyvoucher);

                                                    try {
                                                        // The campaign currency symbol replaces the shared
                                                        // symbol.
                                                        simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currencyvoucher)).getsymbol();
                                                    } catch (Exception e) {
                                                        simbolo = "";
                                                    }

                                                    String Fecha_Resultado;
                                                    try {
                                                        // For example, 12.5 becomes "12.50".
                                                        Fecha_Resultado = String.format("%.2f", numdouble);
                                                    } catch (Exception e) {
                                                        Fecha_Resultado = String.valueOf(numdouble);
                                                        e.printStackTrace();
                                                    }

                                                    // Price plus symbol.
                                                    if (Utils.checkStr(Fecha_Resultado)) {
                                                        label_down = Fecha_Resultado + simbolo;
                                                    }


                                                    // The campaign price was applied.
                                                    aplicovoucher = true;
                                                    Logger.debugSR1_Basic("VOUCHER", "vouch33 ");

                                                }
                                            } else {
                                                // No price line.
                                                label_down = "";
                                            }
                                        } else {
                                            Logger.debugSR1_Basic("VOUCHER", "vouch55 ");
                                        }
                                    } catch (Exception e) {
                                        Logger.debugSR1_Basic("VOUCHER", "vouch555err ");

                                        e.printStackTrace();
                                    }
                                }


                                // Without a campaign price, the plain price formatting applies.
                                if (!aplicovoucher) {
                                    // Zero: no price line.
                                    if (!label_down.equals("0") && !label_down.equals("0.0") && !label_down.equals("0.00")) {
                                        // A positive price is formatted.
                                        if (Funciones_Booking.checkPriceMayorZero(label_down)) {
                                            // Formats the price.
                                            String pricepersons = Funciones_Booking.parsePriceNew(label_down);
                                            // A campaign with value type 0 shows the raw price.
                                            if(campaign != null) {
                                                // Raw price.
                                                if (campaign.getvalueType() == 0) {
                                                    pricepersons = label_down;
                                                }
                                            }
                                            // Price plus symbol.
                                            label_down = pricepersons + simbolo;
                                        } else {
                                            // A non-positive, non-zero price shows "0" plus the
                                            // symbol.
                                            label_down = "0" + simbolo;
                                        }
                                    } else {
                                        // Empty.
                                        label_down = "";
                                    }
                                }

                            } catch (Exception e) {
                                // Plain turn strings.
                                label = Funciones_Booking.GetHourFromTurn(label_aux);
                                label_down = Funciones_Booking.GetPriceFromTurn(label_aux);

                                e.printStackTrace();
                            }

                            // The navigation voucher's discount takes precedence.
                            if (Utils.checkStr(descuento_voucher_resortcredit)) {
                                String label_discount = descuento_voucher_resortcredit;
                                json_alert.put("discount", label_discount);
                            } else {
                                // Per-turn campaign discount.
                                if (aplicovoucher) {
                                    // Needs currency and type.
                                    if (id_currency_campaign != -1 && valuetype_campaign != -1) {
                                        // Discount label from the campaign.
                                        String label_discount = Funciones_Booking.DiscountCampaign(id_currency_campaign, vouchervalue_campaign, valuetype_campaign, context);
                                        json_alert.put("discount", label_discount);
                                    }
                                }
                            }



                            // A price line makes this a price box.
                            if (Utils.checkStr(label_down)) {
                                json_alert.put("is_price", "1");
                            } else {
                                json_alert.put("is_price", "0");
                            }

                        } else {
                            // Other fields have no price line.
                            json_alert.put("is_price", "0");
                        }



                        // Stored only when non-empty.
                        if (Utils.checkStr(label_down)) {
                            json_alert.put("label_value_down", label_down);
                        }

                        // Upper label.
                        json_alert.put("label_value", label);
                        json_alert.put("name", campos_Leads_Reservas.getfielText());
                        // Field JSON.
                        json_alert.put("class", campos_Leads_Reservas.getjson_string());
                        // Positions for the click handler.
                        json_alert.put("pos_array", pos_array);
                        json_alert.put("pos_datos", pos_datos);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Keyed by paint order; lookups use exact keys.
                    parametros_tree.put(String.valueOf(pos), json_alert.toString());

                    pos++;
                }

                // Full-width rows for long labels.
                boolean full_witdh_row = false;
                // Only options with a turn value.
                if (ishotelbeds_general){
                    // Over 20 characters gives one box per row.
                    if (max_caracteres_label > 20) {
                        full_witdh_row = true;
                        // n rows.
                        numfilas = num_elementos;
                    }
                }


                // Next option to paint.
                int pos_aux = 0;
                // One horizontal row per step.
                for (int j = 0; j < numfilas; j++) {

                    // Row container.
                    LinearLayout layoutfila = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Row margins.
                    lp_Layout_fila.setMargins(margen_fila_ancho, 0, margen_fila_ancho, margen_fila_alto);
                    boolean has_voucher = false;
                    layoutfila.setOrientation(LinearLayout.HORIZONTAL);
                    layoutfila.setLayoutParams(lp_Layout_fila);
                    // Minimum row height.
                    layoutfila.setMinimumHeight(altofila);

                    // One full-width box.
                    if (full_witdh_row){
                        // Paints the next option.
                        View view_boton_ida = pinta_un_cuadro(anchoboton, altofila, margen_fila_ancho, background_ancho_celda, has_voucher, j, parametros_tree.get(String.valueOf(pos_aux)), null, full_witdh_row);
                        pos_aux++;

                        layoutfila.addView(view_boton_ida);

                    }else{

                        // The last partial row.
                        if (j == (numfilas - 1) && modulo != 0) {   //pintamos la ultima fila con los que queden, menos de 4

                            // Leftover boxes.
                            for (int z = 0; z < modulo; z++) {

                                // pos_in_fila z sets the left margin.
                                View view_boton_ida = pinta_un_cuadro(anchoboton, altofila, margen_fila_ancho, background_ancho_celda, has_voucher, z, parametros_tree.get(String.valueOf(pos_aux)), null, full_witdh_row);
                                pos_aux++;

                                layoutfila.addView(view_boton_ida);

                            }

                        } else {
                            //pintamos las completas
                            for (int z = 0; z < 4; z++) {

                                // Four boxes.
                                View view_boton_ida = pinta_un_cuadro(anchoboton, altofila, margen_fila_ancho, background_ancho_celda, has_voucher, z, parametros_tree.get(String.valueOf(pos_aux)), null, full_witdh_row);
                                pos_aux++;

                                layoutfila.addView(view_boton_ida);

                            }
                        }
                    }


                    // Adds the row.
                    Layout_general.addView(layoutfila);
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Builds one option box from its JSON, or repaints layoutfila_param in place when given (the
     * caller empties it first). Size and background depend on the flags: full-width, wide, tall
     * with a discount, or small. When its id equals the field's selected id, it draws as selected
     * and records its geometry so a later tap can repaint it unselected. A tap stores the choice
     * and advances.
     */
    public static LinearLayout pinta_un_cuadro(int ancho_cuadro,int alto_cuadro,int margen_ancho,boolean background_ancho_celda,boolean has_voucher_aux,int pos_in_fila,String json_string,LinearLayout layoutfila_param,boolean full_witdh_row){

        LinearLayout layoutcuadro;
        // Reuse keeps the id and position in its row.
        if (layoutfila_param!=null) {
            layoutcuadro = (LinearLayout) layoutfila_param;
        }else{
            layoutcuadro = new LinearLayout(context);
        }
        // Default size.
        LinearLayout.LayoutParams lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro, alto_cuadro);

        try {

            // Option JSON.
            JSONObject json_alert = new JSONObject(json_string);

            // Required keys; a missing one throws and returns an empty box.
            json_alert.get("tipo").toString();
            String id =json_alert.get("id_value").toString();
            String is_date =json_alert.get("is_date").toString();
            String is_price =json_alert.get("is_price").toString();
            String label_value =json_alert.get("label_value").toString();
            String discount =json_alert.get("discount").toString();
            // A discount makes it a voucher box.
            boolean has_voucher = Utils.checkStr(discount) || has_voucher_aux;
            String label_value_down = "";
            // The lower label is optional.
            try {
                label_value_down =json_alert.get("label_value_down").toString();
            }catch (Exception ex){}

            // Width multiplier for wide boxes.
            double multiplicadoancho = 2.1;

            json_alert.get("name").toString();
            json_alert.get("class").toString();
            String pos_array =json_alert.get("pos_array").toString();
            String pos_datos =json_alert.get("pos_datos").toString();  //Para identificar que es lo que debe coger
            // Default background image keys.
            String keys_fondo_no_select = "FORM_OPTION_SMALL_BACKGROUND_IMAGE";
            String keys_fondo_selected = "FORM_OPTION_SMALL_BACKGROUND_SELECTED_IMAGE";
            int ancho_cuadro_pinta = ancho_cuadro;
            int alto_cuadro_pinta =alto_cuadro;
            // Full-width: 2.1 × 2 × width, for example 200 → 840, with the large background.
            if(full_witdh_row){
                // Full-width size.
                ancho_cuadro_pinta = (int) (ancho_cuadro * multiplicadoancho *2);
                keys_fondo_no_select = "FORM_OPTION_LARGE_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_LARGE_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro);;
            }else if (background_ancho_celda&&has_voucher) {
                // For example, 100 → 160.
                alto_cuadro_pinta = (int)(alto_cuadro*FACTOR_ALTO_CUADRO_ALTO);
                keys_fondo_no_select = "FORM_OPTION_TALL_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_TALL_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro_pinta);;

            } else if (background_ancho_celda){
                // Wide: 2.1 × width, for example 200 → 420.
                ancho_cuadro_pinta =(int) (ancho_cuadro * multiplicadoancho);
                keys_fondo_no_select = "FORM_OPTION_LARGE_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_LARGE_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro);;

            }else if (has_voucher){
                // Small with a voucher: tall.
                alto_cuadro_pinta = (int)(alto_cuadro*FACTOR_ALTO_CUADRO_ALTO);
                keys_fondo_no_select = "FORM_OPTION_TALL_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_TALL_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro_pinta);;
            }

            // Default fonts.
            String fuente_arriba ="FORM_OPTION_SELECT_TITLE_FONT";
            String fuente_arriba_selected ="FORM_OPTION_SELECT_TITLE_SELECTED_FONT";
            String fuente_abajo ="FORM_OPTION_DATE_MONTH_FONT";

            // Date fonts.
            if (is_date.equals("1")){
                fuente_arriba ="FORM_OPTION_DATE_DAY_FONT";
                fuente_arriba_selected ="FORM_OPTION_DATE_DAY_SELECTED_FONT";
            }else if (is_price.equals("1")){
                // A price line uses the title font.
                fuente_abajo ="FORM_OPTION_SELECT_TITLE_FONT";
            }

            // Left margin.
            int margen_izq = margen_ancho;


            // The first box in a row gets a quarter margin.
            if (pos_in_fila == 0){
                margen_izq = margen_ancho/4;
            }
            // Full-width boxes have no margin.
            if (full_witdh_row) margen_izq =0;
            // Left margin only.
            lp_cuadro.setMargins(margen_izq, 0, 0,  0);


            layoutcuadro.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutcuadro.setOrientation(LinearLayout.VERTICAL);
            layoutcuadro.setLayoutParams(lp_cuadro);

            // Unselected by default.
            String key_imagen = keys_fondo_no_select;
            String key_str_arriba =fuente_arriba;
            // The field's current selection.
            String id_value_seleccionado =  Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton();
            Logger.debugSR1_Basic("BOOKNEW","id_seleccionado "+id_value_seleccionado+" id valor cuadro: "+ id);

            // New id on each paint.
            int id_layout_usado = Utils.getNumberId();
            layoutcuadro.setId(id_layout_usado);
            int ancho_cuadro_def = ancho_cuadro;

            // The selected box.
            if (Utils.checkStr(id_value_seleccionado) && id.equals(id_value_seleccionado)){
                key_imagen = keys_fondo_selected;
                key_str_arriba =fuente_arriba_selected;
                // Geometry needed to repaint later.
                JSONObject jsonpos = new JSONObject();
                jsonpos.put("posicion_item",pos_array);
                jsonpos.put("id_layout", id_layout_usado);
                jsonpos.put("ancho_cuadro", ancho_cuadro_def);
                jsonpos.put("alto_cuadro", alto_cuadro);
                jsonpos.put("margen_ancho", margen_ancho);
                jsonpos.put("background_ancho_celda", background_ancho_celda);
                jsonpos.put("full_witdh_row", full_witdh_row);
                jsonpos.put("has_voucher", has_voucher);
                jsonpos.put("discount", discount);
                jsonpos.put("pos_in_fila", pos_in_fila);
                jsonpos.put("json_string", json_string);
                // One record per pos_array; a new selection replaces it.
                arrayidslayoutsusados_internos.put(pos_array, jsonpos);
            }

            // Background image sized by width and base height.
            Funciones_Utilidades.Obtener_Image_Template_Plus(context,layoutcuadro,2,key_imagen,Utils.getTamanioImageDownload(1, context),ancho_cuadro_pinta,alto_cuadro,0,0,3);

            // Full height unless a lower line exists.
            int alto_texto_arriba =  android.view.ViewGroup.LayoutParams.MATCH_PARENT;

            // Half height with a lower line.
            if(Utils.checkStr(label_value_down)) alto_texto_arriba=alto_cuadro/2;
            //Nivel Titulo


            TextView Text_name = new TextView(context);
            // Upper text.
            LinearLayout.LayoutParams lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,alto_texto_arriba);
            Text_name.setLayoutParams(lp_TextView_Texto_Titulo);

            layoutcuadro.addView(Text_name);

            // Upper alignment.
            int alineacionarriba = Gravity.CENTER;
            // Lower price line.
            if (Utils.checkStr(label_value_down)){
                int alineacionprecio = Gravity.TOP|Gravity.CENTER;
                int alto_cuadro_precio =alto_cuadro/2;
                // Voucher boxes use a third of the height.
                if  (has_voucher) {
                    alineacionprecio = Gravity.CENTER;
                    alto_cuadro_precio =alto_cuadro/3;

                }

                TextView Text_name_abajo = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,alto_cuadro_precio);

                Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                // Price text.
                Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down,context,fuente_abajo,Text_name_abajo,4,alineacionprecio,0,0,0,0);
                layoutcuadro.addView(Text_name_abajo);
                // Upper text aligned to the bottom.
                alineacionarriba =  Gravity.BOTTOM|Gravity.CENTER;
            }

            // Discount strip.
            if (has_voucher){

                // Strip height.
                int  alto_cuadro_precio =alto_cuadro/2;
                // For example, height 100 and tall 160: 60 + 33 = 93.
                if(Utils.checkStr(label_value_down) )alto_cuadro_precio= alto_cuadro_pinta-alto_cuadro+alto_cuadro/3;
                // For example, width 200: margin 28.
                int margen_discount =(int)(ancho_cuadro_pinta*0.14);
                // For example, 93 − 56 = 37.
                int alto_c = alto_cuadro_precio- 2*margen_discount;
                // For example, 28 × 1.3 = 36; strip width 200 − 72 = 128.
                int margen_discount_lateral =(int)(margen_discount* 1.3);
                TextView Text_name_discount = new TextView(context);
                // Strip size.
                LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(
                        ancho_cuadro_pinta-2*margen_discount_lateral,alto_c);
                lp_TextView_Texto_Titulo_abajo.setMargins(0, margen_discount/2, 0,  margen_discount/2);

                Text_name_discount.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                Funciones_Utilidades.Pon_Atributos_texto_Full(discount,context,"FORM_OPTION_VOUCHER_DISCOUNT_FONT",Text_name_discount,4,Gravity.CENTER,0,0,0,0);
                layoutcuadro.addView(Text_name_discount);
                alineacionarriba =  Gravity.BOTTOM|Gravity.CENTER;
                // Voucher colour.
                Text_name_discount.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));
            }


            // Upper label.
            Funciones_Utilidades.Pon_Atributos_texto_Full(label_value,context,key_str_arriba,Text_name,4,alineacionarriba,0,0,0,0);

            // The id the click handler uses.
            json_alert.put("id_layout_usado",id_layout_usado);

            // The JSON travels with the view.
            layoutcuadro.setTag(json_alert);

            // Stores the choice, repaints both boxes and advances.
            layoutcuadro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // Tag JSON.
                        JSONObject jsonobclick = (JSONObject) v.getTag();

                        String id = jsonobclick.get("id_value").toString();
                        String label_value = jsonobclick.get("label_value").toString();
                        String pos_datos = jsonobclick.get("pos_datos").toString();
                        String pos_array = jsonobclick.get("pos_array").toString();
                        String is_date = jsonobclick.get("is_date").toString();
                        String is_price = jsonobclick.get("is_price").toString();
                        // Integer, stored above.
                        int id_layout_esta_fila = (int) jsonobclick.get("id_layout_usado");

                        Logger.debugSR1_Basic("BOOKNEW","pulsa "+id+" "+pos_array+" - "+pos_datos+" "+label_value);

                        // Previous selection.
                        String id_value_seleccionado = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton();

                        // Changing pax clears the collected ages.
                        if(Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getfieldName().equals("pax")) limpiaValueAux();
                        // Para volver a pintar todas las afectadas
                        if (Utils.checkStr(id_value_seleccionado) && id_value_seleccionado.equals(id)) {
                            // Same box: no repaint.
                            Logger.debugSR1_Basic("BOOKNEW","pulsa el mismo");
                        } else {
                            // New box.
                            Logger.debugSR1_Basic("BOOKNEW","pulsa otro");

                            //borra la anterior y pinta el nuevo cuadro.
                            try {
                                // The previous selected box record for this field.
                                JSONObject json_select_anterior = getIdLayoutCuadro(pos_array);
                                int id_layout_fila_no_select= -1;
                                // Its layout id.
                                if (json_select_anterior!=null) id_layout_fila_no_select=Integer.parseInt(json_select_anterior.get("id_layout").toString());

                                // Dates are sent as strings, prices as integers.
                                if(is_date.equals("1")){
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(0);
                                }else if (is_price.equals("1")){
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(1);
                                }
                                // Stored before repainting, so pinta_un_cuadro sees the new
                                // selection.
                                Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(id);
                                Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_boton(label_value);
                                // Lower label for the summary.
                                try {
                                    String label_value_down = jsonobclick.get("label_value_down").toString();
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_aux_boton(label_value_down);
                                }catch (Exception ex){}

                                // Discount for the summary.
                                try {
                                    String label_value_down = jsonobclick.get("discount").toString();
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_extra_boton(label_value_down);
                                }catch (Exception ex){}
                                Logger.debugSR1_Basic("BOOKNEWDATE","METE POS " + id  + " LABEL: "+label_value+" posarray "+pos_array+" pos_datos "+pos_datos);
                                try {
                                    // A previous selection exists.
                                    if (json_select_anterior!=null&&json_select_anterior!=null){
                                        Logger.debugSR1_Basic("BOOKNEW","intenta borrar cuadro 1");
                                        // Finds the previous box.
                                        LinearLayout layoutfila = (LinearLayout)MenuManager.getMe().findViewById(id_layout_fila_no_select);
                                        // Empties it.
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
                                        // Repaints it unselected.
                                        pinta_un_cuadro(ancho_cuadro1,alto_cuadro1,margen_ancho1,background_ancho_celda1,has_voucher1,pos_in_fila1,json_string1,layoutfila,full_witdh_row1);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Logs the repaint.
                                Logger.debugSR1_Basic("BOOKNEW","intenta pintar cuadro sel");
                                try {
                                    // This box.
                                    LinearLayout layoutfila = (LinearLayout)MenuManager.getMe().findViewById(id_layout_esta_fila);
                                    layoutfila.removeAllViews();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Repaints this box as selected, replacing the record.
                                pinta_un_cuadro(ancho_cuadro_def,alto_cuadro,margen_ancho,background_ancho_celda,has_voucher,pos_in_fila,json_string,(LinearLayout)v,full_witdh_row);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Whether the next field needs the network.
                        boolean boolapinext = false;
                        try{
                            // The next field.
                            int posi = Integer.valueOf(pos_datos)+1;
                            // An api field.
                            if (Obtener_Datos_Leads.get(posi).gettype().equals("api")) boolapinext = true;
                        }catch (Exception e){
                            boolapinext = false;
                            e.printStackTrace();
                        }

                        //Comprueba conexion
                        if (Funciones_aux.NoHayConexion(context)&&boolapinext ) {
                            // Offline with an api field next: an alert, no advance.
                            AlertaConnection();
                        }else {
                            // Advances, even on the same box.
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
     * Returns the record for pos_array, or null when none exists; a missing key throws and returns
     * null.
     */
    public static JSONObject getIdLayoutCuadro(String pos_array) {

        try {
            // The record.
            JSONObject object = (JSONObject) arrayidslayoutsusados_internos.get(pos_array);
            String pos_array_ob = object.get("posicion_item").toString();
            // Checks the position.
            if (pos_array.equals(pos_array_ob))
                return object;
        } catch (Exception e) {

            // Null on failure.
            return null;
        }

        return null;
    }

    /**
     * Forward navigation.
     */
    public static void aPosterior() {
        aSiguiente();
    }

    /**
     * Steps back. On the card panel it closes the panel, stores the card's token and name on a
     * stripe payment field and returns to the payment step. Otherwise it decrements bookingOrder
     * and leaves the form when below 0 or on the payment step. In both remaining cases it
     * repaints.
     */
    public static void aAnterior(final JSONObject data_stripe) {

        // Evita que dos navegaciones se ejecuten a la vez
        synchronized("obSyncNewBookingForm") {
            // Marks backward travel.
            FragmentNewBookingForm.comesfromSiguiente=false;
            // The card panel.
            if (isStripeScreen) {
                Logger.debugSR1_Basic("BOOKNEW","AANTERIOR isStripeScreen "+bookingOrder);
                isStripeScreen = false;
                isBookingPaymentScreen = true;
                // View work on the UI thread.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Restores the title.
                            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));
                            //Quitar el layout stripe;
                            StripeFunctions.enableDisableStripeScreen(linear_stripe, false, lin_general);

                            // Card data.
                            String nametarjeta =  "";
                            String token =  "";

                            // Token and name from data_stripe.
                            try {
                                if(data_stripe!=null) {
                                    token = data_stripe.get("token").toString();
                                    nametarjeta = data_stripe.get("name").toString();
                                }

                            }catch (Exception ex){ex.printStackTrace();}


                            // The payment field.
                            int positionBookingPayment = FuncionesFunnel.positionCampoPostBookingPayment(Obtener_Datos_Leads);

                            // Stripe provider only.
                            if (positionBookingPayment!=-1&&Obtener_Datos_Leads.get(positionBookingPayment).getClientDataProvider().equals("stripe")){
                                // Stored card.
                                Obtener_Datos_Leads.get(positionBookingPayment).setvalueField(nametarjeta);
                                Obtener_Datos_Leads.get(positionBookingPayment).setid_value_boton(token);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            } else {

                // Steps back.
                bookingOrder--;
                Logger.debugSR1_Basic("BOOKNEW","AANTERIOR "+bookingOrder);



                // Leaves the form.
                if (bookingOrder < 0 || isBookingPaymentScreen ) {
                    // Marks the exit.
                    back_new_booking_form = true;
                    // Goes back in navigation.
                    Almacen_Navegacion.Back_Navegation_View();
                    return;
                }
            }

            // Fresh selection records.
            arrayidslayoutsusados_internos = new JSONObject();
            // Clears the views.
            refrescaVistas();
            // Repaints.
            new CargandoInfoSegundoPlano().execute();
        }
    }

    /**
     * Advances. On the payment step with the stripe provider it opens card entry. On the last step
     * it sends the booking, unless payment follows. Otherwise it validates a composed field ending
     * this step, then increments bookingOrder and repaints.
     */
    public static void aSiguiente() {
        // Marks forward travel.
        comesfromSiguiente=true;
        // Payment step.
        if(isBookingPaymentScreen){
            // The payment field.
            int positionBookingPayment = FuncionesFunnel.positionCampoPostBookingPayment(Obtener_Datos_Leads);
            if(positionBookingPayment!=-1){
                // comprobar el provider n integrarlo
                if(Obtener_Datos_Leads.get(positionBookingPayment).getClientDataProvider().equals("stripe")){
                    // Keys.
                    String secretKey = Obtener_Datos_Leads.get(positionBookingPayment).getClientDataSecretKey();
                    String publishableKey = Obtener_Datos_Leads.get(positionBookingPayment).getClientDataPublishableKey();
                    // Shows card entry.
                    StripeFunctions.paintStripe(id_modulo,id_item,secretKey,publishableKey,linear_stripe,context,lin_general);
                    // Card panel flags.
                    isBookingPaymentScreen=false;
                    isStripeScreen=true;
                    return;
                }
            }else{
                // No payment field.
                isBookingPaymentScreen=false;
            }
        }
        // The last step.
        if (isLastScreen()) {
            // Payment follows.
            boolean checkpostBookingPaymentNext = FuncionesFunnel.checkExistsNextActionButton(bookingOrder,"postBookingPayment",Obtener_Datos_Leads);
            if(checkpostBookingPaymentNext){
                Logger.debugSR1_Basic("BOOKNEW","aSiguiente checkpostBookingPaymentNext con postBookingPayment a true");
                // Nothing sent.
                return;
            }

            // Offline: a toast.
            if(Funciones_aux.NoHayConexion(context)){
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
            }else{
                // Sends the booking.
                aResumenOLlamada();
            }


        } else {

            // Validates a composed field.
            try{
                // Saved steps exist.
                if(arraylistusados!=null && arraylistusados.length()>0){
                    Logger.debugSR1_Basic("BOOKNEW","check 1");
                    // Next start index.
                    int pos_actual_order= Integer.parseInt(arraylistusados.get(String.valueOf(bookingOrder)).toString());
                    // Last field painted on this step; for example, "1" → 4 gives index 3.
                    pos_actual_order--;
                    Logger.debugSR1_Basic("BOOKNEW","check pos_actual_order "+pos_actual_order+" bookingOrder "+bookingOrder);

                    // A composed field ending the step.
                    if (Obtener_Datos_Leads.get(pos_actual_order).gettype().equals("composed")){
                        Logger.debugSR1_Basic("BOOKNEW","check 2");
                        // Also stores its JSON.
                        boolean	comprueba=ComprobarFieldRequiere(Obtener_Datos_Leads.get(pos_actual_order).getfieldName());
                        Logger.debugSR1_Basic("BOOKNEW","COMPRUEBA COMPOSED "+comprueba);
                        // Incomplete: stays on the step.
                        if(!comprueba)return;
                    }
                }
            }catch (Exception ex){ex.printStackTrace();}

            Logger.debugSR1_Basic("BOOKNEW","bookingOrder antes "+bookingOrder);
            Logger.debugSR1_Basic("BOOKNEW","bookingOrder "+Obtener_Datos_Leads.get(bookingOrder).gettype());
            // Next step.
            bookingOrder++;
            Logger.debugSR1_Basic("BOOKNEW","bookingOrder despues "+bookingOrder);

            // Fresh records.
            arrayidslayoutsusados_internos = new JSONObject();
            // Clears the views.
            refrescaVistas();
            // Repaints.
            new CargandoInfoSegundoPlano().execute();
        }
    }

    /**
     * Releases drawables and empties the fields area and the summary strip, then resets their
     * layout. The strip is 0 high on the first step and 10% or 20% of the height afterwards. Needs
     * the template and context.
     */
    public static void refrescaVistas(){
        Logger.debugSR1_Basic("BOOKNEW","refrescavistas");
        // Releases drawables before removing the views.
        FuncionesMemory.nullViewDrawablesRecursive(Layout_Botones);
        FuncionesMemory.unbindDrawables(Layout_Botones);
        // Empties the fields area.
        Layout_Botones.removeAllViews();

        FuncionesMemory.nullViewDrawablesRecursive(Layout_opciones);
        FuncionesMemory.unbindDrawables(Layout_opciones);
        Layout_opciones.removeAllViews();

        //***** CONSTRUCCIÓN BOTONES LAYOUT
        LinearLayout.LayoutParams lp_Layout_Botones=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Full template margin.
        int margen= Utils.getTamanioMargenTemplate(context);

        lp_Layout_Botones.setMargins(margen, 0, margen, 0);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setGravity(Gravity.TOP);
        Layout_Botones.setLayoutParams(lp_Layout_Botones);
        // Minimum height.
        Layout_Botones.setMinimumHeight((int)(Utils.getHeightDevice(context)*minheightbotones));

        //***** CONSTRUCCIÓN OPCIONES LAYOUT
        LinearLayout.LayoutParams lp_Layout_Opciones=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),0);
        // Summary strip.
        Layout_opciones.setOrientation(LinearLayout.HORIZONTAL);
        Layout_opciones.setGravity(Gravity.CENTER_VERTICAL);
        Layout_opciones.setLayoutParams(lp_Layout_Opciones);
        Layout_opciones.setBackgroundColor(Color.WHITE);
        // After the first step.
        if(!isFirstScreen()){
            int opciones=num_pantallas;
            int altoopciones=(int)(Utils.getHeightDevice(context)*0.1);
            // More than 5 steps with NUM_OPCIONES 4.
            if(opciones>FragmentNewBookingForm.NUM_OPCIONES+1){ // no caben en una sola fila
                altoopciones=(int)(Utils.getHeightDevice(context)*0.2);
            }
            // Strip size.
            LinearLayout.LayoutParams lp_Layout_Opciones1=new LinearLayout.LayoutParams(Utils.getWidthDevice(context),altoopciones);
            Layout_opciones.setLayoutParams(lp_Layout_Opciones1);
        }

    }

    /**
     * Fills the summary strip with one box per earlier step's field, up to bookingOrder. It skips
     * fields with a dependency and optional fields. Each box shows the chosen label and, when
     * present, a lower label or a discount, with a grey divider on its right.
     */
    public static void opcionesInfla(int alto_cuadro){

        // For example, 1080 / 4 = 270.
        int ancho_cuadro=Utils.getWidthDevice(context)/NUM_OPCIONES;
        // Divider width.
        int ancholinea=2;
        // For example, height 192 gives a 134 px divider.
        int altolinea=(int)(alto_cuadro*0.70);
        // 28 px top margin.
        int margenlineaalto=(int)(alto_cuadro*0.15);
        String key_str_arriba = "FORM_SELECTION_TEXT_FONT";
        String fuente_abajo = "FORM_SELECTION_DATE_MONTH_FONT";

        // Field indices.
        ArrayList<Integer> arrlist = FuncionesFunnel.getListaIdsOpciones(Obtener_Datos_Leads);
        // Stops one short of the list's end.
        int iter = arrlist.size()-1;
        Logger.debugSR1_Basic("BOOKNEW","arrlist "+arrlist.toString());
        // Each earlier step.
        for(int i=0;i<iter;i++){
            Logger.debugSR1_Basic("BOOKNEW","opcionesinfla "+
                    bookingOrder+" iter: "+i);
            // Stops at the current step.
            if(i>=bookingOrder){
                Logger.debugSR1_Basic("BOOKNEW","opcionesinfla break1: "+i);
                break;
            }
            try {

                String label_value_down="";
                String label_value_down_extra="";
                // The field.
                Campos_Leads_Reservas campo = Obtener_Datos_Leads.get(arrlist.get(i));

                // Log value.
                int bookingordermenosuno  = bookingOrder - 1;
                Logger.debugSR1_Basic("BOOKNEW","opcionesinfla menos 1: "+bookingordermenosuno+" iter: "+i);
                // Fields without a dependency that are not optional.
                if(campo.getFieldDepends() == null && !campo.getoptional()){
                    Logger.debugSR1_Basic("BOOKNEW","opcionesinfla campo.getFieldDepends(): null en "+i);

                    // Chosen label.
                    String label_value = campo.gettext_value_boton();

                    // Date lower label.
                    if (campo.gettype().equals("date")) {
                        label_value_down = campo.gettext_value_aux_boton();
                        fuente_abajo = "FORM_SELECTION_DATE_MONTH_FONT";

                    } else if (campo.gettype().equals("api")) {
                        // Price and discount.
                        label_value_down = campo.gettext_value_aux_boton();
                        label_value_down_extra = campo.gettext_value_extra_boton();
                        fuente_abajo = "FORM_SELECTION_TEXT_FONT";
                    }

                    // Pax.
                    if (campo.getfieldName().equals("pax")) {
                        if(campo.gettype().equals("composed")){
                            // el array esta creado
                            label_value = String.valueOf(FuncionesFunnel.getNumberPersonsComposed(Obtener_Datos_Leads));
                        }
                        // Updates pax.
                        pax = Integer.parseInt(label_value);
                        // Adds " pax".
                        label_value += " pax";
                    }

                    // Box with divider.
                    RelativeLayout layoutcuadro_rel = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_cuadro_rel = new RelativeLayout.LayoutParams(ancho_cuadro, (int) (alto_cuadro));
                    layoutcuadro_rel.setLayoutParams(lp_cuadro_rel);

                    layoutcuadro_rel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    LinearLayout layoutcuadro = new LinearLayout(context);
                    // Text width: box minus divider.
                    LinearLayout.LayoutParams lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro-ancholinea, (int) (alto_cuadro));

                    layoutcuadro_rel.setGravity(Gravity.CENTER);

                    layoutcuadro.setOrientation(LinearLayout.VERTICAL);

                    layoutcuadro.setLayoutParams(lp_cuadro);
                    // An id is needed for RIGHT_OF.
                    layoutcuadro.setId(Utils.getNumberId());

                    // -1 is MATCH_PARENT.
                    int alto_texto_arriba=-1; // match parent
                    if (Utils.checkStr(label_value_down)) {
                        // Half height.
                        alto_texto_arriba=alto_cuadro/2;
                        Logger.debugSR1_Basic("BOOKNEW","label_value_down "+label_value_down);
                    }
                    TextView Text_name = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Texto_Titulo=
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_texto_arriba);

                    Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
                    layoutcuadro.addView(Text_name);

                    int alineacionarriba=Gravity.CENTER;

                    // The lower label is preferred over the discount.
                    if (Utils.checkStr(label_value_down)) {
                        TextView Text_name_abajo = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_cuadro / 2);

                        Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);
                        // Bottom padding of 0.
                        alineacionarriba = 0;
                        // Lower text.
                        Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down, context, fuente_abajo, Text_name_abajo, 4, Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0, 0, alineacionarriba);

                        layoutcuadro.addView(Text_name_abajo);
                        // Upper text at the bottom.
                        alineacionarriba= Gravity.CENTER|Gravity.BOTTOM;
                    }else
                    if (Utils.checkStr(label_value_down_extra)) {
                        // Discount.
                        TextView Text_name_abajo = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Titulo_abajo =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_cuadro / 2);

                        Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                        Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down_extra, context, "FORM_OPTION_VOUCHER_DISCOUNT_FONT", Text_name_abajo, 4, Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0, 0, 0);
                        layoutcuadro.addView(Text_name_abajo);
                        alineacionarriba= Gravity.CENTER|Gravity.BOTTOM;

                        // Voucher colour.
                        Text_name_abajo.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));

                    }


                    // Upper text.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, key_str_arriba, Text_name, 4, alineacionarriba, 0, 0, 0, 0);

                    // At most two lines, ellipsized.
                    Text_name.setMaxLines(2);
                    Text_name.setEllipsize(TextUtils.TruncateAt.END);

                    // Divider.
                    RelativeLayout linea =  new RelativeLayout(context);
                    // Size.
                    RelativeLayout.LayoutParams lp_linea = new RelativeLayout.LayoutParams(ancholinea, altolinea);
                    // Top margin.
                    lp_linea.setMargins(0, margenlineaalto, 0, 0);
                    linea.setBackgroundColor(Color.LTGRAY);
                    // Right of the text.
                    lp_linea.addRule(RelativeLayout.RIGHT_OF, layoutcuadro.getId());
                    linea.setLayoutParams(lp_linea);

                    layoutcuadro_rel.addView(layoutcuadro);
                    layoutcuadro_rel.addView(linea);

                    // Adds the box.
                    Layout_opciones.addView(layoutcuadro_rel);
                }else{
                    // Logs skipped fields.
                    Logger.debugSR1_Basic("BOOKNEW","opcionesinfla continue: "+bookingOrder+" iter: "+i);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reloads a linked field's options from the first api field; errors are logged.
     */
    public static void refrescaLinkedValues(int pos_datos){
        try{
            // First api field.
            int posapi= FuncionesFunnel.positionCampoApi(Obtener_Datos_Leads);

            // Linked field with an api field.
            if(Obtener_Datos_Leads.get(pos_datos).gettype().equals("linked") &&
                    posapi!=-1) {
                // Rebuilds the options.
                ComprobarCampoLinkado(posapi);
            }

        }catch(Exception ex){ex.printStackTrace();}

    }

    /**
     * Builds an age box, always unselected. Tapping opens FuncionesFunnel.muestraFunnel with
     * valores for this person. The JSON must hold label_inicializa and label_value_popup, and
     * label_value, pos_datos, pos_array, pos_fila and numfilas for the tap.
     */
    public static LinearLayout pintaCuadroEdad(int ancho_cuadro, int alto_cuadro, int  margen_ancho,boolean background_ancho_celda,boolean has_voucher_aux,int pos_in_fila,String json_string,LinearLayout layoutfila_param,TreeMap<String,String>valores){
        LinearLayout layoutcuadro;
        if(layoutfila_param!=null)layoutcuadro=layoutfila_param; // a chapuzas
        else layoutcuadro= new LinearLayout(context);

        // Box size.
        LinearLayout.LayoutParams lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro, alto_cuadro);

        try {
            // Box JSON.
            JSONObject json_alert = new JSONObject(json_string);

            // Required.
            String label_inicializa=json_alert.get("label_inicializa").toString();
            String label_value_popup=json_alert.get("label_value_popup").toString();
            // From the caller.
            boolean has_voucher=has_voucher_aux;

            String label_value_down = "";
            try{
                label_value_down = json_alert.get("label_value_down").toString();
            }catch(Exception ex){}

            String key_imagen;
            String key_str_arriba;
            // Unselected image.
            String keys_fondo_no_select = "FORM_OPTION_SMALL_BACKGROUND_IMAGE";
            int id_layout_usado;

            int ancho_cuadro_pinta=ancho_cuadro;
            int alto_cuadro_pinta=alto_cuadro;
            // siempre deselect al inicializar
            key_imagen=keys_fondo_no_select;
            // Title font.
            key_str_arriba = "FORM_OPTION_SELECT_TITLE_FONT";

            // No margin.
            int margen_izq=0;
            lp_cuadro.setMargins(margen_izq, 0, 0, 0);

            layoutcuadro.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutcuadro.setOrientation(LinearLayout.VERTICAL);
            layoutcuadro.setLayoutParams(lp_cuadro);

            // New id.
            id_layout_usado = Utils.getNumberId();
            layoutcuadro.setId(id_layout_usado);

            // Background image.
            Funciones_Utilidades.Obtener_Image_Template_Plus(context,layoutcuadro,2,key_imagen,Utils.getTamanioImageDownload(1,context),ancho_cuadro_pinta,alto_cuadro,0,0, 3);


            // Full height by default.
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

            // Lower line.
            if (Utils.checkStr(label_value_down)) {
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

            // Discount strip.
            if (has_voucher) {
                int alto_cuadro_precio = alto_cuadro / 2; // si hay varios, miro el tercio inferior
                if (Utils.checkStr(label_value_down)) {
                    // Height without the tall offset.
                    alto_cuadro_precio = (alto_cuadro_pinta - alto_cuadro) + alto_cuadro / 3; // si hay labeldown
                }

                // 14% of the width.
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

            // Initial label.
            Funciones_Utilidades.Pon_Atributos_texto_Full(label_inicializa, context, key_str_arriba, Text_name, 4, alineacionarriba, 0, 0, 0, 0);

            // Id the popup updates.
            int id_layout_usado_name = Utils.getNumberId();
            Text_name.setId(id_layout_usado_name);


            // Ids for the tap.
            json_alert.put("id_layout_usado", id_layout_usado);
            json_alert.put("id_layout_usado_name", id_layout_usado_name);
            // Person index.
            json_alert.put("pos_persona",pos_in_fila);

            // The JSON travels with the view.
            layoutcuadro.setTag(json_alert);
            // Opens the age choice.
            layoutcuadro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try{
                        JSONObject jsonobclick = (JSONObject) v.getTag();

                        // Box id.
                        int id_layout_usado = (Integer) jsonobclick.get("id_layout_usado");
                        int id_layout_usado_name = (Integer) jsonobclick.get("id_layout_usado_name");
                        int pos_persona = (Integer) jsonobclick.get("pos_persona");

                        Logger.debugSR1_Basic("BOOKNEW","pulsa cuadro edad");
                        // Spinner id.
                        int idspinner = Utils.getNumberId();
                        String label_value = jsonobclick.get("label_value").toString();

                        String pos_datos = jsonobclick.get("pos_datos").toString();
                        String pos_ids = jsonobclick.get("pos_array").toString();
                        String pos_fila = jsonobclick.get("pos_fila").toString();
                        // Row count.
                        int numfilas = jsonobclick.getInt("numfilas"); // fila 0 es el primero

                        // Ages are sent as an array.
                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(3);

                        // Shows the popup.
                        FuncionesFunnel.muestraFunnel(valores,((LinearLayout)v),context, id_layout_usado_name, pos_persona, idspinner, label_value, label_value_popup, Integer.valueOf(pos_datos),Integer.valueOf(pos_fila),numfilas);
                    }catch(Exception ex){ex.printStackTrace();}

                }
            });
        }catch (JSONException e1) {e1.printStackTrace(); }

        return layoutcuadro;
    }

    /**
     * Records the age id for person pos_fila. Once ages for all num_personas are collected, stores
     * them as a JSON array and advances. For example, with 2 persons the first pick only records,
     * and the second stores the array and moves on.
     */
    public static void introduceEdadADatos(int pos_datos,int pos_fila, String id, int num_personas){
        // Array type.
        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(3);
        // Ages so far.
        JSONObject jsonValueAux = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getValueAux();
        String jsonvalores = null;
        if(jsonValueAux!=null)jsonvalores = jsonValueAux.toString();
        // Adds this person.
        JSONObject jsonValueAuxNew = FuncionesFunnel.addElemEdad(pos_fila,id,jsonvalores);

        // Saves it.
        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setValueAux(jsonValueAuxNew);
        Logger.debugSR1_Basic("BOOKNEW","DATOS EN array "+jsonValueAuxNew);
        // All persons done.
        if(num_personas==(jsonValueAuxNew.length())){// tantos como personas
            // Array form.
            JSONArray jsonArrayNew = FuncionesFunnel.parseaAArray(jsonValueAuxNew);
            // The value sent.
            Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(jsonArrayNew.toString());
            // Advances.
            aPosterior();
        }

    }

    /**
     * Clears collected ages for every multipleDependentSelect field, so a changed pax starts over.
     */
    public static void limpiaValueAux(){
        Logger.debugSR1_Basic("BOOKNEW","limpiaValueAux");
        for(int i=0;i<Obtener_Datos_Leads.size();i++){
            Campos_Leads_Reservas campos = Obtener_Datos_Leads.get(Integer.valueOf(i));
            if(Utils.checkStr(campos.gettype())){
                Logger.debugSR1_Basic("BOOKNEW","limpiaValueAux EN multipleDependentSelect");
                // Age fields.
                if(campos.gettype().equals("multipleDependentSelect")) {
                    // Clears them.
                    Obtener_Datos_Leads.get(Integer.valueOf(i)).setValueAux(null);
                    Logger.debugSR1_Basic("BOOKNEW","limpiaValueAux EN multipleDependentSelect");
                }
            }
        }
    }

    /**
     * Also true for negative values.
     */
    public static boolean isFirstScreen(){
        return bookingOrder <= 0;
    }

	/**
	 * Example: a count of 3 is last at bookingOrder 2; a count of -1 is never last.
	 */
	public static boolean isLastScreen(){

		Logger.debugSR1_Basic("BOOKNEW","isLastScreen num_pantallas:"+num_pantallas+" bookingOrder:"+bookingOrder);
		Logger.debugSR1_Basic("BOOKNEW","isLastScreen num_pantallas:"+num_pantallas_size_option+" bookingOrder:"+bookingOrder);
		// Compared with the next step's number.
		if (num_pantallas_size_option==(bookingOrder+1))
			return true;
		else
			return false;
	}

	/**
	 * Last step, or an action field next.
	 */
	public static boolean isLastScreenCheckAction(){
		// Action next.
		boolean forceAction  = FuncionesFunnel.checkNextActionButton(bookingOrder,"action",Obtener_Datos_Leads);
		boolean isLastScreen = num_pantallas_size_option == (bookingOrder+1);

		// Either one.
		if (isLastScreen==true || forceAction)
			return true;
		else
			return false;
	}

	/**
	 * With required fields, the button is hidden but enabled; without them it is shown. No charges
	 * text in either case.
	 */
	public static void paintButtonRequiredFields(int pantalla){
		// Required fields.
		if (Obtener_Datos_Leads.get(pantalla).getrequiredFields()!=null) {
			// Checks them.
			boolean enable = FuncionesFunnel.checkRequiredFields(pantalla, Obtener_Datos_Leads);
			if (enable)
				LoadkeyButtonConfirm(false, true, false, false);
			else
				LoadkeyButtonConfirm(false, true, false, false);
		}else
			LoadkeyButtonConfirm(true,true,false,false);
	}

	/**
	 * Shows the book button on the last step or when an action follows; otherwise leaves it
	 * unchanged.
	 */
	public static void checkPaintButtonConfirm(){

		// Last step.
		if (isLastScreen()){
			Logger.debugSR1_Basic("BOOKNEWBOOK","checkPaintButtonConfirm islastscreen 1");
			LoadkeyButtonConfirm(true,true, false,true);
		}else
		if (isLastScreenCheckAction()){
			// Action next.
			Logger.debugSR1_Basic("BOOKNEWBOOK","checkPaintButtonConfirm islastscreen 2");
			// Shows the button.
			LoadkeyButtonConfirm(true, true,false,true);
		}else
			Logger.debugSR1_Basic("BOOKNEWBOOK","checkPaintButtonConfirm islastscreen 3");

	}

	/**
	 * Paints one answer box per question, resets the answers and counts every question as
	 * mandatory. Each non-blank edit stores the answer under its code and copies the array into
	 * the field. Clearing a box leaves the earlier answer in the array.
	 */
	public static JSONArray pintaQuestions(final LinearLayout Layout_general, final int pos_datos, ArrayList<QuestionClassTurn> questions_array, Context context){
		// Fresh answers.
		jsonQuestionsArrayResponses = new JSONArray();
		// Fresh count.
		array_questions_size_mandatory=0;

		//Adding margin
		int margen= Utils.getTamanioMargenTemplate(context);

		// No questions: returns the empty array.
		if (questions_array!=null && questions_array.size()>0){
			for (int i=0; i<questions_array.size(); i++){

				// Question.
				QuestionClassTurn question = questions_array.get(i);

				//Text Area Title question
				TextView TextView_Texto_Boton = new TextView (context);
				// Question text.
				LinearLayout.LayoutParams lp_TextView_Texto_Boton= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT ); //width, height
				TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
				// Gravity 19 is LEFT | CENTER_VERTICAL.
				Funciones_Utilidades.Pon_Atributos_texto_Full(question.getText(), context , "FORM_OPTION_QUESTIONS_CELL_QUESTION_FONT", TextView_Texto_Boton, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));
				Layout_general.addView(TextView_Texto_Boton);

				//Layout for EditText Response//////////////////////////////////
				final int alto_comments=(int) (Utils.getHeightDevice(context)*0.1);

				// Bordered box.
				final LinearLayout Layout_Fondo_TextView = new LinearLayout (context);
				Layout_general.addView(Layout_Fondo_TextView);


				//EditText Response
				final EditText EditText_Texto_Boton = new EditText (context);
				// 10% of the height.
				RelativeLayout.LayoutParams lp_EditText_Texto_Boton= new RelativeLayout.LayoutParams  (LayoutParams.MATCH_PARENT,alto_comments); //width, height
				lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
				lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
				EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
				EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
				// Single line.
				EditText_Texto_Boton.setSingleLine();

				//Check last QUESTION field for change "OK" action
				if (i == (questions_array.size()-1))
					EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_DONE);
				else
					EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_NEXT);

				// Text input.
				EditText_Texto_Boton.setInputType(InputType.TYPE_CLASS_TEXT);

				// Response font.
				Funciones_Utilidades.Pon_Atributos_texto(context, "FORM_OPTION_QUESTIONS_CELL_RESPONSE_FONT", EditText_Texto_Boton, 5, Gravity.TOP | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));
				Layout_Fondo_TextView.addView(EditText_Texto_Boton);

				int ancho_boton=0;
				ancho_boton=(Utils.getWidthDevice(context)-(margen*2));

				// White box with a grey border.
				Drawable fondo_button = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton,alto_comments , (int) (Utils.getWidthDevice(context)*0.01) , Color.WHITE, (int) (Utils.getWidthDevice(context)*0.005), Color.GRAY));
				int sdk = android.os.Build.VERSION.SDK_INT;
				if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
					Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
				} else {
					Layout_Fondo_TextView.setBackground(fondo_button);
				}



				//Add question as Mandatory
				array_questions_size_mandatory++;

				// The question code is read in the listener.
				EditText_Texto_Boton.setTag(question.getCode());

				//Store the response on every text change
				EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {

					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,	int after) {

					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Code.
						String codigo = EditText_Texto_Boton.getTag().toString();
						String texto_edit = EditText_Texto_Boton.getText().toString();

						//Ignore whitespace-only input
						String texto_edit_check = "";
						// Non-blank text.
						if (Utils.checkStr(texto_edit)){
							if (texto_edit.trim().length()>0)
								texto_edit_check = texto_edit;
						}

						Logger.debugSR1_Basic("BOOKNEW", "onTextChanged:" + codigo + ":" + texto_edit);





						// Blank text is not stored.
						if (Utils.checkStr(texto_edit_check)){

							// Adds or updates the answer.
							jsonQuestionsArrayResponses =   FuncionesFunnel.addElemResponseQuestion(codigo, texto_edit_check, jsonQuestionsArrayResponses);
							Logger.debugSR1_Basic("BOOKNEW","ACTUALIZANDO responses "+jsonQuestionsArrayResponses.toString());
							// The field value is the answers JSON.
							Obtener_Datos_Leads.get(pos_datos).settext_value_boton(jsonQuestionsArrayResponses.toString());
							Logger.debugSR1_Basic("BOOKNEW","ACTUALIZANDO CONTENIDO EN LA CLASE: "+jsonQuestionsArrayResponses.toString());
						}


					}
				});

			}

		}



		// Array used by the "next" check.
		return jsonQuestionsArrayResponses;
	}

	/**
	 * Loads the name, timezone, module, currency symbol and analytics off the UI thread, then
	 * continues on the UI thread with prepareAndCallService.
	 */
	private static class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() {
		}
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Every template id leads to the same call.
			switch (id_Template){
				case 4:
					prepareAndCallService();
					break;
				case 5:
					prepareAndCallService();
					break;
				case 7:
					prepareAndCallService();
					break;
				default:
					prepareAndCallService();
					break;
			}

		}

		/**
		 * Runs off the UI thread.
		 */
		@Override
		protected Boolean doInBackground(Integer... params) {


			//Obtain name
			if (Utils.checkStr(name)){
				// Resolves the display name.
				name=Funciones_Booking.ObtenerNameBookingFormNew(context, name, String.valueOf(id_modulo), String.valueOf(id_item), id_product, id_product_type, String.valueOf(id_combo));
			}

			// Loaded once.
			if (!Utils.checkStr(timezone)){
				// Establishment data.
				Establishment establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
				timezone =  establishmentUpdate.gettimezone();
			}

			// Once per form.
			if (modulo_Generico==null){
				//Obtain module item and currency symbol
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);
				// Item currency id.
				int id = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
				// -1 keeps the symbol empty.
				if (id!=-1){
					try {
						// Symbol.
						simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id)).getsymbol();
					}catch (Exception e){
						simbolo="";
					}
				}
				//Analytics here
				try {
					// Analytics name.
					String str_titulo_analytics ="";
					String str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo,context);
					if (Utils.checkStr(str_titulo_aux))
						str_titulo_analytics = str_titulo_aux+" ";
					String name_modulo = modulo_Generico.getTitulo_analytics();
					// Screen name "Form - " plus the module title.
					AnalyticsUtils.setScreenAnalytics("Form - "+str_titulo_analytics+name_modulo,context, true);
				} catch (Exception e) { }
			}




			// The result is not read.
			return true;
		}

	}

	/**
	 * The voucher call runs in the background, and prepareAndCallServiceVouchers runs only after
	 * it returns.
	 * doInBackground runs LLamadaServicioVocuher off the UI thread; onPostExecute runs on the UI
	 * thread. The result is always true, so the success argument carries no information.
	 */
	private static class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano_Voucher() {
		}
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Every template id leads to the same call.
			switch (id_Template){
				case 4:
					prepareAndCallServiceVouchers();
					break;
				case 5:
					prepareAndCallServiceVouchers();
					break;
				case 7:
					prepareAndCallServiceVouchers();
					break;
				default:
					prepareAndCallServiceVouchers();
					break;
			}

		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			LLamadaServicioVocuher();
			return true;
		}

	}

}
