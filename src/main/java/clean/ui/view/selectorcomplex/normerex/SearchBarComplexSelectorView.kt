/*
 * Builds a fixed-size search bar as an Anko component: a rounded, slightly raised card holding a
 * horizontal row with a square image on the left and a text view filling the rest. The caller
 * supplies the bar's pixel width and height, plus an optional fragment context whose owner
 * receives card taps. createView first builds the layout tree and captures the inner views into
 * lateinit fields. Only then does it apply the template background color, the left image, and the
 * text with its font to those fields.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.StringSelectorComplex
import clean.ui.util.front.TemplatesColorSelectorComplex
import clean.ui.util.front.TemplatesFontSelectorComplex
import clean.ui.util.front.TemplatesImagesSelectorComplex
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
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
import org.jetbrains.anko.cardview.v7.cardView

/**
 * Clase  searchBar
 **/
class SearchBarComplexSelectorView(val heightSearch: Int, var widthSearch: Int, val heightMargin: Int, val cont: AnkoContext<FragmentTabSearchMain>?) : AnkoComponent<Context> {



    /**
     * Holds the context of the most recent createView call and stays null until the view is built.
     */
    private var ankoContext: AnkoContext<*>? = null
    /**
     * These views are assigned only while createView builds its tree, so reading any of them
     * before createView runs throws UninitializedPropertyAccessException.
     */
    lateinit var textViewBackground: TextView
    lateinit var imageSearch: ImageView
    lateinit var linearSearch: LinearLayout
    lateinit var latyoutSearch: CardView
    lateinit var linearSearchContent: LinearLayout

    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui

        return with(ui) {

            linearLayout {
                // Spans the parent's width and wraps its height, so the fixed-size card sits
                // centered horizontally.
                linearSearchContent = linearLayout {
                    latyoutSearch = cardView {
                        // Elevation and radius are converted from dp to pixels through dip, while
                        // the bar's own width and height are used as raw pixels.
                        cardElevation = dip(2).toFloat()
                        onClick {
                            // The click passes the card itself to the owner fragment, if any.
                            cont?.owner?.actionSearch(this)
                        }

                        radius = dip(4).toFloat()

                        frameLayout {
                            linearSearch = linearLayout {
                                imageSearch = imageView {
                                    id = generateViewIdLegacy()
                                    // Each side gets 4% of the bar width, truncated. With
                                    // widthSearch 500 that is 20 px per side, which leaves 50 px
                                    // of drawable width inside a 90 px wide image when
                                    // heightSearch is 100.
                                    leftPadding = ((widthSearch * 0.04).toInt())
                                    rightPadding = ((widthSearch * 0.04).toInt())
                                }.lparams((heightSearch * 0.9).toInt(), (heightSearch * 0.9).toInt()) {
                                    gravity = Gravity.CENTER_VERTICAL
                                } as ImageView

                                // Takes the remaining row space next to the image.
                                textViewBackground = textView {
                                    gravity = Gravity.CENTER_VERTICAL
                                }.lparams(matchParent, matchParent) {
                                    gravity = Gravity.CENTER
                                } as TextView
                            }.lparams(widthSearch, heightSearch) {
                                gravity = Gravity.CENTER
                            } as LinearLayout
                        }
                    }.lparams(widthSearch, heightSearch) {

                    } as CardView
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER
                } as LinearLayout


                // Runs after the builder blocks, so linearSearch, imageSearch and
                // textViewBackground are already assigned when they are styled. The color is
                // looked up once for this log line and again for the background.
                LoggerPretty.d("color key  keyBackground SELECTOR_NORMEREX_SEARCHBAR_COLOR color pillado: " + getColorForKeyColor(ui.ctx, TemplatesColorSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_COLOR).toString())
                // The color goes on the inner row, which has the same size as the card, rather
                // than on the card itself.
                linearSearch.setBackgroundColor(getColorForKeyColor(ui.ctx, TemplatesColorSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_COLOR))

                // Template image on the left of the search bar
                setkeyImage(ui.ctx, getIdImageForKey(ui.ctx, TemplatesImagesSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_IMAGE_LEFT), imageSearch, (heightSearch * 0.9).toInt(), (heightSearch * 0.9).toInt(), ImageView.ScaleType.FIT_CENTER)

                // Template text and font of the search bar
                setKeyFontFull(getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_TEXT), ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_FONT, textViewBackground, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)
            }
        }
    }
}
