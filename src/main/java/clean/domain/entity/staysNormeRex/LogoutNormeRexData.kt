/*
 * Logout result read from JSON by Jackson: a nullable success flag and error messages, left null
 * when absent.
 */
package clean.domain.entity.staysNormeRex

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class LogoutNormeRexData(
    var succes: Boolean? = null,
    val errors: List<String>? = null
) {
    object ModelMapper
}
