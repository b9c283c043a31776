package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The type General stay club med data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralStayNormeRexData(

        //List of bookings
        @JsonProperty("bookings")
        val bookingsNormeRex: List<BookingsNormeRex>? = null,

        //Holds user data
        @JsonProperty("user")
        val userNormeRex: UserNormeRex? = null)
