/*
 * Dagger subcomponent under ActivityScope that builds its graph from ActivitiesCalendarModule and
 * injects into the calendar fragment.
 */
package clean.di.subcomponent.main.activitiesCalendar

import clean.di.scope.ActivityScope
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ActivitiesCalendarModule::class])
interface ActivitiesCalendarComponent {
    fun injectTo(fragment: FragmentActivitiesCalendarKotlin)
}
