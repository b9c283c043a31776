/*
 * Connects a Retrofit provider to SR1Module.providesLogoutNormeRexService so the service can be
 * requested through the Factory interface; construction resolves nothing.
 */
package clean.di;

import clean.data.staysNormeRexDataModel.LogoutNormeRexService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies a LogoutNormeRexService from SR1Module. Every get() takes the Retrofit instance from its
 * provider and calls the module again.
 */
public final class SR1Module_ProvidesLogoutNormeRexServiceFactory implements Factory<LogoutNormeRexService> {
  private final SR1Module module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The asserts catch null arguments only with assertions enabled; otherwise a null provider or
   * module is stored and fails at get().
   */
  public SR1Module_ProvidesLogoutNormeRexServiceFactory(SR1Module module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogoutNormeRexService get() {  
    // A null service from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesLogoutNormeRexService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutNormeRexService> create(SR1Module module, Provider<Retrofit> retrofitProvider) {  
    return new SR1Module_ProvidesLogoutNormeRexServiceFactory(module, retrofitProvider);
  }
}
