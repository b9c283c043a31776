/*
 * Lays out four globe views in a diamond inside a RelativeLayout, one for each of the first four
 * entries of the level-1 model list. Each globe is sized from the screen width and shrunk when the
 * given content height is too short. createView works out the globe size and, when shrinking,
 * writes a scale factor into the models and their children. It then builds each globe through
 * addGlobeViewNormeRex and keeps its view in a globeview field.
 */
package clean.ui.view.frontPage.stay

import android.content.Context
import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.frontPage.normeRex.GlobeViewNormeRex
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.relativeLayout

import smart.resortuno.lib.Utils

class GlobeView_4_NormeRex(val height_content: Int,
                          val frontLevel1Model: List<ElementLevel1Model>?,
                          val cont: AnkoContext<FragmentFrontPageKotlin>?): AnkoComponent<Context> {
    private var ankoContext: AnkoContext<Context>? = null

    /**
     * The globeview fields are set only by createView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globeview_1 : View
    lateinit var globeview_2 : View
    lateinit var globeview_3 : View
    lateinit var globeview_4 : View


    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui

        val width = UtilsConfigFrontPage(ui.ctx).widthContentGlobes
        val widthMarginLateral = UtilsConfigFrontPage(ui.ctx).widthMarginLateralGlobes
        val heightContent = height_content


        val width_content = width-2*widthMarginLateral

        // The gap between globes is 3.73% of the device width, and three globes plus two gaps fill
        // the usable width, e.g. width_content 900 with a margin of 40 gives (900-80)/3 = 273.
        val margin_default = (Utils.getWidthDevice(ui.ctx) * 0.0373).toInt()
        var size_width_height_globe = (width_content - 2 * margin_default) / 3

        // The diamond needs two and a half globes plus two gaps of height, e.g. 2.5*273+80 =
        // 762.5.
        val height_content_min = (2.5 * size_width_height_globe) + 2 * margin_default


        // Shrink the globes if the content height is not large enough
        if (heightContent < height_content_min) {

            val size_width_height_globe_2_3_4_5 = size_width_height_globe

            // Refits the size to the height, e.g. with heightContent 600 the size becomes
            // (600-80)/2.5 = 208.
            size_width_height_globe = ((heightContent - 2 * margin_default) / 2.5).toInt()

            // Ratio of the height-based size to the width-based size, e.g. 208/273 ≈ 0.76, written
            // to every level-1 model and each of its children.
            val factor_size = size_width_height_globe / size_width_height_globe_2_3_4_5.toFloat()

            // A null frontLevel1Model or children list has nothing to scale.
            for (index_level1 in 0..(frontLevel1Model?.size ?: 0) -1) {

                frontLevel1Model?.get(index_level1)?.factorSize = factor_size

                // The !! runs only inside this loop, whose range is empty when the list is null; a
                // null children list gives an empty inner range.
                for (index_level2 in 0..(frontLevel1Model!!.get(index_level1).children?.size ?: 0) -1) {

                    frontLevel1Model!!.get(index_level1).children?.get(index_level2)?.factorSize = factor_size

                }
            }
        }

        // Vertical offset between rows, 44.6% of the globe size; it also sets how far the side
        // globes sit from the centre line.
        val margin_top = (size_width_height_globe * 0.446).toInt()

        // Globe 1 sits at top centre and globe 3 below it, while globes 2 and 4 sit right and left
        // of centre at mid height, mirrored around width/2; get(0) to get(3) need at least four
        // models when the list is non-null.
        return ui.relativeLayout {

            globeview_1 = addGlobeViewNormeRex(size_width_height_globe, size_width_height_globe, 0, width/2 - size_width_height_globe/2,
                    cont, frontLevel1Model?.get(0))

            globeview_2 = addGlobeViewNormeRex(size_width_height_globe, size_width_height_globe, size_width_height_globe + margin_top/2 - size_width_height_globe/2, width/2 + margin_top,
                    cont, frontLevel1Model?.get(1))

            globeview_3 = addGlobeViewNormeRex(size_width_height_globe, size_width_height_globe, size_width_height_globe + margin_top, width/2 - size_width_height_globe/2,
                    cont, frontLevel1Model?.get(2))

            globeview_4 = addGlobeViewNormeRex(size_width_height_globe, size_width_height_globe, size_width_height_globe + margin_top/2 - size_width_height_globe/2, width/2 - (size_width_height_globe + margin_top),
                    cont, frontLevel1Model?.get(3))
        }

    }

    // Builds a GlobeViewNormeRex component and adds its view to this layout
    private fun ViewManager.addGlobeViewNormeRex(width: Int, height: Int, top: Int, left: Int,
                                                cont: AnkoContext<FragmentFrontPageKotlin>?, model: ElementLevel1Model?): View {
        val globeViewNormeRex = GlobeViewNormeRex(width, height, top, left, cont, model, true)
        // Wraps the parent's context with theme 0, builds the child view in it and attaches that
        // view to this parent.
        val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
        val view = globeViewNormeRex.createView(AnkoContext.create(ctx))
        AnkoInternals.addView(this, view)
        return view
    }

}
