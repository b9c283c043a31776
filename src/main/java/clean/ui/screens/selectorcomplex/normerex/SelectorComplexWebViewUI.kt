/*
 * Builds a vertical layout with one full-width RelativeLayout whose height comes from the selector
 * web view configuration, and exposes that RelativeLayout as relativeBackground.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.view.View
import android.widget.RelativeLayout

import clean.ui.util.front.UtilsConfigSelectorComplexWebView

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.verticalLayout

/**
 * Selector web page screen: relativeBackground holds the web view the fragment adds.
 */
class SelectorComplexWebViewUI : AnkoComponent<Any> {

    /**
     * Assigned only during createView, so it must not be read before then.
     */
    lateinit var relativeBackground: RelativeLayout

    override fun createView(ui: AnkoContext<Any>): View = with(ui) {
        verticalLayout {
            // A new configuration object is created on each createView and gives the height in use
            // at that moment.
            relativeBackground = relativeLayout {
            }.lparams(matchParent, UtilsConfigSelectorComplexWebView(context).heightWebView)
        }
    }
}
