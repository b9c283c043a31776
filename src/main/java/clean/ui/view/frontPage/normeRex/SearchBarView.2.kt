package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager
import clean.ui.fragment.FragmentFrontPageKotlin
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

/**
 * Shorthand overload that takes only a theme and passes a no-op init callback.
 */
fun ViewManager.searchBarView(theme: Int = 0) = searchBarView(theme) { _, _ -> }

inline fun ViewManager.searchBarView(theme: Int = 0, heightSearch : Int = 0, widthSearch : Int = 0, heightMargin : Int = 0, cont: AnkoContext<FragmentFrontPageKotlin>? = null,
                                     init: (View, SearchBarView) -> Unit): View {
    val searchBarView = SearchBarView(heightSearch, widthSearch, heightMargin, cont!!)
    // The SearchBarView is built first so init can receive both the inflated view and its builder.
    return ankoView({ searchBarView.createView(AnkoContext.create(it)) }, theme) {
        init(this, searchBarView)
    }
}
