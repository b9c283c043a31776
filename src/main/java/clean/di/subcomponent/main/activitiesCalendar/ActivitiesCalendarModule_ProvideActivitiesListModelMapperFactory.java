/*
 * Supplies an ActivitiesListModelMapper to Dagger. Every get() calls
 * ActivitiesCalendarModule.provideActivitiesListModelMapper and keeps nothing between calls, so
 * whether the mapper is shared is decided by the module.
 */
package clean.di.subcomponent.main.activitiesCalendar;

import clean.ui.viewmodel.activities.mapper.ActivitiesListModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivitiesCalendarModule_ProvideActivitiesListModelMapperFactory implements Factory<ActivitiesListModelMapper> {
  private final ActivitiesCalendarModule module;

  public ActivitiesCalendarModule_ProvideActivitiesListModelMapperFactory(ActivitiesCalendarModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivitiesListModelMapper get() {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of injecting it.
    return Preconditions.checkNotNull(
        module.provideActivitiesListModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivitiesListModelMapper> create(ActivitiesCalendarModule module) {
    return new ActivitiesCalendarModule_ProvideActivitiesListModelMapperFactory(module);
  }
}
