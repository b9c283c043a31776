package clean.ui.util.front

/**
 * Colour key names for the selector screen buttons and search bar. Each value equals its constant's name.
 */
class TemplatesColorSelectorComplex {
    companion object {
        val SELECTOR_NORMEREX_BTN1_COLOR = "SELECTOR_NORMEREX_BTN1_COLOR"
        val SELECTOR_NORMEREX_BTN2_COLOR = "SELECTOR_NORMEREX_BTN2_COLOR"
        val SELECTOR_NORMEREX_BTN_LOGIN_COLOR = "SELECTOR_NORMEREX_BTN_LOGIN_COLOR"
        val SELECTOR_NORMEREX_SEARCHBAR_COLOR = "SELECTOR_NORMEREX_SEARCHBAR_COLOR"
    }
}
