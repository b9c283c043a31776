/*
 * Contract for any source returning activities data or null; may throw IOException.
 */
package clean.data.repository.dataset.activities

import clean.domain.entity.activities.ActivitiesData

import java.io.IOException

interface ActivitiesDataSet {
    @Throws(IOException::class)
    fun requestActivitiesData(): ActivitiesData?
}
