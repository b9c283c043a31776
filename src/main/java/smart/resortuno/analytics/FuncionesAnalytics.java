/*
 * Builds and queries a cached list of side-menu entries so analytics code can turn a CMS module
 * id, optionally with an item id, into that entry's display label. The two parsers turn a Jackson
 * node whose field names are numeric positions into MenuItem objects sorted by position:
 * getMenusPrimerNivel reads the top level from data.menu, and getMenusNivelInterno reads any node
 * directly. The static list is shared by both lookups and is filled from
 * MenuManager.user_sync_data the first time a lookup finds it null. Each lookup scans in list
 * order and returns the first matching label, or an empty string.
 */
package smart.resortuno.analytics;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesAnalytics
{
    /**
     * Top-level menu shared by both lookups; null means not loaded yet. The lookups only rebuild
     * it while it is null, so an empty list left by a failed parse stays in place and later
     * lookups return "" without trying again.
     */
    public static ArrayList<MenuItem> array_list_menu_items_analytics;


    /**
     * Rebuilds the shared list from the synced user data. If getMenusPrimerNivel throws, the
     * assignment never happens and the field keeps its previous value. If the synced data is null,
     * the field is set to null. Callers must therefore check the field again after calling this.
     */
    public static void consigue_MenuItemsPrimerNivelAnalyticsDefault()
    {
        try
        {
            array_list_menu_items_analytics     = getMenusPrimerNivel(MenuManager.user_sync_data,MenuManager.getMe());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //<editor-fold desc="ANALYTICS necesita comprobar también la itemType">
    public static String getNameFromLateralMenuList(int idmodule, Context context)
    {

        // Returns the label of the first non-group entry with itemType 1 whose cmsModule equals
        // idmodule. It searches top-level entries and one level inside groups; groups nested
        // inside groups are skipped. Example: with idmodule 5, if a group at position 0 holds a
        // type-1 child with cmsModule 5 and position 1 is a type-1 entry with cmsModule 5, the
        // child's label is returned.
        try
        {
        if (array_list_menu_items_analytics==null)
        {

                consigue_MenuItemsPrimerNivelAnalyticsDefault();

        }
        // A second null check is needed because the load above can leave the field null, for
        // example when user_sync_data is null and getMenusPrimerNivel returns null.
        if (array_list_menu_items_analytics==null)
        {
            Logger.debugSR1_Basic("NAVBAR_NAVIGATION","getNameFromLateralMenuList : vacio");
            return "";
        }
        else
        {
            ArrayList<MenuItem> array_items=array_list_menu_items_analytics;
            // The scan follows the list's ascending position order, so the first match wins and
            // later entries with the same cmsModule are never reached.
            for (int j=0;j<array_items.size();j++)
            {
                MenuItem menuitem=array_items.get(j);
                boolean isgroup=menuitem.isGroup();
                if (!isgroup)
                {
                    // Only itemType 1 counts here; entries of any other type with a matching
                    // cmsModule are passed over.
                    if (menuitem.getItemType()==1)
                    {
                        int cmsmodule=menuitem.getCmsModule();
                        if (cmsmodule==idmodule)
                        {
                            return menuitem.getLabel();
                        }
                    }
                }
                else
                {
                    // Children of a group are checked with the same type-1 rule. A child that is
                    // itself a group is neither matched nor descended into.
                    ArrayList<MenuItem> arrmenuitem_interno=menuitem.getMenuItemInterno();
                    for (int i=0;i<arrmenuitem_interno.size();i++)
                    {
                        MenuItem menuitem_interno=arrmenuitem_interno.get(i);
                        if (!menuitem_interno.isGroup())
                        {
                            if (menuitem_interno.getItemType()==1)
                            {
                                int cmsmodule=menuitem_interno.getCmsModule();
                                if (cmsmodule==idmodule)
                                {
                                    return menuitem_interno.getLabel();
                                }
                            }
                        }
                    }
                }
            }
        }

        }
        catch (Exception ex )
        {
            // Any exception from loading or scanning is logged here, and control falls through to
            // the empty-string return.
            Logger.debugSR1_Full("BUG_ANALYTICS","EL BUG ES: "+ex.toString(),"");
        }
        // An empty string means both "no match" and "failure", so callers cannot tell them apart.
        return "";
    }

    /**
     * Runs the same scan and also accepts itemType 3 entries that match both ids. Example: with
     * idmodule 7 and iditem 42, a type-1 entry with cmsModule 7 matches whatever its itemId is,
     * while a type-3 entry needs cmsModule 7 and itemId 42. Passing -1 as iditem turns off type-3
     * matching, so the result is the same as getNameFromLateralMenuList.
     */
    public static String getNameFromLateralMenuListNavBar(int idmodule, int iditem, Context context)
    {

        try
        {
            // Logs whether the cache was already present before the lazy load, which helps trace
            // where navigation labels come from.
            if (array_list_menu_items_analytics==null)
            {
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION","array_list_menu_items_analytics era null");
                consigue_MenuItemsPrimerNivelAnalyticsDefault();

            }
            else
            {
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION","array_list_menu_items_analytics no era null");
            }
            // This check is repeated after the load because the load can leave the field null.
            if (array_list_menu_items_analytics == null) {
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "getNameFromLateralMenuList : vacio");
                return "";
            } else {
                ArrayList<MenuItem> array_items = array_list_menu_items_analytics;
                for (int j = 0; j < array_items.size(); j++) {
                    MenuItem menuitem = array_items.get(j);
                    boolean isgroup = menuitem.isGroup();
                    if (!isgroup) {
                        // Type 1 is tested first, so a type-1 entry matches on cmsModule alone
                        // even when an iditem is given.
                        if (menuitem.getItemType() == 1 ) {
                            int cmsmodule = menuitem.getCmsModule();
                            if (cmsmodule == idmodule) {
                                return menuitem.getLabel();
                            }
                        } else if (iditem!=-1&&menuitem.getItemType() == 3)
                            {
                                // Type-3 entries need both the module id and the item id to match;
                                // matching the module alone is not enough.
                                int cmsmodule = menuitem.getCmsModule();
                                if (cmsmodule == idmodule)
                                {
                                    if (menuitem.getItemId()==iditem)
                                    {
                                        return menuitem.getLabel();
                                    }
                                }
                            }
                    }
                    else {
                        // Only one level of group children is searched, with the same
                        // type-1-then-type-3 rule as the top level.
                        ArrayList<MenuItem> arrmenuitem_interno = menuitem.getMenuItemInterno();
                        for (int i = 0; i < arrmenuitem_interno.size(); i++) {
                            MenuItem menuitem_interno = arrmenuitem_interno.get(i);
                            if (!menuitem_interno.isGroup()) {
                                if (menuitem_interno.getItemType() == 1) {
                                    int cmsmodule = menuitem_interno.getCmsModule();
                                    if (cmsmodule == idmodule) {
                                        return menuitem_interno.getLabel();
                                    }
                                } else if (iditem!=-1&&menuitem_interno.getItemType() == 3)
                                {
                                    int cmsmodule = menuitem_interno.getCmsModule();
                                    if (cmsmodule == idmodule)
                                    {

                                        if (menuitem_interno.getItemId()==iditem)
                                        {
                                            return menuitem_interno.getLabel();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        catch (Exception ex )
        {
            // Exceptions are logged and turned into an empty string, just as in the method above.
            Logger.debugSR1_Full("BUG_ANALYTICS","EL BUG ES: "+ex.toString(),"");
            return "";
        }
        // This is reached when no top-level entry or group child matched.
        return "";
    }
    //</editor-fold>

    public static ArrayList<MenuItem> getMenusNivelInterno(JsonNode nodo, Context contexto)
    {
        // Treats nodo itself as the map from position key to entry. Returns null when nodo is
        // null; otherwise returns a list sorted by position, which is empty if nodo has no fields.
        ArrayList<MenuItem> ArrayListMenus=null;
        JsonNode json_overlay=null;
        if (nodo==null)
        {
            ArrayListMenus=null;
        }
        else
        {
            ArrayListMenus=new ArrayList<MenuItem>();
            json_overlay=nodo;
            try {

                // The Jackson node is written out and parsed again with org.json only to walk its
                // field names. If this parse throws JSONException, the empty list is returned.
                JSONObject objetos = new JSONObject(json_overlay.toString());
                Iterator objects_iterator = objetos.keys();

                // The loop runs once per key and calls next() once per pass, so each key is
                // visited exactly once.
                for (int i = 0; i < objetos.length(); i++)
                {
                    //<editor-fold desc="temporal">
                    int id_position=-1;
                    // These are the defaults for fields missing from an entry: -1 for the numeric
                    // fields, false for group, and null for label, labelTracking and options.
                    int cmsModule=-1;
                    boolean group=false;
                    int itemId=-1;
                    int itemType=-1;
                    int serviceId=-1;
                    int serviceType=-1;
                    int image=-1;
                    String label=null;
                    String labelTracking=null;
                    JsonNode options=null;
                    //</editor-fold>

                    String id_elemento= (String) objects_iterator.next();

                    // Keys must be integer strings, because each key becomes the entry's position
                    // through Integer.valueOf. A non-numeric key throws NumberFormatException,
                    // which the JSONException handler below does not catch.
                    if (json_overlay.has(id_elemento))
                    {

                        //<editor-fold desc="rellenando las variables de este elemento del menú">
                        id_position=Integer.valueOf(id_elemento);

                        // Each field is read only when present. Jackson's intValue() gives 0 and
                        // booleanValue() gives false for nodes that are not numbers or booleans.
                        if (json_overlay.path(id_elemento).has("cmsModule"))
                        {
                            cmsModule=json_overlay.path(id_elemento).get("cmsModule").intValue();
                        }
                        if (json_overlay.path(id_elemento).has("group"))
                        {
                            group=json_overlay.path(id_elemento).get("group").booleanValue();
                        }
                        if (json_overlay.path(id_elemento).has("itemId"))
                        {
                            itemId=json_overlay.path(id_elemento).get("itemId").intValue();
                        }
                        if (json_overlay.path(id_elemento).has("itemType"))
                        {
                            itemType=json_overlay.path(id_elemento).get("itemType").intValue();
                        }
                        if (json_overlay.path(id_elemento).has("serviceId"))
                        {
                            serviceId=json_overlay.path(id_elemento).get("serviceId").intValue();
                        }
                        if (json_overlay.path(id_elemento).has("serviceType"))
                        {
                            serviceType=json_overlay.path(id_elemento).get("serviceType").intValue();
                        }
                        if (json_overlay.path(id_elemento).has("image"))
                        {
                            image=json_overlay.path(id_elemento).get("image").intValue();
                        }
                        if (json_overlay.path(id_elemento).has("label"))
                        {
                            // The label is resolved twice through FuncionesLanguages. One result
                            // is the label returned by the lookups above; the other is stored
                            // separately as labelTracking.
                            label=FuncionesLanguages.getFiltroLanguageLanguageDefecto(json_overlay.path(id_elemento),"label",contexto);
                            labelTracking=FuncionesLanguages.getFiltroLanguageFirebase(json_overlay.path(id_elemento),"label",contexto);

                        }
                        if (json_overlay.path(id_elemento).has("options"))
                        {
                            options=json_overlay.path(id_elemento).get("options");
                        }
                        //</editor-fold>

                        //<editor-fold desc="creo el módulo con las características que son (pueden ser todos o no...)">
                        MenuItem menuItem=new MenuItem(contexto, id_position, cmsModule, group, itemId,itemType, label,labelTracking,serviceId,serviceType, options, image);
                        //lo añado a la lista
                        ArrayListMenus.add(menuItem);
                        //</editor-fold>

                    }

                }

                //ordenando la lista ArrayListMenus según id_position...
                Collections.sort(ArrayListMenus, new Comparator<MenuItem>() {
                    // Positions are sorted in ascending order because org.json does not promise
                    // any key order. Example: keys "2", "0", "1" produce entries at positions 0,
                    // 1, 2. Equal positions compare as 0, and Collections.sort is stable, so those
                    // entries keep their parse order.
                    @Override
                    public int compare(MenuItem obj1, MenuItem obj2) {
                        if (obj1.getIdPosition()< obj2.getIdPosition())
                            return (-1);
                        if (obj1.getIdPosition()>obj2.getIdPosition())
                            return (1);
                        else
                            return (0);
                    }

                });
            } catch (JSONException e) {
                // If this handler runs, the list returned holds only the entries added before the
                // failure, and the sort above is skipped.
                e.printStackTrace();
            }

        }

        // The result is null only for a null nodo; otherwise it is a list, possibly empty.
        return ArrayListMenus;

    }

    /**
     * Parses the same way as getMenusNivelInterno, but reads from nodo.data.menu. Returns null
     * only when nodo is null. Returns an empty list when data fails Comprobar_node_valido or has
     * no menu field, and this empty list is what stays in the shared cache.
     */
    public static ArrayList<MenuItem> getMenusPrimerNivel(JsonNode nodo, Context contexto)
    {
        ArrayList<MenuItem> ArrayListMenus=null;
        JsonNode json_overlay=null;
        if (nodo==null)
        {
            ArrayListMenus=null;
        }
        else
        {
            ArrayListMenus=new ArrayList<MenuItem>();
            if (Funciones_Utilidades.Comprobar_node_valido(nodo,"data"))
            {
                // A missing menu field is not an error; the empty list created above is returned.
                if (nodo.path("data").has("menu"))
                {
                    // Each key of menu is a top-level position, and its value holds the entry's
                    // fields.
                    json_overlay=nodo.path("data").path("menu");
                    try {

                        JSONObject objetos = new JSONObject(json_overlay.toString());
                        Iterator objects_iterator = objetos.keys();

                        // Each key is taken once per pass, as in getMenusNivelInterno.
                        for (int i = 0; i < objetos.length(); i++)
                        {
                            //<editor-fold desc="temporal">
                            int id_position=-1;
                            int cmsModule=-1;
                            boolean group=false;
                            int itemId=-1;
                            int itemType=-1;
                            int serviceId=-1;
                            int serviceType=-1;
                            int image=-1;
                            String label=null;
                            String labelTracking=null;
                            JsonNode options=null;
                            //</editor-fold>

                            String id_elemento= (String) objects_iterator.next();

                            // Non-numeric keys throw NumberFormatException from the parse that
                            // follows. That exception escapes this method, and
                            // consigue_MenuItemsPrimerNivelAnalyticsDefault catches it.
                            if (json_overlay.has(id_elemento))
                            {

                                //<editor-fold desc="rellenando las variables de este elemento del menú">
                                id_position=Integer.valueOf(id_elemento);

                                // Missing fields keep the defaults set above, so an entry without
                                // itemType stays at -1 and never matches either lookup.
                                if (json_overlay.path(id_elemento).has("cmsModule"))
                                {
                                    cmsModule=json_overlay.path(id_elemento).get("cmsModule").intValue();
                                }
                                if (json_overlay.path(id_elemento).has("group"))
                                {
                                    group=json_overlay.path(id_elemento).get("group").booleanValue();
                                }
                                if (json_overlay.path(id_elemento).has("itemId"))
                                {
                                    itemId=json_overlay.path(id_elemento).get("itemId").intValue();
                                }
                                if (json_overlay.path(id_elemento).has("itemType"))
                                {
                                    itemType=json_overlay.path(id_elemento).get("itemType").intValue();
                                }
                                if (json_overlay.path(id_elemento).has("serviceId"))
                                {
                                    serviceId=json_overlay.path(id_elemento).get("serviceId").intValue();
                                }
                                if (json_overlay.path(id_elemento).has("serviceType"))
                                {
                                    serviceType=json_overlay.path(id_elemento).get("serviceType").intValue();
                                }
                                if (json_overlay.path(id_elemento).has("image"))
                                {
                                    image=json_overlay.path(id_elemento).get("image").intValue();
                                }
                                if (json_overlay.path(id_elemento).has("label"))
                                {
                                    // The label resolved for the default language is the one the
                                    // analytics lookups return.
                                    label=FuncionesLanguages.getFiltroLanguageLanguageDefecto(json_overlay.path(id_elemento),"label",contexto);
                                    labelTracking=FuncionesLanguages.getFiltroLanguageFirebase(json_overlay.path(id_elemento),"label",contexto);

                                }
                                if (json_overlay.path(id_elemento).has("options"))
                                {
                                    options=json_overlay.path(id_elemento).get("options");
                                }
                                //</editor-fold>

                                //<editor-fold desc="creo el módulo con las características que son (pueden ser todos o no...)">
                                MenuItem menuItem=new MenuItem(contexto, id_position, cmsModule, group, itemId,itemType, label,labelTracking,serviceId,serviceType, options, image);

                                //lo añado a la lista
                                ArrayListMenus.add(menuItem);
                                //</editor-fold>

                            }

                        }


                        //ordenando la lista ArrayListMenus según id_position...
                        Collections.sort(ArrayListMenus, new Comparator<MenuItem>() {
                            // The lookups rely on this ascending order, because their first-match
                            // rule picks the entry with the lowest position.
                            @Override
                            public int compare(MenuItem obj1, MenuItem obj2) {
                                if (obj1.getIdPosition()< obj2.getIdPosition())
                                    return (-1);
                                if (obj1.getIdPosition()>obj2.getIdPosition())
                                    return (1);
                                else
                                    return (0);
                            }

                        });

                    } catch (JSONException e) {
                        // If this handler runs, the result is the list built so far, unsorted.
                        e.printStackTrace();
                    }
                }
            }

        }

        // consigue_MenuItemsPrimerNivelAnalyticsDefault stores this return value as the shared
        // analytics cache.
        return ArrayListMenus;

    }

}
