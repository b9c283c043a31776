/*
 * Computes the pixel sizes for the stay-logged selector screen once, in the constructor, so every
 * field is read-only afterwards. Most values are fixed fractions of getWidthDevice truncated by
 * toInt, so they scale with screen width. The leftover height heightContentNoStay comes from
 * getHeightDevice minus sizes taken from UtilsConfigSelectorComplex. Several fields are built from
 * earlier ones, so the assignment order in the constructor must be kept.
 */
package clean.ui.util.selectorcomplex.normerex

import android.content.Context
import clean.ui.util.front.UtilsConfigSelectorComplex
import smart.resortuno.lib.Utils.getHeightDevice
import smart.resortuno.lib.Utils.getWidthDevice

/**
 * Each property access to UtilsConfigSelectorComplex(context) in the constructor builds a new
 * instance.
 */
class UtilsConfigStayLogged {

    val marginLageralScreenNoStay: Int
    val widthContentNoStay: Int
    val marginLageralScreen: Int
    val marginLateralBody: Int
    val marginLateralHeader: Int
    val widthCardContent: Int
    val heightCardContent: Int
    val widthCardHeaderContent: Int
    val heightCardHeaderContent: Int
    val widthCardBodyContent: Int
    val widthButtonDiscover: Int
    val heightButtonDiscover: Int
    val widthDateContent: Int
    val widthRelativeImagenHotel: Int
    val widthImageHotel: Int
    val widthImageIconClients: Int
    val heightImageIconClients: Int
    val widthSeparationDates: Int
    val heightSeparationDates: Int
    val topMarginCardStay: Int
    val widthImagenStar: Int
    val heightImagenStar: Int
    val widthDateContentCheckinCheckout: Int
    val marginTopButtonDiscover: Int
    val heightTitleContent: Int
    val marginVerticalTextDate: Int
    val widthImagenCalendar: Int
    val heightImagenCalendar: Int
    val marginBottomWelcomeNoStay: Int
    val marginBottomImagenNoStay: Int
    val widthContentOrHotelText: Int
    val heightContentOrHotelText: Int
    val marginBottomContentOrHotelText: Int
    val widthLineaSeparationOr: Int
    val widthMarginTextOr: Int
    val heightLineaSeparationOr: Int
    val heightContentNoStay: Int
    val restImage: Int
    val heightImageHotel: Int
    val heightDateContent: Int
    val heightRelativeImagenHotel: Int
    val heightCardBodyContent: Int
    val marginRightNameHotel: Int
    val widthtextTitle: Int
    val widthButtonLogout: Int
    val heightButtonLogout: Int
    val marginLeftButtonLogout: Int

