/*
 * Wraps a logout call's success flag and error list into a LogoutNormeRexData; the context
 * argument is never read.
 */
package clean.data.mapper.staysNormeRex

import android.content.Context

import clean.domain.entity.staysNormeRex.LogoutNormeRexData

class LogoutNormeRexMapper{

    fun transform(context: Context, success: Boolean?, errors: List<String>?): LogoutNormeRexData? {
        return LogoutNormeRexData(success, errors)
    }
}
