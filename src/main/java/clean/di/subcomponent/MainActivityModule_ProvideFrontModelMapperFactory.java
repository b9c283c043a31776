/*
 * Supplies a FrontModelMapper to Dagger by calling MainActivityModule.provideFrontModelMapper on
 * every get(), with no caching in this class.
 */
package clean.di.subcomponent;

import clean.ui.viewmodel.front.mapper.FrontModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideFrontModelMapperFactory implements Factory<FrontModelMapper> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideFrontModelMapperFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FrontModelMapper get() {
    // If the module returns null, Preconditions throws NullPointerException here, so a missing
    // mapper is never handed on.
    return Preconditions.checkNotNull(
        module.provideFrontModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FrontModelMapper> create(MainActivityModule module) {
    return new MainActivityModule_ProvideFrontModelMapperFactory(module);
  }
}
