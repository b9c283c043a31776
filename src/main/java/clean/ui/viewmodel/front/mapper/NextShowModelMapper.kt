/*
 * Maps a ShowNext into display data and resolves its module's display name from the module number.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.domain.entity.front.ShowNext
import clean.ui.legacyUI.getNameModule
import clean.ui.viewmodel.front.entity.NextShowModel

class NextShowModelMapper {

    fun transform(
        context: Context,
        shownext:ShowNext
    ): NextShowModel {
        val nameModule=getNameModule(context, shownext.module)
        // The header is always "Event: ", which replaces the model's own default.
        return NextShowModel("Event: ", shownext.name,
            shownext.module, shownext.item,
            shownext.serviceType, shownext.itemType, nameModule
        )
    }
}
