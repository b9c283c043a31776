package clean.ui.util.front

/**
 * Text key names for the activities screen tabs. Each value equals its constant's name.
 */
class StringActivitiesCalendar {
    companion object {
        val CALENDAR = "CALENDAR"
        val ACTIVITIES_LIST = "ACTIVITIES_LIST"
    }
}
