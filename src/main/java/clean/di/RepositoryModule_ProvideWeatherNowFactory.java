/*
 * Creates a WeatherNowRepository from RepositoryModule.provideWeatherNow, supplying the Context
 * from its provider at each get(); the factory keeps none of the repositories it creates.
 */
package clean.di;

import android.content.Context;

import clean.domain.repository.front.WeatherNowRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideWeatherNowFactory implements Factory<WeatherNowRepository> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  /**
   * Nulls are rejected here only when the JVM has assertions enabled; otherwise a null context
   * provider fails at the first get().
   */
  public RepositoryModule_ProvideWeatherNowFactory(RepositoryModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherNowRepository get() {  
    return Preconditions.checkNotNull(module.provideWeatherNow(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherNowRepository> create(RepositoryModule module, Provider<Context> contextProvider) {  
    return new RepositoryModule_ProvideWeatherNowFactory(module, contextProvider);
  }
}
