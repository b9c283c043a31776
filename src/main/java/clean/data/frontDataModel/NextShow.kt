/*
 * Holds a name and four numbers that default to 0 rather than null.
 */
package clean.data.frontDataModel

data class NextShow(val name: String? = null,
                    val module: Int? = 0,
                    val item: Int? = 0,
                    val serviceType: Int? = 0,
                    val itemType: Int? = 0) {
}
