package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager
import clean.ui.fragment.FragmentFrontPageKotlin
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

fun ViewManager.navBarView(theme: Int = 0): View {
    val textTitle: String = ""
    val heightNavBar: Int = 0
    val widthNavBar: Int = 0
    val marginElementNavBar: Int = 0
    val widthImageNavBar: Int = 0
    val widthTextViewNavBAr: Int = 0
    val heightInContentNavBarImage: Int = 0
     val heightInContentNavBarText: Int = 0
    val cont: AnkoContext<FragmentFrontPageKotlin>? = null
    val navBarView = NavBarView(textTitle, heightNavBar, widthNavBar,
            marginElementNavBar, widthImageNavBar, widthTextViewNavBAr, heightInContentNavBarImage, heightInContentNavBarText, cont!!)
    val view = navBarView.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    AnkoInternals.addView(this, view)
    return view
}

fun ViewManager.navBarView(theme: Int = 0,
                           textTitle: String = "",
                           heightNavBar: Int = 0,
                           widthNavBar: Int = 0,
                           marginElementNavBar: Int = 0,
                           widthImageNavBar: Int = 0,
                           widthTextViewNavBAr: Int = 0,
                           heightInContentNavBarImage: Int = 0,
                           heightInContentNavBarText: Int = 0,
                           cont: AnkoContext<FragmentFrontPageKotlin>? = null,
                           init: (View, NavBarView) -> Unit): View {

    // Callers must pass a non-null cont despite its null default; otherwise cont!! throws a
    // NullPointerException before any view is built.
    val navBarView = NavBarView(textTitle, heightNavBar, widthNavBar, marginElementNavBar, widthImageNavBar, widthTextViewNavBAr, heightInContentNavBarImage, heightInContentNavBarText, cont!!)
    // A theme of 0 leaves the context unwrapped; any other value wraps it in that theme.
    val view = navBarView.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    // init runs before addView, so the callback can adjust the view and its NavBarView while the
    // view is still detached from this parent.
    init(view, navBarView)
    AnkoInternals.addView(this, view)
    return view
}
