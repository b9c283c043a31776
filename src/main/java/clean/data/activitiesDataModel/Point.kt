/*
 * Jackson binding for a latitude/longitude pair; either coordinate stays null when its key is
 * absent or null.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Point(
    @field:JsonProperty("latitude")
    val latitude: Double? = null,
    @field:JsonProperty("longitude")
    val longitude: Double? = null,
)
