/*
 * Holds the decoded front "data" object: first and second level nodes plus display settings such
 * as color, background image, bubble limit and search bar.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and a missing key leaves its property at its null default.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class Data (

	@JsonProperty("level1Nodes") val level1Nodes : List<FrontLevel1NodesItem>? = null,
	@JsonProperty("color") val color : String? = null,
	@JsonProperty("backgroundImage") val backgroundImage : Int? = null,
	@JsonProperty("maxBubbles") val maxBubbles : Int? = null,
	@JsonProperty("searchBar") val searchBar : Boolean? = null,
	@JsonProperty("level2Nodes") val level2Nodes : FrontLevel2Nodes? = null
)
