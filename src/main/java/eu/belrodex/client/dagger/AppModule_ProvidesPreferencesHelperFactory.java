/*
 * Dagger factory for IPreferencesHelper. On each get() it fetches a MapperFactory and calls
 * AppModule.providesPreferencesHelper with it.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.data.retrofit.MapperFactory;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Supplies the IPreferencesHelper binding. Only the mapper factory comes from a provider; the
 * module passes its own application field.
 */
public final class AppModule_ProvidesPreferencesHelperFactory implements Factory<IPreferencesHelper> {
  private final AppModule module;

  private final Provider<MapperFactory> mapperFactoryProvider;

  public AppModule_ProvidesPreferencesHelperFactory(AppModule module,
      Provider<MapperFactory> mapperFactoryProvider) {
    this.module = module;
    this.mapperFactoryProvider = mapperFactoryProvider;
  }

  @Override
  public IPreferencesHelper get() {
    // The mapper provider is asked on every call; this class holds no helper between calls.
    return providesPreferencesHelper(module, mapperFactoryProvider.get());
  }

  public static AppModule_ProvidesPreferencesHelperFactory create(AppModule module,
      Provider<MapperFactory> mapperFactoryProvider) {
    return new AppModule_ProvidesPreferencesHelperFactory(module, mapperFactoryProvider);
  }

  public static IPreferencesHelper providesPreferencesHelper(AppModule instance,
      MapperFactory mapperFactory) {
    // checkNotNullFromProvides rejects a null from the module, so injected classes always receive
    // a helper.
    return Preconditions.checkNotNullFromProvides(instance.providesPreferencesHelper(mapperFactory));
  }
}
