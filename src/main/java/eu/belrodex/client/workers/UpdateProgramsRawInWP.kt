/*
 * Sends the stored thermostat's programs, their last-update stamp and the active program id to the
 * WP API service from a WorkManager job. doCustomWork reads the thermostat through thermostatDao,
 * builds an UpdateProgramsTransporter and calls updateProgramsRawInWP. A null thermostat or any
 * exception returns Result.retry, and exceptions are also logged and posted on EventBus as
 * EventException.
 */
package eu.belrodex.client.workers

import android.content.Context

import androidx.work.WorkerParameters

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.UpdateProgramsTransporter
import eu.belrodex.client.helpers.Rlog

import org.greenrobot.eventbus.EventBus

class UpdateProgramsRawInWP(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {

    companion object {
        private val TAG = "UpdateProgramsRawInWP"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this);
    }

    override suspend fun doCustomWork(): Result {
        try {
            // The elvis return exits with retry when no thermostat is stored, which keeps
            // thermostat non-null below.
            val thermostat = db.thermostatDao().getThermostat()
                    ?: return Result.retry();


            val updateProgramsRaw = UpdateProgramsTransporter(thermostat.programs,
                    thermostat.programsRawLastUpdate, thermostat.activeProgramId);
            val apiServiceWP = restClientWP.apiServiceWP
            apiServiceWP.updateProgramsRawInWP(updateProgramsRaw);
            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
            return Result.retry()
        }

    }

}
