package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.SystemOnTransporter
import eu.belrodex.client.helpers.Rlog
import org.greenrobot.eventbus.EventBus

class UpdateSystemOnInWP(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "UpdateSystemOnInWP"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }

    override suspend fun doCustomWork(): Result {
        try {
            // No thermostat row yet: retry, the flag is sent once the row is stored.
            val entity = db.thermostatDao().getThermostat() ?: return Result.retry()
            // The flag and its last-update time come from one row and are sent as a pair.
            val data = SystemOnTransporter(entity.systemOn, entity.systemOnLastUpdate)
            restClientWP.apiServiceWP.updateSystemOn(data)
            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
        }

        // Errors are logged and posted on the EventBus, then WorkManager retries.
        return Result.retry()
    }
}
