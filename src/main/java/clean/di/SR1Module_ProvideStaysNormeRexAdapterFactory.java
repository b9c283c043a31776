/*
 * Supplies a Retrofit instance built by SR1Module.provideStaysNormeRexAdapter from the
 * OkHttpClient provider's current value. A null result throws a NullPointerException.
 */
package clean.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SR1Module_ProvideStaysNormeRexAdapterFactory implements Factory<Retrofit> {
  private final SR1Module module;
  private final Provider<OkHttpClient> clientProvider;

  /**
   * Nothing is built in the constructor. The client is requested only in get(), so a failing
   * provider shows up there.
   */
  public SR1Module_ProvideStaysNormeRexAdapterFactory(SR1Module module, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.provideStaysNormeRexAdapter(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(SR1Module module, Provider<OkHttpClient> clientProvider) {
    return new SR1Module_ProvideStaysNormeRexAdapterFactory(module, clientProvider);
  }
}
