/*
 * Computes the front page's pixel sizes once, at construction, from the device height and width
 * that Utils reports, mostly as fixed fractions truncated by toInt. Kotlin initializes properties
 * in declaration order, so each sum reads fields already set above it. The vertical stack is nav
 * bar, weather, activity event and search, and the globes area gets what remains of the device
 * height.
 */
package clean.ui.util.front

import android.content.Context

import smart.resortuno.lib.Utils

class UtilsConfigFrontPage(context: Context) {

    var heightButtonBottom = 0
        private set

    val heightNavBar = (Utils.getHeightDevice(context) * 0.1).toInt()

    var heightWeather = (Utils.getWidthDevice(context) * 0.128).toInt()

    var heightActivityEvent = (Utils.getWidthDevice(context) * 0.1386).toInt()

    val heightSearch = (Utils.getWidthDevice(context) * 0.128).toInt()

    /**
     * The sum is taken once here, so assigning heightWeather or heightActivityEvent later changes
     * neither this nor heightBeforeBubblesPre.
     */
    val heightShadow = heightNavBar + heightWeather + heightActivityEvent + heightSearch

    val heightMargin = (Utils.getWidthDevice(context) * 0.0426).toInt()

    val heightBeforeBubblesPre = heightNavBar + heightWeather + heightActivityEvent + heightSearch + heightMargin

    val heightContentGlobesPre = Utils.getHeightDevice(context) - heightBeforeBubblesPre

    val widthMarginLateralGlobes = (Utils.getWidthDevice(context) * 0.064).toInt()

    /**
     * Integer division of the width left after both lateral margins: a 1080 px width gives a
     * margin of 69 and (1080 - 138) / 6 = 157.
     */
    val heightMarginBubbles = (Utils.getWidthDevice(context) - widthMarginLateralGlobes * 2) / 6
    val heightBeforeBubbles = heightBeforeBubblesPre + heightMarginBubbles

    /**
     * The bubble margin is subtracted twice here, while heightBeforeBubbles adds it only once.
     */
    val heightContentGlobes = heightContentGlobesPre - heightMarginBubbles * 2

    val widthContentGlobes = Utils.getWidthDevice(context)


    val heightInContentNavBarImage = (heightNavBar * 0.4).toInt()
    val heightInContentNavBarText = (heightNavBar * 0.8).toInt()


    val widthImageNavBar = heightInContentNavBarImage

    val marginElementNavBar = (heightNavBar * 0.2).toInt()

    val widthTextViewNavBAr = Utils.getWidthDevice(context) - (widthImageNavBar * 2 + marginElementNavBar * 4)


    val widthSearchMargin = (Utils.getWidthDevice(context) * 0.064).toInt()
    val widthSearch = Utils.getWidthDevice(context) - widthSearchMargin * 2

    val heighTextNoConnection = (Utils.getWidthDevice(context) * 0.3386).toInt()

    val colorBackgroundReveal = "#bb000000"
}
