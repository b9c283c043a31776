/*
 * Jackson binding that wraps an optional coordinate point; unknown JSON properties are skipped.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Place(
    @field:JsonProperty("point")
    val point: Point? = null,
)
