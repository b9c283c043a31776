/*
 * Supplies a NextShowModelMapper to Dagger. Every get() calls
 * MainActivityModule.provideNextShowModelMapper and returns its result only if it is not null.
 */
package clean.di.subcomponent;

import clean.ui.viewmodel.front.mapper.NextShowModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideNextShowModelMapperFactory implements Factory<NextShowModelMapper> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideNextShowModelMapperFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NextShowModelMapper get() {
    return Preconditions.checkNotNull(
        module.provideNextShowModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor. It builds the same single-module factory.
   */
  public static Factory<NextShowModelMapper> create(MainActivityModule module) {
    return new MainActivityModule_ProvideNextShowModelMapperFactory(module);
  }
}
