package clean.repository.usecase.front

import android.content.Context
import clean.data.frontDataModel.Sr1Service
import clean.data.repository.dataset.front.FrontDataSet
import clean.data.repository.datasource.front.CloudFrontDataSet
import clean.data.repository.datasource.front.LocalFrontDataSet
import clean.domain.entity.front.FrontDataV2
import clean.domain.repository.front.FrontRepository
import clean.utilsClean.NoConnection
import java.io.IOException

/**
 * Reads the local data set when there is no connection, and the cloud one through Sr1Service
 * otherwise.
 */
class FrontRepositoryImpl(val sr1Service: Sr1Service, val context: Context) : FrontRepository {
    @Throws(IOException::class)
    override fun getFrontData(): FrontDataV2 {
        var result: FrontDataV2?
        var frontDataSets: FrontDataSet?
        if (NoConnection(context)) {
            // usar datos locales
            frontDataSets = LocalFrontDataSet(context = context)
        } else {
            //usr datos de red
            frontDataSets = CloudFrontDataSet(sr1Service = sr1Service, context = context)
        }
        // nothing cached offline counts as a request error, as in CloudFrontDataSet
        result = try { frontDataSets!!.requestFrontData() } catch (e: IOException) { FrontDataV2(errors = listOf()) }
        if (result == null) {
            // Fallback when the chosen source returns nothing: every field null.
            result = FrontDataV2()
        }

        return result
    }

}
