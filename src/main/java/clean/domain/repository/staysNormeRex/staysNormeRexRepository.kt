/*
 * Declares fetching StaysNormeRexData, with IOException declared as a possible failure.
 */
package clean.domain.repository.staysNormeRex

import clean.domain.entity.staysNormeRex.StaysNormeRexData
import java.io.IOException

interface staysNormeRexRepository {
    @Throws(IOException::class)
    fun getStaysNormeRexData(): StaysNormeRexData
}
