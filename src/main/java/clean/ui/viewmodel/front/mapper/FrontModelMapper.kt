package clean.ui.viewmodel.front.mapper

import clean.domain.entity.front.FrontDataV2
import clean.ui.viewmodel.front.FrontModel

class FrontModelMapper {


    fun transform(front: FrontDataV2) : FrontModel {
        // A null backgroundImage maps to an empty string, never to the text "null".
        return FrontModel(front.backgroundImage?.toString() ?: "",front.searchBar)
    }

}
