/*
 * Converts between objects and JSON text with a new Jackson ObjectMapper on each call. Writing
 * drops null properties, and reading targets the runtime class of a sample object.
 */
package clean.data.utilsData

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

@Throws(JsonProcessingException::class)
fun convUtilObjToJsonStr(data: Any?): String {

    val mapper = ObjectMapper()
    // Null properties are left out, e.g. StaysNormeRex(stayId = "5") becomes {"stay_id":"5"}.
    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

    return mapper.writeValueAsString(data)

}

@Throws(IOException::class)
fun convStrJsonToObj(data: String?, clase: Any):Any {

    val mapper = ObjectMapper()
    // The target type comes from clase's runtime class, so passing StaysNormeRex() yields a
    // StaysNormeRex. Only the class of the sample is taken, not its field values.
    val stretch = mapper.readValue(data, clase::class.java)

    return stretch
}
