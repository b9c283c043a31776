/*
 * Builds an Sr1Service on each get() by handing the Retrofit instance from its provider to
 * SR1Module.providesSr1Service; no service is cached here.
 */
package clean.di;

import clean.data.frontDataModel.Sr1Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SR1Module_ProvidesSr1ServiceFactory implements Factory<Sr1Service> {
  private final SR1Module module;
  private final Provider<Retrofit> retrofitProvider;

  public SR1Module_ProvidesSr1ServiceFactory(SR1Module module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Sr1Service get() {  
    // checkNotNull passes a non-null service through and turns a null one into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesSr1Service(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Sr1Service> create(SR1Module module, Provider<Retrofit> retrofitProvider) {  
    return new SR1Module_ProvidesSr1ServiceFactory(module, retrofitProvider);
  }
}
