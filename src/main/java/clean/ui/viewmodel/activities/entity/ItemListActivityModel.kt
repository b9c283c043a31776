/*
 * A named activity with detail text; both fields are nullable and default to null.
 */
package clean.ui.viewmodel.activities.entity

data class ItemListActivityModel(
        val name:String? = null,
        val info_detail:String? = null
)
