/*
 * Yields a GetFrontNextShowInteractor by feeding a NextShowRepository from its provider into
 * DomainModule.provideNextShowInteractor each time get() runs; no result is stored, so repeated
 * calls produce repeated module calls.
 */
package clean.di;

import clean.domain.interactor.front.GetFrontNextShowInteractor;
import clean.domain.repository.front.NextShowRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideNextShowInteractorFactory implements Factory<GetFrontNextShowInteractor> {
  private final DomainModule module;
  private final Provider<NextShowRepository> repositoryProvider;

  public DomainModule_ProvideNextShowInteractorFactory(DomainModule module, Provider<NextShowRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFrontNextShowInteractor get() {  
    return Preconditions.checkNotNull(module.provideNextShowInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory so
   * callers depend only on the interface.
   */
  public static Factory<GetFrontNextShowInteractor> create(DomainModule module, Provider<NextShowRepository> repositoryProvider) {  
    return new DomainModule_ProvideNextShowInteractorFactory(module, repositoryProvider);
  }
}
