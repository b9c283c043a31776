/*
 * Supplies buttonsColumnParams, which sets a LinearLayout child's top margin to factor16W, the
 * same config value resortsParams uses for a left margin.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.LinearLayout
import clean.ui.util.front.UtilsConfigSelectorComplex
import org.jetbrains.anko._LinearLayout

private class TopMarginFactor16(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(params: LinearLayout.LayoutParams) {
        params.topMargin = UtilsConfigSelectorComplex(layout.context).factor16W
    }
}

internal fun LinearLayout.LayoutParams.buttonsColumnParams(layout: _LinearLayout) = TopMarginFactor16(layout)(this)
