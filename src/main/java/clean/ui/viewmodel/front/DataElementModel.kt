/*
 * Holds nullable element identifiers; serviceId defaults to -1, the others to null.
 */
package clean.ui.viewmodel.front

data class DataElementModel(
    val serviceId: Int? = -1,
    val itemId: Int? = null,
    val cmsModule: Int? = null,
    val itemType: Int? = null
)
