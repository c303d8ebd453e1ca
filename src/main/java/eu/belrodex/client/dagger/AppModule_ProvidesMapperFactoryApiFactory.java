package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.data.retrofit.MapperFactory;

/**
 * Supplies the MapperFactory binding through AppModule.providesMapperFactoryApi. The module method
 * takes no arguments, so only the module is kept.
 */
public final class AppModule_ProvidesMapperFactoryApiFactory implements Factory<MapperFactory> {
  private final AppModule module;

  public AppModule_ProvidesMapperFactoryApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MapperFactory get() {
    return providesMapperFactoryApi(module);
  }

  public static AppModule_ProvidesMapperFactoryApiFactory create(AppModule module) {
    return new AppModule_ProvidesMapperFactoryApiFactory(module);
  }

  public static MapperFactory providesMapperFactoryApi(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMapperFactoryApi());
  }
}
