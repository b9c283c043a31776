/*
 * Jackson model mapping the JSON keys "0", "1" and "2" to three optional members; missing keys
 * leave null and any other key is skipped.
 */
package clean.domain.entity.front

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Children(

	@JsonProperty("0")
	val jsonMember0: JsonMember? = null,

	@JsonProperty("1")
	val jsonMember1: JsonMember? = null,

	@JsonProperty("2")
	val jsonMember2: JsonMember? = null
)
