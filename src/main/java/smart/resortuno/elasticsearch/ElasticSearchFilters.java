package smart.resortuno.elasticsearch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Builds Elasticsearch request bodies as JSONObject trees, using the "filtered" query form, with a
 * "filter" part and an optional "query" part. Each builder returns null when its inputs cannot
 * form a request.
 */
public class ElasticSearchFilters {

    public ElasticSearchFilters() {
    }

    /**
     * The filter keeps documents matching appIds, and the query matches the given destination. A
     * destinations of -1 gives null.
     */
    public static JSONObject getFilterElasticDestination(int appIds, int destinations){

        JSONObject jsonQueryGeneral = new JSONObject();
        JSONObject jsonFilteredGeneral = new JSONObject();
        JSONObject jsonFiltered = new JSONObject();
        JSONObject jsonBool = new JSONObject();
        JSONObject jsonMust = new JSONObject();
        JSONObject jsonQueryInterna = new JSONObject();
        JSONObject jsonMatch = new JSONObject();
        JSONObject jsonAppIds = new JSONObject();


        try {


            // FILTROS
            // tenemos que filtrar el listado de alojamientos por appIds y mostrar sólo aquéllos que tengan la app activa!


            // META
            jsonAppIds.put("appIds", appIds);
            jsonMatch.put("match", jsonAppIds);
            jsonQueryInterna.put("query", jsonMatch);
            jsonMust.put("must", jsonQueryInterna);
            jsonBool.put("bool", jsonMust);
            jsonFiltered.put("filter", jsonBool);




            // The outer "query" and "filtered" wrappers are set only here, so every non-null
            // result holds both filter and query.
            if (destinations != -1) {
                // Solo se pone si es diferente de -1; con -1 se devuelve null



                // DATOS

                // resumido: pasan el filtro los que tengan el appId adecuado y que (0-android o, si es un destino, el destino "igual a los que estás buscando"
                JSONObject jsonQueryFilter = new JSONObject();
                JSONObject jsonBoolFilter = new JSONObject();
                JSONObject jsonShouldFilter = new JSONObject();
                JSONObject jsonMatchFilter = new JSONObject();

                jsonMatchFilter.put("destinations", destinations);

                jsonShouldFilter.put("match", jsonMatchFilter);
                jsonBoolFilter.put("should", jsonShouldFilter);
                jsonQueryFilter.put("bool", jsonBoolFilter);

                jsonFiltered.put("query", jsonQueryFilter);


                // SUBCAJAS
                jsonFilteredGeneral.put("filtered", jsonFiltered);
                jsonQueryGeneral.put("query", jsonFilteredGeneral);

                Logger.debugSR1_Basic("ELASTIC", "filtrodestination: " + jsonQueryGeneral.toString());
            } else {
                jsonQueryGeneral = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonQueryGeneral;
    }


    /**
     * Like getFilterElasticDestinationVersion, but its version "should" array has only two
     * clauses: a missing androidVersions.appId, or a matching appId with a version at most
     * versionCode. Entries that carry version rules only for other apps are therefore excluded.
     */
    public static JSONObject getFilterElasticDestinationVersionOriginal(int appIds, int destinations, Context context){

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: appids " + appIds + " destinations " + destinations);

        // Cuando pedimos los datos hemos de filtrar por appId, versión igual o incluido en el array de versiones o menor que la version del device
        // OJO que en ese caso lo que hay que comparar es androidVersions.appId y androidVersions.version


        String tagAndroidVersion = "androidVersions.appId";
        String tagAndroidVersionVersions = "androidVersions.version";

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 1" );
        // sacamos la versión de la app para el filtro
        int version_code = 23;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version_code = pInfo.versionCode;
        } catch (Exception e) {
            Log.i("ELASTIC", "filtroversion 1" );
            e.printStackTrace();
        }

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 2");

        JSONObject jsonQueryGeneral = new JSONObject();
        JSONObject jsonFilteredGeneral = new JSONObject();
        JSONObject jsonFiltered = new JSONObject();
        JSONObject jsonBool = new JSONObject();
        JSONObject jsonQueryInterna = new JSONObject();
        JSONObject jsonMatch = new JSONObject();
        JSONObject jsonAppIds = new JSONObject();

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 3");
        try {


            // FILTROS
            // tenemos que filtrar el listado de alojamientos por appIds y mostrar sólo aquéllos que tengan la app activa!
            // META
            jsonAppIds.put("appIds", appIds);
            jsonMatch.put("match", jsonAppIds);
            jsonQueryInterna.put("query", jsonMatch);


            JSONArray jsonarrShould = new JSONArray();

            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 4");

            // en caso de que el alojamiento no especifique una versión mínima, o se especifique varias, vamos a discriminar por
            // appIds que sí tenga. appIds es TEXT y no tiene exists

            JSONObject jsonBoolZero = new JSONObject();
            JSONObject jsonMustNot = new JSONObject();
            JSONObject jsonExists = new JSONObject();
            JSONObject jsonField = new JSONObject();


            jsonField.put("field", tagAndroidVersion);
            jsonExists.put("exists", jsonField);
            jsonMustNot.put("must_not", jsonExists);
            jsonBoolZero.put("bool", jsonMustNot);


            JSONObject jsonBoolUno = new JSONObject();
            JSONArray jsonMustArray = new JSONArray();
            JSONObject jsonQueryMust = new JSONObject();
            JSONObject jsonMatchQuery = new JSONObject();
            JSONObject jsonVersionMatch = new JSONObject();


            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 5");

            jsonField.put("field", tagAndroidVersion);
            jsonExists.put("exists", jsonField);
            jsonMustNot.put("must_not", jsonExists);

            jsonVersionMatch.put(tagAndroidVersion, appIds);

            jsonMatchQuery.put("match", jsonVersionMatch);
            jsonQueryMust.put("query", jsonMatchQuery);

            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 6");

            JSONObject jsonRangeMust = new JSONObject();
            JSONObject jsonVersionRange = new JSONObject();
            JSONObject jsonLte = new JSONObject();

            jsonLte.put("lte", version_code);
            jsonVersionRange.put(tagAndroidVersionVersions, jsonLte);
            jsonRangeMust.put("range", jsonVersionRange);

            jsonMustArray.put(jsonQueryMust);
            jsonMustArray.put(jsonRangeMust);
            JSONObject jsonMust = new JSONObject();
            jsonMust.put("must", jsonMustArray);
            jsonBoolUno.put("bool", jsonMust);

            jsonarrShould.put(jsonBoolZero);
            jsonarrShould.put(jsonBoolUno);

            JSONObject jsonshould_bool = new JSONObject();
            jsonshould_bool.put("should", jsonarrShould);
            // The "should" and "must" keys sit in one bool object. The appIds match is required
            // alongside the version clauses.
            jsonshould_bool.put("must", jsonQueryInterna);
            jsonBool.put("bool", jsonshould_bool);
            jsonFiltered.put("filter", jsonBool);


            Logger.debugSR1_Basic("ELASTIC", "jsonFiltered: " + jsonFiltered.toString());


            if (destinations != -1) {
                // Solo se pone si es diferente de -1; con -1 se devuelve null



                // DATOS

                // resumido: pasan el filtro los que tengan el appId adecuado y que (0-android o, si es un destino, el destino "igual a los que estás buscando"
                JSONObject jsonQueryFilter = new JSONObject();
                JSONObject jsonBoolFilter = new JSONObject();
                JSONObject jsonShouldFilter = new JSONObject();
                JSONObject jsonMatchFilter = new JSONObject();

                jsonMatchFilter.put("destinations", destinations);

                jsonShouldFilter.put("match", jsonMatchFilter);
                jsonBoolFilter.put("should", jsonShouldFilter);
                jsonQueryFilter.put("bool", jsonBoolFilter);

                jsonFiltered.put("query", jsonQueryFilter);


                // SUBCAJAS
                jsonFilteredGeneral.put("filtered", jsonFiltered);
                jsonQueryGeneral.put("query", jsonFilteredGeneral);


                Logger.debugSR1_Basic("ELASTIC", "filtroversion: " + jsonQueryGeneral.toString());
            } else {
                Logger.debugSR1_Basic("ELASTIC", "filtroversion: null");
                jsonQueryGeneral = null;
            }

        } catch (Exception e) {
            Logger.debugSR1_Basic("ELASTIC", "filtroversion 2");
            e.printStackTrace();
        }
        return jsonQueryGeneral;
    }


    /**
     * The destinations, salta_destinations and destinationByApp arguments pick the query part. If
     * destinations is -1 and salta_destinations is false, the result is null. If destinations is
     * -1 and salta_destinations is true, the query matches only appIds. Any other destinations
     * value matches that destination.
     */
    public static JSONObject getFilterElasticDestinationVersion(int appIds, int destinations, Context context, int size, int from, boolean salta_destinations, boolean destinationByApp){

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: appids " + appIds + " destinations " + destinations);

        // Cuando pedimos los datos hemos de filtrar por appId, versión igual o incluido en el array de versiones o menor que la version del device
        // OJO que en ese caso lo que hay que comparar es androidVersions.appId y androidVersions.version

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 1" );

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
        } catch (Exception e) {
            Log.i("ELASTIC", "filtroversion 1" );
            e.printStackTrace();
        }


        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 2");

        JSONObject jsonQueryGeneral = new JSONObject();
        JSONObject jsonFilteredGeneral = new JSONObject();
        JSONObject jsonFiltered = new JSONObject();
        JSONObject jsonBool = new JSONObject();
        JSONObject jsonQueryInterna = new JSONObject();
        JSONObject jsonMatch = new JSONObject();
        JSONObject jsonAppIds = new JSONObject();

        Log.i("ELASTIC", "getFilterElasticDestinationVersion: 3");
        try {


            // FILTROS
            // tenemos que filtrar el listado de alojamientos por appIds y mostrar sólo aquéllos que tengan la app activa!
            // META
            jsonAppIds.put("appIds", appIds);
            jsonMatch.put("match", jsonAppIds);
            jsonQueryInterna.put("query", jsonMatch);


            JSONObject jsonshould_bool;
            // The returned bool already holds "should", and "must" is added to the same object.
            jsonshould_bool = filtroShouldVersions(appIds, context);
            jsonshould_bool.put("must", jsonQueryInterna);

            jsonBool.put("bool", jsonshould_bool);
            jsonFiltered.put("filter", jsonBool);


            Logger.debugSR1_Basic("ELASTIC", "jsonFiltered: " + jsonFiltered.toString());


            if (destinations != -1) {
                //Solo se pone si es diferente de -1, en ese caso, se obtendrá un listado de todos los alojamientos, pero se seguirá sin contemplar los alojamientos que no tengan la app active



                // DATOS

                // resumido: pasan el filtro los que tengan el appId adecuado y que (0-android o, si es un destino, el destino "igual a los que estás buscando"
                JSONObject jsonQueryFilter = new JSONObject();
                JSONObject jsonBoolFilter = new JSONObject();
                JSONObject jsonShouldFilter = new JSONObject();
                JSONObject jsonMatchFilter = new JSONObject();

                if (destinationByApp){
                    // The field name is built from appIds. Example: appIds 5 and destinations 12
                    // give {"destinationsByApp.5": 12}.
                    jsonMatchFilter.put("destinationsByApp."+appIds, destinations);
                } else {
                    jsonMatchFilter.put("destinations", destinations);
                }

                jsonShouldFilter.put("match", jsonMatchFilter);
                jsonBoolFilter.put("should", jsonShouldFilter);
                jsonQueryFilter.put("bool", jsonBoolFilter);

                jsonFiltered.put("query", jsonQueryFilter);

                } else {
                    if (!salta_destinations) {
                        Logger.debugSR1_Basic("ELASTIC", "filtroversion: null");
                        // Returns straight from inside the try, so none of the outer wrappers,
                        // paging or sort are added.
                        return null;
                    } else {
                        // quiere decir que vamos a paginar sobre todos los alojamientos, pero tal y como estaba antes de refactorear para lo del food
                        JSONObject jsonQueryFilter = new JSONObject();
                        JSONObject jsonBoolFilter = new JSONObject();
                        JSONObject jsonShouldFilter = new JSONObject();
                        JSONObject jsonMatchFilter = new JSONObject();

                        // Paging over all accommodations for the app, with no destination
                        // condition.
                        jsonMatchFilter.put("appIds", appIds);

                        jsonShouldFilter.put("match", jsonMatchFilter);
                        jsonBoolFilter.put("must", jsonShouldFilter);
                        jsonQueryFilter.put("bool", jsonBoolFilter);

                        jsonFiltered.put("query", jsonQueryFilter);


                        Logger.debugSR1_Basic("ELASTIC", "salta_destinations: salta_destinations");
                    }
                }

            // SUBCAJAS
                jsonFilteredGeneral.put("filtered", jsonFiltered);
                jsonQueryGeneral.put("query", jsonFilteredGeneral);

                // Both values must differ from -1, or neither is sent.
                if (size != -1 && from != -1){
                    jsonQueryGeneral.put("size", size);
                    jsonQueryGeneral.put("from", from);
                }

                jsonQueryGeneral.put("sort", "name.raw");



                Logger.debugSR1_Basic("ELASTIC", "filtroversion: " + jsonQueryGeneral.toString());


        } catch (Exception e) {
            Logger.debugSR1_Basic("ELASTIC", "filtroversion 2");
            e.printStackTrace();
        }
        return jsonQueryGeneral;
    }

