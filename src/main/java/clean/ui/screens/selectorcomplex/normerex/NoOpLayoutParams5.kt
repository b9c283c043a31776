/*
 * Supplies otherHotelParams, whose invoke leaves the params untouched, so the child keeps its
 * default layout values.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.LinearLayout

private object NoOpLayoutParams5 : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(params: LinearLayout.LayoutParams) {

    }
}

internal fun LinearLayout.LayoutParams.otherHotelParams() = NoOpLayoutParams5(this)
