/*
 * Builds a THSensorsObserver for Dagger injection by drawing a database helper, the App, a
 * persistence service and a preferences helper from their providers and passing them to
 * AppModule.providesTHSensorsObserver. The constructor and the static create method store the same
 * module and providers. Each get call resolves all four providers again and then delegates to the
 * static providesTHSensorsObserver. That method rejects a null result from the module, and nothing
 * is cached in this class.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.thermostat.observers.THSensorsObserver;

import javax.inject.Provider;

public final class AppModule_ProvidesTHSensorsObserverFactory implements Factory<THSensorsObserver> {
  private final AppModule module;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<App> appProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvidesTHSensorsObserverFactory(AppModule module,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<App> appProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.appProvider = appProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Providers are resolved in argument order on every call, so scoping decides whether repeated
   * calls share dependency instances; this class adds no caching.
   */
  @Override
  public THSensorsObserver get() {
    return providesTHSensorsObserver(module, databaseHelperProvider.get(), appProvider.get(), persistenceServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static AppModule_ProvidesTHSensorsObserverFactory create(AppModule module,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<App> appProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvidesTHSensorsObserverFactory(module, databaseHelperProvider, appProvider, persistenceServiceProvider, preferencesHelperProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the observer without going through
   * providers.
   */
  public static THSensorsObserver providesTHSensorsObserver(AppModule instance,
      IDatabaseHelper databaseHelper, App app, IPersistenceService persistenceService,
      IPreferencesHelper preferencesHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesTHSensorsObserver(databaseHelper, app, persistenceService, preferencesHelper));
  }
}
