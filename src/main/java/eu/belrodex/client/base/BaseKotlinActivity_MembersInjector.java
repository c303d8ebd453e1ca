/*
 * Sets five service fields of a BaseKotlinActivity for Dagger: the preferences, dialog, analytics,
 * persistence and database helpers. The providers are captured once at construction. injectMembers
 * asks each for one value and hands it to a matching static setter, so a caller can also set a
 * single field without a provider. No setter reads another field, so they don't depend on each
 * other.
 */
package eu.belrodex.client.base;

import dagger.MembersInjector;

import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

public final class BaseKotlinActivity_MembersInjector implements MembersInjector<BaseKotlinActivity> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  public BaseKotlinActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<BaseKotlinActivity> create(
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    return new BaseKotlinActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider);
  }

  @Override
  public void injectMembers(BaseKotlinActivity instance) {
    // The order of get() calls decides which singleton is built first. Asking for the preferences
    // helper first may create it, and later bindings such as AnalyticsHelper, which takes an
    // IPreferencesHelper in AppModule, then reuse that instance.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // IPersistenceService has the largest dependency set in AppModule: the database helper,
    // RestClientWP with its request interceptor, the error helper and preferences. As a singleton
    // it is the same object that other injected classes receive.
    injectPersistenceService(instance, persistenceServiceProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
  }

  public static void injectPreferencesHelper(BaseKotlinActivity instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectDialogHelper(BaseKotlinActivity instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectAnalyticsHelper(BaseKotlinActivity instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectPersistenceService(BaseKotlinActivity instance,
      IPersistenceService persistenceService) {
    // Like every setter here, this stores the value as given, so a null passed in directly ends up
    // in the activity unchecked.
    instance.persistenceService = persistenceService;
  }

  public static void injectDatabaseHelper(BaseKotlinActivity instance,
      IDatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