    /**
     * Returns a bool body whose "should" array lets an accommodation through if any of three
     * clauses holds: it has no androidVersions.appId field; it has no androidVersions.appId term
     * equal to appIds; or it matches appIds with androidVersions.version at most this app's
     * versionCode. Callers then add their own "must" to the returned object, so it is always a
     * fresh, non-null object.
     */
    public static JSONObject filtroShouldVersions(int appIds, Context context) {
        String tagAndroidVersion = "androidVersions.appId";
        String tagAndroidVersionVersions = "androidVersions.version";
        // sacamos la versión de la app para el filtro

        JSONObject jsonshould_bool;

        try {
            jsonshould_bool = new JSONObject();

            // Used as the upper version bound when the package lookup fails, so only entries with
            // version 1 or lower pass the version clause.
            int version_code = 1;
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version_code = pInfo.versionCode;
            } catch (Exception e) {
                Log.i("ELASTIC", "filtroversion 1");
                e.printStackTrace();
            }

            JSONArray jsonarrShould = new JSONArray();

            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 4");

            // en caso de que el alojamiento no especifique una versión mínima, o se especifique varias, vamos a discriminar por
            // appIds que sí tenga. appIds es TEXT y no tiene exists

            JSONObject jsonBoolZero = new JSONObject();
            JSONObject jsonMustNot = new JSONObject();
            JSONObject jsonExists = new JSONObject();
            JSONObject jsonField = new JSONObject();

            jsonField.put("field", tagAndroidVersion);
            jsonExists.put("exists", jsonField);
            jsonMustNot.put("must_not", jsonExists);
            jsonBoolZero.put("bool", jsonMustNot);

            JSONObject jsonBoolUno = new JSONObject();
            JSONArray jsonMustArray = new JSONArray();
            JSONObject jsonQueryMust = new JSONObject();
            JSONObject jsonMatchQuery = new JSONObject();
            JSONObject jsonVersionMatch = new JSONObject();

            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 5");

            JSONObject jsonBoolDos = new JSONObject();
            JSONObject jsonMustNotDos = new JSONObject();
            JSONObject jsonTermDos = new JSONObject();
            JSONObject jsonFieldDos = new JSONObject();

            // A term query compares the value as given, without analysis. This clause passes
            // documents whose androidVersions.appId entries do not include this app, so version
            // limits for other apps never hide an entry.
            jsonFieldDos.put(tagAndroidVersion, appIds);
            jsonTermDos.put("term", jsonFieldDos);
            jsonMustNotDos.put("must_not", jsonTermDos);
            jsonBoolDos.put("bool", jsonMustNotDos);

            jsonVersionMatch.put(tagAndroidVersion, appIds);

            jsonMatchQuery.put("match", jsonVersionMatch);
            jsonQueryMust.put("query", jsonMatchQuery);

            Log.i("ELASTIC", "getFilterElasticDestinationVersion: 6");

            JSONObject jsonRangeMust = new JSONObject();
            JSONObject jsonVersionRange = new JSONObject();
            JSONObject jsonLte = new JSONObject();

            // Inclusive bound. With versionCode 40, an entry listing version 40 passes and one
            // listing 41 does not.
            jsonLte.put("lte", version_code);
            jsonVersionRange.put(tagAndroidVersionVersions, jsonLte);
            jsonRangeMust.put("range", jsonVersionRange);

            jsonMustArray.put(jsonQueryMust);
            jsonMustArray.put(jsonRangeMust);
            JSONObject jsonMust = new JSONObject();
            jsonMust.put("must", jsonMustArray);
            jsonBoolUno.put("bool", jsonMust);

            jsonarrShould.put(jsonBoolZero);
            jsonarrShould.put(jsonBoolDos);
            jsonarrShould.put(jsonBoolUno);

            jsonshould_bool.put("should", jsonarrShould);

        } catch (Exception e) {
            Logger.debugSR1_Basic("ELASTIC", "filtroversion 2");
            e.printStackTrace();
            // An empty object is returned on failure so that callers can still put "must" on it;
            // in that case no version clauses are applied.
            jsonshould_bool = new JSONObject();
        }

