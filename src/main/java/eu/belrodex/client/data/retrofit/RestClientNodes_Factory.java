/*
 * Supplies a RestClientNodes for injection. get resolves the MapperFactory provider on each call
 * and passes the result to the RestClientNodes constructor through newInstance.
 */
package eu.belrodex.client.data.retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestClientNodes_Factory implements Factory<RestClientNodes> {
  private final Provider<MapperFactory> mapperFactoryProvider;

  public RestClientNodes_Factory(Provider<MapperFactory> mapperFactoryProvider) {
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  @Override
  public RestClientNodes get() {
    return newInstance(mapperFactoryProvider.get());
  }

  public static RestClientNodes_Factory create(Provider<MapperFactory> mapperFactoryProvider) {
    return new RestClientNodes_Factory(mapperFactoryProvider);
  }

  /**
   * Builds a client directly from a MapperFactory the caller already holds, without going through
   * a provider.
   */
  public static RestClientNodes newInstance(MapperFactory mapperFactory) {
    return new RestClientNodes(mapperFactory);
  }
}
