/*
 * Supplies the OkHttpClient from SR1Module.provideStaysNormeRexOkHttpClient, built from a Cache
 * and a StaysNormeRexRequestInterceptor. It matches SR1Module_ProvideOkHttpClientFactory, which
 * passes a Sr1RequestInterceptor to provideOkHttpClient.
 */
package clean.di;

import clean.data.staysNormeRexDataModel.StaysNormeRexRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class SR1Module_ProvideStaysNormeRexOkHttpClientFactory implements Factory<OkHttpClient> {
  private final SR1Module module;
  private final Provider<Cache> cacheProvider;
  private final Provider<StaysNormeRexRequestInterceptor> interceptorProvider;

  /**
   * The asserts apply only when assertions are enabled.
   */
  public SR1Module_ProvideStaysNormeRexOkHttpClientFactory(SR1Module module, Provider<Cache> cacheProvider, Provider<StaysNormeRexRequestInterceptor> interceptorProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // On every call the Cache is read before the interceptor, following argument order. No client
    // is kept, and a null client throws a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideStaysNormeRexOkHttpClient(cacheProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(SR1Module module, Provider<Cache> cacheProvider, Provider<StaysNormeRexRequestInterceptor> interceptorProvider) {
    return new SR1Module_ProvideStaysNormeRexOkHttpClientFactory(module, cacheProvider, interceptorProvider);
  }
}
