/*
 * Fills the five fields declared on BaseWorker. injectMembers reads one value from each stored
 * provider and passes it to the matching static setter. The worker injectors in this package call
 * those same setters directly, then add their own fields.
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
 * Fills the five fields every worker shares. The component calls the static setters on each concrete
 * worker, so a worker class needs no injector of its own unless it declares fields.
 */
public final class BaseWorker_MembersInjector implements MembersInjector<BaseWorker> {
  /**
   * These five providers also come first, in this order, in the ArrancaServicioWorker,
   * RefreshJWTToken and RegisterForNewsletterWorker injectors.
   */
  private final Provider<AppDatabase> dbProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Keeps the providers uncalled; values are fetched only during injectMembers.
   */
  public BaseWorker_MembersInjector(Provider<AppDatabase> dbProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.dbProvider = dbProvider;
    this.restClientWPProvider = restClientWPProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  /**
   * Wraps the constructor; the five parameter types all differ, so passing them out of order does
   * not compile.
   */
  public static MembersInjector<BaseWorker> create(Provider<AppDatabase> dbProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new BaseWorker_MembersInjector(dbProvider, restClientWPProvider, errorHelperProvider, analyticsHelperProvider, remoteConfigHelperProvider);
  }

  /**
   * Used on a subclass instance, this sets only the five base fields, never fields a subclass
   * declares.
   */
  @Override
  public void injectMembers(BaseWorker instance) {
    // If any get throws, the fields after it stay unset.
    injectDb(instance, dbProvider.get());
    injectRestClientWP(instance, restClientWPProvider.get());
    injectErrorHelper(instance, errorHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
  }

  /**
   * Public and static, which lets the subclass injectors call it; it assigns the field directly
   * and a later call replaces the value.
   */
  public static void injectDb(BaseWorker instance, AppDatabase db) {
    instance.db = db;
  }

  public static void injectRestClientWP(BaseWorker instance, RestClientWP restClientWP) {
    instance.restClientWP = restClientWP;
  }

  public static void injectErrorHelper(BaseWorker instance, IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  /**
   * Like the other setters, stores its argument as given, null included.
   */
  public static void injectAnalyticsHelper(BaseWorker instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectRemoteConfigHelper(BaseWorker instance,
      RemoteConfigHelper remoteConfigHelper) {
    instance.remoteConfigHelper = remoteConfigHelper;
  }
}
