/*
 * Declares the application's singleton Dagger component, built from AppModule and ViewModelModule,
 * and lists every class it can fill with dependencies. Each inject overload takes an object that
 * already exists and sets its injected fields from the module bindings. The @Singleton annotation
 * ties the module's @Singleton providers to this component, so each of those objects is created
 * once per component instance. The overload is chosen by the static type of the argument.
 */
package eu.belrodex.client.dagger;

import com.ralvanix.telephonnumberwidget.app.infrastructure.dagger.ViewModelModule;

import dagger.Component;

import eu.belrodex.client.App;
import eu.belrodex.client.async_tasks.SearchNodesAsyncTask;
import eu.belrodex.client.commands.ReplaceAllDataCommand;
import eu.belrodex.client.data.retrofit.RequestInterceptorForWP;
import eu.belrodex.client.data.retrofit.custom.ProgramsDeserializer;
import eu.belrodex.client.data.retrofit.custom.ProgramsSerializer;
import eu.belrodex.client.data.room.ProgramsConverters;
import eu.belrodex.client.helpers.RelayHelper;
import eu.belrodex.client.receivers.BootReceiver;
import eu.belrodex.client.receivers.PackageReplacedReceiver;
import eu.belrodex.client.services.FCMService;
import eu.belrodex.client.thermostat.ThermostatService;
import eu.belrodex.client.thermostat.ThermostatStateMachine;
import eu.belrodex.client.thermostat.observables.THObservableSensor;
import eu.belrodex.client.thermostat.observers.THSensorsObserver;
import eu.belrodex.client.view.activities.client.ReadQrCodeActivity;
import eu.belrodex.client.view.activities.client.main.ClientMainActivity;
import eu.belrodex.client.view.activities.client.programs.ProgramsActivity;
import eu.belrodex.client.view.activities.common.SelectRoleActivity;
import eu.belrodex.client.view.activities.common.SplashActivity;
import eu.belrodex.client.view.activities.common.info.InfoActivity;
import eu.belrodex.client.view.activities.common.info.pages.FragmentInfo;
import eu.belrodex.client.view.activities.common.info.pages.FragmentPrivacyPolicy;
import eu.belrodex.client.view.activities.common.info.pages.FragmentWebView2;
import eu.belrodex.client.view.activities.common.login.LoginActivity;
import eu.belrodex.client.view.activities.common.settings.SettingsActivity;
import eu.belrodex.client.view.activities.common.settings.SettingsFragment;
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity;
import eu.belrodex.client.view.activities.common.buy.BuyActivity;
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity;
import eu.belrodex.client.view.activities.thermostat.search_nodes.SearchNodesActivity;
import eu.belrodex.client.workers.ArrancaServicioWorker;
import eu.belrodex.client.workers.DownloadProgramsRaw;
import eu.belrodex.client.workers.FetchRemoteConfigWorker;
import eu.belrodex.client.workers.RefreshJWTToken;
import eu.belrodex.client.workers.RegisterForNewsletterWorker;
import eu.belrodex.client.workers.ReplaceAllDataToWPWorker;
import eu.belrodex.client.workers.UnregisterForNotificationsWorker;
import eu.belrodex.client.workers.UpdateAlarmNotIncreasingInWP;
import eu.belrodex.client.workers.UpdateAutoModeInWp;
import eu.belrodex.client.workers.UpdateBoostModeInWp;
import eu.belrodex.client.workers.UpdateDesiredTempInWP;
import eu.belrodex.client.workers.UpdateFCMToken;
import eu.belrodex.client.workers.UpdateHeatingStateInWp;
import eu.belrodex.client.workers.UpdateNodeInWPWorker;
import eu.belrodex.client.workers.UpdateProgramsRawInWP;
import eu.belrodex.client.workers.UpdateSettingsInWp;
import eu.belrodex.client.workers.UpdateSystemOnInWP;
import eu.belrodex.client.workers.UploadStatsWorker;

import javax.inject.Singleton;

