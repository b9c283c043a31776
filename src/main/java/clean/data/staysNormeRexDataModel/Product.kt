package clean.data.staysNormeRexDataModel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The type Product.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Product(

        //Product id
        @JsonProperty("id")
        val id: String? = null,

        //Product title
        @JsonProperty("title")
        val title: String? = null,

        //Product full title
        @JsonProperty("full_title")
        val fullTitle: String? = null,

        //Product comfort level
        @JsonProperty("comfort_level")
        val star: Float? = null,

        //Product image
        @JsonProperty("immersive_image")
        val imagen: String? = null,

        //Product destination
        @JsonProperty("destination")
        val destination: Destination? = null)
