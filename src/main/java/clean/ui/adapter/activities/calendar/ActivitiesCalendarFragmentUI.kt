/*
 * Builds a vertical layout holding a RecyclerView that fills it, with a vertical
 * LinearLayoutManager, and keeps that list in listCalendarActivities for the caller to fill.
 */
package clean.ui.adapter.activities.calendar

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

/**
 * One calendar day page: a vertical list of that day's activities.
 */
class ActivitiesCalendarFragmentUI : AnkoComponent<Any> {

    /**
     * Set only inside createView, so reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listCalendarActivities: RecyclerView

    override fun createView(ui: AnkoContext<Any>): View = with(ui) {
        verticalLayout {
            listCalendarActivities = recyclerView {
                // ctx is the AnkoContext's Context.
                layoutManager = LinearLayoutManager(ctx)
            }.lparams(matchParent, matchParent)
        }
    }
}
