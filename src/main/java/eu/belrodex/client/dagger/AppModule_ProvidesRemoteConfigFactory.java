/*
 * Dagger factory for RemoteConfigHelper. It holds only the module and calls providesRemoteConfig
 * on each get().
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.helpers.RemoteConfigHelper;

/**
 * Supplies the RemoteConfigHelper binding built on the module's application.
 */
public final class AppModule_ProvidesRemoteConfigFactory implements Factory<RemoteConfigHelper> {
  private final AppModule module;

  public AppModule_ProvidesRemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigHelper get() {
    return providesRemoteConfig(module);
  }

  public static AppModule_ProvidesRemoteConfigFactory create(AppModule module) {
    return new AppModule_ProvidesRemoteConfigFactory(module);
  }

  /**
   * A null from the module throws here instead of being returned.
   */
  public static RemoteConfigHelper providesRemoteConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteConfig());
  }
}
