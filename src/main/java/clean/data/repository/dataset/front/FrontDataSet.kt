/*
 * Contract for a source returning front-page data or null; may throw IOException.
 */
package clean.data.repository.dataset.front

import clean.domain.entity.front.FrontDataV2

import java.io.IOException

interface FrontDataSet {
    @Throws(IOException::class)
    fun requestFrontData(): FrontDataV2?
}
