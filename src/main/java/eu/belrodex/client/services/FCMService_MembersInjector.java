package eu.belrodex.client.services;

import dagger.MembersInjector;

import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.INotificationHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets four fields on the messaging service by direct assignment, so none of them may be private.
 */
public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<INotificationHelper> notificationHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  public FCMService_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<INotificationHelper> notificationHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
  }

  public static MembersInjector<FCMService> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<INotificationHelper> notificationHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider) {
    return new FCMService_MembersInjector(preferencesHelperProvider, databaseHelperProvider, notificationHelperProvider, persistenceServiceProvider);
  }

  @Override
  public void injectMembers(FCMService instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectPersistenceService(instance, persistenceServiceProvider.get());
  }

  public static void injectPreferencesHelper(FCMService instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectDatabaseHelper(FCMService instance, IDatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectNotificationHelper(FCMService instance,
      INotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectPersistenceService(FCMService instance,
      IPersistenceService persistenceService) {
    instance.persistenceService = persistenceService;
  }
}
