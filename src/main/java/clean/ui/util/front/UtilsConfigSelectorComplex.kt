/*
 * Holds pixel sizes for the complex selector screen, each computed once at construction as a
 * fraction of the device height or width from Utils and truncated by toInt.
 */
package clean.ui.util.front

import android.content.Context

import smart.resortuno.lib.Utils

class UtilsConfigSelectorComplex(context: Context) {

    val marginHeightLogo = (Utils.getHeightDevice(context) * 0.03).toInt()
    val heightLogo = (Utils.getHeightDevice(context) * 0.04).toInt()
    val widthLogo = (Utils.getWidthDevice(context) * 0.5).toInt()


    val widthMarginLateral = (Utils.getWidthDevice(context) * 0.064).toInt()

    val heightMarginUpLayout = (Utils.getHeightDevice(context) * 0.29).toInt()


    val minHeightText1 = (Utils.getHeightDevice(context) * 0.10194).toInt()
    val minHeightText2 = (Utils.getHeightDevice(context) * 0.0659).toInt()


    /**
     * Reuses the lateral margin, so the search box leaves the same space on each side.
     */
    val widthSearchMargin = widthMarginLateral
    val widthSearch = Utils.getWidthDevice(context) - widthSearchMargin * 2

    val heightSearch = (Utils.getWidthDevice(context) * 0.128).toInt()

    val widthButtonsAction = (Utils.getWidthDevice(context) * 0.4133).toInt()

    val heightButtonsAction = (Utils.getWidthDevice(context) * 0.12798).toInt()


    /**
     * The H entries scale with device height and the W entry with width; a 1920 px height gives
     * factor22H = (1920 * 0.03298).toInt() = 63.
     */
    val factor17H = (Utils.getHeightDevice(context) * 0.025487).toInt()
    val factor22H = (Utils.getHeightDevice(context) * 0.03298).toInt()
    val factor24H = (Utils.getHeightDevice(context) * 0.03598).toInt()
    val factor16W = (Utils.getWidthDevice(context) * 0.0426).toInt()


    var heightMargin = 0
        private set
}
