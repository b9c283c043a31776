package clean.ui.util.front

/**
 * Holds only the key names for fonts used by the activity list tabs, booking detail price title,
 * plain-list search field, activity names, hours and slider options. The class has no instance
 * state, so only the companion members are read.
 */
class TemplatesFontActivitiesCalendar {

    /**
     * Each string is spelled exactly like its property name. Renaming a property leaves the key
     * unchanged, but editing a string changes the key that is looked up.
     */
    companion object{

        /**
         * Descripción: Nombre del font aplicado a la caja de texto de la lista
         * actividades details para la opción seleccionada.
         */
        val ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT: String =
            "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT"

        /**
         * Descripción: Nombre del font aplicado a la caja de texto de la lista
         * actividades details para la opción no seleccionada.
         */
        val ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT: String =
            "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT"

        /**
         * Descripción: Nombre del font aplicado al título del precio total en la vista de detalles
         * de la reserva.
         */
        val BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT: String =
            "BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT"

        /**
         * Descripción: Nombre usado para la fuente del buscador.
         */
        val SEARCH_TEXT_FIELD_ACTIVITY_PLAIN_LIST_FONT: String =
            "SEARCH_TEXT_FIELD_ACTIVITY_PLAIN_LIST_FONT"

        /**
         * Descripción: Nombre usado para la fuente de las actividades.
         */
        val NAME_ACTIVITY_PLAIN_LIST_FONT: String =
            "NAME_ACTIVITY_PLAIN_LIST_FONT"

        /**
         * Descripción: Nombre usado para la fuente de la opción seleccionada del slider.
         */
        val OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT: String =
            "OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT"

        /**
         * Descripción: Nombre usado para la fuente de la opción sin seleccionar del slider.
         */
        val OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT: String =
            "OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT"

        /**
         * Descripción: Nombre usado para la fuente del horario de actividades.
         */
        val HOUR_ACTIVITY_LIST_FONT: String =
            "HOUR_ACTIVITY_LIST_FONT"

    }

}
