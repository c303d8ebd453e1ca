package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.data.room.AppDatabase;

import javax.inject.Provider;

/**
 * Supplies the AppDatabase binding. Each get() asks the module to build a new Room database, so the
 * single instance comes only from the scoped provider that wraps this factory.
 */
public final class AppModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvidesAppDatabaseFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return providesAppDatabase(module, appProvider.get());
  }

  public static AppModule_ProvidesAppDatabaseFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvidesAppDatabaseFactory(module, appProvider);
  }

  public static AppDatabase providesAppDatabase(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppDatabase(app));
  }
}
