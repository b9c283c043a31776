/*
 * Colour helpers for backgrounds: lightenColor brightens an ARGB int into an unprefixed hex
 * string, and the gradient builders fade a colour resolved by getColorFromKey down to transparent.
 */
package clean.ui.viewmodel.front.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import clean.ui.legacyUI.getColorFromKey

import kotlin.math.min

var factor_color = 17.85f
    private set

val colorDefaultBackground = Color.rgb(4, 87, 137)

fun lightenColor(color: Int, factor: Float): String {
    val r = Color.red(color).toFloat()
    val g = Color.green(color).toFloat()
    val b = Color.blue(color).toFloat()

    // Each channel gains factor, is capped at 255 and then truncated; colorDefaultBackground with
    // factor_color gives 21, 104, 154, so the result is "f215689a".
    val ir = (min(r + factor, 255f)).toInt()
    val ig = (min(g + factor, 255f)).toInt()
    val ib = (min(b + factor, 255f)).toInt()

    val alpha = Color.alpha(color)

    // Alpha is fixed at 0xF2 regardless of the input colour's alpha
    val hexValue_a = Integer.toHexString(242)
    val hexValue_ir = Integer.toHexString(ir)
    val hexValue_ig = Integer.toHexString(ig)
    val hexValue_ib = Integer.toHexString(ib)

    val hexColor = hexValue_a + hexValue_ir + hexValue_ig + hexValue_ib

    return hexColor
}

fun getGradientDrawableFromColor(color: String): GradientDrawable {
    val startColor = getColorFromKey(color)
    // A fully transparent end makes the drawable fade from the start colour to nothing.
    val endColor = Color.parseColor("#00000000")

    val colors = intArrayOf(startColor, endColor)
    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    gradientDrawable.cornerRadius = 0f
    return gradientDrawable
}

/**
 * Renamed on the JVM because this extension and the function above would otherwise compile to the
 * same static signature.
 */
@JvmName("getGradientDrawableFromColorOf")
fun String.getGradientDrawableFromColor(): GradientDrawable = getGradientDrawableFromColor(this)
