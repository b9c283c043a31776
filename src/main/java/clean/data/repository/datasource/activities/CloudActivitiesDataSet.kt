/*
 * Fetches activities for module code 10 from the remote service and maps them into domain
 * ActivitiesData. On a reply whose success is true, it also wraps the payload under
 * data.modulesData.10 and passes it to UpdateData.UpdateInfoForceModule. The service keys are read
 * once from legacy storage when the object is built. Success true yields mapped data. A
 * non-success HTTP reply yields an ActivitiesData whose only content is the error body. Every
 * other case yields null.
 */
package clean.data.repository.datasource.activities

import android.content.Context

import clean.data.activitiesDataModel.ResponseActivities
import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.ActivitiesService
import clean.data.legacyData.getApiKeyLegacy
import clean.data.legacyData.getDeviceKeyLegacy
import clean.data.legacyData.getEstablishmentLegacy
import clean.data.legacyData.getUserKeyLegacy
import clean.data.mapper.activities.ActivitiesMapper
import clean.data.repository.dataset.activities.ActivitiesDataSet
import clean.data.utilsData.convUtilObjToJsonStr
import clean.domain.entity.activities.ActivitiesData

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import java.io.IOException

import org.json.JSONObject

import smart.resortuno.update.UpdateData

class CloudActivitiesDataSet(val activitiesService: ActivitiesService, val context: Context) : ActivitiesDataSet {

    /**
     * The four keys are resolved once, at construction, so changes to the stored keys after that
     * aren't seen by this instance.
     */
    val apikey = getApiKeyLegacy(context)
    val establishment = getEstablishmentLegacy(context)
    val userkey = getUserKeyLegacy(context)
    val devicekey = getDeviceKeyLegacy(context)

    val body = JSONObject()

    @Throws(IOException::class)
    override fun requestActivitiesData(): ActivitiesData? {
        // Module code used as the JSON key below; LocalActivitiesDataSet reads the stored module
        // info with the same code 10.
        val flagModuleCode = 10
        var activities: ResponseActivities?

        var res = activitiesService.getModuleActivities(
            apikey,
            establishment,
            userkey,
            devicekey
        ).execute()
        // execute() blocks until the reply arrives, so callers must run this off the main thread;
        // an IOException from the call propagates to the caller.
        if (res != null && res.isSuccessful) {
            activities = res.body()
            val g = ObjectMapper()
            val jsonLog: String
            if (activities?.success != null) {
                if (activities?.success is Boolean) { // si es igual a boolean debe ser tambien != null o sea que hay rta
                    if (activities?.success == true) {
                        // The data is serialized and reparsed into a JsonNode tree so it can be
                        // nested inside the wrapper node.
                        jsonLog = convUtilObjToJsonStr(activities!!.data)
                        val node = g.createObjectNode()

                        val node_moduleInfo_data = g.readTree(jsonLog)

                        // store the fresh module info under data.modulesData.<module code>
                        node.with("data").with("modulesData").set<JsonNode>(
                            flagModuleCode.toString(),
                            node_moduleInfo_data
                        )

                        LoggerPretty.d("REPOSITORY success null JOSN INFO: $jsonLog")
                        // The string sent looks like {"data":{"modulesData":{"10":{...activities
                        // data...}}}}.
                        UpdateData.UpdateInfoForceModule(node.toString(), context)
                        return ActivitiesMapper().transform(activities.data, null)
                    }
                    // Reached when success is false, so only success true ever yields mapped data.
                    return null
                }
            }
            // Reached only when success is null or not a Boolean, because every Boolean case
            // returned above; these checks just log, then control falls through to return null.
            if (activities?.success == null) {
                LoggerPretty.d("REPOSITORY success null")
            }
            if (activities?.success !is Boolean) {
                LoggerPretty.d("REPOSITORY success no es oolean")
            }
            if (activities?.success == false) {
                LoggerPretty.d("este es el caso del errorrrrrr")
            }
        } else {
            // HTTP failure: the error body, if present, becomes the single error message and the
            // data part stays null; an absent body leaves the list empty.
            val msgError = mutableListOf<String>()
            res?.errorBody()?.string()?.let {
                msgError.add(it)
            }
            return ActivitiesData(null, msgError)
        }
        return null
    }
}
