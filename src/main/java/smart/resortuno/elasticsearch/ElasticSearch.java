/*
 * Builds and sends establishment search requests to the "/stay/establishment/_search" endpoint.
 * Each static call method adds paging and sorting parameters to the URL and gets a JSON body from
 * ElasticSearchFilters. It then posts that body through SocketOperator with a search-kind code.
 * The listener, context, socket mode and app id are static, so every call uses whatever the most
 * recently constructed instance stored. The result of each call is whatever SocketOperator's send
 * method returns.
 */
package smart.resortuno.elasticsearch;

import android.content.Context;

import java.util.ArrayList;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;

public class ElasticSearch {

    /**
     * Socket modes are handed unchanged to SocketOperator as the socket_selected argument of each
     * request.
     */
    public final static int SOCKET_BACKGROUND = 0;
    public final static int SOCKET_THREAD = 1;

    /**
     * Search-kind codes are sent with each request to sendHttpRequestElasticPost, which receives
     * the listener alongside them.
     */
    public final static int SEARCHDESTINATION = 1;
    public final static int SEARCHGEO = 2;
    public final static int SEARCHTEXT = 3;
    public final static int SEARCHBYAPP = 4;
    public final static int SEARCHDESTINATIONPAY = 5;

    /**
     * Radius handed to the geo filter builder by callElasticSearchGeo.
     */
    private final static String distance_geo = "10km";
    /**
     * Base path for every request; each call copies it into a local before adding its query
     * string, so the base itself stays unchanged between calls.
     */
    private static String opSearchUrl = "/stay/establishment/_search";

    /**
     * These static fields are shared by all instances and overwritten by each constructor, so
     * creating a second instance redirects the results of later calls made through the first.
     */
    public static NetworkInterfaceElastic listener;
    public static Context context;
    public static int socket_selected = SOCKET_BACKGROUND;
    /**
     * Reset to POST at the start of every call method before it is passed to the send method.
     */
    public static int tipo_llamada = SocketOperator.POST; // Tipo de llamada HTTP
    /**
     * App id given to every filter builder; it stays 0 until a constructor or initializeParams
     * sets it.
     */
    public static int appIds = 0;