    constructor(context: Context) {
        // toInt truncates, so on a 750 px wide screen this is 93 (from 93.975), and
        // widthContentNoStay becomes 750 - 186 = 564.
        marginLageralScreenNoStay = (getWidthDevice(context) * 0.1253).toInt()
        widthContentNoStay = getWidthDevice(context) - (marginLageralScreenNoStay * 2)
        marginLageralScreen = (getWidthDevice(context) * 0.0653).toInt()
        marginLateralBody = (getWidthDevice(context) * 0.0426).toInt()
        marginLateralHeader = (getWidthDevice(context) * 0.02).toInt()
        widthCardContent = (getWidthDevice(context) * 0.8693).toInt()
        heightCardContent = (getWidthDevice(context) * 0.9733).toInt()
        widthCardHeaderContent = (getWidthDevice(context) * 0.8693).toInt()
        heightCardHeaderContent = (getWidthDevice(context) * 0.0906).toInt()
        widthCardBodyContent = (getWidthDevice(context) * 0.8693).toInt()
        widthButtonDiscover = (getWidthDevice(context) * 0.7840).toInt()
        heightButtonDiscover = (getWidthDevice(context) * 0.1208).toInt()
        widthDateContent = (getWidthDevice(context) * 0.5573).toInt()
        widthRelativeImagenHotel = (getWidthDevice(context) * 0.7840).toInt()
        widthImageHotel = (getWidthDevice(context) * 0.7840).toInt()
        widthImageIconClients = (getWidthDevice(context) * (0.0533)).toInt()
        heightImageIconClients = (getWidthDevice(context) * 0.0533).toInt()
        // The separator between the check-in and check-out dates is always 1 px wide, whatever the
        // screen width.
        widthSeparationDates = 1
        heightSeparationDates = (getWidthDevice(context) * 0.09866).toInt()
        // Places the stay card below the logo: the logo height, plus its margin, plus factor22H.
        topMarginCardStay = (UtilsConfigSelectorComplex(context).heightLogo + UtilsConfigSelectorComplex(context).marginHeightLogo +
                UtilsConfigSelectorComplex(context).factor22H)
        widthImagenStar = (getWidthDevice(context) * 0.04).toInt()
        heightImagenStar = (getWidthDevice(context) * 0.0533).toInt()
        // Splits the date block into two halves around the 1 px separator using integer division;
        // at 750 px wide, widthDateContent is 417, so each half is (417 - 1) / 2 = 208.
        widthDateContentCheckinCheckout = (widthDateContent - widthSeparationDates) / 2
        // The Discover button's top margin reuses the body's lateral margin rather than a ratio of
        // its own.
        marginTopButtonDiscover = marginLateralBody
        heightTitleContent = (getWidthDevice(context) * 0.2080).toInt()
        marginVerticalTextDate = (getWidthDevice(context) * 0.0150).toInt()
        widthImagenCalendar = (getWidthDevice(context) * 0.0800).toInt()
        heightImagenCalendar = (getWidthDevice(context) * 0.08).toInt()
        marginBottomWelcomeNoStay = (getWidthDevice(context) * 0.04).toInt()
        marginBottomImagenNoStay = (getWidthDevice(context) * 0.0266).toInt()
        widthContentOrHotelText = widthCardContent
        heightContentOrHotelText = (getWidthDevice(context) * 0.1600).toInt()
        marginBottomContentOrHotelText = (getWidthDevice(context) * (0.02666)).toInt()
        widthLineaSeparationOr = (getWidthDevice(context) * 0.12666).toInt()
        widthMarginTextOr = (getWidthDevice(context) * 0.0213).toInt()
        heightLineaSeparationOr = 1
        // Screen height left over after the selector header, search bar, action buttons and "or hotel" text
        heightContentNoStay =
                (getHeightDevice(context) - (UtilsConfigSelectorComplex(context).heightButtonsAction + UtilsConfigSelectorComplex(context).factor16W +
                        UtilsConfigSelectorComplex(context).widthMarginLateral +
                        UtilsConfigSelectorComplex(context).heightSearch + UtilsConfigSelectorComplex(context).factor22H +
                        UtilsConfigSelectorComplex(context).heightLogo + UtilsConfigSelectorComplex(context).marginHeightLogo +
                        UtilsConfigSelectorComplex(context).factor22H + heightContentOrHotelText))

        // This is how much taller the card is than the height left on screen. It needs
        // heightCardContent and heightContentNoStay, so it must come after both. A positive value
        // shrinks the image and body below, and a negative one enlarges them.
        restImage = (heightCardContent - heightContentNoStay)

        // (1 * restImage) * -1 is just -restImage; at 750 px wide the base is 300, so with
        // restImage 29 the image height is 271.
        heightImageHotel = ((getWidthDevice(context) * 0.4013).toInt()) + (1 * restImage) * -1

        heightDateContent = (getWidthDevice(context) * 0.1573).toInt()

        // Extends the hotel image container by half the date block's height; at 750 px wide that
        // is 117 / 2 = 58, giving 271 + 58 = 329 in the example above.
        heightRelativeImagenHotel = heightImageHotel + (heightDateContent / 2)
        // The card body loses the same restImage as the hotel image, so the two stay in step when
        // the screen is short.
        heightCardBodyContent = ((getWidthDevice(context) * 0.8826).toInt()) + (1 * restImage) * -1

        marginRightNameHotel = (getWidthDevice(context) * 0.0200).toInt()
        widthtextTitle = (getWidthDevice(context) * 0.6500).toInt()

        widthButtonLogout = (getWidthDevice(context) * 0.0700).toInt()
        heightButtonLogout = (getWidthDevice(context) * 0.0600).toInt()
        // The logout button starts at 88% of the width and is 7% wide, so it ends about 5% from
        // the right edge; at 750 px that is left 660 and width 52.
        marginLeftButtonLogout = (getWidthDevice(context) * .88).toInt()
    }
}
