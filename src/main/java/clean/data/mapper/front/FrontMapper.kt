/*
 * Builds FrontDataV2 from the front response: scalar fields are copied, level-1 nodes go through
 * Level1NodesItemMapper, and errors pass through unchanged.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.GeneralFront
import clean.domain.entity.front.FrontDataV2

class FrontMapper(val level2Mapper: Level2NodesMapper = Level2NodesMapper(), val level1Mapper: Level1NodesItemMapper = Level1NodesItemMapper()) {

    /**
     * A null front still yields an object, with only errors set.
     */
    fun transform(front: GeneralFront?, errors:List<String>?): FrontDataV2{
        return FrontDataV2(front?.color,front?.backgroundImage,front?.maxBubbles, front?.searchBar
            , level1Mapper.transform(front?.level1Nodes), null, errors)
    }
}
