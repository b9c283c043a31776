/*
 * Supplies a StayModelMapper to Dagger. Each get() calls
 * SelectorMainModule.provideStayModelMapper, and a null result is refused.
 */
package clean.di.subcomponent;

import clean.ui.viewmodel.staysNormeRex.mapper.StayModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectorMainModule_ProvideStayModelMapperFactory implements Factory<StayModelMapper> {
  private final SelectorMainModule module;

  public SelectorMainModule_ProvideStayModelMapperFactory(SelectorMainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StayModelMapper get() {
    return Preconditions.checkNotNull(
        module.provideStayModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor. It returns a new factory bound to the given module.
   */
  public static Factory<StayModelMapper> create(SelectorMainModule module) {
    return new SelectorMainModule_ProvideStayModelMapperFactory(module);
  }
}
