/*
 * Supplies a LogoutModelMapper to Dagger. Each get() calls
 * SelectorMainModule.provideLogoutModelMapper and passes the value through only if it is not null.
 */
package clean.di.subcomponent;

import clean.ui.viewmodel.staysNormeRex.mapper.LogoutModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectorMainModule_ProvideLogoutModelMapperFactory implements Factory<LogoutModelMapper> {
  private final SelectorMainModule module;

  public SelectorMainModule_ProvideLogoutModelMapperFactory(SelectorMainModule module) {
    // This assert is checked only when the JVM has assertions enabled. Otherwise a null module
    // fails later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LogoutModelMapper get() {
    return Preconditions.checkNotNull(
        module.provideLogoutModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutModelMapper> create(SelectorMainModule module) {
    return new SelectorMainModule_ProvideLogoutModelMapperFactory(module);
  }
}
