/*
 * Feeds a RecyclerView from a list of activity models: ActivitiesListItemUI builds each row with
 * its holder in the root view's tag, rows bind by position, and setFilter swaps the whole list.
 */
package clean.ui.adapter.activities

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import clean.ui.viewmodel.activities.entity.ItemListActivityModel

import org.jetbrains.anko.AnkoContext

class ActivitiesListAdapter(var itemActivitiesModel: List<ItemListActivityModel>):RecyclerView.Adapter<ActivitiesItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesItemViewHolder {
        // The cast throws if the root view's tag is not an ActivitiesItemViewHolder.
        return ActivitiesListItemUI().createView(AnkoContext.create(parent.context,parent,false)).tag as ActivitiesItemViewHolder
    }

    override fun onBindViewHolder(holder: ActivitiesItemViewHolder, position: Int) {
            holder.bind(itemActivitiesModel[position])
    }

    override fun getItemCount(): Int {
        return itemActivitiesModel.size
    }

    fun setFilter(filterItemActivity:List<ItemListActivityModel>){
        // Keeps the given list reference itself, and notifyDataSetChanged rebinds every visible
        // row.
        itemActivitiesModel = filterItemActivity
        notifyDataSetChanged()
    }




}
