package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

/**
 * Adds a [ContentLogin] view with default sizes and no context.
 */
fun ViewManager.contentLogin(theme: Int = 0) = contentLogin(theme, 0 , 0 ,0 , null) {}

/**
 * Builds a [ContentLogin] component, adds its view to this manager and runs [init] on it.
 */
inline fun ViewManager.contentLogin(theme: Int = 0, height: Int = 0, width: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: View.(ContentLogin) -> Unit ): View {
    // cont is required here: the !! throws NullPointerException before any view is created or
    // added.
    val contentLogin = ContentLogin(height, width, heightMargin, cont!!)
    // init receives the same instance whose createView built the view that was added.
    return ankoView({ contentLogin.createView(AnkoContext.create(it)) }, theme) { init(contentLogin) }
}
