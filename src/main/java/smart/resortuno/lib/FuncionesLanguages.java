/*
 * Picks localized text out of JSON objects whose children are keyed by language code, using the
 * establishment's configured languages to decide which code to try. The language list is parsed
 * from establishment JSON, sorted by order and cached in static fields, together with the raw
 * languages node, the user's chosen code and a once-per-reset flag for whether the phone language
 * is in that list. Each getFiltro method walks a fixed cascade of candidates (chosen code, phone
 * language, establishment default, the other establishment languages, then a hard-coded list
 * starting with English) and returns the first text found, or an empty string. The chosen code is
 * saved through shared storage helpers and restored into the static selector field. Calling
 * getLanguagesFromEstablishment with inicializa true clears the cached node and phone check, so
 * the next lookup re-reads them.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesLanguages {

    /**
     * Raw languages array from the establishment JSON, kept between calls.
     * getLanguagesFromEstablishment reads it from its sources only while this is null, so it must
     * be cleared with inicializa true before another establishment's data is picked up.
     */
    public static JsonNode node_languages;

    /**
     * List sorted by languageOrder. Once it is non-null, getArrayLanguagesEstablishment returns it
     * as is, even when it is empty. Several helpers read it directly and need it to be built
     * first.
     */
    public static ArrayList<Language> arrayLanguagesEstablishment;

    /**
     * Result of the phone-language check, as stored by the getFiltro callers. It stays false until
     * a check has run, and the Firebase and default lookups read it without running the check
     * themselves.
     */
    public static boolean languagePhoneInHotel = false;

    /**
     * Set to true after any run of checkPhoneLanguageInListHotel. Callers therefore run the check
     * at most once until getLanguagesFromEstablishment is called with inicializa true.
     */
    public static boolean lenguage_phone_revisado_en_lista=false;

    /**
     * Code the user chose, or the code some lookups adopt when none was chosen. Null means no
     * choice yet. The selector-based lookups try it before any other code.
     */
    public static String language_establecido_selector = null;

    /**
     * Used both as the shared store name and as the entry key when saving and reading the chosen
     * language through Funciones_aux.
     */
    public static String SELECTED_LANGUAGE_SHARED = "selectedLanguage";
    /**
     * Separate single-value key used with FuncionesNodes to keep the last chosen language.
     */
    public static String SELECTED_LANGUAGE_LAST_SHARED = "selectedLanguageLAST";

    /**
     * Takes the languages from the first non-null source: the Establishment object, then the given
     * node's data.establishmentData.languages, then the same path on Funciones_Utilidades.node.
     * With all three null, node_languages keeps its previous value. Jackson's get returns null for
     * a missing field, which later reads as an empty language list.
     */
    public static void setNodeLanguages(Establishment establishment, JsonNode nodo_establishment){

        if(establishment != null){
            node_languages = establishment.getLanguages();
        }else if(nodo_establishment != null){
            node_languages = nodo_establishment.path("data").path("establishmentData").get("languages");
        }else if(Funciones_Utilidades.node != null){
            node_languages = Funciones_Utilidades.node.path("data").path("establishmentData").get("languages");
        }

    }

    /**
     * Builds a fresh, unsorted list from the establishment given by MenuManager.getEstblecimiento
     * on every call, bypassing both caches. Missing fields fall back to a null code, order -1 and
     * not default. An entry that cannot be parsed is skipped, and the remaining entries are still
     * read.
     */
    public static ArrayList<Language> getLanguagesForCurrentEstablishment() {

        ArrayList<Language> languages = new ArrayList<Language>();

        Establishment establishment = MenuManager.getEstblecimiento();

        JsonNode nodeLanguages = establishment.getLanguages();
        // The Jackson node is serialized to text and reparsed with org.json, so that the
        // optString, optInt and optBoolean defaults can be applied.
        String nodeLanguagesAsString = nodeLanguages.toString();
        try {
            JSONArray listaLang = new JSONArray(nodeLanguagesAsString);
            for (int e = 0; e < listaLang.length(); e++) {
                JSONObject languageAsJsonObject;
                String code;
                int order;
                boolean isDefault;
                try {
                    languageAsJsonObject = new JSONObject(listaLang.get(e).toString());
                    code = languageAsJsonObject.optString("languageCode", null);
                    order = languageAsJsonObject.optInt("languageOrder", -1);
                    isDefault = languageAsJsonObject.optBoolean("default", false);
                    Language lang = new Language(code, order, isDefault);
                    languages.add(lang);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return languages;
    }

    /**
     * Rebuilds arrayLanguagesEstablishment from node_languages, first filling that node from the
     * given sources when it is null. With inicializa true, the cached node and the phone check are
     * cleared first so that fresh establishment data is read.
     */
    public static ArrayList<Language> getLanguagesFromEstablishment(Establishment establishment, JsonNode nodo_establishment, boolean inicializa){

        if(inicializa){
            node_languages =null;
            lenguage_phone_revisado_en_lista = false;
        }

        ArrayList<Language> arr_languages = new ArrayList<Language>();
        String code;
        int order;
        boolean isDefault;
        JsonNode nodo;

        try {

            // Both branches leave nodo equal to node_languages; the first branch only fills the
            // field before reading it.
            if(node_languages==null){
                setNodeLanguages(establishment, nodo_establishment);
                nodo =  node_languages;
            }else{
                nodo =  node_languages;
            }

            // A null node, whether from missing sources or a missing languages field, yields an
            // empty list, which is still sorted and cached below.
            if(nodo!= null) {
                Log.i("languages", "nodo != null");
                try {
                    JSONArray listaLang = new JSONArray(nodo.toString());
                    for (int e = 0; e < listaLang.length(); e++) {
                        // Defaults are reset for each entry, so a field missing from this entry
                        // does not inherit the previous entry's value. Each field is read in its
                        // own try, so one missing field does not drop the whole entry.
                        code = null;
                        order = -1;
                        isDefault = false;
                        // If an element is not a JSON object this line throws, and the outer catch
                        // ends the loop. Only the entries read before that element are kept.
                        JSONObject jsonob = new JSONObject(listaLang.get(e).toString());
                        try{
                            code = jsonob.getString("languageCode");
                        }catch(Exception e1){

                        }
                        try{
                            order = jsonob.getInt("languageOrder");
                        }catch(Exception e1){

                        }
                        try{
                            isDefault = jsonob.getBoolean("default");
                        }catch(Exception e1){

                        }
                        // An entry without languageCode still becomes a Language, with a null
                        // code.
                        Language lang = new Language(code, order, isDefault);
                        arr_languages.add(lang);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sorts ascending by languageOrder. Collections.sort is stable, so equal orders keep their
        // JSON order. Entries without an order hold -1 and come first: orders 2, -1, 1 become -1,
        // 1, 2.
        Collections.sort(arr_languages, new Comparator<Language>() {
            @Override
            public int compare(Language obj1, Language obj2) {
                if(obj1.getLanguageOrder()<obj2.getLanguageOrder()){
                    return -1;
                }else if(obj1.getLanguageOrder()>obj2.getLanguageOrder()){
                    return 1;
                }else{
                    return 0;
                }
            }

        });

        arrayLanguagesEstablishment = new ArrayList<Language>();

        // The cache and the returned value are the same list object, so a caller that changes the
        // result also changes the cache.
        arrayLanguagesEstablishment = arr_languages;

        return arr_languages;

    }

    /**
     * Builds the list lazily without clearing any state. The arguments matter only when neither
     * the list nor node_languages is cached yet; passing nulls, as most callers here do, falls
     * back to Funciones_Utilidades.node. An empty list is non-null too, so it is not rebuilt here.
     */
    public static ArrayList<Language> getArrayLanguagesEstablishment(Establishment establishment, JsonNode nodo_establishment) {
        if (arrayLanguagesEstablishment != null) {
            return arrayLanguagesEstablishment;
        } else {
            return getLanguagesFromEstablishment(establishment, nodo_establishment,false);
        }
    }

    /**
     * Counts default and non-default languages alike, building the list on first use.
     */
    public static int getLengthArrayLanguages(){
        return getArrayLanguagesEstablishment(null,null).size();
    }

    /**
     * Returns the first entry flagged default in sorted order, or null when none is flagged. When
     * several entries are flagged, the one with the lowest languageOrder wins.
     */
    public static Language getDefaultLanguageEstablishment(){
        Language language=null;
        // Called only to fill arrayLanguagesEstablishment; the loop below reads that field
        // directly.
        getArrayLanguagesEstablishment(null,null);
        for(int i=0; i<arrayLanguagesEstablishment.size();i++){
            if(arrayLanguagesEstablishment.get(i).isDefault()){
                language = arrayLanguagesEstablishment.get(i);
                return language;
            }
        }
        return  language;
    }

    /**
     * Keeps the non-default languages in their sorted order. It reads arrayLanguagesEstablishment
     * without building it, so the list must already exist. Every lookup in this class calls
     * getLanguageDefectoHotel or getArrayLanguagesEstablishment before this, and either call
     * builds the list.
     */
    public static ArrayList<Language> getRestoLanguagesEstablishment(){
        ArrayList<Language> arr_aux = new ArrayList<Language>();

        for(int i=0; i<arrayLanguagesEstablishment.size();i++){
            if(arrayLanguagesEstablishment.get(i).isDefault()){

            }else{
                arr_aux.add(arrayLanguagesEstablishment.get(i));
            }
        }
        return  arr_aux;
    }

    /**
     * Returns the default language's code, or the string "nolanguage" when no entry is flagged
     * default or the lookup throws.
     */
    public static String getLanguageDefectoHotel(Context context){
        String code_language = "nolanguage";
        Language language=null;

        try{
            language = getDefaultLanguageEstablishment();
            // A null default makes this line throw, and the catch turns that into the "nolanguage"
            // result.
            code_language = language.getLanguageCode();
        }catch(Exception e){

        }
        return code_language;
    }

    /**
     * Returns the code at index iteracion, or "nolanguage" when the index is out of range or the
     * entry is null. Callers loop up to getSizeIdiomasHotel, the count of all languages, while
     * arrlang holds only the non-default ones. Indexes past the end therefore yield "nolanguage"
     * instead of throwing.
     */
    public static String getLanguageRestoIdiomasHotel(ArrayList<Language> arrlang, int iteracion){
        String code_language = "nolanguage";
        Language language=null;

        try{
            language = arrlang.get(iteracion);
            code_language = language.getLanguageCode();
        }catch(Exception e){

        }
        return code_language;
    }

    /**
     * Returns the full language count, or 0 if building the list throws.
     */
    public static int getSizeIdiomasHotel(){
        int size = 0;

        try{
            size = getLengthArrayLanguages();
        }catch(Exception e){

        }
        return size;
    }

    /**
     * Compares the code from Utils.getLanguagePhone with each cached code and marks the check as
     * done whether or not a match is found. This method does not store the result; callers assign
     * it to languagePhoneInHotel. Any exception in the loop, for example from a null list, ends
     * the scan with false.
     */
    public static boolean checkPhoneLanguageInListHotel(Context contexto){

        boolean exito = false;

        Language lang = null;

        String lang_phone = Utils.getLanguagePhone(contexto);

        try {
            for (int i = 0; i < arrayLanguagesEstablishment.size(); i++) {

                lang = arrayLanguagesEstablishment.get(i);

                if (lang.getLanguageCode().equals(lang_phone)) {
                    exito = true;
                    lenguage_phone_revisado_en_lista = true;
                    return exito;
                }
            }
        }catch(Exception e){

        }
        // Marks the check as done even on a miss, so callers do not repeat the scan for a phone
        // language that is outside the list.
        lenguage_phone_revisado_en_lista = true;
        return exito;
    }

    /**
     * Fixed two-letter codes used as keys in the localized JSON. Together they define the
     * hard-coded fallback order used by getFiltroLanguageTodosLosIdiomas and its NoCadena variant.
     */
    public static String getLanguageDefectoIngles(Context context){
        return "en";
    }

    public static String getLanguageDefectoEspanol(Context context){
        return "es";
    }

    public static String getLanguageDefectoFrances(Context context){
        return "fr";
    }

    public static String getLanguageDefectoAleman(Context context){
        return "de";
    }

    public static String getLanguageDefectoItaliano(Context context){
        return "it";
    }

    public static String getLanguageDefectoCatalan(Context context){
        return "ca";
    }

    public static String getLanguageDefectoDanes(Context context){
        return "da";
    }

    public static String getLanguageDefectoHebreo(Context context){
        return "he";
    }

    public static String getLanguageDefectoJapones(Context context){
        return "ja";
    }

    public static String getLanguageDefectoCoreano(Context context){
        return "ko";
    }

    public static String getLanguageDefectoNoruegoBokmal(Context context){
        return "nb";
    }

    public static String getLanguageDefectoNoruego(Context context){
        return "no";
    }

    public static String getLanguageDefectoPortugues(Context context){
        return "pt";
    }

    public static String getLanguageDefectoRuso(Context context){
        return "ru";
    }

    public static String getLanguageDefectoChino(Context context){
        return "zh";
    }

    public static String getLanguageDefectoCheco(Context context){
        return "cs";
    }

    public static String getLanguageDefectoTurco(Context context){
        return "tr";
    }

    public static String getLanguageDefectoBulgaro(Context context){
        return "bg";
    }

    /**
     * Returns the text for key cadena; getFiltroLanguage uses it for template 5. With a chosen
     * code it tries that code, the establishment default, English, the other establishment
     * languages and then the fixed list. Without a choice it tries the default, the other
     * languages and English, and stores the first of these that matches as the chosen code.
     * Example: for {"title":{"fr":"Bonjour","en":"Hello"}}, chosen "de" and default "es", it
     * returns "Hello". With no choice and other languages ["fr"], it returns "Bonjour" and sets
     * the choice to "fr".
     */
    public static String getFiltroLanguageEstablecido(JsonNode json_node, String cadena, Context contexto){

        String cadena_dev = "";
        // Sin idioma seleccionado, el primero encontrado queda como seleccionado
                if(Utils.checkStr(language_establecido_selector)){
                    // path returns a missing node for an absent cadena, so every has check below
                    // is false and the method ends with "" instead of throwing. textValue gives
                    // null when the matched value is not a JSON string.
                    if(json_node.path(cadena).has(language_establecido_selector)){
                        cadena_dev = json_node.path(cadena).get(language_establecido_selector).textValue();
                        return cadena_dev;
                    }else{
                        if(json_node.path(cadena).has(getLanguageDefectoHotel(contexto))){
                            cadena_dev = json_node.path(cadena).get(getLanguageDefectoHotel(contexto)).textValue();
                            return cadena_dev;
                        }else{
                            if(json_node.path(cadena).has(getLanguageDefectoIngles(contexto))){
                                cadena_dev = json_node.path(cadena).get(getLanguageDefectoIngles(contexto)).textValue();
                                return cadena_dev;
                            }else{
                                // Other languages are tried in languageOrder order. The loop bound
                                // is the full count; getLanguageRestoIdiomasHotel absorbs the
                                // indexes past the end.
                                ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                                if(arrlangOthers!=null && arrlangOthers.size()>0) {
                                    for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                                        if(json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers,i))){
                                            cadena_dev = json_node.path(cadena).get(getLanguageRestoIdiomasHotel(arrlangOthers,i)).textValue();
                                            return cadena_dev;
                                        }
                                    }
                                }
                                // Last resort is the fixed list starting with English. A result
                                // that Utils.checkStr rejects falls through to the final empty
                                // string.
                                cadena_dev = getFiltroLanguageTodosLosIdiomas(json_node, cadena, contexto);
                                if(Utils.checkStr(cadena_dev)){
                                    return cadena_dev;
                                }
                            }
                        }
                    }
                }else{
                    if(json_node.path(cadena).has(getLanguageDefectoHotel(contexto))){
                        // Adopting the matched code here means later calls take the chosen-code
                        // branch and try this code first.
                        language_establecido_selector = getLanguageDefectoHotel(contexto);
                        cadena_dev = json_node.path(cadena).get(getLanguageDefectoHotel(contexto)).textValue();
                        return cadena_dev;
                    }else{

                        ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                        if(arrlangOthers!=null && arrlangOthers.size()>0) {
                            for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                                if(json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers,i))){
                                    language_establecido_selector = getLanguageRestoIdiomasHotel(arrlangOthers,i);
                                    cadena_dev = json_node.path(cadena).get(getLanguageRestoIdiomasHotel(arrlangOthers,i)).textValue();
                                    return cadena_dev;
                                }
                            }
                        }

                        if (json_node.path(cadena).has(getLanguageDefectoIngles(contexto))) {
                            language_establecido_selector = getLanguageDefectoIngles(contexto);
                            cadena_dev = json_node.path(cadena).get(getLanguageDefectoIngles(contexto)).textValue();
                            return cadena_dev;
                        } else {
                            // Unlike the matches above, a match from the fixed list is not stored
                            // as the chosen code.
                            cadena_dev = getFiltroLanguageTodosLosIdiomas(json_node, cadena, contexto);
                            if (Utils.checkStr(cadena_dev)) {
                                return cadena_dev;
                            }
                        }
                    }
                }
        return "";
            }

    /**
     * Selector-aware lookup that getFiltroLanguage uses on other templates when a code is chosen;
     * it also covers the no-choice case. A phone language that is among the establishment
     * languages is tried right after the chosen code. A phone language outside that list is tried
     * only near the end, just before the fixed list. Example: with no choice, phone "fr",
     * languages es (default) and fr, and {"title":{"es":"Hola","fr":"Bonjour"}}, it returns
     * "Bonjour" without storing a choice.
     */
    public static String getFiltroLanguageEstablecidoPorSelector(JsonNode json_node, String cadena, Context contexto){

        String cadena_dev = "";
        if(Utils.checkStr(language_establecido_selector)){

            if(json_node.path(cadena).has(language_establecido_selector)){

                cadena_dev = json_node.path(cadena).get(language_establecido_selector).textValue();

                return cadena_dev;
            }else{

                // The phone check runs once until getLanguagesFromEstablishment is reinitialized;
                // later calls reuse languagePhoneInHotel.
                if(!lenguage_phone_revisado_en_lista) {
                    languagePhoneInHotel = checkPhoneLanguageInListHotel(contexto);
                }

                if(languagePhoneInHotel){
                    if(json_node.path(cadena).has(Utils.getLanguagePhone(contexto))) {

                        cadena_dev = json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();

                        return cadena_dev;
                    }
                }

                if(json_node.path(cadena).has(getLanguageDefectoHotel(contexto))){
                    cadena_dev = json_node.path(cadena).get(getLanguageDefectoHotel(contexto)).textValue();

                    return cadena_dev;
                }else{
                    if(json_node.path(cadena).has(getLanguageDefectoIngles(contexto))){
                        cadena_dev = json_node.path(cadena).get(getLanguageDefectoIngles(contexto)).textValue();

                        return cadena_dev;
                    }else{


                        ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                        if(arrlangOthers!=null && arrlangOthers.size()>0) {
                            for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                                if(json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers,i))){

                                    cadena_dev = json_node.path(cadena).get(getLanguageRestoIdiomasHotel(arrlangOthers,i)).textValue();

                                    return cadena_dev;
                                }
                            }
                        }

                        // Reached only when nothing earlier matched. A phone language outside the
                        // establishment list is still accepted ahead of the fixed list.
                        if (!languagePhoneInHotel) {
                            if (json_node.path(cadena).has(Utils.getLanguagePhone(contexto))) {
                                cadena_dev = json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();

                                return cadena_dev;
                            }
                        }

                        cadena_dev = getFiltroLanguageTodosLosIdiomas(json_node, cadena, contexto);
                        if (Utils.checkStr(cadena_dev)) {
                            return cadena_dev;
                        }
                    }
                }
            }
        }else{
            // In this no-choice branch English is not tried on its own; it is still reached first
            // within the fixed list.
            if(!lenguage_phone_revisado_en_lista) {
                languagePhoneInHotel = checkPhoneLanguageInListHotel(contexto);
            }

            if(languagePhoneInHotel){
                if(json_node.path(cadena).has(Utils.getLanguagePhone(contexto))){

                    cadena_dev = json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();

                    return cadena_dev;
                }
            }

            // A matching default or other establishment language becomes the chosen code; the
            // phone language match above does not.
            if(json_node.path(cadena).has(getLanguageDefectoHotel(contexto))){
                language_establecido_selector = getLanguageDefectoHotel(contexto);
                cadena_dev = json_node.path(cadena).get(getLanguageDefectoHotel(contexto)).textValue();

                return cadena_dev;
            }else{

                ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                if(arrlangOthers!=null && arrlangOthers.size()>0) {
                    for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                        if(json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers,i))){
                            language_establecido_selector = getLanguageRestoIdiomasHotel(arrlangOthers,i);
                            cadena_dev = json_node.path(cadena).get(getLanguageRestoIdiomasHotel(arrlangOthers,i)).textValue();

                            return cadena_dev;
                        }
                    }
                }

                if(!languagePhoneInHotel){
                    if(json_node.path(cadena).has(Utils.getLanguagePhone(contexto))){

                        cadena_dev = json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();

                        return cadena_dev;
                    }
                }

                cadena_dev = getFiltroLanguageTodosLosIdiomas(json_node, cadena, contexto);
                if(Utils.checkStr(cadena_dev)){
                    return cadena_dev;
                }
            }
        }
        return "";
    }

    /**
     * Saves the code to both shared entries and makes it the in-memory choice, so lookups that
     * check language_establecido_selector use it at once. When the template has a side menu, the
     * menu is flagged and refreshed. Failures in that refresh are only printed and do not undo the
     * saved choice.
     */
    public static void setSelectedLanguage(Context ctx, String selectedLanguage){

        Funciones_aux.insertaVariosElementosShared(ctx, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED, selectedLanguage, 0);
        FuncionesNodes.saveSharedUnique(ctx, SELECTED_LANGUAGE_LAST_SHARED, selectedLanguage);
        language_establecido_selector = selectedLanguage;

        try {
            if (TemplateType.esMenuLateral()) {
                Clase_Gestion_Menu_Lateral.setUpdateLanguageSyncMenuLateral(true);
                Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Restores the chosen code from the Funciones_aux entry. When Utils.checkStr rejects the
     * stored value, the current in-memory choice is left as it is.
     */
    public static void getLanguageSelectedFromShared(Context context){

        String language = Funciones_aux.getVariosElementosShared(context, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED, null);

        if(Utils.checkStr(language)){
            language_establecido_selector = language;
        }
        
    }

    /**
     * Same restore, but reads the value saved under SELECTED_LANGUAGE_LAST_SHARED through
     * FuncionesNodes.
     */
    public static void getLanguageSelectedLastFromShared(Context ctx){

        String language = FuncionesNodes.loadSharedUnique(ctx, SELECTED_LANGUAGE_LAST_SHARED);

        if(Utils.checkStr(language)){
            language_establecido_selector = language;
        }

    }


    /**
     * Returns a code that the current establishment offers, trying in turn the in-memory choice,
     * the saved choice, the system locale's language and the establishment default. Returns null
     * when none applies. Each step reparses the languages through
     * getLanguagesForCurrentEstablishment, so the cached list is not used here.
     */
    public static String getSelectedLanguage(Context ctx){

        String movementsDefaul = "";

        ArrayList<Language> languages = getLanguagesForCurrentEstablishment();

        for(Language language : languages){
            if(language_establecido_selector != null && language_establecido_selector.equals(language.getLanguageCode())){
                movementsDefaul = language_establecido_selector;
                return movementsDefaul;
            }
        }


        // A saved code that the establishment does not offer is skipped rather than returned.
        String addAudioModelSharedUnique = Funciones_aux.getVariosElementosShared(ctx, SELECTED_LANGUAGE_SHARED, SELECTED_LANGUAGE_SHARED, null);
        if(addAudioModelSharedUnique != null) {

            ArrayList<Language> languages2 = getLanguagesForCurrentEstablishment();

            for(Language language2 : languages2){
                if(addAudioModelSharedUnique.equals(language2.getLanguageCode())){
                    movementsDefaul = addAudioModelSharedUnique;
                    return movementsDefaul;
                }
            }

        }

        Locale locale = Locale.getDefault();
        String countryLanguage = locale.getLanguage();
        // Stays null unless some entry is flagged default. When several entries are flagged, the
        // last one seen is kept.
        String defaultLanguage = null;

        // Si el idioma del sistema está en la lista se devuelve; si no, el idioma por defecto del hotel
        for(Language language2 : getLanguagesForCurrentEstablishment()){
            if(countryLanguage.equals(language2.getLanguageCode())){
                return countryLanguage;
            }

            // The loop continues past the default, so a locale match later in the list still wins.
            // For es (default) then en with system language en, defaultLanguage becomes es but en
            // is returned.
            if(language2.isDefault()){
                defaultLanguage = language2.getLanguageCode();
            }
        }

        return defaultLanguage;

    }


    
    /**
     * Main entry for localized text. Template 5 goes to getFiltroLanguageEstablecido. Otherwise
     * the list is built and, when a code is chosen, getFiltroLanguageEstablecidoPorSelector
     * decides. With no choice, this method runs its own cascade, which never stores a choice.
     */
    public static String getFiltroLanguage(JsonNode json_node, String cadena, Context contexto){
        String cadena_dev = "";
        if(TemplateType.getTemplateEstablishment() == 5){
            cadena_dev = getFiltroLanguageEstablecido(json_node, cadena,  contexto);
        }else{
            getArrayLanguagesEstablishment(null, null);
            // Any value that Utils.checkStr rejects counts as no choice and takes the branch
            // below.
            if(Utils.checkStr(language_establecido_selector)){

                cadena_dev = getFiltroLanguageEstablecidoPorSelector(json_node, cadena,  contexto);

                return cadena_dev;
            }else{

                // Requires the key itself; a missing key goes straight to the empty result.
                if (json_node.has(cadena)) {

                    if(!lenguage_phone_revisado_en_lista) {
                        languagePhoneInHotel = checkPhoneLanguageInListHotel(contexto);
                    }

                    if(languagePhoneInHotel){
                        if(json_node.path(cadena).has(Utils.getLanguagePhone(contexto))){
                            return json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();
                        }
                    }

                    if(json_node.path(cadena).has(getLanguageDefectoHotel(contexto))){
                        return json_node.path(cadena).path(getLanguageDefectoHotel(contexto)).textValue();
                    }else{
                        // Same order as the no-choice branch of
                        // getFiltroLanguageEstablecidoPorSelector, except that the matched code is
                        // never adopted.
                        ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                        if(arrlangOthers!=null && arrlangOthers.size()>0) {
                            for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                                if(json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers,i))){
                                    return json_node.path(cadena).path(getLanguageRestoIdiomasHotel(arrlangOthers,i)).textValue();
                                }
                            }
                        }

                        if(!languagePhoneInHotel){
                            if(json_node.path(cadena).has(Utils.getLanguagePhone(contexto))){
                                return json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();
                            }
                        }

                        cadena_dev = getFiltroLanguageTodosLosIdiomas(json_node, cadena, contexto);
                        if(Utils.checkStr(cadena_dev)){
                            return cadena_dev;
                        }
                    }
                }

                return "";
            }
        }
        // Only the template 5 path reaches this line, carrying whatever
        // getFiltroLanguageEstablecido returned.
        return cadena_dev;
    }


    /**
     * Last-resort lookup in a fixed order: en, es, fr, de, it, ca, da, he, ja, ko, nb, no, pt, ru,
     * zh, cs, tr, bg. The first code present under cadena wins, and "" means none is present.
     * Supporting another language means adding a step to this chain and to the NoCadena version.
     */
    public static String getFiltroLanguageTodosLosIdiomas(JsonNode json_node, String cadena, Context contexto){
        if(json_node.path(cadena).has(getLanguageDefectoIngles(contexto))){
            return json_node.path(cadena).path(getLanguageDefectoIngles(contexto)).textValue();
        }else{
            if(json_node.path(cadena).has(getLanguageDefectoEspanol(contexto))){
                return json_node.path(cadena).path(getLanguageDefectoEspanol(contexto)).textValue();
            }else{
                if(json_node.path(cadena).has(getLanguageDefectoFrances(contexto))){
                    return json_node.path(cadena).path(getLanguageDefectoFrances(contexto)).textValue();
                }else{
                    if(json_node.path(cadena).has(getLanguageDefectoAleman(contexto))){
                        return json_node.path(cadena).path(getLanguageDefectoAleman(contexto)).textValue();
                    }else{
                        if(json_node.path(cadena).has(getLanguageDefectoItaliano(contexto))){
                            return json_node.path(cadena).path(getLanguageDefectoItaliano(contexto)).textValue();
                        }else{
                            if(json_node.path(cadena).has(getLanguageDefectoCatalan(contexto))){
                                return json_node.path(cadena).path(getLanguageDefectoCatalan(contexto)).textValue();
                            }else{

                                if(json_node.path(cadena).has(getLanguageDefectoDanes(contexto))){
                                    return json_node.path(cadena).path(getLanguageDefectoDanes(contexto)).textValue();
                                }else{
                                    if(json_node.path(cadena).has(getLanguageDefectoHebreo(contexto))){
                                        return json_node.path(cadena).path(getLanguageDefectoHebreo(contexto)).textValue();
                                    }else{
                                        if(json_node.path(cadena).has(getLanguageDefectoJapones(contexto))){
                                            return json_node.path(cadena).path(getLanguageDefectoJapones(contexto)).textValue();
                                        }else{
                                            if(json_node.path(cadena).has(getLanguageDefectoCoreano(contexto))){
                                                return json_node.path(cadena).path(getLanguageDefectoCoreano(contexto)).textValue();
                                            }else{
                                                if(json_node.path(cadena).has(getLanguageDefectoNoruegoBokmal(contexto))){
                                                    return json_node.path(cadena).path(getLanguageDefectoNoruegoBokmal(contexto)).textValue();
                                                }else{
                                                    if(json_node.path(cadena).has(getLanguageDefectoNoruego(contexto))){
                                                        return json_node.path(cadena).path(getLanguageDefectoNoruego(contexto)).textValue();
                                                    }else{

                                                        if(json_node.path(cadena).has(getLanguageDefectoPortugues(contexto))){
                                                            return json_node.path(cadena).path(getLanguageDefectoPortugues(contexto)).textValue();
                                                        }else{

                                                            if(json_node.path(cadena).has(getLanguageDefectoRuso(contexto))){
                                                                return json_node.path(cadena).path(getLanguageDefectoRuso(contexto)).textValue();
                                                            }else{

                                                                if(json_node.path(cadena).has(getLanguageDefectoChino(contexto))){
                                                                    return json_node.path(cadena).path(getLanguageDefectoChino(contexto)).textValue();
                                                                }else{

                                                                    if(json_node.path(cadena).has(getLanguageDefectoCheco(contexto))){
                                                                        return json_node.path(cadena).path(getLanguageDefectoCheco(contexto)).textValue();
                                                                    }else{

                                                                        if(json_node.path(cadena).has(getLanguageDefectoTurco(contexto))){
                                                                            return json_node.path(cadena).path(getLanguageDefectoTurco(contexto)).textValue();
                                                                        }else{

                                                                            if(json_node.path(cadena).has(getLanguageDefectoBulgaro(contexto))){
                                                                                return json_node.path(cadena).path(getLanguageDefectoBulgaro(contexto)).textValue();
                                                                            }
                                                                        }
                                                                    }

                                                                }

                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same fixed order as getFiltroLanguageTodosLosIdiomas, but json_node itself is the object
     * keyed by language code.
     */
    public static String getFiltroLanguageTodosLosIdiomasNoCadena(JsonNode json_node, Context contexto){

        if(json_node.has(getLanguageDefectoIngles(contexto))){
            return json_node.path(getLanguageDefectoIngles(contexto)).textValue();

        }else{
            if(json_node.has(getLanguageDefectoEspanol(contexto))){
                return json_node.path(getLanguageDefectoEspanol(contexto)).textValue();
            }else{
                if(json_node.has(getLanguageDefectoFrances(contexto))){
                    return json_node.path(getLanguageDefectoFrances(contexto)).textValue();
                }else{
                    if(json_node.has(getLanguageDefectoAleman(contexto))){
                        return json_node.path(getLanguageDefectoAleman(contexto)).textValue();
                    }else{
                        if(json_node.has(getLanguageDefectoItaliano(contexto))){
                            return json_node.path(getLanguageDefectoItaliano(contexto)).textValue();
                        }else{
                            if(json_node.has(getLanguageDefectoCatalan(contexto))){
                                return json_node.path(getLanguageDefectoCatalan(contexto)).textValue();
                            }else{

                                if(json_node.has(getLanguageDefectoDanes(contexto))){
                                    return json_node.path(getLanguageDefectoDanes(contexto)).textValue();
                                }else{
                                    if(json_node.has(getLanguageDefectoHebreo(contexto))){
                                        return json_node.path(getLanguageDefectoHebreo(contexto)).textValue();
                                    }else{
                                        if(json_node.has(getLanguageDefectoJapones(contexto))){
                                            return json_node.path(getLanguageDefectoJapones(contexto)).textValue();
                                        }else{
                                            if(json_node.has(getLanguageDefectoCoreano(contexto))){
                                                return json_node.path(getLanguageDefectoCoreano(contexto)).textValue();
                                            }else{
                                                if(json_node.has(getLanguageDefectoNoruegoBokmal(contexto))){
                                                    return json_node.path(getLanguageDefectoNoruegoBokmal(contexto)).textValue();
                                                }else{
                                                    if(json_node.has(getLanguageDefectoNoruego(contexto))){
                                                        return json_node.path(getLanguageDefectoNoruego(contexto)).textValue();
                                                    }else{

                                                        if(json_node.has(getLanguageDefectoPortugues(contexto))){
                                                            return json_node.path(getLanguageDefectoPortugues(contexto)).textValue();
                                                        }else{

                                                            if(json_node.has(getLanguageDefectoRuso(contexto))){
                                                                return json_node.path(getLanguageDefectoRuso(contexto)).textValue();
                                                            }else{

                                                                if(json_node.has(getLanguageDefectoChino(contexto))){
                                                                    return json_node.path(getLanguageDefectoChino(contexto)).textValue();
                                                                }else{

                                                                    if(json_node.has(getLanguageDefectoCheco(contexto))){
                                                                        return json_node.path(getLanguageDefectoCheco(contexto)).textValue();
                                                                    }else{

                                                                        if(json_node.has(getLanguageDefectoTurco(contexto))){
                                                                            return json_node.path(getLanguageDefectoTurco(contexto)).textValue();
                                                                        }else{

                                                                            if(json_node.has(getLanguageDefectoBulgaro(contexto))){
                                                                                return json_node.path(getLanguageDefectoBulgaro(contexto)).textValue();
                                                                            }
                                                                        }
                                                                    }

                                                                }

                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Prefers English over any chosen code. It tries English, the establishment default, the other
     * establishment languages, then the phone language when languagePhoneInHotel is false, then
     * the fixed list. Returns "" when cadena is absent. The chosen code is never consulted.
     */
    public static String getFiltroLanguageFirebase(JsonNode json_node, String cadena, Context contexto){


        if (json_node.has(cadena)) {
            if(json_node.path(cadena).has(getLanguageDefectoIngles(contexto))){
                return json_node.path(cadena).path(getLanguageDefectoIngles(contexto)).textValue();
            }else{
                if(json_node.path(cadena).has(getLanguageDefectoHotel(contexto))){
                    return json_node.path(cadena).path(getLanguageDefectoHotel(contexto)).textValue();
                }else{
                    getArrayLanguagesEstablishment(null, null);
                    if(json_node.path(cadena).has(getLanguageDefectoHotel(contexto))){
                        return json_node.path(cadena).path(getLanguageDefectoHotel(contexto)).textValue();
                    }else{
                        ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                        if(arrlangOthers!=null && arrlangOthers.size()>0) {
                            for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                                if(json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers,i))){
                                    return json_node.path(cadena).path(getLanguageRestoIdiomasHotel(arrlangOthers,i)).textValue();
                                }
                            }
                        }

                        // languagePhoneInHotel is read as an earlier check left it. It stays false
                        // if no check has run, and in that case the phone language is tried.
                        if(!languagePhoneInHotel){
                            if(json_node.path(cadena).has(Utils.getLanguagePhone(contexto))){
                                return json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();
                            }
                        }

                        String cadena_dev = getFiltroLanguageTodosLosIdiomas(json_node, cadena, contexto);
                        if(Utils.checkStr(cadena_dev)){
                            return cadena_dev;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same order as getFiltroLanguageFirebase, but applied to json_node itself. Unlike the other
     * branches, results from the fixed list are replaced with "" when Utils.checkStr rejects them.
     */
    public static String getFiltroLanguageFirebaseNoCadena(JsonNode json_node, Context contexto){

        String cadena;

        if(json_node.has(getLanguageDefectoIngles(contexto))){
            cadena = json_node.path(getLanguageDefectoIngles(contexto)).textValue();
        }else{
            if(json_node.has(getLanguageDefectoHotel(contexto))){
                cadena = json_node.path(getLanguageDefectoHotel(contexto)).textValue();
            }else{
                getArrayLanguagesEstablishment(null, null);
                if(json_node.has(getLanguageDefectoHotel(contexto))){
                    cadena = json_node.path(getLanguageDefectoHotel(contexto)).textValue();
                }else{
                    ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                    if(arrlangOthers!=null && arrlangOthers.size()>0) {
                        for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                            if(json_node.has(getLanguageRestoIdiomasHotel(arrlangOthers,i))){
                                cadena = json_node.path(getLanguageRestoIdiomasHotel(arrlangOthers,i)).textValue();
                                return cadena;
                            }
                        }
                    }

                    // Both branches end in the fixed list; they differ only in trying the phone
                    // language first when it is outside the establishment list.
                    if(!languagePhoneInHotel){
                        if(json_node.has(Utils.getLanguagePhone(contexto))){
                            cadena = json_node.path(Utils.getLanguagePhone(contexto)).textValue();
                        }else{
                            cadena = getFiltroLanguageTodosLosIdiomasNoCadena(json_node, contexto);
                            if(!Utils.checkStr(cadena)){
                                cadena = "";
                            }
                        }
                    }else{
                        cadena = getFiltroLanguageTodosLosIdiomasNoCadena(json_node, contexto);
                        if(!Utils.checkStr(cadena)){
                            cadena = "";
                        }
                    }
                }
            }
        }
        return cadena;
    }

    /**
     * Builds the list, then, for an existing cadena, tries English only when
     * Utils.isAnalyticsInEnglish allows it. Next come the establishment default, the other
     * languages and a phone language outside the list. There is no fixed-list fallback, so a value
     * present only in an unlisted language gives "".
     */
    public static String getFiltroLanguageLanguageDefecto(JsonNode json_node, String cadena, Context contexto){
        getArrayLanguagesEstablishment(null, null);
        if (json_node.has(cadena)) {

            // When the English flag is off or English is missing, the default language is tried
            // next. English text can still be returned if English is the default or one of the
            // other languages.
            if(Utils.isAnalyticsInEnglish(contexto) && json_node.path(cadena).has(getLanguageDefectoIngles(contexto))){
                return json_node.path(cadena).path(getLanguageDefectoIngles(contexto)).textValue();
            }else{
                if(json_node.path(cadena).has(getLanguageDefectoHotel(contexto))){
                    return json_node.path(cadena).path(getLanguageDefectoHotel(contexto)).textValue();
                }else{
                    ArrayList<Language> arrlangOthers = getRestoLanguagesEstablishment();
                    if(arrlangOthers!=null && arrlangOthers.size()>0) {
                        for (int i = 0; i < getSizeIdiomasHotel(); i++) {
                            if(json_node.path(cadena).has(getLanguageRestoIdiomasHotel(arrlangOthers,i))){
                                return json_node.path(cadena).path(getLanguageRestoIdiomasHotel(arrlangOthers,i)).textValue();
                            }
                        }
                    }

                    if(!languagePhoneInHotel){
                        if(json_node.path(cadena).has(Utils.getLanguagePhone(contexto))){
                            return json_node.path(cadena).path(Utils.getLanguagePhone(contexto)).textValue();
                        }
                    }
                }
            }

        }
        return "";
    }


}
