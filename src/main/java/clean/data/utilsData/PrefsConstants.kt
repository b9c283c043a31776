/*
 * Holds string keys whose value in each case equals the constant's own name, so they can serve as
 * both preferences file names and entry keys.
 */
package clean.data.utilsData

class PrefsConstants {
    companion object {
        const val FRONTPAGE_V2_SHARED: String = "FRONTPAGE_V2_SHARED"
        const val STAYS_CLUB_MED: String = "STAYS_CLUB_MED"
        const val STAYS_IDS_CLUB_MED: String = "STAYS_IDS_CLUB_MED"
        const val STAYS_CLUB_MED_USER_INFO: String = "STAYS_CLUB_MED_USER_INFO"
        const val STAYS_CLUB_MED_IDS_DATES_BOOKING: String = "STAYS_CLUB_MED_IDS_DATES_BOOKING"
    }
}
