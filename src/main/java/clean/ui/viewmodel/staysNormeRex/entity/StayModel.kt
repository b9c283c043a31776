/*
 * Immutable holder of a stay's display fields plus an error string; every property is nullable and
 * defaults to null, so partially filled instances are allowed.
 */
package clean.ui.viewmodel.staysNormeRex.entity

data class StayModel(
    val star: Int? = null,
    val numberBooking: String? = null,
    val nameEstablishment: String? = null,
    val namePais: String? = null,
    val nameCheckin: String? = null,
    val nameCheckout: String? = null,
    val image: String? = null,
    val numberPerson: Int? = null,
    val nameClient: String? = null,
    val stayId: String? = null,
    val error: String? = null
)
