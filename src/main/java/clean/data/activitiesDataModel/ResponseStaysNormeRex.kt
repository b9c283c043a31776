/*
 * Same envelope shape as ResponseActivities, but its data key binds to GeneralStayNormeRexData
 * from the staysNormeRex model package.
 */
package clean.data.activitiesDataModel

import clean.data.staysNormeRexDataModel.GeneralStayNormeRexData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseStaysNormeRex(
    @field:JsonProperty("data")
    val data: GeneralStayNormeRexData? = null,
    @field:JsonProperty("success")
    val success: Boolean? = null,
    @field:JsonProperty("errors")
    val errors: List<Any?>? = null,
)
