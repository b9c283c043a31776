/*
 * Copies NextShow into ShowNext field for field: name, module, item, service type, item type.
 */
package clean.data.mapper.front

import clean.data.frontDataModel.NextShow
import clean.domain.entity.front.ShowNext

class NextShowMapper {
    fun transform(nextShow: NextShow): ShowNext{
        return ShowNext(nextShow.name, nextShow.module, nextShow.item, nextShow.serviceType,
            nextShow.itemType)
    }
}
