package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

fun ViewManager.SearchBarComplexSelectorView(theme: Int = 0) = SearchBarComplexSelectorView(theme) {}
/**
 * The init block runs on the created View and also receives the SearchBarComplexSelectorView
 * helper, so callers can reach both.
 */
inline fun ViewManager.SearchBarComplexSelectorView(theme: Int = 0, heightSearch: Int = 0, widthSearch: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: View.(SearchBarComplexSelectorView) -> Unit): View {
  // With no cont the bar takes no clicks. The helper is built before ankoView so the same instance
  // goes to init.
  val searchBarView = SearchBarComplexSelectorView(heightSearch, widthSearch, heightMargin, cont)
  return ankoView({ searchBarView.createView(AnkoContext.create(it)) }, theme) { init(searchBarView) }
}
