package clean.ui.util.front

/**
 * Text key names for the front page: error text, calendar titles, cancel bubble and search bar placeholder. Each value equals its constant's name.
 */
class StringFrontPage {
    companion object {
        val MOB_FRONTV3_ERR_TEXT = "MOB_FRONTV3_ERR_TEXT"
        val MOB_FRONTV3_CALENDAR_1_TITLE_TEXT = "MOB_FRONTV3_CALENDAR_1_TITLE_TEXT"
        val MOB_FRONTV3_CALENDAR_2_TITLE_TEXT = "MOB_FRONTV3_CALENDAR_2_TITLE_TEXT"
        val MOB_FRONTV3_BUBBLE_CANCEL_TEXT = "MOB_FRONTV3_BUBBLE_CANCEL_TEXT"
        val MOB_FRONTV3_SEARCHBAR_PLACEHOLDER_TEXT = "MOB_FRONTV3_SEARCHBAR_PLACEHOLDER_TEXT"
    }
}
