package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.helpers.Rlog

class FetchRemoteConfigWorker(val context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "FetchRemoteConfigWorker"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }

    override suspend fun doCustomWork(): Result {
        // Retry is the default, so both a false result and an exception make WorkManager try
        // again. Only a true result from fetchRemoteConfig turns it into success.
        var result = Result.retry()
        try {
            val res = remoteConfigHelper.fetchRemoteConfig()
            if (res) {
                //correctly updated
                result = Result.success()
            }
        } catch (e: Exception) {
            Rlog.e(TAG, e)
        }

        Rlog.d(TAG, "Job Finished with result $result")
        return result
    }

}
