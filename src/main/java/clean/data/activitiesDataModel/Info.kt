/*
 * Maps one JSON object into a Kotlin data class through Jackson, with each property bound to its
 * JSON key by an annotation on the backing field. Every property is nullable and defaults to null,
 * so a missing key leaves that property null instead of failing the read. The translatable name
 * and description are kept as raw JsonNode trees, so callers must read their inner structure
 * themselves. Both timestamps are kept as strings and are not parsed. Season, place and
 * coordinates are read into their own nested types.
 */
package clean.data.activitiesDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Without ignoreUnknown, any key missing from this list would make Jackson reject the whole
 * object. With it, such keys are dropped on read, so they are also absent if this object is
 * serialized again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Info(

    @field:JsonProperty("leadsEnabled")
	val leadsEnabled: Boolean? = null,

    @field:JsonProperty("shareable")
	val shareable: Boolean? = null,

    @field:JsonProperty("seatingsEnabled")
	val seatingsEnabled: Boolean? = null,

    @field:JsonProperty("productsCombosEnabled")
	val productsCombosEnabled: Boolean? = null,

    @field:JsonProperty("galleryId")
	val galleryId: Int? = null,

    @field:JsonProperty("itemsCatalogEnabled")
	val itemsCatalogEnabled: Boolean? = null,

    @field:JsonProperty("publishedTimestamp")
	val publishedTimestamp: String? = null,

    @field:JsonProperty("serviceOrder")
	val serviceOrder: Int? = null,

    @field:JsonProperty("translatableName")
	val translatableName: JsonNode? = null,

    @field:JsonProperty("translatableDescription")
	val translatableDescription: JsonNode? = null,

    @field:JsonProperty("type")
	val type: Int? = null,

    @field:JsonProperty("calendarEnabled")
	val calendarEnabled: Boolean? = null,

    @field:JsonProperty("paymentFunnelEnabled")
	val paymentFunnelEnabled: Boolean? = null,

    @field:JsonProperty("bookingEnabled")
	val bookingEnabled: Int? = null,

    @field:JsonProperty("paymentRequired")
	val paymentRequired: Boolean? = null,

    @field:JsonProperty("id")
	val id: Int? = null,

    @field:JsonProperty("letsplayEnabled")
	val letsplayEnabled: Boolean? = null,

    @field:JsonProperty("cmsModule")
	val cmsModule: Int? = null,

    @field:JsonProperty("currentSeason")
	val currentSeason: CurrentSeason? = null,

    @field:JsonProperty("establishment")
	val establishment: Int? = null,

    @field:JsonProperty("published")
	val published: Boolean? = null,

    @field:JsonProperty("productsCatalogEnabled")
	val productsCatalogEnabled: Boolean? = null,

    @field:JsonProperty("paxSeparation")
	val paxSeparation: Boolean? = null,

    @field:JsonProperty("category")
	val category: Int? = null,

    @field:JsonProperty("ordersEnabled")
	val ordersEnabled: Boolean? = null,

    @field:JsonProperty("place")
	val place: Place? = null,

    @field:JsonProperty("status")
	val status: Int? = null,

    @field:JsonProperty("coordinates")
	val coordinates: Coordinates? = null,

    @field:JsonProperty("ts")
	val ts: String? = null
)
