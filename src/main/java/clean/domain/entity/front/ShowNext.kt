/*
 * Plain holder with no Jackson annotations, whose numeric fields default to 0 and whose name
 * defaults to null.
 */
package clean.domain.entity.front

data class ShowNext(

        val name: String? = null,

        val module: Int? = 0,

        val item: Int? = 0,

        val serviceType: Int? = 0,

        val itemType: Int? = 0
)
