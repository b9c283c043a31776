/*
 * Holds an optional success flag and error text, both defaulting to null.
 */
package clean.ui.viewmodel.staysNormeRex.entity

data class LogoutModel(
    val success: Boolean? = null,
    val error: String? = null
)
