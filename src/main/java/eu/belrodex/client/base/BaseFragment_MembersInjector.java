/*
 * Sets the DialogHelper and IPreferencesHelper fields of a BaseFragment for Dagger from two
 * providers, with one get() each per injectMembers call.
 */
package eu.belrodex.client.base;

import dagger.MembersInjector;

import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  public BaseFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    return new BaseFragment_MembersInjector(dialogHelperProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Both values come from @Singleton bindings in AppModule, so every fragment injected by one
    // component shares the same DialogHelper and preferences helper.
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectDialogHelper(BaseFragment instance, DialogHelper dialogHelper) {
    // This is a direct field write, so the target fields must stay reachable from this package;
    // making them private stops this class from compiling.
    instance.dialogHelper = dialogHelper;
  }

  public static void injectPreferencesHelper(BaseFragment instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
