/*
 * Builds a relative layout of four GlobeView circles: one large red globe centred horizontally,
 * with three equal smaller globes grouped beneath it. All sizes and margins come from the device's
 * width and height, so the layout scales with the screen. createView must run before any of the
 * globe fields is read.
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

class GlobeView_4_Stay(override val view: ViewGroup, val owner: FragmentFrontPageKotlin) : ViewAnkoComponent<ViewGroup> {
    /**
     * These fields are assigned only inside createView, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globeview_1: View
    lateinit var globeview_2: View
    lateinit var globeview_3: View
    lateinit var globeview_4: View


    override fun createView(ui: AnkoContext<ViewGroup>): View {

        val width = Utils.getWidthDevice(ui.ctx)

        // Sizing works from a strip 38% of the device height: a 1000 px screen gives 380 here and
        // marginDefault 22.
        val height = (Utils.getHeightDevice(ui.ctx) * 0.38).toInt()

        val marginDefault = (height * 0.06).toInt()


        val heightCheck = (Utils.getHeightDevice(ui.ctx) * 0.38).toInt()

        var globe1Width = width - marginDefault * 4
        var heightRest = height - marginDefault
        // The big globe takes 55% and each small one 45% of the strip minus one margin: 358 gives
        // 196 and 161.
        var globe1Size = (heightRest * 0.55).toInt()
        var globeSmallSize = (heightRest * 0.45).toInt()

        // Shrink the globes when they don't fit into the device width
        if ( globe1Size + globeSmallSize*2 + marginDefault*4 > width){
            globe1Width = width - marginDefault * 4
            // The width minus four margins is split so the big globe plus two small ones fill it
            // exactly: 540 gives 452, 167 and 142.
            globe1Size = (globe1Width*0.37).toInt()
            globeSmallSize =(globe1Width - globe1Size)/2

        }


        return with(ui) {
            relativeLayout {

                globeview_1 = ankoView(::GlobeView, 0) {
                    width_g = globe1Size
                    height_g = globe1Size
                    color = Color.RED


                }.lparams(globe1Size, globe1Size) {
                    topMargin = globe1Size*2
                    leftMargin = width / 2 - globe1Size / 2
                }

                globeview_2 = ankoView(::GlobeView, 0) {
                    width_g = globeSmallSize
                    height_g = globeSmallSize

                }.lparams(globeSmallSize, globeSmallSize) {
                    leftMargin = width / 2 - marginDefault / 2 + globe1Size / 2
                    // This works out to 3*globe1Size + marginDefault - globeSmallSize/2, which is
                    // half a small globe higher than globe 3.
                    topMargin = globe1Size*2 + globe1Size / 2 + marginDefault + (globe1Size / 2 - globeSmallSize / 2)
                }

                globeview_3 = ankoView(::GlobeView, 0) {
                    width_g = globeSmallSize
                    height_g = globeSmallSize

                }.lparams(globeSmallSize, globeSmallSize) {
                    leftMargin = width / 2 - globeSmallSize / 2
                    // Globe 3 is centred one margin below the big globe's bottom edge.
                    topMargin = globe1Size*2 + globe1Size + marginDefault
                }

                globeview_4 = ankoView(::GlobeView, 0) {
                    width_g = globeSmallSize
                    height_g = globeSmallSize

                }.lparams(globeSmallSize, globeSmallSize) {
                    // This mirrors globe 2 to the left of centre at the same top.
                    leftMargin = width / 2 + marginDefault / 2 - (globe1Size / 2 + globeSmallSize)
                    topMargin = globe1Size*2 + globe1Size / 2 + marginDefault + (globe1Size / 2 - globeSmallSize / 2)
                }
            }
        }
    }
}
