/*
 * Bundles calendar activities grouped by string key, a flat activity list and an optional error
 * message.
 */
package clean.ui.viewmodel.activities.entity

data class GeneralActivitiesModel(
        val caledarItemsActivities: Map<String, List<ItemCalendarActivitiesModel>>?,
        val listItemsActivities: List<ItemListActivityModel>?,
        val error: String? = null
)
