/*
 * Supplies a WeatherNowModelMapper to Dagger by calling
 * MainActivityModule.provideWeatherNowModelMapper each time get() runs, and nothing is stored
 * between calls.
 */
package clean.di.subcomponent;

import clean.ui.viewmodel.front.mapper.WeatherNowModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideWeatherNowModelMapperFactory implements Factory<WeatherNowModelMapper> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideWeatherNowModelMapperFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WeatherNowModelMapper get() {
    // A null result ends in a NullPointerException carrying the message below, so injection never
    // receives null.
    return Preconditions.checkNotNull(
        module.provideWeatherNowModelMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherNowModelMapper> create(MainActivityModule module) {
    return new MainActivityModule_ProvideWeatherNowModelMapperFactory(module);
  }
}
