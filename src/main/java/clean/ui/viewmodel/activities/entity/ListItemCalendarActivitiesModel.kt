/*
 * Wraps a non-null, ungrouped list of calendar activity entries.
 */
package clean.ui.viewmodel.activities.entity

data class ListItemCalendarActivitiesModel(
        val listItemCalendarActivitiesModel: List<ItemCalendarActivitiesModel>
)