    /**
     * Stores the shared state, then derives appIds from the app's API key.
     */
    public ElasticSearch(Context cont, NetworkInterfaceElastic listener_aux, int socketTypeAux) {
        this.socket_selected = socketTypeAux;
        context = cont;
        listener = listener_aux;
        initializeParams();
    }
    /**
     * Unlike the first constructor, this one skips initializeParams; an appId of 0 or -1 is
     * ignored, so appIds keeps the value an earlier instance set, or 0 if none did.
     */
    public ElasticSearch(Context cont, NetworkInterfaceElastic listener_aux, int socketTypeAux, int appId) {
        this.socket_selected = socketTypeAux;
        context = cont;
        listener = listener_aux;

        if(appId != 0 && appId != -1){
            appIds = appId;
        }
    }
    /**
     * Only the two matching keys change appIds, to 14 or 21; any other key leaves the previous
     * value in place.
     */
    public void initializeParams(){
        String apikey = Funciones.getApiKeyApp(context);
        if (apikey.equals("API_KEY_PLACEHOLDER_1")){
            appIds = 14;
        }else if (apikey.equals("API_KEY_PLACEHOLDER_2")){
            appIds = 21;
        }
    }
    /**
     * Builds the query string with needsComa tracking whether "?" is already used, so the next
     * parameter starts with "&". For example, fromResult 20 and maxResults 10 give
     * "/stay/establishment/_search?from=20&size=10&sort=name.raw", while both -1 give
     * "?sort=name.raw". A value of -1 omits that parameter, and the sort on name.raw is always
     * added.
     */
    public static String callElasticSearchDestinationVersion(int descripcionDestination, int maxResults, int fromResult, Context context){
        tipo_llamada = SocketOperator.POST;
        boolean needsComa = false;
        String myopSearchUrl = opSearchUrl;
        if (fromResult != -1) {
            needsComa = true;
            myopSearchUrl = myopSearchUrl.concat("?from=" + fromResult);
        }
        if (maxResults != -1) {
            if (needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&size=" + maxResults).concat("&sort=name.raw");
            } else {
                myopSearchUrl = myopSearchUrl.concat("?size=" + maxResults).concat("&sort=name.raw");
            }
        }else{
            if(needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&sort=name.raw");
            }else{
                myopSearchUrl = myopSearchUrl.concat("?sort=name.raw");
            }
        }
        Logger.debugSR1_Full("ELASTIC", "data elastic endpoint: " + myopSearchUrl);
        SocketOperator socketOperator = new SocketOperator(myopSearchUrl);
        String data = null;
        try {
            // Any exception while building the body, including toString on a null filter result,
            // leaves "{}" as the body, so the request is still sent with an empty query.
            data = ElasticSearchFilters.getFilterElasticDestinationVersion(appIds, descripcionDestination, context, maxResults, fromResult, false, true).toString();
            if(data == null) data = "{}";
        }catch (Exception e){
            data = "{}";
            e.printStackTrace();
        }

        Logger.debugSR1_Full("ELASTIC", "endpoint elastic: " + myopSearchUrl);
        Logger.debugSR1_Full("ELASTIC", "data elastic: " + data);

        // The context here is the method parameter, which hides the static field; the listener and
        // socket mode still come from the static fields.
        return socketOperator.sendHttpRequestElasticPost(data, context, listener, SEARCHDESTINATION, socket_selected, tipo_llamada);
    }
    /**
     * Builds the same URL and body as callElasticSearchDestinationVersion, with identical
     * filter-builder arguments and the same SEARCHDESTINATION code.
     */
    public static String callElasticSearchDestinationByAppVersion(int descripcionDestination, int maxResults, int fromResult, Context context){
        tipo_llamada = SocketOperator.POST;
        boolean needsComa = false;
        String myopSearchUrl = opSearchUrl;
        if (fromResult != -1) {
            needsComa = true;
            myopSearchUrl = myopSearchUrl.concat("?from=" + fromResult);
        }
        if (maxResults != -1) {
            if (needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&size=" + maxResults).concat("&sort=name.raw");
            } else {
                myopSearchUrl = myopSearchUrl.concat("?size=" + maxResults).concat("&sort=name.raw");
            }
        }else{
            if(needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&sort=name.raw");
            }else{
                myopSearchUrl = myopSearchUrl.concat("?sort=name.raw");
            }
        }
        Logger.debugSR1_Full("ELASTIC", "data elastic endpoint: " + myopSearchUrl);
        SocketOperator socketOperator = new SocketOperator(myopSearchUrl);
        String data = null;
        try {
            data = ElasticSearchFilters.getFilterElasticDestinationVersion(appIds, descripcionDestination, context, maxResults, fromResult, false, true).toString();
            if(data == null) data = "{}";

        }catch (Exception e){
            data = "{}";
            e.printStackTrace();
        }

        Logger.debugSR1_Full("ELASTIC", "endpoint elastic: " + myopSearchUrl);
        Logger.debugSR1_Full("ELASTIC", "data elastic: " + data);

        return socketOperator.sendHttpRequestElasticPost(data, context, listener, SEARCHDESTINATION, socket_selected, tipo_llamada);
    }
    /**
     * Takes no context argument, so the filter builder and send call use the static context stored
     * by the constructor. The search is centred on the given coordinates with the distance_geo
     * radius.
     */
    public static String callElasticSearchGeo(int maxResults, int fromResult, double latitud, double longitud){
        tipo_llamada = SocketOperator.POST;
        boolean needsComa = false;
        String myopSearchUrl = opSearchUrl;
        if (fromResult != -1) {
            needsComa = true;
            myopSearchUrl = myopSearchUrl.concat("?from=" + fromResult);
        }
        if (maxResults != -1) {
            if (needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&size=" + maxResults).concat("&sort=name.raw");
            } else {
                myopSearchUrl = myopSearchUrl.concat("?size=" + maxResults).concat("&sort=name.raw");
            }
        }else{
            if(needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&sort=name.raw");
            }else{
                myopSearchUrl = myopSearchUrl.concat("?sort=name.raw");
            }
        }
        SocketOperator socketOperator = new SocketOperator(myopSearchUrl);
        String data = null;
        try {
            // Paging values reach the filter builder as well as the URL, including -1 when a limit
            // is omitted.
            data = ElasticSearchFilters.getFilterElasticGeo(appIds, distance_geo, latitud, longitud, context, maxResults, fromResult).toString();
            if(data == null) data = "{}";

        }catch (Exception e){
            data = "{}";
            e.printStackTrace();
        }


        return socketOperator.sendHttpRequestElasticPost(data, context, listener, SEARCHGEO, socket_selected, tipo_llamada);
    }
    /**
     * Predictive-text search, where the languages list and typed text go straight to the filter
     * builder. Responses are tagged SEARCHTEXT.
     */
    public static String callElasticSearchTextoPredictivo(int maxResults, int fromResult, ArrayList<String> languages, String searchText){
        tipo_llamada = SocketOperator.POST;
        boolean needsComa = false;
        String myopSearchUrl = opSearchUrl;
        if (fromResult != -1) {
            needsComa = true;
            myopSearchUrl = myopSearchUrl.concat("?from=" + fromResult);
        }
        if (maxResults != -1) {
            if (needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&size=" + maxResults).concat("&sort=name.raw");
            } else {
                myopSearchUrl = myopSearchUrl.concat("?size=" + maxResults).concat("&sort=name.raw");
            }
        }else{
            if(needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&sort=name.raw");
            }else{
                myopSearchUrl = myopSearchUrl.concat("?sort=name.raw");
            }
        }
        SocketOperator socketOperator = new SocketOperator(myopSearchUrl);
        String data = null;
        try {
            data = ElasticSearchFilters.getFilterPredictiveText(appIds, languages, searchText, context, maxResults, fromResult).toString();
            if(data == null) data = "{}";

        }catch (Exception e){
            data = "{}";
            e.printStackTrace();
        }

        return socketOperator.sendHttpRequestElasticPost(data, context, listener, SEARCHTEXT, socket_selected, tipo_llamada);
    }
    /**
     * Same as callElasticSearchTextoPredictivo except that the body comes from
     * getFilterPredictiveTextFolded; both send the SEARCHTEXT code.
     */
    public static String callElasticSearchTextoPredictivoFolded(int maxResults, int fromResult, ArrayList<String> languages, String searchText){
        tipo_llamada = SocketOperator.POST;
        boolean needsComa = false;
        String myopSearchUrl = opSearchUrl;
        if (fromResult != -1) {
            needsComa = true;
            myopSearchUrl = myopSearchUrl.concat("?from=" + fromResult);
        }
        if (maxResults != -1) {
            if (needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&size=" + maxResults).concat("&sort=name.raw");
            } else {
                myopSearchUrl = myopSearchUrl.concat("?size=" + maxResults).concat("&sort=name.raw");
            }
        }else{
            if(needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&sort=name.raw");
            }else{
                myopSearchUrl = myopSearchUrl.concat("?sort=name.raw");
            }
        }
        SocketOperator socketOperator = new SocketOperator(myopSearchUrl);
        String data = null;
        try {
            data = ElasticSearchFilters.getFilterPredictiveTextFolded(appIds, languages, searchText, context, maxResults, fromResult).toString();
            if(data == null) data = "{}";

        }catch (Exception e){
            data = "{}";
            e.printStackTrace();
        }

        return socketOperator.sendHttpRequestElasticPost(data, context, listener, SEARCHTEXT, socket_selected, tipo_llamada);
    }

