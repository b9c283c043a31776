/*
 * Holds one stay read from JSON by Jackson, with booking details, guest identity and any error
 * messages; every field defaults to null.
 */
package clean.domain.entity.staysNormeRex

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StaysNormeRexData(
    var numberPerson: Int? = null,
    var checkin: String? = null,
    var checkout: String? = null,
    var country:String? = null,
    var area: String? = null,
    val title: String? = null,
    var star: Float? = null,
    var image: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val civility: String? = null,
    var bookingNumber: String? = null,
    var stayId: String? = null,
    val errors: List<String>? = null
) {
    object ModelMapper
}
