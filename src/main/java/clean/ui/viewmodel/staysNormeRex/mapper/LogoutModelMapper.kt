/*
 * Maps logout domain data to a LogoutModel that carries its success flag and first error.
 */
package clean.ui.viewmodel.staysNormeRex.mapper

import android.content.Context

import clean.domain.entity.staysNormeRex.LogoutNormeRexData
import clean.ui.viewmodel.staysNormeRex.entity.LogoutModel

class LogoutModelMapper {
    fun transform(context: Context, logoutNormeRexData: LogoutNormeRexData?): LogoutModel? {
        // Null data still yields a model, with both fields null.
        val model = LogoutModel(logoutNormeRexData?.succes, logoutNormeRexData?.errors?.firstOrNull())
        return model
    }
}
