/*
 * Supplies logoImageParams, whose invoke changes nothing, so the child keeps the params it was
 * created with.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.LinearLayout

private object NoOpLayoutParams1 : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(params: LinearLayout.LayoutParams) {

    }
}

internal fun LinearLayout.LayoutParams.logoImageParams() = NoOpLayoutParams1(this)
