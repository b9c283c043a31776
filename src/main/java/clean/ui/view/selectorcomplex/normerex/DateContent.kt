/*
 * Builds an elevated card that shows check-in and check-out titles with their values side by side,
 * and makes it available to Anko DSL code through two ViewManager builders. Each builder creates a
 * DateContent, lets ankoView call its createView on a context built from the parent's, and then
 * runs the caller's init block with the component. createView builds the whole view tree first,
 * assigning the lateinit fields as it goes, and only then fills the four text views.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesColorStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesFontStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout

/**
 * Adds a [DateContent] view without dates, with default sizes and no context.
 */
fun ViewManager.DateContent(theme: Int = 0) = DateContent(theme, null, null, 0, 0, 0, null) {}

/**
 * Builds a [DateContent] component, adds its view to this manager and runs [init] on it.
 */
inline fun ViewManager.DateContent(theme: Int = 0, checkin: String? = null, checkout: String? = null, height: Int = 0, width: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: View.(DateContent) -> Unit): View {
    // checkin and checkout are passed on as given, null included.
    val datecontent = DateContent(checkin, checkout, height, width, heightMargin, cont)
    // The factory lambda receives the parent's context and wraps it in a new AnkoContext for
    // createView. init runs on the finished view with the component as its argument, so callers
    // can reach fields such as textValueCheckin once the tree exists.
    return ankoView({ datecontent.createView(AnkoContext.create(it)) }, theme) { init(datecontent) }
}

/**
 * Builds a card showing the check-in and check-out texts in two centered columns split by a thin
 * line. Sizes come from UtilsConfigStayLogged and colors, fonts and strings are looked
 * up by key, all on the view's own context.
 */
class DateContent(val checkin:String?,val checkout:String?,val height: Int,var width: Int,val heightMargin: Int,val cont: AnkoContext<FragmentTabSearchMain>?) : AnkoComponent<Context> {

    /**
     * Holds the context passed to the most recent createView call.
     */
    private lateinit var ankoContext: AnkoContext<Context>

    /**
     * Each of these lateinit views is assigned only inside createView, so reading one before the
     * view is built throws UninitializedPropertyAccessException.
     */
    lateinit var latyoutDate: CardView
    lateinit var linearDateContent: LinearLayout
    lateinit var linearDate: LinearLayout
    lateinit var layoutCheckin: LinearLayout
    lateinit var layoutCheckout: LinearLayout
    lateinit var layoutLineSeparation: LinearLayout
    lateinit var textTitleCheckin: TextView
    lateinit var textTitleCheckout: TextView
    lateinit var textValueCheckin: TextView
    lateinit var textValueCheckout: TextView

    /**
     * The nesting runs outer row, then linearDateContent, then the card, then a frame, then
     * linearDate holding the check-in column, the separator and the check-out column. The texts
     * are set after the tree is built, because the text views must already be assigned.
     */
    override fun createView(ui: AnkoContext<Context>): View = with(ui){
        ankoContext = ui
        linearLayout {

            //LinearLayout para controlar márgenes
            linearDateContent=linearLayout {

                //Configuración de CardView.
                latyoutDate=cardView {

                    cardElevation = dip(5).toFloat()
                    // An empty click listener still marks the card as clickable, so taps on it are
                    // consumed rather than passed to the views behind it.
                    onClick { }
                    //Esquinas redondeadas del Card.
                    radius = dip(4).toFloat()

                    frameLayout {
                        // The colour goes on the frame inside the card, not on the card itself.
                        backgroundColor = getColorForKeyColor(ui.ctx,TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_DATES_BACKGROUND_COLOR)
                        linearDate=linearLayout {
                            gravity=Gravity.CENTER
                            layoutCheckin=verticalLayout {
                                gravity=Gravity.CENTER

                                textTitleCheckin =textView {
                                    // The title's bottom padding and the value's top padding are
                                    // the same margin, so the gap between them is twice
                                    // marginVerticalTextDate: with 8 px, the gap is 16 px.
                                    bottomPadding=UtilsConfigStayLogged(ui.ctx).marginVerticalTextDate
                                }

                                textValueCheckin =textView {
                                    topPadding=UtilsConfigStayLogged(ui.ctx).marginVerticalTextDate

                                }
                            }.lparams(UtilsConfigStayLogged(ui.ctx).widthDateContentCheckinCheckout,UtilsConfigStayLogged(ui.ctx).heightDateContent)

                            // The separator has no content of its own. It is only a coloured block
                            // sized widthSeparationDates by heightSeparationDates.
                            layoutLineSeparation=linearLayout {
                                this.backgroundColor=getColorForKeyColor(ui.ctx,TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_DATES_SEPARATION_COLOR)
                            }.lparams(UtilsConfigStayLogged(ui.ctx).widthSeparationDates,UtilsConfigStayLogged(ui.ctx).heightSeparationDates)

                            // The check-out column mirrors the check-in column, with the same
                            // gravity, paddings and size.
                            layoutCheckout=verticalLayout {
                                gravity =Gravity.CENTER
                                textTitleCheckout =textView {
                                    bottomPadding=UtilsConfigStayLogged(ui.ctx).marginVerticalTextDate
                                }

                                textValueCheckout =textView {
                                    topPadding=UtilsConfigStayLogged(ui.ctx).marginVerticalTextDate
                                }
                            }.lparams(UtilsConfigStayLogged(ui.ctx).widthDateContentCheckinCheckout,UtilsConfigStayLogged(ui.ctx).heightDateContent)
                        }.lparams(UtilsConfigStayLogged(ui.ctx).widthDateContent,UtilsConfigStayLogged(ui.ctx).heightDateContent){gravity =Gravity.CENTER}


                    }
                }.lparams(UtilsConfigStayLogged(ui.ctx).widthDateContent,UtilsConfigStayLogged(ui.ctx).heightDateContent) {}
            }.lparams(UtilsConfigStayLogged(ui.ctx).widthDateContent,UtilsConfigStayLogged(ui.ctx).heightDateContent) {
                // Each size is read from a fresh UtilsConfigStayLogged built on the same context.
                gravity = Gravity.CENTER
            }

            // The titles come from string keys, and each gets its own font key and centred
            // alignment.
            getStringForKey(ui.ctx,StringStayLogged.MOB_NORMEREX_LOGINOK_CHECKIN_TEXT).setKeyFontFull(ui.ctx,TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_CHECKIN_FONT,textTitleCheckin,ConstantsViews.ALIG_CENTER,0,0,0,0)
            getStringForKey(ui.ctx,StringStayLogged.MOB_NORMEREX_LOGINOK_CHECKOUT_TEXT).setKeyFontFull(ui.ctx,TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_CHECKOUT_FONT,textTitleCheckout,ConstantsViews.ALIG_CENTER,0,0,0,0)
            // The dates are passed as given, possibly null, so setKeyFontFull must take a nullable
            // String receiver. Both date values use the same check-in date font key.
            checkin.setKeyFontFull(ui.ctx,TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_CHECKIN_DATE_FONT,textValueCheckin,ConstantsViews.ALIG_CENTER,0,0,0,0)
            checkout.setKeyFontFull(ui.ctx,TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_CHECKIN_DATE_FONT,textValueCheckout,ConstantsViews.ALIG_CENTER,0,0,0,0)
        }
    }
}
