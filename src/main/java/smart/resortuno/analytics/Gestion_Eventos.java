/*
 * Keeps an analytics configuration JSON in the "user" shared preferences and uses it to set up and
 * gate Amplitude, Firebase Analytics and the AnalyticsUtils forwarding. loadAnalytics must run
 * first: it saves the configuration that every send method later re-reads through getAppAnalytics,
 * and it sets the static mFirebaseAnalytics that the Firebase methods use. Amplitude events get
 * default properties from getJsonDefault: the establishment id, the api key, the environment hosts
 * and an establishment type label. Firebase screen events carry app, environment and language
 * fields. Inside an establishment they also carry the resort code and two login-state flags from
 * the helper methods at the end. Failures are caught and logged, so a missing key or uninitialised
 * SDK silently skips that channel.
 */
package smart.resortuno.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import normerex.introdestination.functions.UtilsSelector;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;

/**
 * Static-only helper; all shared state lives in mFirebaseAnalytics and the "user" preferences
 * file.
 */
public class Gestion_Eventos {

    /**
     * Used both as a log tag and as the configuration key whose value is the Amplitude API key.
     */
    public  static final String AMPLITUDE_TAG ="amplitude" ;
    /**
     * Configuration key whose non-empty value enables Firebase setup; its value itself is never
     * passed to the SDK.
     */
    public static final String FIREBASE_TAG ="firebase" ;

    /**
     * Stays null until loadAnalytics finds a Firebase key; Firebase senders check only
     * Clase_Configuracion.firebaseEnabled, so a null here ends in a caught NullPointerException.
     */
    public  static FirebaseAnalytics mFirebaseAnalytics ;
    /**
     * Serves as the preferences key holding the whole configuration, and also as the key looked up
     * inside the configuration and inside event descriptors.
     */
    public  static final String ANALYTICS_TAG ="analytics" ;

