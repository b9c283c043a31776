/*
 * Supplies the MainView returned by MainActivityModule.provideMainView. It has no dependencies of
 * its own and throws a NullPointerException if that method returns null.
 */
package clean.di.subcomponent;

import clean.ui.view.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideMainViewFactory implements Factory<MainView> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMainViewFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainView get() {
    return Preconditions.checkNotNull(module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainView> create(MainActivityModule module) {
    return new MainActivityModule_ProvideMainViewFactory(module);
  }
}
