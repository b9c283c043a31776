/*
 * Returns a fresh view id from the platform generator on API 17 and newer, otherwise from
 * generateViewIdLegacy.
 */
package clean.ui.view.helpers

import android.os.Build
import android.view.View

import clean.ui.legacyUI.generateViewIdLegacy

class ViewUtils {
    fun generateViewId() =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 -> View.generateViewId()
                else -> generateViewIdLegacy()
            }
}
