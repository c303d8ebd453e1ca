/*
 * Injects a SettingsFragment with four values on each injectMembers call: one value is read from
 * each stored provider and handed to the matching static setter, all four of which belong to this
 * class rather than to a base injector.
 */
package eu.belrodex.client.view.activities.common.settings;

import dagger.MembersInjector;

import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets four fields on the settings fragment by direct assignment. The fragment does not extend
 * BaseFragment, so all four are its own.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  /**
   * Stores the four providers without calling them; values are requested only when injectMembers
   * runs.
   */
  public SettingsFragment_MembersInjector(Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  /**
   * Thin wrapper over the constructor; the four parameter types all differ, so a misordered call
   * fails to compile.
   */
  public static MembersInjector<SettingsFragment> create(Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<IDatabaseHelper> databaseHelperProvider) {
    return new SettingsFragment_MembersInjector(persistenceServiceProvider, preferencesHelperProvider, dialogHelperProvider, databaseHelperProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are filled in declaration order; if one get throws, the fields after it keep their
    // earlier values.
    injectPersistenceService(instance, persistenceServiceProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
  }

  /**
   * Each setter takes a ready value, so it can set one field alone with no provider; the fields
   * must stay reachable from this package.
   */
  public static void injectPersistenceService(SettingsFragment instance,
      IPersistenceService persistenceService) {
    instance.persistenceService = persistenceService;
  }

  public static void injectPreferencesHelper(SettingsFragment instance,
      IPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  /**
   * A second call replaces the earlier helper, and a null argument is stored as null.
   */
  public static void injectDialogHelper(SettingsFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectDatabaseHelper(SettingsFragment instance,
      IDatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
