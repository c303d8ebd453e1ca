/*
 * Builds the IPersistenceService bound by this factory by drawing a database helper, a
 * RestClientWP, an error helper, a preferences helper and the App from their providers and passing
 * them to AppModule.providesWPService. The constructor and create only store the module and
 * providers. get resolves all five providers on every call and hands them to the static
 * providesWPService, which performs the actual module call. Caching depends on scoping applied
 * outside this class.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

public final class AppModule_ProvidesWPServiceFactory implements Factory<IPersistenceService> {
  private final AppModule module;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<RestClientWP> restClientWPProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<App> appProvider;

  public AppModule_ProvidesWPServiceFactory(AppModule module,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider, Provider<App> appProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.restClientWPProvider = restClientWPProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.appProvider = appProvider;
  }

  /**
   * Provider order here must match the module method's parameter order, because all five arguments
   * are passed positionally.
   */
  @Override
  public IPersistenceService get() {
    return providesWPService(module, databaseHelperProvider.get(), restClientWPProvider.get(), errorHelperProvider.get(), preferencesHelperProvider.get(), appProvider.get());
  }

  public static AppModule_ProvidesWPServiceFactory create(AppModule module,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<RestClientWP> restClientWPProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider, Provider<App> appProvider) {
    return new AppModule_ProvidesWPServiceFactory(module, databaseHelperProvider, restClientWPProvider, errorHelperProvider, preferencesHelperProvider, appProvider);
  }

  /**
   * The static form accepts concrete dependencies, so the module method can be invoked directly,
   * for example from a component that resolved them itself.
   */
  public static IPersistenceService providesWPService(AppModule instance,
      IDatabaseHelper databaseHelper, RestClientWP restClientWP, IErrorHelper errorHelper,
      IPreferencesHelper preferencesHelper, App app) {
    // A null return from the module is turned into a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesWPService(databaseHelper, restClientWP, errorHelper, preferencesHelper, app));
  }
}
