/*
 * Fetches logout data only over the network. When NoConnection reports a connection, a new
 * CloudLogoutNormeRexDataSet is asked for the result. Otherwise no request is made, and the result
 * carries only StringStayLogged.NO_CONNECTION in errors. Callers can test errors for that marker
 * to detect the offline case.
 */
package clean.repository.usecase.staysNormeRex

import android.content.Context
import clean.data.repository.datasource.staysNormeRex.CloudLogoutNormeRexDataSet
import clean.data.staysNormeRexDataModel.LogoutNormeRexService
import clean.domain.entity.staysNormeRex.LogoutNormeRexData
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.utilsClean.NoConnection
import com.fasterxml.jackson.core.JsonProcessingException

class LogoutNormeRexRepositoryImpl(val logoutNormeRexService: LogoutNormeRexService, val context: Context) : LogoutNormeRexRepository {
    @Throws(JsonProcessingException::class)
    override fun getLogoutNormeRexData(): LogoutNormeRexData {
        var result: LogoutNormeRexData?
        if (NoConnection(context) == false) {//usr datos de red
            val normeRexDataSet = CloudLogoutNormeRexDataSet(logoutNormeRexService = logoutNormeRexService, context = context)
            // A JsonProcessingException from the cloud data set is not caught and propagates out
            // of this method.
            result = normeRexDataSet!!.requestLogoutNormeRexData()
            if (result == null) {
                // A null network answer becomes an all-null result, told apart from offline by its
                // null errors.
                result = LogoutNormeRexData(succes = null, errors = null)
            }
        } else {
            val errores_list = mutableListOf<String>()
            errores_list.add(StringStayLogged.NO_CONNECTION)
            result = LogoutNormeRexData(succes = null, errors = errores_list)
        }
        return result;
    }
}
