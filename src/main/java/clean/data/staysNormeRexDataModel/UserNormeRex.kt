/*
 * Holds a user's profile fields that Jackson reads from JSON. Each field is a nullable string
 * defaulting to null, and unknown keys are ignored.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Snake-case keys such as "first_name" and "customer_type" map to the camel-case properties below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserNormeRex(
        @JsonProperty("email")
        val email: String? = null,

        @JsonProperty("first_name")
        val firstName: String? = null,

        @JsonProperty("last_name")
        val lastName: String? = null,

        @JsonProperty("gender")
        val gender: String? = null,

        @JsonProperty("civility")
        val civility: String? = null,

        @JsonProperty("customer_type")
        val customerType: String? = null

)
