/*
 * Supplies the OkHttp Cache that DataModule.provideCache makes from the context provider's current
 * value, and turns a null Cache into a NullPointerException with the quoted message.
 */
package clean.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class DataModule_ProvideCacheFactory implements Factory<Cache> {
  private final DataModule module;
  private final Provider<Context> contextProvider;

  /**
   * Only stores the module and the provider; nothing is built until get().
   */
  public DataModule_ProvideCacheFactory(DataModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(module.provideCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideCacheFactory(module, contextProvider);
  }
}
