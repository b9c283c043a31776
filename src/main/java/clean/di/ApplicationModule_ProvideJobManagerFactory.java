/*
 * Supplies the JobManager that ApplicationModule.provideJobManager builds from the Context that
 * the context provider returns when get() is called.
 */
package clean.di;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJobManagerFactory implements Factory<JobManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideJobManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobManager get() {
    // provideJobManager creates a JobManager on each call and this class keeps no reference, so
    // every get() returns a new JobManager.
    return Preconditions.checkNotNull(module.provideJobManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideJobManagerFactory(module, contextProvider);
  }
}
