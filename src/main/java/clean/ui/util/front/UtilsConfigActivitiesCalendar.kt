/*
 * Derives pixel sizes for a calendar and activity-list screen from the device width returned by
 * Utils.getWidthDevice, computing every field once at construction. Fractions of that width set
 * tab, search box, item and separator sizes. Content widths subtract two lateral margins, and item
 * heights add one separator line.
 */
package clean.ui.util.front

import android.content.Context

import smart.resortuno.lib.Utils

class UtilsConfigActivitiesCalendar (context: Context )
{
    val heightTab: Int = (Utils.getWidthDevice(context)*0.12).toInt()
    val marginWidthLateral: Int = (Utils.getWidthDevice(context)*0.05).toInt()
    val marginTopBottomSearchBox: Int = (marginWidthLateral/2)
    /**
     * For a width of 1080, marginWidthLateral is 54, so this is 1080 - 108 = 972, and
     * marginTopBottomSearchBox is 27.
     */
    val widthTabContent: Int = Utils.getWidthDevice(context) - (2*marginWidthLateral)
    val widthSearchBoxContent: Int = Utils.getWidthDevice(context) - (2 * marginWidthLateral)
    val heightItemListActivity: Int = (Utils.getWidthDevice(context)*0.1).toInt()
    val heightSearchBox: Int = (Utils.getWidthDevice(context)*0.15).toInt()

    val widthPaddingLeftSearchText: Int = (Utils.getWidthDevice(context)*0.05).toInt()
    val widthContentItemList: Int = Utils.getWidthDevice(context) - (2 * marginWidthLateral)
    val widthContentItemListArrow: Int = (widthContentItemList*0.1).toInt()
    val heightLineaSeparation: Int = (Utils.getWidthDevice(context)*0.005).toInt()
    val heightConetntItemListNoSeparation: Int = (Utils.getWidthDevice(context) * 0.14).toInt()
    /**
     * For 1080, 1080*0.14 = 151.2 truncates to 151, and the separator 5.4 truncates to 5, giving
     * 156.
     */
    val heightContentItemList: Int = heightConetntItemListNoSeparation + heightLineaSeparation
    val heightArrowItemList: Int = (heightConetntItemListNoSeparation / 2)
    val widthHourText: Int = (Utils.getWidthDevice(context) * 0.2).toInt()
    val widthContentItemListText: Int = widthContentItemList - widthContentItemListArrow
    val widthContentItemCalendarText: Int = widthContentItemList - widthHourText
    val heightConetntItemCalendarNoSeparation: Int = (Utils.getWidthDevice(context) * 0.16).toInt()
    val heightContentItemCalendar: Int = heightConetntItemCalendarNoSeparation + heightLineaSeparation
    val heightArrowItemCalendar: Int = (heightConetntItemCalendarNoSeparation / 2)
    val heightTabCalendarMin: Int = (Utils.getWidthDevice(context) * 0.15).toInt()

    val widthFavoriteItemList: Int  = (widthContentItemList * 0.15).toInt()
    /**
     * For 1080, 972 - 216 = 756, then 972*0.15 = 145.8 truncates to 145, leaving 611.
     */
    val widthContentItemCalendarTextWithFavorite: Int  = widthContentItemCalendarText - widthFavoriteItemList
    val heightContentItemFavorite: Int  = (heightConetntItemCalendarNoSeparation * 0.6).toInt()

}
