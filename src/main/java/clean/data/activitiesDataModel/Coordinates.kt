/*
 * Latitude and longitude pair read from JSON; either stays null when its key is missing.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Coordinates (

	@JsonProperty("latitude") val latitude : Double? = null,
	@JsonProperty("longitude") val longitude : Double? = null
)
