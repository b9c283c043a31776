package smart.resortuno.newfragments;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import org.json.JSONObject;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;

/**
 * Opens the screen of a content item (a front-page bubble, a voucher...).
 */
public class ItemTypeRedireccionamiento {

    /**
     * accion holds itemtype, itemid, serviceid, module and showAction; the item's module screen is
     * pushed with them as parameters and shown (fm null: MenuManager's).
     */
    public static void Cargar_Ventana_Acction(Context context, FragmentManager fm, JSONObject accion) {
        try {
            int module = accion.getInt("module");
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("module", String.valueOf(module));
            parametros_tree.put("itemtype", accion.optString("itemtype"));
            parametros_tree.put("item", accion.optString("itemid"));
            parametros_tree.put("item_module", accion.optString("itemid"));
            parametros_tree.put("service", accion.optString("serviceid"));
            parametros_tree.put("showAction", accion.optString("showAction"));
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(module, 0, parametros_tree));
            ManagerInterno.show(module, fm != null ? fm : MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(module));
        } catch (Exception e) {
            Logger.debugSR1_Full("REDIRECCION", "error: " + e.toString(), "");
        }
    }
}
