/*
 * Dagger factory for RestClientNodes. get() passes a MapperFactory to
 * AppModule.providesRestClientNodes. The static method builds the client for a caller that already
 * holds a mapper.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.data.retrofit.MapperFactory;
import eu.belrodex.client.data.retrofit.RestClientNodes;

import javax.inject.Provider;

/**
 * Builds the node REST client from the mapper factory. The mapper is asked for again on every
 * get().
 */
public final class AppModule_ProvidesRestClientNodesFactory implements Factory<RestClientNodes> {
  private final AppModule module;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public AppModule_ProvidesRestClientNodesFactory(AppModule module,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.module = module;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  @Override
  public RestClientNodes get() {
    return providesRestClientNodes(module, mapperFactoryProvider.get());
  }

  public static AppModule_ProvidesRestClientNodesFactory create(AppModule module,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new AppModule_ProvidesRestClientNodesFactory(module, mapperFactoryProvider);
  }

  public static RestClientNodes providesRestClientNodes(AppModule instance,
      MapperFactory mapperFactory) {
    // Throws if the module gives null, so no null node client reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providesRestClientNodes(mapperFactory));
  }
}
