/*
 * Supplies the FragmentSelectorMainPresenter. Each get() takes the SelectorComplexMainView, the
 * Bus, the stays and logout interactors, and the InteractorExecutor from their providers, passes
 * them in that order to SelectorMainModule.provideFragmentSelectorMainPresenter, and throws a
 * NullPointerException with the quoted message if the result is null.
 */
package clean.di.subcomponent;

import clean.domain.interactor.base.Bus;
import clean.domain.interactor.base.InteractorExecutor;
import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor;
import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor;
import clean.ui.presenter.FragmentSelectorMainPresenter;
import clean.ui.view.SelectorComplexMainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectorMainModule_ProvideFragmentSelectorMainPresenterFactory implements Factory<FragmentSelectorMainPresenter> {
  private final SelectorMainModule module;
  private final Provider<SelectorComplexMainView> viewProvider;
  private final Provider<Bus> busProvider;
  private final Provider<GetStaysNormeRexInteractor> staysNormeRexInteractorProvider;
  private final Provider<GetLogoutNormeRexInteractor> logoutNormeRexInteractorProvider;
  /**
   * All five dependencies are held as Provider objects, so nothing is fetched until get().
   */
  private final Provider<InteractorExecutor> interactorExecutorProvider;

  /**
   * The asserts guard each argument only when Java assertions are enabled. When they are off, a
   * null provider is kept and fails at the first get().
   */
  public SelectorMainModule_ProvideFragmentSelectorMainPresenterFactory(SelectorMainModule module, Provider<SelectorComplexMainView> viewProvider, Provider<Bus> busProvider, Provider<GetStaysNormeRexInteractor> staysNormeRexInteractorProvider, Provider<GetLogoutNormeRexInteractor> logoutNormeRexInteractorProvider, Provider<InteractorExecutor> interactorExecutorProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert staysNormeRexInteractorProvider != null;
    this.staysNormeRexInteractorProvider = staysNormeRexInteractorProvider;
    assert logoutNormeRexInteractorProvider != null;
    this.logoutNormeRexInteractorProvider = logoutNormeRexInteractorProvider;
    assert interactorExecutorProvider != null;
    this.interactorExecutorProvider = interactorExecutorProvider;
  }

  @Override
  public FragmentSelectorMainPresenter get() {
    // Java evaluates arguments from left to right, so the view provider runs first and the
    // executor provider last. This class stores no presenter, so every call builds a new one
    // unless the module method reuses one.
    return Preconditions.checkNotNull(module.provideFragmentSelectorMainPresenter(viewProvider.get(), busProvider.get(), staysNormeRexInteractorProvider.get(), logoutNormeRexInteractorProvider.get(), interactorExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create takes the same arguments as the constructor and adds no caching.
   */
  public static Factory<FragmentSelectorMainPresenter> create(SelectorMainModule module, Provider<SelectorComplexMainView> viewProvider, Provider<Bus> busProvider, Provider<GetStaysNormeRexInteractor> staysNormeRexInteractorProvider, Provider<GetLogoutNormeRexInteractor> logoutNormeRexInteractorProvider, Provider<InteractorExecutor> interactorExecutorProvider) {
    return new SelectorMainModule_ProvideFragmentSelectorMainPresenterFactory(module, viewProvider, busProvider, staysNormeRexInteractorProvider, logoutNormeRexInteractorProvider, interactorExecutorProvider);
  }
}
