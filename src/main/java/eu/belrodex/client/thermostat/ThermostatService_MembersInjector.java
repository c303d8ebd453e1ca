package eu.belrodex.client.thermostat;

import dagger.MembersInjector;

import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IDatabaseHelperForStateMachine;
import eu.belrodex.client.helpers.INotificationHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.IRelayHelper;
import eu.belrodex.client.thermostat.observers.THSensorsObserver;

import javax.inject.Provider;

/**
 * Sets the service's eight fields by direct assignment, so none of them may be private.
 */
public final class ThermostatService_MembersInjector implements MembersInjector<ThermostatService> {
  private final Provider<IDatabaseHelperForStateMachine> databaseHelperForStateMachineProvider;

  private final Provider<IRelayHelper> relayHelperProvider;

  private final Provider<INotificationHelper> notificationHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<THSensorsObserver> sensorsObserverProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  public ThermostatService_MembersInjector(Provider<IDatabaseHelperForStateMachine> databaseHelperForStateMachineProvider,
      Provider<IRelayHelper> relayHelperProvider,
      Provider<INotificationHelper> notificationHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<THSensorsObserver> sensorsObserverProvider, Provider<AppDatabase> dbProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperForStateMachineProvider = databaseHelperForStateMachineProvider;
    this.relayHelperProvider = relayHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sensorsObserverProvider = sensorsObserverProvider;
    this.dbProvider = dbProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<ThermostatService> create(Provider<IDatabaseHelperForStateMachine> databaseHelperForStateMachineProvider,
      Provider<IRelayHelper> relayHelperProvider,
      Provider<INotificationHelper> notificationHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<THSensorsObserver> sensorsObserverProvider, Provider<AppDatabase> dbProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    return new ThermostatService_MembersInjector(databaseHelperForStateMachineProvider, relayHelperProvider, notificationHelperProvider, persistenceServiceProvider, preferencesHelperProvider, sensorsObserverProvider, dbProvider, databaseHelperProvider);
  }

  @Override
  public void injectMembers(ThermostatService instance) {
    injectDatabaseHelperForStateMachine(instance, databaseHelperForStateMachineProvider.get());
    injectRelayHelper(instance, relayHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectPersistenceService(instance, persistenceServiceProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectSensorsObserver(instance, sensorsObserverProvider.get());
    injectDb(instance, dbProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
  }

  public static void injectDatabaseHelperForStateMachine(ThermostatService instance,
      IDatabaseHelperForStateMachine databaseHelperForStateMachine) {
    instance.databaseHelperForStateMachine = databaseHelperForStateMachine;
  }

  public static void injectRelayHelper(ThermostatService instance, IRelayHelper relayHelper) {
    instance.relayHelper = relayHelper;
  }

  public static void injectNotificationHelper(ThermostatService instance,
      INotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectPersistenceService(ThermostatService instance,
      IPersistenceService persistenceService) {
    instance.persistenceService = persistenceService;
  }

  public static void injectPreferencesHelper(ThermostatService instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectSensorsObserver(ThermostatService instance,
      THSensorsObserver sensorsObserver) {
    instance.sensorsObserver = sensorsObserver;
  }

  public static void injectDb(ThermostatService instance, AppDatabase db) {
    instance.db = db;
  }

  public static void injectDatabaseHelper(ThermostatService instance,
      IDatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
