package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The type Attendees.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Attendees(

        //Number of adult attendees for this stay
        @JsonProperty("adults_count")
        val adults: Int? = 0,

        //Number of children attendees for this stay
        @JsonProperty("children_count")
        val children: Int? = 0)
