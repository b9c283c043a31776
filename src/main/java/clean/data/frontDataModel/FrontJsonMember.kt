/*
 * Describes one front item by numeric service, item, module, icon and bubble size values, keeping
 * its translatable name as a raw JSON tree.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * translatableName stays an unparsed JsonNode whose shape callers must read, and any absent key
 * leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class FrontJsonMember (

	@JsonProperty("serviceType") val serviceType : Int? = null,
	@JsonProperty("serviceId") val serviceId : Int? = null,
	@JsonProperty("itemId") val itemId : Int? = null,
	@JsonProperty("cmsModule") val cmsModule : Int? = null,
	@JsonProperty("itemType") val itemType : Int? = null,
	@JsonProperty("icon") val icon : Int? = null,
	@JsonProperty("bubbleSize") val bubbleSize : Int? = null,
	@JsonProperty("translatableName") val translatableName : JsonNode? = null
)
