/*
 * Provides the search tab's graph. The FragmentTabSearchMain kept by SelectorMainContextModule is
 * cast to SelectorComplexMainView, and Dagger combines that view, the bus, the stays and logout
 * interactors and the executor into one FragmentSelectorMainPresenter. All providers are
 * @ActivityScope, so one component instance creates each object once and reuses it. The stay and
 * logout mappers have no inputs.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.di.subcomponent.main.SelectorMainContextModule
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor
import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.presenter.FragmentSelectorMainPresenter
import clean.ui.view.SelectorComplexMainView
import clean.ui.viewmodel.staysNormeRex.mapper.LogoutModelMapper
import clean.ui.viewmodel.staysNormeRex.mapper.StayModelMapper

import dagger.Module
import dagger.Provides

@Module
class SelectorMainModule(fragment: FragmentTabSearchMain) : SelectorMainContextModule(fragment) {

    /**
     * Fails with ClassCastException when the fragment does not implement SelectorComplexMainView.
     */
    @ActivityScope
    @Provides
    fun provideSelectorComplexMainView(): SelectorComplexMainView {
        return fragment as SelectorComplexMainView
    }

    /**
     * Arguments are passed in the presenter constructor's order: view, bus, stays interactor,
     * logout interactor, executor.
     */
    @ActivityScope
    @Provides
    fun provideFragmentSelectorMainPresenter(view: SelectorComplexMainView,
                                             bus: Bus,
                                             staysNormeRexInteractor: GetStaysNormeRexInteractor,
                                             logoutNormeRexInteractor: GetLogoutNormeRexInteractor,
                                             interactorExecutor: InteractorExecutor): FragmentSelectorMainPresenter =
            FragmentSelectorMainPresenter(view,
                    bus,
                    staysNormeRexInteractor,
                    logoutNormeRexInteractor,
                    interactorExecutor)

    @ActivityScope
    @Provides
    fun provideStayModelMapper(): StayModelMapper = StayModelMapper()

    @ActivityScope
    @Provides
    fun provideLogoutModelMapper(): LogoutModelMapper = LogoutModelMapper()
}
