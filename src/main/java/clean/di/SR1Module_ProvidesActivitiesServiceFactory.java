/*
 * Obtains an ActivitiesService by passing a Retrofit instance from its provider to
 * SR1Module.providesActivitiesService on every get(), storing nothing between calls.
 */
package clean.di;

import clean.data.frontDataModel.ActivitiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SR1Module_ProvidesActivitiesServiceFactory implements Factory<ActivitiesService> {
  private final SR1Module module;
  private final Provider<Retrofit> retrofitProvider;

  public SR1Module_ProvidesActivitiesServiceFactory(SR1Module module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivitiesService get() {  
    // Retrofit is resolved first and the module builds the service from it; if the module returns
    // null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesActivitiesService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivitiesService> create(SR1Module module, Provider<Retrofit> retrofitProvider) {  
    return new SR1Module_ProvidesActivitiesServiceFactory(module, retrofitProvider);
  }
}
