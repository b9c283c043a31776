/*
 * Holds one node entry read by Jackson: nullable numeric identifiers, plus a name kept as raw
 * JsonNode rather than a fixed type.
 */
package clean.domain.entity.front

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.JsonNode

/**
 * Unknown JSON keys are skipped instead of failing, and absent keys leave fields null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonMember(

        val serviceType: Int? = null,

        val serviceId: Int? = null,

        val itemId: Int? = null,

        val cmsModule: Int? = null,

        val itemType: Int? = null,

        val icon: Int? = null,

        val translatableName: JsonNode? = null
)
