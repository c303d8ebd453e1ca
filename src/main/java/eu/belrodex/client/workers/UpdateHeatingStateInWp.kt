/*
 * Sends the stored thermostat's heating state to the WP API service from a WorkManager job.
 * doCustomWork reads the thermostat through thermostatDao, wraps its heating value in a
 * HeatingTransporter and calls updateHeating. A missing thermostat or any exception returns
 * Result.retry, and exceptions are also logged and posted on EventBus as EventException.
 */
package eu.belrodex.client.workers

import android.content.Context

import androidx.work.WorkerParameters

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.HeatingTransporter
import eu.belrodex.client.helpers.Rlog

import org.greenrobot.eventbus.EventBus

class UpdateHeatingStateInWp (context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {
    companion object {
        private val TAG = "UpdateHeatingStateInWp"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this);
    }

    override suspend fun doCustomWork(): Result {
        try {
            val tempThermostat = db.thermostatDao().getThermostat();
            // A missing thermostat is treated as temporary, so the job retries instead of failing.
            if (tempThermostat == null)
                return Result.retry();

            val heating = HeatingTransporter(tempThermostat.heating);
            val apiServiceWP = restClientWP.apiServiceWP
            apiServiceWP.updateHeating(heating);

            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
            return Result.retry()
        }

    }


}
