/*
 * Declares the contract for loading activities data, which may throw IOException.
 */
package clean.domain.repository.activities

import clean.domain.entity.activities.ActivitiesData
import java.io.IOException

interface ActivitiesRepository {
    @Throws(IOException::class)
    fun getActivitiesData(): ActivitiesData
}
