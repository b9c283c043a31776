/*
 * Wraps a response whose "data" key is decoded into a GeneralFront, ignoring other keys.
 */
package clean.data.frontDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown=true)
class DataFront (
    @JsonProperty("data") val data_front:GeneralFront
)
