/*
 * Fills a SearchNodesActivity with seven dependencies on each injectMembers call. One value is
 * read from every stored provider. Five go to the static setters of
 * BaseKotlinActivity_MembersInjector for inherited fields, then the error helper and programs
 * utilities are assigned by the two setters here.
 */
package eu.belrodex.client.view.activities.thermostat.search_nodes;

import dagger.MembersInjector;

import eu.belrodex.client.base.BaseKotlinActivity_MembersInjector;
import eu.belrodex.client.data.pojos.programs.ProgramsUtils;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Provider;

/**
 * Sets the error helper and the programs utilities, after the five base activity fields.
 */
public final class SearchNodesActivity_MembersInjector implements
    MembersInjector<SearchNodesActivity> {
  /**
   * Field order matches the constructor and create parameters: the five base providers first, then
   * the two for this activity.
   */
  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IPersistenceService> persistenceServiceProvider;

  private final Provider<IDatabaseHelper> databaseHelperProvider;

  private final Provider<IErrorHelper> errorHelperProvider;

  private final Provider<ProgramsUtils> programsUtilsProvider;

  /**
   * Keeps the providers uncalled, so a provider that fails only shows it when injectMembers runs.
   */
  public SearchNodesActivity_MembersInjector(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.errorHelperProvider = errorHelperProvider;
    this.programsUtilsProvider = programsUtilsProvider;
  }

  /**
   * Wraps the constructor; the seven parameter types all differ, so passing them out of order does
   * not compile.
   */
  public static MembersInjector<SearchNodesActivity> create(Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IPersistenceService> persistenceServiceProvider,
      Provider<IDatabaseHelper> databaseHelperProvider, Provider<IErrorHelper> errorHelperProvider,
      Provider<ProgramsUtils> programsUtilsProvider) {
    return new SearchNodesActivity_MembersInjector(preferencesHelperProvider, dialogHelperProvider, analyticsHelperProvider, persistenceServiceProvider, databaseHelperProvider, errorHelperProvider, programsUtilsProvider);
  }

  @Override
  public void injectMembers(SearchNodesActivity instance) {
    // Base fields are filled first; an exception from any get leaves the fields after it unset.
    BaseKotlinActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseKotlinActivity_MembersInjector.injectPersistenceService(instance, persistenceServiceProvider.get());
    BaseKotlinActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    // Each injection asks these providers again; whether activities share the objects depends only
    // on what the providers return.
    injectErrorHelper(instance, errorHelperProvider.get());
    injectProgramsUtils(instance, programsUtilsProvider.get());
  }

  /**
   * Direct assignment, so errorHelper must stay reachable from this package; a later call
   * overwrites it.
   */
  public static void injectErrorHelper(SearchNodesActivity instance, IErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  /**
   * Can set the programs utilities alone with any value, null included, without going through a
   * provider.
   */
  public static void injectProgramsUtils(SearchNodesActivity instance,
      ProgramsUtils programsUtils) {
    instance.programsUtils = programsUtils;
  }
}
