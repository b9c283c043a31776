/*
 * Connects code under clean.ui to singletons such as MenuManager, Almacen_Navegacion and
 * Gestion_Nav_Bar, and exposes view ids, the Application, a Context, translated text, rounded
 * numbers and module names as plain functions. getTitleActivitiesCarrousel also updates the nav
 * bar while it builds its return value, so a caller changes the visible header just by calling it.
 */
package clean.ui.legacyUI

import android.app.Application
import android.content.Context
import clean.utilsClean.jsonNodeToJsonNode
import normerex.introdestination.functions.getActivity
import com.fasterxml.jackson.databind.JsonNode
import smart.resortuno.fragments.MenuManager
import smart.resortuno.lib.FuncionesLanguages
import smart.resortuno.modulos.Almacen_Navegacion
import smart.resortuno.modulos.Funciones_Utilidades
import smart.resortuno.nav_bar.Gestion_Nav_Bar
import smart.resortuno.templates.TemplateType

fun generateViewIdLegacy() : Int {
    return smart.resortuno.lib.Utils.getNumberId()
}

fun getApplicationLegacyUI() : Application {
    return MenuManager.getMe().application
}

fun getApplicationLegacyInicioUI() : Application {
    // The !! throws NullPointerException when getActivity returns null.
    return getActivity()?.application!!
}

fun getContextActivity(): Context {
    // The cast throws ClassCastException if MenuManager.getMe() is not a Context.
    return MenuManager.getMe() as Context
}

fun translateLegacyText(context: Context, json: JsonNode?, keyName: String): String {

    val jn = jsonNodeToJsonNode(keyName, json)

    // When a node is found for keyName, the language filter picks the text; otherwise the whole
    // json is returned as its string form, and a null json gives "".
    return if (jn != null) {
        FuncionesLanguages.getFiltroLanguage(jn, keyName, context)
    } else if (json != null) {
        json.toString()
    } else {
        ""
    }
}

fun Round_number(value: Double?): String {
    var number = "-"
    if (value != null) {
        try {
            // Math.rint rounds halves to the even neighbour: 2.5 gives "2", 3.5 gives "4" and 3.7
            // gives "4", while a null value stays "-".
            val roundValue = Math.rint(value)
            val roundInt = roundValue.toInt()
            number = roundInt.toString()
        } catch (ignored: Exception) {
        }
    }
    return number
}

fun getNameModule(context: Context, module: Int?): String? {
    return module?.let { getStringForKey(context, Funciones_Utilidades.ObtenerNombreModulo(it, context)) }
}

//Funcion para cambiar los nav y el setting titulo
fun getTitleActivitiesCarrousel(context: Context) : String {

    var titulo = ""
    var pintotitulo= false
    val id_Template = TemplateType.getTemplateEstablishment()

    // The name looked up with 10 is used only when the nav bar texts flag is set, the template id
    // is 4 and the name passes checkStr; otherwise the last navigation entry supplies the title.
    if(smart.resortuno.config.Clase_Configuracion.navbar_tx_cambiados && id_Template == 4){

        val namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(10,context)

        if(smart.resortuno.lib.Utils.checkStr(namenavbar)){
            smart.resortuno.lib.Logger.debugSR1_Basic("NAVBAR_NAVIGATION","pinta : $namenavbar")
            Gestion_Nav_Bar.ChangeTextNavBar(namenavbar)
            titulo = namenavbar
            pintotitulo = true
        }
    }

    if(!pintotitulo){
        try {
            val nav = Almacen_Navegacion.Obtener_Ultimo_Elemento()
            titulo  = nav.Obtener_Parametro("titulo").toString()
            Gestion_Nav_Bar.ChangeTextNavBar(titulo)
        } catch (e: Exception) {
            Gestion_Nav_Bar.LoadLogoApp()
        }
    }

    return titulo
}
