/*
 * Supplies destinosParams, which changes no field of the params, so the child keeps the values it
 * was created with.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.LinearLayout

private object NoOpLayoutParams6 : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(params: LinearLayout.LayoutParams){

    }
}

internal fun LinearLayout.LayoutParams.destinosParams() = NoOpLayoutParams6(this)
