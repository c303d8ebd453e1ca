/*
 * Builds and holds the object graph that supplies helpers, REST clients, the app database and view
 * models to the app's activities, fragments, workers, receivers, services and serializers. A
 * caller gets a Builder, must give it an AppModule, may give a ViewModelModule, and calls build(),
 * which wires every provider in a fixed dependency order without creating any of the provided
 * objects yet. Each public inject method passes its argument to a private method that sets fields
 * through the matching MembersInjector helpers, taking values from those providers. Most providers
 * are wrapped by DoubleCheck, so the first get() builds the object and every later injection on
 * the same component receives that same instance. View models, LoginHelper and the relay helper
 * are requested again on each use, with no caching in this component.
 */
package eu.belrodex.client.dagger;

import com.ralvanix.telephonnumberwidget.app.infrastructure.dagger.ViewModelModule;
import com.ralvanix.telephonnumberwidget.app.infrastructure.dagger.ViewModelModule_ProvidesClientViewModel$app_perseoProdReleaseFactory;
import com.ralvanix.telephonnumberwidget.app.infrastructure.dagger.ViewModelModule_ProvidesProgramsViewModel$app_perseoProdReleaseFactory;
import com.ralvanix.telephonnumberwidget.app.infrastructure.dagger.ViewModelModule_ProvidesThermmostatViewModel$app_perseoProdReleaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import eu.belrodex.client.App;
import eu.belrodex.client.App_MembersInjector;
import eu.belrodex.client.async_tasks.SearchNodesAsyncTask;
import eu.belrodex.client.async_tasks.SearchNodesAsyncTask_MembersInjector;
import eu.belrodex.client.base.BaseFragment_MembersInjector;
import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.commands.ReplaceAllDataCommand;
import eu.belrodex.client.commands.ReplaceAllDataCommand_MembersInjector;
import eu.belrodex.client.data.pojos.programs.ProgramsUtils;
import eu.belrodex.client.data.retrofit.MapperFactory;
import eu.belrodex.client.data.retrofit.RequestInterceptorForWP;
import eu.belrodex.client.data.retrofit.RestClientNodes;
import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.data.retrofit.custom.ProgramsDeserializer;
import eu.belrodex.client.data.retrofit.custom.ProgramsDeserializer_MembersInjector;
import eu.belrodex.client.data.retrofit.custom.ProgramsSerializer;
import eu.belrodex.client.data.retrofit.custom.ProgramsSerializer_MembersInjector;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.data.room.ProgramsConverters;
import eu.belrodex.client.data.room.ProgramsConverters_MembersInjector;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IDatabaseHelperForStateMachine;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.INotificationHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.LoginHelper;
import eu.belrodex.client.helpers.RateHelper;
import eu.belrodex.client.helpers.RelayHelper;
import eu.belrodex.client.helpers.RelayHelper_MembersInjector;
import eu.belrodex.client.helpers.RemoteConfigHelper;
import eu.belrodex.client.receivers.BootReceiver;
import eu.belrodex.client.receivers.BootReceiver_MembersInjector;
import eu.belrodex.client.receivers.PackageReplacedReceiver;
import eu.belrodex.client.receivers.PackageReplacedReceiver_MembersInjector;
import eu.belrodex.client.services.FCMService;
import eu.belrodex.client.services.FCMService_MembersInjector;
import eu.belrodex.client.thermostat.ThermostatService;
import eu.belrodex.client.thermostat.ThermostatService_MembersInjector;
import eu.belrodex.client.thermostat.ThermostatStateMachine;
import eu.belrodex.client.thermostat.observables.THObservableSensor;
import eu.belrodex.client.thermostat.observables.THObservableSensor_MembersInjector;
import eu.belrodex.client.thermostat.observers.THSensorsObserver;
import eu.belrodex.client.view.activities.BaseThermostatActivity_MembersInjector;
import eu.belrodex.client.view.activities.client.ReadQrCodeActivity;
import eu.belrodex.client.view.activities.client.ReadQrCodeActivity_MembersInjector;
import eu.belrodex.client.view.activities.client.main.ClientMainActivity;
import eu.belrodex.client.view.activities.client.main.ClientMainActivity_MembersInjector;
import eu.belrodex.client.view.activities.client.programs.ProgramsActivity;
import eu.belrodex.client.view.activities.client.programs.ProgramsActivity_MembersInjector;
import eu.belrodex.client.view.activities.common.SelectRoleActivity;
import eu.belrodex.client.view.activities.common.SplashActivity;
import eu.belrodex.client.view.activities.common.SplashActivity_MembersInjector;
import eu.belrodex.client.view.activities.common.info.InfoActivity;
import eu.belrodex.client.view.activities.common.info.pages.FragmentInfo;
import eu.belrodex.client.view.activities.common.info.pages.FragmentInfo_MembersInjector;
import eu.belrodex.client.view.activities.common.info.pages.FragmentPrivacyPolicy;
import eu.belrodex.client.view.activities.common.info.pages.FragmentPrivacyPolicy_MembersInjector;
import eu.belrodex.client.view.activities.common.info.pages.FragmentWebView2;
import eu.belrodex.client.view.activities.common.info.pages.FragmentWebView2_MembersInjector;
import eu.belrodex.client.view.activities.common.login.LoginActivity;
import eu.belrodex.client.view.activities.common.login.LoginActivity_MembersInjector;
import eu.belrodex.client.view.activities.common.settings.SettingsActivity;
import eu.belrodex.client.view.activities.common.settings.SettingsFragment;
import eu.belrodex.client.view.activities.common.settings.SettingsFragment_MembersInjector;
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity;
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity_MembersInjector;
import eu.belrodex.client.view.activities.common.buy.BuyActivity;
import eu.belrodex.client.view.activities.common.buy.BuyActivity_MembersInjector;
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity;
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity_MembersInjector;
import eu.belrodex.client.view.activities.thermostat.search_nodes.SearchNodesActivity;
import eu.belrodex.client.view.activities.thermostat.search_nodes.SearchNodesActivity_MembersInjector;
import eu.belrodex.client.viewmodel.ClientViewModel;
import eu.belrodex.client.viewmodel.ProgramsViewModel;
import eu.belrodex.client.viewmodel.ThermostatViewModel;
import eu.belrodex.client.workers.ArrancaServicioWorker;
import eu.belrodex.client.workers.ArrancaServicioWorker_MembersInjector;
import eu.belrodex.client.workers.BaseWorker_MembersInjector;
import eu.belrodex.client.workers.DownloadProgramsRaw;
import eu.belrodex.client.workers.FetchRemoteConfigWorker;
import eu.belrodex.client.workers.RefreshJWTToken;
import eu.belrodex.client.workers.RefreshJWTToken_MembersInjector;
import eu.belrodex.client.workers.RegisterForNewsletterWorker;
import eu.belrodex.client.workers.RegisterForNewsletterWorker_MembersInjector;
import eu.belrodex.client.workers.ReplaceAllDataToWPWorker;
import eu.belrodex.client.workers.ReplaceAllDataToWPWorker_MembersInjector;
import eu.belrodex.client.workers.UnregisterForNotificationsWorker;
import eu.belrodex.client.workers.UnregisterForNotificationsWorker_MembersInjector;
import eu.belrodex.client.workers.UpdateAlarmNotIncreasingInWP;
import eu.belrodex.client.workers.UpdateAutoModeInWp;
import eu.belrodex.client.workers.UpdateBoostModeInWp;
import eu.belrodex.client.workers.UpdateDesiredTempInWP;
import eu.belrodex.client.workers.UpdateFCMToken;
import eu.belrodex.client.workers.UpdateHeatingStateInWp;
import eu.belrodex.client.workers.UpdateNodeInWPWorker;
import eu.belrodex.client.workers.UpdateNodeInWPWorker_MembersInjector;
import eu.belrodex.client.workers.UpdateProgramsRawInWP;
import eu.belrodex.client.workers.UpdateSettingsInWp;
import eu.belrodex.client.workers.UpdateSystemOnInWP;
import eu.belrodex.client.workers.UploadStatsWorker;

