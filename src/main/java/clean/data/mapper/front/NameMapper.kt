/*
 * Turns a string map into a Jackson object node with one text field per entry, in the map's order;
 * a null map yields an empty node rather than null.
 */
package clean.data.mapper.front

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class NameMapper {
    fun transform(translatableName: LinkedHashMap<String, String>?): JsonNode? {
        val objectMapper = ObjectMapper()
        val objectNode = objectMapper.createObjectNode()

        if (translatableName != null){
            for (item in translatableName.keys) {
                objectNode.put(item, translatableName.getValue(item).toString())
            }
        }

        return objectNode
    }
}
