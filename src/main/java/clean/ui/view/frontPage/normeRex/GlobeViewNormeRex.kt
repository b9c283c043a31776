/*
 * Builds one front-page bubble. A fixed-size RelativeLayout, offset by the given margins inside an
 * outer LinearLayout, stacks a custom GlobeView backdrop under a vertical column holding an icon
 * and a two-line title. Every size inside the bubble is derived from height_ and width_. When
 * action is true, a click on the globe is passed to the fragment that owns cont. The lateinit view
 * fields are only set inside createView, so they must not be read before it has run.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.setKeyFontFactor
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.GlobeView
import clean.ui.viewmodel.front.ElementLevel1Model
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.lines
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class GlobeViewNormeRex(val width_:Int,val height_:Int, val top_margin:Int, val left_margin:Int,val cont: AnkoContext<FragmentFrontPageKotlin>?, val elementLevel1Model: ElementLevel1Model?, val action:Boolean):AnkoComponent<Context>{

    private var ankoContext: AnkoContext<*>? = null

    /**
     * Assigned while createView builds the tree; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globeview_: View
    lateinit var textviewGlobeview: TextView
    lateinit var layoutLinear: LinearLayout
    lateinit var imageGlobeview: ImageView
    lateinit var layout: RelativeLayout

    /**
     * textAlignment, set on the title below, needs API 17.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui
        return with(ui) {

            linearLayout {
               layout = relativeLayout {
                    globeview_= ankoView(::GlobeView, 0) {
                        id = generateViewIdLegacy()
                        width_g=width_
                        height_g=height_
                        // The model stores the colour without '#'; a malformed value makes
                        // parseColor throw.
                        elementLevel1Model?.color?.let { color=Color.parseColor("#"+it) }
                        if(action==true){onClick {
                            // The vertical offset passed is the page height above the bubbles plus
                            // this bubble's own top margin. If cont is null, the click does
                            // nothing.
                            cont?.owner?.actionOnclickGlobe(elementLevel1Model,cont.ctx, left_margin,UtilsConfigFrontPage(cont.ctx).heightBeforeBubbles+top_margin,width_)
                        }
                        }
                    }
                    // The column's parts fill height_: for height_ = 200 the half is 100, giving
                    // 20 + 70 + 10 for the icon and 80 + 20 for the title.
                    layoutLinear=verticalLayout{
                        // SET  Image
                        imageGlobeview = imageView {
                           id = generateViewIdLegacy()
                           // centers the content of the enclosing vertical layout
                           gravity = Gravity.CENTER_HORIZONTAL
                        }.lparams(
                                height = ((height_/2)*0.7).toInt(),
                                width =((height_/2)*0.7).toInt()
                        ) {
                            gravity = Gravity.CENTER_HORIZONTAL
                            // height_/2 is integer division before scaling, so an odd height such
                            // as 201 gives the same 20 as 200.
                            topMargin = (((height_/2).toDouble())*0.2).toInt()
                            bottomMargin = (((height_/2).toDouble())*0.1).toInt()
                        }

                        // Add  Name of Attribute
                        textviewGlobeview = textView{
                            id = generateViewIdLegacy()
                            gravity =Gravity.CENTER
                            text=""
                            lines = 2
                            textAlignment=View.TEXT_ALIGNMENT_CENTER
                        }.lparams(width = wrapContent,
                                height =((height_/2)*0.8).toInt()) {
                            bottomMargin = (((height_/2).toDouble())*0.2).toInt()
                            // The title keeps 15% of the width free on each side, so the text gets
                            // at most 70%.
                            rightMargin = (width_*0.15).toInt()
                            leftMargin = (width_*0.15).toInt()
                        }
                    }.lparams(width = matchParent, height = height_){
                        gravity = Gravity.CENTER_HORIZONTAL
                    }

                }.lparams(width_, height_){
                    leftMargin=left_margin
                    topMargin = top_margin
                }

                // Runs after the tree is built so that imageGlobeview is set. The requested size
                // matches the icon's layout size.
                elementLevel1Model?.icon?.let { setkeyImage(ctx, it.toString(), imageGlobeview, ((height_/2)*0.7).toInt(), ((height_/2)*0.7).toInt(), ImageView.ScaleType.FIT_CENTER) }
                // Applies the bubble title font, scaled by the model's factorSize, to the model's
                // name.
                setKeyFontFactor(elementLevel1Model?.name,context,TemplatesFontFrontPage.MOB_FRONTV3_BUBBLES_TITLE_FONT,textviewGlobeview,elementLevel1Model?.factorSize)
            }


        }
    }

}
