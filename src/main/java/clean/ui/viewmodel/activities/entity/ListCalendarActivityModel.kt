/*
 * Wraps a non-null map from string keys to lists of calendar activities.
 */
package clean.ui.viewmodel.activities.entity

data class ListCalendarActivityModel (
        val calendarActivities: Map<String, List<ItemCalendarActivitiesModel>>
)
