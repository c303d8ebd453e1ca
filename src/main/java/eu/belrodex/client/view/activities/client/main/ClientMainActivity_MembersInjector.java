/*
 * Member injector for ClientMainActivity, which sits below BaseThermostatActivity and
 * BaseKotlinActivity. injectMembers works down the hierarchy: it uses BaseKotlinActivity's
 * injector for five fields, BaseThermostatActivity's injector for two and its own setters for the
 * last two. Each of the nine providers is read once per call. Because the parent setters are
 * reused, a renamed or retyped parent field is handled in that parent's injector, not here.
 */
package eu.belrodex.client.view.activities.client.main;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.dagger.ViewModelFactory;
import eu.belrodex.client.data.pojos.programs.ProgramsUtils;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.RateHelper;
import eu.belrodex.client.helpers.RemoteConfigHelper;
import eu.belrodex.client.view.activities.BaseThermostatActivity_MembersInjector;
import eu.belrodex.client.viewmodel.ClientViewModel;

import javax.inject.Provider;

/**
 * Sets the programs utilities and the client view model factory, after the base activity and
 * base thermostat activity fields.
 */
public final class ClientMainActivity_MembersInjector implements
    MembersInjector<ClientMainActivity> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<RateHelper> rateHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<ProgramsUtils> programsUtilsProvider;

  private final Provider<ViewModelFactory<ClientViewModel>> viewModelFactoryProvider;

  /**
   * The nine providers must come in this order. Every parameter has a distinct type argument, so a
   * mixed-up argument fails to compile rather than injecting the wrong helper.
   */
  public ClientMainActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<RateHelper> rateHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider,
      Provider<ViewModelFactory<ClientViewModel>> viewModelFactoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.rateHelperProvider = rateHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.programsUtilsProvider = programsUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ClientMainActivity> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<RateHelper> rateHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider,
      Provider<ViewModelFactory<ClientViewModel>> viewModelFactoryProvider) {
    return new ClientMainActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider, rateHelperProvider, remoteConfigHelperProvider, programsUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClientMainActivity instance) {
    // Fields are set top-down: the BaseKotlinActivity fields, then the BaseThermostatActivity
    // pair, then this class's pair. A throw from any get() stops the sequence and leaves the
    // remaining fields untouched.
    BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, persistenceServiceProvider.get());
    BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    // Calls the parent injector's public static setters, which assign rateHelper and
    // remoteConfigHelper as declared on BaseThermostatActivity.
    BaseThermostatActivity_MembersInjector.injectRateHelper(instance, rateHelperProvider.get());
    BaseThermostatActivity_MembersInjector.injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
    injectProgramsUtils(instance, programsUtilsProvider.get());
    // The factory is typed to ClientViewModel, so only a field declared with that same type
    // argument accepts it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectProgramsUtils(ClientMainActivity instance, ProgramsUtils programsUtils) {
    instance.programsUtils = programsUtils;
  }

  /**
   * Stores the factory as given; no view model is built here.
   */
  public static void injectViewModelFactory(ClientMainActivity instance,
      ViewModelFactory<ClientViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
