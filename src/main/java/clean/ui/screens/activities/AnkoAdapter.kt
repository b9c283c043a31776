/*
 * Adapts a lazily built list and a caller-supplied view builder to Android's BaseAdapter.
 */
package clean.ui.screens.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class AnkoAdapter<T>(itemFactory: () -> List<T>, val viewFactory: (Context, Int, List<T>, View?) -> View) : BaseAdapter() {

    /**
     * The factory runs only on first access, and later calls reuse that list.
     */
    val items by lazy { itemFactory() }

    override fun getView(index: Int, convertView: View?, rowParent: ViewGroup?): View =
            viewFactory(rowParent!!.context, index, items, convertView)

    override fun getItem(index: Int): T = items[index]

    /**
     * The id is the item's hash plus the index times Int.MAX_VALUE, so hash 5 at index 1 gives
     * 2147483652.
     */
    override fun getItemId(index: Int): Long = (items[index] as Any).hashCode() + index.toLong() * Int.MAX_VALUE

    override fun getCount(): Int = items.count()
}
