/*
 * Supplies logoLayoutParams, which sets a RelativeLayout child's top margin to marginHeightLogo
 * from UtilsConfigSelectorComplex and adds no alignment rules, so the caller still decides
 * placement.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.RelativeLayout
import clean.ui.util.front.UtilsConfigSelectorComplex
import org.jetbrains.anko._RelativeLayout

private class LogoTopMargin(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> Unit{

    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.topMargin = UtilsConfigSelectorComplex(layout.context).marginHeightLogo
    }


}

internal fun RelativeLayout.LayoutParams.logoLayoutParams(layout: _RelativeLayout) = LogoTopMargin(layout)(this)
