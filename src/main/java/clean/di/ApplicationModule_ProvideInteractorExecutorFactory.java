/*
 * Supplies the InteractorExecutor. Each get() takes a JobManager and then a Bus from their
 * providers, passes both to ApplicationModule.provideInteractorExecutor, and throws a
 * NullPointerException if the result is null.
 */
package clean.di;

import clean.domain.interactor.base.Bus;
import clean.domain.interactor.base.InteractorExecutor;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInteractorExecutorFactory implements Factory<InteractorExecutor> {
  private final ApplicationModule module;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<Bus> busProvider;

  /**
   * These asserts run only when assertions are enabled; when they are off, a null provider fails
   * as a NullPointerException at the first get().
   */
  public ApplicationModule_ProvideInteractorExecutorFactory(ApplicationModule module, Provider<JobManager> jobManagerProvider, Provider<Bus> busProvider) {
    assert module != null;
    this.module = module;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public InteractorExecutor get() {
    // Java evaluates arguments from left to right, so the JobManager provider is called before the
    // Bus provider.
    return Preconditions.checkNotNull(module.provideInteractorExecutor(jobManagerProvider.get(), busProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InteractorExecutor> create(ApplicationModule module, Provider<JobManager> jobManagerProvider, Provider<Bus> busProvider) {
    return new ApplicationModule_ProvideInteractorExecutorFactory(module, jobManagerProvider, busProvider);
  }
}
