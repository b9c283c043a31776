/*
 * Builds a login prompt panel: two centered white text lines stacked above a login button, inside
 * a vertical block with side and top margins. Every size and margin is read from
 * UtilsConfigSelectorComplex through the view's context, and the label texts and fonts are applied
 * by key only after the text views exist. The extension functions place the panel inside an Anko
 * layout, and each call creates a new ContentLogin whose view fields are filled only when
 * createView runs.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.selectorcomplex.ConstantsLegacySelectorComplex
import clean.ui.util.front.StringSelectorComplex
import clean.ui.util.front.TemplatesColorSelectorComplex
import clean.ui.util.front.TemplatesFontSelectorComplex
import clean.ui.util.front.UtilsConfigSelectorComplex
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
 * cont is passed on to the login button. The lateinit view fields below are assigned inside
 * createView, so reading them before that call throws UninitializedPropertyAccessException.
 */
class ContentLogin(val heightContent: Int,
var widthContent: Int,
val heightMargin: Int,
val cont: AnkoContext<FragmentTabSearchMain>?) : AnkoComponent<Context> {

    private var ankoContext: AnkoContext<Context>? = null
    lateinit var layoutContentBtnLogin: LinearLayout
    lateinit var upLayoutContent: LinearLayout
    lateinit var textView1: TextView
    lateinit var textView2: TextView
    lateinit var btnLogin: View


    /**
     * Returns an outer LinearLayout whose only child is the vertical block upLayoutContent, and
     * keeps ui in ankoContext.
     */
    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui
        return with(ui) {
            linearLayout {
                upLayoutContent = verticalLayout {
                    textView1 = textView {
                        gravity = Gravity.CENTER
                        textColor = Color.WHITE
                        // Of the two text views, only textView1 is given a generated id.
                        id = generateViewIdLegacy()
                        minHeight = UtilsConfigSelectorComplex(context).minHeightText1
                    }.lparams(matchParent, wrapContent) {
                    }
                    textView2 = textView {
                        gravity = Gravity.CENTER
                        textColor = Color.WHITE
                        minHeight = UtilsConfigSelectorComplex(context).minHeightText2
                    }.lparams(matchParent, wrapContent) {
                        topMargin = UtilsConfigSelectorComplex(context).factor24H
                    }

                    val btn:ButtonCardActionView
                    // The button is sized from heightSearch and widthSearch and gets its color,
                    // font and text templates plus ACTION_LOGIN. Its view is built later, in its
                    // own context.
                    btn = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightSearch,
                            UtilsConfigSelectorComplex(context).widthSearch,
                            UtilsConfigSelectorComplex(context).heightMargin,
                            cont,
                            TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_COLOR,
                            TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_FONT,
                            StringSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_TEXT,
                            ConstantsLegacySelectorComplex.ACTION_LOGIN
                    )

                    layoutContentBtnLogin = linearLayout {
                        // The button builds its view in a fresh AnkoContext, so the result is not
                        // attached automatically and has to be added to this row by hand.
                        btnLogin = btn.createView(AnkoContext.create(context))
                        addView(btnLogin)
                    }.lparams(matchParent, UtilsConfigSelectorComplex(context).heightSearch) {
                        // The wrapper row is given the same heightSearch height that the button
                        // was configured with.
                        topMargin = UtilsConfigSelectorComplex(context).factor17H
                        gravity = Gravity.CENTER
                    }

                }.lparams(matchParent, wrapContent) {
                    // The left and right margins use the same value, so the block keeps an equal
                    // inset on both sides of the outer row.
                    leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                    rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                    topMargin = UtilsConfigSelectorComplex(context).heightMarginUpLayout

                }

                // This runs after the vertical block is built because textView1 and textView2 are
                // assigned inside it. The string is fetched by key and applied with its font
                // template and center alignment.
                getStringForKey(ui.ctx,StringSelectorComplex.SELECTOR_NORMEREX_TEXT1).setKeyFontFull(ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT1_FONT, textView1,ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)
                getStringForKey(ui.ctx,StringSelectorComplex.SELECTOR_NORMEREX_TEXT2).setKeyFontFull(ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT2_FONT, textView2,ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)
            }

        }

    }
}

/**
 * Adds a [ContentLogin] view with default sizes and no context.
 */
fun ViewManager.contentLogin(theme: Int = 0) = contentLogin(theme, 0 , 0 ,0 , null) {}

/**
 * Builds a [ContentLogin] component, adds its view to this manager and runs [init] on it.
 */
inline fun ViewManager.contentLogin(theme: Int = 0, height: Int = 0, width: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: View.(ContentLogin) -> Unit ): View {
    // With no cont the login button takes no clicks.
    val contentLogin = ContentLogin(height, width, heightMargin, cont)
    // ankoView builds the view from the factory using the parent's context and theme, then adds it
    // to this manager. init then runs with the view as receiver and receives the component, whose
    // lateinit fields are already set by then.
    return ankoView({ contentLogin.createView(AnkoContext.create(it)) }, theme) { init(contentLogin) }
}
