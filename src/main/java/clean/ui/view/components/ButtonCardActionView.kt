/*
 * Builds a tappable card button with Anko: a full-width row centres a CardView of the given width
 * and height, and the card's inner layout and text view take a background colour, text and font
 * looked up by key. Tapping the card hands the card and the action code to the owning
 * FragmentTabSearchMain. The lateinit view fields are set only while createView runs, so they
 * cannot be read before it.
 */
package clean.ui.view.components

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * cont is nullable; when it is null, or its owner is not a FragmentTabSearchMain, taps do nothing.
 */
class ButtonCardActionView(val heightSearch: Int, var widthSearch: Int, val heightMargin: Int, val cont: AnkoContext<FragmentTabSearchMain>?, val keyBackground: String, val keyFont: String, val keyString: String, val action: Int) : AnkoComponent<Context> {
    private  var ankoContext: AnkoContext<out Context>? = null
    lateinit var linearSearchContent: LinearLayout
    lateinit var latyoutSearch: CardView
    lateinit var  linearSearch :LinearLayout
    lateinit var textViewBackground: TextView
    override fun createView(ui: AnkoContext<Context>): View {
       ankoContext = ui
        return with(ui) {
            linearLayout {
                linearSearchContent = linearLayout {
                    gravity = Gravity.CENTER
                    latyoutSearch = cardView(){
                        cardElevation = dip(2).toFloat()
                        // Here this is the CardView, so the fragment receives the tapped card
                        // together with action.
                        onClick {
                            (cont?.owner as FragmentTabSearchMain?)?.actionButton(this, action)
                        }
                        radius = dip(4).toFloat()
                        frameLayout {
                            // Gets the same widthSearch by heightSearch size as the card, so the
                            // background colour fills the whole card.
                            linearSearch = linearLayout {
                                textViewBackground =  textView {
                                    gravity = Gravity.CENTER
                                    textColor = Color.BLACK
                                }.lparams(matchParent, matchParent)
                            }.lparams(widthSearch, heightSearch)
                        }
                    }.lparams(widthSearch, heightSearch)
                }.lparams(matchParent, wrapContent)
                LoggerPretty.d("color key  keyBackground $keyBackground color pillado: "+getColorForKeyColor( ui.ctx, keyBackground))
                // Runs after the builder blocks return, because only then has linearSearch been
                // assigned.
                linearSearch.setBackgroundColor(getColorForKeyColor( ui.ctx, keyBackground ))
                // The key is resolved to display text first, then drawn centred in the keyFont
                // font.
                setKeyFontFull(getStringForKey(ui.ctx, keyString),ui.ctx,keyFont,textViewBackground,ConstantsViews.ALIG_CENTER,0,0,0,0)
            }
        }
    }
}
