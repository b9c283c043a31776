/*
 * Gives short aliases for android.view.Gravity values and common pairs of them. Each pair joins a
 * vertical flag and a horizontal flag with a bitwise or, so the result can go anywhere one gravity
 * int is expected.
 */
package clean.utilsClean

import android.view.Gravity

object ConstantsViews{

    val ALIG_BOTTOM = Gravity.BOTTOM
    val ALIG_BOTTOM_LEFT = Gravity.BOTTOM or Gravity.LEFT
    val ALIG_BOTTOM_RIGHT = Gravity.BOTTOM or Gravity.RIGHT
    /**
     * CENTER already covers both the vertical and the horizontal axis.
     */
    val ALIG_CENTER = Gravity.CENTER
    val ALIG_CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL
    val ALIG_CENTER_HORIZONTAL_BOTTOM = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    val ALIG_CENTER_HORIZONTAL_TOP = Gravity.CENTER_HORIZONTAL or Gravity.TOP
    val ALIG_CENTER_VERTICAL = Gravity.CENTER_VERTICAL
    val ALIG_CENTER_VERTICAL_LEFT = Gravity.CENTER_VERTICAL or Gravity.LEFT
    val ALIG_CENTER_VERTICAL_RIGHT = Gravity.CENTER_VERTICAL or Gravity.RIGHT
    /**
     * LEFT and RIGHT are absolute, so they do not flip in right-to-left layouts the way START and
     * END would.
     */
    val ALIG_LEFT = Gravity.LEFT
    val ALIG_RIGT = Gravity.RIGHT
    val ALIG_TOP = Gravity.TOP
    val ALIG_TOP_LEFT = Gravity.TOP or Gravity.LEFT
    val ALIG_TOP_RIGHT = Gravity.TOP or Gravity.RIGHT
    

}
