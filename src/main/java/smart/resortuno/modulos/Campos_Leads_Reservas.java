/*
 * Carries everything that describes one configurable form field: its name, label text, type,
 * option map, source URL, value key, required and optional field lists, the strings for the empty,
 * error and success cases, origin and dependency references, composed fields, icon key, a payment
 * provider and four client data strings. The constructor fills all of these at once. Button texts
 * and positions, the auxiliary JSON value and the slot list start at defaults and change only
 * through their setters. The only logic is getrequiere, which checks a name against the
 * required-field list; every other member stores or returns a value as it is.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class Campos_Leads_Reservas {

    /**
     * Raw JSON text kept exactly as given; nothing in this class parses it, so it may hold any
     * string or null.
     */
    private String json_string = null;
    private String fieldName = null;
    private String fieldText = null;
    private String fieldDepends = null;
    private String textField = null;
    private String type = null;
    private String url = null;
    private String valueField = null;
    private boolean optional = false;
    /**
     * Option values keyed by string. As a TreeMap it iterates keys in ascending natural String
     * order whatever the insertion order, so "10" comes before "9".
     */
    private TreeMap<String, String> values = null;
    private String json_value = null;
    /**
     * The constructor does not set it, so it stays null until setValueAux is called.
     */
    private JSONObject valueAux;

    /**
     * Entries read by getrequiere; a null list is allowed and means no name counts as required.
     */
    private ArrayList<String> requiredFields = null;
    private ArrayList<String> optionalFields = null;
    private boolean voucherInfoEnabled = false;
    private String voucherInfoField = null;
    private String onEmpty = null;
    private String onError = null;
    private String onSuccess = null;
    private String originField = null;
    private String originProperty = null;

    /**
     * The button position and text fields start as empty strings, not null, and only their setters
     * change them, so a reader gets "" before any setter runs.
     */
    private String pos_array_botones = "";
    private String pos_array_clase = "";

    private String text_value_boton = "";
    private String text_value_aux_boton = "";
    private String text_value_extra_boton = "";
    private String id_value_boton = "";
    private int id_tipo = 0;
    private ArrayList<String> composedFields = null;
    private String iconKey = null;

    /**
     * Starts as an empty list, so getTurnos returns a usable list before setTurnos is called; it
     * becomes null only through setTurnos(null). It is package-private, like paymentProvider and
     * the clientData fields, so code in this package can read or replace it without the accessors.
     */
    ArrayList<Turnos_Available> turnos = new ArrayList<>();
    String paymentProvider;

    /**
     * Stores every argument by reference: the two lists, the composed-field list and the values
     * map are the caller's own objects, so later changes the caller makes to them show through the
     * getters. No argument is checked, so nulls are kept as given.
     */
    public Campos_Leads_Reservas(String json_string, String fieldName, String fieldText, String textField, String type, TreeMap<String, String> values, String json_value,
                                 String url, String valueField, boolean optional, ArrayList<String> requiredFields, ArrayList<String> optionalFields, boolean voucherInfoEnabled, String voucherInfoField,
                                 String onEmpty, String onError, String onSuccess,
                                 String originField, String originProperty,
                                 int id_tipo,
                                 ArrayList<String> composedFields, String iconKey,
                                 String fieldDepends,
                                 String paymentProvider,
                                 String clientDataId,
                                 String clientDataProvider,
                                 String clientDataSecretKey,
                                 String clientDataPublishableKey
    ) {

        this.json_string = json_string;
        this.fieldName = fieldName;
        this.fieldText = fieldText;
        this.textField = textField;
        this.type = type;
        this.values = values;
        this.json_value = json_value;
        this.url = url;
        this.valueField = valueField;
        this.optional = optional;
        this.optionalFields = optionalFields;
        this.requiredFields = requiredFields;
        this.voucherInfoEnabled = voucherInfoEnabled;
        this.voucherInfoField = voucherInfoField;
        this.onEmpty = onEmpty;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.originField = originField;
        this.originProperty = originProperty;
        this.id_tipo = id_tipo;

        this.composedFields = composedFields;
        this.iconKey = iconKey;
        this.fieldDepends = fieldDepends;

        this.paymentProvider = paymentProvider;
        // The clientData fields are declared further down the class; Java lets the constructor
        // assign them whatever their declaration order.
        this.clientDataId = clientDataId;
        this.clientDataProvider = clientDataProvider;
        this.clientDataSecretKey = clientDataSecretKey;
        this.clientDataPublishableKey = clientDataPublishableKey;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public ArrayList<String> getComposedFields() {
        return composedFields;
    }

    public void setComposedFields(ArrayList<String> composedFields) {
        this.composedFields = composedFields;
    }

    public String gettext_value_boton() {
        return text_value_boton;
    }

    public void settext_value_boton(String text_value_boton) {
        this.text_value_boton = text_value_boton;
    }

    public String gettext_value_aux_boton() {
        return text_value_aux_boton;
    }

    public void settext_value_aux_boton(String text_value_aux_boton) {
        this.text_value_aux_boton = text_value_aux_boton;
    }

    public String gettext_value_extra_boton() {
        return text_value_extra_boton;
    }

    public void settext_value_extra_boton(String text_value_extra_boton) {
        this.text_value_extra_boton = text_value_extra_boton;
    }

    public String getid_value_boton() {
        return id_value_boton;
    }

    public void setid_value_boton(String id_value_boton) {
        this.id_value_boton = id_value_boton;
    }

    public String getpos_array_clase() {
        return pos_array_clase;
    }

    public void setpos_array_clase(String pos_array_clase) {
        this.pos_array_clase = pos_array_clase;
    }

    public String getpos_array_botones() {
        return pos_array_botones;
    }

    public void setpos_array_botones(String pos_array_botones) {
        this.pos_array_botones = pos_array_botones;
    }

    public String getjson_string() {
        return json_string;
    }

    public void setjson_string(String json_string) {
        this.json_string = json_string;
    }

    public String getfieldName() {
        return fieldName;
    }

    public void setfieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Getter for fieldText, paired with setfieldText despite the different spelling, so search for
     * both names when renaming.
     */
    public String getfielText() {
        return fieldText;
    }

    public void setfieldText(String fieldText) {
        this.fieldText = fieldText;
    }

    public String gettextField() {
        return textField;
    }

    public void settextField(String textField) {
        this.textField = textField;
    }

    public String gettype() {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public String geturl() {
        return url;
    }

    public void setvalueField(String valueField) {
        this.valueField = valueField;
    }

    public String getvalueField() {
        return valueField;
    }

    public void setoptional(boolean optional) {
        this.optional = optional;
    }

    public boolean getoptional() {
        return optional;
    }

    public void setrequiredFields(ArrayList<String> requiredFields) {
        this.requiredFields = requiredFields;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes what getrequiere
     * reports.
     */
    public ArrayList<String> getrequiredFields() {
        return requiredFields;
    }

    public void setoptionalFields(ArrayList<String> optionalFields) {
        this.optionalFields = optionalFields;
    }

    public ArrayList<String> getoptionalFields() {
        return optionalFields;
    }

    public void setvalues(TreeMap<String, String> values) {
        this.values = values;
    }

    public TreeMap<String, String> getvalues() {
        return values;
    }

    public void setjson_value(String json_value) {
        this.json_value = json_value;
    }

    public String getjson_value() {
        return json_value;
    }

    /**
     * Returns true when any non-null entry of requiredFields equals filedName under String.equals;
     * a null list or a null name gives false. The loop visits every entry even after a match, so
     * duplicates change nothing. With requiredFields ["email", null, "phone"],
     * getrequiere("phone") is true and getrequiere("Phone") is false, because the comparison is
     * case-sensitive.
     */
    public boolean getrequiere(String filedName) {
        boolean requiere = false;
        if (requiredFields != null) {
            for (int i = 0 ; i < requiredFields.size() ; i++) {
                // Skips null entries so that equals is never called on null.
                if (requiredFields.get(i) != null) {
                    if (requiredFields.get(i).equals(filedName)) {
                        requiere = true;
                    }
                }
            }
        }
        return requiere;
    }

    public void setvoucherInfoEnabled(boolean voucherInfoEnabled) {
        this.voucherInfoEnabled = voucherInfoEnabled;
    }

    public boolean getvoucherInfoEnabled() {
        return voucherInfoEnabled;
    }

    public void setvoucherInfoField(String voucherInfoField) {
        this.voucherInfoField = voucherInfoField;
    }

    public String getvoucherInfoField() {
        return voucherInfoField;
    }

    public void setonEmpty(String onEmpty) {
        this.onEmpty = onEmpty;
    }

    public String getonEmpty() {
        return onEmpty;
    }

    public void setonError(String onError) {
        this.onError = onError;
    }

    public String getonError() {
        return onError;
    }

    public void setonSuccess(String onSuccess) {
        this.onSuccess = onSuccess;
    }

    public String getonSuccess() {
        return onSuccess;
    }

    public void setoriginField(String originField) {
        this.originField = originField;
    }

    public String getoriginField() {
        return originField;
    }

    public void setoriginProperty(String originProperty) {
        this.originProperty = originProperty;
    }

    public String getoriginProperty() {
        return originProperty;
    }

    public void setid_tipo(int id_tipo) {
        this.id_tipo = id_tipo;
    }

    public int getid_tipo() {
        return id_tipo;
    }

    public String getFieldDepends() {
        return fieldDepends;
    }

    public void setFieldDepends(String fieldDepends) {
        this.fieldDepends = fieldDepends;
    }

    public JSONObject getValueAux() {
        return valueAux;
    }

    public void setValueAux(JSONObject valueAux) {
        this.valueAux = valueAux;
    }

    /**
     * Returns the live list rather than a copy, so callers that add slots change this object's
     * state.
     */
    public ArrayList<Turnos_Available> getTurnos() {
        return turnos;
    }

    public void setTurnos(ArrayList<Turnos_Available> turnos) {
        this.turnos = turnos;
    }

    /**
     * Package-private strings filled from the constructor's last four arguments, each also exposed
     * through its own getter and setter.
     */
    String clientDataId;
    String clientDataProvider;
    String clientDataSecretKey;
    String clientDataPublishableKey;

    public String getClientDataPublishableKey() {
        return clientDataPublishableKey;
    }

    public void setClientDataPublishableKey(String clientDataPublishableKey) {
        this.clientDataPublishableKey = clientDataPublishableKey;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public String getClientDataId() {
        return clientDataId;
    }

    public void setClientDataId(String clientDataId) {
        this.clientDataId = clientDataId;
    }

    public String getClientDataProvider() {
        return clientDataProvider;
    }

    public void setClientDataProvider(String clientDataProvider) {
        this.clientDataProvider = clientDataProvider;
    }

    public String getClientDataSecretKey() {
        return clientDataSecretKey;
    }

    public void setClientDataSecretKey(String clientDataSecretKey) {
        this.clientDataSecretKey = clientDataSecretKey;
    }
}
