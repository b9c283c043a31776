/*
 * Supplies resortsParams, which sets a LinearLayout child's left margin to factor16W from a
 * UtilsConfigSelectorComplex built on the layout's context, so the other margins keep their
 * values.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.LinearLayout
import clean.ui.util.front.UtilsConfigSelectorComplex
import org.jetbrains.anko._LinearLayout

private class LeftMarginFactor16(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(params: LinearLayout.LayoutParams) {
        params.leftMargin = UtilsConfigSelectorComplex(layout.context).factor16W
    }
}

internal fun LinearLayout.LayoutParams.resortsParams(layout: _LinearLayout) = LeftMarginFactor16(layout)(this)
