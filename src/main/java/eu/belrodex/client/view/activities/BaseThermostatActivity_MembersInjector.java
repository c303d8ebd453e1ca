/*
 * Member injector for BaseThermostatActivity. injectMembers fills the BaseKotlinActivity fields
 * through that class's public static setters, then writes the rate and remote config helpers with
 * its own. Those two setters are public and static, so injectors for subclasses can reuse them
 * instead of repeating the assignments; the ClientMainActivity injector does this. A change to
 * either field's name or type must therefore be made here and will reach those subclass injectors.
 */
package eu.belrodex.client.view.activities;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.RateHelper;
import eu.belrodex.client.helpers.RemoteConfigHelper;

import javax.inject.Provider;

/**
 * Fills the rate and remote config helpers of BaseThermostatActivity by direct assignment, after the
 * five BaseKotlinActivity fields. Both fields must stay non-private.
 */
public final class BaseThermostatActivity_MembersInjector implements
    MembersInjector<BaseThermostatActivity> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<RateHelper> rateHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Stores the seven providers as given and calls none of them. Lookups happen only when
   * injectMembers runs.
   */
  public BaseThermostatActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<RateHelper> rateHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.rateHelperProvider = rateHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  /**
   * Static factory that builds the injector from the same seven providers in the same order. It
   * adds no checks of its own.
   */
  public static MembersInjector<BaseThermostatActivity> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<RateHelper> rateHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new BaseThermostatActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider, rateHelperProvider, remoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(BaseThermostatActivity instance) {
    // Each provider's get() runs once per injection, so how that provider is bound decides what is
    // stored. If any get() throws, every later field stays unset, including the two helpers below.
    BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, persistenceServiceProvider.get());
    BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    // Subclass fields are written only after all base fields, the same top-down order that
    // subclass injectors follow.
    injectRateHelper(instance, rateHelperProvider.get());
    injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
  }

  /**
   * Also called from ClientMainActivity_MembersInjector, so changing its signature breaks that
   * caller.
   */
  public static void injectRateHelper(BaseThermostatActivity instance, RateHelper rateHelper) {
    instance.rateHelper = rateHelper;
  }

  public static void injectRemoteConfigHelper(BaseThermostatActivity instance,
      RemoteConfigHelper remoteConfigHelper) {
    instance.remoteConfigHelper = remoteConfigHelper;
  }
}
