/*
 * Builds a relative layout of three GlobeView circles: a larger red one centred horizontally, with
 * two equal smaller ones side by side directly below it. All sizes come from the device width and
 * 38% of the device height. createView assigns the three lateinit fields, so they must not be read
 * before it runs.
 */
package clean.ui.view.frontPage.stay

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import clean.ui.activity.ViewAnkoComponent
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.view.GlobeView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.relativeLayout
import smart.resortuno.lib.Utils

class GlobeView_3_Stay(override val view: ViewGroup, val owner: FragmentFrontPageKotlin) : ViewAnkoComponent<ViewGroup>
{
    lateinit var globeview_1: View
    lateinit var globeview_2: View
    lateinit var globeview_3: View

    override fun createView(ui: AnkoContext<ViewGroup>) = with(ui)
    {
        val width = Utils.getWidthDevice(ctx);
        val height = (Utils.getHeightDevice(ctx) * 0.38).toInt()
        // The gap is 6% of the panel height; for example, 760 px gives 45.
        val marginDefault = (height * 0.06).toInt()
        val heightCheck = (Utils.getHeightDevice(ctx) * 0.38).toInt()
        val widthRest = width - (marginDefault * 4)
        val heightRest = height - (marginDefault)
        // The height left after one margin is split 55/45; for example, 715 gives 393 and 321.
        var globe1Size = (heightRest * 0.55).toInt()
        var globe2Size = (heightRest * 0.45).toInt()
        val sum = (globe1Size) + (2 * globe2Size) + (marginDefault * 4)

        // Shrink the globes when the row of two small ones would not fit the screen width
        if (sum > width)
        {
            // At width 1080 those sizes sum to 1215, so they are refitted: the 900 px left gives
            // 333, and (900 - 333) / 2 gives 283.
            val rest = width - (marginDefault * 4)
            globe1Size = (rest * 0.37).toInt()
            globe2Size = (rest - globe1Size) / 2
        }

        relativeLayout{
            globeview_1 = ankoView(::GlobeView, 0) {
                width_g = globe1Size
                height_g = globe1Size
                color = Color.RED
            }.lparams(globe1Size, globe1Size) {
                // The circle starts two of its own diameters from the top.
                topMargin = globe1Size * 2
                leftMargin = width / 2 - globe1Size / 2
            }
            globeview_2 = ankoView(::GlobeView, 0) {
                width_g = globe2Size
                height_g = globe2Size
            }.lparams(globe2Size, globe2Size) {

                // One big diameter lower, so the small circles sit just under the big one.
                topMargin = (globe1Size * 2) + globe1Size
                // This starts half a margin right of centre, and globeview_3 mirrors it on the
                // left, leaving a margin-wide gap.
                leftMargin = width / 2 + marginDefault / 2
            }
            globeview_3 = ankoView(::GlobeView, 0) {
                width_g = globe2Size
                height_g = globe2Size
            }.lparams(globe2Size, globe2Size) {
                leftMargin = width / 2 - ((globe2Size) + marginDefault / 2)
                topMargin = (globe1Size * 2) + globe1Size
            }
        }

    }
}
