/*
 * Supplies the calendar screen's view, presenter, list mapper and date fragment, each as one
 * ActivityScope instance per component, and reuses the fragment held by the parent module. The
 * presenter's Bus, GetActivitiesInteractor and InteractorExecutor must come from elsewhere in the
 * graph; only its view comes from this module.
 */
package clean.di.subcomponent.main.activitiesCalendar

import clean.di.scope.ActivityScope
import clean.domain.interactor.activities.GetActivitiesInteractor
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin
import clean.ui.fragment.activities.FragmentCalendarDate
import clean.ui.presenter.ActivitiesCalendarPresenter
import clean.ui.view.ActivitiesCalendarView
import clean.ui.viewmodel.activities.mapper.ActivitiesListModelMapper
import dagger.Module
import dagger.Provides

@Module
class ActivitiesCalendarModule(fragment: FragmentActivitiesCalendarKotlin) : FragmentActivitiesCalendarModule(fragment) {

    /**
     * The fragment itself serves as the view; the cast throws ClassCastException when provided if
     * the fragment does not implement ActivitiesCalendarView.
     */
    @ActivityScope
    @Provides
    fun provideActivitiesCalendarView() = fragment as ActivitiesCalendarView

    @ActivityScope
    @Provides
    fun provideActivitiesCalendarPresenter(
            view: ActivitiesCalendarView, bus: Bus,
            activitiesInteractor: GetActivitiesInteractor, interactorExecutor: InteractorExecutor
    ): ActivitiesCalendarPresenter = ActivitiesCalendarPresenter(
                view, bus, activitiesInteractor, interactorExecutor
        )

    @ActivityScope
    @Provides
    fun provideActivitiesListModelMapper(): ActivitiesListModelMapper {
        return ActivitiesListModelMapper()

    }

    /**
     * Injection sites in this component share one FragmentCalendarDate instance.
     */
    @ActivityScope
    @Provides
    fun provideFragmentCalendarDate(): FragmentCalendarDate {
        return FragmentCalendarDate()

    }

}
