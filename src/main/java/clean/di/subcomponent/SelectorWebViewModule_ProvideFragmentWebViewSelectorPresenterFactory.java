/*
 * Supplies the FragmentSelectorWebViewPresenter. get() takes the SelectorWebViewView, the Bus and
 * the InteractorExecutor from their providers and passes them in that order to
 * SelectorWebViewModule.provideFragmentWebViewSelectorPresenter.
 */
package clean.di.subcomponent;

import clean.domain.interactor.base.Bus;
import clean.domain.interactor.base.InteractorExecutor;
import clean.ui.presenter.FragmentSelectorWebViewPresenter;
import clean.ui.view.SelectorWebViewView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectorWebViewModule_ProvideFragmentWebViewSelectorPresenterFactory implements Factory<FragmentSelectorWebViewPresenter> {
  private final SelectorWebViewModule module;
  private final Provider<SelectorWebViewView> viewProvider;
  private final Provider<Bus> busProvider;
  private final Provider<InteractorExecutor> interactorExecutorProvider;

  /**
   * The asserts check that each argument is non-null only when assertions are enabled. The
   * providers themselves are not called here.
   */
  public SelectorWebViewModule_ProvideFragmentWebViewSelectorPresenterFactory(SelectorWebViewModule module, Provider<SelectorWebViewView> viewProvider, Provider<Bus> busProvider, Provider<InteractorExecutor> interactorExecutorProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert interactorExecutorProvider != null;
    this.interactorExecutorProvider = interactorExecutorProvider;
  }

  @Override
  public FragmentSelectorWebViewPresenter get() {
    // Each call fetches the view, then the Bus, then the executor, and builds a presenter anew. A
    // null result throws a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideFragmentWebViewSelectorPresenter(viewProvider.get(), busProvider.get(), interactorExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentSelectorWebViewPresenter> create(SelectorWebViewModule module, Provider<SelectorWebViewView> viewProvider, Provider<Bus> busProvider, Provider<InteractorExecutor> interactorExecutorProvider) {
    return new SelectorWebViewModule_ProvideFragmentWebViewSelectorPresenterFactory(module, viewProvider, busProvider, interactorExecutorProvider);
  }
}
