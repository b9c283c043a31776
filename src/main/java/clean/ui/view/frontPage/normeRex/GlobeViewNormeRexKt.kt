/*
 * Extension functions for adding a view built by a GlobeViewNormeRex to any ViewManager; the short
 * form calls the full form with default sizes and an empty init.
 */
package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.globeViewNormeRex(theme:Int=0): View {
    return globeViewNormeRex(theme) {}}

/**
 * Builds a [GlobeViewNormeRex], inflates its view with the given theme and adds it to this [ViewManager].
 */
inline fun ViewManager.globeViewNormeRex(theme:Int=0,width_:Int=0,height_:Int=0,top_margin:Int=0,left_margin:Int=0, cont: AnkoContext<FragmentFrontPageKotlin>?=null,elementLevel1Model: ElementLevel1Model?=null,action:Boolean=false, init: View.(GlobeViewNormeRex) -> Unit): View {
    val globeViewNormeRex = GlobeViewNormeRex(width_,height_,top_margin,left_margin,cont,elementLevel1Model,action)
    // ankoView supplies the context for the new AnkoContext; init then runs with the created view
    // as receiver and the same builder instance as argument.
    return ankoView({ globeViewNormeRex.createView(AnkoContext.create(it)) }, theme) {
        init(globeViewNormeRex)
    }
}
