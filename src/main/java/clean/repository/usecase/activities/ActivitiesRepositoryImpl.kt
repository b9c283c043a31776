/*
 * Chooses a local or a cloud activities data set according to NoConnection, asks the chosen one
 * for ActivitiesData, logs whether anything came back and turns a null answer into an empty-items
 * ActivitiesData. No state is kept between calls; each call builds a new data set from the
 * injected service and context.
 */
package clean.repository.usecase.activities

import android.content.Context
import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.ActivitiesService
import clean.data.repository.dataset.activities.ActivitiesDataSet
import clean.data.repository.datasource.activities.CloudActivitiesDataSet
import clean.data.repository.datasource.activities.LocalActivitiesDataSet
import clean.domain.entity.activities.ActivitiesData
import clean.domain.repository.activities.ActivitiesRepository
import clean.utilsClean.NoConnection
import java.io.IOException

class ActivitiesRepositoryImpl(val activitiesService: ActivitiesService, val context: Context) : ActivitiesRepository {
    @Throws(IOException::class)
    override fun getActivitiesData(): ActivitiesData {
        // Nullable so that the fallback below can replace a missing answer before returning.
        var result: ActivitiesData?
        var activitiesDataSets: ActivitiesDataSet?
        if (NoConnection(context)) {
            // usar datos locales
            activitiesDataSets = LocalActivitiesDataSet(context = context)
        } else {
            //usr datos de red
            activitiesDataSets = CloudActivitiesDataSet(activitiesService = activitiesService, context = context)
        }
        // Exceptions from requestActivitiesData, IOException included, are not caught here and
        // reach the caller.
        result = activitiesDataSets!!.requestActivitiesData()

        LoggerPretty.d("REPOSITORY getFrontData")
        if (result != null) {
            LoggerPretty.d("REPOSITORY getfrontdata hay result")
        } else {

            LoggerPretty.d("REPOSITORY getfrontdata no hay result")
            // A null from either source becomes ActivitiesData with null items, so callers
            // always get a non-null result.
            result = ActivitiesData(items = null)

        }
        return result
    }

}