        return jsonshould_bool;
    }




    public static JSONObject getFilterElasticGeo(int appIds, String distance, double lat, double lon, Context context, int size, int from){

        JSONObject jsonQueryGeneral = new JSONObject();
        JSONObject jsonFilteredGeneral = new JSONObject();
        JSONObject jsonFiltered = new JSONObject();
        JSONObject jsonGeoInterna = new JSONObject();
        JSONObject jsonGeo = new JSONObject();
        JSONObject jsonCoordinates = new JSONObject();





        // The point (-1, -1) and the point (0, 0) both mean there is no usable position, and the
        // method returns null for either.
        if (!((lat == -1 && lon == -1) || (lat == 0 && lon == 0))) {
            // zero es una coordenada válida, pero si está de coordenadas con un zero es porque ha habido un error así que mejor tiramos

            try {

                // A distance that fails Utils.checkStr gives null, because geo_distance needs one.
                if (Utils.checkStr(distance)){

                    // query interna
                    jsonCoordinates.put("lat", lat);
                    jsonCoordinates.put("lon", lon);
                    jsonGeo.put("coordinates", jsonCoordinates);
                    jsonGeo.put("distance", distance);
                    jsonGeoInterna.put("geo_distance", jsonGeo);

                    // The geo_distance clause becomes the "must" next to the version "should"
                    // clauses, so every result must be in range and also pass the version rules.
                    JSONObject jsonShouldFilter = filtroShouldVersions(appIds, context);

                    JSONObject jsonQueryInterna = new JSONObject();

                    jsonShouldFilter.put("must", jsonGeoInterna);



                    JSONObject jsonboolfilter = new JSONObject();
                    jsonboolfilter.put("bool", jsonShouldFilter);


                    jsonFiltered.put("filter", jsonboolfilter);

                    // An appIds of -1 gives null even when the position and distance are valid.
                    if (appIds != -1) {

                        // SUBCAJAS
                        JSONObject jsonBool = new JSONObject();
                        JSONObject jsonMust = new JSONObject();
                        JSONObject jsonDemoFilter = new JSONObject();
                        JSONObject jsonMustNotMatchInsideFilter = new JSONObject();
                        JSONObject jsonMustNotMatchFilter = new JSONObject();

                        // Demo entries are excluded through must_not, while must keeps only
                        // entries that match appIds.
                        jsonDemoFilter.put("demo", true);

                        jsonMustNotMatchInsideFilter.put("match", jsonDemoFilter);
                        jsonMust.put("must_not", jsonMustNotMatchInsideFilter);

                        JSONObject jsonParamFilter = new JSONObject();
                        jsonParamFilter.put("appIds", appIds);

                        jsonMustNotMatchFilter.put("match", jsonParamFilter);

                        jsonMust.put("must", jsonMustNotMatchFilter);
                        jsonBool.put("bool", jsonMust);

                        jsonFiltered.put("query", jsonBool);


                        JSONObject jsonSortFilter = new JSONObject();
                        JSONObject jsonGeoDistance = new JSONObject();
                        JSONObject jsonCoordinatesFilter = new JSONObject();

                        jsonCoordinatesFilter.put("lat", lat);
                        jsonCoordinatesFilter.put("lon", lon);
                        jsonGeoDistance.put("coordinates", jsonCoordinatesFilter);
                        jsonGeoDistance.put("order", "asc");
                        jsonGeoDistance.put("unit", "km");
                        jsonGeoDistance.put("distance_type", "plane");
                        jsonSortFilter.put("_geo_distance", jsonGeoDistance);


                        jsonFilteredGeneral.put("filtered", jsonFiltered);
                        jsonQueryGeneral.put("query", jsonFilteredGeneral);

                        jsonQueryGeneral.put("sort", jsonSortFilter);


                        // Paging is added only when both size and from differ from -1. If either
                        // is -1, the server's default page is used.
                        if (size != -1 && from != -1){
                            jsonQueryGeneral.put("size", size);
                            jsonQueryGeneral.put("from", from);
                        }

                        jsonQueryGeneral.put("sort", new JSONArray().put(jsonSortFilter).put("name.raw"));



                        Log.i("ELASTIC", "filtrogeo: " + jsonQueryGeneral.toString());
                    }
                    else {
                        jsonQueryGeneral = null;
                    }
                } else {
                    jsonQueryGeneral = null;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            jsonQueryGeneral = null;
        }


        return jsonQueryGeneral;

    }


    public static JSONObject getFilterPredictiveText(int appIds, ArrayList<String> arrTerms, String wildcard, Context context, int size, int from){

        JSONObject jsonQueryGeneral = new JSONObject();
        JSONObject jsonFilteredGeneral = new JSONObject();
        JSONObject jsonFiltered = new JSONObject();




        try {

            // no podemos pedir texto predictivo si no tenemos el parametro de texto... so there you have it

            if (Utils.checkStr(wildcard) || (arrTerms != null && arrTerms.size() != 0)){


                JSONObject jsonQueryText = new JSONObject();
                JSONObject jsonBoolText = new JSONObject();
                JSONArray jsonNames = new JSONArray();
                JSONObject jsonWildcardText = new JSONObject();
                JSONObject jsonBoolFolded = new JSONObject();
                JSONObject jsonShouldFolded = new JSONObject();
                // PREDICTIVE
                // add names
                // ojo aqui no es name.raw porque es un wildcard


                // guardamos esto sin raw porque luego nos dará igual y lo compararemos más facilmente

                if (arrTerms != null && arrTerms.size()>0){
                    Logger.debugSR1_Basic("FILTER", "hay terms");
                    for (int i=0; i<arrTerms.size(); i++){
                        try {
                            JSONObject jsonSearchableName = new JSONObject();
                            // Term queries are not analyzed, so each word is lowercased to compare
                            // against the searchableName values.
                            jsonSearchableName.put("searchableName", arrTerms.get(i).toLowerCase());
                            JSONObject jsonTermText = new JSONObject();
                            jsonTermText.put("term", jsonSearchableName);
                            jsonNames.put(jsonTermText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

                if (Utils.checkStr(wildcard)) {
                    JSONObject jsonSearchableName = new JSONObject();
                    // Prefix match. Example: "Pla" becomes "pla*".
                    jsonSearchableName.put("searchableName", wildcard.toLowerCase() + "*");
                    jsonWildcardText.put("wildcard", jsonSearchableName);
                    jsonNames.put(jsonWildcardText);
                }


                // fin PREDICTIVE

                jsonBoolText.put("must", jsonNames);
                jsonQueryText.put("bool",jsonBoolText);
                jsonFiltered.put("query", jsonQueryText);




                // Without an appIds value the text query alone is not sent, and the method returns
                // null.
                if (appIds != -1) {

                    JSONObject jsonboolfilter = new JSONObject();


                    // FILTROS
                    // tenemos que filtrar el listado de alojamientos por appIds y mostrar sólo aquéllos que tengan la app activa!
                    JSONObject jsonBoolFilter = new JSONObject();
                    JSONObject jsonQueryFilter = new JSONObject();
                    JSONObject jsonParamFilter = new JSONObject();
                    JSONObject jsonMatchFilter = new JSONObject();
                    jsonParamFilter.put("appIds", appIds);
                    jsonMatchFilter.put("match", jsonParamFilter);
                    jsonQueryFilter.put("query", jsonMatchFilter);

                    // The appIds match is added as "must" beside the version "should" clauses from
                    // filtroShouldVersions.
                    JSONObject jsonMustFilter = filtroShouldVersions(appIds, context);
                    jsonMustFilter.put("must", jsonQueryFilter);


                    jsonBoolFilter.put("bool", jsonMustFilter);
                    jsonFiltered.put("filter", jsonBoolFilter);



                    jsonFilteredGeneral.put("filtered", jsonFiltered);
                    jsonQueryGeneral.put("query", jsonFilteredGeneral);

                    if (size != -1 && from != -1){
                        jsonQueryGeneral.put("size", size);
                        jsonQueryGeneral.put("from", from);
                    }


                    jsonQueryGeneral.put("sort", "name.raw");

                    Logger.debugSR1_Basic("ELASTIC", "filtropredictivo: " + jsonQueryGeneral.toString());


            }
            else {
                jsonQueryGeneral = null;
            }

            }
            else {
                jsonQueryGeneral = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonQueryGeneral;
    }


    public static JSONObject getFilterPredictiveTextFolded(int appIds, ArrayList<String> arrTerms, String wildcard, Context context, int size, int from){

        JSONObject jsonQueryGeneral = new JSONObject();
        JSONObject jsonFilteredGeneral = new JSONObject();
        JSONObject jsonFiltered = new JSONObject();




        try {

            // no podemos pedir texto predictivo si no tenemos el parametro de texto... so there you have it

            if (Utils.checkStr(wildcard) || (arrTerms != null && arrTerms.size() != 0)){


                JSONObject jsonQueryText = new JSONObject();
                JSONObject jsonBoolText = new JSONObject();
                JSONArray jsonNames = new JSONArray();
                JSONObject jsonWildcardText = new JSONObject();
                JSONObject jsonBoolFolded = new JSONObject();
                JSONObject jsonShouldFolded = new JSONObject();
                // PREDICTIVE
                // add names
                // ojo aqui no es name.raw porque es un wildcard


                // guardamos esto sin raw porque luego nos dará igual y lo compararemos más facilmente

                if (arrTerms != null && arrTerms.size()>0){
                    Logger.debugSR1_Basic("FILTER", "hay terms");
                    for (int i=0; i<arrTerms.size(); i++){
                        try {
                            JSONObject jsonSearchableName = new JSONObject();
                            // Each word is matched against both name and name.folded, so a word
                            // can match either form.
                            jsonSearchableName.put("name", arrTerms.get(i).toLowerCase());
                            JSONObject jsonTermText = new JSONObject();
                            jsonTermText.put("term", jsonSearchableName);
                            jsonNames.put(jsonTermText);

                            JSONObject jsonSearchableName1 = new JSONObject();
                            jsonSearchableName1.put("name.folded", arrTerms.get(i).toLowerCase());
                            JSONObject jsonTermText1 = new JSONObject();
                            jsonTermText1.put("term", jsonSearchableName1);
                            jsonNames.put(jsonTermText1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

                // Each term adds two should clauses, one on name and one on name.folded. The
                // wildcard adds two clauses but raises the count by only one. Example: the input
                // "playa del s" gives 2 terms and the wildcard "s", which is 6 clauses and the
                // value "0<5".
                int minimum_number_should_match = 0;
                if (arrTerms != null && arrTerms.size()>0) {
                    minimum_number_should_match = arrTerms.size() * 2; // x2, aqui hay que tener en cuenta que buscamos folded y no tiene por qué haber matches en los dos
                }

                boolean is_wildcard = false;
                if (Utils.checkStr(wildcard)) {

                    JSONObject jsonSearchableName = new JSONObject();
                    jsonSearchableName.put("name", wildcard.toLowerCase() + "*");
                    jsonWildcardText.put("wildcard", jsonSearchableName);
                    jsonNames.put(jsonWildcardText);

                    // añadimos el wildcard folded
                    JSONObject jsonWildcardTextFolded = new JSONObject();
                    JSONObject jsonSearchableNameFolded = new JSONObject();
                    jsonSearchableNameFolded.put("name.folded", wildcard.toLowerCase() + "*");
                    jsonWildcardTextFolded.put("wildcard", jsonSearchableNameFolded);
                    jsonNames.put(jsonWildcardTextFolded);

                    is_wildcard = true;
                }


                // fin PREDICTIVE

                // hacemos que sea un should
                jsonBoolText.put("should", jsonNames);
                int minimum_number_should_match_final = minimum_number_should_match;
                if (is_wildcard){
                    minimum_number_should_match_final = minimum_number_should_match_final+1;
                }

                // With no terms and no wildcard the count stays 0 and the key is omitted. This
                // branch is reached only when at least one of them is present.
                if (minimum_number_should_match_final > 0){
                    // queremos al menos
                    jsonBoolText.put("minimum_number_should_match", "0<" + minimum_number_should_match_final);
                }

                jsonQueryText.put("bool",jsonBoolText);
                jsonFiltered.put("query", jsonQueryText);




                if (appIds != -1) {

                    JSONObject jsonboolfilter = new JSONObject();


                    // FILTROS
                    // tenemos que filtrar el listado de alojamientos por appIds y mostrar sólo aquéllos que tengan la app activa!
                    JSONObject jsonBoolFilter = new JSONObject();
                    JSONObject jsonQueryFilter = new JSONObject();
                    JSONObject jsonParamFilter = new JSONObject();
                    JSONObject jsonMatchFilter = new JSONObject();
                    jsonParamFilter.put("appIds", appIds);
                    jsonMatchFilter.put("match", jsonParamFilter);
                    jsonQueryFilter.put("query", jsonMatchFilter);

                    JSONObject jsonMustFilter = filtroShouldVersions(appIds, context);
                    jsonMustFilter.put("must", jsonQueryFilter);


                    jsonBoolFilter.put("bool", jsonMustFilter);
                    jsonFiltered.put("filter", jsonBoolFilter);



                    jsonFilteredGeneral.put("filtered", jsonFiltered);
                    jsonQueryGeneral.put("query", jsonFilteredGeneral);

                    if (size != -1 && from != -1){
                        jsonQueryGeneral.put("size", size);
                        jsonQueryGeneral.put("from", from);
                    }


                    jsonQueryGeneral.put("sort", "name.raw");

                    Logger.debugSR1_Basic("ELASTIC", "filtropredictivo: " + jsonQueryGeneral.toString());


                }
                else {
                    jsonQueryGeneral = null;
                }

            }
            else {
                jsonQueryGeneral = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonQueryGeneral;
    }



    /**
     * Returns the last space-separated token, trimmed. Example: "playa del sol" gives "sol", and a
     * single token such as " sol " gives "sol". When there are no tokens (the input is only spaces
     * or empty), the input is returned unchanged.
     */
    public static String getWildcard(String terms){

        StringTokenizer tokens = new StringTokenizer(terms, " ");
        String wildcard = terms;

        int num = tokens.countTokens();
        if (num == 1) {
            wildcard = terms.trim();
            return wildcard;
        } else if (num > 1) {
            wildcard = "";
            while (tokens.hasMoreTokens()) {
                wildcard = tokens.nextToken().trim();
            }
            return wildcard;
        }
        return wildcard;
    }

    /**
     * Returns every space-separated token except the last, which getWildcard handles as a prefix.
     * Example: "playa del sol" gives ["playa", "del"]. A single word gives an empty list.
     */
    public static ArrayList<String> getTerms(String term_to_search){

        ArrayList<String> arrTerms = new ArrayList<String>();

        StringTokenizer tokens = new StringTokenizer(term_to_search, " ");
        int num = tokens.countTokens();

        Logger.debugSR1_Basic("FILTER", "NUM " + num + " ");

        if (num == 1) {
           // no hacemos nada, porque es un wildcard, y en el predictivo ya lo hemos puesto todo con wildcard
        } else if (num > 1) {
            // en caso de que sea mayor que 1, hay que añadir cada uno de los terms por separado
            // al separar por espacios, quita de manera inherente a cada uno el espacio del principio y del final, no por separado

            int menoswildcard = num - 1;
            // Runs num - 1 times, so the final token is never added here. The hasMoreTokens check
            // cannot fail because num was counted from the same tokenizer.
            for (int i=0; i<menoswildcard; i++){
                try {

                    if (tokens.hasMoreTokens()) {
                        String termkken = tokens.nextToken().trim();
                        Logger.debugSR1_Basic("FILTER", "iter " + i + " " + termkken);
                        arrTerms.add(termkken);
                    } else {
                        Logger.debugSR1_Basic("FILTER", "iter " + i + " no hay mas tokens");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        return arrTerms;
    }


}
