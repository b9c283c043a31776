/*
 * Builds a relative layout holding three equally sized square GlobeViewNormeRex children, fed in
 * order by models 0, 1 and 2. createView first derives the square side from the globe content
 * width, the lateral margins and two margins scaled by device width. If the given height cannot
 * hold 2.5 sides plus two margins, it shrinks the side to fit that height. It then writes the
 * shrink factor into each model and its children before building the three children.
 */
package clean.ui.view.frontPage.stay

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.frontPage.normeRex.GlobeViewNormeRex
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.relativeLayout

import smart.resortuno.lib.Utils

/**
 * Layout de tres imagenes Club Med
 * @param height_content la altura maxima de la vista.
 */
class GlobeView_3_NormeRex (val height_content: Int,
                           val frontLevel1Model : List<ElementLevel1Model>?,
                           val cont: AnkoContext<FragmentFrontPageKotlin> ?) : AnkoComponent<Context> {

    private lateinit var ankoContext: AnkoContext<*>

    lateinit var globeview_1 :View
    lateinit var globeview_2 :View
    lateinit var globeview_3 :View

    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui

        var width = UtilsConfigFrontPage(
            ui.ctx
        ).widthContentGlobes
        val widthMarginLateral  =  UtilsConfigFrontPage(
            ui.ctx
        ).widthMarginLateralGlobes
        val heightContent = height_content
        // Content width is the globe width minus one lateral margin on each side.
        var widthContent = width - (widthMarginLateral * 2)
        // Both margins scale with device width; a 1080 px wide device gives 37 and 66.
        val marginDefault = (Utils.getWidthDevice(ui.ctx) * 0.0346).toInt()
        val marginDefaultBottom = (Utils.getWidthDevice(ui.ctx) * 0.0613).toInt()

        // Three sides plus two gaps fill the content width, e.g. (1000 - 74) / 3 = 308 with
        // integer division.
        var size = (widthContent - (marginDefault * 2))/3

        // With side 308 and margin 37 the required height is 770 + 74 = 844.
        var heightContentMin = size * 2.5 + (marginDefault * 2)

        // When less height is available, the side is recomputed from the height (660 gives 240),
        // and every model and child is scaled by new/old side (about 0.857); a null list or
        // children list has nothing to scale.
        if (heightContent < heightContentMin){
            var  size_width_height = size
            size = ((heightContent -  (marginDefault * 2) )/2.5).toInt()
            // The factor is below 1 here, since this branch runs only when the height is too
            // small.
            var factorSize = size.toFloat() / size_width_height.toFloat()

            // Escala los elementos y sus hijos para que quepan en la altura disponible
            (0 until  (frontLevel1Model?.size ?: 0)).forEach { i ->
                frontLevel1Model?.get(i)?.factorSize = factorSize
                (0 until  (frontLevel1Model!![i].children?.size ?: 0)).forEach { j ->
                    frontLevel1Model!![i].children?.get(j)?.factorSize = factorSize
                }
            }


        }

        var r1 : RelativeLayout = ui.relativeLayout() {
            // Each child is created in its own Anko context wrapped from this layout's context
            // with theme 0, then added at once; get throws if a non-null list has fewer than three
            // models.
            globeview_1 =  GlobeViewNormeRex(size , size , 0  ,
                width/2  -   (size/2), cont,
                frontLevel1Model?.get(0), true)
                .createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_1)

            // The second and third children share the offset size + margin and sit mirrored about
            // width/2, each marginDefaultBottom away from the centre.
            globeview_2 =  GlobeViewNormeRex(size , size , size + marginDefault  , width/2   +  marginDefaultBottom , cont, frontLevel1Model?.get(1), true)
                .createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_2)

            globeview_3 =  GlobeViewNormeRex(size , size , size + marginDefault  , width/2   -  (size + marginDefaultBottom) , cont, frontLevel1Model?.get(2), true)
                .createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
            AnkoInternals.addView(this, globeview_3)

        }
        return r1
    }
}
