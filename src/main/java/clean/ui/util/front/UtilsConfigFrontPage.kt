package clean.ui.util.front

import android.content.Context

import smart.resortuno.lib.Utils

/**
 * All sizes are pixels computed once from the device size at construction, so they do not follow
 * later size changes. Most heights scale with screen width rather than height.
 */
class UtilsConfigFrontPage(context: Context) {

    var HeightButtonBottom = 0
        private set

    val HeightNavBar = (Utils.getHeightDevice(context) * 0.1).toInt()

    var HeightWeather = (Utils.getWidthDevice(context) * 0.128).toInt()

    var HeightActivityEvent = (Utils.getWidthDevice(context) * 0.1386).toInt()

    val HeightSearch = (Utils.getWidthDevice(context) * 0.128).toInt()

    val HeightShadow = HeightNavBar + HeightWeather + HeightActivityEvent + HeightSearch

    val HeightMargin = (Utils.getWidthDevice(context) * 0.0426).toInt()

    val HeightBeforeBubblesPre = HeightNavBar + HeightWeather + HeightActivityEvent + HeightSearch + HeightMargin

    val HeightContentGlobesPre = Utils.getHeightDevice(context) - HeightBeforeBubblesPre

    val WidthMarginLateralGlobes = (Utils.getWidthDevice(context) * 0.064).toInt()

    /**
     * This is integer division. On a 1080-pixel-wide screen it gives (1080 - 69 * 2) / 6 = 157.
     */
    val HeightMarginBubbles = (Utils.getWidthDevice(context) - WidthMarginLateralGlobes * 2) / 6
    val HeightBeforeBubbles = HeightBeforeBubblesPre + HeightMarginBubbles

    /**
     * The bubble margin is subtracted twice here, while HeightBeforeBubbles adds it only once.
     */
    val HeightContentGlobes = HeightContentGlobesPre - HeightMarginBubbles * 2

    val WidthContentGlobes = Utils.getWidthDevice(context)


    val HeightInContentNavBarImage = (HeightNavBar * 0.4).toInt()
    val HeightInContentNavBarText = (HeightNavBar * 0.8).toInt()


    val WidthImageNavBar = HeightInContentNavBarImage

    val marginElementNavBar = (HeightNavBar * 0.2).toInt()

    /**
     * This is the width left between two nav-bar images and four element margins.
     */
    val WidthTextViewNavBAr = Utils.getWidthDevice(context) - (WidthImageNavBar * 2 + marginElementNavBar * 4)


    val WidthSearchMargin = (Utils.getWidthDevice(context) * 0.064).toInt()
    val WidthSearch = Utils.getWidthDevice(context) - WidthSearchMargin * 2

    val HeighTextNoConnection = (Utils.getWidthDevice(context) * 0.3386).toInt()

    val ColorBackgroundReveal = "#bb000000"
}
