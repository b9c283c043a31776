/*
 * Creates a NextShowRepository by passing an Android Context, taken from a provider, to
 * RepositoryModule.provideNextShowRepo whenever get() is called; each call repeats both the
 * context lookup and the module call.
 */
package clean.di;

import android.content.Context;

import clean.domain.repository.front.NextShowRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNextShowRepoFactory implements Factory<NextShowRepository> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideNextShowRepoFactory(RepositoryModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NextShowRepository get() {  
    // A null repository from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideNextShowRepo(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NextShowRepository> create(RepositoryModule module, Provider<Context> contextProvider) {  
    return new RepositoryModule_ProvideNextShowRepoFactory(module, contextProvider);
  }
}
