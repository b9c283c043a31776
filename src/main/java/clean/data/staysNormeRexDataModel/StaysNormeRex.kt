/*
 * Holds one stay record that Jackson reads from JSON. Every field is nullable and defaults to
 * null, so a payload missing any key still reads.
 */
package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys map to differently named properties, e.g. "id" fills bookingsNumber and
 * "resort_arrival_date" fills checkin.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StaysNormeRex(
        @JsonProperty("id")
        val bookingsNumber: String?=null,

        @JsonProperty("attendees")
        val attendees: Attendees? = null,

        @JsonProperty("product")
        val product: Product?=null,

        @JsonProperty("stay_id")
        val stayId: String?=null,

        @JsonProperty("resort_arrival_date")
        val checkin: String?=null,

        @JsonProperty("duration")
        val duration: String?=null

)
