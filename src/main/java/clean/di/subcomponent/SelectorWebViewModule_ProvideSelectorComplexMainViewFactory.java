/*
 * Supplies a SelectorWebViewView to Dagger. Each get() calls
 * SelectorWebViewModule.provideSelectorComplexMainView, with no caching in this class.
 */
package clean.di.subcomponent;

import clean.ui.view.SelectorWebViewView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectorWebViewModule_ProvideSelectorComplexMainViewFactory implements Factory<SelectorWebViewView> {
  private final SelectorWebViewModule module;

  public SelectorWebViewModule_ProvideSelectorComplexMainViewFactory(SelectorWebViewModule module) {
    // This assert is enforced only under enabled JVM assertions. Otherwise a null module surfaces
    // as a NullPointerException when get() runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectorWebViewView get() {
    return Preconditions.checkNotNull(
        module.provideSelectorComplexMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectorWebViewView> create(SelectorWebViewModule module) {
    return new SelectorWebViewModule_ProvideSelectorComplexMainViewFactory(module);
  }
}
