package clean.ui.util.front

/**
 * Font key names for the front page: bubbles, weather, calendar headers and bodies, search bar
 * placeholder, navigation bar title, error text and bottom buttons.
 */
class TemplatesFontFrontPage {

    /**
     * These are plain vals, not const, so they are not compile-time constants. They cannot be
     * annotation arguments, and Java reads them through Companion getters. Each string equals its
     * property name; keep that pattern when adding keys, since the string, not the name, is the
     * lookup key. Two properties sharing one string would look up the same font.
     */
    companion object {

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              título de burbuja
         *
         */
        val MOB_FRONTV3_BUBBLES_TITLE_FONT: String =
                "MOB_FRONTV3_BUBBLES_TITLE_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para la
         *              temperatura del clima
         */
        val MOB_FRONTV3_WEATHER_TEMPERATURE_FONT: String =
                "MOB_FRONTV3_WEATHER_TEMPERATURE_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para la
         *              descripción  del clima
         */
        val MOB_FRONTV3_WEATHER_DESCRIPTION_FONT: String =
                "MOB_FRONTV3_WEATHER_DESCRIPTION_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              encabezado principal del calendario
         */
        val MOB_FRONTV3_CALENDAR_1_HEADER_FONT: String =
                "MOB_FRONTV3_CALENDAR_1_HEADER_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              encabezado secundario del calendario
         */
        val MOB_FRONTV3_CALENDAR_2_HEADER_FONT: String =
                "MOB_FRONTV3_CALENDAR_2_HEADER_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              cuerpo principal del texto del calendario
         */
        val MOB_FRONTV3_CALENDAR_1_BODY_FONT: String =
                "MOB_FRONTV3_CALENDAR_1_BODY_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              cuerpo secundario del texto del calendario
         */
        val MOB_FRONTV3_CALENDAR_2_BODY_FONT: String =
                "MOB_FRONTV3_CALENDAR_2_BODY_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              placeholder del buscador
         */
        val MOB_FRONTV3_SEARCHBAR_PLACEHOLDER_FONT: String =
                "MOB_FRONTV3_SEARCHBAR_PLACEHOLDER_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para el
         *              título de la barra de navegación
         */
        val MOB_FRONTV3_NAVBAR_TITLE_FONT: String =
                "MOB_FRONTV3_NAVBAR_TITLE_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para
         *              textos de error
         */
        val MOB_FRONTV3_ERR_TEXT_FONT: String =
                "MOB_FRONTV3_ERR_TEXT_FONT"

        /**
         * Descripción: Nombre usado para el acceso a la fuente deseeada para
         *              el texto de los botones inferiores.
         */
        val MOB_FRONTV3_BUTTON_BOTTOM_NAME_FONT: String =
                "MOB_FRONTV3_BUTTON_BOTTOM_NAME_FONT"

    }
}
