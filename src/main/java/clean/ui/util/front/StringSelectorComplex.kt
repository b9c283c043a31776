package clean.ui.util.front

/**
 * Text key names for the selector screen texts, buttons and search bar. Each value equals its constant's name.
 */
class StringSelectorComplex {
    companion object {
        val SELECTOR_NORMEREX_TEXT1 = "SELECTOR_NORMEREX_TEXT1"
        val SELECTOR_NORMEREX_TEXT2 = "SELECTOR_NORMEREX_TEXT2"
        val SELECTOR_NORMEREX_TEXT3 = "SELECTOR_NORMEREX_TEXT3"
        val SELECTOR_NORMEREX_TEXT4 = "SELECTOR_NORMEREX_TEXT4"
        val SELECTOR_NORMEREX_BTN1_TEXT = "SELECTOR_NORMEREX_BTN1_TEXT"
        val SELECTOR_NORMEREX_BTN2_TEXT = "SELECTOR_NORMEREX_BTN2_TEXT"
        val SELECTOR_NORMEREX_BTN_LOGIN_TEXT = "SELECTOR_NORMEREX_BTN_LOGIN_TEXT"
        val SELECTOR_NORMEREX_SEARCHBAR_TEXT = "SELECTOR_NORMEREX_SEARCHBAR_TEXT"
    }
}
