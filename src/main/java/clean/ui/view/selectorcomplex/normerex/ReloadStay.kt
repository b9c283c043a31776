/*
 * Builds a reload screen with Anko's DSL: an outer linear layout holds a vertical column of two
 * centered white messages and a container for a ButtonCardActionView. createView is the entry
 * point. It keeps the given AnkoContext, assigns the lateinit view fields while it builds, and
 * then fills both messages through setKeyFontFull once the column exists. Sizes and margins are
 * read from a new UtilsConfigSelectorComplex built from the view's context for each value.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.StringSelectorComplex
import clean.ui.util.front.TemplatesColorSelectorComplex
import clean.ui.util.front.TemplatesFontSelectorComplex
import clean.ui.util.front.UtilsConfigSelectorComplex
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConstantStayLogged
import clean.ui.view.components.ButtonCardActionView
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Builds the reload view: two centered white messages above a retry button. cont is passed to the
 * button so its ACTION_RELOAD_STAY action is bound to the search fragment (none without one).
 */
class ReloadStay(val heightContent:Int, var widthContent:Int, val heightMargin:Int, val keyReloadString:String?, val cont: AnkoContext<FragmentTabSearchMain>?) : AnkoComponent<Context> {

    /**
     * These lateinit views are assigned only inside createView, so reading them before it runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var upLayoutContent: LinearLayout
    lateinit var textView1: TextView
    lateinit var textView2: TextView
    lateinit var btnLogin: View
    lateinit var layoutContentBtnLogin: LinearLayout

    /**
     * Holds the ui passed to the latest createView call and stays null until the first call.
     */
    private var ankoContext: AnkoContext<out Context>? = null


    override fun createView( ui: AnkoContext<out Context>): View {

        ankoContext = ui
        // Anko adds each nested builder's view to its enclosing layout in declaration order, so
        // the first message, the second message and the button container stack from top to bottom
        // inside the column.
        return ui.linearLayout {
            upLayoutContent = verticalLayout {
                textView1 = textView {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    textColor = Color.WHITE
                    // Only the first message gets a generated id. The second one is left without
                    // an explicit id.
                    id = generateViewIdLegacy()
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText1
                }.lparams(matchParent, wrapContent) {

                }

                textView2 = textView {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    textColor = Color.WHITE
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText2


                }.lparams(matchParent, wrapContent) {

                    // This top margin is the only vertical gap between the two messages.
                    topMargin = UtilsConfigSelectorComplex(context).factor24H
                }

                // The container's height is heightSearch, the same value passed to the button as
                // its height, so the button fits the container vertically.
                layoutContentBtnLogin = linearLayout {
                    // Retry button built from its own AnkoComponent and added to this layout
                    btnLogin = ankoView({ ctx ->
                        ButtonCardActionView(UtilsConfigSelectorComplex(context).heightSearch, UtilsConfigSelectorComplex(context).widthSearch, UtilsConfigSelectorComplex(context).heightMargin, cont,
                                TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_COLOR,
                                TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_FONT,
                                StringStayLogged.MOB_NORMEREX_LOGIN_NOCONNECTION_RETRY_TEXT,
                                UtilsConstantStayLogged.ACTION_RELOAD_STAY).createView(AnkoContext.create(ctx, false)
                        )
                    }, theme = 0) {}

                }.lparams(matchParent, UtilsConfigSelectorComplex(context).heightSearch) {

                    // The gravity is set through the layout params, so it positions the container
                    // inside the vertical column rather than the button inside the container.
                    topMargin = UtilsConfigSelectorComplex(context).factor17H
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                }
            }.lparams(matchParent, wrapContent) {

                // Using the same widthMarginLateral on both sides keeps the column centered
                // horizontally.
                leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                topMargin = UtilsConfigSelectorComplex(context).heightMarginUpLayout
            }

            // The texts are set only after the column is built, because textView1 and textView2
            // are assigned inside the builder lambdas above. Doing this earlier would touch
            // uninitialized lateinit fields.
            setKeyFontFull(getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT1), ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT1_FONT, textView1,ConstantsViews.ALIG_CENTER,0,0,0,0)
            // The second message comes from the caller's keyReloadString, which may be null, while
            // the first message always uses the fixed SELECTOR_NORMEREX_TEXT1 key.
            setKeyFontFull(getStringForKey(ui.ctx, keyReloadString), ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT2_FONT, textView2,ConstantsViews.ALIG_CENTER,0,0,0,0)
        }

    }
}
