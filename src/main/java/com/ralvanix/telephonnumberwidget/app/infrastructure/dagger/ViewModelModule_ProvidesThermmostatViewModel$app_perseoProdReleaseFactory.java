/*
 * Supplies a ThermostatViewModel from the same seven dependencies, in the same order, as the
 * client view model factory. Each get() resolves the app, database, analytics helper, programs
 * utilities, preferences helper, persistence service and database helper providers, then calls the
 * module's providing method. The factory holds only the module and the providers and keeps no
 * built view model, so repeated get() calls build again unless the module method reuses an
 * instance. The static providing method is the one place the module is invoked and its result
 * null-checked.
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
import eu.belrodex.client.viewmodel.ThermostatViewModel;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewModelModule_ProvidesThermmostatViewModel$app_perseoProdReleaseFactory implements Factory<ThermostatViewModel> {
  // Receiver of the providing method, stored without a check, so a null here is not caught at
  // construction and fails on get().
  private final ViewModelModule module;

  private final Provider<App> appProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ProgramsUtils> programsUtilsProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  // An AppDatabase and an IDatabaseHelper come from separate providers and go in as the second and
  // last arguments.
  private final Provider<IDatabaseHelper> databaseHelperProvider;

  public ViewModelModule_ProvidesThermmostatViewModel$app_perseoProdReleaseFactory(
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
  public ThermostatViewModel get() {
    // Each provider is queried once per call, left to right, so a throwing provider leaves the
    // ones after it unqueried and no view model is built.
    return providesThermmostatViewModel$app_perseoProdRelease(module, appProvider.get(), appDatabaseProvider.get(), analyticsHelperProvider.get(), programsUtilsProvider.get(), preferencesHelperProvider.get(), persistenceServiceProvider.get(), databaseHelperProvider.get());
  }

  public static ViewModelModule_ProvidesThermmostatViewModel$app_perseoProdReleaseFactory create(
      ViewModelModule module, Provider<App> appProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    // Only stores the references, so no provider is queried until get() runs.
    return new ViewModelModule_ProvidesThermmostatViewModel$app_perseoProdReleaseFactory(module, appProvider, appDatabaseProvider, analyticsHelperProvider, programsUtilsProvider, preferencesHelperProvider, persistenceServiceProvider, databaseHelperProvider);
  }

  public static ThermostatViewModel providesThermmostatViewModel$app_perseoProdRelease(
      ViewModelModule instance, App app, AppDatabase appDatabase,
      AnalyticsHelper analyticsHelper, ProgramsUtils programsUtils,
      IPreferencesHelper preferencesHelper, IPersistenceService persistenceService,
      IDatabaseHelper databaseHelper) {
    // Throws a NullPointerException if the module method returns null; otherwise the
    // ThermostatViewModel is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.providesThermmostatViewModel$app_perseoProdRelease(app, appDatabase, analyticsHelper, programsUtils, preferencesHelper, persistenceService, databaseHelper));
  }
}
