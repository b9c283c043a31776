/*
 * Routes a host app into the resort module: it refreshes and caches the establishment list,
 * optionally registers a visitor first, then starts the module's entry activity with a JSON bundle
 * of launch data. The enterEstablisment methods pick the path: go straight in when the target
 * establishment is already cached, otherwise refresh the list and then go in. SmartResortsFunction
 * parses optional autologin data and runs an AsyncTask whose background step checks connectivity
 * and fires the launch intent. State is shared through static fields (the layouts, the popup JSON,
 * the in-flight flag) and through SharedPreferences.
 */
package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pasarela.inicio;

import smart.resortuno.Login;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selectorcomplejos.FuncionesInicioMain;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FuncionesSmartResorts {

    /**
     * SharedPreferences file that meteDatos writes the external-key to establishment-id map into.
     */
    public static final String STAY_HOTELS_SHARED = "stayHotels";
    /**
     * Key inside that file holding the map as a JSON array string of {"key", "smartRCode"}
     * objects.
     */
    public static final String STAY_HOTELS_JSON_SHARED = "json_stayHotels";


    /**
     * Set by each SmartResortsFunction call and hidden by funcionConexion when offline; may be
     * null when entered through enterEstablisment.
     */
    public static RelativeLayout content;
    public static LinearLayout contentLin;

    /**
     * In-flight guard for the complex list request: set before the request and cleared by a failed
     * response or by meteDatos, so a second updateExternalCorrespondences call in between sends
     * nothing.
     */
    public static boolean en_llamada_complex_list = false;
    public static boolean ya_precargo_assets = false;

    /**
     * Raw popup JSON from the last SmartResortsFunction call, or "" when it was missing or
     * unparsable; llamadaSmartResorts forwards it in the launch bundle.
     */
    public static String paso_por_popup = "";

    /**
     * Set true after each stored list refresh in meteDatos; nothing in this class clears it.
     */
    public static boolean acaba_de_refrescar_externos = false;

    /**
     * Marks through Funciones_aux that the next launch comes from the gateway.
     */
    public static void ini(Context context) {
        Funciones_aux.setVieneDePasarela(true, context);
    }

    /**
     * Parses the popup JSON, stores the layouts and popup string in static fields, then starts the
     * background task that launches the module.
     */
    public static void SmartResortsFunction(final Context context, final String code, final int iconApp, String jsonpopup, RelativeLayout contentShow, LinearLayout contentShowLin,
                                            String deeplinkingEstablishment, String claveFacebookSR, String api_key_stay, int external_id_stay, int appId) {
        content = contentShow;
        contentLin = contentShowLin;
        String edit1General = "";
        String edit2General = "";
        String checkinGeneral = "";
        String checkoutGeneral = "";

        String autologinpass = "";
        try {
            JSONObject json_viene_de_popup = new JSONObject(jsonpopup);
            // The value is discarded but getInt throws when the key is missing or not numeric, so
            // such JSON skips every field and leaves paso_por_popup as "". An empty jsonpopup, as
            // enterEstablisment passes, ends up the same way.
            json_viene_de_popup.getInt("paso_por_popup");
            edit1General = json_viene_de_popup.getString("edit1");
            edit2General = json_viene_de_popup.getString("edit2");
            checkinGeneral = json_viene_de_popup.getString("checkin");
            checkoutGeneral = json_viene_de_popup.getString("checkout");
            // autologinpass is optional: a missing key keeps "" without discarding the fields
            // already read.
            try {
                autologinpass = json_viene_de_popup.getString("autologinpass");
            } catch (Exception ex) {

            }
            paso_por_popup = jsonpopup;
        } catch (Exception ex) {
            paso_por_popup = "";
            ex.printStackTrace();
        }

        // the popup JSON carries login credentials, so only its presence is logged
        Logger.debugSR1_Basic("login", "SmartResortsFunction " + !paso_por_popup.equals(""));
        // The credentials travel as constructor arguments, not AsyncTask params, so doInBackground
        // takes no varargs.
        new LongTimeConsumingOperationSmartResort(code, context, iconApp, edit1General, edit2General, checkinGeneral, checkoutGeneral, deeplinkingEstablishment, autologinpass, claveFacebookSR, api_key_stay, external_id_stay, appId).execute();

    }

    /**
     * Carries every launch argument into the task; doInBackground launches only if onPreExecute
     * found a connection.
     */
    private static class LongTimeConsumingOperationSmartResort extends AsyncTask<String, Void, Boolean> {

        boolean conconexion = false;
        String id_code = "";
        int icon_app = 0;
        Context context;
        String edit1General;
        String edit2General;
        String checkinGeneral;
        String checkoutGeneral;
        String deeplinkingEstablishment;
        String edit3autologinpass;
        String claveFacebookSR;
        String api_key_stay;
        int external_id_stay;
        int appId;

        public LongTimeConsumingOperationSmartResort(String id_code, Context context, int icon_app_aux, String edit1GeneralAux, String edit2GeneralAux, String checkinGeneralAux, String checkoutGeneralApp, String deeplinkingEstablishment, String edit3autologinpass, String claveFacebookSR, String api_key_stay, int external_id_stay, int appId) {
            this.context = context;
            this.id_code = id_code;
            this.icon_app = icon_app_aux;
            this.edit1General = edit1GeneralAux;
            this.edit2General = edit2GeneralAux;
            this.checkinGeneral = checkinGeneralAux;
            this.checkoutGeneral = checkoutGeneralApp;
            this.deeplinkingEstablishment = deeplinkingEstablishment;
            this.edit3autologinpass = edit3autologinpass;
            this.claveFacebookSR = claveFacebookSR;
            this.api_key_stay = api_key_stay;
            this.external_id_stay = external_id_stay;
            this.appId = appId;
        }


        /**
         * Runs on the calling thread before doInBackground, so conconexion is settled before the
         * background step reads it.
         */
        @Override
        protected void onPreExecute() {
            if (!Funciones_aux.NoHayConexion(context)) {
                conconexion = true;

            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            Logger.debugSR1_Basic("CHAIN", "clear animation");
        }

        /**
         * Returns true whether or not a launch was attempted; when offline nothing happens here.
         */
        @Override
        protected Boolean doInBackground(String... arg0) {
            boolean ok = false;

            if (conconexion) {
                toSmartResorts(this.id_code, this.icon_app, this.context, edit1General, edit2General, checkinGeneral, checkoutGeneral, deeplinkingEstablishment, edit3autologinpass, claveFacebookSR, api_key_stay, external_id_stay, appId);
            }
            ok = true;
            return ok;
        }

    }


    /**
     * Relaxes the StrictMode thread policy of the thread it runs on (API above 8), then hands over
     * to vaASR.
     */
    private static void toSmartResorts(String id_code, int icon_app, Context context, String edit1General, String edit2General, String checkinGeneral, String checkoutGeneral, String deeplinkingEstablishment, String autologinpass, String claveFacebookSR, String api_key_stay, int external_id_stay, int appId) {
        if (Build.VERSION.SDK_INT > 8) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Logger.debugSR1_Basic("testin app", "busca este codigo: " + id_code);
        FuncionesSmartResorts.vaASR(id_code, context, icon_app, edit1General, edit2General, checkinGeneral, checkoutGeneral, deeplinkingEstablishment, autologinpass, claveFacebookSR, api_key_stay, external_id_stay, appId);
    }

    //LLAMADA A LA SMART RESORT
    private static void llamadaSmartResorts(String id_hotel_chain, String id_hotel, String complejos_json, int icono_app, Context context, String id_code, String edit1General, String edit2General, String checkinGeneral, String checkoutGeneral, String dee, String edit3autologinpass, String claveFacebookSR, String api_key_stay, int external_id_stay, int appId) {
        Logger.debugSR1_Basic("CHAIN_MAIN", "llamadaSmartResorts");
        Intent intent = new Intent(context, inicio.class);
        JSONObject extras;
        extras = new JSONObject();

        try {
            String namepackage = context.getPackageName();
            Logger.debugSR1_Basic("testin app", "a SR " + namepackage + " " + id_hotel_chain + " " + id_hotel + " " + id_code);
            final PackageManager pm = context.getPackageManager();

            // The launch intent is looked up for this app's own package to learn the class name of
            // the host's entry activity.
            Intent launchIntent = pm.getLaunchIntentForPackage(namepackage);
            String className = launchIntent.getComponent().getClassName();

            extras.put("class_name", className);
            extras.put("name_package", namepackage);
            extras.put("ID_HOTEL", id_hotel);
            extras.put("clave_facebook", claveFacebookSR);

            extras.put("api_key", api_key_stay);
            extras.put("id_sistema_externo", external_id_stay);
            extras.put("complejos_json", "");
            extras.put("appId", appId);
            extras.put("logo_app", 0);

            extras.put("name_room", edit1General);
            extras.put("pass_room", edit2General);
            extras.put("checkinautologin", checkinGeneral);
            extras.put("checkoutautologin", checkoutGeneral);
            extras.put("autologinpass", edit3autologinpass);
            extras.put("deeplinkingEstablishment", dee);


            extras.put("paso_por_popup", paso_por_popup);
            extras.put("id_external", id_code);
            extras.put("viene_de_pasarela", true);

            // The bundle is added only if every put succeeded; a JSONException leaves the intent
            // without it but it is still started.
            intent.putExtra("bundle", extras.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // CLEAR_TASK with NEW_TASK drops the current task so the gateway activity becomes its
        // root; together with overridePendingTransition(0, 0) the switch has no animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        //SALTO
        ((Activity) context).overridePendingTransition(0, 0);
        context.startActivity(intent);

    }

    /**
     * Returns false when NoHayConexion reports no connection and, on the UI thread, shows the
     * localized NO_CONNECTION toast and hides the stored layouts. If those layouts are null,
     * setVisibility throws after the toast is shown and the catch absorbs it.
     */
    public static boolean funcionConexion(final Context cont) {
        final Context context = cont;
        boolean ok = true;
        if (Funciones_aux.NoHayConexion(context)) {
            ok = false;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.debugSR1_Basic("pinta toast", "pinta toast");
                        UtilsMainExterno.inserta_precarga_keys_selector(context);
                        JsonNode node_precarga = UtilsMainExterno.inserta_precarga_keys_selector(context);
                        String noConnectionStr = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", node_precarga);

                        Toast.makeText(context, noConnectionStr, Toast.LENGTH_SHORT).show();

                        content.setVisibility(RelativeLayout.INVISIBLE);
                        contentLin.setVisibility(LinearLayout.INVISIBLE);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


        }
        return ok;
    }


    /**
     * Rechecks connectivity, then launches with a fixed chain id "1" and hotel id "0"; the real
     * target travels as id_code and the deep-link establishment.
     */
    public static void vaASR(String id_code, Context context, int icon_app, String edit1General, String edit2General, String checkinGeneral, String checkoutGeneral,
                             String deeplinkingEstablishment, String autologinpass, String claveFacebookSR, String api_key_stay, int external_id_stay, int appId) {

        if (FuncionesSmartResorts.funcionConexion(context)) {

            String id_hotel_chain_provisional = "1";
            String id_hotel = "0";


            llamadaSmartResorts(id_hotel_chain_provisional, id_hotel, "", icon_app, context, id_code, edit1General, edit2General, checkinGeneral, checkoutGeneral, deeplinkingEstablishment, autologinpass, claveFacebookSR, api_key_stay, external_id_stay, appId);

        }
    }

    /**
     * Refreshes the external correspondences only; the response is stored with the geo popup flag
     * true and no launch follows.
     */
    public static void llamadaHotelsManagerSR(final FragmentActivity me, final String externalSystem) {


        updateExternalCorrespondences(new NetworkInterface() {
            @Override
            public void onResponse(int success, String result, int whoIsCalling) {
                if (result != null) {
                    Logger.debugSR1_Basic("CHAINKEY", "response callComplexList " + result.length());
                }
                respuestaUpdateExternalCorrespondences(success, result, whoIsCalling, me, true, externalSystem);

                Logger.debugSR1_Basic("BRANCH", "response de llamadaHotelsManagerSR");

            }


        }, me);

    }

    /**
     * Entry path used when the target is not cached. Offline it shows the no-connection message.
     * On the first run it first creates a visitor, stores the returned user node and marks the
     * visitor as done, then refreshes the list and launches. On later runs it goes to the refresh
     * directly. Connectivity is checked again inside the visitor callback because that response
     * arrives later.
     */
    public static void llamadaHotelsManagerSRAndGoInside(final Context me, final String code, final int iconApp, final String jsonpopup, final RelativeLayout contentShow, final LinearLayout contentShowLin, final String deeplinkingEstablishment, final String externalSystem, final String claveFacebookSR, final String api_key_stay, final int appId) {


        if (Funciones_aux.NoHayConexion(me)) {

            FuncionesSmartResorts.noConnectionShow(me);

        } else {
            if (!FuncionesInicioMain.checkFirtTimeCallComplexList(me)) { //es la primera vez
                FuncionesSmartResorts.gestionVisitor(new NetworkInterface() {
                    @Override
                    public void onResponse(int success, String result, int whoIsCalling) {

                        try {

                            FuncionesNodes.getUserInfoNode(me, result);
                            Funciones_Utilidades.Obtener_Info_User(me);

                            FuncionesNodes.saveSharedUnique(me, "user_node_shared", result);
                            FuncionesInicioMain.setAlreadyVisitor(me);

                            //LLAMADA COMPLEX LIST PRIMERA VEZ
                            if (!Funciones_aux.NoHayConexion(me)) {
                                FuncionesSmartResorts.getComplexUpdate(me, code, iconApp, jsonpopup, contentShow, contentShowLin, deeplinkingEstablishment, externalSystem, claveFacebookSR, api_key_stay, appId);
                            } else {
                                FuncionesSmartResorts.noConnectionShow(me);
                            }


                        } catch (Exception ex) {

                        }
                    }


                }, me, api_key_stay, deeplinkingEstablishment, appId);

            } else {
                FuncionesSmartResorts.getComplexUpdate(me, code, iconApp, jsonpopup, contentShow, contentShowLin, deeplinkingEstablishment, externalSystem, claveFacebookSR, api_key_stay, appId);
            }
        }

    }

    /**
     * Looks up the NO_CONNECTION text from the preloaded keys and passes it to the Stay_SDK
     * singleton; failures there are ignored.
     */
    public static void noConnectionShow(final Context context) {
        UtilsMainExterno.inserta_precarga_keys_selector(context);
        JsonNode node_precarga = (UtilsMainExterno.inserta_precarga_keys_selector(context));
        String noConnectionStr = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", node_precarga);
        try {
            Stay_SDK.getInstance().showNoConnection(noConnectionStr);
        } catch (Exception ex) {

        }
    }

    /**
     * Refreshes the complex list and, in the callback, stores it and then launches through
     * SmartResortsFunction whatever the response status. If a refresh is already in flight,
     * updateExternalCorrespondences sends nothing and this callback never fires. externalSystem
     * must be a decimal integer string for parseInt.
     */
    public static void getComplexUpdate(final Context me, final String code, final int iconApp, final String jsonpopup, final RelativeLayout contentShow, final LinearLayout contentShowLin, final String deeplinkingEstablishment, final String externalSystem, final String claveFacebookSR, final String api_key_stay, final int appId) {
        FuncionesSmartResorts.updateExternalCorrespondences(new NetworkInterface() {
            @Override
            public void onResponse(int success, String result, int whoIsCalling) {


                if (result != null) {
                    Logger.debugSR1_Basic("CHAINKEY", "response callComplexList " + result.length());
                }


                FuncionesSmartResorts.respuestaUpdateExternalCorrespondences(success, result, whoIsCalling, me, false, externalSystem);

                Logger.debugSR1_Basic("BRANCH", "response de llamadaHotelsManagerSRAndGoInside");

                Logger.debugSR1_Basic("BRANCH", "VA A DENTRO ENCONTRO EN SHARED EL ID llamadaHotelsManagerSRAndGoInside: " + deeplinkingEstablishment);

                SmartResortsFunction(me, code, iconApp, jsonpopup, contentShow, contentShowLin, deeplinkingEstablishment, claveFacebookSR, api_key_stay, Integer.parseInt(externalSystem), appId);
            }


        }, me);
    }

    /**
     * Sends getComplexList only when no request is in flight and a connection exists; otherwise
     * the callback is not invoked at all.
     */
    public static void updateExternalCorrespondences(NetworkInterface fragm, Context context) {

        Logger.debugSR1_Basic("CHAINKEY", "callComplexList de new manager");


        if (!en_llamada_complex_list && !Funciones_aux.NoHayConexion(context)) { //si no está en una llamada al servicio
            en_llamada_complex_list = true;

            WebServices webservice = new WebServices(context, (NetworkInterface) fragm);
            webservice.getComplexList();

        }
    }




    /**
     * Wraps callsVisitorFirstTime, dropping its result and any exception.
     */
    public static void gestionVisitor(NetworkInterface fragm, Context context, String apikey, String id_complex_branch, int appId) {

        try {
            callsVisitorFirstTime(fragm, apikey, id_complex_branch, context, appId);

        } catch (Exception ex) {

        }
    }

    /**
     * Sends createVisitor with the given listener and returns true once it is sent; apikey,
     * id_complex_branch and appId are not used here.
     */
    public static boolean callsVisitorFirstTime(final NetworkInterface fragm, String apikey, String id_complex_branch, Context context, int appId) {

        boolean warningAlertsNecessary = false;
        Logger.debugSR1_Basic("testin app2", "callsVisitorFirstTime");

        WebServices webservice = new WebServices(context, fragm, "");
        webservice.createVisitor();
        warningAlertsNecessary = true;

        return warningAlertsNecessary;
    }

    /**
     * Handles a complex list response: a failed status only clears the in-flight flag, and a
     * successful one from caller 0 is stored by meteDatos. A successful response from another
     * caller leaves the flag set.
     */
    public static void respuestaUpdateExternalCorrespondences(int success, String content, int whoIsCalling, Context mContext, boolean posibilityShowPopupGeo, String externalSystem) {

        // The log is wrapped because content can be null here; the length check after it needs a
        // non-null content.
        try {
            Logger.debugSR1_Full("COMPLEX", "whoIsCalling: " + whoIsCalling + " success: " + success + " content: " + content.length(), " ");
        } catch (Exception ex) {
        }
        // Strips a trailing literal "null" glued to the body, e.g. "{\"a\":1}null" becomes
        // "{\"a\":1}". A body of exactly "null" (length 4) is kept.
        if (content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
            content = content.substring(0, content.length() - 4);
        }
        if (success != 0) {
            en_llamada_complex_list = false;

        } else if (whoIsCalling == 0) {
            meteDatos(mContext, content, false, posibilityShowPopupGeo, externalSystem);
        }

    }


    /**
     * Stores the raw list, rebuilds the Establishment list from it, and saves a map from each
     * external key to the establishment id. For establishment 12 with external id "H34" it saves
     * {"key":"H34","smartRCode":"12"}. When the external id is "0", it saves one entry per
     * dependent id instead, e.g. dependents [5,7] give keys "5" and "7", both mapped to "12". It
     * clears the in-flight flag on both the null and the normal exit.
     */
    public static void meteDatos(Context mContext, String content, boolean isPrecarga, boolean posibilityShowPopupGeo, String externalSystem) {


        FuncionesNodes.getComplexListNode(mContext, content);
        FuncionesNodes.saveSharedUnique(mContext, Login.COMPLEJOS_HOTELEROS_SHARE, content);
        JSONArray array_complejos = obtener_comlejos(mContext);
        if (array_complejos == null) {
            en_llamada_complex_list = false;
            return;
        }
        //guarda json stayHotels
        JSONArray json_array_stayHotels = new JSONArray();

        Logger.debugSR1_Basic("CHAINKEY", "TAMANO: " + array_complejos.length());
        for (int j = 0; j < array_complejos.length(); j++) {
            try {
                // The cast holds because obtener_comlejos fills the JSONArray with Establishment
                // objects, not JSON.
                Establishment ob = (Establishment) array_complejos.get(j);
                String key;

                Logger.debugSR1_Basic("CHAINKEY", "check establishment: " + ob.getname());
                // externalSystem must be a decimal integer string; parseInt throws otherwise, and
                // that is not caught here.
                key = (ob.getExternalIdFromExternalSystem(Integer.parseInt(externalSystem)));
                if (key.equals("0")) {
                    // no own external id: store one entry per dependent establishment id
                    JSONArray arr_ids;
                    arr_ids = new JSONArray(ob.getDependentEstablishmentsArray(Integer.parseInt(externalSystem)).toString());
                    for (int z = 0; z < arr_ids.length(); z++) {
                        String smartRCode = String.valueOf(ob.getid_Establishment());
                        key = arr_ids.get(z).toString();

                        JSONObject json_object_stayHotels = new JSONObject();
                        json_object_stayHotels.put("key", key);
                        json_object_stayHotels.put("smartRCode", smartRCode);
                        json_array_stayHotels.put(json_object_stayHotels);
                    }
                } else {
                    String smartRCode = String.valueOf(ob.getid_Establishment());
                    JSONObject json_object_stayHotels = new JSONObject();
                    json_object_stayHotels.put("key", key);
                    json_object_stayHotels.put("smartRCode", smartRCode);
                    json_array_stayHotels.put(json_object_stayHotels);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SharedPreferences json_stayHotels = mContext.getSharedPreferences(STAY_HOTELS_SHARED, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = json_stayHotels.edit();
        editor.putString(FuncionesSmartResorts.STAY_HOTELS_JSON_SHARED, json_array_stayHotels.toString());
        // commit writes synchronously, so the map is in place before the flags below change.
        editor.commit();
        Logger.debugSR1_Basic("CHAINKEY", "guarda keys hoteles");
        Logger.debugEntire("Chain", "json_array_stayHotels: " + json_array_stayHotels.toString());

        en_llamada_complex_list = false;

        acaba_de_refrescar_externos = true;
    }

    /**
     * Reads the cached complex list, or the asset copy when nothing is cached or the cache fails
     * to parse, and returns its establishments. Text before the first '{' is cut off, so
     * "xyz{...}" parses from the '{'. It returns an empty array when no source has data and null
     * on a JSONException.
     */
    public static JSONArray obtener_comlejos(Context c) {
        JSONArray array_comp;
        array_comp = new JSONArray();
        try {
            SharedPreferences serv_complejos;
            serv_complejos = c.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, c.MODE_MULTI_PROCESS);
            // "-" is the not-stored marker, chosen so that a stored empty string still takes the
            // cache path.
            String stringdestrings = serv_complejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, "-");
            JSONObject json_complejos = null;

            if (stringdestrings.equals("-")) {
                String comp_assets = FuncionesNodes.getComplexListNode(c);
                if (comp_assets != null && !comp_assets.equals("") && comp_assets.length() > 0) {
                    json_complejos = new JSONObject(comp_assets.substring(comp_assets.indexOf('{')));
                }
            } else {
                try {
                    json_complejos = new JSONObject(stringdestrings.substring(stringdestrings.indexOf('{')));
                } catch (Exception ex) {
                    String comp_assets = FuncionesNodes.getComplexListNode(c);
                    if (comp_assets != null && !comp_assets.equals("") && comp_assets.length() > 0) {
                        json_complejos = new JSONObject(comp_assets.substring(comp_assets.indexOf('{')));
                    }
                    ex.printStackTrace();
                }
            }


            if (json_complejos != null) {
                // The parsed JSON is written back as the complex list node before
                // Obtener_Datos_Complex builds the establishments from it.
                FuncionesNodes.getComplexListNode(c, json_complejos.toString());
                ArrayList<Establishment> Array_Establishment = new ArrayList<Establishment>();
                Array_Establishment = Funciones_Utilidades.Obtener_Datos_Complex(c);
                for (int o = 0; o < Array_Establishment.size(); o++) {
                    array_comp.put(Array_Establishment.get(o));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            array_comp = null;
        }

        return array_comp;

    }

    /**
     * Replaying the cache also refreshes the stay-hotels map and sets acaba_de_refrescar_externos.
     */
    public static void loadComplexList(Context context, String externalSystem) {
        String content = FuncionesNodes.loadSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE);

        // Only a non-empty cached list is replayed. The in-flight flag keeps the value it had
        // before the replay.
        if (Utils.checkStr(content)) {
            boolean en_llamada = en_llamada_complex_list;
            meteDatos(context, content, true, true, externalSystem);
            en_llamada_complex_list = en_llamada;
        }
    }

    /**
     * Parses with Jackson; returns null for null input or unparsable text.
     */
    public static JsonNode getNodeFromStr(String str) {
        JsonNode nodo = null;
        if (str != null) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                nodo = mapper.readTree(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return nodo;
    }

    /**
     * Opens an establishment given either its own id (used when positive) or an external hotel
     * code that VUtils maps to an id. The cached list is replayed first so the lookup sees it. A
     * cached match launches at once; a miss or an unresolved id refreshes the list before
     * launching. Only a positive id_establishment fills the deep-link establishment. The layouts
     * are passed as null.
     */
    public static void enterEstablisment(Context context, int id_establishment, String id_hotel_externo, String externalSystem, String claveFacebookSR, String apiKeyStay, int idLauncher, int appId) {
        String id_complex_branch = "";

        loadComplexList(context, externalSystem); //LOAD COMPLEJOS LIKE IN APP

        String id_sr = "";

        if (id_establishment > 0) {
            id_sr = String.valueOf(id_establishment);
            id_complex_branch = id_sr;
        } else if (Utils.checkStr(id_hotel_externo)) {
            id_sr = VUtils.obtenerIdSRFromExternalCode(id_hotel_externo, context);

        }

        if (Utils.checkStr(id_sr)) {

            Establishment establishment_in_data = FuncionesUtils.getEstablishmentFromArrayEstablishments(id_sr, context);

            if (establishment_in_data != null) {
                SmartResortsFunction(context, id_hotel_externo, idLauncher, "", null, null, id_complex_branch, claveFacebookSR, apiKeyStay, Integer.parseInt(externalSystem), appId);
            } else {
                llamadaHotelsManagerSRAndGoInside(context, id_hotel_externo, idLauncher, "", null, null, id_complex_branch, externalSystem, claveFacebookSR, apiKeyStay, appId);
            }
        } else {
            llamadaHotelsManagerSRAndGoInside(context, id_hotel_externo, idLauncher, "", null, null, id_complex_branch, externalSystem, claveFacebookSR, apiKeyStay, appId);
        }


    }

    /**
     * Same routing as enterEstablisment, but first builds popup JSON with the fields
     * SmartResortsFunction reads (paso_por_popup, edit1, edit2, checkin, checkout) so the launch
     * carries login data. There is no autologinpass key, so that field stays "".
     */
    public static void enterEstablismentAndLogin(Context context, int id_establishment, String id_hotel_externo, String externalSystem, String claveFacebookSR, String apiKeyStay, int idLauncher, int appId, String nameUser, String room, String checkIn, String checkOut) {


        JSONObject json_viene_de_popup;
        String json_viene_de_popupStr = "";

        try {
            json_viene_de_popup = new JSONObject();
            json_viene_de_popup.put("paso_por_popup", 1);
            json_viene_de_popup.put("edit1", nameUser);
            json_viene_de_popup.put("edit2", room);
            json_viene_de_popup.put("checkin", checkIn);
            json_viene_de_popup.put("checkout", checkOut);
            json_viene_de_popup.put("flag_facebook_panel_home", false);

            // Stores the establishment id under the SDK autologin preferences before routing.
            Funciones_aux.insertaVariosElementosShared(context, "PARAMS_AUTOLOGIN_SDK", "PARAMS_AUTOLOGIN_SDK_ID", String.valueOf(id_establishment), 0, id_establishment);

            json_viene_de_popupStr = json_viene_de_popup.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        } //FIN AUTOLOGIN

        // From here on the steps repeat enterEstablisment, but with json_viene_de_popupStr in
        // place of an empty popup string; if building the JSON failed it is "" and the launch
        // carries no login data.
        String id_complex_branch = "";

        loadComplexList(context, externalSystem); //LOAD COMPLEJOS LIKE IN APP

        String id_sr = "";

        if (id_establishment > 0) {
            id_sr = String.valueOf(id_establishment);
            id_complex_branch = id_sr;
        } else if (Utils.checkStr(id_hotel_externo)) {
            id_sr = VUtils.obtenerIdSRFromExternalCode(id_hotel_externo, context);

        }

        if (Utils.checkStr(id_sr)) {

            Establishment establishment_in_data = FuncionesUtils.getEstablishmentFromArrayEstablishments(id_sr, context);

            if (establishment_in_data != null) {
                SmartResortsFunction(context, id_hotel_externo, idLauncher, json_viene_de_popupStr, null, null, id_complex_branch, claveFacebookSR, apiKeyStay, Integer.parseInt(externalSystem), appId);
            } else {
                llamadaHotelsManagerSRAndGoInside(context, id_hotel_externo, idLauncher, json_viene_de_popupStr, null, null, id_complex_branch, externalSystem, claveFacebookSR, apiKeyStay, appId);
            }
        } else {
            llamadaHotelsManagerSRAndGoInside(context, id_hotel_externo, idLauncher, json_viene_de_popupStr, null, null, id_complex_branch, externalSystem, claveFacebookSR, apiKeyStay, appId);
        }
    }
}
