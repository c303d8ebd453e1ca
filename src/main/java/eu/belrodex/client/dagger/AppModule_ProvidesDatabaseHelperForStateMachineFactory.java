/*
 * Dagger factory for IDatabaseHelperForStateMachine. get() fetches an AppDatabase from its
 * provider and hands it to AppModule.providesDatabaseHelperForStateMachine. The static method lets
 * a caller that already holds a database build the helper directly.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.IDatabaseHelperForStateMachine;

import javax.inject.Provider;

/**
 * Supplies the state machine's database helper on top of the AppDatabase from its provider.
 */
public final class AppModule_ProvidesDatabaseHelperForStateMachineFactory implements Factory<IDatabaseHelperForStateMachine> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppModule_ProvidesDatabaseHelperForStateMachineFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public IDatabaseHelperForStateMachine get() {
    // No field stores the result, so each call yields whatever the module returns for that call.
    return providesDatabaseHelperForStateMachine(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvidesDatabaseHelperForStateMachineFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesDatabaseHelperForStateMachineFactory(module, appDatabaseProvider);
  }

  public static IDatabaseHelperForStateMachine providesDatabaseHelperForStateMachine(AppModule instance,
      AppDatabase appDatabase) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDatabaseHelperForStateMachine(appDatabase));
  }
}
