/*
 * Supplies a FragmentFrontPageKotlin with its presenter and five view-model mappers through
 * Dagger's MembersInjector contract. The constructor, or create, stores one Provider per
 * dependency. Each injectMembers call then pulls one value from every provider and writes it
 * straight into the matching field of the fragment. Nothing is cached here, so the scoping of each
 * binding decides whether instances are shared between fragments.
 */
package clean.ui.fragment;

import clean.ui.presenter.MainPresenter;
import clean.ui.viewmodel.front.mapper.FrontLevel1Mapper;
import clean.ui.viewmodel.front.mapper.FrontLevel2Mapper;
import clean.ui.viewmodel.front.mapper.FrontModelMapper;
import clean.ui.viewmodel.front.mapper.NextShowModelMapper;
import clean.ui.viewmodel.front.mapper.WeatherNowModelMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFrontPageKotlin_MembersInjector
    implements MembersInjector<FragmentFrontPageKotlin> {
  /**
   * There is one provider per injected field. All six are final and set once in the constructor,
   * so a single injector can serve any number of fragments.
   */
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<FrontModelMapper> frontModelMapperProvider;

  private final Provider<FrontLevel1Mapper> frontLevel1MapperProvider;

  private final Provider<FrontLevel2Mapper> frontLevel2MapperProvider;

  private final Provider<NextShowModelMapper> nextShowModelMapperProvider;

  private final Provider<WeatherNowModelMapper> weatherNowModelMapperProvider;

  public FragmentFrontPageKotlin_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<FrontModelMapper> frontModelMapperProvider,
      Provider<FrontLevel1Mapper> frontLevel1MapperProvider,
      Provider<FrontLevel2Mapper> frontLevel2MapperProvider,
      Provider<NextShowModelMapper> nextShowModelMapperProvider,
      Provider<WeatherNowModelMapper> weatherNowModelMapperProvider) {
    // These asserts run only when JVM assertions are enabled. Without them, a null provider is
    // stored and only fails with a NullPointerException on the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert frontModelMapperProvider != null;
    this.frontModelMapperProvider = frontModelMapperProvider;
    assert frontLevel1MapperProvider != null;
    this.frontLevel1MapperProvider = frontLevel1MapperProvider;
    assert frontLevel2MapperProvider != null;
    this.frontLevel2MapperProvider = frontLevel2MapperProvider;
    assert nextShowModelMapperProvider != null;
    this.nextShowModelMapperProvider = nextShowModelMapperProvider;
    assert weatherNowModelMapperProvider != null;
    this.weatherNowModelMapperProvider = weatherNowModelMapperProvider;
  }

  /**
   * Equivalent to the constructor, but typed as the MembersInjector interface so callers depend
   * only on that.
   */
  public static MembersInjector<FragmentFrontPageKotlin> create(
      Provider<MainPresenter> presenterProvider,
      Provider<FrontModelMapper> frontModelMapperProvider,
      Provider<FrontLevel1Mapper> frontLevel1MapperProvider,
      Provider<FrontLevel2Mapper> frontLevel2MapperProvider,
      Provider<NextShowModelMapper> nextShowModelMapperProvider,
      Provider<WeatherNowModelMapper> weatherNowModelMapperProvider) {
    return new FragmentFrontPageKotlin_MembersInjector(
        presenterProvider,
        frontModelMapperProvider,
        frontLevel1MapperProvider,
        frontLevel2MapperProvider,
        nextShowModelMapperProvider,
        weatherNowModelMapperProvider);
  }

  @Override
  public void injectMembers(FragmentFrontPageKotlin instance) {
    // A null target is rejected before any provider is called, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct writes need the fragment's fields to be visible from this package, not private.
    // Every call asks each provider anew, in this fixed order.
    instance.presenter = presenterProvider.get();
    instance.frontModelMapper = frontModelMapperProvider.get();
    instance.frontLevel1Mapper = frontLevel1MapperProvider.get();
    instance.frontLevel2Mapper = frontLevel2MapperProvider.get();
    instance.nextShowModelMapper = nextShowModelMapperProvider.get();
    instance.weatherNowModelMapper = weatherNowModelMapperProvider.get();
  }
}
