/*
 * Supplies the LogoutNormeRexRepository that RepositoryModule.provideLogoutNormeRexRepo builds
 * from a LogoutNormeRexService and a Context. Both providers are asked again on every get().
 */
package clean.di;

import android.content.Context;

import clean.data.staysNormeRexDataModel.LogoutNormeRexService;
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLogoutNormeRexRepoFactory implements Factory<LogoutNormeRexRepository> {
  private final RepositoryModule module;
  private final Provider<LogoutNormeRexService> logoutNormeRexServiceProvider;
  private final Provider<Context> contextProvider;

  /**
   * The constructor calls neither provider. It only asserts that they are non-null, and that check
   * applies only when assertions are enabled.
   */
  public RepositoryModule_ProvideLogoutNormeRexRepoFactory(RepositoryModule module, Provider<LogoutNormeRexService> logoutNormeRexServiceProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert logoutNormeRexServiceProvider != null;
    this.logoutNormeRexServiceProvider = logoutNormeRexServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoutNormeRexRepository get() {
    // The service provider runs before the context provider because Java evaluates arguments from
    // left to right. A null repository throws a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideLogoutNormeRexRepo(logoutNormeRexServiceProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutNormeRexRepository> create(RepositoryModule module, Provider<LogoutNormeRexService> logoutNormeRexServiceProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideLogoutNormeRexRepoFactory(module, logoutNormeRexServiceProvider, contextProvider);
  }
}
