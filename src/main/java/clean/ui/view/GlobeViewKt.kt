/*
 * Anko DSL builders that create a GlobeView in the parent's theme-wrapped context. They run the
 * init block first, then add the view to the parent and return it.
 */
package clean.ui.view

import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.globeview(theme: Int = 0) = globeview(theme, {})
inline fun ViewManager.globeview(theme: Int = 0, init: GlobeView.() -> Unit): GlobeView {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = GlobeView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
