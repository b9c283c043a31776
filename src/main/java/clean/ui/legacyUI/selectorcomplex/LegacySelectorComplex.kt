/*
 * Click handlers for the selector screen. The search bar pushes a Navegacion entry and then shows
 * a fragment, both keyed by 17, and only when a connection exists. The buttons hand their action
 * code straight to View_Search_Destination.
 */
package clean.ui.legacyUI.selectorcomplex

import android.content.Context
import normerex.introdestination.functions.Funciones_Stay
import normerex.introdestination.functions.getFragmentManager
import normerex.introdestination.navigation.Almacen_Navegacion_Stay
import normerex.introdestination.navigation.Gestion_Fragment
import normerex.introdestination.views.View_Search_Destination
import java.util.TreeMap
import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.interfaces.NetworkInterfaceElastic
import smart.resortuno.modulos.Navegacion
import smart.resortuno.tools.Funciones_aux

fun clickSearchBar(context: Context, net: NetworkInterface, netelastic: NetworkInterfaceElastic) {
    // When offline, only the connection alert appears, and nothing is pushed or shown.
    if (Funciones_aux.NoHayConexion(context)) {
        Funciones_Stay.AlertaConnection()
    } else {
        val parametros_tree = TreeMap<String, String>()
        val lastnavigation = Navegacion(17, 0, parametros_tree)
        // The entry, with an empty parameter map, is pushed before the fragment is shown, and 17
        // is passed to show again as a string in the last argument.
        Almacen_Navegacion_Stay.Aniadir_Elemento(lastnavigation)
        Gestion_Fragment.show(
                17,
                getFragmentManager(),
                10,
                0,
                17.toString()
        )
    }
}

fun clickButtonSelectorComplex(
    action: Int, context: Context,
    netelastic: NetworkInterfaceElastic, net: NetworkInterface
) {
    // The action code, context and both network interfaces are forwarded unchanged.
    View_Search_Destination.clickTextAction(action, context, netelastic, net)
}
