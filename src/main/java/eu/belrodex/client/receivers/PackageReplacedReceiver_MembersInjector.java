package eu.belrodex.client.receivers;

import dagger.MembersInjector;

import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets the receiver's preferences helper by direct assignment, so the field must not be private.
 */
public final class PackageReplacedReceiver_MembersInjector implements
    MembersInjector<PackageReplacedReceiver> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  public PackageReplacedReceiver_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<PackageReplacedReceiver> create(Provider<IPreferencesHelper> preferencesHelperProvider) {
    return new PackageReplacedReceiver_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(PackageReplacedReceiver instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(PackageReplacedReceiver instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
