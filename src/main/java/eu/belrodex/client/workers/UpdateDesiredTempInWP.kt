/*
 * Pushes the stored thermostat's desired temperature to the WP API service from a WorkManager job.
 * doCustomWork reads the thermostat through thermostatDao and wraps both desired temperatures,
 * with their last-update stamp, in a DesiredTempTransporter. It then sends that to
 * updateDesiredTemp. A missing thermostat or any thrown exception returns Result.retry, so
 * WorkManager runs the job again.
 */
package eu.belrodex.client.workers

import android.content.Context

import androidx.work.WorkerParameters

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.DesiredTempTransporter
import eu.belrodex.client.helpers.Rlog

import org.greenrobot.eventbus.EventBus

class UpdateDesiredTempInWP(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {

    companion object {
        private val TAG = "UpdateDesiredTempInWP"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this);
    }

    override suspend fun doCustomWork(): Result {
        return try {
            val thermostat = db.thermostatDao().getThermostat()
            // With no thermostat stored, the job retries instead of failing, so it stays
            // scheduled.
            if (thermostat == null)
                return Result.retry();

            val desiredTempTransporter = DesiredTempTransporter(thermostat.desiredTemp, thermostat.desiredTempFahrenheit, thermostat.desiredTempLastUpdate)
            restClientWP.apiServiceWP.updateDesiredTemp(desiredTempTransporter)
            return Result.success()
        } catch (e: Exception) {
            // Exceptions are logged and posted on EventBus as EventException before retrying.
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
            return Result.retry()
        }

    }

}
