/*
 * Declares loading of front data as FrontDataV2, possibly throwing IOException.
 */
package clean.domain.repository.front

import clean.domain.entity.front.FrontDataV2
import java.io.IOException

interface FrontRepository {
    @Throws(IOException::class)
    fun getFrontData(): FrontDataV2
}
