/*
 * Builds the application's shared services for the Dagger component from one App instance. Dagger
 * resolves each provider's parameters from the other bindings here, so objects are built along the
 * dependency chain, starting from MapperFactory, preferences and the Room database, not in
 * declaration order. Every binding except the relay helper is @Singleton and is created lazily, at
 * most once per component, so all consumers share it. Dagger rejects a dependency cycle among
 * these providers when it builds the component.
 */
package eu.belrodex.client.dagger;

import androidx.room.Room;

import dagger.Provides;

import eu.belrodex.client.App;
import eu.belrodex.client.data.pojos.programs.ProgramsUtils;
import eu.belrodex.client.data.retrofit.MapperFactory;
import eu.belrodex.client.data.retrofit.RequestInterceptorForWP;
import eu.belrodex.client.data.retrofit.RestClientNodes;
import eu.belrodex.client.data.retrofit.RestClientWP;
import eu.belrodex.client.data.room.AppDatabase;
import eu.belrodex.client.helpers.AnalyticsHelper;
import eu.belrodex.client.helpers.DatabaseHelper;
import eu.belrodex.client.helpers.DatabaseHelperForStateMachine;
import eu.belrodex.client.helpers.DialogHelper;
import eu.belrodex.client.helpers.ErrorHelper;
import eu.belrodex.client.helpers.IDatabaseHelper;
import eu.belrodex.client.helpers.IDatabaseHelperForStateMachine;
import eu.belrodex.client.helpers.IErrorHelper;
import eu.belrodex.client.helpers.INotificationHelper;
import eu.belrodex.client.helpers.IPersistenceService;
import eu.belrodex.client.helpers.IPreferencesHelper;
import eu.belrodex.client.helpers.IRelayHelper;
import eu.belrodex.client.helpers.NotificationHelper;
import eu.belrodex.client.helpers.PersistenceService;
import eu.belrodex.client.helpers.PreferencesHelper;
import eu.belrodex.client.helpers.RateHelper;
import eu.belrodex.client.helpers.RelayHelper;
import eu.belrodex.client.helpers.RemoteConfigHelper;
import eu.belrodex.client.thermostat.observers.THSensorsObserver;

import javax.inject.Singleton;

/**
 * Esta clase es muy importante porque me permite solicitar amigablemente cosas como
 * "necesito un objeto SharedPreferences
 * <p>
 * Depende mucho de lo que declare posteriomente en el AppComponent, osea de las injecciones
 * (inject algo) que la interfaz AppComponent declare
 */

@dagger.Module
public class AppModule {

	/**
	 * Holds the App passed to the constructor. Providers use it either directly or through the App
	 * binding, which returns this same object.
	 */
	App mApplication;

	/**
	 * Because the module needs this argument, Dagger cannot create the module itself, so the
	 * component builder must be given an AppModule instance.
	 */
	public AppModule(App application) {
		mApplication = application;
	}

	@Provides
	@Singleton
	App providesApplication() {
		return mApplication;
	}

	/**
	 * One MapperFactory is shared by preferences, the error helper, ProgramsUtils and both REST
	 * clients.
	 */
	@Provides
	@Singleton
	MapperFactory providesMapperFactoryApi() {
		return new MapperFactory();
	}


	@Provides
	@Singleton
	IPreferencesHelper providesPreferencesHelper(MapperFactory mapperFactory) {
		return new PreferencesHelper(mApplication, mapperFactory);
	}

	@Provides
	@Singleton
	RemoteConfigHelper providesRemoteConfig() {
		return new RemoteConfigHelper(mApplication);
	}

	@Provides
	@Singleton
	DialogHelper providesDialogHelper() {
		return new DialogHelper(mApplication);
	}

