/*
 * Sends an old and new FCM token pair to the WP API service from a WorkManager job. doCustomWork
 * reads both tokens from inputData under the keys "oldToken" and "newToken", so the code that
 * enqueues the job must supply them. A logged-out user or a missing key ends in Result.failure,
 * which WorkManager does not retry. An exception during the call is logged, posted on EventBus and
 * retried.
 */
package eu.belrodex.client.workers

import android.content.Context

import androidx.work.WorkerParameters

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.UpdateFCMTokenTransporter
import eu.belrodex.client.helpers.Rlog

import org.greenrobot.eventbus.EventBus

class UpdateFCMToken(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {
    companion object {
        private val TAG = "UpdateFCMToken"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this);
    }

    override suspend fun doCustomWork(): Result {
        // This check runs before the input is read, so a logged-out user never reaches the network
        // call.
        if (!isUserLoggedIn())
            return Result.failure();
        try {
            val oldToken = inputData.getString("oldToken")
            val newToken = inputData.getString("newToken")
            if (oldToken == null || newToken == null)
                return Result.failure();

            val updateFCMTokenTransporter = UpdateFCMTokenTransporter(oldToken, newToken);
            val apiServiceWp = restClientWP.apiServiceWP
            apiServiceWp.updateFCMToken(updateFCMTokenTransporter)
            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
            return Result.retry()
        }

    }

}
