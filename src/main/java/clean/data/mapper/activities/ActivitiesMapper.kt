/*
 * Wraps activity items and errors into ActivitiesData; a null response gives null items.
 */
package clean.data.mapper.activities

import clean.data.activitiesDataModel.GeneralData
import clean.domain.entity.activities.ActivitiesData

class ActivitiesMapper {
    fun transform(activities: GeneralData?, error:List<String>?): ActivitiesData{
        return ActivitiesData(activities?.items, error)
    }
}
