package clean.ui.screens.main

import clean.ui.fragment.FragmentFrontPageKotlin
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.util.front.TemplatesImagesFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.frontPage.normeRex.SearchBarView
import clean.ui.viewmodel.front.utils.getGradientDrawableFromColor

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import smart.resortuno.lib.Utils

/**
 * Builds the front page view tree with Anko and keeps each container in a lateinit field. These
 * fields are only assigned inside createView, so reading any of them before createView has run
 * throws UninitializedPropertyAccessException.
 */
class FrontPageUI : AnkoComponent<FragmentFrontPageKotlin> {
    lateinit var textViewErrFront : TextView
    lateinit var layoutTextNoConnection : LinearLayout
    lateinit var layoutContentEventCalendar : LinearLayout
    lateinit var layoutContentWeather : LinearLayout
    lateinit var layoutContentNavBar : LinearLayout
    lateinit var layoutContentSearchBar : LinearLayout
    lateinit var layoutContentBubles : LinearLayout
    lateinit var layoutContentButtonBottom : LinearLayout

    /**
     * Bottom layer of the root RelativeLayout. It is sized to the whole screen and painted at the
     * end of createView.
     */
    lateinit var imagenBackground : ImageView
    lateinit var relativeShadow : LinearLayout
    lateinit var relativeFade : LinearLayout

    lateinit var linearVertical : LinearLayout
    lateinit var relayoutContentChildrem : RelativeLayout

    /**
     * The root RelativeLayout draws its children in creation order, so later ones cover earlier
     * ones: background image, shadow strip, fade overlay, content column, then
     * relayoutContentChildrem on top.
     */
    override fun createView(ui: AnkoContext<FragmentFrontPageKotlin>): View = with(ui){
        relativeLayout {
           imagenBackground = imageView {
                id = generateViewIdLegacy()
            }.lparams (width = matchParent, height = matchParent)

            // Has no RelativeLayout rules, so it sits at the top-left corner with a fixed height
            // of heightShadow. It gets its gradient drawable only after the whole tree is built.
            relativeShadow =
                linearLayout {

                }.lparams (width = matchParent, height =UtilsConfigFrontPage(context).heightShadow  )

                // Covers the full root above the shadow and receives the translucent colour set at
                // the end.
                relativeFade =   linearLayout {

            }.lparams (width = matchParent, height = matchParent  )

            // Stacks its containers top to bottom in this order: nav bar, weather, event calendar,
            // search bar, no-connection text, bubbles and bottom button. Each height comes from
            // UtilsConfigFrontPage.
            linearVertical  = verticalLayout {
                 layoutContentNavBar =  linearLayout {
                }.lparams (width = matchParent, height = UtilsConfigFrontPage(context).heightNavBar  )


              layoutContentWeather =  linearLayout {

                }.lparams (width = matchParent, height = UtilsConfigFrontPage(context).heightWeather  )



                layoutContentEventCalendar = linearLayout {

                }.lparams (width = matchParent, height =  UtilsConfigFrontPage(context).heightActivityEvent  )


                //search

                layoutContentSearchBar = linearLayout {

                    // The sizes come from a fresh UtilsConfigFrontPage, and this component's
                    // AnkoContext is passed in. The search view is inflated through a separate
                    // AnkoContext created with false, so it is not attached automatically and is
                    // added on the next lines.
                    val searchView = SearchBarView(UtilsConfigFrontPage(context).heightSearch,UtilsConfigFrontPage(context).widthSearch,UtilsConfigFrontPage(context).heightMargin,this@with)
                    val searchViewCreated = searchView.createView(AnkoContext.create(context, false))
                    addView(searchViewCreated)
                }.lparams (width = matchParent, height = UtilsConfigFrontPage(context).heightSearch )
                    {
                        // The gap above the search bar uses heightMargin, the same value handed to
                        // SearchBarView.
                        topMargin = UtilsConfigFrontPage(context).heightMargin
                    }

                // Sin conexion  //
                layoutTextNoConnection = this@verticalLayout.linearLayout {
                    // This container is laid out with a height of 0, so it takes no space in the
                    // column as built here.
                    this.gravity= Gravity.CENTER
                    textViewErrFront = textView {
                        // textAlignment exists only from API 17. On older devices the gravity
                        // setting below is what centres the text.
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        gravity = Gravity.CENTER
                        id = generateViewIdLegacy()
                    }.lparams(matchParent, wrapContent ) {
                        this.gravity= Gravity.CENTER
                        // Each side margin is 10% of the device width. For example, a 1080 px wide
                        // screen gives 108 px per side and leaves 864 px for the text.
                        leftMargin =(Utils.getWidthDevice(context)*0.1).toInt()
                        rightMargin =(Utils.getWidthDevice(context)*0.1).toInt()
                    }
                }.lparams(matchParent, 0)

                // Globes
                layoutContentBubles = linearLayout {
                    // The bubbles row has a configured width and height instead of matchParent.
                    this.gravity= Gravity.CENTER_VERTICAL
                }.lparams (width = UtilsConfigFrontPage(context).widthContentGlobes, height = UtilsConfigFrontPage(context).heightContentGlobes)
                    {
                        // Uses heightMarginBubbles both above and below, so the row is spaced
                        // evenly within the column.
                        topMargin = UtilsConfigFrontPage(context).heightMarginBubbles
                        bottomMargin = UtilsConfigFrontPage(context).heightMarginBubbles
                    }

                // Bottom button
                layoutContentButtonBottom =    linearLayout {
                }.lparams(width = matchParent, height = UtilsConfigFrontPage(context).heightButtonBottom)


            }.lparams (width = matchParent, height = matchParent)

            // Created last, so it covers every other layer across the whole root.
            relayoutContentChildrem =   relativeLayout {
            }.lparams (width = matchParent, height = matchParent )



            // Runs after the tree is built because imagenBackground must already be assigned. The
            // image is sized to the device's full width and height.
            val keyBackground = TemplatesImagesFrontPage.MOB_FRONTV3_BACKGROUND_DEFAULT;
            paintBackgroundWithTemplate(context, keyBackground, Utils.getWidthDevice(context) , Utils.getHeightDevice(context),  imagenBackground)

            //shadow

            val gd = TemplatesImagesFrontPage.MOB_FRONTV3_BACKGROUND_GRADIENT.getGradientDrawableFromColor()
            relativeShadow.background = gd

            // Color.parseColor reads eight hex digits as AARRGGBB. The leading 32 is an alpha of
            // 50 out of 255, about 20% opacity, so the background image shows through the fade.
            val colorBack = Color.parseColor("#3234323D")
            relativeFade.backgroundColor = colorBack
        }
    }
}
