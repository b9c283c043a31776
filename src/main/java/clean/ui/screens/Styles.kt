/*
 * Gives an AutofitRecyclerView its shared styling, with every size converted from dip through the
 * view's own context.
 */
package clean.ui.screens

import android.view.View
import clean.ui.custom.AutofitRecyclerView
import clean.ui.custom.PaddingItemDecoration
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

fun AutofitRecyclerView.style() {
    clipToPadding = false
    setColumnWidth(context.dip(15))
    scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    horizontalPadding = context.dip(10)
    verticalPadding = context.dip(2)

    // Each call adds another decoration, so calling style() twice stacks two of them.
    addItemDecoration(PaddingItemDecoration(context.dip(2)))
}
