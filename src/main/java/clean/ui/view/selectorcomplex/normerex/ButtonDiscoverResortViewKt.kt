package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("SpellCheckingInspection")

fun ViewManager.ButtonDiscoverResortView (theme: Int = 0) = ButtonDiscoverResortView (theme) {}

// Builds the component's view in the themed context, runs [init] on it and adds it to this manager.
inline fun ViewManager.ButtonDiscoverResortView (theme: Int = 0,heightSearch: Int=0, widthSearch: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, keyBackground: String = "", keyFont: String = "", keyString: String = "", action: String? = null, init: View.(ButtonDiscoverResortView) -> Unit )  :View{

    // With no cont, as from the theme-only overload, the button takes no clicks.
    val buttonDiscoverResortView = ButtonDiscoverResortView(heightSearch, widthSearch, heightMargin, cont, keyBackground, keyFont, keyString, action)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = buttonDiscoverResortView.createView(AnkoContext.create(ctx))
    // init runs while the view is still detached, so its settings are in place before addView
    // attaches it.
    view.init(buttonDiscoverResortView)
    AnkoInternals.addView(this, view)
    return view
}
