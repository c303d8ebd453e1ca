/*
 * Dagger factory for IDatabaseHelper. get() takes an AppDatabase from its provider and passes it
 * to AppModule.providesFatabaseHelper. The static method builds the helper for a caller that
 * already holds a database.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.IDatabaseHelper;

import javax.inject.Provider;

/**
 * Supplies the IDatabaseHelper binding on top of the AppDatabase from its provider.
 */
public final class AppModule_ProvidesFatabaseHelperFactory implements Factory<IDatabaseHelper> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppModule_ProvidesFatabaseHelperFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public IDatabaseHelper get() {
    // The provider is asked anew on every call; a shared database comes only from a scoped
    // provider.
    return providesFatabaseHelper(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvidesFatabaseHelperFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesFatabaseHelperFactory(module, appDatabaseProvider);
  }

  public static IDatabaseHelper providesFatabaseHelper(AppModule instance,
      AppDatabase appDatabase) {
    // Throws if the module gives null.
    return Preconditions.checkNotNullFromProvides(instance.providesFatabaseHelper(appDatabase));
  }
}
