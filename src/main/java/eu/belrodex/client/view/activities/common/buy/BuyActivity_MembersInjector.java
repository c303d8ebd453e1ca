/*
 * Member injector for BuyActivity. injectMembers reads seven providers once each, hands the five
 * shared activity fields to BaseKotlinActivity's injector, then writes the REST client and error
 * helper through the two setters below. Providers are stored, not resolved, at construction. Each
 * call to injectMembers therefore fetches the values again and overwrites the fields.
 */
package eu.belrodex.client.view.activities.common.buy;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets the WP REST client and the error helper, after the five base activity fields.
 */
public final class BuyActivity_MembersInjector implements
    MembersInjector<BuyActivity> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  /**
   * Parameter order matches create and the field list. All the type arguments differ, so a swapped
   * argument will not compile.
   */
  public BuyActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<RestClientWP> restClientWPProvider,
      Provider<IErrorHelper> errorHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.restClientWPProvider = restClientWPProvider;
    this.errorHelperProvider = errorHelperProvider;
  }

  public static MembersInjector<BuyActivity> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<RestClientWP> restClientWPProvider,
      Provider<IErrorHelper> errorHelperProvider) {
    return new BuyActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider, restClientWPProvider, errorHelperProvider);
  }

  @Override
  public void injectMembers(BuyActivity instance) {
    // Base fields come first. A throw from any get() stops the method and leaves restClientWP and
    // errorHelper unset on a new activity.
    BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, persistenceServiceProvider.get());
    BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectRestClientWP(instance, restClientWPProvider.get());
    // The error helper is set last, after the REST client.
    injectErrorHelper(instance, errorHelperProvider.get());
  }

  /**
   * This is a direct field write, so restClientWP must stay non-private and reachable from this
   * package.
   */
  public static void injectRestClientWP(BuyActivity instance, RestClientWP restClientWP) {
    instance.restClientWP = restClientWP;
  }

  /**
   * Accepts null and stores it without any check.
   */
  public static void injectErrorHelper(BuyActivity instance, IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }
}
