/*
 * Supplies a SelectorComplexMainView to Dagger. It calls
 * SelectorMainModule.provideSelectorComplexMainView on every get() and keeps no cached copy.
 */
package clean.di.subcomponent;

import clean.ui.view.SelectorComplexMainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectorMainModule_ProvideSelectorComplexMainViewFactory implements Factory<SelectorComplexMainView> {
  private final SelectorMainModule module;

  public SelectorMainModule_ProvideSelectorComplexMainViewFactory(SelectorMainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectorComplexMainView get() {
    // A null view from the module throws NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.provideSelectorComplexMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectorComplexMainView> create(SelectorMainModule module) {
    return new SelectorMainModule_ProvideSelectorComplexMainViewFactory(module);
  }
}
