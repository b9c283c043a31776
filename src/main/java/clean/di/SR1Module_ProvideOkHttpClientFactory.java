/*
 * Supplies the OkHttpClient from SR1Module.provideOkHttpClient, which gets a Cache and a
 * Sr1RequestInterceptor. That interceptor turns each request into a POST with an empty JSON object
 * body.
 */
package clean.di;

import clean.data.frontDataModel.Sr1RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class SR1Module_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final SR1Module module;
  private final Provider<Cache> cacheProvider;
  private final Provider<Sr1RequestInterceptor> interceptorProvider;

  /**
   * The asserts check the arguments only when Java assertions are enabled.
   */
  public SR1Module_ProvideOkHttpClientFactory(SR1Module module, Provider<Cache> cacheProvider, Provider<Sr1RequestInterceptor> interceptorProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Cache is fetched before the interceptor, following argument order. A null client throws
    // a NullPointerException.
    return Preconditions.checkNotNull(module.provideOkHttpClient(cacheProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(SR1Module module, Provider<Cache> cacheProvider, Provider<Sr1RequestInterceptor> interceptorProvider) {
    return new SR1Module_ProvideOkHttpClientFactory(module, cacheProvider, interceptorProvider);
  }
}
