/*
 * Maps the second and third members of a level-2 node into Level2Nodes, each through
 * JsonMemberMapper.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.FrontLevel2Nodes
import clean.domain.entity.front.JsonMember
import clean.domain.entity.front.Level2Nodes

class Level2NodesMapper(val jsonMemberMapper: JsonMemberMapper = JsonMemberMapper()) {
    fun transform(level2: FrontLevel2Nodes): Level2Nodes{

        var pos2: JsonMember? = null
        var pos3: JsonMember? = null

        // jsonMember1 fills pos2 and jsonMember2 fills pos3; a missing member leaves its position
        // null, and jsonMember0 is not read.
        if (level2.jsonMember1 != null){
            pos2 = jsonMemberMapper.transform(level2.jsonMember1)
        }

        if (level2.jsonMember2 != null){
            pos3 = jsonMemberMapper.transform(level2.jsonMember2)
        }

        return Level2Nodes(pos2, pos3)
    }
}
