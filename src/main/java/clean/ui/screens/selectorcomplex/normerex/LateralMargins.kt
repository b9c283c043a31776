/*
 * Supplies bottomColumnParams, which pins a RelativeLayout child to the parent's bottom edge and
 * sets its bottom, left and right margins from widthMarginLateral.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.RelativeLayout
import clean.ui.util.front.UtilsConfigSelectorComplex
import org.jetbrains.anko._RelativeLayout

private class LateralMargins(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> Unit{

    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // A fresh UtilsConfigSelectorComplex is built for each of the three margins, and the top
        // margin keeps whatever the caller set.
        params.bottomMargin = UtilsConfigSelectorComplex(layout.context).widthMarginLateral
        params.leftMargin = UtilsConfigSelectorComplex(layout.context).widthMarginLateral
        params.rightMargin = UtilsConfigSelectorComplex(layout.context).widthMarginLateral
    }


}

internal fun RelativeLayout.LayoutParams.bottomColumnParams(layout: _RelativeLayout) = LateralMargins(layout)(this)
