/*
 * Builds a centred block with a welcome line that carries the given name, a calendar image and a
 * second text, all stacked in a vertical layout inside an outer linear layout. createView first
 * builds the view tree and assigns the lateinit fields. It then fills both texts through
 * getStringForKey and setKeyFontFull, and sets the image through getIdImageForKey and setkeyImage.
 * Sizes come from the constructor and from UtilsConfigStayLogged.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesFontStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesImagesStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * widthContent and heightContent size the inner vertical layout, not the returned outer layout.
 */
class NoStayView(val name : String?, val heightContent :Int, var widthContent :Int, val heightMargin : Int, val cont : AnkoContext<FragmentTabSearchMain>?): AnkoComponent<Context> {

    /**
     * These fields are assigned only inside createView, so reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imagenCalendar : ImageView
    lateinit var textViewWelcome : TextView
    lateinit var textViewNoStay : TextView
    lateinit var layoutContent : LinearLayout


    /**
     * Holds the context passed to the latest createView call.
     */
    private var ankoContext : AnkoContext<*>? = null
    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui
        ui.apply{
            // This outer layout is the root that createView returns, with the vertical block as
            // its only child.
            var layoutGeneral = linearLayout{
                layoutContent = verticalLayout{
                    gravity = Gravity.CENTER
                    textViewWelcome = textView().lparams(width = matchParent, height = wrapContent){
                        // Each UtilsConfigStayLogged(ui.ctx) call builds a new instance just to
                        // read one value.
                        bottomMargin = UtilsConfigStayLogged(ui.ctx).marginBottomWelcomeNoStay
                    }
                    imagenCalendar = imageView().lparams(width = UtilsConfigStayLogged(ui.ctx).widthImagenCalendar, height = UtilsConfigStayLogged(ui.ctx).heightImagenCalendar){
                        bottomMargin = UtilsConfigStayLogged(ui.ctx).marginBottomImagenNoStay
                    }

                    textViewNoStay = textView()
                }.lparams(width = widthContent, height = heightContent){
                    leftMargin = UtilsConfigStayLogged(ui.ctx).marginLageralScreenNoStay
                    rightMargin = UtilsConfigStayLogged(ui.ctx).marginLageralScreenNoStay
                    topMargin = UtilsConfigStayLogged(ui.ctx).topMarginCardStay
                }
            }
            // The "\r\n " separator puts the name on its own line. Kotlin string concatenation
            // turns a null name into the text "null".
            val welcomeText = getStringForKey(ui.ctx, StringStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_WELCOME_TEXT) +"\r\n " + name
            // This runs after the tree is built because it writes into textViewWelcome, which only
            // exists from that point.
            setKeyFontFull(welcomeText, ui.ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_WELCOME_FONT, textViewWelcome, ConstantsViews.ALIG_CENTER, 0,0, 0, 0)
            val textNoStay = getStringForKey(ui.ctx, StringStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_NOBOOKINGSYET_TEXT)
            setKeyFontFull(textNoStay, ui.ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_NOBOOKINGSYET_FONT, textViewNoStay, ConstantsViews.ALIG_CENTER, 0,0, 0, 0)
            setkeyImage(ui.ctx, getIdImageForKey(ui.ctx,TemplatesImagesStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_ICON_IMAGE), imagenCalendar,
                    UtilsConfigStayLogged(ui.ctx).widthImagenStar, UtilsConfigStayLogged(ui.ctx).heightImagenStar, ImageView.ScaleType.FIT_CENTER)

            // This return sits inside apply but exits createView itself with the root layout.
            return layoutGeneral
        }
    }
}
