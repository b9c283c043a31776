/*
 * Produces a GetActivitiesInteractor on demand by passing an ActivitiesRepository, taken from an
 * injected provider, to DomainModule.provideActivitiesInteractor. Nothing is cached: each get()
 * asks the provider again and calls the module again, and a null result becomes an exception.
 */
package clean.di;

import clean.domain.interactor.activities.GetActivitiesInteractor;
import clean.domain.repository.activities.ActivitiesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideActivitiesInteractorFactory implements Factory<GetActivitiesInteractor> {
  private final DomainModule module;
  private final Provider<ActivitiesRepository> repositoryProvider;

  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise a
   * null is stored and fails later, at get().
   */
  public DomainModule_ProvideActivitiesInteractorFactory(DomainModule module, Provider<ActivitiesRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetActivitiesInteractor get() {  
    return Preconditions.checkNotNull(module.provideActivitiesInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetActivitiesInteractor> create(DomainModule module, Provider<ActivitiesRepository> repositoryProvider) {  
    return new DomainModule_ProvideActivitiesInteractorFactory(module, repositoryProvider);
  }
}
