package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Unknown JSON keys are dropped. A missing key leaves its field at the default: null, except
 * serviceId, which stays -1; an explicit JSON null still gives null. translatableName stays a raw
 * JsonNode, so its shape is not fixed here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontLevel1NodesItem(@field:JsonProperty("children")
                                val children: FrontChildren? = null, // Children of the element
                                @field:JsonProperty("bubbleSize")
                                val bubbleSize: Int? = null, // The size of the bubble
                                @field:JsonProperty("icon")
                                val icon: Int? = null, //  The icon of the element
                                @field:JsonProperty("translatableName")
                                val translatableName: JsonNode? = null, // The name of the element
                                @field:JsonProperty("itemType")
                                val itemType: Int? = null, //  The type of the item
                                @field:JsonProperty("itemId")
                                val itemId: Int? = null, // The id of the item
                                @field:JsonProperty("cmsModule")
                                val cmsModule: Int? = null,
                                @field:JsonProperty("serviceId")
                                val serviceId: Int? = -1, // The service identifier
                                @field:JsonProperty("serviceType")
                                val serviceType: Int? = null)
