/*
 * Maps every level-1 node of the front data to an element model. Each element takes the front's
 * colour and icon, a translated name and its data fields. Its children are built by
 * ChildrenModelMapper from that same colour, so they come out as lighter tints of it.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.entity.front.FrontDataV2
import clean.ui.legacyUI.translateLegacyText
import clean.ui.viewmodel.front.ElementLevel1Model

class FrontLevel1Mapper(
    val dataElementMapper: DataElementModelMapper=DataElementModelMapper(),
    val childrenModelMapper: ChildrenModelMapper=ChildrenModelMapper()
) {

    fun transform(context: Context, front: FrontDataV2): List<ElementLevel1Model>? {
        val result=ArrayList<ElementLevel1Model>()

        val listaLevel1=front.level1Nodes

        // A null node list gives an empty result. Null entries inside the list still produce an
        // element, with null icon, name source and data fields.
        listaLevel1?.let{
            it.forEach{
                // The name is logged both before and after translation.
                LoggerPretty.d("NEWFRONT traduccion de "+it?.translatableName)
                val name =translateLegacyText(context, it?.translatableName, "translatableName")
                LoggerPretty.d("NEWFRONT "+name)
                ElementLevel1Model(front.color, it?.icon, name, dataElementMapper.transform(it),childrenModelMapper.transform(context,it?.children,front.color))
                    .also{result.add(it)}

            }
        }

        return result
    }
}
