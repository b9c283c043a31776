/*
 * Delivers a GetWeatherNowInteractor by taking a WeatherNowRepository from its provider and
 * passing it to DomainModule.provideWeatherNowInteractor on each get(), with no caching in
 * between.
 */
package clean.di;

import clean.domain.interactor.front.GetWeatherNowInteractor;
import clean.domain.repository.front.WeatherNowRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideWeatherNowInteractorFactory implements Factory<GetWeatherNowInteractor> {
  private final DomainModule module;
  /**
   * Queried once per get() call.
   */
  private final Provider<WeatherNowRepository> repositoryProvider;

  public DomainModule_ProvideWeatherNowInteractorFactory(DomainModule module, Provider<WeatherNowRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWeatherNowInteractor get() {  
    // checkNotNull returns the module's interactor unchanged when it is non-null and throws a
    // NullPointerException with this message when it is null.
    return Preconditions.checkNotNull(module.provideWeatherNowInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetWeatherNowInteractor> create(DomainModule module, Provider<WeatherNowRepository> repositoryProvider) {  
    return new DomainModule_ProvideWeatherNowInteractorFactory(module, repositoryProvider);
  }
}
