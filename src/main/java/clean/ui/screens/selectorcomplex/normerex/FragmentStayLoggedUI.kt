/*
 * Builds the stay-logged screen for FragmentTabSearchMain as one Anko view tree, then styles it
 * from template keys. Inside the root relativeLayout it stacks a full-screen background image, a
 * tinted fade layer, a logo column, an initially invisible logout icon, an empty relativeStay
 * container and a bottom column. That column holds an "or" separator row, a second text, the
 * search bar and two action buttons. Each view's placement comes from a helper such as
 * logoLayoutParams, called inside its lparams block, sometimes with the parent layout. Images,
 * texts and colours are applied only after every view exists, because those calls need the
 * lateinit fields to be set.
 */
package clean.ui.screens.selectorcomplex.normerex

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getColorForKey
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.legacyUI.selectorcomplex.ConstantsLegacySelectorComplex
import clean.ui.util.front.StringSelectorComplex
import clean.ui.util.front.TemplatesColorSelectorComplex
import clean.ui.util.front.TemplatesFontSelectorComplex
import clean.ui.util.front.TemplatesImagesSelectorComplex
import clean.ui.util.front.UtilsConfigSelectorComplex
import clean.ui.util.front.colorDefaultBackgroundSelectorComplex
import clean.ui.util.selectorcomplex.normerex.TemplatesColorStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.ui.view.components.ButtonCardActionView
import clean.ui.view.selectorcomplex.normerex.SearchBarComplexSelectorView
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alert
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.yesButton

import smart.resortuno.lib.Utils

