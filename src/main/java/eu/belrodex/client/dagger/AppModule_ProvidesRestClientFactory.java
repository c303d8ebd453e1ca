/*
 * Dagger factory for RestClientWP. Each get() fetches the interceptor, the mapper factory and the
 * error helper and passes them to AppModule.providesRestClient. Since the interceptor itself needs
 * preferences and the database, building a client reaches through those bindings too. Whether the
 * client's inputs are shared depends on the providers passed in.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.data.retrofit.MapperFactory;
import eu.belrodex.client.data.retrofit.RequestInterceptorForWP;
import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.helpers.IErrorHelper;

import javax.inject.Provider;

/**
 * Supplies the RestClientWP binding. The three providers are asked in the module method's parameter
 * order: interceptor, mapper factory, error helper.
 */
public final class AppModule_ProvidesRestClientFactory implements Factory<RestClientWP> {
  private final AppModule module;

  private final Provider<RequestInterceptorForWP> requestInterceptorForWPProvider;

  private final Provider<MapperFactory> mapperFactoryProvider;

  /**
   * Supplies the error helper, which is built from the App and the same kind of mapper factory the
   * client gets.
   */
  private final Provider<IErrorHelper> errorHelperProvider;

  public AppModule_ProvidesRestClientFactory(AppModule module,
      Provider<RequestInterceptorForWP> requestInterceptorForWPProvider,
      Provider<MapperFactory> mapperFactoryProvider, Provider<IErrorHelper> errorHelperProvider) {
    this.module = module;
    this.requestInterceptorForWPProvider = requestInterceptorForWPProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.errorHelperProvider = errorHelperProvider;
  }

  @Override
  public RestClientWP get() {
    // All three providers are asked on every call, so nothing here keeps a client alive between
    // calls.
    return providesRestClient(module, requestInterceptorForWPProvider.get(), mapperFactoryProvider.get(), errorHelperProvider.get());
  }

  public static AppModule_ProvidesRestClientFactory create(AppModule module,
      Provider<RequestInterceptorForWP> requestInterceptorForWPProvider,
      Provider<MapperFactory> mapperFactoryProvider, Provider<IErrorHelper> errorHelperProvider) {
    return new AppModule_ProvidesRestClientFactory(module, requestInterceptorForWPProvider, mapperFactoryProvider, errorHelperProvider);
  }

  public static RestClientWP providesRestClient(AppModule instance,
      RequestInterceptorForWP requestInterceptorForWP, MapperFactory mapperFactory,
      IErrorHelper errorHelper) {
    // checkNotNullFromProvides throws if the module returns null, so a null client is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesRestClient(requestInterceptorForWP, mapperFactory, errorHelper));
  }
}
