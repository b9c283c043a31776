package clean.ui.view.frontPage.stay

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Crea una GlobeView_3_NormeRex y la añade a este ViewManager.
 */
inline fun ViewManager.globeView_3_NormeRex(theme: Int = 0): View = globeView_3_NormeRex(theme){}


/**
 * Crea una GlobeView_3_NormeRex, aplica init sobre la vista creada y la añade a este ViewManager.
 */
inline fun ViewManager.globeView_3_NormeRex(theme: Int = 0, height_content: Int = 0,
                                          frontLevel1Model : MutableList<ElementLevel1Model>? = null ,
                                          cont: AnkoContext<FragmentFrontPageKotlin> ?= null,
                                          init: View.(GlobeView_3_NormeRex) -> Unit): View {
    // With the default height 0, the shrink branch in createView runs whenever the minimum height
    // is positive, so a list with non-null children must then be passed.
    val globeView_3_NormeRex = GlobeView_3_NormeRex( height_content , frontLevel1Model , cont)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = globeView_3_NormeRex.createView(AnkoContext.create(ctx))
    // init runs before the view is added to this ViewManager.
    view.init(globeView_3_NormeRex)
    AnkoInternals.addView(this, view)
    return view
}
