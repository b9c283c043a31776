/*
 * Supplies a FrontLevel1Mapper to Dagger. Each get() calls
 * MainActivityModule.provideFrontLevel1Mapper again, and nothing is cached here, so whether
 * callers share one instance is up to the module.
 */
package clean.di.subcomponent;

import clean.ui.viewmodel.front.mapper.FrontLevel1Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideFrontLevel1MapperFactory implements Factory<FrontLevel1Mapper> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideFrontLevel1MapperFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FrontLevel1Mapper get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideFrontLevel1Mapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FrontLevel1Mapper> create(MainActivityModule module) {
    return new MainActivityModule_ProvideFrontLevel1MapperFactory(module);
  }
}
