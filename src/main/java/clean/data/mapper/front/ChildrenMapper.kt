/*
 * Converts FrontChildren into the domain Children by mapping each of its three slots through
 * JsonMemberMapper while keeping slot positions.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.FrontChildren
import clean.domain.entity.front.Children
import clean.domain.entity.front.JsonMember

class ChildrenMapper(val jsonMemberMapper: JsonMemberMapper = JsonMemberMapper()) {

    fun transform(children: FrontChildren): Children{
        // Each slot stays null when its source member is absent. For example, a missing member 1
        // yields Children(m0, null, m2), so later members do not shift.
        var jsonMember0: JsonMember? = null
        var jsonMember1: JsonMember? = null
        var jsonMember2: JsonMember? = null

        if (children.jsonMember0 != null){
            jsonMember0 = jsonMemberMapper.transform(children.jsonMember0)
        }

        if (children.jsonMember1 != null){
            jsonMember1 = jsonMemberMapper.transform(children.jsonMember1)
        }

        if (children.jsonMember2 != null){
            jsonMember2 = jsonMemberMapper.transform(children.jsonMember2)
        }

        return Children(jsonMember0, jsonMember1, jsonMember2)
    }
}
