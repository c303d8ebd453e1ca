/*
 * Member injector for ReadQrCodeActivity. injectMembers reads each of its eight providers once,
 * passes the first five values to BaseKotlinActivity's static setters and assigns the last three
 * itself. The static setters at the end write the activity's restClientWP, errorHelper and
 * appDatabase fields directly, so those fields cannot be private. The constructor and create only
 * store providers, so every lookup waits until an activity instance is injected.
 */
package eu.belrodex.client.view.activities.client;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets the WP REST client, the error helper and the database, after the five base activity fields.
 */
public final class ReadQrCodeActivity_MembersInjector implements
    MembersInjector<ReadQrCodeActivity> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Providers are kept unchanged. A null one causes a NullPointerException only when injectMembers
   * reaches its get().
   */
  public ReadQrCodeActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<RestClientWP> restClientWPProvider,
      Provider<IErrorHelper> errorHelperProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.restClientWPProvider = restClientWPProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<ReadQrCodeActivity> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<RestClientWP> restClientWPProvider,
      Provider<IErrorHelper> errorHelperProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new ReadQrCodeActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider, restClientWPProvider, errorHelperProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(ReadQrCodeActivity instance) {
    // Base-class fields come first. If any get() throws, each field after it keeps its earlier
    // value, which is null on a freshly created activity.
    BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, persistenceServiceProvider.get());
    BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectRestClientWP(instance, restClientWPProvider.get());
    injectErrorHelper(instance, errorHelperProvider.get());
    // The database is assigned last, so a failure in its provider leaves the REST client and error
    // helper already set.
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectRestClientWP(ReadQrCodeActivity instance, RestClientWP restClientWP) {
    instance.restClientWP = restClientWP;
  }

  public static void injectErrorHelper(ReadQrCodeActivity instance, IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  /**
   * Assigns whatever it receives, including null, without any check.
   */
  public static void injectAppDatabase(ReadQrCodeActivity instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
