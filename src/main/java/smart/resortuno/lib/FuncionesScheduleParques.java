/*
 * Keeps park favourites in one shared-preferences group, where each item key maps to a JSON string
 * describing the item. Adding stores that string, deleting overwrites it with an empty string, and
 * the check reads the value with an empty default and passes it to Utils.checkStr.
 * getAllClase_ItemFavorite reads the whole group back as one JSON object and rebuilds a
 * Clase_Item_Item per key, using getFirstImagesInt to turn the stored image field into a list of
 * ids.
 */
package smart.resortuno.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesScheduleParques {

    //region FAVORITES

    public static final String STR_SHARED_PARK_FAVOURITES = "Favourites_Park_Item";

    /**
     * Returns the result of Utils.checkStr on the stored value; a key that was never added reads
     * as the empty default.
     */
    public static boolean checkItemAddFavorite(String key, Context context) {
        String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES
                , key, "");
        return Utils.checkStr(value);
    }

    public static void AddItemFavorite(String key, String str_json, Context context) {
        Logger.debugSR1_Full("TURN_CALENDAR", "AddItemFavorite json: " + str_json, "");

        // The stored string should hold the fields getAllClase_ItemFavorite reads back: cmsModule,
        // id, id_service, id_category, Name, Description, ts, image and Name_Mostrar, with
        // Name_Analytics optional.
        Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES
                , key, str_json, 0);
    }

    public static void DeleteItemFavorite(String key, Context context) {
        // Writes an empty string for the key; if getAllClase_ItemFavorite reads that entry back,
        // parsing it as a JSON object fails and the entry is skipped.
        Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES
                , key, "", 0);
    }

    public static ArrayList<Clase_Item_Item> getAllClase_ItemFavorite(Context context) {
        final ArrayList<Clase_Item_Item> ArrayClaseItem = new ArrayList<>();
        String valuejson = Funciones_aux.getVariosElementosSharedActivitiesNew(context,
                STR_SHARED_PARK_FAVOURITES);

        JSONObject jsonob, objecto;
        try {
            jsonob = new JSONObject(valuejson);
            String value;
            String str_name_analytics;
            Iterator<String> it = jsonob.keys();
            // The loop count comes from length() while the keys come from the iterator, so each
            // key is visited once.
            for (int i = 0; i < jsonob.length(); i++) {
                value = it.next();
                try {
                    // Each value is re-parsed from its string form, so an entry stored either as a
                    // nested object or as a JSON string parses the same way.
                    objecto = new JSONObject(jsonob.get(value).toString());

                    ArrayList<String> ArrayImages = new ArrayList<>();
                    ArrayList<Integer> arr_images = getFirstImagesInt(objecto.getString("image"));

                    // Entries without Name_Analytics fall back to Name; if Name is also missing,
                    // the exception skips the whole entry.
                    try {
                        str_name_analytics = objecto.getString("Name_Analytics");
                    } catch (Exception e) {
                        str_name_analytics = objecto.getString("Name");
                    }

                    // The numeric fields are stored as strings and parsed here; a missing field or
                    // non-numeric text throws, and the catch below drops only this entry. The
                    // remaining arguments are fixed defaults.
                    Clase_Item_Item claseItem = new Clase_Item_Item(Integer.parseInt(objecto.getString("cmsModule"))
                            , Integer.parseInt(objecto.getString("id"))
                            , Integer.parseInt(objecto.getString("id_service"))
                            , Integer.parseInt(objecto.getString("id_category"))
                            , -1
                            , objecto.getString("Name")
                            , str_name_analytics
                            , objecto.getString("Description")
                            , objecto.getString("ts")
                            , arr_images
                            , objecto.getString("Name_Mostrar")
                            , null
                            , null
                            , null
                            , null
                            , 0.0
                            , 0.0
                            , -1
                            , false
                            , null
                            , null
                            , null
                            , false
                    );
                    ArrayClaseItem.add(claseItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // If the group itself is not a JSON object, nothing is added and an empty list is
            // returned.
            e.printStackTrace();
        }
        return ArrayClaseItem;
    }

    /**
     * The whole string is parsed as one integer: "12" gives [12], while null, "" or "12,13" give
     * an empty list because the parse failure is swallowed.
     */
    public static ArrayList<Integer> getFirstImagesInt(String str_json) {
        ArrayList<Integer> ArrayStrinsIds = new ArrayList<>();
        if (str_json != null) {
            try {
                ArrayStrinsIds.add(Integer.parseInt(str_json));
            } catch (Exception e) {
            }
        }
        return ArrayStrinsIds;
    }

    //endregion
}
