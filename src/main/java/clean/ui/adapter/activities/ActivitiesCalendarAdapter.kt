/*
 * Adapter for calendar activity rows, where ActivitiesCalendarItemUI builds each row and its
 * holder. Binding passes the model at that position plus the context of the parent.
 */
package clean.ui.adapter.activities

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel

import org.jetbrains.anko.AnkoContext

class ActivitiesCalendarAdapter(var itemCalendarActivitiesModel: List<ItemCalendarActivitiesModel>)
    : RecyclerView.Adapter<ActivitiesCalendarItemViewHolder>() {

    /**
     * This is only assigned in onCreateViewHolder, so onBindViewHolder relies on at least one
     * holder having been created first.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesCalendarItemViewHolder {
        context = parent.context
        // The item UI stores its view holder in the root view's tag
        return ActivitiesCalendarItemUI().createView(AnkoContext.create(parent.context, parent)).tag as ActivitiesCalendarItemViewHolder
    }

    override fun onBindViewHolder(holder: ActivitiesCalendarItemViewHolder, position: Int) {
        holder.bind(itemCalendarActivitiesModel[position], context)
    }

    override fun getItemCount(): Int = itemCalendarActivitiesModel.size
}
