/*
 * Gives the web view nine tenths of device height, truncated to int.
 */
package clean.ui.util.front

import android.content.Context

import smart.resortuno.lib.Utils

class UtilsConfigSelectorComplexWebView(context: Context) {

    val heightWebView = (Utils.getHeightDevice(context) * 0.9).toInt()
}
