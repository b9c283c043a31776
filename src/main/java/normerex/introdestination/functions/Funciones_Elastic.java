/*
 * Handles replies from the Elastic search server and turns the stored reply into establishment
 * objects. GestionInfoServer hides the loading indicator and shows a connection error on failure.
 * On success it saves the raw reply under one shared-storage key and hands off to a screen chosen
 * by the caller code. Obtener_Establishments_Elastic later reads that same key, parses it into the
 * static node_elastic_search and walks hits.hits, building one EstablishmentElastic per hit that
 * has a _source. loadNodeElasticSearch refreshes the same static node from a given string or from
 * storage.
 */
package normerex.introdestination.functions;

import android.content.Context;

import normerex.introdestination.loading.Loading;
import normerex.introdestination.views.View_Tab_Search_Main;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.config.Clase_Configuracion;
import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class Funciones_Elastic {

    /**
     * Storage key written by GestionInfoServer on each successful reply and read back by both
     * loaders, which is how a saved reply reaches the establishment list.
     */
    public static final String LAST_ELASTIC_SEARCH_STAY_NODE_SHARED="last_elastic_search_stay_shared";

    /*Ultimo nodo cargado de la busqueda en elastic*/
    public static JsonNode node_elastic_search;

    /**
     * Gestiona la respuesta del servidor de elastic segun quien haya hecho la llamada.

     * @param contexto, context
     * @param success, 0 si ha ido el proceso bien
     * @param response, respuesta del servidor
     * @param whoIsCalling, quien ha llamado a esta función
     * @param net, netwoekInterface
     */
    public static void GestionInfoServer(Context contexto, int success, String response, int whoIsCalling, String ultima_region_pulsada, double lat, double lon, final NetworkInterface net) {
        // response must be non-null, since its length is read right after this log line; a null
        // reply throws NullPointerException here.
        Logger.debugSR1_Full("ELASTIC", "RESPONSE "+whoIsCalling + " "+success+" ");

        /*Le quitamos el null del final antes de cargarlo*/
        if (response.length() > 4 && response.substring(response.length() - 4, response.length()).equals("null")) {
            // A reply ending in the four characters "null" has them cut off, so "{...}null" is
            // stored as "{...}". Replies of four characters or fewer are left untouched.
            response = response.substring(0, response.length() - 4);
        }


        // The loading indicator is hidden before branching, so it goes away on success, on failure
        // and for unknown caller codes alike.
        Loading.HideLoading();

        // Any non-zero success counts as failure. Callers 1 to 4 get the same generic
        // connection-error popup, while other caller codes fail without any popup.
        if(success!=0){
            if(whoIsCalling==1){
                UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(contexto, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");
            }else if(whoIsCalling==2){
                UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(contexto, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");
            }else if(whoIsCalling==3){
                UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(contexto, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");
            }else if(whoIsCalling==4){
                UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(contexto, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");
            }
        }

        else if(success==0){

            // Callers 1 and 2 differ only in the mode number passed on. In both cases the reply is
            // saved first, so any later Obtener_Establishments_Elastic call reads this reply
            // rather than an older one.
            if(whoIsCalling==1){
                FuncionesNodes.saveSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, response);
                Funciones_Stay.LoadSearchList(contexto, null, ultima_region_pulsada,1, lat, lon);
            }else if(whoIsCalling==2){
                FuncionesNodes.saveSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, response);
                Funciones_Stay.LoadSearchList(contexto, null, ultima_region_pulsada,2, lat, lon);
            }else if(whoIsCalling==3){
                FuncionesNodes.saveSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, response);


                Logger.debugSR1_Basic("ELASTIC", "SEARCHTEXT");
                try {
                    // Caller 3 starts the background row-loading task after the save. Any
                    // exception from building or starting it is swallowed, and the screen stays as
                    // it was.
                    new View_Tab_Search_Main.CargandoInfoSegundoPlanoFilasElastic(contexto,net).execute();

                } catch (Exception e) {}
            }else{
                try {
                    // Caller 4 stores the reply only when the connection check reports a
                    // connection; otherwise the reply is dropped and nothing is shown. Caller
                    // codes other than 1 to 4 also reach this branch and do nothing.
                    if(whoIsCalling==4 && !Funciones_aux.NoHayConexion(contexto)){
                        /*guardamos la info*/
                        FuncionesNodes.saveSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, response);


                        if(Clase_Configuracion.getSelectorNormeRex()) {
                            // The all-hotels screen opens only when the selector option is on in
                            // configuration; otherwise the reply is just stored.
                            Functions_All_Hotels.LoadScreenAllHotels();
                        }
                        Logger.debugSR1_Full("NORMEREX", "METEMOS LA INFO DEL LISTADO", "");


                    }
                }catch (Exception e){
                    // Errors in this branch are only logged, so the user sees no message.
                    Logger.debugSR1_Full("NORMEREX", "error ElasticSearch.SEARCHBYAPP: "+e.toString(), "");
                }

            }
        }
    }


    /**
     * Refreshes the shared node. An info_elastic that passes Utils.checkStr is parsed first, and
     * storage is read only if the node is still null afterwards. If info_elastic fails the check
     * while an earlier node exists, that earlier node is kept and storage is not read.
     */
    public static void loadNodeElasticSearch(Context contexto, String info_elastic){

        if(Utils.checkStr(info_elastic)) {
            node_elastic_search= Funciones_Search_List.getJsonNodeFromStr(contexto, info_elastic);
        }

        if(node_elastic_search==null) {
            String str_dest = FuncionesNodes.loadSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);

            if (Utils.checkStr(str_dest)) {
                node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(contexto, str_dest);
            }
        }

    }

    /**
     * Returns null when no node can be had, and an empty list when the node has no hits.hits
     * array, so callers must tell those two apart. A stored string that passes Utils.checkStr
     * always replaces any node set earlier by loadNodeElasticSearch; otherwise the previous static
     * node is reused.
     */
    public static ArrayList<EstablishmentElastic> Obtener_Establishments_Elastic(Context contexto ) {

        String str_dest = FuncionesNodes.loadSharedUnique(contexto, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);

        if(Utils.checkStr(str_dest)) {
            node_elastic_search= Funciones_Search_List.getJsonNodeFromStr(contexto, str_dest);
        }

        // A null node here means storage held nothing usable and no earlier node existed.
        if(node_elastic_search==null){
            Logger.debugSR1_Basic("ELASTIC", "node_elastic_search es null");
            return null;
        }


        ArrayList<EstablishmentElastic> Array_Establishment = new ArrayList<EstablishmentElastic>();

        // Expects the standard search response layout: documents sit in the hits array inside the
        // top-level hits object.
        if(node_elastic_search.has("hits") && node_elastic_search.path("hits").has("hits")) {
            Logger.debugSR1_Full("ELASTIC", "hay hits");

            JsonNode json_complex = node_elastic_search.path("hits").path("hits");
            if (json_complex.isArray()) {
                // Each element is one search hit, and all establishment fields are read from its
                // _source object only.
                for (JsonNode objNode : json_complex) {
                    Logger.debugSR1_Full("ELASTIC", "nodo "+objNode.toString());

                    // Defaults mark missing data: -1 for ids and coordinates, null for text and
                    // lists. Any field absent from _source keeps its default in the built object.
                    int id_Establishment=-1;
                    String name=null;
                    String name_en=null;
                    int id_logotipe=-1;
                    int id_small_logotipe=-1;
                    String ts_Establishment=null;
                    String description_Establishment=null;
                    ArrayList<String> searchableName=null;
                    ArrayList<String> searchableDescription=null;
                    String FirstAddressLine=null;
                    String SecondAddressLine=null;
                    String PostalCode= null;
                    String Country=null;
                    String City= null;
                    String Region=null;
                    String Website=null;
                    String TwitterUrl=null;
                    Double Latitud=-1.0;
                    Double Longitud=-1.0;

                    JsonNode appIds= null;
                    JsonNode destinations= null;

                    int login_type=-1;
                    int autologinRadio=-1;


                    // Hits without _source are logged and skipped. An exception anywhere in the
                    // try below also drops that hit, while the remaining hits are still processed.
                    if(objNode.has("_source")) {


                        try {
                            // A hit without an id keeps -1.
                            if (objNode.path("_source").has("id")) {
                                JsonNode node = objNode.path("_source").get("id");
                                try {
                                    /*recibimos un int*/
                                    id_Establishment = node.intValue();
                                    // Jackson's intValue yields 0 for non-numeric nodes, so a text
                                    // id such as "42" gives 0 here. Parsing node.toString() then
                                    // sees the quoted "\"42\"" and throws, and the catch parses
                                    // textValue to get 42. A numeric 0 goes through the same
                                    // reparse and stays 0.
                                    if (id_Establishment == 0 || id_Establishment == -1) {
                                        id_Establishment = Integer.parseInt(node.toString());
                                    }
                                } catch (Exception e) {
                                    try {
                                        /*Recibimos un string*/
                                        id_Establishment = Integer.parseInt(node.textValue());
                                    } catch (Exception e2) {
                                    }
                                }
                            }

                            if (objNode.path("_source").has("ts")) {

                                // ts and name use textValue, which is null when the node is not a
                                // JSON string.
                                ts_Establishment = objNode.path("_source").get("ts").textValue();
                            }
                            if (objNode.path("_source").has("name")) {

                                name = objNode.path("_source").get("name").textValue();
                            }

                            if (objNode.path("_source").has("translatableName") && objNode.path("_source").path("translatableName").has("en")) {

                                // name_en stays null unless translatableName has an "en" entry.
                                name_en = objNode.path("_source").path("translatableName").path("en").textValue();
                            }


                            try {
                                if (objNode.path("_source").has("logotype")) {

                                    // A present but non-numeric logotype or smallLogotype, such as
                                    // text, gives 0 instead of the -1 default, because intValue
                                    // does not throw.
                                    id_logotipe = objNode.path("_source").get("logotype").intValue();
                                }
                            } catch (Exception e) {
                            }

                            try {
                                if (objNode.path("_source").has("smallLogotype")) {
                                    id_small_logotipe = objNode.path("_source").get("smallLogotype").intValue();
                                }
                            } catch (Exception e) {
                            }


                            // Website and twitterUrl are copied as text; missing ones stay null.
                            if (objNode.path("_source").has("website")) {
                                Website = objNode.path("_source").get("website").textValue();
                            }

                            if (objNode.path("_source").has("twitterUrl")) {
                                TwitterUrl = objNode.path("_source").get("twitterUrl").textValue();
                            }

                            /*Las coordenadas se leen como double*/
                            try {
                                if (objNode.path("_source").has("coordinates")) {


                                    if (objNode.path("_source").path("coordinates").has("lon")) {
                                        // doubleValue likewise returns 0.0 for text. Coordinates
                                        // sent as strings, for example "40.4", therefore leave
                                        // both values at 0.0 and trigger the text reparse just
                                        // below.
                                        Longitud = objNode.path("_source").path("coordinates").get("lon").doubleValue();
                                    }
                                    if (objNode.path("_source").path("coordinates").has("lat")) {
                                        Latitud = objNode.path("_source").path("coordinates").get("lat").doubleValue();
                                    }
                                    /*Comprobamos si lo ha recibido en otro formato*/
                                    if ((Latitud==-1.0 && Longitud==-1.0) || (Latitud==0.0 && Longitud==0.0)) {/*podria darse que fueran 0*/
                                        if (objNode.path("_source").path("coordinates").has("lon")) {
                                            // When the pair was a numeric 0.0/0.0, textValue is
                                            // null and parseDouble throws. The catch below then
                                            // repeats the same text parse, and its own failure is
                                            // ignored, leaving whatever values were already set.
                                            Longitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lon").textValue());
                                        }
                                        if (objNode.path("_source").path("coordinates").has("lat")) {
                                            Latitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lat").textValue());
                                        }
                                    }


                                }
                            } catch (Exception e) {
                                try {
                                    if (objNode.path("_source").path("coordinates").has("lon")) {
                                        Longitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lon").textValue());
                                    }
                                    if (objNode.path("_source").path("coordinates").has("lat")) {
                                        Latitud = Double.parseDouble(objNode.path("_source").path("coordinates").get("lat").textValue());
                                    }


                                } catch (Exception e2) {
                                }
                            }
                            /*Empezamos a meter las direcciones*/

                            if (objNode.path("_source").path("mainAddress").has("firstAddressLine")) {
                                // path on a missing mainAddress yields a node whose has() is
                                // false, so an absent address leaves every line null instead of
                                // throwing.
                                FirstAddressLine = objNode.path("_source").path("mainAddress").get("firstAddressLine").textValue();
                            }

                            if (objNode.path("_source").path("mainAddress").has("secondAddressLine")) {
                                SecondAddressLine = objNode.path("_source").path("mainAddress").get("secondAddressLine").textValue();
                            }
                            if (objNode.path("_source").path("mainAddress").has("postalCode")) {
                                PostalCode = objNode.path("_source").path("mainAddress").get("postalCode").textValue();
                            }
                            if (objNode.path("_source").path("mainAddress").has("country")) {
                                Country = objNode.path("_source").path("mainAddress").get("country").textValue();
                            }
                            if (objNode.path("_source").path("mainAddress").has("region")) {

                                // Region, city and the description are not read as plain text.
                                // They go through FuncionesLanguages.getFiltroLanguage with the
                                // context, unlike the address lines above.
                                Region = FuncionesLanguages.getFiltroLanguage(objNode.path("_source").path("mainAddress"), "region", contexto);
                            }
                            if (objNode.path("_source").path("mainAddress").has("city")) {
                                City = FuncionesLanguages.getFiltroLanguage(objNode.path("_source").path("mainAddress"), "city", contexto);
                            }



                            if (objNode.path("_source").has("translatableDescription")) {
                                description_Establishment = FuncionesLanguages.getFiltroLanguage(objNode.path("_source"), "translatableDescription", contexto);
                            }



                            ArrayList<Integer> Imagenes_ids = null;

                            if (objNode.path("_source").has("photographs")) {
                                try {
                                    // The Jackson array is turned into an org.json array through
                                    // its JSON text. Each element must be an integer or integer
                                    // string; the first one that is not stops the loop, keeping
                                    // the ids added so far. A photographs value that is not an
                                    // array leaves the list null.
                                    JSONArray lista_imagenes = new JSONArray(objNode.path("_source").path("photographs").toString());
                                    Imagenes_ids = new ArrayList<Integer>();

                                    for (int e = 0; e < lista_imagenes.length(); e++) {

                                        Imagenes_ids.add(Integer.valueOf(lista_imagenes.get(e).toString()));


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            if (objNode.path("_source").has("appIds")) {

                                // appIds and destinations are passed on as raw JSON nodes, without
                                // conversion.
                                appIds = (objNode.path("_source").get("appIds"));
                            }

                            if (objNode.path("_source").has("destinations")) {
                                destinations = (objNode.path("_source").path("destinations"));

                            }


                            if (objNode.path("_source").has("searchableName")) {

                                try {
                                    // Same conversion for searchable names and descriptions: each
                                    // element becomes its string form, and a value that is not an
                                    // array leaves the list null.
                                    JSONArray lista_searchnames = new JSONArray(objNode.path("_source").path("searchableName").toString());
                                    searchableName = new ArrayList<String>();
                                    for (int e = 0; e < lista_searchnames.length(); e++) {
                                        searchableName.add(lista_searchnames.get(e).toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            if (objNode.path("_source").has("searchableDescription")) {

                                try {
                                    JSONArray lista_searchdesc = new JSONArray(objNode.path("_source").path("searchableDescription").toString());
                                    searchableDescription = new ArrayList<String>();
                                    for (int e = 0; e < lista_searchdesc.length(); e++) {
                                        searchableDescription.add(lista_searchdesc.get(e).toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }



                            /*Metemos el establecimiento en el array*/
                            EstablishmentElastic establishment = new EstablishmentElastic(id_Establishment, name, name_en, Imagenes_ids, id_logotipe, id_small_logotipe, ts_Establishment,
                                    description_Establishment, searchableName, searchableDescription, FirstAddressLine, SecondAddressLine, PostalCode, Country, City, Region,
                                    Website, TwitterUrl, Latitud, Longitud, appIds, destinations, login_type, autologinRadio);
                            // Reaching here means the constructor succeeded. login_type and
                            // autologinRadio keep -1 for every establishment, since nothing in
                            // this loop sets them.
                            Logger.debugSR1_Basic("ELASTIC", "pilla establishment "+name);
                            Array_Establishment.add(establishment);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        Logger.debugSR1_Basic("ELASTIC", "no pilla _source");
                    }

                    }
            }

        }

        // The returned list follows the order of the hits in the reply.
        return Array_Establishment;
    }
}
