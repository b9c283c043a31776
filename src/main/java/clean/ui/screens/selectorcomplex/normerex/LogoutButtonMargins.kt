/*
 * Supplies buttonLogoutParams, which offsets a RelativeLayout child with values from two config
 * sources, each built on the layout's context.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.widget.RelativeLayout
import clean.ui.util.front.UtilsConfigSelectorComplex
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import org.jetbrains.anko._RelativeLayout

private class LogoutButtonMargins(private val layout: _RelativeLayout) : (RelativeLayout.LayoutParams) -> Unit{

    override fun invoke(params: RelativeLayout.LayoutParams) {
        // The left margin comes from UtilsConfigStayLogged, while the top margin reads the same
        // marginHeightLogo that logoLayoutParams gives the logo.
        params.leftMargin = UtilsConfigStayLogged(layout.context).marginLeftButtonLogout
        params.topMargin = UtilsConfigSelectorComplex(layout.context).marginHeightLogo
    }


}

internal fun RelativeLayout.LayoutParams.buttonLogoutParams(layout: _RelativeLayout) = LogoutButtonMargins(layout)(this)
