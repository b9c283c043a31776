/*
 * Generic RecyclerView adapter where the subclass creates each row's ViewAnkoComponent, which is
 * inflated into a holder and then filled by bind. Tapping a row passes its item to listener.
 */
package clean.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import clean.ui.activity.ViewAnkoComponent
import clean.ui.util.singleClick

import kotlin.properties.Delegates

abstract class BaseAdapter<Item, Component : ViewAnkoComponent<RecyclerView>>(
        val listener: (Item) -> Unit = {}
) : RecyclerView.Adapter<BaseAdapter.BaseViewHolder<out Component>>() {

    // Any new list refreshes the whole adapter
    var items by Delegates.observable(emptyList<Item>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    abstract val bind: (Component, Item) -> Unit

    abstract fun onCreateComponent(parent: RecyclerView): Component

    class BaseViewHolder<Component : ViewAnkoComponent<RecyclerView>>(val ui: Component) : RecyclerView.ViewHolder(ui.inflate())

    // The parent is cast to RecyclerView, so any other parent makes this throw.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Component> = BaseViewHolder(onCreateComponent(parent as RecyclerView))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<out Component>, position: Int) {
        val item = items[position]
        // The click handler is set again on every bind, so a recycled row reports its current
        // item, not an earlier one.
        holder.itemView.singleClick {
            listener(item)
        }
        bind(holder.ui, item)
    }
}
