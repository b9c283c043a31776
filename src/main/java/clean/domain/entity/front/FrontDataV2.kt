/*
 * Jackson model of a front payload: color, background image, bubble limit, search bar flag,
 * level-1 and level-2 nodes and errors, each null when absent, with unknown fields ignored.
 */
package clean.domain.entity.front

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontDataV2(

        val color: String? = null,

        val backgroundImage: Int? = null,

        val maxBubbles: Int? = null,

        val searchBar: Boolean? = null,

        val level1Nodes: List<Level1NodesItem>? = null,

        val level2Nodes: Level2Nodes? = null,

        val errors: List<String>? = null
) {
    object ModelMapper

}
