package clean.ui.viewmodel.front.mapper

import clean.domain.entity.front.FrontDataV2
import clean.ui.viewmodel.front.FrontModel

class FrontModelMapper {


    fun transform(front: FrontDataV2) : FrontModel {
        // The string template turns a null backgroundImage into the text "null", never into an
        // empty string.
        return FrontModel("${front.backgroundImage}",front.searchBar)
    }

}
