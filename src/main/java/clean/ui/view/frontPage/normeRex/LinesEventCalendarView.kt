package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.entity.NextShowModel
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

inline fun ViewManager.linesEventCalendar(theme: Int = 0): View = linesEventCalendar(theme) {}

inline fun ViewManager.linesEventCalendar(theme: Int = 0,
    heightActivityEvent: Int = 0,
    widthActivityEvent: Int = 0,
    nextShowModel: NextShowModel? = null,
    itemSheduleFrontPage: Item_Shedule_FrontPage? = null,
    textEvent2: String = "",
    cont: AnkoContext<FragmentFrontPageKotlin>? = null,
    init: View.(LinesEventCalendar) -> Unit): View {
    // nextShowModel and cont must be non-null; passing null for either of them
    // throws NullPointerException here, before any view is built.
    val linesEventCalendar = LinesEventCalendar(heightActivityEvent,widthActivityEvent,nextShowModel!!,itemSheduleFrontPage,textEvent2,cont!!)

    // Build the component's view in the themed context, let the caller configure it, then attach it
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = linesEventCalendar.createView(AnkoContext.create(ctx))
    // The init block receives the component itself, so callers can reach its state as well as the
    // view.
    view.init(linesEventCalendar)
    AnkoInternals.addView(this, view)
    return view
}
