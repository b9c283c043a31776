package clean.data.repository.datasource.staysNormeRex

import android.content.Context

import clean.data.mapper.staysNormeRex.StaysNormeRexMapper
import clean.data.repository.dataset.staysNormeRex.StaysNormeRexDataSet
import clean.data.staysNormeRexDataModel.GeneralStayNormeRexData
import clean.data.utilsData.PrefsNodes
import clean.data.utilsData.convStrJsonToObj
import clean.domain.entity.staysNormeRex.StaysNormeRexData

import java.io.IOException

/**
 * Reads the stay JSON that CloudStaysNormeRexDataSet stores under STAYS_CLUB_MED.
 */
class LocalStaysNormeRexDataSet(val context: Context) : StaysNormeRexDataSet {

    @Throws(IOException::class)
    override fun requestStaysNormeRexData(): StaysNormeRexData? {
        var StayNormeRexDeShared: String?
        var dataNormeRex: GeneralStayNormeRexData?

        // Cuando hay conexión a internet se guarda en shared y se saca siempre de shared
        // incluso cuando se está desconectado para mantener ese dato
        StayNormeRexDeShared = PrefsNodes.loadSharedUnique(context, "STAYS_CLUB_MED")

        // A null or empty value means no cache; an empty value is what logout and a 401 write.
        if(StayNormeRexDeShared != null && StayNormeRexDeShared.isNotEmpty()) {
            // A parse failure or a failed cast throws to the caller.
            dataNormeRex = convStrJsonToObj(StayNormeRexDeShared, GeneralStayNormeRexData()) as GeneralStayNormeRexData
            return StaysNormeRexMapper().transform(context, dataNormeRex)
        }

        return null
    }
}
