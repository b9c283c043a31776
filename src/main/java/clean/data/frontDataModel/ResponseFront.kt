/*
 * Top-level frontpage response, where the JSON "data" object becomes data_front next to a success
 * flag and error strings.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields stay null when missing from the JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseFront(@field:JsonProperty("data")
                         val data_front: GeneralFront? = null,
                         @field:JsonProperty("success")
                         val success: Boolean? = null,
                         @field:JsonProperty("errors")
                         val errors: List<String>? = null)
