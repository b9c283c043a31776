/*
 * Supplies searchBarParams, which sets a LinearLayout child's top margin to factor22H from a
 * UtilsConfigSelectorComplex built on the layout's context and leaves the other params fields
 * untouched.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.LinearLayout
import clean.ui.util.front.UtilsConfigSelectorComplex
import org.jetbrains.anko._LinearLayout

private class FactorTopMargin22(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> Unit{

    override fun invoke(params: LinearLayout.LayoutParams) {
        params.topMargin = UtilsConfigSelectorComplex(layout.context).factor22H
    }


}

internal fun LinearLayout.LayoutParams.searchBarParams(layout: _LinearLayout) = FactorTopMargin22(layout)(this)