class FragmentStayLoggedUI : AnkoComponent<FragmentTabSearchMain> {
    /**
     * Each field is a lateinit reference assigned while createView builds the tree, so reading one
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var imagenBackground: ImageView
    lateinit var imagenLogo: ImageView
    lateinit var textView3: TextView
    lateinit var textView4: TextView
    lateinit var relativeFade: LinearLayout
    lateinit var relayoutContentChildrem: RelativeLayout
    lateinit var searchBar: View
    lateinit var layoutContentButtonBottom: LinearLayout
    lateinit var upLayoutContent: LinearLayout
    lateinit var btnDestinos: View
    lateinit var btnLogin: View
    lateinit var btnAllResorts: View
    lateinit var textView1: TextView
    lateinit var textView2: TextView
    lateinit var logoLayout: LinearLayout
    lateinit var downLayoutContent: LinearLayout
    lateinit var linearVertical: LinearLayout
    lateinit var layoutContentOr: LinearLayout
    lateinit var layoutCard: LinearLayout
    lateinit var layoutOtherHotel: LinearLayout
    lateinit var layoutContentBtnLogin: LinearLayout
    lateinit var layoutLineaLeft: LinearLayout
    lateinit var layoutLineaRight: LinearLayout
    lateinit var layoutContentButtons: LinearLayout
    lateinit var layoutContentDestinos: LinearLayout
    lateinit var layoutContentEventCalendar: LinearLayout
    lateinit var layoutContentResorts: LinearLayout
    lateinit var layoutContentWeather: LinearLayout
    lateinit var layoutContentSearchBar: LinearLayout
    lateinit var layoutContentNavBar: LinearLayout
    lateinit var layoutHeader: LinearLayout
    lateinit var layoutTextNoConnection: LinearLayout
    lateinit var buttonlinearLayout: View
    lateinit var buttonLogout: ImageView
    lateinit var layoutNoStayView: View
    lateinit var layoutCardStayView: View
    lateinit var relativeStay: RelativeLayout

    /**
     * with(ui) makes the AnkoContext the receiver, so ctx and context resolve to the fragment's
     * context, and the root relativeLayout built here is the returned view. Children are added in
     * order, and in a RelativeLayout later children draw over earlier ones, so the background
     * comes first and the fade layer sits directly above it.
     */
    override fun createView(ui: AnkoContext<FragmentTabSearchMain>) = with(ui) {
        relativeLayout {
            imagenBackground = imageView {
                id = generateViewIdLegacy()
            }.lparams(matchParent, matchParent)

            // An empty layout filling the whole root; the tint applied to it near the end covers
            // the background image beneath it.
            relativeFade = linearLayout {
            }.lparams(matchParent, matchParent)

            logoLayout = verticalLayout {
                gravity = Gravity.CENTER

                // The logo is sized with the same widthLogo and heightLogo that are later passed
                // to setkeyImage, so the loaded image is scaled to this view's bounds.
                imagenLogo = imageView {
                    id = generateViewIdLegacy()
                }.lparams(UtilsConfigSelectorComplex(context).widthLogo, UtilsConfigSelectorComplex(context).heightLogo) {
                    logoImageParams()
                }

            }.lparams(matchParent, wrapContent) {
                logoLayoutParams(this@relativeLayout)
            }

            // Created INVISIBLE, the icon keeps its laid-out size but is not drawn and receives no
            // clicks until its visibility is changed.
            buttonLogout = imageView {
                visibility = View.INVISIBLE
                gravity = Gravity.RIGHT
                id = generateViewIdLegacy()
                // The alert's only button is yesButton, which logs the guest out.
                onClick { alert("see you soon...") {
                    // LogoutClickListener is constructed with the root layout, this component and
                    // ui, then called immediately as a function with buttonLogout as its argument.
                    yesButton { LogoutClickListener(this@relativeLayout, this@FragmentStayLoggedUI, ui)(buttonLogout) }
                }.show() }
            }.lparams(UtilsConfigStayLogged(context).widthButtonLogout, UtilsConfigStayLogged(context).heightButtonLogout) {
                buttonLogoutParams(this@relativeLayout)
            }

            // Added before downLayoutContent, so the bottom column draws over this container
            // wherever the two overlap.
            relativeStay = relativeLayout {
            }

            downLayoutContent = verticalLayout {

                layoutOtherHotel = verticalLayout {
                    // The two Gravity flags are combined with a bitwise or, so the children are
                    // centred horizontally and pushed to the bottom of this column.
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

                    layoutContentOr = linearLayout {

                        // The separator row is hidden but, being INVISIBLE rather than GONE, still
                        // reserves its height, so the views below it do not shift.
                        visibility = View.INVISIBLE
                        gravity = Gravity.CENTER

                        // Each separator line is an empty layout whose only visible content is the
                        // background colour set at the end of createView. Its size comes from
                        // widthLineaSeparationOr and heightLineaSeparationOr.
                        layoutLineaLeft = linearLayout() {


                        }.lparams(UtilsConfigStayLogged(context).widthLineaSeparationOr, UtilsConfigStayLogged(context).heightLineaSeparationOr) {
                            lineaLeftParams()
                        }

                        textView3 = textView {
                            textColor = Color.WHITE
                            gravity = Gravity.CENTER
                            id = generateViewIdLegacy()
                            // minHeight keeps the text row at least factor22H tall, even when the
                            // text is short or empty.
                            minHeight = UtilsConfigSelectorComplex(context).factor22H
                        }.lparams(wrapContent, wrapContent) {
                            text3Params(this@linearLayout)
                        }

                        layoutLineaRight = linearLayout {


                        }.lparams(UtilsConfigStayLogged(context).widthLineaSeparationOr, UtilsConfigStayLogged(context).heightLineaSeparationOr) {
                            lineaRightParams()
                        }
                    }

                    textView4 = textView {
                        textColor = Color.WHITE
                        gravity = Gravity.CENTER
                        id = generateViewIdLegacy()
                        minHeight = UtilsConfigSelectorComplex(context).factor22H
                    }.lparams(matchParent, wrapContent) { text4Params() }

                }.lparams(UtilsConfigStayLogged(context).widthContentOrHotelText, UtilsConfigStayLogged(context).heightContentOrHotelText) {
                    otherHotelParams()
                }

                layoutContentSearchBar = linearLayout {

                    // Builds the search bar component and adds its view to this layout
                    val searchBarView = SearchBarComplexSelectorView(UtilsConfigSelectorComplex(context).heightSearch, UtilsConfigSelectorComplex(context).widthSearch, UtilsConfigSelectorComplex(context).heightMargin, ui)
                    // ankoView takes a factory that builds the search bar's own tree in a fresh
                    // AnkoContext for the given context, and adds the result to this layout. The
                    // theme argument 0 applies no theme override. The constructor above takes
                    // height before width.
                    searchBar = ankoView({ searchBarView.createView(AnkoContext.create(it)) }, 0) {}

                }.lparams(matchParent, UtilsConfigSelectorComplex(context).heightSearch) {
                    searchBarParams(this@verticalLayout)
                }

                layoutContentButtons = linearLayout {
                    gravity = Gravity.CENTER_HORIZONTAL

                    layoutContentDestinos = linearLayout {

                        // Takes height, width and margin in that order, matching the container's
                        // width and height below, with the BTN1 colour, font and text keys and
                        // ACTION_DESTINATION as its action.
                        val buttonDestinosView = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightButtonsAction, UtilsConfigSelectorComplex(context).widthButtonsAction, UtilsConfigSelectorComplex(context).heightMargin, ui, TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN1_COLOR, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN1_FONT, StringSelectorComplex.SELECTOR_NORMEREX_BTN1_TEXT, ConstantsLegacySelectorComplex.ACTION_DESTINATION)
                        btnDestinos = ankoView({ buttonDestinosView.createView(AnkoContext.create(it)) }, 0) {}

                    }.lparams(UtilsConfigSelectorComplex(context).widthButtonsAction, UtilsConfigSelectorComplex(context).heightButtonsAction) {
                        destinosParams()
                    }

                    layoutContentResorts = linearLayout {

                        // Built like the destinations button, but with the BTN2 keys and
                        // ACTION_NEXT_TO_ME. resortsParams receives the row layout as well.
                        val buttonAllResortsView = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightButtonsAction, UtilsConfigSelectorComplex(context).widthButtonsAction, UtilsConfigSelectorComplex(context).heightMargin, ui, TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN2_COLOR, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN2_FONT, StringSelectorComplex.SELECTOR_NORMEREX_BTN2_TEXT, ConstantsLegacySelectorComplex.ACTION_NEXT_TO_ME)
                        btnAllResorts = ankoView({ buttonAllResortsView.createView(AnkoContext.create(it)) }, 0) {}

                    }.lparams(UtilsConfigSelectorComplex(context).widthButtonsAction, UtilsConfigSelectorComplex(context).heightButtonsAction) {
                        resortsParams(this@linearLayout)
                    }

                }.lparams(matchParent, wrapContent) {
                    buttonsColumnParams(this@verticalLayout)
                }

            }.lparams(matchParent, wrapContent) { bottomColumnParams(this@relativeLayout) }

