/*
 * Jackson binding for one items-map entry: its info and a timetable from string keys to string
 * lists.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Item(
    @field:JsonProperty("info")
    val info: Info? = null,
    @field:JsonProperty("timetable")
    val timetable: Map<String, List<String>>? = null,
)
