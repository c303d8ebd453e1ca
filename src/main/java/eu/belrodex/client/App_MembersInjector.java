/*
 * Sets App's preferencesHelper field for Dagger: injectMembers takes one IPreferencesHelper from
 * the provider held since construction and stores it through the static helper.
 */
package eu.belrodex.client;

import dagger.MembersInjector;

import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  public App_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<App> create(
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    return new App_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(App instance,
      IPreferencesHelper preferencesHelper) {
    // Writes the field directly, so App's preferencesHelper must stay non-private and keep this
    // name and type for this assignment to compile.
    instance.preferencesHelper = preferencesHelper;
  }
}
