package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The type Destination.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Destination(

        //The country where the resort is located
        @JsonProperty("country")
        val country: String? = null,

        //The area where the resort is located
        @JsonProperty("area")
        val area: String? = null)