    /**
     * A null configuration throws at toString on the log line, which is caught and printed, and
     * nothing is stored.
     */
    public  static void setAppAnalytics(Context context, JSONObject jsoAnamytics)
    {
        try {
            Logger.debugSR1_Basic(FIREBASE_TAG,"setAppAnalytics " + jsoAnamytics.toString());
            SharedPreferences settings = context.getSharedPreferences("user", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor myEditor;
            myEditor = settings.edit();
            myEditor.putString(ANALYTICS_TAG, jsoAnamytics.toString());
            // commit() writes synchronously, so a getAppAnalytics call straight after
            // loadAnalytics already sees the new value.
            myEditor.commit();
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Returns null when nothing was saved or the text is not valid JSON; callers then hit a
     * NullPointerException inside their own try blocks and skip that channel.
     */
    public  static JSONObject getAppAnalytics(Context context)
    {
        JSONObject jsoAnamytics = null;
        try{
            SharedPreferences settings = context.getSharedPreferences("user", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            // The empty default makes the JSONObject constructor throw, which is logged as "error
            // 1" and leaves the result null.
            String strAnalytics = settings.getString(ANALYTICS_TAG, "");
            Logger.debugSR1_Full(FIREBASE_TAG, "getAppAnalytics: " + strAnalytics, "");
            try {
                jsoAnamytics = new JSONObject(strAnalytics);
            }
            catch (Exception e){
                Logger.debugSR1_Full(FIREBASE_TAG, "error 1: " + e.toString(), "");
            }
        }
        catch (Exception e){
            Logger.debugSR1_Full(FIREBASE_TAG, "error 2: " + e.toString(), "");
        }
        return jsoAnamytics;
    }
    /**
     * Saves the configuration first, then tries Amplitude, then Firebase. A missing Amplitude key
     * only triggers the swallowed inner exception, so Firebase is still attempted. A missing
     * Firebase key throws to the outer catch and is logged.
     */
    public static void loadAnalytics(Context context, Application application, JSONObject jsoAnalytics)
    {
        try {
            setAppAnalytics(context,jsoAnalytics);
            try {
                String token = jsoAnalytics.getString(AMPLITUDE_TAG);
                if (Utils.checkStr(token))
                {
                    try{
                        // Passes the stored key to Amplitude and registers the application so
                        // sessions follow the app moving in and out of the foreground.
                        Amplitude.getInstance().initialize(application, jsoAnalytics.getString(AMPLITUDE_TAG)).enableForegroundTracking(application);
                        Logger.debugSR1_Full(AMPLITUDE_TAG, "registrando amplitud", "");
                    }catch (Exception e){
                        Logger.debugSR1_Full(AMPLITUDE_TAG, "loadAnalytics error: " + e.toString(), "");
                    }

                }
            }catch (Exception e){
            }
            String token = jsoAnalytics.getString(FIREBASE_TAG);
            if (Utils.checkStr(token))
            {
                try{
                    Logger.debugSR1_Basic(FIREBASE_TAG, "loadAnalytics firebase");
                    // Firebase needs only the context; the configured value merely decides whether
                    // this line runs.
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    Logger.debugSR1_Basic(FIREBASE_TAG, "despues loadAnalytics firebase");
                }catch (Exception e){
                    Logger.debugSR1_Full(FIREBASE_TAG, "loadAnalytics error: " + e.toString(), "");
                }

            }
        }
        catch (Exception e){
            Logger.debugSR1_Basic(FIREBASE_TAG, "error loadAnalytics " + e.toString());

        }
    }
    /**
     * Only forwards to AnalyticsUtils.eventScreenAnalytics when the saved configuration has a
     * non-empty "analytics" entry and desc, parsed as JSON, also has one. Example: desc
     * {"analytics":"home"} sends "home".
     */
    public static void sendEventScreen(Context context, String tag, String desc){
        JSONObject jsoAnalytics = null;
        try {
            // A desc that is not JSON leaves jsoAnalytics null, so has() below throws and nothing
            // is sent.
            jsoAnalytics = new JSONObject(desc);
        }catch (Exception e){
        }
        Logger.debugSR1_Basic(FIREBASE_TAG,"sendEvent firebase: " + desc);
        try {
            String token = getAppAnalytics(context).getString(AMPLITUDE_TAG);
            if (Utils.checkStr(token))
            {

            }
        }catch (Exception e){
        }
        try {
            String token = getAppAnalytics(context).getString(FIREBASE_TAG);
            if (Utils.checkStr(token))
            {
            }
        }catch (Exception e){

        }
        try {
            String token = getAppAnalytics(context).getString(ANALYTICS_TAG);
            if (Utils.checkStr(token) && jsoAnalytics.has(ANALYTICS_TAG) )
            {
                AnalyticsUtils.eventScreenAnalytics(context, jsoAnalytics.getString(ANALYTICS_TAG));
            }
        }catch (Exception e){

        }

    }
    /**
     * Same gating as sendEventScreen, but the descriptor's "analytics" value goes to
     * AnalyticsUtils.eventAnalytics.
     */
    public static void sendEventProvider(Context context, String tag, String desc){
        JSONObject jsoAnalytics = null;
        try {
            jsoAnalytics = new JSONObject(desc);
        }catch (Exception e){
        }
        Logger.debugSR1_Basic(FIREBASE_TAG,"sendEvent firebase: " + desc);
        try {
            String token = getAppAnalytics(context).getString(AMPLITUDE_TAG);
            if (Utils.checkStr(token))
            {

            }
        }catch (Exception e){
        }
        try {
            String token = getAppAnalytics(context).getString(FIREBASE_TAG);
            if (Utils.checkStr(token))
            {
            }
        }catch (Exception e){

        }
        try {
            String token = getAppAnalytics(context).getString(ANALYTICS_TAG);
            if (Utils.checkStr(token) && jsoAnalytics.has(ANALYTICS_TAG) )
            {
                AnalyticsUtils.eventAnalytics(context, jsoAnalytics.getString(ANALYTICS_TAG));
            }
        }catch (Exception e){

        }

    }
    /**
     * Sends only to Amplitude, and only when the saved configuration holds a non-empty Amplitude
     * key.
     */
    public static void sendEvent(Context context, String eventName, JSONObject object){
        Logger.debugSR1_Basic(FIREBASE_TAG,"sendEvent firebase: " + object);
        try {
            String token = getAppAnalytics(context).getString(AMPLITUDE_TAG);
            if (Utils.checkStr(token))
            {
                // getJsonDefault adds its keys to the caller's object in place, so that object
                // comes back enriched.
                JSONObject jsonAmplitude   = getJsonDefault(context, object);
                Logger.debugSR1_Full(AMPLITUDE_TAG, "json: " + jsonAmplitude , "");
                if (jsonAmplitude != null)
                {
                    Amplitude.getInstance().logEvent(eventName, jsonAmplitude);
                }
                else
                {
                    Amplitude.getInstance().logEvent(eventName);
                }

            }
        }catch (Exception e){
        }

    }

    /**
     * Reads the current establishment id, 0 when unset, and the user's type and travel companions
     * for it. It then updates Amplitude user properties. A null MenuManager.user_info throws
     * before identify() and is only logged.
     */
    public static void SendIdentity(Context context)
    {
        try {
            // Mode 4 is Context.MODE_MULTI_PROCESS, so this is the same "user" file the other
            // methods open.
            SharedPreferences settings = context.getSharedPreferences("user", 4);
            int id_complex = settings.getInt("id_complex_app", 0);
            String userType  = MenuManager.user_info.getUser_type(id_complex);
            String travelsWith  = MenuManager.user_info.getUser_travelswith(id_complex);
            Logger.debugSR1_Full(AMPLITUDE_TAG, "establishment: " + id_complex);
            Logger.debugSR1_Full(AMPLITUDE_TAG, "userType: " + userType);
            Logger.debugSR1_Full(AMPLITUDE_TAG, "travelsWith: " + travelsWith);
            Identify identify = new Identify();
            // The id is sent as text, so an unset establishment is reported as "0".
            identify.set("establishment", String.valueOf(id_complex));
            try {
                if (Utils.checkStr(userType)) {
                    identify.set("userType", userType);
                }
            }catch (Exception e){}
            try {
                if (Utils.checkStr(travelsWith)) {
                    identify.set("travelsWith", travelsWith);
                }
            }catch (Exception e){}
            Amplitude.getInstance().identify(identify);
        }
        catch (Exception e){
            Logger.debugSR1_Full(AMPLITUDE_TAG, " ERROR AMPLITUDE: " + e.toString(),"");
        }
    }

    /**
     * Updates only the establishment property to "0"; other user properties set earlier through
     * Identify are left as they were.
     */
    public static void SendIdentityNoEstablistment(Context context)
    {
        Logger.debugSR1_Basic(AMPLITUDE_TAG, "SendIdentityNoEstablistment: ");
        try {

            Identify identify = new Identify();
            identify.set("establishment", "0");
            Amplitude.getInstance().identify(identify);
        }
        catch (Exception e){
        }
    }

    /**
     * Each enrichment sits in its own try, so one failing source does not stop the later ones. A
     * null input starts from an empty object.
     */
    public static JSONObject getJsonDefault(Context context, JSONObject jso)
    {
        try {
            if (jso == null){
                jso = new JSONObject();
            }
            try {
                SharedPreferences settings = context.getSharedPreferences("user", 4);
                int id_complex = settings.getInt("id_complex_app", 0);
                // The stored id is written either way, with 0 when the preference is absent.
                if (id_complex != 0) {
                    jso.put("establishment", id_complex);
                }
                else{
                    jso.put("establishment", 0);
                }
            }catch (Exception e){}
            try {
                String api_key = Funciones.getApiKey(context);
                if (Utils.checkStr(api_key))
                {
                    jso.put("api_key", api_key);
                }
            }catch (Exception e){}
            try {
                String environment = Clase_Configuracion.get_URL_SMART_PLACES();
                if (Utils.checkStr(environment))
                {
                    jso.put("environment", environment);
                }
            }catch (Exception e){}
            try {
                String environment_norman = Clase_Configuracion.get_Host_Chat_Respoke();
                if (Utils.checkStr(environment_norman))
                {
                    jso.put("environment_norman", environment_norman);
                }
            }catch (Exception e){}
            try {
                // Without a current establishment the method returns early, so no
                // establishment_type key is added.
                if (MenuManager.establishment == null){
                    return jso;
                }
                String etype = "Unknown";
                // Codes 1 to 9 map to labels, for example 4 gives "Resort"; any other code, such
                // as 12, keeps "Unknown".
                switch (MenuManager.establishment.getType()) {
                    case 1:
                        etype = "Complex";
                        break;
                    case 2:
                        etype = "Hotel";
                        break;
                    case 3:
                        etype = "Boutique";
                        break;
                    case 4:
                        etype = "Resort";
                        break;
                    case 5:
                        etype = "Urban";
                        break;
                    case 6:
                        etype = "Cottage";
                        break;
                    case 7:
                        etype = "Hostel";
                        break;
                    case 8:
                        etype = "Camping";
                        break;
                    case 9:
                        etype = "Appartments";
                        break;
                }
                if (Utils.checkStr(etype))
                {
                    jso.put("establishment_type", etype);
                }
            }catch (Exception e){}
        }
        catch (Exception e){
            Logger.debugSR1_Full(AMPLITUDE_TAG, "getJsonDefault error: " + e.toString(), "");
        }
        return jso;
    }

    /**
     * Copies each top-level key into a Bundle as a string via toString, so nested objects become
     * JSON text. If an exception is thrown midway, the entries copied so far are returned.
     */
    public static Bundle getFirebaseInfo(JSONObject json){
        Bundle params = new Bundle();
        try {
            if (json == null){json = new JSONObject();}
            Iterator iterator = json.keys();
            // The loop counts by length() while pulling keys from the iterator, so each key is
            // read exactly once.
            for (int x = 0; x<json.length() ; ++x) {
                String clave = (String) iterator.next();
                params.putString(clave, json.get(clave).toString());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }
    /**
     * Logs a Firebase "login" event with a single login_type parameter. This happens only when
     * Utils.isNormeRex(context) holds and Firebase is enabled in the configuration class.
     */
    public static void sendEventFirebaseLogin(Context context, String loginType){
        try{
            if (Utils.isNormeRex(context))
            {
                JSONObject jso = new JSONObject();
                jso.put("login_type", loginType);
                Bundle bundle = getFirebaseInfo(jso);
                String token ="" ;
                token = "login";
                Logger.debugSR1_Full(FIREBASE_TAG, "eventType: " + token, "");
                if (Clase_Configuracion.firebaseEnabled) {
                    mFirebaseAnalytics.logEvent(token, bundle);
                }
            }
        }catch (Exception e){
            Logger.debugSR1_Full(FIREBASE_TAG, "sendEvent error2: " + e.toString(), "");
        }
    }
    /**
     * Builds the "screen" event parameters; resort code and login flags are added only when
     * insideEstablishment is true. Example: outside an establishment the event has environment,
     * appVersion, appName, screenName, language and appSection.
     */
    public static void sendEventFirebaseScreen(Context context, String screenName, String appSection, boolean insideEstablishment){
        try{
            if (Utils.isNormeRex(context))
            {
                JSONObject jso = new JSONObject();


                jso.put("environment", getEnvironmentScreenFirebase(context));
                jso.put("appVersion", getAppVersionFirebase(context));
                jso.put("appName", getAppNameFirebase(context));
                String resortCode = "";
                if (insideEstablishment){
                    // The resort code is computed only inside an establishment, since both login
                    // lookups below take it as input.
                    resortCode = getResortcodeFirebase(context);
                }
                Logger.debugSR1_Basic(FIREBASE_TAG, "insideEstablishment: " + insideEstablishment + " resortCode: " + resortCode);
                if (insideEstablishment) {

                    String loginState = "";
                    try{
                        // getPleLoginState answers "1" or "0", so PLELoginState is normally
                        // present inside an establishment.
                        loginState = getPleLoginState(context, resortCode);
                    }
                    catch (Exception e){}
                    Logger.debugSR1_Full(FIREBASE_TAG, "pleLoginState: " + loginState, "");
                    if (Utils.checkStr(loginState)) {
                        jso.put("PLELoginState", loginState);
                    }
                    loginState = "";

                    // Not wrapped in its own try, so an exception here reaches the outer catch and
                    // no screen event is logged.
                    loginState = getBooleanVisitorPostClientLoginState(context, resortCode);
                    if (Utils.checkStr(loginState)) {
                        jso.put("villageLoginState", loginState);
                    }

                }
                jso.put("screenName", screenName);
                jso.put("language", getLanguageFirebase(context));
                jso.put("appSection", appSection);
                if (insideEstablishment) {
                    if (Utils.checkStr(resortCode)) {
                        jso.put("resortCode", resortCode);
                    }
                }

                // All values, including booleans or numbers, reach Firebase as strings through
                // getFirebaseInfo.
                Bundle bundle = getFirebaseInfo(jso);
                Logger.debugSR1_Basic(FIREBASE_TAG, "screen: " + jso.toString());
                if (Clase_Configuracion.firebaseEnabled) {
                    String token = "screen";
                    mFirebaseAnalytics.logEvent(token, bundle);
                }
            }
            else{
                Logger.debugSR1_Basic(FIREBASE_TAG, "err no normerex");
            }
        }catch (Exception e){
            Logger.debugSR1_Full(FIREBASE_TAG, "sendEvent error3: " + e.toString(), "");
            e.printStackTrace();
        }
    }
    /**
     * Sets the Firebase "clientId" property from the device key and the Firebase user id from the
     * user key. If Firebase was never initialised, the resulting exception is logged.
     */
    public static void setUserPropertiesFirebase(Context context){

        try{
            Logger.debugSR1_Basic(FIREBASE_TAG, "setUserPropertiesFirebase0: ");
            String clientId = Funciones.getUUIDDeviceKey(context);
            Logger.debugSR1_Basic(FIREBASE_TAG, "setUserPropertiesFirebase1: ");
            String userId = Funciones.getUserKey(context);
            Logger.debugSR1_Basic(FIREBASE_TAG, "setUserPropertiesFirebase2: ");
            Logger.debugSR1_Basic(FIREBASE_TAG,"userproperties: "+clientId+" : "+userId);
            if (Clase_Configuracion.firebaseEnabled) {
                mFirebaseAnalytics.setUserProperty("clientId", clientId);
                Logger.debugSR1_Basic(FIREBASE_TAG, "setUserProperty: "+clientId);
                mFirebaseAnalytics.setUserId(userId);
                Logger.debugSR1_Basic(FIREBASE_TAG, "setUserId: "+userId);
            }
        }catch (Exception e){
            Logger.debugSR1_Full(FIREBASE_TAG, "sendEvent error4: " + e.toString(), "");
            e.printStackTrace();
        }
    }
    public static String getEnvironmentScreenFirebase(Context context){
        // Any connection type other than 1 reports "staging".
        String environment = "staging";
        // connection type 1 is production
        if (Clase_Configuracion.Tipo_Coneection == 1)
        {
            environment = "production";
        }
        return environment;
    }
    public static String getLanguageFirebase(Context context){
        return Utils.getLanguagePhone(context);
    }
    public static String getResortcodeFirebase(Context context){
        // Stringified so it can be sent as-is; getPleLoginState later parses it back to an int.
        String resortCode =  String.valueOf(Funciones.getEstablecimientoActual(context));
        return resortCode;
    }
    public static String getAppVersionFirebase(Context context){
        String appVersion = String.valueOf(Funciones.getAppVersion(context));
        return appVersion;
    }
    public static String getAppNameFirebase(Context context){
        String appName =  UtilsSelector.getParamInicio(context, "NAME_APP_SELECTOR");
        return appName;
    }
    /**
     * Returns "Visitor" or "Guest" when user info can be found, and null when none is available or
     * a check throws. It falls back to Funciones_Utilidades.Obtener_Info_User when
     * MenuManager.user_info is not set.
     */
    public static String getVisitorClient(Context context){
        String result = null;
        try {
            User_Info user_info = null;
            if (MenuManager.user_info == null)
            {
                user_info = Funciones_Utilidades.Obtener_Info_User(context);
            }
            else{
                user_info = MenuManager.user_info;
            }
            if (user_info == null ){}
            else
            {
                if (user_info.checkUserIsVisitorInComplex(context))
                {
                    result = "Visitor";
                }
                else
                {
                    result = "Guest";
                }
            }
        }catch (Exception e){}
        return result;
    }
    /**
     * Returns "1" for a client in the complex and "0" for a post-client visitor. Every other case,
     * including missing user info, also yields "1". The resortCode argument is not read.
     */
    public static String getBooleanVisitorPostClientLoginState(Context context, String resortCode){
        User_Info user_info = null;
        if (MenuManager.user_info == null)
        {
            user_info = Funciones_Utilidades.Obtener_Info_User(context);
        }
        else{
            user_info = MenuManager.user_info;
        }
        if (user_info == null ){
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: no userInfo");

        }
        else
        {
            if (user_info.checkUserIsClientInComplex(context))
            {
                return "1";
            }
            else if (user_info.checkUserIsVisitorPostClientInComplex(context)){
                return "0";
            }
            else
            {
                Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: ningun caso");
            }
        }
        return "1";
    }
    /**
     * Returns "1" when the resort code matches one entry of the stored stay-id JSON list, read
     * with FuncionesNodes.loadSharedUnique, and "0" otherwise. A missing list, invalid JSON or a
     * non-numeric code also gives "0" through the catch. Example: code "42" with list [17,42]
     * gives "1".
     */
    public static String getPleLoginState(Context context, String resortCode){
        Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: hay user");
        try {
            String wordList = FuncionesNodes.loadSharedUnique(context, "STAYS_IDS_CLUB_MED");
            Logger.debugSR1_Basic(FIREBASE_TAG, "PrefsConstants.STAYS_IDS_CLUB_MED: " + wordList);
            JSONArray wordListInt = new JSONArray(wordList);
            Logger.debugSR1_Basic(FIREBASE_TAG, "resortCode: "+resortCode+" wordList: " + wordListInt + " wordList.size(): " + wordListInt.length());
            for (int i = 0; i < wordListInt.length(); i++){
                Logger.debugSR1_Basic(FIREBASE_TAG, "PrefsConstants.STAYS_IDS_CLUB_MED iteracion: " + wordListInt.get(i));
                // Both sides are parsed as integers, so numeric and quoted entries compare alike,
                // and "042" matches 42.
                if(Integer.parseInt(resortCode) == Integer.parseInt(wordListInt.get(i).toString())){
                    return "1";
                }
            }
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: no es logged_ple");
        }catch (Exception e){
            Logger.debugSR1_Basic(FIREBASE_TAG, "error getVisitorLoginState STAYS_IDS_CLUB_MED: "+e.toString());
            e.printStackTrace();
        }
        return "0";
    }
    /**
     * Checks in a fixed order. A stay-id match gives "logged_ple"; otherwise a client in the
     * complex gives "logged_village" and a post-client visitor gives "notLogged". Anything else,
     * including missing user info, returns an empty string.
     */
    public static String getVisitorLoginState(Context context, String resortCode){
        User_Info user_info = null;
        if (MenuManager.user_info == null)
        {
            user_info = Funciones_Utilidades.Obtener_Info_User(context);
        }
        else{
            user_info = MenuManager.user_info;
        }
        if (user_info == null ){
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: no userInfo");

        }
        else
        {
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: hay user");
            try {
                // A failure reading or parsing the list is only logged, so the client and visitor
                // checks below still run.
                String wordList = FuncionesNodes.loadSharedUnique(context, "STAYS_IDS_CLUB_MED");
                Logger.debugSR1_Basic(FIREBASE_TAG, "PrefsConstants.STAYS_IDS_CLUB_MED: " + wordList);
                JSONArray wordListInt = new JSONArray(wordList);
                Logger.debugSR1_Basic(FIREBASE_TAG, "resortCode: "+resortCode+" wordList: " + wordListInt + " wordList.size(): " + wordListInt.length());
                for (int i = 0; i < wordListInt.length(); i++){
                    Logger.debugSR1_Basic(FIREBASE_TAG, "PrefsConstants.STAYS_IDS_CLUB_MED iteracion: " + wordListInt.get(i));
                    if(Integer.parseInt(resortCode) == Integer.parseInt(wordListInt.get(i).toString())){
                        return "logged_ple";
                    }
                }
                Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: no es logged_ple");
            }catch (Exception e){
                Logger.debugSR1_Basic(FIREBASE_TAG, "error getVisitorLoginState STAYS_IDS_CLUB_MED: "+e.toString());
                e.printStackTrace();
            }
            if (user_info.checkUserIsClientInComplex(context))
            {
                return "logged_village";
            }
            else if (user_info.checkUserIsVisitorPostClientInComplex(context)){
                    return "notLogged";
            }
            else
            {
                Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: ningun caso");
            }
        }
        return "";
    }
}
