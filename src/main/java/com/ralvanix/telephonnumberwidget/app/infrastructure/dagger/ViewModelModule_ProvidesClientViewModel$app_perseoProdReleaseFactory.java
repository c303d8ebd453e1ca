/*
 * Supplies a ClientViewModel by pulling seven dependencies from their providers and handing them,
 * with the stored module, to the module's providing method. Each get() resolves every provider
 * afresh, and no view model is cached here, so any reuse depends on what the providers and the
 * module method return. The constructor and create() only store references. The static providing
 * method can also be called directly with ready objects, and it turns a null result from the
 * module into an exception.
 */
package com.ralvanix.telephonnumberwidget.app.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.data.pojos.programs.ProgramsUtils;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.viewmodel.ClientViewModel;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewModelModule_ProvidesClientViewModel$app_perseoProdReleaseFactory implements Factory<ClientViewModel> {
  // Receiver of the providing method, stored without a null check, so a null module fails only
  // when get() runs, not at construction.
  private final ViewModelModule module;

  private final Provider<App> appProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ProgramsUtils> programsUtilsProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  public ViewModelModule_ProvidesClientViewModel$app_perseoProdReleaseFactory(
      ViewModelModule module, Provider<App> appProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.programsUtilsProvider = programsUtilsProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ClientViewModel get() {
    // Java evaluates the arguments left to right, so every provider is asked in parameter order
    // before the module method runs, and a provider that throws leaves the later ones unqueried.
    return providesClientViewModel$app_perseoProdRelease(module, appProvider.get(), appDatabaseProvider.get(), analyticsHelperProvider.get(), programsUtilsProvider.get(), preferencesHelperProvider.get(), persistenceServiceProvider.get(), databaseHelperProvider.get());
  }

  public static ViewModelModule_ProvidesClientViewModel$app_perseoProdReleaseFactory create(
      ViewModelModule module, Provider<App> appProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    // Plain constructor call with no validation or caching, so two create() calls with the same
    // providers yield two independent factories.
    return new ViewModelModule_ProvidesClientViewModel$app_perseoProdReleaseFactory(module, appProvider, appDatabaseProvider, analyticsHelperProvider, programsUtilsProvider, preferencesHelperProvider, persistenceServiceProvider, databaseHelperProvider);
  }

  public static ClientViewModel providesClientViewModel$app_perseoProdRelease(
      ViewModelModule instance, App app, AppDatabase appDatabase,
      AnalyticsHelper analyticsHelper, ProgramsUtils programsUtils,
      IPreferencesHelper preferencesHelper, IPersistenceService persistenceService,
      IDatabaseHelper databaseHelper) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never get a null ClientViewModel; any other value is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesClientViewModel$app_perseoProdRelease(app, appDatabase, analyticsHelper, programsUtils, preferencesHelper, persistenceService, databaseHelper));
  }
}
