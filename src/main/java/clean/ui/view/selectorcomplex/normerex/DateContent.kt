package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

/**
 * Adds a [DateContent] view without dates, with default sizes and no context.
 */
fun ViewManager.DateContent(theme: Int = 0) = DateContent(theme, null, null, 0, 0, 0, null) {}

/**
 * Builds a [DateContent] component, adds its view to this manager and runs [init] on it.
 */
inline fun ViewManager.DateContent(theme: Int = 0, checkin: String? = null, checkout: String? = null, height: Int = 0, width: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: View.(DateContent) -> Unit): View {
    // cont is required here: the !! throws NullPointerException before any view is created.
    // checkin and checkout are passed on as given, null included.
    val datecontent = DateContent(checkin, checkout, height, width, heightMargin, cont!!)
    // init receives the same instance whose createView produced the view that was added.
    return ankoView({ datecontent.createView(AnkoContext.create(it)) }, theme) { init(datecontent) }
}
