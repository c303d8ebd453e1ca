/*
 * Member injector for FragmentInfo. injectMembers reads three providers once each, sends the
 * dialog and preferences helpers to BaseFragment's static setters and assigns the database helper
 * itself. The base fragment setters run dialog first, then preferences, the reverse of the
 * activity injectors.
 */
package eu.belrodex.client.view.activities.common.info.pages;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseFragment_MembersInjector;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets the database helper, after the two base fragment fields.
 */
public final class FragmentInfo_MembersInjector implements MembersInjector<FragmentInfo> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  /**
   * Nothing is resolved here. A null provider fails later, at its get().
   */
  public FragmentInfo_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<FragmentInfo> create(Provider<DialogHelper> dialogHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    return new FragmentInfo_MembersInjector(dialogHelperProvider, preferencesHelperProvider, databaseHelperProvider);
  }

  @Override
  public void injectMembers(FragmentInfo instance) {
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    // Set last, so a throw from either base provider leaves it null on a fresh fragment.
    injectDatabaseHelper(instance, databaseHelperProvider.get());
  }

  public static void injectDatabaseHelper(FragmentInfo instance, IDatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
