/*
 * Supplies the FrontRepository: get() takes a Sr1Service and then a Context from their providers
 * and passes both to RepositoryModule.provideFrontRepo.
 */
package clean.di;

import android.content.Context;

import clean.data.frontDataModel.Sr1Service;
import clean.domain.repository.front.FrontRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFrontRepoFactory implements Factory<FrontRepository> {
  private final RepositoryModule module;
  private final Provider<Sr1Service> sr1ServiceProvider;
  private final Provider<Context> contextProvider;

  /**
   * Null arguments are caught only when Java assertions are enabled.
   */
  public RepositoryModule_ProvideFrontRepoFactory(RepositoryModule module, Provider<Sr1Service> sr1ServiceProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert sr1ServiceProvider != null;
    this.sr1ServiceProvider = sr1ServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FrontRepository get() {
    // No result is kept, so each get() builds the repository again. A null from the module throws
    // a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideFrontRepo(sr1ServiceProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FrontRepository> create(RepositoryModule module, Provider<Sr1Service> sr1ServiceProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideFrontRepoFactory(module, sr1ServiceProvider, contextProvider);
  }
}
