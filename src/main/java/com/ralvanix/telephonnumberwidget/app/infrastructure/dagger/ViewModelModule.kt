/*
 * Dagger module that builds the client, thermostat and programs view models from services already
 * in the graph. Dagger matches each parameter by type, so the parameter order is free; each method
 * then passes the arguments to its constructor in that constructor's own order. Nothing here
 * caches a result, so sharing one view model across a screen is left to whatever holds the
 * provided object.
 */
package com.ralvanix.telephonnumberwidget.app.infrastructure.dagger

import dagger.Module
import dagger.Provides
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.AnalyticsHelper
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.viewmodel.ClientViewModel
import eu.belrodex.client.viewmodel.ProgramsViewModel
import eu.belrodex.client.viewmodel.ThermostatViewModel

/**
 * The view models are unscoped: each call builds a new one. The functions are internal, so their
 * JVM names end in $app_perseoProdRelease, which the committed factories call.
 */
@Module
class ViewModelModule {

    /**
     * The parameter list is ordered app first, but the constructor below wants programsUtils first
     * and app last.
     */
    @Provides
    internal fun providesClientViewModel(app: App,
                                         appDatabase: AppDatabase,
                                         analyticsHelper: AnalyticsHelper,
                                         programsUtils: ProgramsUtils,
                                         preferencesHelper: IPreferencesHelper,
                                         persistenceService: IPersistenceService,
                                         databaseHelper: IDatabaseHelper): ClientViewModel {
        // The constructor order is programsUtils, preferences, analytics, persistence, database
        // helper, database, app, which is not the order of the parameters above.
        return ClientViewModel(programsUtils, preferencesHelper, analyticsHelper, persistenceService, databaseHelper, appDatabase, app)
    }

    /**
     * Takes the same seven inputs as providesClientViewModel and passes them in the same
     * constructor order.
     */
    @Provides
    internal fun providesThermmostatViewModel(app: App,
                                              appDatabase: AppDatabase,
                                              analyticsHelper: AnalyticsHelper,
                                              programsUtils: ProgramsUtils,
                                              preferencesHelper: IPreferencesHelper,
                                              persistenceService: IPersistenceService,
                                              databaseHelper: IDatabaseHelper): ThermostatViewModel {
        return ThermostatViewModel(programsUtils, preferencesHelper, analyticsHelper, persistenceService, databaseHelper, appDatabase, app)
    }

    /**
     * ProgramsViewModel needs no preferences helper or database helper, so only five inputs are
     * asked of the graph.
     */
    @Provides
    internal fun providesProgramsViewModel(app: App,
                                           analyticsHelper: AnalyticsHelper,
                                           programsUtils: ProgramsUtils,
                                           appDatabase: AppDatabase,
                                           persistenceService: IPersistenceService): ProgramsViewModel {
        // Here the persistence service goes first, the app fourth and the database last.
        return ProgramsViewModel(persistenceService, analyticsHelper, programsUtils, app, appDatabase)
    }
}
