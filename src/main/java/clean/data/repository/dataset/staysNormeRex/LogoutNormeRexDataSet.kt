/*
 * Contract for a source returning logout data or null; may throw JsonProcessingException.
 */
package clean.data.repository.dataset.staysNormeRex

import clean.domain.entity.staysNormeRex.LogoutNormeRexData

import com.fasterxml.jackson.core.JsonProcessingException

interface LogoutNormeRexDataSet {
    @Throws(JsonProcessingException::class)
    fun requestLogoutNormeRexData(): LogoutNormeRexData?
}
