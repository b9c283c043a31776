/*
 * Holds the frontpage settings found under the response's data object: a color string, background
 * image and bubble limit numbers, a search bar flag and the level-1 node items.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are skipped and every field defaults to null, so a partial object still
 * parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralFront(@field:JsonProperty("color")
                        val color: String? = null,
                        @field:JsonProperty("backgroundImage")
                        val backgroundImage: Int? = null,
                        @field:JsonProperty("maxBubbles")
                        val maxBubbles: Int? = null,
                        @field:JsonProperty("searchBar")
                        val searchBar: Boolean? = null,
                        @field:JsonProperty("level1Nodes")
                        val level1Nodes: List<FrontLevel1NodesItem>? = null
)
