package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.reloadStay(theme: Int = 0,  height: Int = 0 , width: Int = 0 , heightMargin: Int = 0 , keyReloadString: String? = null , cont: AnkoContext<FragmentTabSearchMain> ?= null , init: View.(ReloadStay) -> Unit): View {
    // With no cont the retry button takes no clicks.
    val reloadStay = ReloadStay(height, width, heightMargin, keyReloadString, cont)
    // Builds the component's view in a themed context and attaches it to this manager
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = reloadStay.createView(AnkoContext.create(ctx))
    // init receives the ReloadStay instance and runs before the view is attached to this manager.
    view.init(reloadStay)
    AnkoInternals.addView(this, view)
    return view
}

inline fun ViewManager.reloadStay(theme: Int = 0) = reloadStay(theme) {}