    /**
     * Reuses the destination filter builder with destination -1 and the two flags reversed (true,
     * false) compared with the destination calls. The request is tagged SEARCHBYAPP.
     */
    public static String callElasticSearchByApp(int maxResults, int fromResult, Context context){
        tipo_llamada = SocketOperator.POST;
        boolean needsComa = false;
        String myopSearchUrl = opSearchUrl;
        if (fromResult != -1) {
            needsComa = true;
            myopSearchUrl = myopSearchUrl.concat("?from=" + fromResult);
        }
        if (maxResults != -1) {
            if (needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&size=" + maxResults).concat("&sort=name.raw");
            } else {
                myopSearchUrl = myopSearchUrl.concat("?size=" + maxResults).concat("&sort=name.raw");
            }
        }else{
            if(needsComa) {
                myopSearchUrl = myopSearchUrl.concat("&sort=name.raw");
            }else{
                myopSearchUrl = myopSearchUrl.concat("?sort=name.raw");
            }
        }
        Logger.debugSR1_Full("ELASTIC", "data elastic endpoint: " + myopSearchUrl);
        SocketOperator socketOperator = new SocketOperator(myopSearchUrl);
        String data = null;
        try {
            // As elsewhere, a failure here is swallowed and "{}" is posted instead.
            data = ElasticSearchFilters.getFilterElasticDestinationVersion(appIds, -1, context, maxResults, fromResult, true, false).toString();
            if(data == null) data = "{}";
        }catch (Exception e){
            data = "{}";
            e.printStackTrace();
        }

        Logger.debugSR1_Full("ELASTIC", "endpoint elastic: " + myopSearchUrl);
        Logger.debugSR1_Full("ELASTIC", "data elastic: " + data);

        // The context argument hides the static field here too, so the caller's context is what
        // reaches the send method.
        return socketOperator.sendHttpRequestElasticPost(data, context, listener, SEARCHBYAPP, socket_selected, tipo_llamada);
    }
}
