/*
 * Exposes DomainModule.provideStaysNormeRexInteractor behind the Factory interface, with its
 * single input, a staysNormeRexRepository, resolved from a provider at each get() rather than at
 * construction.
 */
package clean.di;

import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor;
import clean.domain.repository.staysNormeRex.staysNormeRexRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a GetStaysNormeRexInteractor through DomainModule, using the staysNormeRexRepository
 * provider. Nothing is cached; every get() repeats the module call.
 */
public final class DomainModule_ProvideStaysNormeRexInteractorFactory implements Factory<GetStaysNormeRexInteractor> {
  private final DomainModule module;
  private final Provider<staysNormeRexRepository> repositoryProvider;

  /**
   * Construction only stores the module and the provider, and no repository is requested yet; the
   * asserts guard against null only when assertions are enabled.
   */
  public DomainModule_ProvideStaysNormeRexInteractorFactory(DomainModule module, Provider<staysNormeRexRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStaysNormeRexInteractor get() {  
    // The provider is called first; a null from the module is turned into a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(module.provideStaysNormeRexInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetStaysNormeRexInteractor> create(DomainModule module, Provider<staysNormeRexRepository> repositoryProvider) {  
    return new DomainModule_ProvideStaysNormeRexInteractorFactory(module, repositoryProvider);
  }
}
