/*
 * Jackson model of an activities payload: items keyed by string, plus error messages, both null
 * when absent; unknown JSON fields are ignored.
 */
package clean.domain.entity.activities

import clean.data.activitiesDataModel.Item
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivitiesData(

        val items: Map<String, Item>? = null,
        val errors: List<String>? = null
) {
    object ModelMapper

}
