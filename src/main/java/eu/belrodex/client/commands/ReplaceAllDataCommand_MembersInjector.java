/*
 * Gives a ReplaceAllDataCommand its RestClientWP, AppDatabase and IPreferencesHelper for Dagger.
 * injectMembers reads each provider once and assigns the values through the static setters in a
 * fixed order.
 */
package eu.belrodex.client.commands;

import dagger.MembersInjector;

import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

public final class ReplaceAllDataCommand_MembersInjector implements
    MembersInjector<ReplaceAllDataCommand> {
  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  public ReplaceAllDataCommand_MembersInjector(Provider<RestClientWP> restClientWPProvider,
      Provider<AppDatabase> dbProvider, Provider<IPreferencesHelper> preferencesHelperProvider) {
    this.restClientWPProvider = restClientWPProvider;
    this.dbProvider = dbProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<ReplaceAllDataCommand> create(
      Provider<RestClientWP> restClientWPProvider, Provider<AppDatabase> dbProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    return new ReplaceAllDataCommand_MembersInjector(restClientWPProvider, dbProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(ReplaceAllDataCommand instance) {
    // RestClientWP is built in AppModule from the request interceptor, the shared MapperFactory
    // and the error helper, so requesting it here may construct that whole chain on first use.
    injectRestClientWP(instance, restClientWPProvider.get());
    // The AppDatabase comes from the @Singleton Room binding in AppModule, so the command works on
    // the same database instance that the database helpers and RequestInterceptorForWP use.
    injectDb(instance, dbProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectRestClientWP(ReplaceAllDataCommand instance,
      RestClientWP restClientWP) {
    instance.restClientWP = restClientWP;
  }

  public static void injectDb(ReplaceAllDataCommand instance, AppDatabase db) {
    instance.db = db;
  }

  public static void injectPreferencesHelper(ReplaceAllDataCommand instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
