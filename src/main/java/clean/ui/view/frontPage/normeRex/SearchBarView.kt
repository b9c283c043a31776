/*
 * Builds a search bar as an Anko component: an outer horizontal layout holds a card of widthSearch
 * by heightSearch, and inside it a frame with a square lens image beside a placeholder text view.
 * Taps on the card are forwarded to the owning fragment through cont. After the view tree is
 * built, the background, lens image and placeholder text and font are applied through helper calls
 * keyed by front-page template constants. The ViewManager extensions create a SearchBarView, add
 * its view through ankoView, and hand both the view and the component to an init lambda.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.legacyUI.setkeyTemplate
import clean.ui.util.front.StringFrontPage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.util.front.TemplatesImagesFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * When cont is null, or has no owner, card taps do nothing.
 */
class SearchBarView(val heightSearch: Int, var widthSearch: Int ,val heightMargin: Int  , val cont : AnkoContext<FragmentFrontPageKotlin>?) : AnkoComponent<Context> {

    /**
     * These lateinit fields are only assigned inside createView, so reading any of them before
     * createView runs throws UninitializedPropertyAccessException.
     */
    lateinit var linearSearchContent: LinearLayout
    lateinit var latyoutSearch: CardView
    lateinit var linearSearch: LinearLayout
    lateinit var imageSearch: ImageView
    lateinit var textViewBackground: TextView
    private var ankoContext: AnkoContext<out Context>? = null

    override fun createView(ui: AnkoContext<out Context>): View = with(ui) {
        ankoContext = ui
        linearLayout {
            linearSearchContent = linearLayout {
                latyoutSearch  = cardView {
                    setCardElevation(dip(2).toFloat())
                    // A tap passes the card itself to the owning fragment's actionCardview, if any.
                    onClick {cont?.owner?.actionCardview(this) }

                    setRadius(dip(4).toFloat())
                    frameLayout {
                        linearSearch    = linearLayout {
                            imageSearch = imageView {
                                id = generateViewIdLegacy()
                                // Each side gets 4% of widthSearch, truncated by toInt; for
                                // example, widthSearch 1000 gives 40 px of left and right padding.
                                leftPadding = (0.04*widthSearch).toInt()
                                rightPadding = (0.04*widthSearch).toInt()
                            }.lparams(height=(0.9*heightSearch).toInt(),width = (0.9*heightSearch).toInt()){
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            textViewBackground = textView{
                                gravity = Gravity.CENTER_VERTICAL
                            }.lparams(width = matchParent, height = matchParent){
                                gravity = Gravity.CENTER
                            }
                        }.lparams (width=widthSearch,height = heightSearch){
                            gravity = Gravity.CENTER
                        }
                    }
                }.lparams (width=widthSearch,height = heightSearch){
                    // Both margins come from the same widthSearchMargin, so the card sits with
                    // equal space on each side.
                    leftMargin = UtilsConfigFrontPage(ctx).widthSearchMargin
                    rightMargin = UtilsConfigFrontPage(ctx).widthSearchMargin
                }
            }.lparams(width = matchParent, height = wrapContent) {
                gravity = Gravity.CENTER
            }
            // These calls come after the builder blocks because they read latyoutSearch and
            // imageSearch, which are assigned only once those blocks have run.
            setkeyTemplate(ui.ctx, getIdImageForKey(ui.ctx,TemplatesImagesFrontPage.MOB_FRONTV3_SEARCHBAR_BACKGROUND_IMAGE), latyoutSearch,widthSearch,heightSearch)
            // This uses the same 0.9 times heightSearch size as the lens layout params, so the
            // image fills its slot.
            setkeyImage(ui.ctx,getIdImageForKey(ui.ctx,TemplatesImagesFrontPage.MOB_FRONTV3_SEARCHBAR_LENS_IMAGE),imageSearch,(0.9*heightSearch).toInt(),(0.9*heightSearch).toInt(), ImageView.ScaleType.FIT_CENTER)

            setKeyFontFull(getStringForKey(ui.ctx, StringFrontPage.MOB_FRONTV3_SEARCHBAR_PLACEHOLDER_TEXT),ui.ctx, TemplatesFontFrontPage.MOB_FRONTV3_SEARCHBAR_PLACEHOLDER_FONT,textViewBackground,ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)
        }
    }
}

/**
 * This shorthand leaves every size at 0 and passes no cont, so the card is laid out at 0 by 0,
 * taps are not forwarded, and init does nothing.
 */
fun ViewManager.searchBarView(theme: Int = 0) = searchBarView(theme) { _, _ -> }

inline fun ViewManager.searchBarView(theme: Int = 0, heightSearch : Int = 0, widthSearch : Int = 0, heightMargin : Int = 0, cont: AnkoContext<FragmentFrontPageKotlin>? = null,
                                     init: (View, SearchBarView) -> Unit): View {
    // The component is built before ankoView so that init can reach its lateinit views once
    // createView has filled them.
    val searchBarView = SearchBarView(heightSearch, widthSearch, heightMargin, cont)
    // The factory wraps the parent's context in a new AnkoContext; init then receives the created
    // view and the component.
    return ankoView({ searchBarView.createView(AnkoContext.create(it)) }, theme) {
        init(this, searchBarView)
    }
}
