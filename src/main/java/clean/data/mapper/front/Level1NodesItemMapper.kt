/*
 * Maps the front's level-1 node list to domain items, converting each node's children through
 * ChildrenMapper and copying the other fields.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.FrontLevel1NodesItem
import clean.domain.entity.front.Level1NodesItem

class Level1NodesItemMapper(val childrenMapper: ChildrenMapper = ChildrenMapper(), val nameMapper: NameMapper = NameMapper()) {

    /**
     * A null list returns null; null entries are not dropped but become items with all fields
     * null, because the single-node transform never returns null.
     */
    fun transform(level1list: List<FrontLevel1NodesItem>?): List<Level1NodesItem>?{
        return level1list?.mapNotNull { transform(it) }
    }

    fun transform(level1: FrontLevel1NodesItem?): Level1NodesItem{
        return Level1NodesItem(
            children = level1?.children?.let { childrenMapper.transform(it) },
            icon = level1?.icon,
            translatableName = level1?.translatableName,
            itemType = level1?.itemType,
            itemId = level1?.itemId,
            cmsModule = level1?.cmsModule,
            serviceId = level1?.serviceId,
            serviceType = level1?.serviceType
        )
    }
}
