/*
 * Shows one activity name in a list row and opens that activity's detail when the row is tapped.
 */
package clean.ui.adapter.activities

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import clean.ui.legacyUI.onActivityDetail
import clean.ui.viewmodel.activities.entity.ItemListActivityModel

import org.jetbrains.anko.onClick

class ActivitiesItemViewHolder(itemView: View, val name:TextView) : RecyclerView.ViewHolder(itemView) {

    fun bind(itemActivityModel: ItemListActivityModel) {
        name.text = itemActivityModel.name

        // The listener is replaced on each bind, so a recycled row opens its current item.
        itemView.onClick {
            onActivityDetail(itemActivityModel.info_detail)
        }
    }



}
