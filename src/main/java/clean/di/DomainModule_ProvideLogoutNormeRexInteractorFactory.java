/*
 * Links a LogoutNormeRexRepository provider to DomainModule so that a GetLogoutNormeRexInteractor
 * can be obtained through the Factory interface, from either the constructor or create().
 */
package clean.di;

import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor;
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a GetLogoutNormeRexInteractor through DomainModule. Nothing is kept between calls; every
 * get() fetches the repository and calls the module again.
 */
public final class DomainModule_ProvideLogoutNormeRexInteractorFactory implements Factory<GetLogoutNormeRexInteractor> {
  private final DomainModule module;
  private final Provider<LogoutNormeRexRepository> repositoryProvider;

  /**
   * Both arguments are checked only by assert statements, which run only with assertions enabled,
   * so without them a null provider is accepted here and surfaces as a NullPointerException inside
   * get().
   */
  public DomainModule_ProvideLogoutNormeRexInteractorFactory(DomainModule module, Provider<LogoutNormeRexRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLogoutNormeRexInteractor get() {  
    // A null from provideLogoutNormeRexInteractor makes checkNotNull throw a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideLogoutNormeRexInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLogoutNormeRexInteractor> create(DomainModule module, Provider<LogoutNormeRexRepository> repositoryProvider) {  
    return new DomainModule_ProvideLogoutNormeRexInteractorFactory(module, repositoryProvider);
  }
}
