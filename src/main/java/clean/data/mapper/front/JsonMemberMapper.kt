/*
 * Copies FrontJsonMember into the domain JsonMember in the order service type, service id, item
 * id, module, item type, icon, name.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.FrontJsonMember
import clean.domain.entity.front.JsonMember

class JsonMemberMapper(val nameMapper: NameMapper = NameMapper()) {

    fun transform(jsonMember: FrontJsonMember): JsonMember{
        return JsonMember(jsonMember.serviceType, jsonMember.serviceId, jsonMember.itemId,
            jsonMember.cmsModule, jsonMember.itemType, jsonMember.icon,
            jsonMember.translatableName)
    }


}
