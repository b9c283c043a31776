/*
 * Builds a relative layout of five circles: a large red one centred horizontally and four small
 * ones around its lower half. The circles are sized from a band 38% of the screen height, or from
 * the screen width if that band makes them too wide. createView fills the five lateinit fields
 * with the circle views, so those fields can be read only after it has run.
 */
package clean.ui.view.frontPage.stay

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import clean.ui.activity.ViewAnkoComponent
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.view.GlobeView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import smart.resortuno.lib.Utils

class GlobeView_5_Stay(override val view: ViewGroup,
                       val owner: FragmentFrontPageKotlin): ViewAnkoComponent<ViewGroup> {
    /**
     * Each field is unset until createView runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globeview_1: View
    lateinit var globeview_2: View
    lateinit var globeview_3: View
    lateinit var globeview_4: View
    lateinit var globeview_5: View

    override fun createView(ui: AnkoContext<ViewGroup>): View {

        val width = Utils.getWidthDevice(ui.ctx)
        // This band's height is the base for the margin and the circle sizes.
        val height = (Utils.getHeightDevice(ui.ctx) * 0.38).toInt()
        // The margin is 6% of the band height and scales every gap below.
        val marginDefault = (height * 0.06).toInt()
        var heightCheck = (Utils.getHeightDevice(ui.ctx) *0.38).toInt()
        // The large circle takes 55% of the band (after the margin) and each small one 45%.
        var widthHeightGlobeLarge: Int = ((height - marginDefault) * 0.55).toInt()
        var widthHeightGlobeSmall: Int = ((height - marginDefault) * 0.45).toInt()

        // Globes sized from the height don't fit the screen width: size them from the width instead
        if( ( (height - marginDefault) * 0.55).toInt() +
            ((height - marginDefault) * 0.45).toInt() * 2 +
            marginDefault*4 > width) {
            // For example, a 2000 px tall, 1080 px wide screen gives a 760 px band and a 45 px
            // margin. That yields 393 + 2·321 + 180 = 1215 > 1080, so the large circle becomes
            // (1080 − 180)·0.37 = 333 and each small one 283.
            widthHeightGlobeLarge = ((width - marginDefault * 4) * 0.37).toInt()
            // The two small circles split what is left equally, so one large circle, two small
            // ones and four margins fit the width.
            widthHeightGlobeSmall = (width - marginDefault * 4 - widthHeightGlobeLarge ) / 2
        }

        return ui.relativeLayout {
            val globeview1 = GlobeView(context)
            globeview1.width_g = widthHeightGlobeLarge
            globeview1.height_g = widthHeightGlobeLarge
            globeview1.color = Color.RED
            addView(globeview1)
            // lparams returns the view it is called on, so the field stores the view itself.
            globeview_1 = globeview1.lparams(widthHeightGlobeLarge, widthHeightGlobeLarge){
                topMargin = widthHeightGlobeLarge * 2
                // This left margin centres the circle on the screen.
                leftMargin = (width / 2 - widthHeightGlobeLarge / 2 )
            }

            val globeview2 = GlobeView(context)
            globeview2.width_g = widthHeightGlobeSmall
            globeview2.height_g = widthHeightGlobeSmall
            addView(globeview2)
            globeview_2 = globeview2.lparams(widthHeightGlobeSmall, widthHeightGlobeSmall){
                // Circle 2 sits right of the large circle; circle 5 mirrors it on the left.
                leftMargin = width / 2 + (widthHeightGlobeLarge / 2 + (marginDefault * 1.5).toInt() )
                topMargin = widthHeightGlobeLarge * 2 + widthHeightGlobeLarge / 2 - marginDefault*2
            }

            val globeview3 = GlobeView(context)
            globeview3.width_g = widthHeightGlobeSmall
            globeview3.height_g = widthHeightGlobeSmall
            addView(globeview3)
            globeview_3 = globeview3.lparams(widthHeightGlobeSmall, widthHeightGlobeSmall){
                // Circles 3 and 4 sit below the large one, one on each side of the centre line.
                leftMargin = width / 2 + (marginDefault * 0.9).toInt()
                topMargin = widthHeightGlobeLarge * 2 + widthHeightGlobeLarge + marginDefault
            }

            val globeview4 = GlobeView(context)
            globeview4.width_g = widthHeightGlobeSmall
            globeview4.height_g = widthHeightGlobeSmall
            addView(globeview4)
            globeview_4 = globeview4.lparams(widthHeightGlobeSmall, widthHeightGlobeSmall){
                leftMargin = width / 2  - (widthHeightGlobeSmall + (marginDefault * 0.9).toInt())
                topMargin = widthHeightGlobeLarge * 2 + widthHeightGlobeLarge + marginDefault
            }

            val globeview5 = GlobeView(context)
            globeview5.width_g = widthHeightGlobeSmall
            globeview5.height_g = widthHeightGlobeSmall
            globeview5.onClick{

            }
            addView(globeview5)
            globeview_5 = globeview5.lparams(widthHeightGlobeSmall, widthHeightGlobeSmall){
                leftMargin = width / 2 - (widthHeightGlobeLarge / 2 + (marginDefault * 1.5).toInt() + widthHeightGlobeSmall)
                // Circle 5 uses the same top as circle 2, so the pair lines up.
                topMargin = widthHeightGlobeLarge * 2 + widthHeightGlobeLarge / 2 - marginDefault*2
            }
        }
    }
}
