/*
 * Provides Anko-style builders that create a GlobeView_4_NormeRex, build its view in the parent's
 * context wrapped with the given theme, attach it to the parent and return it. The JvmName
 * annotation fixes the Java class name for these top-level functions.
 */
@file:JvmName("GlobeView_4_NormeRexKt")

package clean.ui.view.frontPage.stay

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.globeView_4_NormeRex(theme: Int = 0): View {
    // Builds with zero content height and no model list, so every globe receives a null model.
    val globeView_4_NormeRex = GlobeView_4_NormeRex(0, null, null)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = globeView_4_NormeRex.createView(AnkoContext.create(ctx))
    AnkoInternals.addView(this, view)
    return view
}

inline fun ViewManager.globeView_4_NormeRex(theme: Int = 0, height_content: Int = 0, frontLevel1Model: List<ElementLevel1Model>? = null, cont: AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(GlobeView_4_NormeRex) -> Unit): View {
    val globeView_4_NormeRex = GlobeView_4_NormeRex(height_content = height_content, frontLevel1Model = frontLevel1Model, cont = cont)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = globeView_4_NormeRex.createView(AnkoContext.create(ctx))
    // init runs on the built view, with the component as its argument, before the view is
    // attached; the component's globeview fields are already set at that point.
    view.init(globeView_4_NormeRex)
    AnkoInternals.addView(this, view)
    return view
}
