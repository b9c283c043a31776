/*
 * Base module that keeps the fragment for subclass modules and provides its host activity and
 * context as FragmentScope bindings.
 */
package clean.di.subcomponent.main.activitiesCalendar

import android.content.Context
import android.support.v4.app.FragmentActivity
import clean.di.scope.FragmentScope
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin
import dagger.Module
import dagger.Provides

@Module
abstract class FragmentActivitiesCalendarModule(protected val fragment: FragmentActivitiesCalendarKotlin) {

    /**
     * Both !! throw NullPointerException if the fragment is detached when the binding is first
     * requested.
     */
    @FragmentScope
    @Provides
    fun provideActivity(): FragmentActivity = fragment.activity!!

    @FragmentScope
    @Provides
    fun provideActiviyContext(): Context = fragment.context!!
}
