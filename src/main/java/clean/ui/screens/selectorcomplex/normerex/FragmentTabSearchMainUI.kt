/*
 * Builds, with Anko's layout DSL, the view tree for a search screen: a full-screen background
 * image under a half-transparent overlay, a centred logo, an upper block with two texts and a
 * login button, and a bottom-anchored block with two texts, a search bar and two action buttons
 * side by side. createView builds the whole tree in one pass and stores the children it creates in
 * lateinit fields so the owning fragment can reach them afterwards, then fills images, text and
 * fonts through the legacy helpers. Every size and margin comes from a UtilsConfigSelectorComplex
 * built from the context at each use. Reading a field before createView has assigned it throws
 * UninitializedPropertyAccessException.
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
import clean.ui.view.components.ButtonCardActionView
import clean.ui.view.selectorcomplex.normerex.SearchBarComplexSelectorView
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView

import smart.resortuno.lib.Utils

class FragmentTabSearchMainUI : AnkoComponent<FragmentTabSearchMain> {

    lateinit var imagenLogo: ImageView
    lateinit var imagenBackground:ImageView
    /**
     * Full-screen layer that sits over the background; it only gets its tint colour at the end of
     * createView.
     */
    lateinit var relativeFade:LinearLayout
    lateinit var logoLayout:LinearLayout
    lateinit var upLayoutContent:LinearLayout
    lateinit var downLayoutContent: LinearLayout
    lateinit var textView1: TextView
    lateinit var layoutContentBtnLogin: LinearLayout
    lateinit var layoutTextNoConnection:LinearLayout
    /**
     * Holds the detached view returned by ButtonCardActionView.createView, which becomes the first
     * child of layoutContentBtnLogin.
     */
    lateinit var btnLogin: View
    lateinit var linearVertical: LinearLayout
    lateinit var textView2: TextView
    lateinit var textView3: TextView
    lateinit var layoutContentSearchBar: LinearLayout
    /**
     * Same pattern as btnLogin, but built by SearchBarComplexSelectorView.
     */
    lateinit var searchBar: View
    lateinit var layoutContentButtonBottom:LinearLayout
    lateinit var layoutContentNavBar: LinearLayout
    lateinit var textView4: TextView
    lateinit var layoutContentEventCalendar: LinearLayout

    lateinit var layoutContentWeather: LinearLayout
    lateinit var layoutContentResorts: LinearLayout
    lateinit var layoutContentButtons: LinearLayout
    lateinit var layoutContentDestinos: LinearLayout
    lateinit var buttonlinearLayout: View
    lateinit var btnDestinos: View
    lateinit var relayoutContentChildrem: RelativeLayout
    lateinit var btnAllResorts: View
    override fun createView(ui: AnkoContext<FragmentTabSearchMain>): View {
        // RelativeLayout stacks children in the order they are added. The background image comes
        // first, then the fade layer, then the logo and the two content blocks, so the fade tints
        // the image but stays beneath all content.
        return ui.relativeLayout {
            imagenBackground = imageView{
                id=generateViewIdLegacy()
            }.lparams( width = matchParent, height = matchParent){

            }

            relativeFade = linearLayout {

            }.lparams( width = matchParent, height = matchParent){

            }

            logoLayout = verticalLayout {
                gravity = Gravity.CENTER
                imagenLogo = imageView {
                    id=generateViewIdLegacy()
                }.lparams{
                    // These logo dimensions are passed again to setkeyImage below, so the image is
                    // scaled to the same slot it is laid out in.
                    width=UtilsConfigSelectorComplex(context).widthLogo
                    height=UtilsConfigSelectorComplex(context).heightLogo
                }
            }.lparams{
                width = matchParent
                height = wrapContent
                topMargin = UtilsConfigSelectorComplex(context).marginHeightLogo
            }

            // This block has no RelativeLayout rule, so, like logoLayout, it starts at the
            // parent's top edge and is placed only by its topMargin. heightMarginUpLayout must
            // exceed the logo's top margin plus its height, or the texts will overlap the logo.
            upLayoutContent = verticalLayout {
                textView1 = textView {
                    gravity = Gravity.CENTER
                    textColor= Color.WHITE
                    id=generateViewIdLegacy()
                    // minHeight keeps the text's space reserved even when the resolved string is
                    // empty, so the elements below keep their place.
                    minHeight=UtilsConfigSelectorComplex(context).minHeightText1
                }.lparams {
                    height = wrapContent
                    width = matchParent
                }
                textView2 = textView {
                    gravity = Gravity.CENTER
                    textColor= Color.WHITE
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText2
                }.lparams {
                    height = wrapContent
                    width = matchParent
                    topMargin = UtilsConfigSelectorComplex(context).factor24H
                }
                layoutContentBtnLogin = linearLayout {
                    // The button takes its height, width and margin, the outer AnkoContext,
                    // template keys for colour, font and text, and the action constant it is tied
                    // to. These dimensions are the same ones the search bar below uses, so the
                    // login button and the search bar match.
                    val btnLoginToDraw = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightSearch,
                            UtilsConfigSelectorComplex(context).widthSearch,UtilsConfigSelectorComplex(context).heightMargin,
                            ui, TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_COLOR,
                            TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_FONT,
                            StringSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_TEXT,
                            ConstantsLegacySelectorComplex.ACTION_LOGIN)
                    // The new AnkoContext is created with setContentView false, so the returned
                    // view is not attached anywhere until addView inserts it at index 0 of this
                    // wrapper.
                    btnLogin = btnLoginToDraw.createView(AnkoContext.create(context,false))
                    addView(btnLogin, 0)
                }.lparams {
                    // The wrapper's height equals the height given to the button, so the button
                    // fits without clipping or extra space.
                    height = UtilsConfigSelectorComplex(context).heightSearch
                    width = matchParent
                    topMargin = UtilsConfigSelectorComplex(context).factor17H
                    gravity = Gravity.CENTER
                }
            }.lparams{
                width = matchParent
                height = wrapContent
                leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                topMargin = UtilsConfigSelectorComplex(context).heightMarginUpLayout
            }

            // ALIGN_PARENT_BOTTOM at the end of this block's lparams anchors it to the bottom
            // edge. Its contents therefore grow upward from there, independent of the upper block.
            downLayoutContent = verticalLayout {
                textView3 = textView {
                    textColor= Color.WHITE
                    gravity = Gravity.CENTER
                    id=generateViewIdLegacy()
                    minHeight=UtilsConfigSelectorComplex(context).factor22H
                }.lparams {
                    height = wrapContent
                    width = matchParent
                }
                textView4 = textView {
                    textColor= Color.WHITE
                    gravity = Gravity.CENTER
                    id=generateViewIdLegacy()
                    minHeight=UtilsConfigSelectorComplex(context).factor22H
                }.lparams {
                    height = wrapContent
                    width = matchParent
                }
                layoutContentSearchBar = linearLayout {
                    val searchBarToDraw = SearchBarComplexSelectorView(UtilsConfigSelectorComplex(context).heightSearch,
                            UtilsConfigSelectorComplex(context).widthSearch,UtilsConfigSelectorComplex(context).heightMargin,
                            ui)
                    // Built and attached the same way as the login button: a detached view is
                    // inserted as the wrapper's first child.
                    searchBar = searchBarToDraw.createView(AnkoContext.create(context,false))
                    addView(searchBar, 0)
                }.lparams {
                    height = UtilsConfigSelectorComplex(context).heightSearch
                    width = matchParent
                    topMargin = UtilsConfigSelectorComplex(context).factor24H
                }
                // CENTER_HORIZONTAL centres the two fixed-size buttons as one pair. The row is 2 ×
                // widthButtonsAction + factor16W wide, so with 150 and 16 the row is 316 wide,
                // centred, with equal space on both sides.
                layoutContentButtons = linearLayout {
                    gravity = Gravity.CENTER_HORIZONTAL
                    layoutContentDestinos = linearLayout {
                        // The destinations button uses the smaller heightButtonsAction and
                        // widthButtonsAction sizes instead of the search sizes, and the wrapper's
                        // lparams repeat the same numbers.
                        val btnDestinosToDraw = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightButtonsAction,
                                UtilsConfigSelectorComplex(context).widthButtonsAction,UtilsConfigSelectorComplex(context).heightMargin,
                                ui, TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN1_COLOR,
                                TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN1_FONT,
                                StringSelectorComplex.SELECTOR_NORMEREX_BTN1_TEXT,
                                ConstantsLegacySelectorComplex.ACTION_DESTINATION)
                        btnDestinos = btnDestinosToDraw.createView(AnkoContext.create(context,false))
                        addView(btnDestinos, 0)
                    }.lparams {
                        height = UtilsConfigSelectorComplex(context).heightButtonsAction
                        width = UtilsConfigSelectorComplex(context).widthButtonsAction
                    }
                    layoutContentResorts = linearLayout {
                        val btnRestingToDraw = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightButtonsAction,
                                UtilsConfigSelectorComplex(context).widthButtonsAction,UtilsConfigSelectorComplex(context).heightMargin,
                                ui, TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN2_COLOR,
                                TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN2_FONT,
                                StringSelectorComplex.SELECTOR_NORMEREX_BTN2_TEXT,
                                ConstantsLegacySelectorComplex.ACTION_NEXT_TO_ME)
                        // The view built for ACTION_NEXT_TO_ME is stored in btnAllResorts, and its
                        // wrapper is held in layoutContentResorts.
                        btnAllResorts = btnRestingToDraw.createView(AnkoContext.create(context,false))
                        addView(btnAllResorts, 0)
                    }.lparams {
                        height = UtilsConfigSelectorComplex(context).heightButtonsAction
                        width = UtilsConfigSelectorComplex(context).widthButtonsAction
                        // This left margin is the only gap between the two buttons, because the
                        // first button has no margins.
                        leftMargin = UtilsConfigSelectorComplex(context).factor16W
                    }
                }.lparams{
                    topMargin = UtilsConfigSelectorComplex(context).factor16W
                    width = matchParent
                    height = wrapContent
                }
            }.lparams{
                width = matchParent
                height = wrapContent
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // The bottom gap reuses the lateral margin, so the block sits the same distance
                // from the bottom as from each side.
                bottomMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
            }

            //Background
            imagenBackground.setBackgroundColor(colorDefaultBackgroundSelectorComplex)
            // The solid default colour is applied before paintBackgroundWithTemplate runs further
            // down, so the template painting is always the later of the two steps on
            // imagenBackground.
            val backgroundKey = TemplatesImagesSelectorComplex.SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND
            //Logo
            val keyClientLogo = TemplatesImagesSelectorComplex.SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE
            // The logo key is resolved to an image id through ui.ctx. setkeyImage then draws that
            // id into imagenLogo with FIT_CENTER, which scales the image to fit inside the logo
            // slot while keeping its aspect ratio.
            val keyConnectImage = getIdImageForKey(ui.ctx, keyClientLogo)
            setkeyImage(context,keyConnectImage,imagenLogo,UtilsConfigSelectorComplex(context).widthLogo,
                    UtilsConfigSelectorComplex(context).heightLogo, ImageView.ScaleType.FIT_CENTER)
            // The background template is sized to the full device width and height from Utils,
            // which matches imagenBackground's matchParent size in the root layout.
            paintBackgroundWithTemplate(context,backgroundKey, Utils.getWidthDevice(context), Utils.getHeightDevice(context),imagenBackground)
            //Text
            setKeyFontFull(getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT1),
                    ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT1_FONT, textView1, ConstantsViews.ALIG_CENTER,0,0,0,0)
            // Like the call above, each of these calls resolves the text key of the same number,
            // applies it with the matching font key to one TextView, centres it, and passes four
            // zero values.
            setKeyFontFull(getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT2),
                    ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT2_FONT, textView2, ConstantsViews.ALIG_CENTER,0,0,0,0)
            setKeyFontFull(getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT3),
                    ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT3_FONT, textView3, ConstantsViews.ALIG_CENTER,0,0,0,0)
            setKeyFontFull(getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT4),
                    ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT4_FONT, textView4, ConstantsViews.ALIG_CENTER,0,0,0,0)
            // The overlay gets its colour last. Because it was added second, this alpha colour
            // lets the background show through while the logo and content blocks stay on top,
            // untinted.
            relativeFade.setBackgroundColor(Color.parseColor("#80001828"))

        }
    }
}
