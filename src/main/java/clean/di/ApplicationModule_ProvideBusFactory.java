/*
 * Supplies the Bus from ApplicationModule.provideBus, and throws a NullPointerException if that
 * method returns null.
 */
package clean.di;

import clean.domain.interactor.base.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBusFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBusFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    // Nothing is kept here, so each get() creates a separate BusImpl.
    return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(ApplicationModule module) {
    return new ApplicationModule_ProvideBusFactory(module);
  }
}
