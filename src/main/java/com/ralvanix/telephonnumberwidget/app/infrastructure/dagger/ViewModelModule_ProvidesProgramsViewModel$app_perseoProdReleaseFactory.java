/*
 * Builds a ProgramsViewModel from five dependencies. get() pulls the app, analytics helper,
 * programs utilities, database and persistence service from their providers and passes them, with
 * the stored module, to the module's providing method. Nothing is kept between calls, so each
 * get() yields whatever the module method returns for freshly resolved inputs.
 */
package com.ralvanix.telephonnumberwidget.app.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.data.pojos.programs.ProgramsUtils;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.viewmodel.ProgramsViewModel;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewModelModule_ProvidesProgramsViewModel$app_perseoProdReleaseFactory implements Factory<ProgramsViewModel> {
  // Receiver for the providing method, stored without a null check, so a missing module shows up
  // as an exception on the first get().
  private final ViewModelModule module;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ProgramsUtils> programsUtilsProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  // Here the analytics provider comes before the database provider, unlike the client and
  // thermostat factories, so calls to this constructor or create() must follow this signature
  // rather than theirs.
  public ViewModelModule_ProvidesProgramsViewModel$app_perseoProdReleaseFactory(
      ViewModelModule module, Provider<App> appProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<IPersistenceService> persistenceServiceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.programsUtilsProvider = programsUtilsProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
  }

  @Override
  public ProgramsViewModel get() {
    // Arguments resolve left to right, so if one provider throws, the remaining providers are not
    // asked and no view model is built.
    return providesProgramsViewModel$app_perseoProdRelease(module, appProvider.get(), analyticsHelperProvider.get(), programsUtilsProvider.get(), appDatabaseProvider.get(), persistenceServiceProvider.get());
  }

  public static ViewModelModule_ProvidesProgramsViewModel$app_perseoProdReleaseFactory create(
      ViewModelModule module, Provider<App> appProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<IPersistenceService> persistenceServiceProvider) {
    return new ViewModelModule_ProvidesProgramsViewModel$app_perseoProdReleaseFactory(module, appProvider, analyticsHelperProvider, programsUtilsProvider, appDatabaseProvider, persistenceServiceProvider);
  }

  public static ProgramsViewModel providesProgramsViewModel$app_perseoProdRelease(
      ViewModelModule instance, App app, AnalyticsHelper analyticsHelper,
      ProgramsUtils programsUtils, AppDatabase appDatabase,
      IPersistenceService persistenceService) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesProgramsViewModel$app_perseoProdRelease(app, analyticsHelper, programsUtils, appDatabase, persistenceService));
  }
}