            // The default colour is set on the background view before paintBackgroundWithTemplate
            // receives that same view with the full device width and height.
            imagenBackground.setBackgroundColor(colorDefaultBackgroundSelectorComplex)

            var keyBackground = TemplatesImagesSelectorComplex.SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND

            // The logo key is first resolved to an image id, which setkeyImage loads into
            // imagenLogo with FIT_CENTER. That scale type fits the whole image inside the logo
            // size while keeping its aspect ratio.
            val keyLogo = getIdImageForKey(ctx, TemplatesImagesSelectorComplex.SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE)

            setkeyImage(context, keyLogo, imagenLogo, UtilsConfigSelectorComplex(context).widthLogo, UtilsConfigSelectorComplex(context).heightLogo, ImageView.ScaleType.FIT_CENTER)

            paintBackgroundWithTemplate(context, keyBackground, Utils.getWidthDevice(context), Utils.getHeightDevice(context), imagenBackground)

            // Each text is looked up by its string key and passed to setKeyFontFull with its own
            // font key and centre alignment, for textView3 here and textView4 next.
            setKeyFontFull(getStringForKey(ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT3), ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT3_FONT, textView3, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

            setKeyFontFull(getStringForKey(ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT4), ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT4_FONT, textView4, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

            // Semi-transparent overlay over the background image
            var colorBack = Color.parseColor("#80001828")

            // The fade colour goes onto relativeFade, which sits between the background image and
            // the rest of the screen.
            relativeFade.setBackgroundColor(colorBack)

            // One colour is looked up once and shared by both separator lines, so the left and
            // right lines always match.
            var colorLineaSeparation = getColorForKey(ctx, TemplatesColorStayLogged.SELECTOR_NORMEREX_TEXT3_SEPARATOR_COLOR)
            layoutLineaRight.setBackgroundColor(colorLineaSeparation)
            layoutLineaLeft.setBackgroundColor(colorLineaSeparation)

        }
    }
}
