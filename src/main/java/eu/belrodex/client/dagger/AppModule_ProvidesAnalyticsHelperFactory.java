/*
 * Dagger factory for AnalyticsHelper. Each get() asks its providers for an App and an
 * IPreferencesHelper and passes both to AppModule.providesAnalyticsHelper. The static method also
 * lets a caller that already holds these values build the helper without a factory object.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Supplies the AnalyticsHelper binding from the application and the preferences helper.
 */
public final class AppModule_ProvidesAnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvidesAnalyticsHelperFactory(AppModule module, Provider<App> appProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // Both providers are called on every get(), app first. Whether those values are shared depends
    // on the providers' scope.
    return providesAnalyticsHelper(module, appProvider.get(), preferencesHelperProvider.get());
  }

  public static AppModule_ProvidesAnalyticsHelperFactory create(AppModule module,
      Provider<App> appProvider, Provider<IPreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvidesAnalyticsHelperFactory(module, appProvider, preferencesHelperProvider);
  }

  public static AnalyticsHelper providesAnalyticsHelper(AppModule instance, App app,
      IPreferencesHelper preferencesHelper) {
    // checkNotNullFromProvides throws if the module returns null, so a null helper is never handed
    // out.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsHelper(app, preferencesHelper));
  }
}
