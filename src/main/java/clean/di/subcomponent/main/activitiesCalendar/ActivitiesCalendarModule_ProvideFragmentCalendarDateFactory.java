/*
 * Supplies a FragmentCalendarDate to Dagger. Each get() calls
 * ActivitiesCalendarModule.provideFragmentCalendarDate, so whether a new or shared fragment is
 * returned is decided by the module.
 */
package clean.di.subcomponent.main.activitiesCalendar;

import clean.ui.fragment.activities.FragmentCalendarDate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivitiesCalendarModule_ProvideFragmentCalendarDateFactory implements Factory<FragmentCalendarDate> {
  private final ActivitiesCalendarModule module;

  public ActivitiesCalendarModule_ProvideFragmentCalendarDateFactory(ActivitiesCalendarModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentCalendarDate get() {
    // A null fragment from the module stops injection here with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideFragmentCalendarDate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentCalendarDate> create(ActivitiesCalendarModule module) {
    return new ActivitiesCalendarModule_ProvideFragmentCalendarDateFactory(module);
  }
}
