/*
 * Dagger factory for DialogHelper that takes no providers: get() calls
 * AppModule.providesDialogHelper with only the module.
 */
package eu.belrodex.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.belrodex.client.helpers.DialogHelper;

/**
 * Supplies the DialogHelper binding built on the module's application.
 */
public final class AppModule_ProvidesDialogHelperFactory implements Factory<DialogHelper> {
  private final AppModule module;

  public AppModule_ProvidesDialogHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DialogHelper get() {
    return providesDialogHelper(module);
  }

  public static AppModule_ProvidesDialogHelperFactory create(AppModule module) {
    return new AppModule_ProvidesDialogHelperFactory(module);
  }

  public static DialogHelper providesDialogHelper(AppModule instance) {
    // A null result from the module throws here and is not returned.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogHelper());
  }
}
