/*
 * Exposes legacy key, establishment and URL lookups as top-level functions, so request builders
 * can reach Funciones and Clase_Configuracion through one place. Each function delegates, except
 * getVersionV2, which returns a constant.
 */
package clean.data.legacyData

import android.content.Context
import smart.resortuno.config.Clase_Configuracion
import smart.resortuno.lib.Funciones

fun getApiKeyLegacy(context: Context): String{
        return Funciones.getApiKey(context)
    }

    fun getUserKeyLegacy(context: Context): String{
        return Funciones.getUserKey(context)
    }

    /**
     * Only the device key is nullable, which matches the optional deviceKey query parameter of
     * StaysNormeRexService.
     */
    fun getDeviceKeyLegacy(context: Context): String?{
        return Funciones.getDeviceKeyFunction(context)
    }

    fun getDeviceUIDLegacy(context: Context): String{
        return Funciones.getUUIDDeviceKey(context)
    }

    fun getEstablishmentLegacy(context: Context): Int{
        return Funciones.getEstablecimientoActual(context)
    }

    fun getUrlSmartPlacesLegacy(): String{
        return Clase_Configuracion.get_URL_SMART_PLACES()
    }

    fun getVersionV2(): String {
        return "2"
    }

    fun getUrlRootStayNormeRex(): String{
        return Clase_Configuracion.getIndexNormeRex()
    }
