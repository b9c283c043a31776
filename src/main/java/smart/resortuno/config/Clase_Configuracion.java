/*
 * Holds the app's build switches and picks the base address of each backend service: smart places,
 * CMS, images, chat, search, S3 and the NormeRex login flow. Most address getters first check the
 * shared static server and, when it is set, build the result from it by stripping the scheme,
 * percent-encoding it or appending a fixed path. Otherwise they switch on Tipo_Coneection to
 * choose among per-environment constants, and fall back to the production entry for any value they
 * do not list. Everything is a mutable static read on each call, so results reflect whatever
 * server and Tipo_Coneection hold at that moment. The remaining helpers decide behaviour from the
 * app's API key, Utils checks or screen density.
 */
package smart.resortuno.config;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.update.UpdateStr;

/**
 * Only static members and no instance state. Every public non-final flag below can be changed at
 * runtime by any caller, and all later reads see the change.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class Clase_Configuracion {

    /**
     * Private and read only through getStayAppSignature, which passes it through UpdateStr.getStr
     * with a context.
     */
    private final static String STAYAPP_SIGNATURE = "";
    /**
     * Chosen by getappid_respoke: the dev id for INT, STAGING, DEMO, DEMO_NO_SEGURO and NEW, and
     * the prod id for PROD, PRE and any unlisted value.
     */
    public final static String respoke_appid_dev = "RESPOKE_APP_ID_DEV";
    public final static String respoke_appid_prod = "RESPOKE_APP_ID_PROD";
    /**
     * Read through getElasticSearchUser and getElasticSearchPass, so callers receive whatever
     * UpdateStr.getStr returns for these constants rather than the raw field.
     */
    public final static String ELASTIC_SEARCH_USER = "";
    public final static String ELASTIC_SEARCH_PASS = "";
    public static final boolean useS3Urls = false; //Usar los urls de S3 de cada tenant


    public static boolean enable_respoke = true;
    public static boolean Logger_Visble = false;
    public static boolean Precarga_Steper = false;

    public static boolean Precarga_Steper_Capa_animation_images = false;
    public static boolean paqueteTestNormeRex = false;
    public static boolean newSelectorNormerex = true;
    public static boolean Precarga_Stay_estancias = false;
    public static boolean imagenOriginalSelectorComplex = false;



    /**
     * Environment selector read by every switch below. The default 1 equals CONNECTION_PROD, so
     * without changes each getter returns production addresses.
     */
    public static int Tipo_Coneection = 1;
    // When set, the base address of every service below: the app's start reads it from the setting server_url.
    public static String server = null;
    /**
     * The values Tipo_Coneection may hold. Not every getter lists all seven; the NormeRex getters
     * have no DEMO, DEMO_NO_SEGURO or NEW case, so those values fall through to the production
     * entries.
     */
    public static final int CONNECTION_PRE = 0;
    public static final int CONNECTION_PROD = 1;
    public static final int CONNECTION_INT = 2;
    public static final int CONNECTION_STAGING = 3;
    public static final int CONNECTION_DEMO = 4;
    public static final int CONNECTION_DEMO_NO_SEGURO = 5;
    public static final int CONNECTION_NEW = 6;

    /**
     * Nuevo geo selector y geo selector de complejos
     */
    public static boolean enableGeoSelectorComplejos = false;

    /**
     * Base URIs returned by get_URL_SMART_PLACES. Each entry must keep the same host as the
     * HOSTNAME entry for its environment below, because the server override derives both results
     * from one value.
     */
    private final static String URL_PROD_SMART_PLACES_HOSTURI = "https://api.vendor.example";
    private final static String URL_TEST_SMART_PLACES_HOSTURI = "https://api-pre.vendor.example";
    private final static String URL_INT_SMART_PLACES_HOSTURI = "https://api-int.vendor.example";
    private final static String URL_STAGING_SMART_PLACES_HOSTURI = "https://api-staging.vendor.example";
    private final static String URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTURI = "http://api.demo.vendor.example";
    private final static String URL_DEMO_SMART_PLACES_HOSTURI = "https://api-demo.vendor.example";
    private final static String URL_NEW_SMART_PLACES_HOSTURI = "https://new-api.vendor.example";

    /**
     * Bare host names returned by get_HOSTNAME_SMART_PLACES, the same hosts as the URIs above but
     * without a scheme.
     */
    private final static String URL_PROD_SMART_PLACES_HOSTNAME = "api.vendor.example";
    private final static String URL_TEST_SMART_PLACES_HOSTNAME = "api-pre.vendor.example";
    private final static String URL_INT_SMART_PLACES_HOSTNAME = "api-int.vendor.example";
    private final static String URL_STAGING_SMART_PLACES_HOSTNAME = "api-staging.vendor.example";
    private final static String URL_DEMO_SMART_PLACES_HOSTNAME = "api-demo.vendor.example";
    private final static String URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTNAME = "api.demo.vendor.example";
    private final static String URL_NEW_SMART_PLACES_HOSTNAME = "new-api.vendor.example";

    /**
     * Chat bases for get_Host_Chat_Respoke. PRE, INT, STAGING and NEW all hold the same
     * development host, and only PROD uses https.
     */
    private final static String URL_PROD_CHAT_STAY = "https://chat.vendor.example";
    private final static String URL_TEST_CHAT_STAY = "http://chat-dev.vendor.example";
    private final static String URL_INT_CHAT_STAY = "http://chat-dev.vendor.example";
    private final static String URL_STAGING_CHAT_STAY = "http://chat-dev.vendor.example";
    private final static String URL_NEW_CHAT_STAY = "http://chat-dev.vendor.example";

    /**
     * Search bases for getUrlElasticSearch. The getter reuses the DEMO entry for DEMO_NO_SEGURO,
     * which has no constant of its own.
     */
    private final static String URL_ELASTIC_SEARCH_DEMO = "https://search-demo.vendor.example/elastic";
    private final static String URL_ELASTIC_SEARCH_INT = "https://search-int.vendor.example/elastic";
    private final static String URL_ELASTIC_SEARCH_PROD = "https://search.vendor.example/elastic";
    private final static String URL_ELASTIC_SEARCH_STAGING = "https://search-stagging.vendor.example/elastic";
    private final static String URL_ELASTIC_SEARCH_TEST = "https://search-pre.vendor.example/elastic";
    private final static String URL_ELASTIC_SEARCH_NEW = "https://new-search.vendor.example/elastic";


    /**
     * Image endpoints end with a slash. The server override in get_URL_IMAGE_GET appends the same
     * "/images/getimage/" suffix, so both paths give results of the same form.
     */
    private final static String URL_IMAGE_GET_DEMO = "https://cms-demo.vendor.example/images/getimage/";
    private final static String URL_IMAGE_GET_INT = "https://cms-int.vendor.example/images/getimage/";

    private final static String URL_IMAGE_GET_PROD = "https://cms.vendor.example/images/getimage/";
    private final static String URL_IMAGE_GET_STAGING = "https://cms-staging.vendor.example/images/getimage/";
    private final static String URL_IMAGE_GET_TEST = "https://cms-pre.vendor.example/images/getimage/";
    private final static String URL_IMAGE_GET_DEMO_NO_SEGURO = "http://cms-demo.vendor.example/images/getimage/";
    private final static String URL_IMAGE_GET_NEW = "https://new-cmsv2.vendor.example/images/getimage/";


    /**
     * CMS bases for get_URL_EXT_GET. The DEMO_NO_SEGURO and NEW entries share their hosts with the
     * matching smart places URIs.
     */
    private final static String URL_EXT_GET_PROD = "https://api-cms.vendor.example";
    private final static String URL_EXT_GET_TEST = "https://api-cms-pre.vendor.example";
    private final static String URL_EXT_GET_INT = "https://api-cms-int.vendor.example";
    private final static String URL_EXT_GET_STAGING = "https://api-cms-staging.vendor.example";
    private final static String URL_EXT_GET_DEMO = "https://api-cms-demo.vendor.example";
    private final static String URL_EXT_GET_DEMO_NO_SEGURO = "http://api.demo.vendor.example";
    private final static String URL_EXT_GET_NEW = "https://new-api.vendor.example";

    /**
     * The only S3 base. getS3BaseUrl returns it for every environment whenever server is unset.
     */
    private final static String S3_BASE_URL_PROD = "http://cms-bucket.example/";

    public static final String ChanelID = "Stay";
    public static final String DescriptionChanel = "Default Channel";

    public static final int id_app_stay_free = 21;
    public static final int id_app_parques = 14; //Id de la app Parques
    public static final int id_establecimiento_rewards_defecto = 14;
    public static final int id_establecimiento_belive_defecto = 82;



    /**
     * The two image type names: get_type_Image returns the first and Get_Type_ImageCode the
     * second.
     */
    public static final String IMAGEN_LOBBY_DOWNLOAD = "appthumb";
    public static final String IMAGEN_LOBBY_DOWNLOAD_CODE = "appthumb";


    public static final int IMAGEN_SIZE_DETAIL_LOBBY = 3;

    public static boolean firebaseEnabled = true;


    /**
     * Desactivar las llamadas a registro/recordatorio de pass/logIn en
     * las apps de parques.
     */
    public static boolean disableLoginScreensInParksApps = true;


    private final static String URL_DEMO_CHAT_STAY = "http://chat-dev.vendor.example";

    /**
     * True si se fuerza la posicion de un establecimiento
     * False si obtengo la posicion del telefono
     */
    public static boolean fuerzaPosicion = false;
    public static int fuerzaPosicionEstablisment = 0;

    /*Analytics*/
    public static boolean SentNewAnalytics = true;
    public static boolean SavePrecarga = false;

    public static final String pass_authorization_chat = "";
    public static final String INDRA_KEY_SEARCH_USER = "";
    public static final String INDRA_KEY_SEARCH_PASS = "";

    public static boolean SentAnalytics = false;
    public static boolean VisibleAnalytics = false;
    public static boolean requestsCapadas = false;
    public static boolean POISnuevosCAPADOS = false;
    public static boolean PanelNotificacionesCadado = false;
    public static boolean peticiones = true;
    public static boolean meetmeCapado = true;
    public static boolean chatCongresosCapado = true;
    public static boolean navbar_tx_cambiados = false;
    public static boolean new_booking_stepper = true;
    public static boolean newUserCapado = false;
    public static boolean nuevos_shows = true;
    public static boolean events_multi_view_pager = true;
    public static boolean new_alerts = true;

    public static int millis_retardo_sincro = 500; //Milisegundos de espera tras terminar otro metodo para que comience el nuevo

    /**
     * Each credential getter hands its constant and the context to UpdateStr.getStr and returns
     * that result unchanged.
     */
    public static final String getElasticSearchUser(Context context) {
        return UpdateStr.getStr(ELASTIC_SEARCH_USER,context);
    }

    public static final String getElasticSearchPass(Context context) {
        return UpdateStr.getStr(ELASTIC_SEARCH_PASS,context);
    }

    public static final String getIndraKeySearchUser(Context context) {
        return UpdateStr.getStr(INDRA_KEY_SEARCH_USER,context);
    }

    public static final String getIndraKeySearchPass(Context context) {
        return UpdateStr.getStr(INDRA_KEY_SEARCH_PASS,context);
    }


    public static final String getStayAppSignature(Context context) {
        return UpdateStr.getStr(STAYAPP_SIGNATURE,context);
    }

    /*CLUB MED*/
    public static String getTerminacionNormeRex() {
        // Suffix chosen by the test-package flag: with paqueteTestNormeRex true a base name "x"
        // becomes "x_new"; otherwise the caller's name is left unchanged.
        return (paqueteTestNormeRex)? "_new" : "";
    }

    /**
     * NormeRex sets. The STAY entries are already percent-encoded, the same form
     * getRedirectionNormeRex produces from server through Uri.encode. The HOME entries carry no
     * scheme, the same form as that getter's override.
     */
    private static final String URL_NORMEREX_PROD = "https://accounts.staging.partner.example";
    private static final String URL_NORMEREX_HOME_PROD = "partner-int.vendor.example/home";
    private static final String URL_NORMEREX_STAY_PROD = "https%3A%2F%2Fpartner-int.vendor.example";
    private static final String URL_NORMEREX_CLIENT_ID_PROD = "OAUTH_CLIENT_ID";
    private static final String URL_NORMEREX_INDEX_PROD = "https://partner-int.vendor.example";

    private static final String URL_NORMEREX_STAGING = "https://accounts.staging.partner.example";
    private static final String URL_NORMEREX_HOME_STAGING = "partner-int.vendor.example/home";
    private static final String URL_NORMEREX_STAY_STAGING = "https%3A%2F%2Fpartner-int.vendor.example";
    private static final String URL_NORMEREX_CLIENT_ID_INT = "OAUTH_CLIENT_ID";
    private static final String URL_NORMEREX_INDEX_STAGING = "https://partner-int.vendor.example";

    private static final String URL_NORMEREX_INT = "https://accounts.staging.partner.example";
    private static final String URL_NORMEREX_HOME_INT = "partner-int.vendor.example/home";
    private static final String URL_NORMEREX_STAY_INT = "https%3A%2F%2Fpartner-int.vendor.example";
    private static final String URL_NORMEREX_INDEX_INT = "https://partner-int.vendor.example";

    //getSelectorNormeRex
    public static boolean getSelectorNormeRex(){
        // Returns newSelectorNormerex unchanged.
        return (newSelectorNormerex)? true : false;
    }

    public static String get_URL_EXT_GET(){
        // The override returns server with no path appended, unlike most other getters here.
        if (server != null) return server;

        String URL_EXT_GET = null;

        // Any value outside the listed cases, such as 9 or -1, reaches the default and yields the
        // production CMS base.
        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                URL_EXT_GET = URL_EXT_GET_PROD;
                break;

            case CONNECTION_INT:

                URL_EXT_GET = URL_EXT_GET_INT;
                break;

            case CONNECTION_PRE:

                URL_EXT_GET = URL_EXT_GET_TEST;
                break;
            case CONNECTION_STAGING:

                URL_EXT_GET = URL_EXT_GET_STAGING;
                break;
            case CONNECTION_DEMO:

                URL_EXT_GET = URL_EXT_GET_DEMO;
                break;

            case CONNECTION_DEMO_NO_SEGURO:

                URL_EXT_GET = URL_EXT_GET_DEMO_NO_SEGURO;
                break;

            case CONNECTION_NEW:

                URL_EXT_GET = URL_EXT_GET_NEW;
                break;

            default:

                URL_EXT_GET = URL_EXT_GET_PROD;
                break;
        }

        return URL_EXT_GET;
    }

    public static boolean isAppDinamic(Context ctx){
        // True only when Utils.isAppParkV2 holds and the second Utils check fails. Both checks
        // read the context, so the result can differ between apps.
        if((Utils.isAppParkV2(ctx)) && (!Utils.isParquesReunidos(ctx))){
            return true;
        }
        return false;

    }

    /*TIPO DE ACCESO PARA CADA CONEXION*/
    public static String getDomainLoginNormeRex(){
        // With server set, login goes to its "/accounts" path.
        if (server != null) return server + "/accounts";

        String URL_DOMAIN_NORMEREX = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                URL_DOMAIN_NORMEREX = URL_NORMEREX_PROD;
                break;

            case CONNECTION_INT:

                URL_DOMAIN_NORMEREX = URL_NORMEREX_INT;
                break;

            // PRE takes the INT domain instead of a PRE-specific one. DEMO, DEMO_NO_SEGURO and NEW
            // are not listed and get the production domain.
            case CONNECTION_PRE:

                URL_DOMAIN_NORMEREX = URL_NORMEREX_INT;
                break;


            case CONNECTION_STAGING:

                URL_DOMAIN_NORMEREX = URL_NORMEREX_STAGING;
                break;



            default:

                URL_DOMAIN_NORMEREX = URL_NORMEREX_PROD;
                break;
        }

        return URL_DOMAIN_NORMEREX;
    }

    public static String getHomeRedirectionNormeRex(){
        if (server != null) return server.replaceFirst("^https?://", "") + "/home";

        String URL_HOME_NORMEREX = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                URL_HOME_NORMEREX= URL_NORMEREX_HOME_PROD;
                break;

            case CONNECTION_INT:

                URL_HOME_NORMEREX = URL_NORMEREX_HOME_INT;
                break;

            case CONNECTION_PRE:

                URL_HOME_NORMEREX = URL_NORMEREX_HOME_INT;
                break;


            case CONNECTION_STAGING:

                URL_HOME_NORMEREX = URL_NORMEREX_HOME_STAGING;
                break;

            default:

                URL_HOME_NORMEREX= URL_NORMEREX_HOME_PROD;
                break;
        }

        return  URL_HOME_NORMEREX;
    }

    public static String getRedirectionNormeRex(){
        // Uri.encode percent-encodes reserved characters, so ":" becomes %3A and "/" becomes %2F.
        // This gives the same encoded form as the STAY constants, which callers can embed directly
        // as a query value.
        if (server != null) return Uri.encode(server);

        String REDIRECT_NORMEREX = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                REDIRECT_NORMEREX = URL_NORMEREX_STAY_PROD;
                break;

            case CONNECTION_INT:

                REDIRECT_NORMEREX = URL_NORMEREX_STAY_INT;
                break;

            case CONNECTION_PRE:

                REDIRECT_NORMEREX = URL_NORMEREX_STAY_INT;
                break;

            case CONNECTION_STAGING:

                REDIRECT_NORMEREX = URL_NORMEREX_STAY_STAGING;
                break;


            default:

                REDIRECT_NORMEREX = URL_NORMEREX_STAY_PROD;
                break;
        }
        return REDIRECT_NORMEREX;
    }

    public static String getClientIdNormeRex(){

        // Unlike most getters here, there is no server override: the client id follows
        // Tipo_Coneection even when server is set. PROD, PRE and unlisted values get the prod id,
        // and INT and STAGING get the INT id.
        String CLIENT_ID_NORMEREX = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                CLIENT_ID_NORMEREX = URL_NORMEREX_CLIENT_ID_PROD;
                break;

            case CONNECTION_INT:

                CLIENT_ID_NORMEREX = URL_NORMEREX_CLIENT_ID_INT;
                break;

            case CONNECTION_PRE:
                CLIENT_ID_NORMEREX = URL_NORMEREX_CLIENT_ID_PROD;
                break;


            case CONNECTION_STAGING:

                CLIENT_ID_NORMEREX = URL_NORMEREX_CLIENT_ID_INT;
                break;

            default:

                CLIENT_ID_NORMEREX = URL_NORMEREX_CLIENT_ID_PROD;
                break;
        }
        return CLIENT_ID_NORMEREX;
    }

    public static String getIndexNormeRex(){
        // The override returns server unchanged, as get_URL_EXT_GET does.
        if (server != null) return server;

        String INDEX_NORMEREX = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                INDEX_NORMEREX = URL_NORMEREX_INDEX_PROD;
                break;

            case CONNECTION_INT:

                INDEX_NORMEREX = URL_NORMEREX_INDEX_INT;
                break;

            case CONNECTION_PRE:

                INDEX_NORMEREX = URL_NORMEREX_INDEX_INT;
                break;

            // STAGING uses the INT index, although the other NormeRex getters have a STAGING
            // constant of their own.
            case CONNECTION_STAGING:

                INDEX_NORMEREX = URL_NORMEREX_INDEX_INT;
                break;

            default:

                INDEX_NORMEREX = URL_NORMEREX_INDEX_PROD;
                break;
        }

        return INDEX_NORMEREX;
    }

    public static String get_URL_IMAGE_GET(){
        // The override appends the same suffix that each image constant ends with, trailing slash
        // included.
        if (server != null) return server + "/images/getimage/";

        String url_images = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                url_images = URL_IMAGE_GET_PROD;
                break;

            case CONNECTION_INT:

                url_images = URL_IMAGE_GET_INT;
                break;


            case CONNECTION_PRE:


                url_images = URL_IMAGE_GET_TEST;
                break;


            case CONNECTION_STAGING:


                url_images = URL_IMAGE_GET_STAGING;
                break;

            case CONNECTION_DEMO:

                url_images = URL_IMAGE_GET_DEMO;
                break;

            case CONNECTION_DEMO_NO_SEGURO:

                url_images = URL_IMAGE_GET_DEMO_NO_SEGURO;
                break;

            case CONNECTION_NEW:

                url_images = URL_IMAGE_GET_NEW;
                break;

            default:

                url_images = URL_IMAGE_GET_PROD;
                break;

        }

        return  url_images;

    }

    /**
     * El método devuelve la URL base de smart places según el tipo de conexión.
     */
    public static String get_URL_SMART_PLACES(){
        // The override returns server as is. get_HOSTNAME_SMART_PLACES strips the scheme from the
        // same value, so the two results stay consistent.
        if (server != null) return server;

        String url_smart = null;
        switch (Tipo_Coneection) {
            case CONNECTION_PROD:

                url_smart = URL_PROD_SMART_PLACES_HOSTURI;
                break;

            case CONNECTION_INT:

                url_smart = URL_INT_SMART_PLACES_HOSTURI;
                break;

            case CONNECTION_PRE:

                url_smart = URL_TEST_SMART_PLACES_HOSTURI;
                break;


            case CONNECTION_STAGING:

                url_smart = URL_STAGING_SMART_PLACES_HOSTURI;
                break;


            case CONNECTION_DEMO:

                url_smart = URL_DEMO_SMART_PLACES_HOSTURI;
                break;

            case CONNECTION_DEMO_NO_SEGURO:

                url_smart = URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTURI;
                break;

            case CONNECTION_NEW:

                url_smart = URL_NEW_SMART_PLACES_HOSTURI;
                break;

            default:

                url_smart = URL_PROD_SMART_PLACES_HOSTURI;
                break;


        }

        return  url_smart;

    }

    /**
     * El método devuelve el host de conexión smart places
     */
    public static String get_HOSTNAME_SMART_PLACES(){
        if (server != null) return server.replaceFirst("^https?://", "");

        String url_smart = null;
        switch (Tipo_Coneection) {
            case CONNECTION_PROD:

                url_smart = URL_PROD_SMART_PLACES_HOSTNAME;
                break;

            case CONNECTION_INT:

                url_smart = URL_INT_SMART_PLACES_HOSTNAME;
                break;

            case CONNECTION_PRE:

                url_smart = URL_TEST_SMART_PLACES_HOSTNAME;
                break;


            case CONNECTION_STAGING:

                url_smart = URL_STAGING_SMART_PLACES_HOSTNAME;
                break;


            case CONNECTION_DEMO:

                url_smart = URL_DEMO_SMART_PLACES_HOSTNAME;
                break;

            case CONNECTION_DEMO_NO_SEGURO:

                url_smart = URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTNAME;
                break;

            case CONNECTION_NEW:

                url_smart = URL_NEW_SMART_PLACES_HOSTNAME;
                break;

            default:

                url_smart = URL_PROD_SMART_PLACES_HOSTNAME;
                break;


        }

        return  url_smart;

    }


    /*CHAT*/

    public static String get_Host_Chat_Respoke(){
        // With server set, chat goes to its "/chat" path.
        if (server != null) return server + "/chat";

        String url_chat = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                url_chat = URL_PROD_CHAT_STAY;
                break;

            case CONNECTION_INT:

                url_chat = URL_INT_CHAT_STAY;
                break;

            case CONNECTION_PRE:

                url_chat = URL_TEST_CHAT_STAY;
                break;


            case CONNECTION_STAGING:

                url_chat = URL_STAGING_CHAT_STAY;
                break;

            // DEMO and DEMO_NO_SEGURO both take the INT chat URL.
            case CONNECTION_DEMO:

                url_chat = URL_INT_CHAT_STAY;
                break;

            case CONNECTION_DEMO_NO_SEGURO:

                url_chat = URL_INT_CHAT_STAY;
                break;

            case CONNECTION_NEW:

                url_chat = URL_NEW_CHAT_STAY;
                break;

            default:

                url_chat = URL_PROD_CHAT_STAY;
                break;
        }

        return  url_chat;
    }

    public static String getUrlElasticSearch(){
        // With server set, search goes to its "/elastic" path.
        if (server != null) return server + "/elastic";

        String url_search = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                url_search = URL_ELASTIC_SEARCH_PROD;
                break;

            case CONNECTION_INT:

                url_search = URL_ELASTIC_SEARCH_INT;
                break;

            case CONNECTION_PRE:

                url_search = URL_ELASTIC_SEARCH_TEST;
                break;


            case CONNECTION_STAGING:

                url_search = URL_ELASTIC_SEARCH_STAGING;
                break;

            case CONNECTION_DEMO:

                url_search = URL_ELASTIC_SEARCH_DEMO;
                break;

            // DEMO_NO_SEGURO shares the DEMO search base.
            case CONNECTION_DEMO_NO_SEGURO:

                url_search = URL_ELASTIC_SEARCH_DEMO;
                break;

            case CONNECTION_NEW:

                url_search = URL_ELASTIC_SEARCH_NEW;
                break;

            default:

                url_search = URL_ELASTIC_SEARCH_PROD;
                break;
        }

        return  url_search;
    }

    /*S3*/
    public static String getS3BaseUrl(){
        // The override ends with a slash, in the same form as S3_BASE_URL_PROD. The switch below
        // has only a default case, so Tipo_Coneection does not affect the result.
        if (server != null) return server + "/s3/";

        String url_s3 = null;

        switch (Tipo_Coneection) {

            default:

                url_s3 = S3_BASE_URL_PROD;
                break;
        }

        return  url_s3;
    }

    /*RESPOKE*/

    public static String getappid_respoke(){

        // There is no server override: the app id always follows Tipo_Coneection.
        String url_appid = null;

        switch (Tipo_Coneection) {

            case CONNECTION_PROD:

                url_appid = respoke_appid_prod;
                break;

            case CONNECTION_INT:

                url_appid = respoke_appid_dev;
                break;

            case CONNECTION_PRE:

                url_appid = respoke_appid_prod;
                break;


            case CONNECTION_STAGING:

                url_appid = respoke_appid_dev;
                break;

            case CONNECTION_DEMO:

                url_appid = respoke_appid_dev;
                break;

            case CONNECTION_DEMO_NO_SEGURO:

                url_appid = respoke_appid_dev;
                break;

            case CONNECTION_NEW:

                url_appid = respoke_appid_dev;
                break;

            default:

                url_appid = respoke_appid_prod;
                break;


        }

        return  url_appid;
    }

    /*S3 Images*/
    public static String get_type_Image(Context context){

        String type_image = Clase_Configuracion.IMAGEN_LOBBY_DOWNLOAD;
        // The result is IMAGEN_LOBBY_DOWNLOAD whether or not this check passes. The branch only
        // writes two debug log lines under the CALIDAD_IMAGENES tag.
        boolean calidadImagen = Utils.isNoConnectionApp(context);

        if(calidadImagen){

            Logger.debugSR1_Full("CALIDAD_IMAGENES", "CALIDAD DE LOBBY", "");
            type_image = Clase_Configuracion.IMAGEN_LOBBY_DOWNLOAD;
            Logger.debugSR1_Full("CALIDAD_IMAGENES" ,"CALIDAD DE LOBBY: " + type_image , "");

        }

        return  type_image;

    }

    /*S3 Images*/
    public static String Get_Type_ImageCode(Context context){

        // The context is ignored, and the result is always IMAGEN_LOBBY_DOWNLOAD_CODE.
        String type_image = Clase_Configuracion.IMAGEN_LOBBY_DOWNLOAD_CODE;

        return  type_image;

    }


    public static String get_type_Image_Template(Context context){

        // Returns the fixed type "original" for every context.
        return  "original";

    }

    public static boolean isNoConnectionApps(Context context){

        boolean isApp =  false;
        // The key comes from Funciones.getApiKeyApp and is logged before it is compared.
        String apikey = Funciones.getApiKeyApp(context);

        Logger.debugSR1_Full("CALIDAD_IMAGENES", "apikey: " + apikey, "");

        // Utils.checkStr is tested first, so the && short-circuits and no equals call runs when it
        // fails. The result is true only when the key also equals one of the listed literals.
        if (Utils.checkStr(apikey)
                &&
                (
                        (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals(""))

                ))

        {
            isApp =  true;
        }

        return  isApp;
    }


    public static boolean isLandscapeApp(Context context){

        boolean isApp =  false;
        String apikey = Funciones.getApiKeyApp(context);

        // Same pattern as isNoConnectionApps, with a longer list of literals. The first match ends
        // the || chain.
        if ( Utils.checkStr(apikey)
                &&
                (
                        (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals("")) ||
                                (apikey.equals(""))

                ))

        {

            isApp =  true;
        }
        return  isApp;

    }

    /*ACTIVITY ANIMATION*/

    public static boolean CM_ENABLE_NEW_ACTIVITY = false;
    /**
     * Animation and front-page flags, readable and writable by any caller.
     */
    public static boolean CM_ENABLE_ACTIVITY_FRONTPAGE = false;
    public static boolean CM_ENABLE_NAME_CORPORATIVO_FRONTPAGE = true;


    /**
     * The key is compared with each literal in order, and the first match wins; a key equal to
     * several literals gets the earliest reference. With no match, start false gives ".inicio",
     * while start true gives an empty reference.
     */
    public static String getIniActivity(Context context, boolean start){

        String reference = ".MainActivity";
        String apikey = Funciones.getApiKeyApp(context);
        if(apikey.equals("")){
            reference = ".MainActivity";
        }else if(apikey.equals("")){
            reference = ".Main";
        }else if(apikey.equals("")){
            reference = ".inicio";
        }else if(apikey.equals("")){
            reference = ".inicio";
        }else if(apikey.equals("")){
            reference = ".inicio";
        }else if(apikey.equals("")){
            reference = ".inicio";
        }else if(!start){
            reference = ".inicio";
        }else{
            reference = "";
        }

        return reference;
    }

    public static String packageDinamic = "es.only.park";


    public static boolean isAleatorioDeviceUUidApp(Context context){

        // Always false; the context is not read.
        boolean isApp =  false;
        return  isApp;
    }

    /*FACEBOOK*/
    public static boolean hasFacebookBirthdayPermiso(Context context){

        // Delegates entirely to the same Utils check that isAppDinamic negates.
        return  Utils.isParquesReunidos(context);
    }

    /*VET DE MOVIMIENTO POI*/
    public static double size_arrow = 50;

    public static int getSizeArrow(Context context){

        int size_new = 0;
        try {
            // The dp value is scaled by screen density and the cast truncates. For example, 50 at
            // density 2.0 gives 100, and at 1.5 gives 75. Any exception, such as a context without
            // resources, leaves the result at 0.
            final float scale = context.getResources().getDisplayMetrics().density;
            size_new = (int) (size_arrow * scale);
        }catch (Exception ex){}

        return size_new;

    }

    /*PEQUE DEL MAPA*/
    public static double size_icon_marker = 40;
    public static int getSizeMarker(Context context){

        int size_new = 0;
        try {
            // The same scaling as getSizeArrow. For example, 40 at density 2.625 gives 105, and at
            // 1.33 gives 53.2, truncated to 53. On an exception the result is 0.
            final float scale = context.getResources().getDisplayMetrics().density;
            size_new = (int) (size_icon_marker * scale);
        }catch (Exception ex){}

        return size_new;
    }


    public static boolean enable_beacons = true;

}
