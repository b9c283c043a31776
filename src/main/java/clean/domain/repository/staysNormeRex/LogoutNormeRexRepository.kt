/*
 * Declares fetching LogoutNormeRexData; implementations may pass Jackson's JsonProcessingException
 * to the caller.
 */
package clean.domain.repository.staysNormeRex

import clean.domain.entity.staysNormeRex.LogoutNormeRexData
import com.fasterxml.jackson.core.JsonProcessingException

interface LogoutNormeRexRepository {
    @Throws(JsonProcessingException::class)
    fun getLogoutNormeRexData(): LogoutNormeRexData
}