/**
 * Esta interfaz se encarga de informar a Dagger que quiero inyectar en estos
 * objetos. ESO ES MUY IMPORTANTE!!
 * <p>
 * Cuando se construye el proyecto, Dagger crea una clase llamada
 * DaggerAppComponent donde se implementa este componente. Realmente no va a construír
 * esta clase hasta que no haya una clase y un método anotado correctamente con
 * Dagger.
 */
@Singleton
@Component(modules = {AppModule.class,ViewModelModule.class

})
public interface AppComponent {

	// Sets App's preferencesHelper, which AppModule builds as a PreferencesHelper on the App
	// instance the module was constructed with.
	void inject(App app);

	// Goes through SearchNodesAsyncTask_MembersInjector to fill app, RestClientNodes and
	// IErrorHelper, all singletons from AppModule.
	void inject(SearchNodesAsyncTask task);
	// Fills the command's RestClientWP, AppDatabase and preferences helper through
	// ReplaceAllDataCommand_MembersInjector.
	void inject(ReplaceAllDataCommand dataCommand);

	// Dagger does not fill the fields of objects that a @Provides method creates with new. The
	// RequestInterceptorForWP that AppModule builds therefore gets injected fields only if this
	// method is called on it.
	void inject(RequestInterceptorForWP requestInterceptorForWP);
	void inject(ProgramsDeserializer deserializer);
	void inject(ProgramsSerializer programsSerializer);
	void inject(ProgramsConverters programsConverters);

	// providesRelayHelper in AppModule is unscoped and returns a new RelayHelper every time, so
	// such an instance receives injected fields only through this method.
	void inject(RelayHelper relayHelper);


	void inject(BootReceiver receiver);
	void inject(PackageReplacedReceiver receiver);

	void inject(FCMService fcmService);
	void inject(ThermostatService thermostatService);
	void inject(ThermostatStateMachine thermostatStateMachine);
	void inject(THObservableSensor thObservableSensor);

	// AppModule builds the singleton THSensorsObserver through its constructor, so, as with
	// RelayHelper, field injection on that object comes only from this call.
	void inject(THSensorsObserver observer);


	// Dagger injects the members of the parameter's declared type and its supertypes. A subclass
	// passed in as its parent type would therefore miss its own fields.
	void inject (ReadQrCodeActivity activity);
	void inject (ClientMainActivity activity);
	void inject (ProgramsActivity activity);
	void inject (SelectRoleActivity activity);
	void inject (SplashActivity splashActivity);
	void inject (InfoActivity infoActivity);
	void inject(FragmentInfo fragmentInfo);
	void inject(FragmentPrivacyPolicy fragmentPrivacyPolicy);
	void inject(FragmentWebView2 fragmentWebView2);

	void inject (LoginActivity activity);
	void inject (SettingsActivity activity);
	void inject (SettingsFragment fragment);

	void inject (CreateQrCodeActivity activity);

	void inject (BuyActivity activity);
	void inject (ThermostatMainActivity activity);
	void inject (SearchNodesActivity activity);

	// Each worker class that needs injected fields needs its own overload here; without one, no
	// component method can fill it.
	void inject (ArrancaServicioWorker worker);
	void inject (DownloadProgramsRaw worker);
	void inject (FetchRemoteConfigWorker worker);
	void inject (RefreshJWTToken worker);
	void inject (RegisterForNewsletterWorker worker);
	void inject (ReplaceAllDataToWPWorker worker);
	void inject (UnregisterForNotificationsWorker worker);
	void inject (UpdateAlarmNotIncreasingInWP worker);
	void inject (UpdateAutoModeInWp worker);
	void inject (UpdateBoostModeInWp worker);
	void inject (UpdateDesiredTempInWP worker);
	void inject (UpdateFCMToken worker);
	void inject (UpdateHeatingStateInWp worker);
	void inject (UpdateNodeInWPWorker worker);
	void inject (UpdateProgramsRawInWP worker);
	void inject (UpdateSettingsInWp worker);
	void inject (UpdateSystemOnInWP worker);
	void inject (UploadStatsWorker worker);

}
