/*
 * Supplies the MainPresenter. Each get() takes six dependencies from their providers: the
 * MainView, the Bus, the interactors for front elements, next show and current weather, and the
 * InteractorExecutor. It passes them in that order to MainActivityModule.provideMainPresenter and
 * throws a NullPointerException if the result is null.
 */
package clean.di.subcomponent;

import clean.domain.interactor.base.Bus;
import clean.domain.interactor.base.InteractorExecutor;
import clean.domain.interactor.front.GetFrontElementsInteractor;
import clean.domain.interactor.front.GetFrontNextShowInteractor;
import clean.domain.interactor.front.GetWeatherNowInteractor;
import clean.ui.presenter.MainPresenter;
import clean.ui.view.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final MainActivityModule module;
  private final Provider<MainView> viewProvider;
  private final Provider<Bus> busProvider;
  private final Provider<GetFrontElementsInteractor> frontElementsInteractorProvider;
  private final Provider<GetFrontNextShowInteractor> frontNextShowInteractorProvider;
  private final Provider<GetWeatherNowInteractor> weatherNowInteractorProvider;
  /**
   * The six providers are held as Provider objects, not instances, so each get() receives whatever
   * they return at that moment.
   */
  private final Provider<InteractorExecutor> interactorExecutorProvider;

  /**
   * Every provider is asserted non-null, but only when Java assertions are enabled. Otherwise a
   * null provider is stored and fails as a NullPointerException at the next get().
   */
  public MainActivityModule_ProvideMainPresenterFactory(MainActivityModule module, Provider<MainView> viewProvider, Provider<Bus> busProvider, Provider<GetFrontElementsInteractor> frontElementsInteractorProvider, Provider<GetFrontNextShowInteractor> frontNextShowInteractorProvider, Provider<GetWeatherNowInteractor> weatherNowInteractorProvider, Provider<InteractorExecutor> interactorExecutorProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert frontElementsInteractorProvider != null;
    this.frontElementsInteractorProvider = frontElementsInteractorProvider;
    assert frontNextShowInteractorProvider != null;
    this.frontNextShowInteractorProvider = frontNextShowInteractorProvider;
    assert weatherNowInteractorProvider != null;
    this.weatherNowInteractorProvider = weatherNowInteractorProvider;
    assert interactorExecutorProvider != null;
    this.interactorExecutorProvider = interactorExecutorProvider;
  }

  @Override
  public MainPresenter get() {
    // The providers are called once each, from left to right: view, bus, the three interactors,
    // then the executor. This class keeps nothing, so two calls build two presenters unless
    // provideMainPresenter reuses one itself.
    return Preconditions.checkNotNull(module.provideMainPresenter(viewProvider.get(), busProvider.get(), frontElementsInteractorProvider.get(), frontNextShowInteractorProvider.get(), weatherNowInteractorProvider.get(), interactorExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create just calls the constructor with the same arguments and adds no caching.
   */
  public static Factory<MainPresenter> create(MainActivityModule module, Provider<MainView> viewProvider, Provider<Bus> busProvider, Provider<GetFrontElementsInteractor> frontElementsInteractorProvider, Provider<GetFrontNextShowInteractor> frontNextShowInteractorProvider, Provider<GetWeatherNowInteractor> weatherNowInteractorProvider, Provider<InteractorExecutor> interactorExecutorProvider) {
    return new MainActivityModule_ProvideMainPresenterFactory(module, viewProvider, busProvider, frontElementsInteractorProvider, frontNextShowInteractorProvider, weatherNowInteractorProvider, interactorExecutorProvider);
  }
}
