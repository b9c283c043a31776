/*
 * Builds an ActivitiesCalendarPresenter for Dagger from four injected dependencies. The factory
 * holds the module and one provider per dependency. On each get() it pulls a value from every
 * provider, passes them to provideActivitiesCalendarPresenter and rejects a null presenter.
 * Nothing is cached here, so whether repeated calls share objects depends on the providers and the
 * module. The static create method is shorthand for the constructor.
 */
package clean.di.subcomponent.main.activitiesCalendar;

import clean.domain.interactor.activities.GetActivitiesInteractor;
import clean.domain.interactor.base.Bus;
import clean.domain.interactor.base.InteractorExecutor;
import clean.ui.presenter.ActivitiesCalendarPresenter;
import clean.ui.view.ActivitiesCalendarView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivitiesCalendarModule_ProvideActivitiesCalendarPresenterFactory implements Factory<ActivitiesCalendarPresenter> {
  private final ActivitiesCalendarModule module;

  /**
   * The factory keeps providers rather than resolved values, so each dependency is fetched only
   * when get() runs.
   */
  private final Provider<ActivitiesCalendarView> activitiesCalendarViewProvider;

  private final Provider<Bus> busProvider;

  private final Provider<GetActivitiesInteractor> getActivitiesInteractorProvider;

  private final Provider<InteractorExecutor> interactorExecutorProvider;

  public ActivitiesCalendarModule_ProvideActivitiesCalendarPresenterFactory(
      ActivitiesCalendarModule module,
      Provider<ActivitiesCalendarView> activitiesCalendarViewProvider,
      Provider<Bus> busProvider,
      Provider<GetActivitiesInteractor> getActivitiesInteractorProvider,
      Provider<InteractorExecutor> interactorExecutorProvider) {
    // Each assert is checked only with JVM assertions enabled. Without them, a null argument is
    // stored and later fails as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert activitiesCalendarViewProvider != null;
    this.activitiesCalendarViewProvider = activitiesCalendarViewProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert getActivitiesInteractorProvider != null;
    this.getActivitiesInteractorProvider = getActivitiesInteractorProvider;
    assert interactorExecutorProvider != null;
    this.interactorExecutorProvider = interactorExecutorProvider;
  }

  @Override
  public ActivitiesCalendarPresenter get() {
    // Java evaluates the arguments left to right, so the view, bus, interactor and executor
    // providers are queried in that order. A null presenter throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideActivitiesCalendarPresenter(
            activitiesCalendarViewProvider.get(),
            busProvider.get(),
            getActivitiesInteractorProvider.get(),
            interactorExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivitiesCalendarPresenter> create(
      ActivitiesCalendarModule module,
      Provider<ActivitiesCalendarView> activitiesCalendarViewProvider,
      Provider<Bus> busProvider,
      Provider<GetActivitiesInteractor> getActivitiesInteractorProvider,
      Provider<InteractorExecutor> interactorExecutorProvider) {
    return new ActivitiesCalendarModule_ProvideActivitiesCalendarPresenterFactory(module, activitiesCalendarViewProvider, busProvider, getActivitiesInteractorProvider, interactorExecutorProvider);
  }
}
