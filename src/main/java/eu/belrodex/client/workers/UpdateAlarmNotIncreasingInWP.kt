/*
 * Sends the thermostat's not-increasing alarm flag and its last-update value to the
 * updateAlarmTemperatureNotIncreasing call as WorkManager work. doCustomWork copies both fields
 * from the row getThermostat returns into an AlarmNotIncresingTransporter and sends it.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.AlarmNotIncresingTransporter
import eu.belrodex.client.helpers.Rlog
import org.greenrobot.eventbus.EventBus

class UpdateAlarmNotIncreasingInWP(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "UpdateAlarmNotIncreasingInWP"
    }


    override fun customInit() {
        App.instance.getAppComponent().inject(this)
    }

    override suspend fun doCustomWork(): Result {
        try {
            // With no thermostat row the work asks for retry rather than failure, so it runs again
            // later, when the row may exist.
            val entity: Thermostat = db.thermostatDao().getThermostat() ?: return Result.retry()
            val data =
                AlarmNotIncresingTransporter(
                    entity.alarmTemperatureNotIncreasingOngoing,
                    entity.alarmTemperatureNotIncreasingOngoingLastUpdate
                )
            val apiServiceWP = restClientWP.getApiServiceWP()
            apiServiceWP.updateAlarmTemperatureNotIncreasing(data)
            return Result.success()
        } catch (e: Exception) {
            // Any exception is logged and posted on the default EventBus, then falls through to
            // retry.
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
        }

        return Result.retry()
    }
}
