/*
 * Holds hex colour strings for fade overlays, exposed as static Java fields through @JvmField.
 */
package clean.ui.view

object UtilsViews {
    @JvmField val COLOR_FADE_SELECTOR_COMPLEX = "#80001828"
    @JvmField val COLOR_FADE_FRONT = "#3234323D"
}
