/*
 * Builds the same four-field DataElementModel from either a level-1 node or a JSON member. A null
 * item gives a model whose fields are all null.
 */
package clean.ui.viewmodel.front.mapper

import clean.domain.entity.front.JsonMember
import clean.domain.entity.front.Level1NodesItem
import clean.ui.viewmodel.front.DataElementModel

class DataElementModelMapper {

    fun transform(item: Level1NodesItem?)=DataElementModel(item?.serviceId,item?.itemId,item?.cmsModule,item?.itemType)
    fun transform(item: JsonMember?)=DataElementModel(item?.serviceId,item?.itemId,item?.cmsModule,item?.itemType)
}
