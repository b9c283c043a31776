/*
 * Supplies an ActivitiesCalendarView to Dagger, which the presenter factory in this package
 * consumes through its view provider. Each get() calls
 * ActivitiesCalendarModule.provideActivitiesCalendarView again.
 */
package clean.di.subcomponent.main.activitiesCalendar;

import clean.ui.view.ActivitiesCalendarView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivitiesCalendarModule_ProvideActivitiesCalendarViewFactory implements Factory<ActivitiesCalendarView> {
  private final ActivitiesCalendarModule module;

  public ActivitiesCalendarModule_ProvideActivitiesCalendarViewFactory(ActivitiesCalendarModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivitiesCalendarView get() {
    // A null view would be rejected here with NullPointerException, before it could reach the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideActivitiesCalendarView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivitiesCalendarView> create(ActivitiesCalendarModule module) {
    return new ActivitiesCalendarModule_ProvideActivitiesCalendarViewFactory(module);
  }
}
