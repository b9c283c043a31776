/*
 * Fills the presenter, list mapper and calendar-date fields of a FragmentActivitiesCalendarKotlin
 * through Dagger's MembersInjector contract. The constructor or create keeps three Providers, and
 * injectMembers takes one value from each and assigns it to the matching field.
 */
package clean.ui.fragment.activities;

import clean.ui.presenter.ActivitiesCalendarPresenter;
import clean.ui.viewmodel.activities.mapper.ActivitiesListModelMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentActivitiesCalendarKotlin_MembersInjector
    implements MembersInjector<FragmentActivitiesCalendarKotlin> {
  private final Provider<ActivitiesCalendarPresenter> presenterProvider;

  private final Provider<ActivitiesListModelMapper> activitiesListModelMapperProvider;

  private final Provider<FragmentCalendarDate> fragmentCalendarDateProvider;

  public FragmentActivitiesCalendarKotlin_MembersInjector(
      Provider<ActivitiesCalendarPresenter> presenterProvider,
      Provider<ActivitiesListModelMapper> activitiesListModelMapperProvider,
      Provider<FragmentCalendarDate> fragmentCalendarDateProvider) {
    // The asserts are checked only with assertions enabled. Otherwise a null provider is kept and
    // fails with a NullPointerException when injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert activitiesListModelMapperProvider != null;
    this.activitiesListModelMapperProvider = activitiesListModelMapperProvider;
    assert fragmentCalendarDateProvider != null;
    this.fragmentCalendarDateProvider = fragmentCalendarDateProvider;
  }

  public static MembersInjector<FragmentActivitiesCalendarKotlin> create(
      Provider<ActivitiesCalendarPresenter> presenterProvider,
      Provider<ActivitiesListModelMapper> activitiesListModelMapperProvider,
      Provider<FragmentCalendarDate> fragmentCalendarDateProvider) {
    return new FragmentActivitiesCalendarKotlin_MembersInjector(
        presenterProvider, activitiesListModelMapperProvider, fragmentCalendarDateProvider);
  }

  @Override
  public void injectMembers(FragmentActivitiesCalendarKotlin instance) {
    // A null fragment throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target's fields must not be private for these direct assignments, and a fresh get is
    // made on every injection.
    instance.presenter = presenterProvider.get();
    instance.activitiesListModelMapper = activitiesListModelMapperProvider.get();
    instance.fragmentCalendarDate = fragmentCalendarDateProvider.get();
  }
}
