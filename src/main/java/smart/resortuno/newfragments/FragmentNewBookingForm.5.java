package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.funnel.FunnelViews;
import smart.resortuno.funnel.QuestionClassTurn;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;

/**
 * Booking form shown one screen at a time. All state is static, so it is shared by every instance
 * and kept between calls. num_pantallas must be back at -1 and the field list emptied before a
 * different form is shown, or the previous counts and fields are reused.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {

    static Context context = null;
    static String id_combo = "";
    static String id_product = "";
    static String id_product_type = "";
    static TextView TextView_Pie_Boton_Action;
    public static boolean isStripeScreen = false;
    public static boolean isBookingPaymentScreen = false;
    static int id_modulo = 0;
    static int id_item = 0;
    static String name = "";
    static int bookingOrder = 0;
    public static LinearLayout linear_stripe;
    public static LinearLayout lin_general;
    /**
     * Ids of the field containers painted on the current screen; recreated on each call.
     */
    static ArrayList<Integer> arrayidslayoutsusados;
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
    /**
     * One container per field painted on the current screen; a field's pos_array_botones indexes
     * this list.
     */
    static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
    /**
     * -1 means not counted yet. The count is made on the first call and not redone while it holds
     * any other value.
     */
    static int num_pantallas = -1;
    static int num_pantallas_size_option = -1;
    /**
     * With more than NUM_OPCIONES + 1 screens the options strip gets twice the height.
     */
    public static int NUM_OPCIONES = 4;
    static TextView TextView_Texto_Titulo;
    static LinearLayout Layout_opciones;
    static LinearLayout Layout_Botones;
    /**
     * Maps a bookingOrder, as a string key, to the list index just past the last field used up to
     * that screen. A stored -1 is read back as 0.
     */
    static JSONObject arraylistusados;
    /**
     * Direction of navigation; decides whether a dynamicQuestions field with no questions is
     * skipped forward or backward.
     */
    public static boolean comesfromSiguiente = true;
    /**
     * Answers of the last dynamicQuestions field painted.
     */
    public static JSONArray jsonQuestionsArrayResponses;

    /**
     * Builds the current screen. It starts at the index stored for the previous bookingOrder,
     * paints fields until one ends the screen, then stores where the next screen starts.
     */
    @SuppressLint("NewApi")
    public static void RespuestaCamposBooking(final String RespuestaWs) {
        refrescaVistas();
        Logger.debugSR1_Basic("BOOKNEW","RespuestaCamposBooking");

        // RespuestaWs is parsed only while the list is empty. Later calls reuse the list,
        // including values already entered, and ignore RespuestaWs for it.
        if (Obtener_Datos_Leads != null && Obtener_Datos_Leads.size() > 0) {
            Logger.debugSR1_Basic("BOOKNEW"," no carga datos1");
        } else {
            if (Utils.checkStr(RespuestaWs)) {
                Obtener_Datos_Leads = Funciones_Utilidades.Obtener_Datos_Leads(context, RespuestaWs);
                Logger.debugSR1_Basic("BOOKNEW","carga datos2");
            }
        }
        // Recreated per screen so pos_array starts at 0 on every screen.
        Botones_Dinamicos = new ArrayList<LinearLayout>();
        JSONArray json_composed = FuncionesFunnel.getComposedList(Obtener_Datos_Leads);
        int pos_siguiente = 0;
        try {
            // With no stored positions this is the first screen, and painting starts at field 0.
            if (arraylistusados == null || arraylistusados.length() <= 0) {
                pos_siguiente = 0;
            } else {
                // Debug dump only; it relies on keys() yielding exactly length() keys.
                Iterator<String> it = arraylistusados.keys();
                for (int i = 0; i < arraylistusados.length(); i++) {
                    String item_key = it.next();
                    Logger.debugSR1_Basic("BOOKNEW"," arraylistusados key: " + item_key + " value: " + arraylistusados.get(item_key));
                }

                // The previous screen stored its end under bookingOrder - 1. Example: screen 2
                // stored 5 under "2", so screen 3 starts painting at field 5.
                int posorder = bookingOrder - 1;
                pos_siguiente = Integer.parseInt(arraylistusados.get(String.valueOf(posorder)).toString());
                Logger.debugSR1_Basic("BOOKNEW"," posorder " + posorder + " pos_actual_order " + pos_siguiente);
                if (pos_siguiente == -1) {
                    pos_siguiente = 0;
                }
            }
        } catch (Exception e) {
            // A missing key or a non-numeric value restarts at the first field instead of failing.
            pos_siguiente = 0;
            e.printStackTrace();
        }
        ArrayList<String> jsonarr_pintadas_en_esta_pantalla = new ArrayList<String>();

        Logger.debugSR1_Basic("BOOKNEW", " pos siguiente: " + pos_siguiente + " NUMPANTALLAS: " + num_pantallas);
        //Sacamos número de pantallas para calcular margen entre opciones por si se han de pintar 3 o 4 o más pantallas.
        try {
            // Counting runs once per form, while num_pantallas is still -1.
            if (num_pantallas == -1) {

                num_pantallas = 0;
                num_pantallas_size_option = 0;


                // Action, preBookingAction and hidden fields never count, and neither do fields
                // that getListComposedItem puts in a composed group. num_pantallas also leaves out
                // fields with fieldDepends, while num_pantallas_size_option keeps them. Example:
                // text, hidden, a select with fieldDepends and an action give 1 and 2.
                for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                    //Si el campo es bookingItem, le añadimos el combo o el producto seleccionado
                    if (!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")) {
                        // bookingItem gets the chosen combo. When the combo is -1, it gets the
                        // chosen product and product type instead. The JSON text, e.g.
                        // {"combo":12}, goes into both the id and the text value. An id other than
                        // -1 must parse as an integer.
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
                        // Prices are recalculated right after the booking item value changes.
                        ActualizarPrecios();
                    }
                    else if (Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") && !id_product.equals("-1") && !id_product_type.equals("-1")) {
                        Logger.debugSR1_Basic("BOOKNEW", "en 82");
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

                    // Fields without a type are not counted.
                    if (Obtener_Datos_Leads.get(i).gettype() != null) {
                        if (Obtener_Datos_Leads.get(i).gettype().equals("action") || Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") || Obtener_Datos_Leads.get(i).gettype().equals("hidden")) {
                            // Estos tipos no cuentan como pantalla
                        } else {

                            String fieldName = Obtener_Datos_Leads.get(i).getfieldName();
                            Logger.debugSR1_Basic("BOOKNEW", "iter " + i + " field name: " + fieldName + " composed: " + json_composed);
                            ArrayList<String> jsonarr_composed_list = FuncionesFunnel.getListComposedItem(fieldName, json_composed);
                            if (jsonarr_composed_list == null || jsonarr_composed_list.size() <= 0) {
                                if (Obtener_Datos_Leads.get(i).getFieldDepends() == null) {
                                    num_pantallas++;
                                }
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

        Logger.debugSR1_Basic("BOOKNEW", " num_pantallas: " + num_pantallas + " num_pantallas_size_option: " + num_pantallas_size_option);
        int num_elementos_usados_en_esta_pantalla = 0;
        arrayidslayoutsusados = new ArrayList<Integer>();
        Logger.debugSR1_Basic("BOOKNEW", "posicion_siguiente " + pos_siguiente + " SIZE " + Obtener_Datos_Leads.size());
        // The confirm button is set up before painting; an action, question or payment field
        // painted below can change it afterwards.
        checkPaintButtonConfirm();
        // Reset per screen; only a postBookingPayment field painted in this call sets one again.
        isBookingPaymentScreen = false;
        isStripeScreen = false;
        FuncionesFunnel.pintaarraydatos(23, Obtener_Datos_Leads);
        // Pintamos los campos a partir de la posición siguiente hasta completar la pantalla
        if (pos_siguiente < Obtener_Datos_Leads.size()) {
            for (int i = pos_siguiente; i < Obtener_Datos_Leads.size(); i++) {
                final int pos_datos = i;
                Logger.debugSR1_Basic("BOOKNEW", " bucle: " + i);
                // Same bookingItem injection as in the counting pass. It is repeated because
                // counting runs only once per form.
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
                // Unlike the counting pass, the type is not null-checked here, so every field
                // reached must have a type.
                if (Obtener_Datos_Leads.get(i).gettype().equals("action") || Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") || Obtener_Datos_Leads.get(i).gettype().equals("hidden") || Obtener_Datos_Leads.get(i).gettype().equals("composed")) {
                    // An action field paints no view. It labels the footer button, whose first
                    // flag is false when the action lists requiredFields.
                    if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                        Logger.debugEntire("BOOKNEW iter: " + i + " action");
                        TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
                        if (Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                            LoadkeyButtonConfirm(false, true, false, true);
                        } else {
                            LoadkeyButtonConfirm(true, true, false, true);
                        }
                        checkPaintButtonConfirm();
                    } else if (Obtener_Datos_Leads.get(i).gettype().equals("composed")) {
                        // A composed entry ends the screen. It is counted so the next screen
                        // starts after it.
                        Logger.debugEntire("BOOKNEW iter: " + i + " composed");
                        num_elementos_usados_en_esta_pantalla++;
                        break;
                    } else {
                        Logger.debugEntire("BOOKNEW iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());

                    }
                }
                else {
                    // Linked values are refreshed before the field is painted.
                    refrescaLinkedValues(i);


                    // Counted before painting, so a dynamicQuestions field skipped below still
                    // moves the next start past it.
                    num_elementos_usados_en_esta_pantalla++;
                    Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());
                    final LinearLayout Layout_Boton = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int margen = Utils.getTamanioMargenTemplate(context);
                    lp_Layout_Boton.setMargins(0, 0, 0, margen * 2);

                    Layout_Boton.setLayoutParams(lp_Layout_Boton);
                    Layout_Boton.setOrientation(LinearLayout.VERTICAL);
                    Botones_Dinamicos.add(Layout_Boton);
                    // Index of this field's container in Botones_Dinamicos, 0-based within the
                    // screen. It is stored on the field together with the field's index in the
                    // list.
                    final int pos_array = num_elementos_usados_en_esta_pantalla - 1;
                    Obtener_Datos_Leads.get(pos_datos).setpos_array_botones(String.valueOf(pos_array));
                    Obtener_Datos_Leads.get(pos_datos).setpos_array_clase(String.valueOf(pos_datos));

                    String fieldName = "";
                    ArrayList<String> jsonarr_composed_list = new ArrayList<String>();
                    if (Obtener_Datos_Leads.get(i).getfieldName() != null) {
                        fieldName = Obtener_Datos_Leads.get(i).getfieldName();

                        Logger.debugEntire("BOOKNEW iter: " + i + " field name: " + fieldName + " composed: " + json_composed);
                        jsonarr_composed_list = FuncionesFunnel.getListComposedItem(fieldName, json_composed);
                    }
                    if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("text")) {//en el caso de ser un cuadro de texto, añadir título:
                        final TextView TextView_Texto_Boton = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FORM_OPTION_TITLE_FONT", TextView_Texto_Boton, 4, 17, 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));
                        Layout_Boton.addView(TextView_Texto_Boton);

                        //Boton para observaciones
                        int alto_comments = (int) (Utils.getHeightDevice(context) * 0.3);
                        // The box uses alto_comments, 30% of the device height; e.g. 576 px on a
                        // 1920 px screen.
                        final LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
                        int id_layout_usado = Utils.getNumberId();
                        arrayidslayoutsusados.add(id_layout_usado);
                        Layout_Boton.addView(Layout_Fondo_TextView);
                        Layout_Fondo_TextView.setId(id_layout_usado);

                        final EditText EditText_Texto_Boton = new EditText(context);

                        RelativeLayout.LayoutParams lp_EditText_Texto_Boton = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_comments);

                        lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);

                        lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);
                        EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
                        EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
                        EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        EditText_Texto_Boton.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", EditText_Texto_Boton, 5, 51, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

                        Layout_Fondo_TextView.addView(EditText_Texto_Boton);

                        // Example: on a 1080 px wide screen with a 20 px margin the bitmap is 1040
                        // px wide, and the two width-relative arguments are 10 px and 5 px.
                        int ancho_boton = Utils.getWidthDevice(context) - (margen * 2);

                        Drawable fondo_button = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int) (Utils.getWidthDevice(context) * 0.01), Color.WHITE, (int) (Utils.getWidthDevice(context) * 0.005), Color.GRAY));
                        // setBackground exists only from API 16 (JELLY_BEAN); older devices need
                        // setBackgroundDrawable.
                        int sdk = android.os.Build.VERSION.SDK_INT;
                        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
                        } else {
                            Layout_Fondo_TextView.setBackground(fondo_button);
                        }
                        EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Every change writes the full text into the field, so the value
                                // is kept with no submit step.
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
                        checkPaintButtonConfirm();
                    } else {
                        final TextView TextView_Texto_Boton_Name = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Boton_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        TextView_Texto_Boton_Name.setLayoutParams(lp_TextView_Texto_Boton_Name);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FORM_OPTION_TITLE_FONT", TextView_Texto_Boton_Name, 4, 17, 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));

                        final LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
                        LinearLayout.LayoutParams lp_Layout_Fondo_TextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int id_layout_usado = Utils.getNumberId();
                        arrayidslayoutsusados.add(id_layout_usado);
                        Layout_Fondo_TextView.setId(id_layout_usado);
                        Layout_Fondo_TextView.setOrientation(LinearLayout.VERTICAL);
                        Layout_Fondo_TextView.setLayoutParams(lp_Layout_Fondo_TextView);
                        Logger.debugSR1_Basic("BOOKNEW", "-------¿STRIPE?----- " + Obtener_Datos_Leads.get(i).gettype() + " iter " + i);
                        if (Obtener_Datos_Leads.get(i).gettype().equals("postBookingPayment")) {
                            Logger.debugSR1_Basic("BOOKNEW", "-------PINTASTRIPE----- " + "postBookingPayment");
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);
                            // Marks this screen as the booking payment screen; isStripeScreen
                            // stays false here.
                            isBookingPaymentScreen = true;
                            isStripeScreen = false;
                            String secretKey = Obtener_Datos_Leads.get(i).getClientDataSecretKey();
                            String publishableKey = Obtener_Datos_Leads.get(i).getClientDataPublishableKey();
                            String token = Obtener_Datos_Leads.get(i).getid_value_boton();
                            String name_tarjeta = Obtener_Datos_Leads.get(i).getvalueField();
                            // The token is masked in the log whenever checkStr accepts it.
                            Logger.debugSR1_Basic("STRIPE", "-------NAME: " + name_tarjeta + " token:" + (Utils.checkStr(token) ? "***" : token));
                            FunnelViews.pintaStripeCards(Layout_Fondo_TextView, pos_datos, context, id_modulo, id_item, secretKey, publishableKey, linear_stripe, lin_general, name_tarjeta, token);

                            // Navigation history is cut to its last entry once the payment field
                            // is painted.
                            Almacen_Navegacion.deleteAllExceptLastNavigation();
                            NavegacionMenuManager.setBackTabNuevoManager();
                            // The confirm button flags depend on whether a token is already
                            // present.
                            if (Utils.checkStr(token)) {
                                LoadkeyButtonConfirm(true, true, false, true);
                            } else {
                                LoadkeyButtonConfirm(false, false, false, true);
                            }
                        }
                        else if (Obtener_Datos_Leads.get(i).gettype().equals("multipleDependentSelect")) {
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);
                            String texto_seccion = Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText());

                            Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());
                            //Aquí llamamos a pintar el multi select
                            FunnelViews.pintaCuadrosEdades(Layout_Fondo_TextView, pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array, false, texto_seccion, context, Obtener_Datos_Leads);
                        }
                        else if (Obtener_Datos_Leads.get(i).gettype().equals("dynamicQuestions")) {

                            // The type id is set before the questions are known, so it is set even
                            // when the field is skipped.
                            Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(3);
                            Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());

                            ArrayList<QuestionClassTurn> questions_array = FuncionesFunnel.dynamicQuestionsFunction(Obtener_Datos_Leads.get(i), Obtener_Datos_Leads);
                            // With no questions, going forward advances bookingOrder and the loop
                            // goes on to the next field on the same screen. Going back calls
                            // aAnterior(null) and returns without storing a position.
                            if (questions_array == null || questions_array.size() <= 0) {

                                Logger.debugSR1_Basic("BOOKNEW", "comesfromSiguiente: " + comesfromSiguiente);
                                if (comesfromSiguiente) {
                                    bookingOrder++;

                                    continue;
                                } else {
                                    aAnterior(null);
                                    return;
                                }
                            }
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);
                            jsonQuestionsArrayResponses = pintaQuestions(Layout_Fondo_TextView, pos_datos, questions_array, context);
                            // Without a following action field the footer becomes a NEXT button.
                            if (!FuncionesFunnel.checkNextActionButton(bookingOrder, "action", Obtener_Datos_Leads)) {
                                LoadkeyButtonConfirm(true, true, true, true);
                                TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "NEXT"));
                            } else {
                                checkPaintButtonConfirm();
                            }
                        } else if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("api")) {
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);
                            // The call is made only for a non-empty url.
                            if (Obtener_Datos_Leads.get(pos_datos).geturl() != null && Obtener_Datos_Leads.get(pos_datos).geturl().length() > 0) {
                                Llamada(pos_array, pos_datos);
                            }
                        } else {
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);

                            // Fields without values show only their title.
                            if (Obtener_Datos_Leads.get(pos_datos).getvalues() != null) {
                                pintaCuadros(Layout_Fondo_TextView, pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array, false);
                            }
                        }
                    }
                    // Fields of a composed group keep the loop going so the group shares one
                    // screen. Any other field ends the screen, unless isLastScreen() holds, in
                    // which case all remaining fields are painted together.
                    boolean iscomposeditem = false;
                    if (jsonarr_composed_list != null && jsonarr_composed_list.size() > 0) {
                        iscomposeditem = true;
                        jsonarr_pintadas_en_esta_pantalla.add(fieldName);
                    }
                    Layout_Botones.addView(Layout_Boton);
                    if (!iscomposeditem && !isLastScreen()) {
                        break;
                    }
                }
            }
        }

        // Example: starting at 4 with two fields used stores 6 under the current bookingOrder, and
        // the next screen reads it back as its start.
        int posicionusados = num_elementos_usados_en_esta_pantalla + pos_siguiente;
        /*
         * Introducimos en el array de posiciones las usadas hasta esta pantalla, por su order.
         */
        try {
            Logger.debugSR1_Basic("BOOKNEW", "posicionusados  " + posicionusados + " = " + "num_elementos_usados_en_esta_pantalla " + num_elementos_usados_en_esta_pantalla + " + " + "posicion_siguiente " + pos_siguiente);
            // Any failure here is only logged; the position for this bookingOrder is then not
            // stored.
            arraylistusados.put(String.valueOf(bookingOrder), posicionusados);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Puesta de atributos
        int margen = Utils.getTamanioMargenTemplate(context);


        Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "FORM_SERVICE_NAME_FONT", TextView_Texto_Titulo, 4, 17, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Texto_Titulo, 4, "FORM_SERVICE_NAME_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


        Logger.debugSR1_Basic("BOOKNEW", "al final de respuesta");
        // The options strip is shown on every screen but the first. Its height is 10% of the
        // device height, or 20% with more than NUM_OPCIONES + 1 screens, e.g. 192 or 384 px on a
        // 1920 px screen.
        if (!isFirstScreen()) {
            int opciones = num_pantallas;
            int altoopciones = (int) (Utils.getHeightDevice(context) * 0.1);
            if (opciones > (NUM_OPCIONES + 1)) {
                altoopciones = (int) (Utils.getHeightDevice(context) * 0.2);
            }
            LinearLayout.LayoutParams lp_Layout_Opciones = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), altoopciones);
            Layout_opciones.setLayoutParams(lp_Layout_Opciones);
            opcionesInfla(altoopciones);
        }
    }


}