/**
 * Holds no state of its own, and its constructor is private, so the static builder() is the only
 * way in.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Returns a fresh Builder on each call, so separate callers never share module settings that are
   * not yet finished.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules before the component exists. A Builder may call build() more than once.
   * Each call yields an independent component with its own providers, and so its own set of cached
   * instances, although both components share the same module objects.
   */
  public static final class Builder {
    /**
     * Required: build() rejects a Builder on which appModule(...) was never called.
     */
    private AppModule appModule;

    /**
     * Optional: if left null here, build() replaces it with a default ViewModelModule.
     */
    private ViewModelModule viewModelModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException right away on null, so the failure
     * shows at this call rather than later inside build(). Calling it again replaces the earlier
     * module. It returns this so calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null check and chaining as appModule(...). Passing a module here overrides the default
     * that build() would otherwise create.
     */
    public Builder viewModelModule(ViewModelModule viewModelModule) {
      this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    /**
     * Produces a working component only after both modules are settled. It does no dependency work
     * itself beyond handing the modules to the implementation's constructor.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming AppModule when none was set, because almost every
      // provider created in initialize needs it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default is stored in the Builder's own field, so a later build() on the same Builder
      // reuses this ViewModelModule instead of making another.
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      // No provider is asked for a value here. Objects come into being only when something is
      // injected.
      return new AppComponentImpl(appModule, viewModelModule);
    }
  }

  /**
   * Implements every inject method that AppComponent declares. It owns one provider per binding,
   * and those wrapped in DoubleCheck act as component-wide singletons whose lifetime matches this
   * object's lifetime.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept after construction only for the relay helper, which injectThermostatService resolves by
     * calling the module's factory method directly instead of through a stored provider.
     */
    private final AppModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * The provider fields stay null until initialize runs inside the constructor. Every inject
     * method reads them, and the private constructor ensures no method runs before they are set.
     */
    private Provider<RestClientNodes> providesRestClientNodesProvider;

    private Provider<MapperFactory> providesMapperFactoryApiProvider;

    private Provider<App> providesApplicationProvider;

    private Provider<IErrorHelper> providesErrorHelperProvider;

    private Provider<IPreferencesHelper> providesPreferencesHelperProvider;

    private Provider<DialogHelper> providesDialogHelperProvider;

    private Provider<AnalyticsHelper> providesAnalyticsHelperProvider;

    private Provider<AppDatabase> providesAppDatabaseProvider;

    private Provider<IDatabaseHelper> providesFatabaseHelperProvider;

    private Provider<RequestInterceptorForWP> providesCustomRequestInterceptorForWPProvider;

    private Provider<RestClientWP> providesRestClientProvider;

    private Provider<IPersistenceService> providesWPServiceProvider;

    private Provider<RateHelper> providesRateHelperProvider;

    private Provider<RemoteConfigHelper> providesRemoteConfigProvider;

    private Provider<ProgramsUtils> providesProgramsUtilsProvider;

    /**
     * Unlike most fields here, this and the other two view-model providers are not wrapped in
     * DoubleCheck. Each get() goes back to ViewModelModule and returns whatever that method
     * returns, with no caching in this class.
     */
    private Provider<ClientViewModel> providesClientViewModel$app_perseoProdReleaseProvider;

    private Provider<IDatabaseHelperForStateMachine> providesDatabaseHelperForStateMachineProvider;

    private Provider<INotificationHelper> providesNotificationHelperProvider;

    private Provider<THSensorsObserver> providesTHSensorsObserverProvider;

    private Provider<ProgramsViewModel> providesProgramsViewModel$app_perseoProdReleaseProvider;

    private Provider<ThermostatViewModel> providesThermmostatViewModel$app_perseoProdReleaseProvider;

    /**
     * Only appModule is kept as a field. The ViewModelModule is needed only while initialize
     * builds the three view-model providers from it.
     */
    private AppComponentImpl(AppModule appModuleParam, ViewModelModule viewModelModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam, viewModelModuleParam);

    }

    /**
     * Wraps the unscoped ThermostatViewModel provider in DoubleCheck.lazy. The Lazy calls the
     * provider on its first get() and returns that same object after that. Each call of this
     * method makes a new factory and a new Lazy, so the caching lasts only as long as that one
     * factory.
     */
    private ViewModelFactory<ThermostatViewModel> viewModelFactoryOfThermostatViewModel() {
      return new ViewModelFactory<>(DoubleCheck.<ThermostatViewModel>lazy(providesThermmostatViewModel$app_perseoProdReleaseProvider));
    }

    /**
     * Builds a new LoginHelper on every call, so each LoginActivity injection gets its own. Its
     * four arguments come from scoped providers, so they are the same REST client, database
     * helper, error helper and preferences helper that every other consumer receives.
     */
    private LoginHelper loginHelper() {
      return new LoginHelper(providesRestClientProvider.get(), providesFatabaseHelperProvider.get(), providesErrorHelperProvider.get(), providesPreferencesHelperProvider.get());
    }

    /**
     * Same pattern as the thermostat factory: one new Lazy per call over the unscoped
     * ProgramsViewModel provider.
     */
    private ViewModelFactory<ProgramsViewModel> viewModelFactoryOfProgramsViewModel() {
      return new ViewModelFactory<>(DoubleCheck.<ProgramsViewModel>lazy(providesProgramsViewModel$app_perseoProdReleaseProvider));
    }

    /**
     * Same pattern again for ClientViewModel. Only injectClientMainActivity uses it.
     */
    private ViewModelFactory<ClientViewModel> viewModelFactoryOfClientViewModel() {
      return new ViewModelFactory<>(DoubleCheck.<ClientViewModel>lazy(providesClientViewModel$app_perseoProdReleaseProvider));
    }

    /**
     * Creating a factory captures the provider fields passed to it at that moment. Each line must
     * therefore come after the lines that assign its dependencies, or the factory would store a
     * null provider. Nothing is instantiated here, because DoubleCheck.provider waits for the
     * first call to get().
     */
    private void initialize(final AppModule appModuleParam,
        final ViewModelModule viewModelModuleParam) {
      // Assigned first, even though its field is declared after the nodes client, because the
      // nodes client, error helper, preferences helper, REST client and programs utils all take
      // it.
      this.providesMapperFactoryApiProvider = DoubleCheck.provider(AppModule_ProvidesMapperFactoryApiFactory.create(appModuleParam));
      // DoubleCheck.provider makes the result a per-component singleton. The first get() runs the
      // module method under a lock and stores the value, and later calls return the stored value.
      this.providesRestClientNodesProvider = DoubleCheck.provider(AppModule_ProvidesRestClientNodesFactory.create(appModuleParam, providesMapperFactoryApiProvider));
      // The App binding comes from the module itself. It feeds the error helper, analytics,
      // database, persistence service, programs utils, notification helper, sensors observer and
      // all three view models.
      this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
      this.providesErrorHelperProvider = DoubleCheck.provider(AppModule_ProvidesErrorHelperFactory.create(appModuleParam, providesApplicationProvider, providesMapperFactoryApiProvider));
      // Preferences depend only on the mapper factory. That is why this line can come before the
      // analytics helper and the request interceptor that consume it.
      this.providesPreferencesHelperProvider = DoubleCheck.provider(AppModule_ProvidesPreferencesHelperFactory.create(appModuleParam, providesMapperFactoryApiProvider));
      // Takes only the module, so it can sit anywhere in this sequence as long as it comes before
      // the rate helper that receives it.
      this.providesDialogHelperProvider = DoubleCheck.provider(AppModule_ProvidesDialogHelperFactory.create(appModuleParam));
      this.providesAnalyticsHelperProvider = DoubleCheck.provider(AppModule_ProvidesAnalyticsHelperFactory.create(appModuleParam, providesApplicationProvider, providesPreferencesHelperProvider));
      // The database provider is scoped, so every injection of AppDatabase shares one database
      // object per component, whether the database is a field directly or sits inside another
      // helper.
      this.providesAppDatabaseProvider = DoubleCheck.provider(AppModule_ProvidesAppDatabaseFactory.create(appModuleParam, providesApplicationProvider));
      // Wraps the same scoped AppDatabase. The state-machine helper further down also takes that
      // database, but it is a separate binding with its own singleton.
      this.providesFatabaseHelperProvider = DoubleCheck.provider(AppModule_ProvidesFatabaseHelperFactory.create(appModuleParam, providesAppDatabaseProvider));
      // Reads both the preferences and the database providers, so both must be assigned above. In
      // this wiring, the REST client below is its only consumer.
      this.providesCustomRequestInterceptorForWPProvider = DoubleCheck.provider(AppModule_ProvidesCustomRequestInterceptorForWPFactory.create(appModuleParam, providesPreferencesHelperProvider, providesAppDatabaseProvider));
      // Needs three earlier providers: the interceptor, the mapper factory and the error helper.
      // As an example of the ordering rule, moving this line above the interceptor line would make
      // the factory store a null provider for the interceptor.
      this.providesRestClientProvider = DoubleCheck.provider(AppModule_ProvidesRestClientFactory.create(appModuleParam, providesCustomRequestInterceptorForWPProvider, providesMapperFactoryApiProvider, providesErrorHelperProvider));
      // Sits near the top of the chain. The first resolution builds, in dependency order,
      // whichever of these do not exist yet: mapper factory, App, database, database helper,
      // preferences, error helper, interceptor and REST client. Later resolutions reuse all of
      // them.
      this.providesWPServiceProvider = DoubleCheck.provider(AppModule_ProvidesWPServiceFactory.create(appModuleParam, providesFatabaseHelperProvider, providesRestClientProvider, providesErrorHelperProvider, providesPreferencesHelperProvider, providesApplicationProvider));
      // Combines the REST client, analytics, preferences and dialog helper. Only the two
      // BaseThermostatActivity subclasses injected here request it.
      this.providesRateHelperProvider = DoubleCheck.provider(AppModule_ProvidesRateHelperFactory.create(appModuleParam, providesRestClientProvider, providesAnalyticsHelperProvider, providesPreferencesHelperProvider, providesDialogHelperProvider));
      // Takes no other binding. The splash screen, the BaseThermostatActivity members and every
      // BaseWorker subclass injected here all share it.
      this.providesRemoteConfigProvider = DoubleCheck.provider(AppModule_ProvidesRemoteConfigFactory.create(appModuleParam));
      // Depends on the persistence service, so a first request for programs utils also triggers
      // the whole chain built for that service. Serializers, converters and activities all share
      // this one instance.
      this.providesProgramsUtilsProvider = DoubleCheck.provider(AppModule_ProvidesProgramsUtilsFactory.create(appModuleParam, providesApplicationProvider, providesWPServiceProvider, providesMapperFactoryApiProvider));
      // Not wrapped in DoubleCheck. Its seven inputs are scoped singletons, but the module method
      // runs again on each get() of this provider.
      this.providesThermmostatViewModel$app_perseoProdReleaseProvider = ViewModelModule_ProvidesThermmostatViewModel$app_perseoProdReleaseFactory.create(viewModelModuleParam, providesApplicationProvider, providesAppDatabaseProvider, providesAnalyticsHelperProvider, providesProgramsUtilsProvider, providesPreferencesHelperProvider, providesWPServiceProvider, providesFatabaseHelperProvider);
      // A separate binding from the general database helper, even though both take only the
      // database. The thermostat service is its only consumer here.
      this.providesDatabaseHelperForStateMachineProvider = DoubleCheck.provider(AppModule_ProvidesDatabaseHelperForStateMachineFactory.create(appModuleParam, providesAppDatabaseProvider));
      // Takes only the App. The thermostat service, the FCM service and the boot receiver share
      // it.
      this.providesNotificationHelperProvider = DoubleCheck.provider(AppModule_ProvidesNotificationHelperFactory.create(appModuleParam, providesApplicationProvider));
      // Needs the persistence service, so it is assigned after that provider. Only
      // injectThermostatService reads it.
      this.providesTHSensorsObserverProvider = DoubleCheck.provider(AppModule_ProvidesTHSensorsObserverFactory.create(appModuleParam, providesFatabaseHelperProvider, providesApplicationProvider, providesWPServiceProvider, providesPreferencesHelperProvider));
      // Takes five inputs in an order different from the other two view models. The argument order
      // must match this factory's create signature, not the order of the fields.
      this.providesProgramsViewModel$app_perseoProdReleaseProvider = ViewModelModule_ProvidesProgramsViewModel$app_perseoProdReleaseFactory.create(viewModelModuleParam, providesApplicationProvider, providesAnalyticsHelperProvider, providesProgramsUtilsProvider, providesAppDatabaseProvider, providesWPServiceProvider);
      // Takes the same seven inputs, in the same order, as the thermostat view model. It is the
      // last assignment because nothing else depends on it.
      this.providesClientViewModel$app_perseoProdReleaseProvider = ViewModelModule_ProvidesClientViewModel$app_perseoProdReleaseFactory.create(viewModelModuleParam, providesApplicationProvider, providesAppDatabaseProvider, providesAnalyticsHelperProvider, providesProgramsUtilsProvider, providesPreferencesHelperProvider, providesWPServiceProvider, providesFatabaseHelperProvider);
    }

    /**
     * Each public inject override forwards to a private inject method that sets the fields and
     * returns the same instance. The return value is dropped here because the caller already holds
     * the object.
     */
    @Override
    public void inject(THObservableSensor thObservableSensor) {
      injectTHObservableSensor(thObservableSensor);
    }

    /**
     * The body is empty, so the interceptor passed in has no field set by this component.
     */
    @Override
    public void inject(RequestInterceptorForWP requestInterceptorForWP) {
    }

    /**
     * The App receives only the preferences helper.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(SearchNodesAsyncTask searchNodesAsyncTask) {
      injectSearchNodesAsyncTask(searchNodesAsyncTask);
    }

    /**
     * Thermostat and client main activities go through three layers of member injection. The
     * private methods below show the order.
     */
    @Override
    public void inject(ThermostatMainActivity thermostatMainActivity) {
      injectThermostatMainActivity(thermostatMainActivity);
    }

    @Override
    public void inject(CreateQrCodeActivity createQrCodeActivity) {
      injectCreateQrCodeActivity(createQrCodeActivity);
    }

    @Override
    public void inject(BuyActivity buyActivity) {
      injectBuyActivity(buyActivity);
    }

    @Override
    public void inject(FragmentInfo fragmentInfo) {
      injectFragmentInfo(fragmentInfo);
    }

    @Override
    public void inject(FragmentPrivacyPolicy fragmentPrivacyPolicy) {
      injectFragmentPrivacyPolicy(fragmentPrivacyPolicy);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(ThermostatService thermostatService) {
      injectThermostatService(thermostatService);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(InfoActivity infoActivity) {
      injectInfoActivity(infoActivity);
    }

    @Override
    public void inject(SearchNodesActivity searchNodesActivity) {
      injectSearchNodesActivity(searchNodesActivity);
    }

    /**
     * Sets nothing on the observer passed in. The only THSensorsObserver this component hands out
     * comes from its provider, for the thermostat service.
     */
    @Override
    public void inject(THSensorsObserver thSensorsObserver) {
    }

    /**
     * Called on an existing worker instance. Each worker receives the five BaseWorker fields
     * before any field of its own.
     */
    @Override
    public void inject(ReplaceAllDataToWPWorker replaceAllDataToWPWorker) {
      injectReplaceAllDataToWPWorker(replaceAllDataToWPWorker);
    }

    @Override
    public void inject(UpdateNodeInWPWorker updateNodeInWPWorker) {
      injectUpdateNodeInWPWorker(updateNodeInWPWorker);
    }

    @Override
    public void inject(ProgramsActivity programsActivity) {
      injectProgramsActivity(programsActivity);
    }

    /**
     * Sets no fields on the state machine passed in, so calling it has no effect.
     */
    @Override
    public void inject(ThermostatStateMachine thermostatStateMachine) {
    }

    @Override
    public void inject(ReadQrCodeActivity readQrCodeActivity) {
      injectReadQrCodeActivity(readQrCodeActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(SelectRoleActivity selectRoleActivity) {
      injectSelectRoleActivity(selectRoleActivity);
    }

    @Override
    public void inject(ClientMainActivity clientMainActivity) {
      injectClientMainActivity(clientMainActivity);
    }

    @Override
    public void inject(UnregisterForNotificationsWorker unregisterForNotificationsWorker) {
      injectUnregisterForNotificationsWorker(unregisterForNotificationsWorker);
    }

    @Override
    public void inject(FCMService fcmService) {
      injectFCMService(fcmService);
    }

    /**
     * The serializer, deserializer and converters each receive only the shared ProgramsUtils, so
     * all three use one instance.
     */
    @Override
    public void inject(ProgramsSerializer programsSerializer) {
      injectProgramsSerializer(programsSerializer);
    }

    @Override
    public void inject(ProgramsDeserializer programsDeserializer) {
      injectProgramsDeserializer(programsDeserializer);
    }

    @Override
    public void inject(ProgramsConverters programsConverters) {
      injectProgramsConverters(programsConverters);
    }

    @Override
    public void inject(UpdateSystemOnInWP updateSystemOnInWP) {
      injectUpdateSystemOnInWP(updateSystemOnInWP);
    }

    @Override
    public void inject(UpdateDesiredTempInWP updateDesiredTempInWP) {
      injectUpdateDesiredTempInWP(updateDesiredTempInWP);
    }

    @Override
    public void inject(UpdateAutoModeInWp updateAutoModeInWp) {
      injectUpdateAutoModeInWp(updateAutoModeInWp);
    }

    @Override
    public void inject(UpdateSettingsInWp updateSettingsInWp) {
      injectUpdateSettingsInWp(updateSettingsInWp);
    }

    @Override
    public void inject(UpdateProgramsRawInWP updateProgramsRawInWP) {
      injectUpdateProgramsRawInWP(updateProgramsRawInWP);
    }

    @Override
    public void inject(UpdateHeatingStateInWp updateHeatingStateInWp) {
      injectUpdateHeatingStateInWp(updateHeatingStateInWp);
    }

    /**
     * Sets fields on a RelayHelper the caller supplies. injectThermostatService does not go
     * through this method for its relay helper; it calls the module directly.
     */
    @Override
    public void inject(RelayHelper relayHelper) {
      injectRelayHelper(relayHelper);
    }

    @Override
    public void inject(RefreshJWTToken refreshJWTToken) {
      injectRefreshJWTToken(refreshJWTToken);
    }

    @Override
    public void inject(DownloadProgramsRaw downloadProgramsRaw) {
      injectDownloadProgramsRaw(downloadProgramsRaw);
    }

    @Override
    public void inject(UpdateFCMToken updateFCMToken) {
      injectUpdateFCMToken(updateFCMToken);
    }

    @Override
    public void inject(BootReceiver bootReceiver) {
      injectBootReceiver(bootReceiver);
    }

    @Override
    public void inject(UploadStatsWorker uploadStatsWorker) {
      injectUploadStatsWorker(uploadStatsWorker);
    }

    @Override
    public void inject(RegisterForNewsletterWorker registerForNewsletterWorker) {
      injectRegisterForNewsletterWorker(registerForNewsletterWorker);
    }

    @Override
    public void inject(ArrancaServicioWorker arrancaServicioWorker) {
      injectArrancaServicioWorker(arrancaServicioWorker);
    }

    @Override
    public void inject(UpdateAlarmNotIncreasingInWP updateAlarmNotIncreasingInWP) {
      injectUpdateAlarmNotIncreasingInWP(updateAlarmNotIncreasingInWP);
    }

    @Override
    public void inject(FragmentWebView2 fragmentWebView2) {
      injectFragmentWebView2(fragmentWebView2);
    }

    @Override
    public void inject(UpdateBoostModeInWp updateBoostModeInWp) {
      injectUpdateBoostModeInWp(updateBoostModeInWp);
    }

    @Override
    public void inject(FetchRemoteConfigWorker fetchRemoteConfigWorker) {
      injectFetchRemoteConfigWorker(fetchRemoteConfigWorker);
    }

    @Override
    public void inject(PackageReplacedReceiver packageReplacedReceiver) {
      injectPackageReplacedReceiver(packageReplacedReceiver);
    }

    @Override
    public void inject(ReplaceAllDataCommand replaceAllDataCommand) {
      injectReplaceAllDataCommand(replaceAllDataCommand);
    }

    /**
     * Both values come from scoped providers, so every THObservableSensor injected by one
     * component shares a single nodes client and a single error helper.
     */
    private THObservableSensor injectTHObservableSensor(THObservableSensor instance) {
      THObservableSensor_MembersInjector.injectRestClientNodes(instance, providesRestClientNodesProvider.get());
      THObservableSensor_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      return instance;
    }

    /**
     * The first get() on the preferences provider builds the mapper factory before the helper,
     * because the helper's factory holds that provider.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * The nodes client and error helper set here are the same instances that THObservableSensor
     * and RelayHelper receive.
     */
    private SearchNodesAsyncTask injectSearchNodesAsyncTask(SearchNodesAsyncTask instance) {
      SearchNodesAsyncTask_MembersInjector.injectApp(instance, providesApplicationProvider.get());
      SearchNodesAsyncTask_MembersInjector.injectRestClient(instance, providesRestClientNodesProvider.get());
      SearchNodesAsyncTask_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      return instance;
    }

    /**
     * Sets fields from the most general type down: the five BaseKotlinActivity members, then the
     * two BaseThermostatActivity members, then the class's own programs utils and view-model
     * factory. Every scoped get() returns a cached object after the first, so only the first
     * injection pays to build the chain.
     */
    private ThermostatMainActivity injectThermostatMainActivity(ThermostatMainActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      BaseThermostatActivity_MembersInjector.injectRateHelper(instance, providesRateHelperProvider.get());
      BaseThermostatActivity_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      ThermostatMainActivity_MembersInjector.injectProgramsUtils(instance, providesProgramsUtilsProvider.get());
      // A new factory on each injection: a recreated activity gets a new Lazy and, through it, a
      // new call to the view-model provider.
      ThermostatMainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfThermostatViewModel());
      return instance;
    }

    /**
     * The same five base members as every BaseKotlinActivity here, plus the shared REST client and
     * error helper.
     */
    private CreateQrCodeActivity injectCreateQrCodeActivity(CreateQrCodeActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      CreateQrCodeActivity_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      CreateQrCodeActivity_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      return instance;
    }

    /**
     * The same extra members as CreateQrCodeActivity: the shared REST client and error helper on
     * top of the five base fields.
     */
    private BuyActivity injectBuyActivity(BuyActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      BuyActivity_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BuyActivity_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      return instance;
    }

    /**
     * Fragments use BaseFragment, which takes only the dialog and preferences helpers, in that
     * order, before the fragment's own database helper.
     */
    private FragmentInfo injectFragmentInfo(FragmentInfo instance) {
      BaseFragment_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseFragment_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      FragmentInfo_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      return instance;
    }

    /**
     * The same two base fields, then the REST client and error helper, which are the same objects
     * the activities hold.
     */
    private FragmentPrivacyPolicy injectFragmentPrivacyPolicy(FragmentPrivacyPolicy instance) {
      BaseFragment_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseFragment_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      FragmentPrivacyPolicy_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      FragmentPrivacyPolicy_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      return instance;
    }

    /**
     * Receives no member beyond the five base ones.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      return instance;
    }

    /**
     * No BaseFragment_MembersInjector call is made here. The persistence service, preferences,
     * dialog helper and database helper all arrive through SettingsFragment's own injector.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      SettingsFragment_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      SettingsFragment_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      SettingsFragment_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      return instance;
    }

    /**
     * Eight fields, all from scoped providers except the relay helper. That one calls the static
     * module method with the stored appModule on every injection, and this component does not
     * cache it. The database and the state-machine database helper are distinct bindings, although
     * both were built from the same scoped AppDatabase.
     */
    private ThermostatService injectThermostatService(ThermostatService instance) {
      ThermostatService_MembersInjector.injectDatabaseHelperForStateMachine(instance, providesDatabaseHelperForStateMachineProvider.get());
      ThermostatService_MembersInjector.injectRelayHelper(instance, AppModule_ProvidesRelayHelperFactory.providesRelayHelper(appModule));
      ThermostatService_MembersInjector.injectNotificationHelper(instance, providesNotificationHelperProvider.get());
      ThermostatService_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      ThermostatService_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      ThermostatService_MembersInjector.injectSensorsObserver(instance, providesTHSensorsObserverProvider.get());
      ThermostatService_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      ThermostatService_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      return instance;
    }

    /**
     * After the five base fields, LoginActivity gets the database, the error helper and a
     * LoginHelper from loginHelper(). That helper is new on each injection, while its arguments
     * are the shared singletons.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      LoginActivity_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      LoginActivity_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      LoginActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      return instance;
    }

    /**
     * Base members only.
     */
    private InfoActivity injectInfoActivity(InfoActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      return instance;
    }

    /**
     * Adds the error helper and programs utils. Requesting programs utils here builds the
     * persistence-service chain if no earlier injection has done so.
     */
    private SearchNodesActivity injectSearchNodesActivity(SearchNodesActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      SearchNodesActivity_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      SearchNodesActivity_MembersInjector.injectProgramsUtils(instance, providesProgramsUtilsProvider.get());
      return instance;
    }

    /**
     * The five BaseWorker fields are the database, REST client, error helper, analytics and remote
     * config. This worker then adds preferences.
     */
    private ReplaceAllDataToWPWorker injectReplaceAllDataToWPWorker(ReplaceAllDataToWPWorker instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      ReplaceAllDataToWPWorker_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * The database is set twice, once as BaseWorker's db and once as the worker's own appDatabase.
     * The provider is scoped, so both fields refer to the same object.
     */
    private UpdateNodeInWPWorker injectUpdateNodeInWPWorker(UpdateNodeInWPWorker instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      UpdateNodeInWPWorker_MembersInjector.injectAppDatabase(instance, providesAppDatabaseProvider.get());
      return instance;
    }

    /**
     * Base members plus a programs view-model factory that wraps a new Lazy on each injection.
     */
    private ProgramsActivity injectProgramsActivity(ProgramsActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      ProgramsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfProgramsViewModel());
      return instance;
    }

    /**
     * Adds the REST client, error helper and database. The database here is the one shared with
     * the workers and the login screen.
     */
    private ReadQrCodeActivity injectReadQrCodeActivity(ReadQrCodeActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      ReadQrCodeActivity_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      ReadQrCodeActivity_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      ReadQrCodeActivity_MembersInjector.injectAppDatabase(instance, providesAppDatabaseProvider.get());
      return instance;
    }

    /**
     * Adds only remote config, the same instance that the workers and BaseThermostatActivity
     * subclasses receive.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      SplashActivity_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    /**
     * Base members only, like SettingsActivity and InfoActivity.
     */
    private SelectRoleActivity injectSelectRoleActivity(SelectRoleActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      return instance;
    }

    /**
     * Mirrors injectThermostatMainActivity layer for layer. The only difference is the view-model
     * factory, which wraps the client view model instead.
     */
    private ClientMainActivity injectClientMainActivity(ClientMainActivity instance) {
      BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      BaseThermostatActivity_MembersInjector.injectRateHelper(instance, providesRateHelperProvider.get());
      BaseThermostatActivity_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      ClientMainActivity_MembersInjector.injectProgramsUtils(instance, providesProgramsUtilsProvider.get());
      ClientMainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfClientViewModel());
      return instance;
    }

    /**
     * The five BaseWorker fields plus preferences, the same shape as the newsletter, token refresh
     * and replace-all workers.
     */
    private UnregisterForNotificationsWorker injectUnregisterForNotificationsWorker(UnregisterForNotificationsWorker instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      UnregisterForNotificationsWorker_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * Not a BaseKotlinActivity. It gets preferences, the database helper, the notification helper
     * and the persistence service directly through its own injector.
     */
    private FCMService injectFCMService(FCMService instance) {
      FCMService_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      FCMService_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      FCMService_MembersInjector.injectNotificationHelper(instance, providesNotificationHelperProvider.get());
      FCMService_MembersInjector.injectPersistenceService(instance, providesWPServiceProvider.get());
      return instance;
    }

    /**
     * The programs utils provider depends on the persistence service, so this call can build the
     * whole network and database chain if nothing has built it yet.
     */
    private ProgramsSerializer injectProgramsSerializer(ProgramsSerializer instance) {
      ProgramsSerializer_MembersInjector.injectProgramsUtils(instance, providesProgramsUtilsProvider.get());
      return instance;
    }

    /**
     * The same single field as the serializer, and the same instance.
     */
    private ProgramsDeserializer injectProgramsDeserializer(ProgramsDeserializer instance) {
      ProgramsDeserializer_MembersInjector.injectProgramsUtils(instance, providesProgramsUtilsProvider.get());
      return instance;
    }

    /**
     * The converters receive the same ProgramsUtils instance too, so any state that object keeps
     * is seen alike by the serializer, deserializer and converters.
     */
    private ProgramsConverters injectProgramsConverters(ProgramsConverters instance) {
      ProgramsConverters_MembersInjector.injectProgramsUtils(instance, providesProgramsUtilsProvider.get());
      return instance;
    }

    /**
     * Only the five BaseWorker fields. The other workers whose private methods below set only
     * these five fields follow the same shape.
     */
    private UpdateSystemOnInWP injectUpdateSystemOnInWP(UpdateSystemOnInWP instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    /**
     * Identical to the previous worker. Every value is a scoped singleton, so two workers of any
     * type share the database and REST client.
     */
    private UpdateDesiredTempInWP injectUpdateDesiredTempInWP(UpdateDesiredTempInWP instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    private UpdateAutoModeInWp injectUpdateAutoModeInWp(UpdateAutoModeInWp instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    private UpdateSettingsInWp injectUpdateSettingsInWp(UpdateSettingsInWp instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    private UpdateProgramsRawInWP injectUpdateProgramsRawInWP(UpdateProgramsRawInWP instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    private UpdateHeatingStateInWp injectUpdateHeatingStateInWp(UpdateHeatingStateInWp instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    /**
     * Both fields come from scoped providers: the same nodes client and error helper that the
     * sensors and the node search task use.
     */
    private RelayHelper injectRelayHelper(RelayHelper instance) {
      RelayHelper_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      RelayHelper_MembersInjector.injectRestClientNodes(instance, providesRestClientNodesProvider.get());
      return instance;
    }

    /**
     * Base worker fields, then preferences.
     */
    private RefreshJWTToken injectRefreshJWTToken(RefreshJWTToken instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      RefreshJWTToken_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * Base worker fields only.
     */
    private DownloadProgramsRaw injectDownloadProgramsRaw(DownloadProgramsRaw instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    private UpdateFCMToken injectUpdateFCMToken(UpdateFCMToken instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    /**
     * Gets three shared helpers and none of the BaseWorker or activity fields.
     */
    private BootReceiver injectBootReceiver(BootReceiver instance) {
      BootReceiver_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      BootReceiver_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      BootReceiver_MembersInjector.injectNotificationHelper(instance, providesNotificationHelperProvider.get());
      return instance;
    }

    /**
     * Base worker fields only.
     */
    private UploadStatsWorker injectUploadStatsWorker(UploadStatsWorker instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    /**
     * Base worker fields, then preferences.
     */
    private RegisterForNewsletterWorker injectRegisterForNewsletterWorker(RegisterForNewsletterWorker instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      RegisterForNewsletterWorker_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * Adds the database helper after the base fields. It is the only worker here that receives the
     * database helper.
     */
    private ArrancaServicioWorker injectArrancaServicioWorker(ArrancaServicioWorker instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      ArrancaServicioWorker_MembersInjector.injectDatabaseHelper(instance, providesFatabaseHelperProvider.get());
      return instance;
    }

    private UpdateAlarmNotIncreasingInWP injectUpdateAlarmNotIncreasingInWP(UpdateAlarmNotIncreasingInWP instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    /**
     * Base fragment fields plus the REST client, with no error helper, unlike
     * FragmentPrivacyPolicy.
     */
    private FragmentWebView2 injectFragmentWebView2(FragmentWebView2 instance) {
      BaseFragment_MembersInjector.injectDialogHelper(instance, providesDialogHelperProvider.get());
      BaseFragment_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      FragmentWebView2_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      return instance;
    }

    private UpdateBoostModeInWp injectUpdateBoostModeInWp(UpdateBoostModeInWp instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    /**
     * This worker receives the shared RemoteConfigHelper through BaseWorker, like every other
     * worker here.
     */
    private FetchRemoteConfigWorker injectFetchRemoteConfigWorker(FetchRemoteConfigWorker instance) {
      BaseWorker_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      BaseWorker_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      BaseWorker_MembersInjector.injectErrorHelper(instance, providesErrorHelperProvider.get());
      BaseWorker_MembersInjector.injectAnalyticsHelper(instance, providesAnalyticsHelperProvider.get());
      BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, providesRemoteConfigProvider.get());
      return instance;
    }

    /**
     * Receives just the preferences helper.
     */
    private PackageReplacedReceiver injectPackageReplacedReceiver(PackageReplacedReceiver instance) {
      PackageReplacedReceiver_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * Not a worker, yet it receives the REST client, database and preferences helper, in that
     * order, through its own injector.
     */
    private ReplaceAllDataCommand injectReplaceAllDataCommand(ReplaceAllDataCommand instance) {
      ReplaceAllDataCommand_MembersInjector.injectRestClientWP(instance, providesRestClientProvider.get());
      ReplaceAllDataCommand_MembersInjector.injectDb(instance, providesAppDatabaseProvider.get());
      ReplaceAllDataCommand_MembersInjector.injectPreferencesHelper(instance, providesPreferencesHelperProvider.get());
      return instance;
    }
  }
}
