/*
 * Wraps calls into the older app code for favorites, client and module checks, and the front-page
 * next activity. actionOnclik uses checkFavoriteActivity to choose between DelFavoriteActivity and
 * AddFavoriteActivity, so one tap toggles the favorite state. The client and module checks turn
 * any exception into false, and getItemNextActivity turns one into null.
 */
package clean.ui.legacyUI

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty

import smart.resortuno.config.Clase_Configuracion
import smart.resortuno.fragments.MenuManager
import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.lib.FuncionesActividades
import smart.resortuno.lib.Utils
import smart.resortuno.modulos.Funciones_Utilidades
import smart.resortuno.new_frontpage.Function_NewFrontPage
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

fun checkFavoriteActivity(item: String?, context: Context?): Boolean {
    return FuncionesActividades.checkItemAddFavorite(item, context)
}

fun actionOnclik(item: String, context: Context, objeto: String, id_icon_start: Int, net: NetworkInterface) {

    LoggerPretty.d("action actionOnclik: $item")
    // A true check means the item is already a favorite, so it is removed; otherwise it is added.
    if (checkFavoriteActivity(item, context)) {
        DelFavoriteActivity(item, context, objeto, id_icon_start, net)
    } else {
        AddFavoriteActivity(item, context, objeto, id_icon_start, net)
    }
}


fun AddFavoriteActivity(item: String, context: Context, objeto: String, id_icon_start: Int, net: NetworkInterface) {
    // Passes the same value in two positions: 5% of the device height, truncated to Int. A height
    // of 2000 gives 100.
    FuncionesActividades.AddItemFavoriteNew(item, objeto, context, net, id_icon_start, -1, (Utils.getHeightDevice(context) * 0.05).toInt(), (Utils.getHeightDevice(context) * 0.05).toInt(), "TYPE_GALLERY")
}

fun DelFavoriteActivity(item: String, context: Context, objeto: String, id_icon_start: Int, net: NetworkInterface) {
    FuncionesActividades.DeleteItemFavoriteNew(item, objeto, context, net, id_icon_start, -1, (Utils.getHeightDevice(context) * 0.05).toInt(), (Utils.getHeightDevice(context) * 0.05).toInt(), "TYPE_GALLERY")
}


fun isClient(context: Context): Boolean = try {
    MenuManager.user_info.checkUserIsClientInComplex(context)
} catch (e: Exception) {
    false
}

fun isModuleEnable(module: Int, context: Context): Boolean = try {
    Funciones_Utilidades.GetActiveModule(module, context)
} catch (e: Exception) {
    false
}


fun getItemNextActivity(context: Context): Item_Shedule_FrontPage? {
    var res: Item_Shedule_FrontPage? = null
    // When the front-page activity flag is off, or getActivity throws, the result stays null.
    if (Clase_Configuracion.CM_ENABLE_ACTIVITY_FRONTPAGE) {
        try {
            res = Function_NewFrontPage.getActivity(context)
        } catch (ignored: Exception) {
        }

    }

    return res
}

/**
 * Hands the chosen item to the front-page handler without any checks of its own.
 */
fun onclickActionNextActivity(item_Shedule_FrontPage: Item_Shedule_FrontPage, context: Context) {
    Function_NewFrontPage.Gestion_item(context, item_Shedule_FrontPage)
}
