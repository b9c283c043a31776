/*
 * Builds at most two level-2 elements from the fixed slots jsonMember1 and jsonMember2. Each is
 * tagged with its slot number and carries its icon, a translated name and its data fields.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.domain.entity.front.ElementLevel2Model
import clean.domain.entity.front.FrontDataV2
import clean.ui.legacyUI.translateLegacyText

class FrontLevel2Mapper(
    private val dataMapper: DataElementModelMapper=DataElementModelMapper()
) {

    fun transform(context: Context, front: FrontDataV2): List<ElementLevel2Model>? {
        val frontlevel2list=ArrayList<ElementLevel2Model>()

        // A null level2Nodes yields an empty list rather than null.
        front.level2Nodes?.let{level2Nodes->
            level2Nodes.jsonMember1?.let{
                    ElementLevel2Model(1,
                    it.icon,
                    translateLegacyText(context, it.translatableName, "translatableName"),
                dataMapper.transform(it))
                    .also{    frontlevel2list.add(it)
                    }
            }

            level2Nodes.jsonMember2?.let{
                    ElementLevel2Model(2,
                    it.icon,
                    translateLegacyText(context, it.translatableName, "translatableName"),
                    dataMapper.transform(it))
                    .also{    frontlevel2list.add(it)
                    }
            }

        }

        return frontlevel2list


    }
}
