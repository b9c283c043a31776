/*
 * Builds the application's object graph and opens four screen-level graphs from it. A Builder
 * collects five modules, and initialize chains providers in dependency order: the application
 * Context feeds the HTTP cache, two OkHttp clients with separate request interceptors feed two
 * Retrofit instances, and those produce four services that flow into repositories and then into
 * interactors. Most bindings are wrapped in DoubleCheck so one instance lives per component, while
 * interactors and several repositories are rebuilt on each request. The four plus methods create
 * inner components that reuse the parent's Bus, InteractorExecutor and interactor providers, add
 * their own view, presenter and mapper providers, and fill a fragment's fields through injectTo.
 */
package clean.di;

import android.content.Context;

import clean.data.frontDataModel.ActivitiesService;
import clean.data.frontDataModel.Sr1RequestInterceptor;
import clean.data.frontDataModel.Sr1Service;
import clean.data.frontDataModel.StaysNormeRexService;
import clean.data.staysNormeRexDataModel.LogoutNormeRexService;
import clean.data.staysNormeRexDataModel.StaysNormeRexRequestInterceptor;
import clean.di.subcomponent.MainActivityComponent;
import clean.di.subcomponent.MainActivityModule;
import clean.di.subcomponent.MainActivityModule_ProvideFrontLevel1MapperFactory;
import clean.di.subcomponent.MainActivityModule_ProvideFrontLevel2MapperFactory;
import clean.di.subcomponent.MainActivityModule_ProvideFrontModelMapperFactory;
import clean.di.subcomponent.MainActivityModule_ProvideMainPresenterFactory;
import clean.di.subcomponent.MainActivityModule_ProvideMainViewFactory;
import clean.di.subcomponent.MainActivityModule_ProvideNextShowModelMapperFactory;
import clean.di.subcomponent.MainActivityModule_ProvideWeatherNowModelMapperFactory;
import clean.di.subcomponent.SelectorMainComponent;
import clean.di.subcomponent.SelectorMainModule;
import clean.di.subcomponent.SelectorMainModule_ProvideFragmentSelectorMainPresenterFactory;
import clean.di.subcomponent.SelectorMainModule_ProvideLogoutModelMapperFactory;
import clean.di.subcomponent.SelectorMainModule_ProvideSelectorComplexMainViewFactory;
import clean.di.subcomponent.SelectorMainModule_ProvideStayModelMapperFactory;
import clean.di.subcomponent.SelectorWebViewComponent;
import clean.di.subcomponent.SelectorWebViewModule;
import clean.di.subcomponent.SelectorWebViewModule_ProvideFragmentWebViewSelectorPresenterFactory;
import clean.di.subcomponent.SelectorWebViewModule_ProvideSelectorComplexMainViewFactory;
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarComponent;
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule;
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule_ProvideActivitiesCalendarPresenterFactory;
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule_ProvideActivitiesCalendarViewFactory;
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule_ProvideActivitiesListModelMapperFactory;
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule_ProvideFragmentCalendarDateFactory;
import clean.domain.interactor.activities.GetActivitiesInteractor;
import clean.domain.interactor.base.Bus;
import clean.domain.interactor.base.InteractorExecutor;
import clean.domain.interactor.front.GetFrontElementsInteractor;
import clean.domain.interactor.front.GetFrontNextShowInteractor;
import clean.domain.interactor.front.GetWeatherNowInteractor;
import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor;
import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor;
import clean.domain.repository.activities.ActivitiesRepository;
import clean.domain.repository.front.FrontRepository;
import clean.domain.repository.front.NextShowRepository;
import clean.domain.repository.front.WeatherNowRepository;
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository;
import clean.domain.repository.staysNormeRex.staysNormeRexRepository;
import clean.ui.fragment.FragmentFrontPageKotlin;
import clean.ui.fragment.FragmentFrontPageKotlin_MembersInjector;
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin;
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin_MembersInjector;
import clean.ui.fragment.activities.FragmentCalendarDate;
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain;
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain_MembersInjector;
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector;
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector_MembersInjector;
import clean.ui.presenter.ActivitiesCalendarPresenter;
import clean.ui.presenter.FragmentSelectorMainPresenter;
import clean.ui.presenter.FragmentSelectorWebViewPresenter;
import clean.ui.presenter.MainPresenter;
import clean.ui.view.ActivitiesCalendarView;
import clean.ui.view.MainView;
import clean.ui.view.SelectorComplexMainView;
import clean.ui.view.SelectorWebViewView;
import clean.ui.viewmodel.activities.mapper.ActivitiesListModelMapper;
import clean.ui.viewmodel.front.mapper.FrontLevel1Mapper;
import clean.ui.viewmodel.front.mapper.FrontLevel2Mapper;
import clean.ui.viewmodel.front.mapper.FrontModelMapper;
import clean.ui.viewmodel.front.mapper.NextShowModelMapper;
import clean.ui.viewmodel.front.mapper.WeatherNowModelMapper;
import clean.ui.viewmodel.staysNormeRex.mapper.LogoutModelMapper;
import clean.ui.viewmodel.staysNormeRex.mapper.StayModelMapper;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component; it keeps one Provider field per binding, each assigned once from the constructor
 * through initialize and never reassigned, so any screen component created later reads fully built
 * providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached event bus handed both to the InteractorExecutor and to every screen presenter, so they
   * all share one Bus per root component.
   */
  private Provider<Bus> provideBusProvider;

  /**
   * Cached application Context; it feeds the HTTP cache, the JobManager and every repository
   * factory.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * One Cache instance shared by both OkHttp clients, the SR1 client and the StaysNormeRex client.
   */
  private Provider<Cache> provideCacheProvider;

  private Provider<Sr1RequestInterceptor> provideSr1RequestInterceptorProvider;

  /**
   * Same type as provideStaysNormeRexOkHttpClientProvider; the two clients differ only in the
   * interceptor they receive, so keep the fields distinct when wiring new services.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Retrofit for the SR1 client; both Sr1Service and ActivitiesService are built from it.
   */
  private Provider<Retrofit> provideRestAdapterProvider;

  private Provider<Sr1Service> providesSr1ServiceProvider;

  private Provider<FrontRepository> provideFrontRepoProvider;

  /**
   * Not cached; see the note in initialize on unwrapped providers.
   */
  private Provider<GetFrontElementsInteractor> provideFrontInteractorProvider;

  private Provider<NextShowRepository> provideNextShowRepoProvider;

  private Provider<GetFrontNextShowInteractor> provideNextShowInteractorProvider;

  private Provider<WeatherNowRepository> provideWeatherNowProvider;

  private Provider<GetWeatherNowInteractor> provideWeatherNowInteractorProvider;

  private Provider<JobManager> provideJobManagerProvider;

  /**
   * Cached executor built from the JobManager and the Bus; every screen presenter receives this
   * same instance.
   */
  private Provider<InteractorExecutor> provideInteractorExecutorProvider;

  private Provider<ActivitiesService> providesActivitiesServiceProvider;

  private Provider<ActivitiesRepository> provideActivitiesRepoProvider;

  private Provider<GetActivitiesInteractor> provideActivitiesInteractorProvider;

  private Provider<StaysNormeRexRequestInterceptor> provideStayNormeRexRequestInterceptorProvider;

  private Provider<OkHttpClient> provideStaysNormeRexOkHttpClientProvider;

  /**
   * Retrofit for the StaysNormeRex client; both StaysNormeRexService and LogoutNormeRexService are
   * built from it.
   */
  private Provider<Retrofit> provideStaysNormeRexAdapterProvider;

  private Provider<StaysNormeRexService> providesStaysNormeRexServiceProvider;

  private Provider<staysNormeRexRepository> provideStaysNormeRexRepoProvider;

  private Provider<GetStaysNormeRexInteractor> provideStaysNormeRexInteractorProvider;

  private Provider<LogoutNormeRexService> providesLogoutNormeRexServiceProvider;

  private Provider<LogoutNormeRexRepository> provideLogoutNormeRexRepoProvider;

  private Provider<GetLogoutNormeRexInteractor> provideLogoutNormeRexInteractorProvider;

  /**
   * Private and reached only through Builder.build, which has already filled the defaulted
   * modules; the assert runs only when JVM assertions are enabled, so otherwise a null builder
   * fails with a NullPointerException inside initialize.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives the current value of a field, so a provider must
   * be assigned before any later line passes it on; moving the cache assignment above the context
   * assignment, for example, would hand the cache factory null instead of the context provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes: the first get() calls the module factory and later calls
    // return that same object, with locking so concurrent first calls still yield one instance.
    this.provideBusProvider =
        DoubleCheck.provider(ApplicationModule_ProvideBusFactory.create(builder.applicationModule));

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                builder.applicationModule));

    // The cache needs the Context provider, which is why the context is assigned just above.
    this.provideCacheProvider =
        DoubleCheck.provider(
            DataModule_ProvideCacheFactory.create(
                builder.dataModule, provideApplicationContextProvider));

    this.provideSr1RequestInterceptorProvider =
        DoubleCheck.provider(SR1Module_ProvideSr1RequestInterceptorFactory.create(builder.sR1Module));

    // The SR1 client combines the shared cache with the SR1 interceptor; it then backs the
    // Retrofit assigned next.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            SR1Module_ProvideOkHttpClientFactory.create(
                builder.sR1Module, provideCacheProvider, provideSr1RequestInterceptorProvider));

    this.provideRestAdapterProvider =
        DoubleCheck.provider(
            SR1Module_ProvideRestAdapterFactory.create(
                builder.sR1Module, provideOkHttpClientProvider));

    this.providesSr1ServiceProvider =
        DoubleCheck.provider(
            SR1Module_ProvidesSr1ServiceFactory.create(
                builder.sR1Module, provideRestAdapterProvider));

    // The front repository is cached and takes both the SR1 service and the Context.
    this.provideFrontRepoProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideFrontRepoFactory.create(
                builder.repositoryModule,
                providesSr1ServiceProvider,
                provideApplicationContextProvider));

    // Not wrapped in DoubleCheck, so each get() goes back to the factory: every presenter that
    // asks receives its own interactor while the cached repository beneath it is shared.
    this.provideFrontInteractorProvider =
        DomainModule_ProvideFrontInteractorFactory.create(
            builder.domainModule, provideFrontRepoProvider);

    // The next-show and weather repositories receive only the Context, no service from either
    // Retrofit.
    this.provideNextShowRepoProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideNextShowRepoFactory.create(
                builder.repositoryModule, provideApplicationContextProvider));

    this.provideNextShowInteractorProvider =
        DomainModule_ProvideNextShowInteractorFactory.create(
            builder.domainModule, provideNextShowRepoProvider);

    this.provideWeatherNowProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideWeatherNowFactory.create(
                builder.repositoryModule, provideApplicationContextProvider));

    this.provideWeatherNowInteractorProvider =
        DomainModule_ProvideWeatherNowInteractorFactory.create(
            builder.domainModule, provideWeatherNowProvider);

    // The JobManager and the Bus must both exist before the executor line below, since its factory
    // takes both providers.
    this.provideJobManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideJobManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.provideInteractorExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInteractorExecutorFactory.create(
                builder.applicationModule, provideJobManagerProvider, provideBusProvider));

    // Built from the SR1 Retrofit, so its requests pass through the SR1 interceptor and the shared
    // cache.
    this.providesActivitiesServiceProvider =
        DoubleCheck.provider(
            SR1Module_ProvidesActivitiesServiceFactory.create(
                builder.sR1Module, provideRestAdapterProvider));

    // Unlike the front repository, this one and the stays and logout repositories are not cached,
    // so each new interactor also gets a fresh repository; the service beneath it stays cached.
    this.provideActivitiesRepoProvider =
        RepositoryModule_ProvideActivitiesRepoFactory.create(
            builder.repositoryModule,
            providesActivitiesServiceProvider,
            provideApplicationContextProvider);

    this.provideActivitiesInteractorProvider =
        DomainModule_ProvideActivitiesInteractorFactory.create(
            builder.domainModule, provideActivitiesRepoProvider);

    // Second HTTP stack: its own interceptor and client, but the same Cache instance as the SR1
    // client.
    this.provideStayNormeRexRequestInterceptorProvider =
        DoubleCheck.provider(
            SR1Module_ProvideStayNormeRexRequestInterceptorFactory.create(builder.sR1Module));

    this.provideStaysNormeRexOkHttpClientProvider =
        DoubleCheck.provider(
            SR1Module_ProvideStaysNormeRexOkHttpClientFactory.create(
                builder.sR1Module, provideCacheProvider, provideStayNormeRexRequestInterceptorProvider));

    // Takes the StaysNormeRex client, not the SR1 one, so services built from this Retrofit use
    // the StaysNormeRex interceptor.
    this.provideStaysNormeRexAdapterProvider =
        DoubleCheck.provider(
            SR1Module_ProvideStaysNormeRexAdapterFactory.create(
                builder.sR1Module, provideStaysNormeRexOkHttpClientProvider));

    this.providesStaysNormeRexServiceProvider =
        DoubleCheck.provider(
            SR1Module_ProvidesStaysNormeRexServiceFactory.create(
                builder.sR1Module, provideStaysNormeRexAdapterProvider));

    this.provideStaysNormeRexRepoProvider =
        RepositoryModule_ProvideStaysNormeRexRepoFactory.create(
            builder.repositoryModule,
            providesStaysNormeRexServiceProvider,
            provideApplicationContextProvider);

    this.provideStaysNormeRexInteractorProvider =
        DomainModule_ProvideStaysNormeRexInteractorFactory.create(
            builder.domainModule, provideStaysNormeRexRepoProvider);

    // The logout service comes from the StaysNormeRex Retrofit as well, so it shares that client
    // and interceptor with the stays service.
    this.providesLogoutNormeRexServiceProvider =
        DoubleCheck.provider(
            SR1Module_ProvidesLogoutNormeRexServiceFactory.create(
                builder.sR1Module, provideStaysNormeRexAdapterProvider));

    // Uncached like the stays repository; a new repository is built for each interactor request.
    this.provideLogoutNormeRexRepoProvider =
        RepositoryModule_ProvideLogoutNormeRexRepoFactory.create(
            builder.repositoryModule,
            providesLogoutNormeRexServiceProvider,
            provideApplicationContextProvider);

    this.provideLogoutNormeRexInteractorProvider =
        DomainModule_ProvideLogoutNormeRexInteractorFactory.create(
            builder.domainModule, provideLogoutNormeRexRepoProvider);
  }

  /**
   * Each call builds a new screen component with fresh cached providers, so calling plus again
   * yields a new view and presenter while the Bus, the executor and the network stack stay the
   * parent's.
   */
  @Override
  public MainActivityComponent plus(MainActivityModule mainActivityModule) {
    return new MainActivityComponentImpl(mainActivityModule);
  }

  /**
   * Same pattern as the other plus methods: a new calendar component per call, sharing the root's
   * providers.
   */
  @Override
  public ActivitiesCalendarComponent plus(
      ActivitiesCalendarModule activitiesCalendarModule) {
    return new ActivitiesCalendarComponentImpl(activitiesCalendarModule);
  }

  /**
   * A new selector component per call; its presenter draws on the root's stays and logout
   * interactor providers.
   */
  @Override
  public SelectorMainComponent plus(SelectorMainModule selectorMainModule) {
    return new SelectorMainComponentImpl(selectorMainModule);
  }

  /**
   * A new web-view selector component per call; it uses only the root's Bus and executor.
   */
  @Override
  public SelectorWebViewComponent plus(SelectorWebViewModule selectorWebViewModule) {
    return new SelectorWebViewComponentImpl(selectorWebViewModule);
  }

  /**
   * applicationModule is required; the other four modules fall back to no-argument instances in
   * build when unset.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DataModule dataModule;

    private RepositoryModule repositoryModule;

    private DomainModule domainModule;

    private SR1Module sR1Module;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the module class when applicationModule was never set;
     * defaults are stored on the builder itself, so building twice from one Builder reuses the
     * same default module objects in both components.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (sR1Module == null) {
        this.sR1Module = new SR1Module();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull and returns this for chaining; a
     * later call overwrites an earlier one.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder domainModule(DomainModule domainModule) {
      this.domainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    public Builder sR1Module(SR1Module sR1Module) {
      this.sR1Module = Preconditions.checkNotNull(sR1Module);
      return this;
    }
  }

  /**
   * Inner, non-static class, so it reads the root's provideBusProvider and
   * provideInteractorExecutorProvider directly; its own providers live as long as this instance.
   */
  private final class SelectorWebViewComponentImpl implements SelectorWebViewComponent {
    private final SelectorWebViewModule selectorWebViewModule;

    private Provider<SelectorWebViewView> provideSelectorComplexMainViewProvider;

    private Provider<FragmentSelectorWebViewPresenter> provideFragmentWebViewSelectorPresenterProvider;

    private MembersInjector<FragmentWebviewSelector> fragmentWebviewSelectorMembersInjector;

    /**
     * The module is checked for null before initialize passes it to every factory.
     */
    private SelectorWebViewComponentImpl(SelectorWebViewModule selectorWebViewModule) {
      this.selectorWebViewModule = Preconditions.checkNotNull(selectorWebViewModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideSelectorComplexMainViewProvider =
          DoubleCheck.provider(
              SelectorWebViewModule_ProvideSelectorComplexMainViewFactory.create(
                  selectorWebViewModule));

      // The view provider is assigned first because the presenter factory takes it along with the
      // root's Bus and executor.
      this.provideFragmentWebViewSelectorPresenterProvider =
          DoubleCheck.provider(
              SelectorWebViewModule_ProvideFragmentWebViewSelectorPresenterFactory.create(
                  selectorWebViewModule,
                  provideSelectorComplexMainViewProvider,
                  provideBusProvider,
                  provideInteractorExecutorProvider));

      // Built last, once the presenter provider it captures has been assigned.
      this.fragmentWebviewSelectorMembersInjector =
          FragmentWebviewSelector_MembersInjector.create(
              provideFragmentWebViewSelectorPresenterProvider);
    }

    /**
     * Sets the fragment's injected members; injecting several fragments through one component
     * hands each the same cached presenter.
     */
    @Override
    public void injectTo(FragmentWebviewSelector fragmentWebviewSelector) {
      fragmentWebviewSelectorMembersInjector.injectMembers(fragmentWebviewSelector);
    }
  }

  /**
   * Screen graph for FragmentTabSearchMain; its presenter is the only one here wired to both the
   * stays and the logout interactors.
   */
  private final class SelectorMainComponentImpl implements SelectorMainComponent {
    private final SelectorMainModule selectorMainModule;

    private Provider<SelectorComplexMainView> provideSelectorComplexMainViewProvider;

    private Provider<FragmentSelectorMainPresenter> provideFragmentSelectorMainPresenterProvider;

    private Provider<StayModelMapper> provideStayModelMapperProvider;

    private Provider<LogoutModelMapper> provideLogoutModelMapperProvider;

    private MembersInjector<FragmentTabSearchMain> fragmentTabSearchMainMembersInjector;

    /**
     * The module is checked for null before initialize hands it to the factories.
     */
    private SelectorMainComponentImpl(SelectorMainModule selectorMainModule) {
      this.selectorMainModule = Preconditions.checkNotNull(selectorMainModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideSelectorComplexMainViewProvider =
          DoubleCheck.provider(
              SelectorMainModule_ProvideSelectorComplexMainViewFactory.create(selectorMainModule));

      // The presenter is cached, so the two uncached interactor providers are asked only once per
      // component, on its first get().
      this.provideFragmentSelectorMainPresenterProvider =
          DoubleCheck.provider(
              SelectorMainModule_ProvideFragmentSelectorMainPresenterFactory.create(
                  selectorMainModule,
                  provideSelectorComplexMainViewProvider,
                  provideBusProvider,
                  provideStaysNormeRexInteractorProvider,
                  provideLogoutNormeRexInteractorProvider,
                  provideInteractorExecutorProvider));

      // The two mappers depend only on the module, so their order relative to the presenter is
      // free; they must only precede the injector.
      this.provideStayModelMapperProvider =
          DoubleCheck.provider(SelectorMainModule_ProvideStayModelMapperFactory.create(selectorMainModule));

      this.provideLogoutModelMapperProvider =
          DoubleCheck.provider(SelectorMainModule_ProvideLogoutModelMapperFactory.create(selectorMainModule));

      // Takes three providers, so it must come after all of them are assigned.
      this.fragmentTabSearchMainMembersInjector =
          FragmentTabSearchMain_MembersInjector.create(
              provideFragmentSelectorMainPresenterProvider,
              provideStayModelMapperProvider,
              provideLogoutModelMapperProvider);
    }

    /**
     * Fills the fragment's presenter and both mappers from this component's cached providers.
     */
    @Override
    public void injectTo(FragmentTabSearchMain fragmentTabSearchMain) {
      fragmentTabSearchMainMembersInjector.injectMembers(fragmentTabSearchMain);
    }
  }

  /**
   * Screen graph for FragmentActivitiesCalendarKotlin, with its own view, presenter, list mapper
   * and date fragment.
   */
  private final class ActivitiesCalendarComponentImpl implements ActivitiesCalendarComponent {
    private final ActivitiesCalendarModule activitiesCalendarModule;

    private Provider<ActivitiesCalendarView> provideActivitiesCalendarViewProvider;

    private Provider<ActivitiesCalendarPresenter>
    provideActivitiesCalendarPresenterProvider;

    private Provider<ActivitiesListModelMapper> provideActivitiesListModelMapperProvider;

    /**
     * Cached, so every fragment injected through one component shares a single
     * FragmentCalendarDate instance.
     */
    private Provider<FragmentCalendarDate> provideFragmentCalendarDateProvider;

    private MembersInjector<FragmentActivitiesCalendarKotlin>
    fragmentActivitiesCalendarKotlinMembersInjector;

    /**
     * The module is checked for null before initialize hands it to the factories.
     */
    private ActivitiesCalendarComponentImpl(
        ActivitiesCalendarModule activitiesCalendarModule) {
      this.activitiesCalendarModule = Preconditions.checkNotNull(activitiesCalendarModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivitiesCalendarViewProvider =
          DoubleCheck.provider(
              ActivitiesCalendarModule_ProvideActivitiesCalendarViewFactory.create(
                  activitiesCalendarModule));

      // The presenter takes the view assigned above plus the root's Bus, the uncached activities
      // interactor provider and the executor; caching the presenter means the interactor is
      // created once here.
      this.provideActivitiesCalendarPresenterProvider =
          DoubleCheck.provider(
              ActivitiesCalendarModule_ProvideActivitiesCalendarPresenterFactory.create(
                  activitiesCalendarModule,
                  provideActivitiesCalendarViewProvider,
                  provideBusProvider,
                  provideActivitiesInteractorProvider,
                  provideInteractorExecutorProvider));

      this.provideActivitiesListModelMapperProvider =
          DoubleCheck.provider(
              ActivitiesCalendarModule_ProvideActivitiesListModelMapperFactory.create(
                  activitiesCalendarModule));

      this.provideFragmentCalendarDateProvider =
          DoubleCheck.provider(
              ActivitiesCalendarModule_ProvideFragmentCalendarDateFactory.create(
                  activitiesCalendarModule));

      // Captures the presenter, mapper and date-fragment providers, so all three must already be
      // assigned.
      this.fragmentActivitiesCalendarKotlinMembersInjector =
          FragmentActivitiesCalendarKotlin_MembersInjector.create(
              provideActivitiesCalendarPresenterProvider,
              provideActivitiesListModelMapperProvider,
              provideFragmentCalendarDateProvider);
    }

    /**
     * Fills the calendar fragment's presenter, mapper and date fragment from this component.
     */
    @Override
    public void injectTo(FragmentActivitiesCalendarKotlin fragmentActivitiesCalendarKotlin) {
      fragmentActivitiesCalendarKotlinMembersInjector.injectMembers(
          fragmentActivitiesCalendarKotlin);
    }
  }

  /**
   * Screen graph for FragmentFrontPageKotlin; its presenter is the only one wired to three
   * interactors.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    private final MainActivityModule mainActivityModule;

    private Provider<MainView> provideMainViewProvider;

    private Provider<MainPresenter> provideMainPresenterProvider;

    private Provider<FrontModelMapper> provideFrontModelMapperProvider;

    private Provider<FrontLevel1Mapper> provideFrontLevel1MapperProvider;

    private Provider<FrontLevel2Mapper> provideFrontLevel2MapperProvider;

    private Provider<NextShowModelMapper> provideNextShowModelMapperProvider;

    private Provider<WeatherNowModelMapper> provideWeatherNowModelMapperProvider;

    private MembersInjector<FragmentFrontPageKotlin> fragmentFrontPageKotlinMembersInjector;

    /**
     * The module is checked for null before initialize hands it to the factories.
     */
    private MainActivityComponentImpl(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideMainViewProvider =
          DoubleCheck.provider(MainActivityModule_ProvideMainViewFactory.create(mainActivityModule));

      // The presenter takes the view, the Bus, the front, next-show and weather interactor
      // providers and the executor; being cached, it pulls each uncached interactor only once per
      // component.
      this.provideMainPresenterProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideMainPresenterFactory.create(
                  mainActivityModule,
                  provideMainViewProvider,
                  provideBusProvider,
                  provideFrontInteractorProvider,
                  provideNextShowInteractorProvider,
                  provideWeatherNowInteractorProvider,
                  provideInteractorExecutorProvider));

      // Five mapper providers follow, each depending only on the module and cached for the life of
      // this component.
      this.provideFrontModelMapperProvider =
          DoubleCheck.provider(MainActivityModule_ProvideFrontModelMapperFactory.create(mainActivityModule));

      this.provideFrontLevel1MapperProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideFrontLevel1MapperFactory.create(mainActivityModule));

      this.provideFrontLevel2MapperProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideFrontLevel2MapperFactory.create(mainActivityModule));

      this.provideNextShowModelMapperProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideNextShowModelMapperFactory.create(mainActivityModule));

      this.provideWeatherNowModelMapperProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideWeatherNowModelMapperFactory.create(mainActivityModule));

      // Assigned last because it captures the presenter and all five mapper providers.
      this.fragmentFrontPageKotlinMembersInjector =
          FragmentFrontPageKotlin_MembersInjector.create(
              provideMainPresenterProvider,
              provideFrontModelMapperProvider,
              provideFrontLevel1MapperProvider,
              provideFrontLevel2MapperProvider,
              provideNextShowModelMapperProvider,
              provideWeatherNowModelMapperProvider);
    }

    /**
     * Fills the front-page fragment's presenter and five mappers; repeated calls on one component
     * reuse the same cached objects.
     */
    @Override
    public void injectTo(FragmentFrontPageKotlin fragmentFrontPageKotlin) {
      fragmentFrontPageKotlinMembersInjector.injectMembers(fragmentFrontPageKotlin);
    }
  }
}
