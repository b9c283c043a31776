/*
 * Reads the module info JSON stored for module code 10, parses it into GeneralData and maps it
 * into ActivitiesData with StringStayLogged.NO_CONNECTION as its error list. If nothing is stored,
 * it returns null.
 */
package clean.data.repository.datasource.activities

import android.content.Context

import clean.data.activitiesDataModel.GeneralData
import clean.data.legacyData.getInfoJsonModulo
import clean.data.mapper.activities.ActivitiesMapper
import clean.data.repository.dataset.activities.ActivitiesDataSet
import clean.data.utilsData.convStrJsonToObj
import clean.domain.entity.activities.ActivitiesData
import clean.ui.util.selectorcomplex.normerex.StringStayLogged

import java.io.IOException

class LocalActivitiesDataSet(val context: Context) : ActivitiesDataSet {

    @Throws(IOException::class)
    override fun requestActivitiesData(): ActivitiesData? {
        // Must match the code CloudActivitiesDataSet uses when it writes module data.
        val flagModuleCode = 10
        val jsonRtaApi = getInfoJsonModulo(context, flagModuleCode.toString())
        // A null or empty stored string returns null without attempting to parse.
        if (jsonRtaApi != null && jsonRtaApi.isNotEmpty()) {
            val obj = GeneralData()
            // The parsed result is cast, so anything other than a GeneralData throws
            // ClassCastException.
            val data_activities = convStrJsonToObj(jsonRtaApi, obj) as GeneralData
            return ActivitiesMapper().transform(data_activities, mutableListOf<String>(StringStayLogged.NO_CONNECTION))
        }
        return null
    }
}
