/*
 * Dagger factory for ProgramsUtils. Each get() pulls an App, an IPersistenceService and a
 * MapperFactory from three providers and passes them to AppModule.providesProgramsUtils. The
 * static method builds the same object for a caller that already holds the three values.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.data.pojos.programs.ProgramsUtils;
import eu.belrodex.client.data.retrofit.MapperFactory;
import eu.belrodex.client.helpers.IPersistenceService;

import javax.inject.Provider;

/**
 * Supplies the ProgramsUtils binding from the application, the persistence service and the mapper
 * factory.
 */
public final class AppModule_ProvidesProgramsUtilsFactory implements Factory<ProgramsUtils> {
  private final AppModule module;

  private final Provider<App> appProvider;

  /**
   * Supplies the persistence service, the one input here that is not the App or the mapper.
   */
  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public AppModule_ProvidesProgramsUtilsFactory(AppModule module, Provider<App> appProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  @Override
  public ProgramsUtils get() {
    // The providers are asked in the module method's order: app, persistence service, then mapper.
    // All three are asked on every call, so whether the inputs are shared depends on their scope.
    return providesProgramsUtils(module, appProvider.get(), persistenceServiceProvider.get(), mapperFactoryProvider.get());
  }

  public static AppModule_ProvidesProgramsUtilsFactory create(AppModule module,
      Provider<App> appProvider, Provider<IPersistenceService> persistenceServiceProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new AppModule_ProvidesProgramsUtilsFactory(module, appProvider, persistenceServiceProvider, mapperFactoryProvider);
  }

  public static ProgramsUtils providesProgramsUtils(AppModule instance, App app,
      IPersistenceService persistenceService, MapperFactory mapperFactory) {
    // A null ProgramsUtils from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesProgramsUtils(app, persistenceService, mapperFactory));
  }
}
