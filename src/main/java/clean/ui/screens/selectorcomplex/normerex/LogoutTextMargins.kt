/*
 * Supplies text3Params, which sets a LinearLayout child's left and right margins from
 * widthMarginTextOr, reading a new UtilsConfigStayLogged built on the layout's context for each
 * margin.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.LinearLayout
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import org.jetbrains.anko._LinearLayout

private class LogoutTextMargins(private val layout: _LinearLayout) : (LinearLayout.LayoutParams) -> Unit{

    override fun invoke(params: LinearLayout.LayoutParams) {
        params.rightMargin = UtilsConfigStayLogged(layout.context).widthMarginTextOr
        params.leftMargin = UtilsConfigStayLogged(layout.context).widthMarginTextOr
    }


}

internal fun LinearLayout.LayoutParams.text3Params(layout: _LinearLayout) = LogoutTextMargins(layout)(this)
