/*
 * Injects an ArrancaServicioWorker with six values on each injectMembers call. One value comes
 * from each stored provider. The first five are handed to the static setters of
 * BaseWorker_MembersInjector in the same order its own injectMembers uses, and the sixth is set by
 * the setter in this class.
 */
package eu.belrodex.client.workers;

import dagger.MembersInjector;

import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.RemoteConfigHelper;

import javax.inject.Provider;

/**
 * Sets the worker's database helper by direct assignment, after the five BaseWorker fields.
 */
public final class ArrancaServicioWorker_MembersInjector implements
    MembersInjector<ArrancaServicioWorker> {
  /**
   * The first five providers mirror those of BaseWorker_MembersInjector, in the same order; only
   * databaseHelperProvider is specific to this worker.
   */
  private final Provider<AppDatabase> dbProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  /**
   * Stores providers only; no value is fetched until injection.
   */
  public ArrancaServicioWorker_MembersInjector(Provider<AppDatabase> dbProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    this.dbProvider = dbProvider;
    this.restClientWPProvider = restClientWPProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  /**
   * Wraps the constructor; all six parameter types differ, so a misordered call fails to compile.
   */
  public static MembersInjector<ArrancaServicioWorker> create(Provider<AppDatabase> dbProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    return new ArrancaServicioWorker_MembersInjector(dbProvider, restClientWPProvider, errorHelperProvider, analyticsHelperProvider, remoteConfigHelperProvider, databaseHelperProvider);
  }

  @Override
  public void injectMembers(ArrancaServicioWorker instance) {
    // Base worker fields are set first; if any get throws, the later fields, the database helper
    // included, stay unset.
    BaseWorker_MembersInjector.injectDb(instance, dbProvider.get());
    BaseWorker_MembersInjector.injectRestClientWP(instance, restClientWPProvider.get());
    BaseWorker_MembersInjector.injectErrorHelper(instance, errorHelperProvider.get());
    BaseWorker_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseWorker_MembersInjector.injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
    // The database helper is asked for once per injected worker, after the base fields.
    injectDatabaseHelper(instance, databaseHelperProvider.get());
  }

  /**
   * Usable alone to set the field with any value, null included; the field must stay reachable
   * from this package.
   */
  public static void injectDatabaseHelper(ArrancaServicioWorker instance,
      IDatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
