/*
 * Fills a LoginActivity with eight dependencies in one pass. injectMembers asks each stored
 * provider for one value. The first five values go to the static setters of
 * BaseKotlinActivity_MembersInjector for the fields the activity inherits, and the last three go
 * to the setters in this class. The static setters take a ready value, so they can also be called
 * alone with no provider at all.
 */
package eu.belrodex.client.view.activities.common.login;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.LoginHelper;

import javax.inject.Provider;

/**
 * Sets the database, the error helper and the login helper, after the five base activity fields.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Provider order here matches the constructor and create parameters; the first five feed
   * inherited fields, the last three the activity's own.
   */
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<LoginHelper> loginHelperProvider;

  /**
   * Keeps the providers without calling them, so a failing provider shows up only when
   * injectMembers runs.
   */
  public LoginActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<AppDatabase> dbProvider,
      Provider<IErrorHelper> errorHelperProvider, Provider<LoginHelper> loginHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.dbProvider = dbProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.loginHelperProvider = loginHelperProvider;
  }

  /**
   * Thin wrapper over the constructor; since all eight parameter types differ, passing providers
   * in the wrong order does not compile.
   */
  public static MembersInjector<LoginActivity> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<AppDatabase> dbProvider,
      Provider<IErrorHelper> errorHelperProvider, Provider<LoginHelper> loginHelperProvider) {
    return new LoginActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider, dbProvider, errorHelperProvider, loginHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Inherited fields are set before the activity's own; if any get throws, the fields after it
    // stay unset.
    BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, persistenceServiceProvider.get());
    BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    // Each get happens per injection, so a provider that builds new objects gives every activity
    // its own instance.
    injectDb(instance, dbProvider.get());
    injectErrorHelper(instance, errorHelperProvider.get());
    injectLoginHelper(instance, loginHelperProvider.get());
  }

  /**
   * Writes the field directly, so db must stay reachable from this package; calling it again
   * replaces the earlier value.
   */
  public static void injectDb(LoginActivity instance, AppDatabase db) {
    instance.db = db;
  }

  public static void injectErrorHelper(LoginActivity instance, IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  /**
   * Same direct assignment as the other two setters; a null argument is stored as null.
   */
  public static void injectLoginHelper(LoginActivity instance, LoginHelper loginHelper) {
    instance.loginHelper = loginHelper;
  }
}
