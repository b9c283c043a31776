package clean.ui.util.front

/**
 * Font key names for the first-time selection screen. The digits in TEXT1 to TEXT4 and BTN1, BTN2
 * only tell entries apart and carry no order.
 */
class TemplatesFontSelectorComplex {

    /**
     * Properties are not declared in numeric order: TEXT3 comes after BTN_LOGIN. Declaration order
     * has no effect here, because only the string values are used as keys. Each value equals its
     * property name, so a new key should follow the same pattern.
     */
    companion object{

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              texto 1 de la pantalla de selección de primera vez según
         *              la cadena.
         */
        val SELECTOR_NORMEREX_TEXT1_FONT: String =
            "SELECTOR_NORMEREX_TEXT1_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              texto 2 de la pantalla de selección de primera vez según
         *              la cadena.
         */
        val SELECTOR_NORMEREX_TEXT2_FONT: String =
            "SELECTOR_NORMEREX_TEXT2_FONT"


        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              boton de login de la pantalla de selección de primera vez
         *              según la cadena.
         */
        val SELECTOR_NORMEREX_BTN_LOGIN_FONT: String =
            "SELECTOR_NORMEREX_BTN_LOGIN_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              texto 3 de la pantalla de selección de primera vez según
         *              la cadena.
         */
        val SELECTOR_NORMEREX_TEXT3_FONT: String =
            "SELECTOR_NORMEREX_TEXT3_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              texto 4 de la pantalla de selección de primera vez según
         *              la cadena.
         */
        val SELECTOR_NORMEREX_TEXT4_FONT: String =
            "SELECTOR_NORMEREX_TEXT4_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              edittext de búsqueda la pantalla de selección de primera
         *              vez según la cadena.
         */
        val SELECTOR_NORMEREX_SEARCHBAR_FONT: String =
            "SELECTOR_NORMEREX_SEARCHBAR_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              botón 1 la pantalla de selección de primera vez según la
         *              cadena.
         */
        val SELECTOR_NORMEREX_BTN1_FONT: String =
            "SELECTOR_NORMEREX_BTN1_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              botón 2 la pantalla de selección de primera vez según la
         *              cadena.
         */
        val SELECTOR_NORMEREX_BTN2_FONT: String =
            "SELECTOR_NORMEREX_BTN2_FONT"

    }

}
