/*
 * Holds string keys for selector images and a main-screen background as companion constants, each
 * value equal to its own name.
 */
package clean.ui.util.front

class TemplatesImagesSelectorComplex
{
    companion object
    {
        val SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND: String = "SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND"

        val SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE: String = "SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE"

        val SELECTOR_NORMEREX_SEARCHBAR_IMAGE_LEFT: String = "SELECTOR_NORMEREX_SEARCHBAR_IMAGE_LEFT"
    }
}
