package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The type Bookings club med.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingsNormeRex(

        //Booking's check-in date
        @JsonProperty("departure_date")
        val checkin: String? = null,

        //Booking's check-out date
        @JsonProperty("return_date")
        val checkout: String? = null,

        //This booking's unique id.
        @JsonProperty("id")
        val id: String? = null,

        //Stays that are part of this booking
        @JsonProperty("stays")
        val stayNormeRex: List<StaysNormeRex>? = null
)
