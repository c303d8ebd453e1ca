/*
 * Worker that downloads the thermostat's program set from the WP REST service and merges it into
 * the thermostat stored in the local database. Without a logged-in user it fails at once and is
 * not retried. Any exception while fetching or saving is logged, posted on the EventBus as an
 * EventException and answered with retry, so WorkManager schedules another attempt.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.ifNotNull
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.helpers.Rlog
import org.greenrobot.eventbus.EventBus

class DownloadProgramsRaw(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "DownloadProgramsRaw"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }

    override suspend fun doCustomWork(): Result {
        if (!isUserLoggedIn()) {
            return Result.failure()
        }
        try {
            val oldRaw = restClientWP.apiServiceWP.programsRawT()
            val currentThermostat = db.thermostatDao().getThermostat()
            // Only overwrite the local programs when the server copy is newer
            ifNotNull(oldRaw, currentThermostat) { transport, therm ->
                if (transport.lastUpdate.after(therm.programsRawLastUpdate)) {
                    therm.programs = transport.programs.toMutableList()
                    // The program list, this timestamp and the active program id are saved
                    // together. On the next run an equal server timestamp makes after() false, so
                    // nothing is rewritten.
                    therm.programsRawLastUpdate = transport.lastUpdate
                    therm.activeProgramId = transport.activeProgramId
                    db.thermostatDao().save(therm)
                }
            }
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
            return Result.retry()
        }
        return Result.success()
    }
}
