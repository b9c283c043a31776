/*
 * Defines the complex selector's default background as an opaque Android color int.
 */
@file:JvmName("UtilsConfigSelectorComplexKt")

package clean.ui.util.front

import android.graphics.Color

val colorDefaultBackgroundSelectorComplex = Color.rgb(4,87,137)
