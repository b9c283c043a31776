/*
 * Fetches front-page data from the remote service, saves the successful payload in shared
 * preferences under FRONTPAGE_V2_SHARED, and maps it into FrontDataV2. If the request throws
 * IOException or returns a non-success HTTP status, it falls back to LocalFrontDataSet, which
 * reads that same key. It returns an object holding only the server's error body just when that
 * local read fails or gives null. A successful HTTP reply whose success flag is false, missing or
 * not a Boolean yields null.
 */
package clean.data.repository.datasource.front

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.ResponseFront
import clean.data.frontDataModel.Sr1Service
import clean.data.legacyData.getApiKeyLegacy
import clean.data.legacyData.getDeviceKeyLegacy
import clean.data.legacyData.getEstablishmentLegacy
import clean.data.legacyData.getUserKeyLegacy
import clean.data.mapper.front.FrontMapper
import clean.data.repository.dataset.front.FrontDataSet
import clean.data.utilsData.PrefsNodes
import clean.data.utilsData.convUtilObjToJsonStr
import clean.domain.entity.front.FrontDataV2

import java.io.IOException

import org.json.JSONObject

import smart.resortuno.lib.Logger

/**
 * This class is responsible of retrieve front-page data from cloud, if data from cloud fails we try to pick up data from local memory (cross with request error)
 *
 */
class CloudFrontDataSet(val sr1Service: Sr1Service, val context: Context) : FrontDataSet {

    /**
     * Keys are read once, at construction, from legacy storage via the Context.
     */
    val apikey = getApiKeyLegacy(context)
    val establishment = getEstablishmentLegacy(context)
    val userkey = getUserKeyLegacy(context)
    val devicekey = getDeviceKeyLegacy(context)

    val body = JSONObject()

    @Throws(IOException::class)
    override fun requestFrontData(): FrontDataV2? {
        // a request that cannot reach the server counts as an HTTP failure (the cache below)
        var res = try { sr1Service.getFrontPage(apikey, establishment, userkey, devicekey).execute() } catch (e: IOException) { null }
        // Because the IOException from execute() is caught above, a null res takes the fallback
        // branch below and is not thrown to the caller.
        if (res != null && res.isSuccessful) {
            LoggerPretty.d("REPOSITORY  pillando online")
            val front: ResponseFront? = res.body()
            if (front?.success != null) {
                if (front?.success is Boolean) { // si es igual a boolean debe ser tambien != null o sea que hay rta
                    if (front?.success == true) {
                        val jsonResponseFront = convUtilObjToJsonStr(front!!.data_front)
                        // Stored under the key LocalFrontDataSet reads, so a later failed request
                        // can show this page.
                        PrefsNodes.saveSharedUnique(context, "FRONTPAGE_V2_SHARED", jsonResponseFront)
                        Logger.debugSR1_Full("ONRESPONSE", "FRONT: $jsonResponseFront")
                        return FrontMapper().transform(front.data_front, null)
                    }
                    // Reached when success is false; no local fallback is tried in this case.
                    return null
                }
            }
            // Reached only when success is null or not a Boolean; these checks only log, then
            // control falls through to return null.
            if (front?.success == null) {
                LoggerPretty.d("REPOSITORY success null")
            }
            if (front?.success !is Boolean) {
                LoggerPretty.d("REPOSITORY success no es oolean")
            }
            if (front?.success == false) {
                LoggerPretty.d("este es el caso del errorrrrrr")
            }
        } else {
            var frontLocal: FrontDataV2? = null
            try {
                // Any exception from the local read is swallowed and treated the same as having no
                // stored page.
                frontLocal = LocalFrontDataSet(context).requestFrontData()
            } catch (e: Exception) {
            }
            return if (frontLocal != null) {
                LoggerPretty.d("REPOSITORY  err pilla de lo que hay en local")
                // Copies all seven fields of the stored result into a new FrontDataV2, including
                // its errors list.
                FrontDataV2(frontLocal.color, frontLocal.backgroundImage, frontLocal.maxBubbles, frontLocal.searchBar, frontLocal.level1Nodes, frontLocal.level2Nodes, frontLocal.errors)
            } else {
                LoggerPretty.d("REPOSITORY  err no pilla de local, muestra el error")
                val msgError = mutableListOf<String>()
                // When res is null because the request threw, there is no error body, so the
                // returned errors list is empty.
                res?.errorBody()?.string()?.let {
                    msgError.add(it)
                }
                FrontDataV2(null, null, null, null, null, null, msgError)
            }
        }
        // Reached only after a successful HTTP reply whose success was null or not a Boolean.
        return null
    }
}
