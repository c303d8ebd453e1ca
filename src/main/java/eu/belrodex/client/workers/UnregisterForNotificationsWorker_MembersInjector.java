/*
 * Fills the injected fields of an UnregisterForNotificationsWorker for Dagger. Six Providers are
 * captured at construction and left unread. Each injectMembers call takes one value from each
 * Provider and writes it into the worker. The database, REST client, error, analytics and
 * remote-config values are set through BaseWorker_MembersInjector, and the preferences helper is
 * set last through this class's static setter. The static create method is a factory with the same
 * parameter order as the constructor.
 */
package eu.belrodex.client.workers;

import dagger.MembersInjector;

import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.RemoteConfigHelper;

import javax.inject.Provider;

/**
 * Sets the worker's preferences helper, after the five BaseWorker fields.
 */
public final class UnregisterForNotificationsWorker_MembersInjector implements
    MembersInjector<UnregisterForNotificationsWorker> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  /**
   * Keeps the Providers as given and does not check them for null. A null Provider would only fail
   * later, when injectMembers calls get() on it.
   */
  public UnregisterForNotificationsWorker_MembersInjector(Provider<AppDatabase> dbProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    this.dbProvider = dbProvider;
    this.restClientWPProvider = restClientWPProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<UnregisterForNotificationsWorker> create(Provider<AppDatabase> dbProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    return new UnregisterForNotificationsWorker_MembersInjector(dbProvider, restClientWPProvider, errorHelperProvider, analyticsHelperProvider, remoteConfigHelperProvider, preferencesHelperProvider);
  }

  /**
   * Each run requests a fresh value from every Provider. So if one worker instance is injected
   * twice, its fields are replaced with whatever the Providers return on that second call.
   */
  @Override
  public void injectMembers(UnregisterForNotificationsWorker instance) {
    BaseWorker_MembersInjector.injectDb(instance, dbProvider.get());
    BaseWorker_MembersInjector.injectRestClientWP(instance, restClientWPProvider.get());
    BaseWorker_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    BaseWorker_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Writes straight to the worker's preferencesHelper field, which therefore must not be private.
   * Being static, it can also set the field on a worker without going through the Providers.
   */
  public static void injectPreferencesHelper(UnregisterForNotificationsWorker instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
