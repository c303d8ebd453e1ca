/*
 * Member injector for ProgramsActivity. injectMembers reads six providers once each, passes the
 * first five values to BaseKotlinActivity's static setters and assigns the programs view model
 * factory through its own setter. Construction only stores the providers, so lookups happen on
 * every injectMembers call. Calling it twice on the same activity overwrites every field with new
 * get() results.
 */
package eu.belrodex.client.view.activities.client.programs;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.dagger.ViewModelFactory;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.viewmodel.ProgramsViewModel;

import javax.inject.Provider;

/**
 * Sets the programs view model factory, after the five base activity fields.
 */
public final class ProgramsActivity_MembersInjector implements MembersInjector<ProgramsActivity> {
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<ViewModelFactory<ProgramsViewModel>> viewModelFactoryProvider;

  /**
   * Makes no null checks. A missing provider shows up as a NullPointerException inside
   * injectMembers.
   */
  public ProgramsActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<ViewModelFactory<ProgramsViewModel>> viewModelFactoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProgramsActivity> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider,
      Provider<ViewModelFactory<ProgramsViewModel>> viewModelFactoryProvider) {
    return new ProgramsActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramsActivity instance) {
    BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, persistenceServiceProvider.get());
    BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    // Runs only after the five base fields are assigned. If any earlier get() throws, the factory
    // stays null on a fresh activity.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It writes the field
   * directly, which requires the field to be non-private.
   */
  public static void injectViewModelFactory(ProgramsActivity instance,
      ViewModelFactory<ProgramsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
