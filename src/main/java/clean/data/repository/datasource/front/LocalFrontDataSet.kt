package clean.data.repository.datasource.front

import android.content.Context

import clean.data.frontDataModel.GeneralFront
import clean.data.mapper.front.FrontMapper
import clean.data.repository.dataset.front.FrontDataSet
import clean.data.utilsData.PrefsNodes
import clean.data.utilsData.convStrJsonToObj
import clean.domain.entity.front.FrontDataV2

import java.io.IOException

/**
 * This class is responsible of retrieve only front-page data from memory (local), this is being mainly used when cloud info fails
 *
 */
class LocalFrontDataSet(val context: Context) : FrontDataSet {

    @Throws(IOException::class)
    override fun requestFrontData(): FrontDataV2? {
        // Reads the JSON that CloudFrontDataSet saves after a successful response, and maps it
        // with no error list.
        val jsonRtaV2 = PrefsNodes.loadSharedUnique(context, "FRONTPAGE_V2_SHARED")
        val obj = GeneralFront()
        val data_front = convStrJsonToObj(jsonRtaV2, obj) as GeneralFront
        return FrontMapper().transform(data_front, null)

    }
}
