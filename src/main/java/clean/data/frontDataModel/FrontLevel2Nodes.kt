/*
 * Maps a JSON object whose keys are "1" and "2" onto two optional FrontJsonMember fields.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Other keys are dropped, and an absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontLevel2Nodes(@field:JsonProperty("1")
                            val jsonMember1: FrontJsonMember? = null,
                            @field:JsonProperty("2")
                            val jsonMember2: FrontJsonMember? = null)
