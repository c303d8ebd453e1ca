/*
 * Fills the injected fields of an UpdateNodeInWPWorker for Dagger. The first five Providers feed
 * the BaseWorker fields through BaseWorker_MembersInjector. A sixth Provider, also typed
 * AppDatabase, feeds the worker's own appDatabase field through injectAppDatabase. The constructor
 * only stores the Providers, and the static create method wraps that constructor with the same
 * argument order.
 */
package eu.belrodex.client.workers;

import dagger.MembersInjector;

import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.RemoteConfigHelper;

import javax.inject.Provider;

/**
 * Sets the worker's own appDatabase field, after the five BaseWorker fields. Both database fields
 * receive whatever the AppDatabase provider returns.
 */
public final class UpdateNodeInWPWorker_MembersInjector implements
    MembersInjector<UpdateNodeInWPWorker> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Has the same type as dbProvider, so the compiler cannot catch the two being swapped in the
   * constructor or in create. Only the position of each argument tells them apart.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public UpdateNodeInWPWorker_MembersInjector(Provider<AppDatabase> dbProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.dbProvider = dbProvider;
    this.restClientWPProvider = restClientWPProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<UpdateNodeInWPWorker> create(Provider<AppDatabase> dbProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new UpdateNodeInWPWorker_MembersInjector(dbProvider, restClientWPProvider, errorHelperProvider, analyticsHelperProvider, remoteConfigHelperProvider, appDatabaseProvider);
  }

  /**
   * Reads the two AppDatabase Providers separately, one call each. Whether db and appDatabase end
   * up as the same object depends on what those Providers return.
   */
  @Override
  public void injectMembers(UpdateNodeInWPWorker instance) {
    BaseWorker_MembersInjector.injectDb(instance, dbProvider.get());
    BaseWorker_MembersInjector.injectRestClientWP(instance, restClientWPProvider.get());
    BaseWorker_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    BaseWorker_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * A direct field write with no null check. A null database passed here is stored as it is.
   */
  public static void injectAppDatabase(UpdateNodeInWPWorker instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
