/*
 * Sends the thermostat's autoMode and autoModeLastUpdate to the updateAutoMode call as WorkManager
 * work, wrapping both values from the row getThermostat returns in an AutoModeTransporter.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.AutoModeTransporter
import eu.belrodex.client.helpers.Rlog
import org.greenrobot.eventbus.EventBus

class UpdateAutoModeInWp(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "UpdateAutoModeInWp"
    }


    override fun customInit() {
        App.instance.getAppComponent().inject(this)
    }

    override suspend fun doCustomWork(): Result {
        try {
            // A null row ends as retry, not failure, so the work is tried again later.
            val entity: Thermostat = db.thermostatDao().getThermostat() ?: return Result.retry()
            val data =
                AutoModeTransporter(
                    entity.autoMode,
                    entity.autoModeLastUpdate
                )
            val apiServiceWP = restClientWP.getApiServiceWP()
            apiServiceWP.updateAutoMode(data)
            return Result.success()
        } catch (e: Exception) {
            // Exceptions are logged and posted on the default EventBus, and the retry below makes
            // WorkManager run the work again.
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
        }

        return Result.retry()
    }
}
