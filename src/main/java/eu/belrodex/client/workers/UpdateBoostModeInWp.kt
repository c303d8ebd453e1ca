/*
 * Sends the thermostat's boost-mode state to the updateBoostMode call as WorkManager work: the
 * enabled flag, its last update, both stored desired-temperature fields and the end date, all read
 * from the row getThermostat returns.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.BoostModeTransporter
import eu.belrodex.client.helpers.Rlog
import org.greenrobot.eventbus.EventBus

class UpdateBoostModeInWp(context: Context, params: WorkerParameters) : BaseWorker(context, params) {
    companion object {
        private const val TAG = "UpdateBoostModeInWp"
    }


    override fun customInit() {
        App.instance.getAppComponent().inject(this)
    }

    override suspend fun doCustomWork(): Result {
        try {
            // A null row yields retry, so the work reruns later. The arguments below are
            // positional, so their order must match the BoostModeTransporter constructor.
            val entity: Thermostat = db.thermostatDao().getThermostat() ?: return Result.retry()
            val data = BoostModeTransporter(entity.boostModeEnabled,
                                            entity.boostModeLastUpdate,
                                            entity.boostModeDesiredTemp,
                                            entity.boostModeDesiredTempFahrenheit,
                                            entity.boostModeEndDate)
            val apiServiceWP = restClientWP.getApiServiceWP()
            apiServiceWP.updateBoostMode(data)
            // Success is reported once updateBoostMode returns without throwing. Any exception is
            // instead logged, posted on the default EventBus and ends as retry.
            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
        }

        return Result.retry()
    }
}
