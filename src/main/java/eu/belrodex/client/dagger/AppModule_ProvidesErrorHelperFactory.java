/*
 * Dagger factory for IErrorHelper. Each get() asks its providers for the App and a MapperFactory,
 * then calls AppModule.providesErrorHelper. The static method serves callers that already hold
 * both values.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;
import eu.belrodex.client.data.retrofit.MapperFactory;
import eu.belrodex.client.helpers.IErrorHelper;

import javax.inject.Provider;

/**
 * Supplies the IErrorHelper binding from the application and the mapper factory.
 */
public final class AppModule_ProvidesErrorHelperFactory implements Factory<IErrorHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  /**
   * Supplies the MapperFactory, which the module hands on to the error helper.
   */
  private final Provider<MapperFactory> mapperFactoryProvider;

  public AppModule_ProvidesErrorHelperFactory(AppModule module, Provider<App> appProvider,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  @Override
  public IErrorHelper get() {
    // The app is fetched before the mapper factory, on every call, and nothing is cached here.
    return providesErrorHelper(module, appProvider.get(), mapperFactoryProvider.get());
  }

  public static AppModule_ProvidesErrorHelperFactory create(AppModule module,
      Provider<App> appProvider, Provider<MapperFactory> mapperFactoryProvider) {
    return new AppModule_ProvidesErrorHelperFactory(module, appProvider, mapperFactoryProvider);
  }

  public static IErrorHelper providesErrorHelper(AppModule instance, App app,
      MapperFactory mapperFactory) {
    // checkNotNullFromProvides turns a null from the module into an exception.
    return Preconditions.checkNotNullFromProvides(instance.providesErrorHelper(app, mapperFactory));
  }
}
