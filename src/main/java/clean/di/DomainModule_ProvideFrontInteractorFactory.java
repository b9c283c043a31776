/*
 * Supplies a GetFrontElementsInteractor by handing a FrontRepository from its provider to
 * DomainModule.provideFrontInteractor on every get(), keeping no instance between calls.
 */
package clean.di;

import clean.domain.interactor.front.GetFrontElementsInteractor;
import clean.domain.repository.front.FrontRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideFrontInteractorFactory implements Factory<GetFrontElementsInteractor> {
  private final DomainModule module;
  private final Provider<FrontRepository> repositoryProvider;

  public DomainModule_ProvideFrontInteractorFactory(DomainModule module, Provider<FrontRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFrontElementsInteractor get() {  
    // The repository is fetched before the module call; if the module returns null, checkNotNull
    // throws a NullPointerException carrying this message instead of passing null on to the
    // consumer.
    return Preconditions.checkNotNull(module.provideFrontInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFrontElementsInteractor> create(DomainModule module, Provider<FrontRepository> repositoryProvider) {  
    return new DomainModule_ProvideFrontInteractorFactory(module, repositoryProvider);
  }
}
