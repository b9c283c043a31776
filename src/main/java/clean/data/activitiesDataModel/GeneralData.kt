/*
 * Jackson binding target for the payload under a response's "data" key, grouping categories, items
 * and a timetable by string keys.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Timetable values stay raw JsonNode trees, left unparsed here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralData(
    @field:JsonProperty("icon")
    val icon: Int? = null,
    @field:JsonProperty("categories")
    val categories: Map<String, Category>? = null,
    @field:JsonProperty("items")
    val items: Map<String, Item>? = null,
    @field:JsonProperty("timetable")
    val timetable: Map<String, JsonNode>? = null,
)
