/*
 * Puts SR1Module.providesStaysNormeRexService behind the Factory interface, taking its Retrofit
 * argument from a provider only when get() runs, not when the factory is created.
 */
package clean.di;

import clean.data.frontDataModel.StaysNormeRexService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies a StaysNormeRexService from SR1Module. Every get() takes the Retrofit instance from its
 * provider and calls the module again.
 */
public final class SR1Module_ProvidesStaysNormeRexServiceFactory implements Factory<StaysNormeRexService> {
  private final SR1Module module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Assertions guard the arguments only when they are enabled at runtime; with them off, a null
   * value is stored and the failure moves to get().
   */
  public SR1Module_ProvidesStaysNormeRexServiceFactory(SR1Module module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StaysNormeRexService get() {  
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesStaysNormeRexService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StaysNormeRexService> create(SR1Module module, Provider<Retrofit> retrofitProvider) {  
    return new SR1Module_ProvidesStaysNormeRexServiceFactory(module, retrofitProvider);
  }
}
