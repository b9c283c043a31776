/*
 * Maps a JSON object keyed "0" through "4" into five optional FrontJsonMember slots rather than a
 * list.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys after "4" are dropped as unknown, and missing keys leave their slot null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class FrontChildren (

	@JsonProperty("0") val jsonMember0 : FrontJsonMember? = null,
	@JsonProperty("1") val jsonMember1 : FrontJsonMember? = null,
	@JsonProperty("2") val jsonMember2 : FrontJsonMember? = null,
	@JsonProperty("3") val jsonMember3 : FrontJsonMember? = null,
	@JsonProperty("4") val jsonMember4 : FrontJsonMember? = null
)
