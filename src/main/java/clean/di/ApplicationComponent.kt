/*
 * Builds the app-wide singleton Dagger graph from five modules and lets callers open child graphs
 * by adding a screen module with the + operator. Each plus overload takes one module type and
 * returns its subcomponent, which can also use the parent's bindings.
 */
package clean.di

import clean.di.subcomponent.MainActivityComponent
import clean.di.subcomponent.MainActivityModule
import clean.di.subcomponent.SelectorMainComponent
import clean.di.subcomponent.SelectorMainModule
import clean.di.subcomponent.SelectorWebViewComponent
import clean.di.subcomponent.SelectorWebViewModule
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarComponent
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(ApplicationModule::class, DataModule::class, RepositoryModule::class, DomainModule::class, SR1Module::class))
interface ApplicationComponent {
    /**
     * Because these are operator functions, a caller can write component + module to get the child
     * graph for that screen.
     */
    operator fun plus(module: MainActivityModule): MainActivityComponent
    operator fun plus(module: SelectorMainModule): SelectorMainComponent
    operator fun plus(module: SelectorWebViewModule): SelectorWebViewComponent
    operator fun plus(module: ActivitiesCalendarModule): ActivitiesCalendarComponent
}
