package clean.ui.util.front

/**
 * Colour key names for the activities screen. Each value equals its constant's name.
 */
class TemplatesColorActivitiesCalendar {
    companion object {
        val ACTIVITY_LIST_SEPARATION_LINE_COLOR = "ACTIVITY_LIST_SEPARATION_LINE_COLOR"
        val UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR = "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"
    }
}
