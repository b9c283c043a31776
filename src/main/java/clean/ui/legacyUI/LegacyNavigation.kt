/*
 * Routes front-page and menu actions into the older navigation stack. Most paths build a TreeMap
 * of string parameters and wrap it with a view id in a Navegacion. They push that with
 * Almacen_Navegacion.Aniadir_Elemento and then call ManagerInterno.show with the same id, also
 * passed as a string tag; the push always comes before the show. Other functions toggle the side
 * drawer, hide or show the nav bar with a height derived from the device, and step back through
 * the stored navigation.
 */
package clean.ui.legacyUI

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.viewmodel.front.DataElementModel
import clean.ui.viewmodel.front.ElementLevel1Model
import clean.ui.viewmodel.front.entity.NextShowModel

import java.util.TreeMap

import org.json.JSONObject

import smart.resortuno.analytics.Gestion_Eventos
import smart.resortuno.checkin.Function.Function_Checkin
import smart.resortuno.fragments.ManagerInterno
import smart.resortuno.fragments.MenuManager
import smart.resortuno.lib.Logger
import smart.resortuno.lib.Utils
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral
import smart.resortuno.mobileKey.Function.Function_MobailKey
import smart.resortuno.modulos.Almacen_Navegacion
import smart.resortuno.modulos.Funciones_Utilidades
import smart.resortuno.modulos.Navegacion
import smart.resortuno.nav_bar.Gestion_Nav_Bar
import smart.resortuno.new_frontpage.FragmentNewFrontPage
import smart.resortuno.newfragments.ItemTypeRedireccionamiento
import smart.resortuno.templates.TemplateType

/**
 * For itemType 19, the itemId picks an analytics event, a view id and optional filter or module
 * parameters, and navigation follows only if a view was chosen. Any other itemType, including a
 * null model, is passed on as JSON to ItemTypeRedireccionamiento.
 */
fun redirigirActionBubles(dataMemberModel: DataElementModel?, children: List<ElementLevel1Model>?, context: Context) {
    if (dataMemberModel?.itemType == 19) {
        var track_event_old = true

        try {
            val parametros_tree = TreeMap<String, String>()
            var view = -1
            var module_redirect = -1

            // The ?. check above yielded 19, so the model is non-null in this branch.
            val itemId = dataMemberModel!!.itemId
            if(itemId == 1) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_SEARCH_ACTION", null)
                }
                view = 215
            } else if(itemId == 2) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_BOOKING_ACTION", null)
                }
                parametros_tree.put("filter", "FILTER_BOOKING_ENABLE")
                view = 109
            } else if(itemId == 3) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_RESORT_CREDIT_ACTION", null)
                }
                view = 22
            } else if(itemId == 4) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CHECKIN_ACTION", null)
                }
                // Check-in starts its own flow and leaves view at -1, so no navigation follows.
                // itemId 11 does the same through the mobile key manager.
                Function_Checkin.getInfoFirstStep(MenuManager.getMe(), FragmentNewFrontPage.net, MenuManager.establishment.getid_Establishment())

            } else if(itemId == 5) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_ROOM_SERVICE_ACTION", null)
                }
                view = 18
            } else if(itemId == 6) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PLANS_ACTION", null)
                }
                parametros_tree.put("filter", "FILTER_NO_BOOKING_ENABLE")
                view = 109
            } else if(itemId == 7) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_TOURS_ACTION", null)
                }
                view = 7
            } else if(itemId == 8) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_POIS_ACTION", null)
                }
                view = 8
            } else if(itemId == 9) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_REQUESTS_ACTION", null)
                }
                view = 49
            } else if(itemId == 10) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CHAT_ACTION", null)
                }
                // The chat target depends on the user: 207 for a client in the complex, 217
                // otherwise.
                val isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())
                if(isUser) {
                    view = 207
                } else {
                    view = 217
                }
            } else if(itemId == 11) {
                // Unlike the other cases, this event is sent without checking track_event_old. The
                // key manager loads only when module 75 is active.
                Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_DIGITAL_KEY_ACTION", null)
                if (Funciones_Utilidades.GetActiveModule(75, MenuManager.getMe())) {
                    Function_MobailKey.LoadManager(MenuManager.getMe())
                }
            } else if(itemId == 12) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_SPA_ACTION", null)
                }
                view = 5
            } else if(itemId == 13) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null)
                }
                view = 9
            } else if(itemId == 14) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null)
                }
                // itemIds 14 to 16 share view 218 and differ only in module_redirect, which later
                // becomes the module parameter.
                view = 218
                module_redirect = 49
            } else if(itemId == 15) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null)
                }
                view = 218
                module_redirect = 73
            } else if(itemId == 16) {
                if (track_event_old) {
                    Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null)
                }
                view = 218
                module_redirect = 74
            }

            // An itemId outside 1 to 16 keeps view at -1 and skips navigation.
            if (view != -1) {
                val navegacion = Navegacion(view, 0, parametros_tree)
                if (module_redirect != -1) {
                    // The module parameter is module_redirect when set, else the view id. For
                    // example, itemId 15 gives view 218 with module "73", while itemId 2 gives
                    // view 109 with module "109" and filter FILTER_BOOKING_ENABLE. The entry is
                    // added after the Navegacion is built but before it is pushed.
                    parametros_tree["module"] = module_redirect.toString() + ""
                } else {
                    parametros_tree["module"] = view.toString() + ""
                }
                Almacen_Navegacion.Aniadir_Elemento(navegacion)
                ManagerInterno.show(view, MenuManager.getMeFragmentManager(), 0, 0, view.toString() + "")
            }


        } catch (re: Exception) {
            // Any exception, such as a failing user or module check, is printed and stops the
            // action.
            re.printStackTrace()
        }


    } else {
        try {
            val jsonfront = JSONObject()

            try {
                // A missing serviceId is sent as -1.
                val serviceid = if (dataMemberModel?.serviceId != null) dataMemberModel.serviceId else -1
                // org.json's put removes the key when the value is null, so null fields, or a null
                // model, leave those keys out of the JSON.
                jsonfront.put("itemtype", dataMemberModel?.itemType)
                jsonfront.put("itemid", dataMemberModel?.itemId)
                jsonfront.put("serviceid", serviceid)
                jsonfront.put("module", dataMemberModel?.cmsModule)
                jsonfront.put("showAction", "content")


                // Failures here are logged and end the call; the outer catch swallows anything
                // else.
                ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront)
            } catch (err: Exception) {
                Logger.debugSR1_Full("RESPOKE", "EL RESULTADO DE ITEM ES: " + err.toString(), "")
                return
            }


        } catch (e: Exception) {
        }

    }


}

