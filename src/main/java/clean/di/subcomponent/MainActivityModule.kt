/*
 * Supplies the front-page object graph for MainActivityComponent. The fragment kept by
 * ActivityModule is exposed as the MainView, and Dagger passes that view, the bus, the three front
 * interactors and the executor into a single MainPresenter. Every binding is @ActivityScope, so
 * within one component instance each provider runs once, and every injection point shares the same
 * presenter and mappers. The five mappers take no dependencies and come from their no-argument
 * constructors.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.di.subcomponent.main.ActivityModule
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.front.GetFrontElementsInteractor
import clean.domain.interactor.front.GetFrontNextShowInteractor
import clean.domain.interactor.front.GetWeatherNowInteractor
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.presenter.MainPresenter
import clean.ui.view.MainView
import clean.ui.viewmodel.front.mapper.FrontLevel1Mapper
import clean.ui.viewmodel.front.mapper.FrontLevel2Mapper
import clean.ui.viewmodel.front.mapper.FrontModelMapper
import clean.ui.viewmodel.front.mapper.NextShowModelMapper
import clean.ui.viewmodel.front.mapper.WeatherNowModelMapper

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(fragment: FragmentFrontPageKotlin) : ActivityModule(fragment) {

    /**
     * Throws ClassCastException when the fragment does not implement MainView, at the first
     * request for MainView or for the presenter that needs it.
     */
    @ActivityScope
    @Provides
    fun provideMainView(): MainView = fragment as MainView

    @ActivityScope
    @Provides
    fun provideMainPresenter(view: MainView,
                             bus: Bus,
                             frontElementsInteractor: GetFrontElementsInteractor,
                             frontNextShowInteractor: GetFrontNextShowInteractor,
                             weatherNowInteractor: GetWeatherNowInteractor,
                             interactorExecutor: InteractorExecutor): MainPresenter {
        return MainPresenter(view,
                bus,
                frontElementsInteractor,
                frontNextShowInteractor,
                weatherNowInteractor,
                interactorExecutor)
    }


    @ActivityScope
    @Provides
    fun provideFrontModelMapper(): FrontModelMapper = FrontModelMapper()

    @ActivityScope
    @Provides
    fun provideFrontLevel1Mapper(): FrontLevel1Mapper = FrontLevel1Mapper()

    @ActivityScope
    @Provides
    fun provideFrontLevel2Mapper(): FrontLevel2Mapper = FrontLevel2Mapper()

    @ActivityScope
    @Provides
    fun provideNextShowModelMapper(): NextShowModelMapper = NextShowModelMapper()

    @ActivityScope
    @Provides
    fun provideWeatherNowModelMapper(): WeatherNowModelMapper = WeatherNowModelMapper()
}
