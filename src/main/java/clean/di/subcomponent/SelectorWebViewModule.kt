/*
 * Builds the web-view selector's presenter. The FragmentWebviewSelector held by
 * SelectorWebViewContextModule is cast to SelectorWebViewView and passed with the bus and executor
 * into the presenter, once per component instance.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.di.subcomponent.main.SelectorWebViewContextModule
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector
import clean.ui.presenter.FragmentSelectorWebViewPresenter
import clean.ui.view.SelectorWebViewView

import dagger.Module
import dagger.Provides

@Module
class SelectorWebViewModule(fragment: FragmentWebviewSelector) : SelectorWebViewContextModule(fragment) {

    /**
     * Returns SelectorWebViewView, not SelectorComplexMainView; the cast throws ClassCastException
     * if the fragment lacks that interface.
     */
    @ActivityScope
    @Provides
    fun provideSelectorComplexMainView(): SelectorWebViewView {
        return fragment as SelectorWebViewView
    }

    @ActivityScope
    @Provides
    fun provideFragmentWebViewSelectorPresenter(view: SelectorWebViewView,
                                                bus: Bus,
                                                interactorExecutor: InteractorExecutor) = FragmentSelectorWebViewPresenter(view, bus, interactorExecutor)
}
