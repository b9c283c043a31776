/*
 * Holds string keys for front-page images and backgrounds as companion constants, read without an
 * instance.
 */
package clean.ui.util.front

class TemplatesImagesFrontPage
{
    companion object
    {
        // The stored value is spelled BUBLE, unlike the constant name, and any comparison on the
        // string sees that spelling.
        val MOB_FRONTV3_BUBBLE_CANCEL_IMAGE: String = "MOB_FRONTV3_BUBLE_CANCEL_IMAGE"

        val MOB_FRONTV3_SEARCHBAR_LENS_IMAGE: String = "MOB_FRONTV3_SEARCHBAR_LENS_IMAGE"

        val MOB_FRONTV3_SEARCHBAR_BACKGROUND_IMAGE: String = "MOB_FRONTV3_SEARCHBAR_BACKGROUND_IMAGE"

        val MOB_FRONTV3_LEFT_NAVBAR_IMAGE: String = "MOB_FRONTV3_LEFT_NAVBAR_IMAGE"

        val MOB_FRONTV3_RIGHT_NAVBAR_IMAGE: String = "MOB_FRONTV3_RIGHT_NAVBAR_IMAGE"

        val MOB_FRONTV3_BACKGROUND_DEFAULT: String = "MOB_FRONTV3_BACKGROUND_DEFAULT"

        val MOB_FRONTV3_BACKGROUND_GRADIENT: String = "MOB_FRONTV3_BACKGROUND_GRADIENT"
    }
}
