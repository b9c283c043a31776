/*
 * Top-level envelope of an activities response: the data payload, a success flag and an untyped
 * errors list.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Errors are typed List<Any?>, so elements of any JSON shape bind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseActivities(
    @field:JsonProperty("data")
    val data: GeneralData? = null,
    @field:JsonProperty("success")
    val success: Boolean? = null,
    @field:JsonProperty("errors")
    val errors: List<Any?>? = null,
)
