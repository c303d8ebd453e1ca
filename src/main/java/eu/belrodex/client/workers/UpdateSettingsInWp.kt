/*
 * A WorkManager worker that reads the single stored thermostat row and copies its display,
 * calibration, hysteresis, temperature-limit and not-increasing alarm settings into an
 * UpdateSettingsTransporter. It then sends that transporter with apiServiceWP.updateSettingsInWP.
 * customInit passes this worker to the app's Dagger component, which supplies the db and
 * restClientWP that doCustomWork reads. The worker returns success only when the call returns
 * without throwing. A missing row or any exception gives a retry.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.UpdateSettingsTransporter
import eu.belrodex.client.helpers.Rlog
import org.greenrobot.eventbus.EventBus

/**
 * Delayed counterpart of PersistenceService.updateSettingsWPSynch: sends the stored settings.
 */
class UpdateSettingsInWp(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "UpdateSettingsInWp"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }

    override suspend fun doCustomWork(): Result {
        try {
            // No thermostat row yet: retry, the settings are sent once the row is stored.
            val thermostat = db.thermostatDao().getThermostat() ?: return Result.retry()
            // The arguments are positional and several share a type, so their order must match
            // UpdateSettingsTransporter's constructor exactly. settingsLastUpdate travels with the
            // values.
            val data = UpdateSettingsTransporter(thermostat.displayInFahrenheit,
                    thermostat.calibration, thermostat.hysteresis, thermostat.maxTemp,
                    thermostat.maxTempFahrenheit, thermostat.minTemp, thermostat.minTempFahrenheit,
                    thermostat.settingsLastUpdate,
                    thermostat.alarmTemperatureNotIncreasingEnabled, thermostat.alarmTemperatureNotIncreasingDegrees,
                    thermostat.alarmTemperatureNotIncreasingMinutes, thermostat.alarmTemperatureNotIncreasingStopBoiler)
            // The call's return value is ignored. Only an exception thrown by the call sends the
            // worker to the retry path.
            restClientWP.apiServiceWP.updateSettingsInWP(data)
            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
        }

        // Errors are logged and posted on the EventBus, then WorkManager retries.
        return Result.retry()
    }
}
