package eu.belrodex.client.receivers;

import dagger.MembersInjector;

import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.INotificationHelper;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets three fields on the receiver by direct assignment, so none of them may be private.
 */
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<INotificationHelper> notificationHelperProvider;

  public BootReceiver_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<INotificationHelper> notificationHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<BootReceiver> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<INotificationHelper> notificationHelperProvider) {
    return new BootReceiver_MembersInjector(preferencesHelperProvider, databaseHelperProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectPreferencesHelper(BootReceiver instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectDatabaseHelper(BootReceiver instance, IDatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectNotificationHelper(BootReceiver instance,
      INotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
