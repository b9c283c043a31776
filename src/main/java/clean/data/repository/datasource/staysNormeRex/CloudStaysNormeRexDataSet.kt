/*
 * Fetches the user's stay from the stays service by a blocking call and keeps a JSON copy in
 * shared preferences to fall back on. A successful reply whose success flag is true is stored
 * under STAYS_CLUB_MED and mapped by StaysNormeRexMapper. A failed or missing reply first blanks
 * the three stay entries if the code is 401, then asks LocalStaysNormeRexDataSet to read back that
 * stored JSON. If that gives data, a rebuilt copy is returned; if not, a result that holds only
 * the error body text. A successful reply whose success flag is false or absent returns null.
 */
package clean.data.repository.datasource.staysNormeRex

import android.content.Context

import clean.data.activitiesDataModel.ResponseStaysNormeRex
import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.StaysNormeRexService
import clean.data.legacyData.getApiKeyLegacy
import clean.data.legacyData.getDeviceUIDLegacy
import clean.data.legacyData.getUserKeyLegacy
import clean.data.mapper.staysNormeRex.StaysNormeRexMapper
import clean.data.repository.dataset.staysNormeRex.StaysNormeRexDataSet
import clean.data.utilsData.PrefsNodes
import clean.data.utilsData.convUtilObjToJsonStr
import clean.domain.entity.staysNormeRex.StaysNormeRexData

import com.fasterxml.jackson.core.JsonProcessingException

import org.json.JSONObject

import retrofit2.Response

import smart.resortuno.lib.Logger

class CloudStaysNormeRexDataSet(
    val staysNormeRexService: StaysNormeRexService,
    val context: Context
) : StaysNormeRexDataSet {

    /**
     * The keys are read once, when the object is built, so later requests from this instance send
     * the same keys.
     */
    val apikey: String = getApiKeyLegacy(context)
    val userkey: String = getUserKeyLegacy(context)
    val devicekey: String = getDeviceUIDLegacy(context)
    val body = JSONObject()

    @Throws(JsonProcessingException::class)
    override fun requestStaysNormeRexData(): StaysNormeRexData? {
        var staysNormeRexData: StaysNormeRexData?
        var response: Response<*>?
        var responseStaysNormeRex: ResponseStaysNormeRex?

        try {
            // Any exception from the blocking call becomes a null response, which then goes down
            // the cache fallback path.
            response = staysNormeRexService.getStaysNormeRex(apikey, userkey, devicekey).execute()
        } catch (e: Exception) {
            response = null
        }

        LoggerPretty.d("STAYS NORMEREX response: $response")

        if(response !== null &&
            response.isSuccessful) {
            responseStaysNormeRex = response.body() as ResponseStaysNormeRex?

            if (responseStaysNormeRex?.success != null) {
                if ( (response.body() as ResponseStaysNormeRex?)?.success is Boolean) {

                    // A success flag of false, or a null body, ends at return null without writing
                    // the cache.
                    if (responseStaysNormeRex?.success == true) {
                        val rawData = convUtilObjToJsonStr(responseStaysNormeRex!!.data)
                        // The cache is written before mapping, so it stays updated even if mapping
                        // throws. LocalStaysNormeRexDataSet reads this entry.
                        PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED", rawData)
                        Logger.debugSR1_Full("ONRESPONSE", "STAYS NORMEREX: $rawData")
                        LoggerPretty.d("REPOSITORY  pillando online responseStaysNormeRex: $responseStaysNormeRex")
                        return StaysNormeRexMapper().transform(context, responseStaysNormeRex?.data)
                    }
                }
            }
        }
        else {

            // A 401 blanks the entries before the local read, so LocalStaysNormeRexDataSet finds
            // an empty string and returns null, and the caller gets the error body instead of old
            // data. Other error codes and a null response keep the cache.
            if(response?.code() == 401) {
                PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED", "")
                PrefsNodes.saveSharedUnique(context, "STAYS_IDS_CLUB_MED", "")
                PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED_USER_INFO", "")
            }

            try {
                // An exception while parsing or mapping the stored JSON is handled as if nothing
                // were cached.
                staysNormeRexData = LocalStaysNormeRexDataSet(context).requestStaysNormeRexData()
            } catch (e: Exception) {
                staysNormeRexData = null
            }

            if(staysNormeRexData != null) {
                LoggerPretty.d("REPOSITORY  err pilla de lo que hay en local")
                // Rebuilds the cached result field by field, its errors included, so the caller
                // gets the stored stay in the same shape a network result has.
                return StaysNormeRexData(staysNormeRexData!!.numberPerson,
                    staysNormeRexData!!.checkin,
                    staysNormeRexData!!.checkout,
                    staysNormeRexData!!.country,
                    staysNormeRexData!!.area,
                    staysNormeRexData!!.title,
                    staysNormeRexData!!.star,
                    staysNormeRexData!!.image,
                    staysNormeRexData!!.firstName,
                    staysNormeRexData!!.lastName,
                    staysNormeRexData!!.civility,
                    staysNormeRexData!!.bookingNumber,
                    staysNormeRexData!!.stayId,
                    staysNormeRexData!!.errors)
            }
            else {
                LoggerPretty.d("REPOSITORY  err no pilla de local, muestra el error")
                // Every stay field is null and the error body is the only error. For a null
                // response the error list stays empty.
                var errors = mutableListOf<String>()
                val items = response?.errorBody()?.string()
                if(items != null) {
                    errors.add(items)
                }
                return StaysNormeRexData(null, null, null, null, null, null, null, null, null, null, null, null, null, errors)
            }
        }

        return null
    }
}
