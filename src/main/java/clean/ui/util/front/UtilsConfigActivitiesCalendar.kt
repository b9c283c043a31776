package clean.ui.util.front

import android.content.Context

import smart.resortuno.lib.Utils

/**
 * Every size is a fraction of device width, heights included, truncated by toInt and fixed once
 * built.
 */
class UtilsConfigActivitiesCalendar (context: Context )
{
    val HeightTab: Int = (Utils.getWidthDevice(context)*0.12).toInt()
    /**
     * At width 1080 the margin is 54, so content widths are 1080 - 108 = 972 and the search box
     * margin is 27.
     */
    val MarginWidthLateral: Int = (Utils.getWidthDevice(context)*0.05).toInt()
    val MarginTopBottomSearchBox: Int = (MarginWidthLateral/2)
    val WidthTabContent: Int = Utils.getWidthDevice(context) - (2*MarginWidthLateral)
    val WidthSearchBoxContent: Int = Utils.getWidthDevice(context) - (2 * MarginWidthLateral)
    val HeightItemListActivity: Int = (Utils.getWidthDevice(context)*0.1).toInt()
    val HeightSearchBox: Int = (Utils.getWidthDevice(context)*0.15).toInt()

    val WidthPaddingLeftSearchText: Int = (Utils.getWidthDevice(context)*0.05).toInt()
    val WidthContentItemList: Int = Utils.getWidthDevice(context) - (2 * MarginWidthLateral)
    val WidthContentItemListArrow: Int = (WidthContentItemList*0.1).toInt()
    /**
     * Truncates to 0 below width 200, so rows lose their separator.
     */
    val HeightLineaSeparation: Int = (Utils.getWidthDevice(context)*0.005).toInt()
    val HeightConetntItemListNoSeparation: Int = (Utils.getWidthDevice(context) * 0.14).toInt()
    val HeightContentItemList: Int = HeightConetntItemListNoSeparation + HeightLineaSeparation
    val HeightArrowItemList: Int = (HeightConetntItemListNoSeparation / 2)
    val WidthHourText: Int = (Utils.getWidthDevice(context) * 0.2).toInt()
    val WidthContentItemListText: Int = WidthContentItemList - WidthContentItemListArrow
    val WidthContentItemCalendarText: Int = WidthContentItemList - WidthHourText
    val HeightConetntItemCalendarNoSeparation: Int = (Utils.getWidthDevice(context) * 0.16).toInt()
    val HeightContentItemCalendar: Int = HeightConetntItemCalendarNoSeparation + HeightLineaSeparation
    val HeightArrowItemCalendar: Int = (HeightConetntItemCalendarNoSeparation / 2)
    val HeightTabCalendarMin: Int = (Utils.getWidthDevice(context) * 0.15).toInt()

    val WidthFavoriteItemList: Int  = (WidthContentItemList * 0.15).toInt()
    /**
     * At width 1080: 972 - 216 hour - 145 favourite = 611.
     */
    val WidthContentItemCalendarTextWithFavorite: Int  = WidthContentItemCalendarText - WidthFavoriteItemList
    val HeightContentItemFavorite: Int  = (HeightConetntItemCalendarNoSeparation * 0.6).toInt()

}
