/*
 * Holds one tree node: display fields, identifiers, nested children, and a size factor defaulting
 * to 1.
 */
package clean.ui.viewmodel.front

data class ElementLevel1Model(
    var color: String? = null,
    var icon: Int? = null,
    var name: String? = null,
    val dataMemberModel: DataElementModel? = null,
    val children: List<ElementLevel1Model>? = null,
    var factorSize: Float? = 1f
)
