/*
 * Supplies the staysNormeRexRepository that RepositoryModule.provideStaysNormeRexRepo builds from
 * a StaysNormeRexService and a Context. It throws a NullPointerException if the module returns
 * null.
 */
package clean.di;

import android.content.Context;

import clean.data.frontDataModel.StaysNormeRexService;
import clean.domain.repository.staysNormeRex.staysNormeRexRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideStaysNormeRexRepoFactory implements Factory<staysNormeRexRepository> {
  private final RepositoryModule module;
  private final Provider<StaysNormeRexService> staysNormeRexServiceProvider;
  private final Provider<Context> contextProvider;

  /**
   * No dependency is fetched here, so a failing provider shows up only when get() is called. The
   * asserts apply only when assertions are enabled.
   */
  public RepositoryModule_ProvideStaysNormeRexRepoFactory(RepositoryModule module, Provider<StaysNormeRexService> staysNormeRexServiceProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert staysNormeRexServiceProvider != null;
    this.staysNormeRexServiceProvider = staysNormeRexServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public staysNormeRexRepository get() {
    // Each call fetches the service first and then the context, and builds a fresh repository,
    // since this class holds no instance.
    return Preconditions.checkNotNull(module.provideStaysNormeRexRepo(staysNormeRexServiceProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<staysNormeRexRepository> create(RepositoryModule module, Provider<StaysNormeRexService> staysNormeRexServiceProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideStaysNormeRexRepoFactory(module, staysNormeRexServiceProvider, contextProvider);
  }
}
