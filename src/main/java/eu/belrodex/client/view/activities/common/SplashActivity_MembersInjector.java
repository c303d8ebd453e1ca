/*
 * Member injector for SplashActivity. injectMembers resolves six providers in order, routes the
 * first five values through BaseKotlinActivity's static setters and stores the remote config
 * helper with its own setter. Only that one field is declared on SplashActivity itself. The other
 * five belong to the base class, so changes to them are handled by the base injector.
 */
package eu.belrodex.client.view.activities.common;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.RemoteConfigHelper;

import javax.inject.Provider;

/**
 * Sets the remote config helper, after the five base activity fields.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Keeps the providers as given. No get() is called until injectMembers runs.
   */
  public SplashActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new SplashActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider, remoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each get() runs once per injection. An exception here skips every later assignment,
    // including the remote config helper.
    BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, persistenceServiceProvider.get());
    BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
  }

  /**
   * It takes a SplashActivity, not a BaseThermostatActivity, so it cannot stand in for the setter
   * of the same name in that injector.
   */
  public static void injectRemoteConfigHelper(SplashActivity instance,
      RemoteConfigHelper remoteConfigHelper) {
    instance.remoteConfigHelper = remoteConfigHelper;
  }
}
