/*
 * Sizes five square globes to fit the given content width and height and lays them out in one
 * RelativeLayout, two pairs mirrored about width / 2. createView derives the globe size from the
 * configured width and a device-based margin. If the height is too short, it shrinks the size and
 * writes the shrink factor into every model and child model. It then builds a GlobeViewNormeRex
 * for each of entries 0 to 4 and keeps each one in a field.
 */
package clean.ui.view.frontPage.stay

import android.content.Context
import android.view.View

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.frontPage.normeRex.GlobeViewNormeRex
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.relativeLayout

import smart.resortuno.lib.Utils

/**
 * Lays out five GlobeViewNormeRex views in one RelativeLayout from list entries 0 to 4, so the list
 * needs at least five entries.
 */
class GlobeView_5_NormeRex(val height_content: Int,
                          val frontLevel1Model: List<ElementLevel1Model>?,
                          val cont: AnkoContext<FragmentFrontPageKotlin>?) : AnkoComponent<Context> {
    private lateinit var ankoContext : AnkoContext<Context>
    /**
     * Set only inside createView, so reading any globe field before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globeview_1 : View
    lateinit var globeview_2 : View
    lateinit var globeview_3 : View
    lateinit var globeview_4 : View
    lateinit var globeview_5 : View
    override fun createView(ui: AnkoContext<Context>): View {
        return with(ui) {
            ankoContext = ui
            val width = UtilsConfigFrontPage(ui.ctx).widthContentGlobes
            val width_margin_globes = UtilsConfigFrontPage(ui.ctx).widthMarginLateralGlobes
            // Width left after both lateral margins, e.g. 1000 - 2 * 50 = 900.
            val width_content = width - (2 * width_margin_globes)
            // 3.73% of the device width, e.g. 1080 gives 40.
            val margin_default = (Utils.getWidthDevice(ui.ctx) * 0.0373).toInt()

            // Three globes and two margins span the content width: (900 - 80) / 3 = 273 with
            // integer division.
            var widthHeightGlobe = (width_content - margin_default * 2) / 3
            // Height needed for 2.5 globes plus two margins, as a Double: 273 * 2.5 + 80 = 762.5.
            val minHeightGlobe = widthHeightGlobe * 2.5 + margin_default * 2
            if (height_content < minHeightGlobe){///setear a factor size en la variable para cada globe
                val sizeMax = widthHeightGlobe

                // Shrinks globes so 2.5 fit the height, e.g. (620 - 60) / 2.5 = 224, factorSize
                // 224/280 = 0.8. A null list or children list has nothing to scale.
                widthHeightGlobe = ((height_content - margin_default * 2) / 2.5).toInt()
                val factorSize = (widthHeightGlobe / sizeMax.toFloat())
                for(i in 0 until (frontLevel1Model?.size ?: 0)){
                    // Writes into the caller's model objects, so the factor stays on them after
                    // this view is built.
                    frontLevel1Model!![i].factorSize = factorSize
                    for(j in 0 until (frontLevel1Model[i].children?.size ?: 0)){
                        frontLevel1Model[i].children?.get(j)?.factorSize = factorSize
                    }
                }
            }

            relativeLayout {
                // With width 1000 and a globe size of 273, this globe gets 0 and 364. A list with
                // fewer than five entries makes get throw.
                globeview_1 = GlobeViewNormeRex(widthHeightGlobe, widthHeightGlobe, 0, (width / 2) - (widthHeightGlobe / 2), cont, frontLevel1Model?.get(0), true).let { globe ->
                    ankoView({ globe.createView(AnkoContext.create(it)) }, 0) {}
                }
                // Gets 136 and 500 + 136 + 20 = 656, about half a margin past 364 + 273.
                globeview_2 = GlobeViewNormeRex(widthHeightGlobe, widthHeightGlobe, widthHeightGlobe / 2, (width / 2) + (widthHeightGlobe / 2) + (margin_default * 0.5).toInt(), cont, frontLevel1Model?.get(1), true).let { globe ->
                    ankoView({ globe.createView(AnkoContext.create(it)) }, 0) {}
                }
                // Gets 273 + 136 + 20 = 429 and 500 + 20 = 520.
                globeview_3 = GlobeViewNormeRex(widthHeightGlobe, widthHeightGlobe, (widthHeightGlobe + (widthHeightGlobe / 2)) + (margin_default / 2), (width / 2) + (margin_default * 0.5).toInt(), cont, frontLevel1Model?.get(2), true).let { globe ->
                    ankoView({ globe.createView(AnkoContext.create(it)) }, 0) {}
                }
                // Mirrors globe 3 about width / 2: 500 - 293 = 207.
                globeview_4 = GlobeViewNormeRex(widthHeightGlobe, widthHeightGlobe, (widthHeightGlobe + (widthHeightGlobe / 2)) + (margin_default / 2), (width / 2) - (widthHeightGlobe + (margin_default * 0.5).toInt()), cont, frontLevel1Model?.get(3), true).let { globe ->
                    ankoView({ globe.createView(AnkoContext.create(it)) }, 0) {}
                }
                // Mirrors globe 2: 500 - (273 + 136 + 20) = 71.
                globeview_5 = GlobeViewNormeRex(widthHeightGlobe, widthHeightGlobe, widthHeightGlobe / 2, (width / 2) - (widthHeightGlobe + (widthHeightGlobe / 2) + (margin_default * 0.5).toInt()), cont, frontLevel1Model?.get(4), true).let { globe ->
                    ankoView({ globe.createView(AnkoContext.create(it)) }, 0) {}
                }
            }
        }
    }
}
