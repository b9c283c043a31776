package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The type Response logout club med.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseLogoutNormeRex(

        @JsonProperty("data")
        val data: String? = null,

        @JsonProperty("success")
        val success: Boolean? = null,

        @JsonProperty("errors")
        val errors: List<Any>? = null
)