	@Provides
	@Singleton
	AppDatabase providesAppDatabase(App app) {
		// One Room database file with this name backs the app. fallbackToDestructiveMigration
		// makes Room drop and recreate the tables when the schema version changes without a
		// migration, so stored data is lost on such an upgrade.
		return Room.databaseBuilder(app,
				AppDatabase.class, "database-smart-thermostat").
				fallbackToDestructiveMigration()
				.build();
	}

	@Provides
	@Singleton
	IDatabaseHelper providesFatabaseHelper(AppDatabase appDatabase) {
		return new DatabaseHelper(appDatabase);
	}

	@Provides
	@Singleton
	IDatabaseHelperForStateMachine providesDatabaseHelperForStateMachine(AppDatabase appDatabase) {
		return new DatabaseHelperForStateMachine(appDatabase);
	}

	@Provides
	@Singleton
	IErrorHelper providesErrorHelper(App app, MapperFactory mapperFactory) {
		return new ErrorHelper(app, mapperFactory);
	}

	@Provides
	@Singleton
	INotificationHelper providesNotificationHelper(App app) {
		return new NotificationHelper(app);
	}

	@Provides
	@Singleton
	ProgramsUtils providesProgramsUtils(App app,
										   IPersistenceService persistenceService,
										   MapperFactory mapperFactory) {
		return new ProgramsUtils(app, persistenceService, mapperFactory);
	}

	/**
	 * Takes the database helper, RestClientWP, the error helper, preferences and App.
	 * ProgramsUtils, THSensorsObserver and BaseKotlinActivity all receive this single instance, so
	 * the first request for any of them builds the whole chain.
	 */
	@Provides
	@Singleton
	IPersistenceService providesWPService(IDatabaseHelper databaseHelper,
										  RestClientWP restClientWP,
										  IErrorHelper errorHelper,
										  IPreferencesHelper preferencesHelper,
										  App app) {
		return new PersistenceService(databaseHelper, restClientWP, errorHelper, preferencesHelper, app);
	}

	@Provides
	@Singleton
	RateHelper providesRateHelper(RestClientWP restClientWP,
								  AnalyticsHelper analyticsHelper,
								  IPreferencesHelper preferencesHelperm,
								  DialogHelper dialogHelper) {
		// The constructor takes preferences first, unlike the parameter list here, so keep this
		// mapping when adding arguments.
		return new RateHelper(preferencesHelperm, restClientWP, analyticsHelper, dialogHelper);
	}

	@Provides
	@Singleton
	RestClientWP providesRestClient(RequestInterceptorForWP requestInterceptorForWP,
									MapperFactory mapperFactory,
									IErrorHelper errorHelper) {
		return new RestClientWP(requestInterceptorForWP, mapperFactory, errorHelper);
	}

	@Provides
	@Singleton
	RestClientNodes providesRestClientNodes(MapperFactory mapperFactory) {
		return new RestClientNodes(mapperFactory);
	}

	@Provides
	@Singleton
	AnalyticsHelper providesAnalyticsHelper(App app,
											IPreferencesHelper preferencesHelper
	) {
		return new AnalyticsHelper(app, preferencesHelper);
	}

	/**
	 * The interceptor needs preferences and the database, and RestClientWP needs the interceptor.
	 * Neither preferences nor the database may depend on RestClientWP without forming a cycle.
	 */
	@Provides
	@Singleton
	RequestInterceptorForWP providesCustomRequestInterceptorForWP(IPreferencesHelper preferencesHelper,
																  AppDatabase db) {
		return new RequestInterceptorForWP(preferencesHelper, db);
	}

	@Provides
	@Singleton
	THSensorsObserver providesTHSensorsObserver(IDatabaseHelper databaseHelper,
												App app,
												IPersistenceService persistenceService,
												IPreferencesHelper preferencesHelper) {
		// Arguments are reordered for the constructor, which takes App first.
		return new THSensorsObserver(app, databaseHelper, persistenceService, preferencesHelper);
	}

	@Provides
	IRelayHelper providesRelayHelper() {
		return new RelayHelper();
	}

}
