package eu.belrodex.client;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.evernote.android.state.StateSaver;

import eu.belrodex.client.dagger.AppComponent;
import eu.belrodex.client.dagger.AppModule;
import eu.belrodex.client.dagger.DaggerAppComponent;
import eu.belrodex.client.helpers.IPreferencesHelper;

import javax.inject.Inject;

/**
 * Holds the one AppComponent of the process. instance is set first in onCreate, because the
 * component's providers and several classes built later read App.instance.
 */
public class App extends Application {

	public static App instance;

	private AppComponent appComponent;

	@Inject
	IPreferencesHelper preferencesHelper;

	public static App getInstance() {
		return instance;
	}

	public AppComponent getAppComponent() {
		return appComponent;
	}

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
		appComponent.inject(this);
		StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true);
		// The manifest carries no WorkManager startup provider, so the app initialises it here. Tests
		// that installed a test WorkManager first keep theirs.
		if (!WorkManager.isInitialized()) {
			WorkManager.initialize(this, new Configuration.Builder().build());
		}
	}
}
