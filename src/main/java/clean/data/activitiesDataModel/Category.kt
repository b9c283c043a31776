/*
 * Holds one category as read from JSON by Jackson, each property bound to the key in its
 * JsonProperty and null when that key is absent; categoryName and categoryDescription stay raw
 * JsonNode trees, so they accept any JSON shape.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Keys not declared below are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Category (

	@JsonProperty("serviceType") val serviceType : Int? = null,
	@JsonProperty("categoryOrder") val categoryOrder : Int? = null,
	@JsonProperty("icon") val icon : Int? = null,
	@JsonProperty("establishment") val establishment : Int? = null,
	@JsonProperty("id") val id : Int? = null,
	@JsonProperty("categoryName") val categoryName : JsonNode? = null,
	@JsonProperty("categoryDescription") val categoryDescription : JsonNode? = null,
	@JsonProperty("status") val status : Int? = null,
	@JsonProperty("ts") val ts : String? = null
)