fun navtoShow(nextShow: NextShowModel, context: Context) {
    // A NextShowModel without a module opens view 11.
    val view = nextShow.module ?: 11

    val parametros_tree = TreeMap<String, String>()
    val navegacion = Navegacion(view, 0, parametros_tree)
    smart.resortuno.modulos.Almacen_Navegacion.Aniadir_Elemento(navegacion)
    smart.resortuno.fragments.ManagerInterno.show(view, smart.resortuno.fragments.MenuManager.getMeFragmentManager(), 0, 0, view.toString() + "")

}

/**
 * Opens the given view with empty parameters, following the same push-then-show order.
 */
fun navto(view: Int) {
    val parametros_tree = TreeMap<String, String>()
    val navegacion = Navegacion(view, 0, parametros_tree)
    smart.resortuno.modulos.Almacen_Navegacion.Aniadir_Elemento(navegacion)
    smart.resortuno.fragments.ManagerInterno.show(view, smart.resortuno.fragments.MenuManager.getMeFragmentManager(), 0, 0, view.toString() + "")
}

fun actionMenu() {
    // Does nothing unless the template uses a side menu.
    if (TemplateType.esMenuLateral()) {
        val statusDrawer = Clase_Gestion_Menu_Lateral.mMenuDrawer.drawerState
        // 8 = open, 4 = opening
        if (statusDrawer == 8 || statusDrawer == 4) {
            // An open or opening drawer is closed; any other state is toggled instead.
            Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu()
        } else {
            Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu()
        }
    }
}

fun hideNavBar() {
    LoggerPretty.d("hideNavBar")
    // Sets the stored height to 0 before hiding the bar.
    Gestion_Nav_Bar.Tamanio_Height_NavBar = 0
    Gestion_Nav_Bar.NavBarInVisible()
}

fun ShowNavBar(context: Context) {
    LoggerPretty.d("ShowNavBar")
    // Sets the stored height to 10% of the device height before making the bar visible. A height
    // of 2000 gives 200.
    Gestion_Nav_Bar.Tamanio_Height_NavBar = (Utils.getHeightDevice(context) * 0.1).toInt()
    Gestion_Nav_Bar.NavBarVisible()
}

fun onBackTabButtonControl() {
    // Goes back through the entries that the navigation functions push.
    smart.resortuno.modulos.Almacen_Navegacion.Back_Navegation_View()
}

fun onNextTabButtonControl() {

}

fun onActivityDetail(info_detail: String?) {
    LoggerPretty.d("onActivityDetail")
    try {
        // Every getString below throws if its key is missing. One absent field among Modulo, Item,
        // Name, Hora, Hora_Final, titulo_analytics and Fecha aborts before anything is pushed, and
        // the error is only printed.
        val objecto = JSONObject(info_detail)
        val parametros_tree = TreeMap<String, String>()
        parametros_tree["module"] = objecto.getString("Modulo")
        parametros_tree["item"] = objecto.getString("Item")
        // Both item and item_module take the Item value, and objeto keeps the whole JSON
        // re-serialized.
        parametros_tree["item_module"] = objecto.getString("Item")
        parametros_tree["Name"] = objecto.getString("Name")
        parametros_tree["Hora"] = objecto.getString("Hora")
        parametros_tree["Hora_Final"] = objecto.getString("Hora_Final")
        parametros_tree["objeto"] = objecto.toString()
        parametros_tree["titulo_analytics"] = objecto.getString("titulo_analytics")
        parametros_tree["tipo"] = 2.toString() + ""
        parametros_tree["Fecha"] = objecto.getString("Fecha")
        parametros_tree["detail"] = 0.toString() + ""

        val navegacion = Navegacion(101, 0, parametros_tree)
        smart.resortuno.modulos.Almacen_Navegacion.Aniadir_Elemento(navegacion)
        // Opens view 101 with 10 as the third argument, where the other navigation paths pass 0.
        smart.resortuno.fragments.ManagerInterno.show(101, smart.resortuno.fragments.MenuManager.getMeFragmentManager(), 10, 0, 101.toString() + "")
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
