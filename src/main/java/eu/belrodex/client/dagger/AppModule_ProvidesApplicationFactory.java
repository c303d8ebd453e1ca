/*
 * Dagger factory for the App binding. It holds only the AppModule and returns whatever
 * providesApplication gives.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.App;

/**
 * Hands out the App the module was built with.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return providesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  /**
   * If the module returns null, this throws instead of passing a null App to injected classes.
   */
  public static App providesApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
