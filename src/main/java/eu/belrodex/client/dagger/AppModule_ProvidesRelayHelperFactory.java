package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.helpers.IRelayHelper;

/**
 * Supplies the unscoped IRelayHelper binding. The component calls the static providesRelayHelper
 * directly, so every injection gets a new RelayHelper.
 */
public final class AppModule_ProvidesRelayHelperFactory implements Factory<IRelayHelper> {
  private final AppModule module;

  public AppModule_ProvidesRelayHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IRelayHelper get() {
    return providesRelayHelper(module);
  }

  public static AppModule_ProvidesRelayHelperFactory create(AppModule module) {
    return new AppModule_ProvidesRelayHelperFactory(module);
  }

  public static IRelayHelper providesRelayHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRelayHelper());
  }
}
