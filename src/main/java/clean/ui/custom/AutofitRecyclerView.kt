package clean.ui.custom

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * Grid RecyclerView whose number of columns is as many of columnWidth as fit its width (at least 1).
 */
class AutofitRecyclerView(context: Context) : RecyclerView(context) {

    private val manager = GridLayoutManager(context, 1)
    private var columnWidth = -1

    init {
        layoutManager = manager
    }

    fun setColumnWidth(width: Int) {
        columnWidth = width
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            manager.spanCount = Math.max(1, measuredWidth / columnWidth)
        }
    }
}
