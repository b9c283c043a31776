/*
 * Builds, caches and acts on the front page of bubbles for the current establishment. A server
 * response reaches Gestion_InformacionNewFrontPage. That method caches it per establishment with
 * today's date through SetInfoNewFrontpage, turns it into a Class_New_FrontPage through
 * getClass_New_FrontPage, and hands it to a callback. GetInfoNewFrontpage and GetInfoNoConnection
 * rebuild a page from that cache later, falling back to a default search bubble when nothing
 * usable is stored. Taps go to PlayActionFrontPage, which maps built-in actions to screens and
 * sends analytics, or expands or redirects custom bubbles. Screens open by pushing a Navegacion
 * entry onto Almacen_Navegacion and then calling ManagerInterno.show, and several methods read
 * MenuManager's static state.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.request.ViewGlobeAction;

public class Function_NewFrontPage {
    /**
     * Name of the SharedPreferences file holding the cached front page. Inside it each key is an
     * establishment id written as text, and each value is a JSON string with "date" and "content".
     * SetInfoNewFrontpage writes it, and GetInfoNewFrontpage and GetInfoNoConnection read it.
     */
    public static String INFO_NEW_FRONTPAGE = "INFO_NEW_FRONTPAGE";


    /**
     * Caches a raw server response for the current establishment, stamped with today's date. The
     * establishment id comes from the "user" preferences key "id_complex_app" and defaults to 0,
     * so callers share one slot while no id is stored. A new call for the same id overwrites the
     * previous entry. content_save is not checked here; the readers parse it later and treat bad
     * text as a miss.
     */
    public static void SetInfoNewFrontpage(Context context, String content_save) {
        int id_establishment = context.getSharedPreferences("user",
                Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
        SharedPreferences file_shared = context.getSharedPreferences(INFO_NEW_FRONTPAGE,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = file_shared.edit();
        try {
            JSONObject json = new JSONObject();
            // The date is the string UtilsDates.getDateActual returns, and both readers compare it
            // by plain string equality, so a cache hit depends on writer and reader using that
            // same call.
            json.put("date", UtilsDates.getDateActual());
            json.put("content", content_save);
            editor.putString(String.valueOf(id_establishment), json.toString());
            // commit writes synchronously, so a read right after this call sees the new entry; a
            // failing put or commit is only printed and logged, and the caller is not told.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("NEW_FRONTPAGE", "error SetInfoNewFrontpage" + e.toString(), "");
        }
    }

    /**
     * Returns the cached front page only when it was saved today for the current establishment,
     * otherwise null. Example: an entry stamped with yesterday's date fails the equals test and
     * gives null, so the caller has to fetch again. Malformed stored JSON, a missing "date" or
     * "content" key, or any other exception also ends in null because the catch is empty.
     */
    public static Class_New_FrontPage GetInfoNewFrontpage(Context context) {
        Class_New_FrontPage class_New_FrontPage = null;
        int id_establishment = context.getSharedPreferences("user",
                Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
        SharedPreferences file_shared = context.getSharedPreferences(INFO_NEW_FRONTPAGE,
                Context.MODE_MULTI_PROCESS);
        String content = file_shared.getString(String.valueOf(id_establishment), "");

        try {
            if (Utils.checkStr(content)) {
                JSONObject json = new JSONObject(content);
                if (json.getString("date").equals(UtilsDates.getDateActual())) {
                    if (Utils.checkStr(json.getString("content"))) {
                        // getClass_New_FrontPage can itself return null for unreadable content,
                        // and that null is passed on unchanged.
                        class_New_FrontPage = getClass_New_FrontPage(context, json.getString("content"));
                    }
                }
            }
        } catch (Exception e) {

        }
        return class_New_FrontPage;
    }


    /**
     * Builds a front page without a network call, in one of three shapes. A cache entry dated
     * today is returned fully parsed. An older entry keeps only its first level-1 bubble plus its
     * background image, icon color, icon image, maxBubbles and searchBar, with no level-2 nodes.
     * Anything else gives a fallback with the default search bubble, localized ids for background
     * and icon color, maxBubbles 1 and searchBar -1. Only the today case can return null, when its
     * stored content does not parse.
     */
    public static Class_New_FrontPage GetInfoNoConnection(Context context) {
        Class_New_FrontPage class_New_FrontPage = null;
        ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority = new ArrayList<>();
        SharedPreferences userData = context.getSharedPreferences("user",
                Context.MODE_MULTI_PROCESS);
        int id_establishment = userData.getInt("id_complex_app", 0);
        SharedPreferences file_shared = context.getSharedPreferences(INFO_NEW_FRONTPAGE,
                Context.MODE_MULTI_PROCESS);
        String content = file_shared.getString(String.valueOf(id_establishment), "");
        try {
            int desplazamiento = 0;
            int color = lightenColor(Color.parseColor("#" + class_New_FrontPage.getIconColor()), desplazamiento);
            ArrayListClass_Level1Priority.get(0).setColor(color);
        } catch (Exception e) {
        }
        // This String fills the third constructor argument, the slot parsed bubbles use for their
        // icon. The int arguments after it give itemType 19 and itemId 1, the pair
        // PlayActionFrontPage routes to view 215 with the search event.
        String action = "1";
        // The visible name comes from the current language. The second lookup of the same key
        // fills the tracking-name slot, which PlayActionFrontPage and RedireccionBubble send as
        // event_label.
        String name = Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH");
        // default search bubble, light grey
        Class_Level1Priority class_Level1Priority = new Class_Level1Priority(name,
                Funciones_Utilidades.Obtener_String_key_LanguageInglesDefecto(context, "FRONTPAGE_SEARCH"),
                action,
                1,
                19,
                1,
                -1,
                -3355444,
                0,
                0,
                null,
                "",
                -1);
        // Added before the cache is read, so every fallback branch below already holds this
        // bubble.
        ArrayListClass_Level1Priority.add(class_Level1Priority);
        String id_imagen = "";
        String id_color = "";
        // Both resource lookups run up front and stay "" when they throw, because only the
        // fallback constructions further down use them.
        try {
            id_imagen = Funciones_Utilidades.ObtenerIdImagenForKey(context,
                    "STEP_BY_STEP_BACKGROUND_IMAGE");
        } catch (Exception e) {

        }

        try {
            id_color = String.valueOf(Funciones_Utilidades.ObtenerColorFontKey(context,
                    "NEW_FRONTPAGE_ICON_COLOR"));
        } catch (Exception e) {

        }


        // json stays null when content is empty or is not valid JSON. For empty content the
        // checkStr test below sends control to the else branch. For non-empty text that is not
        // JSON, json.getString throws and the outer catch builds the same fallback.
        JSONObject json = null;
        try {
            json = new JSONObject(content);
        } catch (Exception e) {

        }
        try {
            if (Utils.checkStr(content) && Utils.checkStr(json.getString("content"))) {
                try {
                    String info = json.getString("content");
                    if (Utils.checkStr(info)) {
                        // Saved today with non-empty content: the whole cached page is used as is,
                        // including its level-2 nodes.
                        if (json.getString("date").equals(UtilsDates.getDateActual()) && Utils.checkStr(json.getString("content"))) {
                            class_New_FrontPage = getClass_New_FrontPage(context, info);
                        } else {
                            // The default search bubble is removed only after the cached one is read.
                            // If the cached list is empty, or its parse returns null, the catch
                            // below builds the fallback with the default search bubble.
                            Class_New_FrontPage class_New_FrontPage1 = getClass_New_FrontPage(context, info);
                            Class_Level1Priority cached_first = class_New_FrontPage1.getArrayListClass_Level1Priority().get(0);
                            ArrayListClass_Level1Priority.clear();
                            ArrayListClass_Level1Priority.add(cached_first);
                            // Only the first cached bubble survives, and null replaces the level-2
                            // list; a cached page with five bubbles and two level-2 nodes becomes
                            // one bubble and none.
                            class_New_FrontPage = new Class_New_FrontPage(ArrayListClass_Level1Priority,
                                    null,
                                    class_New_FrontPage1.getBackgroundImage(),
                                    class_New_FrontPage1.getBackgroundColor(),
                                    class_New_FrontPage1.getIconColor(),
                                    class_New_FrontPage1.getIconImage(),
                                    class_New_FrontPage1.getMaxBubbles(),
                                    class_New_FrontPage1.getSearchBar());
                        }
                    }
                } catch (Exception e) {
                    // Fallback when parsing the stale entry fails: the list still holds only the
                    // default search bubble. Background and icon color come from the lookups above
                    // and may be "".
                    class_New_FrontPage = new Class_New_FrontPage(ArrayListClass_Level1Priority,
                            null,
                            id_imagen,
                            "",
                            id_color,
                            "",
                            1,
                            -1);
                }
            } else {
                // Same fallback when no entry is stored for this establishment or its content is
                // empty.
                class_New_FrontPage = new Class_New_FrontPage(ArrayListClass_Level1Priority,
                        null,
                        id_imagen,
                        "",
                        id_color,
                        "",
                        1,
                        -1);
            }
        } catch (Exception e) {
            // Same fallback when the stored text is not JSON or lacks the "content" or "date" key.
            class_New_FrontPage = new Class_New_FrontPage(ArrayListClass_Level1Priority,
                    null,
                    id_imagen,
                    "",
                    id_color,
                    "",
                    1,
                    -1);
        }
        return class_New_FrontPage;
    }

    /**
     * Handles one network response for either caller code. A non-zero success means the request
     * failed: for check-in a toast is shown first, then both cases return without caching. For the
     * front page, a payload judged successful is cached, parsed and passed to
     * interface_Class_Info. A payload judged unsuccessful produces no callback at all, so the
     * caller must not wait on one.
     */
    public static void Gestion_InformacionNewFrontPage(Context context, int success, String content, int whoIsCalling, Interface_Class_Info interface_Class_Info) {
        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "NEW_FRONTPAGE content " + content, "");
            // The length must exceed 4, so a body that is exactly "null" is left untouched.
            // Example: {"a":1}null becomes {"a":1}. Any exception while trimming keeps the content
            // as received.
            if (content.length() > 4) {
                String mensage_check = content.substring(content.length() - 4, content.length());
                if (mensage_check.equals("null")) {
                    // drop a trailing "null" appended to the response
                    content = content.substring(0, content.length() - 4);
                }
            }
        } catch (Exception e) {
        }
        // 92: front page request, 103: check-in request
        try {
            // For check-in the progress dialog closes before success is tested, so it is dismissed
            // on error and success alike. checkConexionErrorToast gets the raw content, which may
            // be empty.
            if (whoIsCalling == 103) {
                Loading.progressDialogClose();
                if (success != 0 || !Utils.checkStr(content)) {
                    Function_Checkin.checkConexionErrorToast(context, content);
                }
            }
        } catch (Exception e) {
            // If closing the dialog or showing the toast throws, the dialog is closed again and
            // the response is dropped for both later branches.
            Loading.progressDialogClose();
            return;
        }
        // A failed request never reaches SetInfoNewFrontpage, so any entry already cached stays as
        // it was.
        if (success != 0) {
            return;
        }
        if (whoIsCalling == 92) {
            boolean check_return_info;
            try {
                // getSuccess judges the content itself, apart from the success code tested above;
                // if it throws, the dialog is closed and nothing is delivered.
                check_return_info = UtilsLoginAndUpdate.getSuccess(content);
            } catch (Exception e) {
                Loading.progressDialogClose();
                return;
            }
            if (check_return_info) {
                try {
                    // Caching comes before parsing, so the trimmed response is stored even if
                    // parsing or the callback fails. GetInfoNewFrontpage parses that same text
                    // again on later reads the same day.
                    SetInfoNewFrontpage(context, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // getClass_New_FrontPage catches its own errors and may return null, so the
                    // callback must accept a null page. An exception thrown by the callback is
                    // only printed, and no second delivery follows.
                    Class_New_FrontPage class_New_FrontPage = getClass_New_FrontPage(context, content);
                    interface_Class_Info.onResponseClassFrontPage(class_New_FrontPage);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                UtilsLoginAndUpdate.getSuccess(content);
            } catch (Exception e) {
            }
        } else if (whoIsCalling == 103) {
            try {
                // Check-in: a successful payload goes to the check-in view handler with the same
                // arguments. Otherwise the error text from the payload is used as a translation
                // key for a long toast. Any exception here is swallowed.
                boolean check_return_info = UtilsLoginAndUpdate.getSuccess(content);
                if (check_return_info) {
                    Function_Checkin.gestionViewByInfoCheckin(context, success, content, whoIsCalling);
                } else {
                    String texto = UtilsLoginAndUpdate.getError(content);
                    Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, texto), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Parses a response into a Class_New_FrontPage with Jackson. Null or empty content gives null,
     * and so does text Jackson cannot read. Once the tree is read, each field group sits in its
     * own try, so a missing "data" node or bad values only leave defaults: empty lists, null
     * strings, and maxBubbles and searchBar at -1. Valid JSON without "data" therefore still
     * yields a non-null page with no bubbles.
     */
    public static Class_New_FrontPage getClass_New_FrontPage(Context context, String content) {
        Class_New_FrontPage class_New_FrontPage = null;
        if (content != null) {
            try {
                if (content.length() > 0) {
                    try {
                        ObjectMapper mapper = new ObjectMapper();
                        JsonNode jsArrayInfo = mapper.readTree(content);
                        ArrayList<Class_Level1Priority> arrayListClass_Level1Priority = new ArrayList<>();
                        ArrayList<Class_Level2Priority> arrayListClass_Level2Priority = new ArrayList<>();
                        String backgroundImage = null;
                        String backgroundColor = null;
                        String iconColor = null;
                        String iconImage = null;
                        // -1 marks a value absent from the payload; readers of the page get -1
                        // rather than a real limit when the server sends nothing.
                        int maxBubbles = -1;
                        int searchBar = -1;
                        JsonNode data = jsArrayInfo.get("data");
                        try {
                            if (data.has("backgroundImage")) {
                                // Jackson's intValue returns 0 for a node that is not numeric, so
                                // a text value here becomes "0" while a numeric id 57 becomes
                                // "57".
                                backgroundImage = String.valueOf(data.get("backgroundImage").intValue());
                            }
                        } catch (Exception ex) {
                            Logger.debugSR1_Full("NEW_FRONTPAGE", "backgroundImage ERROR: " + ex.toString(), "");
                        }

                        try {
                            if (data.has("color")) {
                                // textValue gives null for a non-text node, so a numeric color
                                // leaves iconColor null.
                                iconColor = data.get("color").textValue();
                            }
                        } catch (Exception ex) {
                            Logger.debugSR1_Full("NEW_FRONTPAGE", "iconColor ERROR: " + ex.toString(), "");
                        }

                        try {
                            if (data.has("maxBubbles")) {
                                // A non-numeric maxBubbles becomes 0 through intValue, not -1.
                                maxBubbles = data.get("maxBubbles").intValue();
                            }
                        } catch (Exception ex) {
                            Logger.debugSR1_Full("NEW_FRONTPAGE", "maxBubbles ERROR: " + ex.toString(), "");
                        }
                        try {
                            // Accepts a boolean or an int. Example: true gives 1, false leaves -1,
                            // 3 gives 3, and text such as "yes" leaves -1.
                            if (data.has("searchBar")) {
                                if (data.get("searchBar").isBoolean()) {
                                    if (data.get("searchBar").booleanValue()) {
                                        searchBar = 1;
                                    }

                                } else if (data.get("searchBar").isInt()) {
                                    searchBar = data.get("searchBar").intValue();
                                }
                            }
                        } catch (Exception ex) {
                            Logger.debugSR1_Full("NEW_FRONTPAGE", "searchBar ERROR: " + ex.toString(), "");
                        }
                        try {
                            // Only an array is read; any other shape keeps the empty list. Each
                            // element is parsed in its own try, so one broken bubble is skipped
                            // and the rest keep their array order.
                            if (data.has("level1Nodes")) {
                                JsonNode intentsArrNode = data.get("level1Nodes");
                                if (intentsArrNode.isArray()) {
                                    arrayListClass_Level1Priority = new ArrayList<>();
                                    for (JsonNode objNode : intentsArrNode) {
                                        try {
                                            String icon = "";
                                            String nameTracking = "";
                                            String name = "";
                                            // For level-1 bubbles, action and color are never read
                                            // from the JSON and stay -1; only children derive an
                                            // action, below.
                                            int action = -1;
                                            int itemType = -1;
                                            int itemId = -1;
                                            int cmsModule = -1;
                                            int color = -1;
                                            int serviceType = -1;
                                            int bubbleSize = -1;
                                            String amplitudeKey = "";
                                            int serviceId = -1;

                                            ArrayList<Class_Level1Priority> arrayListClass_Level1PriorityChilds = new ArrayList<>();
                                            if (objNode.has("icon")) {
                                                // Icons travel as text ids: a numeric icon 12
                                                // becomes "12", a missing one stays "".
                                                icon = String.valueOf(objNode.get("icon").intValue());
                                            }
                                            if (objNode.has("itemType")) {
                                                itemType = objNode.get("itemType").intValue();
                                            }
                                            if (objNode.has("itemId")) {
                                                itemId = objNode.get("itemId").intValue();
                                            }
                                            if (objNode.has("cmsModule")) {
                                                cmsModule = objNode.get("cmsModule").intValue();
                                            }
                                            if (objNode.has("translatableName")) {
                                                // name is the text picked for the device language.
                                                // nameTracking is a second value taken by
                                                // FuncionesLanguages from the same translatableName
                                                // node, later sent as the analytics event_label.
                                                name = FuncionesLanguages.getFiltroLanguage(objNode, "translatableName", context);
                                                nameTracking = FuncionesLanguages.getFiltroLanguageFirebaseNoCadena(objNode.path("translatableName"), context);
                                            }

                                            if (objNode.has("serviceType")) {
                                                serviceType = objNode.get("serviceType").intValue();
                                            }
                                            if (objNode.has("bubbleSize")) {
                                                bubbleSize = objNode.get("bubbleSize").intValue();
                                            }
                                            if (objNode.has("amplitudeKey")) {
                                                amplitudeKey = objNode.get("amplitudeKey").textValue();
                                            }
                                            if (objNode.has("serviceId")) {
                                                // asInt already converts numeric text, such as "12"
                                                // to 12, and gives 0 for other text. The
                                                // Integer.valueOf fallback runs only if asInt
                                                // throws, and a failure there skips the whole bubble
                                                // through the catch below.
                                                try {
                                                    serviceId = objNode.get("serviceId").asInt();
                                                } catch (Exception io) {
                                                    serviceId = Integer.valueOf(objNode.get("serviceId").textValue());
                                                }
                                            }
                                            // "children" is read as an object, not an array: each
                                            // field value is one child, and its key matters only
                                            // for the lookup. A child's own "children" is never
                                            // read, so nesting stops at two levels.
                                            if (objNode.has("children")) {
                                                Iterator<Map.Entry<String, JsonNode>> nodeIterator_points = objNode.path("children").fields();
                                                while (nodeIterator_points.hasNext()) {
                                                    Map.Entry<String, JsonNode> entry_points = nodeIterator_points.next();
                                                    String item_level2 = entry_points.getKey();
                                                    // This check always passes, because the key came
                                                    // from the same node's fields.
                                                    if (objNode.path("children").has(item_level2)) {
                                                        JsonNode objNode_c = objNode.path("children").get(item_level2);
                                                        try {
                                                            String icon_c = "";
                                                            String nameTracking_c = "";

                                                            String name_c = "";
                                                            int action_c = -1;
                                                            int itemType_c = -1;
                                                            int itemId_c = -1;
                                                            int cmsModule_c = -1;
                                                            int color_c = -1;
                                                            int serviceType_c = -1;
                                                            int bubbleSize_c = -1;
                                                            String amplitudeKey_c = "";
                                                            int serviceId_c = -1;

                                                            if (objNode_c.has("icon")) {
                                                                icon_c = String.valueOf(objNode_c.get("icon").intValue());
                                                            }

                                                            if (objNode_c.has("itemType")) {
                                                                itemType_c = objNode_c.get("itemType").intValue();
                                                            }

                                                            if (objNode_c.has("itemId")) {
                                                                itemId_c = objNode_c.get("itemId").intValue();
                                                            }

                                                            // Children derive their action from the item.
                                                            // Example: itemType 19 gives 0, itemType 5 with
                                                            // itemId 42 gives 42, and no itemType keeps -1.
                                                            if (itemType_c == 19) {
                                                                action_c = 0;
                                                            } else if (itemType_c != -1) {
                                                                action_c = itemId_c;
                                                            }

                                                            if (objNode_c.has("cmsModule")) {
                                                                cmsModule_c = objNode_c.get("cmsModule").intValue();
                                                            }

                                                            if (objNode_c.has("translatableName")) {
                                                                name_c = FuncionesLanguages.getFiltroLanguage(objNode_c, "translatableName", context);
                                                                nameTracking_c = FuncionesLanguages.getFiltroLanguageFirebaseNoCadena(objNode_c.path("translatableName"), context);
                                                            }

                                                            if (objNode_c.has("serviceType")) {
                                                                serviceType_c = objNode_c.get("serviceType").intValue();
                                                            }
                                                            if (objNode_c.has("bubbleSize")) {
                                                                bubbleSize_c = objNode_c.get("bubbleSize").intValue();
                                                            }
                                                            if (objNode_c.has("amplitudeKey")) {
                                                                amplitudeKey_c = objNode_c.get("amplitudeKey").textValue();
                                                            }
                                                            if (objNode_c.has("serviceId")) {
                                                                try {
                                                                    serviceId_c = objNode_c.get("serviceId").asInt();
                                                                } catch (Exception io) {
                                                                    serviceId_c = Integer.valueOf(objNode_c.get("serviceId").textValue());
                                                                }
                                                            }
                                                            // Children get null as their own child list.
                                                            // PlayActionFrontPage expands only a bubble whose
                                                            // list is non-null and non-empty, so a child is
                                                            // always acted on directly.
                                                            Class_Level1Priority class_Level1Priority_c = new Class_Level1Priority(name_c,
                                                                    nameTracking_c,
                                                                    icon_c,
                                                                    action_c,
                                                                    itemType_c,
                                                                    itemId_c,
                                                                    cmsModule_c,
                                                                    color_c,
                                                                    serviceType_c,
                                                                    bubbleSize_c,
                                                                    null,
                                                                    amplitudeKey_c,
                                                                    serviceId_c);
                                                            arrayListClass_Level1PriorityChilds.add(class_Level1Priority_c);
                                                        } catch (Exception ex) {
                                                            // A broken child is dropped alone; its parent is
                                                            // still built with the other children.
                                                            Logger.debugSR1_Full("NEW_FRONTPAGE", "despues de class_Level1Priority_c: " + ex.toString(), "");
                                                        }
                                                    }
                                                }
                                            }

                                            Class_Level1Priority class_Level1Priority = new Class_Level1Priority(name,
                                                    nameTracking,
                                                    icon,
                                                    action,
                                                    itemType,
                                                    itemId,
                                                    cmsModule,
                                                    color,
                                                    serviceType,
                                                    bubbleSize,
                                                    arrayListClass_Level1PriorityChilds,
                                                    amplitudeKey,
                                                    serviceId);
                                            arrayListClass_Level1Priority.add(class_Level1Priority);
                                        } catch (Exception Ex) {
                                            Ex.printStackTrace();
                                            Logger.debugSR1_Full("NEW_FRONTPAGE", "dentro error level1Nodes: " + Ex.toString(), "");
                                        }
                                    }
                                }
                            }
                        } catch (Exception ql) {
                            ql.printStackTrace();
                            Logger.debugSR1_Full("NEW_FRONTPAGE", "error level1Nodes: " + ql.toString(), "");
                        }
                        try {
                            // "level2Nodes" is an object whose keys are positions. Example:
                            // {"1":{...},"2":{...},"3":{...}} reads only the first two fields in
                            // Jackson's field order.
                            if (data.has("level2Nodes")) {
                                // at most two level 2 nodes are read
                                int max_item = 2;
                                Iterator<Map.Entry<String, JsonNode>> nodeIterator_points = data.get("level2Nodes").fields();
                                while (nodeIterator_points.hasNext() && max_item != 0) {
                                    // The counter drops before the entry is checked or parsed, so
                                    // an entry that fails still uses up one of the two slots.
                                    max_item--;
                                    Map.Entry<String, JsonNode> entry_points = nodeIterator_points.next();
                                    String item_level2 = entry_points.getKey();
                                    if (data.get("level2Nodes").has(item_level2)) {
                                        JsonNode objNode = data.get("level2Nodes").get(item_level2);
                                        try {
                                            String name = "";
                                            String icon = "";
                                            String nameTracking = "";
                                            // Level-2 nodes never derive an action; it stays -1
                                            // whatever itemType holds.
                                            int action = -1;
                                            int itemType = -1;
                                            int itemId = -1;
                                            int cmsModule = -1;
                                            int serviceType = -1;
                                            int bubbleSize = -1;
                                            int position = 1;
                                            String amplitudeKey = "";
                                            int serviceId = -1;
                                            try {
                                                // The key becomes the position, and a non-numeric
                                                // key such as "a" leaves the default 1.
                                                position = Integer.valueOf(item_level2);
                                            } catch (Exception ex) {
                                            }
                                            if (objNode.has("icon")) {
                                                icon = String.valueOf(objNode.get("icon").intValue());
                                            }
                                            if (objNode.has("itemType")) {
                                                itemType = objNode.get("itemType").intValue();
                                            }

                                            if (objNode.has("itemId")) {
                                                itemId = objNode.get("itemId").intValue();
                                            }
                                            if (objNode.has("cmsModule")) {
                                                cmsModule = objNode.get("cmsModule").intValue();
                                            }
                                            if (objNode.has("translatableName")) {
                                                name = FuncionesLanguages.getFiltroLanguage(objNode, "translatableName", context);
                                                nameTracking = FuncionesLanguages.getFiltroLanguageFirebaseNoCadena(objNode.path("translatableName"), context);

                                            }

                                            if (objNode.has("serviceType")) {
                                                serviceType = objNode.get("serviceType").intValue();
                                            }
                                            if (objNode.has("bubbleSize")) {
                                                bubbleSize = objNode.get("bubbleSize").intValue();
                                            }
                                            if (objNode.has("amplitudeKey")) {
                                                amplitudeKey = objNode.get("amplitudeKey").textValue();
                                            }
                                            if (objNode.has("serviceId")) {
                                                try {
                                                    serviceId = objNode.get("serviceId").asInt();
                                                } catch (Exception io) {
                                                    serviceId = Integer.valueOf(objNode.get("serviceId").textValue());
                                                }
                                            }

                                            Class_Level2Priority class_Level2Priority = new Class_Level2Priority(name,
                                                    nameTracking,
                                                    icon,
                                                    action,
                                                    itemType,
                                                    itemId,
                                                    cmsModule,
                                                    serviceType,
                                                    bubbleSize,
                                                    position,
                                                    amplitudeKey,
                                                    serviceId);
                                            // Nodes are appended in iteration order, not sorted by
                                            // position.
                                            arrayListClass_Level2Priority.add(class_Level2Priority);
                                        } catch (Exception ex) {
                                            Logger.debugSR1_Full("NEW_FRONTPAGE", "error Class_Level2Priority: " + ex.toString(), "");
                                        }
                                    }
                                }
                            }
                        } catch (Exception b) {

                        }
                        // Reached whenever readTree succeeds, even if every block above failed, so
                        // from here the method returns a page object.
                        class_New_FrontPage = new Class_New_FrontPage(arrayListClass_Level1Priority,
                                arrayListClass_Level2Priority,
                                backgroundImage,
                                backgroundColor,
                                iconColor,
                                iconImage,
                                maxBubbles,
                                searchBar);
                    } catch (Exception r) {
                        Logger.debugSR1_Full("NEW_FRONTPAGE", "getClass_New_FrontPage ERROR 1: " + r.toString(), "");
                    }
                }
            } catch (Exception f) {
                Logger.debugSR1_Full("NEW_FRONTPAGE", "getClass_New_FrontPage ERROR 2: " + f.toString(), "");
            }
        }
        return class_New_FrontPage;
    }

    /**
     * Brightens a color by adding factor to each channel, capping at 255, and sets alpha to 242
     * whatever the input alpha was. Example: r 100, g 200, b 250 with factor 20 gives 120, 220 and
     * 255, since 270 is capped. A factor of 0 keeps the channels and only changes the alpha.
     */
    public static int lightenColor(int color, float factor) {
        float r = Color.red(color);
        float g = Color.green(color);
        float b = Color.blue(color);

        int ir = (int) Math.min(r + factor, 255); // Clamping to 255 if value exceeds max brightness
        int ig = (int) Math.min(g + factor, 255);
        int ib = (int) Math.min(b + factor, 255);
        int ia = Color.alpha(color);

        return Color.argb(242, ir, ig, ib); // new color with a fixed alpha of 242
    }

    /**
     * Opens module 85 for the given id: the id goes into the "item" parameter, the Navegacion
     * entry is pushed, and then the screen is shown. context must be a FragmentActivity. Otherwise
     * the cast fails and the exception is swallowed, so nothing opens, although the navigation
     * entry has already been pushed.
     */
    public static void LoadMyEvent(final Context context, int id_congress) {
        try {
            int action = id_congress;
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("item", String.valueOf(action));
            int module = 85;
            Navegacion navegacion = new Navegacion(module, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(module, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(module));
        } catch (Exception e) {

        }
    }

    /**
     * Handles a tap on a front-page bubble: debug logs, then analytics, then routing. itemType 19
     * marks a built-in action chosen by itemId. Any other itemType either expands the bubble's
     * children around it or goes to RedireccionBubble. class_Level1Priority must be non-null,
     * because the itemType test that picks the branch sits outside any try. tracking names the
     * analytics action.
     */
    public static void PlayActionFrontPage(final int action, View v, int x_position, int y_position, int id_relative, final Class_Level1Priority class_Level1Priority, int id_globe, int width_globe, int height_globe, String tracking) {
        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch id_relative: " + id_relative, "");
        } catch (Exception ew) {

        }
        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getItemId: " + class_Level1Priority.getItemId(), "");
        } catch (Exception ew) {

        }
        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getItemType: " + class_Level1Priority.getItemType(), "");
        } catch (Exception ew) {

        }

        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getCmsModule: " + class_Level1Priority.getCmsModule(), "");
        } catch (Exception ew) {

        }

        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getKey_icon: " + class_Level1Priority.getKey_icon(), "");
        } catch (Exception ew) {

        }

        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getName: " + class_Level1Priority.getName(), "");
        } catch (Exception ew) {

        }

        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getColor: " + class_Level1Priority.getColor(), "");
        } catch (Exception ew) {

        }

        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getAction: " + class_Level1Priority.getAction(), "");
        } catch (Exception ew) {

        }
        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getServiceType: " + class_Level1Priority.getServiceType(), "");
        } catch (Exception ew) {

        }
        boolean track_event_old = false;

        // A non-empty amplitudeKey sends one event under that key. Otherwise track_event_old lets
        // the switch send its fixed event name instead, so a tap sends one of the two. itemId 11
        // is the exception: it always sends its own event. If this check throws, track_event_old
        // stays false and no fixed event is sent.
        try {
            if (Utils.checkStr(class_Level1Priority.getAmplitudeKey())) {
                Gestion_Eventos.sendEvent(MenuManager.getMe(), class_Level1Priority.getAmplitudeKey(), null);

            } else {
                track_event_old = true;
            }
        } catch (Exception ew) {

        }

        if (class_Level1Priority.getItemType() == 19) {
            try {
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                int view = -1;
                int module_redirect = -1;
                Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch: ", "");
                // view stays -1 for itemId 4 and 11, which run their own flows, and for unknown
                // ids. With view -1, no provider event is sent and no screen opens below.
                switch (class_Level1Priority.getItemId()) {
                    case 1:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_SEARCH_ACTION", null);
                        }
                        view = 215;
                        break;

                    case 2:
                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_BOOKING_ACTION", null);
                        }
                        parametros_tree.put("filter", "FILTER_BOOKING_ENABLE");
                        view = 109;
                        break;

                    case 3:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_RESORT_CREDIT_ACTION", null);
                        }
                        view = 22;
                        break;

                    case 4:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CHECKIN_ACTION", null);
                        }
                        // Check-in opens no view here. It calls Function_Checkin.getInfoFirstStep
                        // with the static FragmentNewFrontPage.net and the current establishment
                        // id from MenuManager.
                        Function_Checkin.getInfoFirstStep(MenuManager.getMe(), FragmentNewFrontPage.net, MenuManager.establishment.getid_Establishment());
                        break;

                    case 5:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_ROOM_SERVICE_ACTION", null);
                        }
                        view = 18;
                        break;

                    case 6:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PLANS_ACTION", null);
                        }
                        parametros_tree.put("filter", "FILTER_NO_BOOKING_ENABLE");
                        view = 109;
                        break;

                    case 7:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_TOURS_ACTION", null);
                        }
                        view = 7;
                        break;

                    case 8:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_POIS_ACTION", null);
                        }
                        view = 8;
                        break;

                    case 9:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_REQUESTS_ACTION", null);
                        }
                        view = 49;
                        break;

                    case 10:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CHAT_ACTION", null);
                        }
                        // Chat opens view 207 when checkUserIsClientInComplex is true for the
                        // current user, else view 217.
                        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                        if (isUser) {
                            view = 207;
                        } else {
                            view = 217;
                        }
                        break;

                    case 11:
                        Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_DIGITAL_KEY_ACTION", null);
                        // The key manager loads only when module 75 is active; the event above is
                        // sent in either case, whatever amplitudeKey holds.
                        if (Funciones_Utilidades.GetActiveModule(75, MenuManager.getMe())) {
                            Function_MobailKey.LoadManager(MenuManager.getMe());
                        }
                        break;

                    case 12:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_SPA_ACTION", null);
                        }
                        view = 5;
                        break;

                    case 13:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null);
                        }
                        view = 9;
                        break;

                    case 14:
                        Logger.debugSR1_Full("NEW_REQUEST", "FRONT_ACTION_TYPE_GUEST_SERVICE FRONT_ACTION_TYPE_GUEST_SERVICE: " + action, "");
                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null);
                        }
                        // itemId 14 to 16 share view 218 and differ only in module_redirect.
                        // Below, that value becomes the "module" parameter and picks the module
                        // name for analytics dimension "4" in place of the view number.
                        view = 218;
                        module_redirect = 49;
                        break;

                    case 15:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null);
                        }
                        view = 218;
                        module_redirect = 73;
                        break;
                    case 16:

                        if (track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null);
                        }
                        view = 218;
                        module_redirect = 74;
                        break;
                    default:
                        break;

                }
                // Three tracking shapes follow. "event_chat" records only category and action, and
                // pushes no Navegacion entry before the view is shown. Any other value also
                // records the label and dimension "4", sets the "module" parameter and pushes the
                // entry. tracking must be non-null, or equals throws and the swallowed exception
                // leaves no view shown.
                if (view != -1) {

                    JSONObject provider = new JSONObject();
                    JSONObject eventos = new JSONObject();
                    if (tracking.equals("event_chat")) {
                        eventos.put("event_category", "Frontpage");
                        eventos.put("event_action", "chat_button");
                    } else if (tracking.equals("down_left_button")) {
                        // CUANDO ENTREMOS EN LA ACTION COMO DOWN_LEFT_BUTTON
                        eventos.put("event_category", "Frontpage");
                        eventos.put("event_action", "down_left_button");
                        eventos.put("event_label", class_Level1Priority.getnameTracking());
                        JSONObject atributos = new JSONObject();
                        Navegacion navegacion = new Navegacion(view, 0, parametros_tree);
                        // Example: itemId 15 gives view 218 and module_redirect 73, so "module" is
                        // "73" and dimension "4" holds module 73's name. itemId 12 gives view 5,
                        // and both use 5.
                        if (module_redirect != -1) {
                            parametros_tree.put("module", module_redirect + "");
                            atributos.put("4", Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(module_redirect, MenuManager.me));

                        } else {
                            parametros_tree.put("module", view + "");
                            atributos.put("4", Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(view, MenuManager.me));

                        }

                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        eventos.put("customDimension", atributos);
                    } else {
                        eventos.put("event_category", "Frontpage");
                        eventos.put("event_action", tracking);
                        eventos.put("event_label", class_Level1Priority.getnameTracking());
                        JSONObject atributos = new JSONObject();
                        Navegacion navegacion = new Navegacion(view, 0, parametros_tree);
                        if (module_redirect != -1) {
                            parametros_tree.put("module", module_redirect + "");
                            atributos.put("4", Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(module_redirect, MenuManager.me));

                        } else {
                            parametros_tree.put("module", view + "");
                            atributos.put("4", Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(view, MenuManager.me));

                        }

                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        eventos.put("customDimension", atributos);
                        Logger.debugSR1_Full("ANALYTICS", "provider.toString(): " + provider.toString(), "");
                    }
                    // The payload sent is {"analytics": {...}} as text. It goes out before
                    // ManagerInterno.show, so the event is recorded even if showing the view then
                    // throws.
                    provider.put("analytics", eventos);

                    Logger.debugSR1_Full("ANALYTICS", "provider.toString(): " + provider.toString(), "");
                    Gestion_Eventos.sendEventProvider(MenuManager.me, "", provider.toString());

                    // The view opens through MenuManager's fragment manager, not one taken from v,
                    // so v only matters on the expand path.
                    ManagerInterno.show(view, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(view));


                }
            } catch (Exception ex) {

            }
        } else {
            try {
                // A bubble parsed without itemType keeps -1. With children, it expands in place
                // through ViewGlobeAction.onFabClick, which receives the tap coordinates,
                // container id and globe size unchanged. Everything else, including -1 without
                // children, goes to RedireccionBubble with MenuManager.getMe() as context.
                if (class_Level1Priority.getItemType() == -1 && class_Level1Priority.getArrayListClass_Level1Priority() != null && class_Level1Priority.getArrayListClass_Level1Priority().size() > 0) {
                    ViewGlobeAction.onFabClick(v, x_position, y_position, id_relative, class_Level1Priority, id_globe, width_globe, height_globe, tracking);
                } else {
                    RedireccionBubble(MenuManager.getMe(), class_Level1Priority, tracking);
                }
            } catch (Exception tryR) {
                tryR.printStackTrace();
                Logger.debugSR1_Full("NEW_REQUEST", "error al pulsar en la burbuja: " + tryR.toString(), "");
            }
        }
    }


    /**
     * Returns the first upcoming scheduled front-page item in the order FuncionesShedule gives, or
     * null when the list is empty or the lookup throws.
     */
    public static Item_Shedule_FrontPage CheckActivity(Context context) {
        Item_Shedule_FrontPage item_frontpage = null;
        try {
            ArrayList<Item_Shedule_FrontPage> ArrayListItem_Shedule_FrontPage = FuncionesShedule.getUpcomingScheduledNewFrontpage(context);
            if (ArrayListItem_Shedule_FrontPage.size() > 0) {
                item_frontpage = ArrayListItem_Shedule_FrontPage.get(0);
            }
        } catch (Exception e) {

        }
        return item_frontpage;
    }

    /**
     * Same choice as CheckActivity, but over the activity-only schedule list; null again means
     * nothing upcoming or a failed lookup.
     */
    public static Item_Shedule_FrontPage getActivity(Context context) {
        Item_Shedule_FrontPage item_frontpage = null;
        try {
            ArrayList<Item_Shedule_FrontPage> ArrayListItem_Shedule_FrontPage = FuncionesShedule.getUpcomingScheduledNewFrontpageOnlyActivity(context);
            if (ArrayListItem_Shedule_FrontPage.size() > 0) {
                item_frontpage = ArrayListItem_Shedule_FrontPage.get(0);
            }
        } catch (Exception e) {

        }
        return item_frontpage;
    }

    /**
     * First of the user's events for the current establishment, read from MenuManager's static
     * user data and establishment, or null when there are none or either static is unset.
     */
    public static Event CheckCongressEvent(Context context) {
        Event event = null;
        try {
            ArrayList<Event> events = FuncionesUserSync.getMyEventsForEstablisment(context, MenuManager.user_sync_data, MenuManager.establishment.getid_Establishment());
            if (events != null && events.size() > 0) {
                event = events.get(0);
            }
        } catch (Exception ex) {

        }
        return event;
    }

    /**
     * Display name of a scheduled item by type. Type 1 looks up the title of the booked service's
     * module item. Types 2 and 3 use the activity name, 4 the item name, and 8 the external
     * booking's custom name. Other types and any failure give "".
     */
    public static String GetItemNameActivity(Context context, Item_Shedule_FrontPage item_frontpage) {
        String name = "";
        try {
            switch (item_frontpage.getTipo_value()) {
                case 1:
                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(item_frontpage.getBooking().getCmsModule(),
                            item_frontpage.getBooking().getService(), context, null, null);
                    name = modulo_generico.gettitulo();
                    break;
                case 2:
                    name = item_frontpage.getActivities().getName();
                    break;
                case 3:
                    name = item_frontpage.getActivities().getName();
                    break;
                case 4:
                    name = item_frontpage.getClaseItem().getName();
                    break;
                case 8:
                    name = item_frontpage.getExternalBooking().getCustomData_name();
                    break;
            }
        } catch (Exception e) {

        }
        return name;
    }

    /**
     * Opens the detail screen for a scheduled item in three steps. First it copies the
     * type-specific fields into a JSONObject under common keys. Then it reads each key back as
     * text, with "" for a missing one. Last it picks a detail type and a screen: 69 for every type
     * except 2 and 3, 101 for type 2 and 93 for type 3.
     */
    public static void Gestion_item(Context context, Item_Shedule_FrontPage item_frontpage) {
        Log.d("MESAGE", "Gestion_item*********************: " + item_frontpage.getActivities().getName());
        JSONObject objecto = new JSONObject();


        try {
            objecto.put("Tipo_estatus", String.valueOf(item_frontpage.getTipo_estatus()));
            objecto.put("Tipo_value", String.valueOf(item_frontpage.getTipo_value()));
            Boolean find_image = false;
            switch (item_frontpage.getTipo_value()) {
                case 1:
                    // Type 1, a booking: name and first image come from the module item for the
                    // booking's module and service. If that lookup throws, the later keys stay
                    // unset and read back as "".
                    Booking booking = item_frontpage.getBooking();
                    try {
                        Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(),
                                booking.getService(), context, null, null);
                        Log.i("testin app4", "cms y service: " + booking.getCmsModule() + " : " + booking.getService());
                        Log.i("testin app4", "name booking: " + modulo_generico.gettitulo());
                        objecto.put("Name", modulo_generico.gettitulo());
                        if (modulo_generico.getimages() != null && modulo_generico.getimages().size() > 0) {
                            objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
                        }
                        objecto.put("id", String.valueOf(booking.getId()));
                        objecto.put("hora", booking.getBookingHour());
                        objecto.put("Fecha", booking.getBookingDate());
                        objecto.put("Module", booking.getCmsModule());
                        objecto.put("json_info", booking.getInfo_json());

                    } catch (Exception ew) {
                        Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());
                        ew.printStackTrace();
                        find_image = true;

                    }
                    break;
                case 2:
                    try {
                        ActivitiesShedule activitiesShedule = item_frontpage.getActivities();

                        // Type 2: getModulo and getItem must be integer text, otherwise
                        // Integer.valueOf throws and only the two status keys are set. The image
                        // id falls back to "0" when the module item has no images.
                        Modulo_Generico modulo_generico_actividades = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()),
                                Integer.valueOf(activitiesShedule.getItem()), context, null, null);
                        objecto.put("Name", activitiesShedule.getName());
                        if (modulo_generico_actividades.getimages() != null && modulo_generico_actividades.getimages().size() > 0) {
                            try {
                                objecto.put("Id_imagen", String.valueOf(modulo_generico_actividades.getimages().get(0)));
                            } catch (Exception e) {
                                objecto.put("Id_imagen", String.valueOf(0));
                            }
                        } else {
                            objecto.put("Id_imagen", String.valueOf(0));
                        }
                        objecto.put("id", activitiesShedule.getItem());
                        objecto.put("hora", activitiesShedule.getHora());
                        objecto.put("Fecha", activitiesShedule.getFecha());
                        objecto.put("Module", activitiesShedule.getModulo());
                        objecto.put("json_info", activitiesShedule.getInfo());
                        objecto.put("category", activitiesShedule.getCategory());
                        Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());
                        Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): " + activitiesShedule.getCategory());
                    } catch (Exception ew) {

                        find_image = true;
                    }
                    break;
                case 3:
                    Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_ACTIVITIES_EVENTS: ", "");
                    try {
                        // Type 3 has no image lookup, so its image id is always "0"; its date,
                        // time and info come straight from the activity.
                        ActivitiesShedule activitiesShedule = item_frontpage.getActivities();
                        objecto.put("Name", activitiesShedule.getName());
                        objecto.put("Id_imagen", String.valueOf(0));
                        objecto.put("id", activitiesShedule.getItem());
                        objecto.put("hora", activitiesShedule.getHora());
                        objecto.put("Fecha", activitiesShedule.getFecha());
                        objecto.put("Module", activitiesShedule.getModulo());
                        objecto.put("json_info", activitiesShedule.getInfo());

                    } catch (Exception ew) {
                        Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + ew.toString(), "");
                        find_image = true;
                    }
                    break;
                case 4:
                    Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_PARK_ITEM: ", "");
                    try {
                        // Type 4 has no date or time, and json_info carries the item's display
                        // name instead of JSON.
                        Clase_Item_Item activitiesShedule = item_frontpage.getClaseItem();
                        objecto.put("Name", activitiesShedule.getName());
                        objecto.put("Id_imagen", String.valueOf(0));
                        objecto.put("id", activitiesShedule.getid());
                        objecto.put("hora", "");
                        objecto.put("Fecha", "");
                        objecto.put("Module", activitiesShedule.getcmsModule());
                        objecto.put("json_info", activitiesShedule.getName_Mostrar());
                        objecto.put("category", activitiesShedule.getid_category());

                    } catch (Exception ew) {
                        Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + ew.toString(), "");
                        find_image = true;
                    }
                    break;
                case 8:
                    // Type 8: the image is the localized default image, and the module is the
                    // number -1, which reads back as "-1" because Android's org.json getString
                    // coerces non-string values.
                    ExternalBooking externalBooking = item_frontpage.getExternalBooking();
                    Logger.debugSR1_Full("RESPOKE", "externalBooking.getname : " + externalBooking.getname(), "");
                    try {
                        objecto.put("Name", externalBooking.getCustomData_name());
                    } catch (Exception et) {
                        objecto.put("Name", "");
                    }
                    try {
                        objecto.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE"));
                        objecto.put("id", String.valueOf(externalBooking.getid()));
                        objecto.put("hora", externalBooking.getBookingHour());
                        objecto.put("Fecha", externalBooking.getBookingDate());
                        objecto.put("Module", -1);
                        objecto.put("json_info", externalBooking.getInfo_json());

                    } catch (Exception ew) {
                        Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + ew.toString(), "");
                        ew.printStackTrace();
                        find_image = true;
                    }

                    break;
                default:
                    // Unknown type: nothing is copied, so every field below reads back as "".
                    find_image = true;
                    break;
            }
        } catch (Exception tr) {
            tr.printStackTrace();
        }
        try {
            objecto.getString("Id_imagen");
        } catch (Exception ers) {
            ers.printStackTrace();
        }
        String json_info = "";
        try {
            // Each value is read on its own, so a missing key blanks only that field. Ints stored
            // above, such as a booking's module, come back as decimal text.
            json_info = objecto.getString("json_info");
        } catch (Exception ers) {
            ers.printStackTrace();
        }
        String Name = "";
        try {
            Name = objecto.getString("Name");
        } catch (Exception ers) {
            ers.printStackTrace();
        }
        String id = "";
        try {
            id = objecto.getString("id");
        } catch (Exception ers) {
            ers.printStackTrace();
        }
        String hora = "";
        try {
            hora = objecto.getString("hora");
        } catch (Exception ers) {
            ers.printStackTrace();
        }
        String Fecha = "";
        try {
            Fecha = objecto.getString("Fecha");
        } catch (Exception ers) {
            ers.printStackTrace();
        }
        String Module = "";
        try {
            Module = objecto.getString("Module");
        } catch (Exception ers) {
            ers.printStackTrace();
        }
        String category = "";
        try {
            category = objecto.getString("category");
        } catch (Exception ers) {
            ers.printStackTrace();
        }


        // Parameters for the generic detail screen 69. They are filled for every type but used
        // only when the type is neither 2 nor 3.
        TreeMap<String, String> parametros_tree = new TreeMap<>();
        parametros_tree.put("doble_back", "0");
        parametros_tree.put("name", Name);
        parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
        parametros_tree.put("info_json", json_info);
        parametros_tree.put("id", id);
        parametros_tree.put("module", Module);

        parametros_tree.put("Fecha", Fecha);
        parametros_tree.put("hora", hora);
        // tipo_detalle by type: 0 gives 3, 2 gives 2, 3 gives 4, 8 gives 6, and any other type,
        // for example 1 or 4, gives 0.
        if (item_frontpage.getTipo_value() == 0) {
            parametros_tree.put("tipo_detalle", String.valueOf(3));
        } else if (item_frontpage.getTipo_value() == 2) {
            parametros_tree.put("tipo_detalle", String.valueOf(2));
            Log.d("ACTIVIDADES", "EL JSON INFO ES: " + json_info);
            // Type 2 opens screen 101 right here, passing the fields both flat and as one JSON
            // string under "objeto". id serves as both "item" and "item_module".
            JSONObject objeto_ = new JSONObject();
            try {
                objeto_.put("Hora", hora);
                objeto_.put("Name", Name);
                objeto_.put("Fecha", Fecha);
                objeto_.put("Modulo", Module);
                objeto_.put("Item", id);
                objeto_.put("Category", category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                TreeMap<String, String> parametros_tree_actividades = new TreeMap<String, String>();
                parametros_tree_actividades.put("module", Module);
                parametros_tree_actividades.put("item", id);
                parametros_tree_actividades.put("item_module", id);
                parametros_tree_actividades.put("tipo", String.valueOf(2));
                parametros_tree_actividades.put("Name", Name);
                parametros_tree_actividades.put("Hora", hora);
                parametros_tree_actividades.put("objeto", objeto_.toString());
                parametros_tree_actividades.put("tipo", String.valueOf(2));
                parametros_tree_actividades.put("Fecha", Fecha);
                parametros_tree_actividades.put("detail", String.valueOf(0));
                Navegacion navegacion = new Navegacion(101, 0, parametros_tree_actividades);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (item_frontpage.getTipo_value() == 3) {
            parametros_tree.put("tipo_detalle", String.valueOf(4));
        } else if (item_frontpage.getTipo_value() == 8) {
            parametros_tree.put("tipo_detalle", String.valueOf(6));
        } else {
            parametros_tree.put("tipo_detalle", String.valueOf(0));
        }
        // Types 2 and 3 skip screen 69: type 2 was already shown above, and type 3 opens screen 93
        // below.
        if (!(item_frontpage.getTipo_value() == 2 || item_frontpage.getTipo_value() == 3)) {
            Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
        } else if (item_frontpage.getTipo_value() == 3) {
            try {
                // For type 3, json_info must be JSON whose "data" value is itself JSON text
                // holding idevent, idactivitycalendar and idactivity. Any missing piece throws,
                // and nothing opens.
                JSONObject objeto_raiz = new JSONObject(json_info);
                JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));

                TreeMap<String, String> parametros_tree_ = new TreeMap<String, String>();
                parametros_tree_.put("idevent", objeto_.getString("idevent"));
                parametros_tree_.put("idactivitycalendar", objeto_.getString("idactivitycalendar"));
                parametros_tree_.put("idactivity", objeto_.getString("idactivity"));

                Navegacion navegacion = new Navegacion(93, 0, parametros_tree_);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(93));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    /**
     * Opens the target of a bubble without a built-in action, then records it. The bubble's
     * itemtype, itemid, serviceid and module go to ItemTypeRedireccionamiento with showAction
     * "content". An analytics event follows, with tracking as action, the tracking name as label
     * and the module's name as dimension "4". Both steps share one try, so if opening throws, no
     * event is sent.
     */
    public static void RedireccionBubble(final Context context, final Class_Level1Priority class_Level1Priority, String tracking) {
        try {
            JSONObject jsonfront = new JSONObject();
            try {
                jsonfront.put("itemtype", class_Level1Priority.getItemType());
                jsonfront.put("itemid", class_Level1Priority.getItemId());
                jsonfront.put("serviceid", class_Level1Priority.getServiceId());
                jsonfront.put("module", class_Level1Priority.getCmsModule());
                jsonfront.put("showAction", "content");
                // The first argument is the context passed in; the view slot is null, so
                // ItemTypeRedireccionamiento works only from the values in jsonfront.
                ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);

                Logger.debugSR1_Full("TRACKING", "tracking bubble: " + tracking, "");

                JSONObject provider = new JSONObject();
                JSONObject eventos = new JSONObject();
                eventos.put("event_category", "Frontpage");
                eventos.put("event_action", tracking);
                eventos.put("event_label", class_Level1Priority.getnameTracking());
                JSONObject atributos = new JSONObject();
                // A bubble without a module passes -1 here unchanged, and the name lookup decides
                // what dimension "4" then holds.
                atributos.put("4", Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(class_Level1Priority.getCmsModule(), context));
                eventos.put("customDimension", atributos);
                provider.put("analytics", eventos);
                Gestion_Eventos.sendEventProvider(context, "", provider.toString());
                Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + provider.toString(), "");
            } catch (Exception tryR) {
                Logger.debugSR1_Full("RESPOKE", "EL RESULTADO DE ITEM ES: " + tryR.toString(), "");
            }


        } catch (Exception e) {
        }
    }
}
