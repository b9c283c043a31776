/*
 * Holds one season's settings as read from JSON by Jackson, each property bound to its
 * JsonProperty key and defaulting to null when that key is absent. The name property is left as a
 * raw JsonNode, so it accepts any JSON shape.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Extra JSON fields not declared below are ignored, so their presence does not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CurrentSeason (

	@JsonProperty("dayLimitBooking") val dayLimitBooking : Int? = null,
	@JsonProperty("isDefault") val isDefault : Boolean? = null,
	@JsonProperty("minutesLimitBooking") val minutesLimitBooking : Int? = null,
	@JsonProperty("service") val service : Int? = null,
	@JsonProperty("minutesLimitBookingType") val minutesLimitBookingType : Int? = null,
	@JsonProperty("name") val name : JsonNode? = null,
	@JsonProperty("id") val id : Int? = null,
	@JsonProperty("bookingDaysRange") val bookingDaysRange : Int? = null,
	@JsonProperty("maxPaxFromMobile") val maxPaxFromMobile : Int? = null,
	@JsonProperty("seasonBehaviour") val seasonBehaviour : Int? = null,
	@JsonProperty("status") val status : Int? = null,
	@JsonProperty("ts") val ts : String? = null
)
