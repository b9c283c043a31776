/*
 * Supplies a FrontLevel2Mapper to Dagger. Each get() asks
 * MainActivityModule.provideFrontLevel2Mapper for the value, and a null result is rejected.
 */
package clean.di.subcomponent;

import clean.ui.viewmodel.front.mapper.FrontLevel2Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideFrontLevel2MapperFactory implements Factory<FrontLevel2Mapper> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideFrontLevel2MapperFactory(MainActivityModule module) {
    // This assert only runs with JVM assertions enabled. Without them, a null module is stored and
    // fails later as a NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FrontLevel2Mapper get() {
    return Preconditions.checkNotNull(
        module.provideFrontLevel2Mapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FrontLevel2Mapper> create(MainActivityModule module) {
    return new MainActivityModule_ProvideFrontLevel2MapperFactory(module);
  }
}
