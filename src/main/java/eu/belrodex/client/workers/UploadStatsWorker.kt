package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.helpers.Rlog
import org.greenrobot.eventbus.EventBus

/**
 * Uploads the temperature history and the daily working times, then deletes the rows that were
 * sent. Rows written during the upload stay for the next run.
 */
class UploadStatsWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "UploadStatsWorker"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }

    override suspend fun doCustomWork(): Result {
        // Without a login the server refuses the upload; the rows are kept for a later run.
        if (!isUserLoggedIn()) {
            return Result.success()
        }
        try {
            val temps = db.historicDao().loadAll()
            if (temps.isNotEmpty()) {
                restClientWP.apiServiceWP.saveHistoricalTemps(temps)
                db.historicDao().deleteAll(temps)
            }
            val workingTimes = db.workingTimesDao().loadAll()
            if (workingTimes.isNotEmpty()) {
                restClientWP.apiServiceWP.saveHistoricalWorkingTimes(workingTimes)
                db.workingTimesDao().deleteAll(workingTimes)
            }
            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
        }

        // Errors are logged and posted on the EventBus; nothing unsent was deleted, so retry.
        return Result.retry()
    }
}
