/*
 * Supplies the ActivitiesRepository that RepositoryModule.provideActivitiesRepo builds from an
 * ActivitiesService and a Context. Each get() asks both providers again, service first and then
 * context, so the repository gets whatever instances they return at that moment.
 */
package clean.di;

import android.content.Context;

import clean.data.frontDataModel.ActivitiesService;
import clean.domain.repository.activities.ActivitiesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideActivitiesRepoFactory implements Factory<ActivitiesRepository> {
  private final RepositoryModule module;
  private final Provider<ActivitiesService> activitiesServiceProvider;
  private final Provider<Context> contextProvider;

  /**
   * The asserts run only when assertions are enabled; when they are off, a null argument is stored
   * and fails at the first get().
   */
  public RepositoryModule_ProvideActivitiesRepoFactory(RepositoryModule module, Provider<ActivitiesService> activitiesServiceProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert activitiesServiceProvider != null;
    this.activitiesServiceProvider = activitiesServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivitiesRepository get() {
    // A null repository from the module becomes a NullPointerException and is not returned.
    return Preconditions.checkNotNull(module.provideActivitiesRepo(activitiesServiceProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivitiesRepository> create(RepositoryModule module, Provider<ActivitiesService> activitiesServiceProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideActivitiesRepoFactory(module, activitiesServiceProvider, contextProvider);
  }
}
