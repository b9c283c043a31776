/*
 * Turns up to three fixed child slots of a level-1 node into element models, tinting each one
 * lighter than the parent colour the further along it sits. A slot that is null is skipped, so the
 * list keeps slot order but has no gaps.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context
import android.graphics.Color

import clean.domain.entity.front.Children
import clean.ui.legacyUI.translateLegacyText
import clean.ui.viewmodel.front.ElementLevel1Model
import clean.ui.viewmodel.front.utils.factor_color
import clean.ui.viewmodel.front.utils.lightenColor

class ChildrenModelMapper(
    val dataElementMapper: DataElementModelMapper = DataElementModelMapper()
) {


    /**
     * Returns an empty list, not null, when children is null or all three slots are missing.
     */
    fun transform(context: Context, children: Children?, color: String?) : List<ElementLevel1Model>?{
        val result=ArrayList<ElementLevel1Model>()
        children?.jsonMember0?.let{item->
            ElementLevel1Model(
                color?.let { lightenColor(Color.parseColor("#"+it), 1*factor_color) },
                item.icon,
                translateLegacyText(context, item.translatableName, "translatableName"),
                dataElementMapper.transform(item),null
            )
                .also{
                    result.add(it)
                }
        }

        children?.jsonMember1?.let{item->
            ElementLevel1Model(
                color?.let { lightenColor(Color.parseColor("#"+it), 2*factor_color) },
                item.icon,
                translateLegacyText(context, item.translatableName, "translatableName"),
                dataElementMapper.transform(item),null
            )
                .also{
                    result.add(it)
                }
        }

        children?.jsonMember2?.let{item->
            ElementLevel1Model(
                color?.let { lightenColor(Color.parseColor("#"+it), 3*factor_color) },
                item.icon,
                translateLegacyText(context, item.translatableName, "translatableName"),
                    dataElementMapper.transform(item),null)
                .also{result.add(it)}

        }

    return result


    }
}
