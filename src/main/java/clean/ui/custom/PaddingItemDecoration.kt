package clean.ui.custom

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Puts the same padding on every side of each item.
 */
class PaddingItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(padding, padding, padding, padding)
    }
}
