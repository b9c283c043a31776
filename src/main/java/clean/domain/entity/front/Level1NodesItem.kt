/*
 * Describes a first-level node read by Jackson, with the same fields as JsonMember plus a nested
 * Children value.
 */
package clean.domain.entity.front

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

@JsonIgnoreProperties(ignoreUnknown = true)
data class Level1NodesItem(

		@field:JsonProperty("children")
		val children: Children? = null,

		@field:JsonProperty("icon")
		val icon: Int? = null,

		@field:JsonProperty("translatableName")
		val translatableName: JsonNode? = null,

		@field:JsonProperty("itemType")
		val itemType: Int? = null,

		@field:JsonProperty("itemId")
		val itemId: Int? = null,

		@field:JsonProperty("cmsModule")
		val cmsModule: Int? = null,

		@field:JsonProperty("serviceId")
		val serviceId: Int? = null,

		@field:JsonProperty("serviceType")
		val serviceType: Int? = null
)
