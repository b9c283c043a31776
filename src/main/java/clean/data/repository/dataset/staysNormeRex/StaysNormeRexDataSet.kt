/*
 * Contract for a source returning stays data or null; may throw IOException.
 */
package clean.data.repository.dataset.staysNormeRex

import clean.domain.entity.staysNormeRex.StaysNormeRexData

import java.io.IOException

interface StaysNormeRexDataSet {
    @Throws(IOException::class)
    fun requestStaysNormeRexData(): StaysNormeRexData?
}
