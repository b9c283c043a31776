/*
 * Builds a centered card button with Anko and passes its clicks on to the owning
 * FragmentTabSearchMain. createView nests a full-width row, a card sized widthSearch by
 * heightSearch, a frame, and an inner row of the same size that holds one centered black TextView.
 * Once the tree exists, the inner row is colored from keyBackground, and the text for keyString is
 * styled with keyFont into the TextView. The lateinit fields are assigned only while createView
 * runs.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.CardView
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.cardview.v7.cardView

/**
 * Botón en tarjeta que, al pulsarse, lanza la acción de descubrir resort en el fragmento propietario.
 */
class ButtonDiscoverResortView(val heightSearch: Int,
                               var widthSearch: Int,
                               val heightMargin: Int,
                               val cont: AnkoContext<FragmentTabSearchMain>?,
                               val keyBackground:String,
                               val keyFont:String,
                               val keyString:String,
                               val action: String?
) : AnkoComponent<Context>{
    /**
     * Stays null until createView stores the context it receives.
     */
    private var ankoContext: AnkoContext<Context>? = null

    /**
     * Reading any of these four before createView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linearSearch: LinearLayout
    lateinit var latyoutSearch: CardView
    lateinit var linearSearchContent: LinearLayout
    lateinit var textViewBackground: TextView

    override fun createView(ui: AnkoContext<Context>) = with(ui) {
        this@ButtonDiscoverResortView.ankoContext = ui
        with(ui) {
            val layout = linearLayout {
                // This row spans the parent's width and wraps its height, and its CENTER gravity
                // places the fixed-size card in the middle.
                linearSearchContent = linearLayout {
                    gravity = Gravity.CENTER
                    latyoutSearch = cardView {
                        // Elevation and radius are in dp and converted to pixels, so at density 2,
                        // 2dp gives 4px.
                        cardElevation = dip(2).toFloat()

                        onClick {
                            // Clicks go to the owning FragmentTabSearchMain through cont (none
                            // without one), not through ui, and action is passed on even when it
                            // is null.
                            cont?.owner?.actionDiscoverResort(action)
                        }

                        radius = dip(4).toFloat()

                        frameLayout {
                            // The inner row repeats the card's size so its background color fills
                            // the whole card, and the TextView fills the row.
                            linearSearch = linearLayout {
                                textViewBackground = textView {
                                    gravity = Gravity.CENTER
                                    textColor = Color.BLACK
                                }.lparams(width = matchParent, height = matchParent)
                            }.lparams(width = widthSearch, height = heightSearch)
                        }
                    }.lparams(width = widthSearch, height = heightSearch)
                }.lparams(width = matchParent, height = wrapContent)
            }
            // This runs after the block, when linearSearch and textViewBackground are assigned.
            linearSearch.setBackgroundColor(ui.ctx.getColorForKeyColor(keyBackground))
            ui.ctx.getStringForKey(keyString).setKeyFontFull(ui.ctx, keyFont, textViewBackground, ConstantsViews.ALIG_CENTER,0,0,0,0)
            // The outer row is the component's root view.
            layout
        }
    }
}
