package eu.belrodex.client.helpers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import eu.belrodex.client.App
import eu.belrodex.client.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RemoteConfigHelper(val app : App) {

	interface RemoteConfigCallback {
		// called when fetching the remote config has finished
		fun onRemoteConfigFetchFinished(success: Boolean)
	}

	protected val TAG = javaClass.name

	private val remoteConfig: FirebaseRemoteConfig

	/**
	 * Getters return remote_config_defaults values until a fetched config has been activated.
	 */
	init {
		remoteConfig = FirebaseRemoteConfig.getInstance()
		val configSettings = FirebaseRemoteConfigSettings.Builder()
				.build()
		remoteConfig.setConfigSettingsAsync(configSettings)

		remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
	}

	/**
	 * Bridges the callback API to a suspend call; the continuation resumes with the callback's
	 * result.
	 */
	suspend fun fetchRemoteConfig(): Boolean = suspendCoroutine { cont ->
		this.fetchRemoteConfig(object : RemoteConfigCallback {
			override fun onRemoteConfigFetchFinished(success: Boolean) {
				cont.resume(success)
			}
		})
	}

	/**
	 * Fetch firebase remote config variables and activating it
	 */
	private fun fetchRemoteConfig(callback: RemoteConfigCallback) {
		remoteConfig.fetch()
				.addOnCompleteListener { task ->
					if (task.isSuccessful) {
						// After config data is successfully fetched, it must be activated before newly fetched
						remoteConfig.activate()
								.addOnCompleteListener{
									// The result reflects the fetch: true is reported whether
									// activation succeeds or fails.
									callback.onRemoteConfigFetchFinished(true)
								}
								.addOnFailureListener { e -> Rlog.e(TAG, e) }
					} else {
						// An unsuccessful (failed or cancelled) fetch reports false here; the failure
						// listener below only logs.
						callback.onRemoteConfigFetchFinished(false)
					}
				}
				.addOnFailureListener { e -> Rlog.e(TAG, e) }
	}

	/**
	 * Getters read active values, so key names must match remote_config_defaults to have a
	 * fallback.
	 */
	val isWorkerEvents: Boolean
		get() = remoteConfig.getBoolean("send_worker_events")

	val daysWithoutAds: Long
		get() = remoteConfig.getLong("DAYS_WITHOUT_ADS")

	// version available by firebase to flash into thermostat
	val _TH_SketchVersion: Long
		get() = remoteConfig.getLong("SKETCH_TH_CURRENT_VERSION")

	// version available by firebase to flash into TH with relay
	val _TH_Relay_SketchVersion: Long
		get() = remoteConfig.getLong("SKETCH_TH_RELAY_CURRENT_VERSION")

	// version available by firebase to flash into Relay
	val _Relay_SketchVersion: Long
		get() = remoteConfig.getLong("SKETCH_RELAY_CURRENT_VERSION")
}
