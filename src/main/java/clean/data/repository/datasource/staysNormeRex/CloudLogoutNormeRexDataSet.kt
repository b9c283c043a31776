/*
 * Logs the user out of the stays service by a blocking call that carries the stored API, user and
 * device keys, and turns the result into a LogoutNormeRexData. If the HTTP reply succeeds and its
 * success flag is true, it blanks the three stay entries in shared preferences and passes the flag
 * to LogoutNormeRexMapper. A failed or missing reply returns the error body text, if there is one,
 * as the only error. Any other reply returns null.
 */
package clean.data.repository.datasource.staysNormeRex

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.getApiKeyLegacy
import clean.data.legacyData.getDeviceUIDLegacy
import clean.data.legacyData.getUserKeyLegacy
import clean.data.mapper.staysNormeRex.LogoutNormeRexMapper
import clean.data.repository.dataset.staysNormeRex.LogoutNormeRexDataSet
import clean.data.staysNormeRexDataModel.LogoutNormeRexService
import clean.data.staysNormeRexDataModel.ResponseLogoutNormeRex
import clean.data.utilsData.PrefsNodes
import clean.data.utilsData.convUtilObjToJsonStr
import clean.domain.entity.staysNormeRex.LogoutNormeRexData

import com.fasterxml.jackson.core.JsonProcessingException

import org.json.JSONObject

import retrofit2.Response

import smart.resortuno.lib.Logger

class CloudLogoutNormeRexDataSet(
    val logoutNormeRexService: LogoutNormeRexService,
    val context: Context
) : LogoutNormeRexDataSet {

    /**
     * The three keys are read from legacy storage once, when the object is built, and every
     * request from this instance reuses them.
     */
    val apikey: String = getApiKeyLegacy(context)
    val userkey: String = getUserKeyLegacy(context)
    val devicekey: String = getDeviceUIDLegacy(context)
    val body = JSONObject()

    @Throws(JsonProcessingException::class)
    override fun requestLogoutNormeRexData(): LogoutNormeRexData? {

        var responseLogoutNormeRex: ResponseLogoutNormeRex?
        var response: Response<*>?

        try {
            // execute() blocks the calling thread. Any exception, a network failure for example,
            // becomes a null response, so the call takes the else branch below.
            response = logoutNormeRexService.getLogoutNormeRex(apikey, userkey, devicekey).execute()
        } catch (e: Exception) {
            response = null
        }

        LoggerPretty.d("STAYS NORMEREX response: $response")

        // Only a non-null reply with a 2xx code reaches body parsing. A null response and a
        // non-2xx code both go to the else branch.
        if(response !== null &&
            response.isSuccessful) {
            responseLogoutNormeRex = response.body() as ResponseLogoutNormeRex?

            if (responseLogoutNormeRex?.success != null ) {
                if ( (response.body() as ResponseLogoutNormeRex?)?.success is Boolean) {

                    // A success flag of false, or a null body, skips every branch here and reaches
                    // the final return null, so the caller gets neither data nor errors.
                    if (responseLogoutNormeRex?.success == true) {
                        val rawData = convUtilObjToJsonStr(responseLogoutNormeRex!!.data)
                        // The entries are blanked with empty strings, which
                        // LocalStaysNormeRexDataSet treats as no cache.
                        PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED", "")
                        PrefsNodes.saveSharedUnique(context, "STAYS_IDS_CLUB_MED", "")
                        PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED_USER_INFO", "")
                        Logger.debugSR1_Full("ONRESPONSE", "STAYS NORMEREX: $rawData")
                        LoggerPretty.d("REPOSITORY  pillando online responseStaysNormeRex: $responseLogoutNormeRex")
                        // The entries are blanked before mapping, so they stay blank even if the
                        // mapper throws.
                        return LogoutNormeRexMapper().transform(context, responseLogoutNormeRex.success, null)
                    }
                }
            }
        }
        else {
            var errors = mutableListOf<String>()
            // For a null response the error body is never read, so the list stays empty and the
            // result holds no error text.
            val items = response?.errorBody()?.string()
            if(items != null) {
                errors.add(items)
            }
            return LogoutNormeRexData(null, errors)
        }

        return null
    }
}
