/*
 * Dagger factory for INotificationHelper. Each get() asks the app provider for the App and passes
 * it to AppModule.providesNotificationHelper. The static method accepts an App directly.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.helpers.INotificationHelper;

import javax.inject.Provider;

/**
 * Supplies the INotificationHelper binding from the application.
 */
public final class AppModule_ProvidesNotificationHelperFactory implements Factory<INotificationHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvidesNotificationHelperFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public INotificationHelper get() {
    // Nothing is cached, so every call asks the module again.
    return providesNotificationHelper(module, appProvider.get());
  }

  public static AppModule_ProvidesNotificationHelperFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvidesNotificationHelperFactory(module, appProvider);
  }

  public static INotificationHelper providesNotificationHelper(AppModule instance, App app) {
    // A null helper from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationHelper(app));
  }
}
