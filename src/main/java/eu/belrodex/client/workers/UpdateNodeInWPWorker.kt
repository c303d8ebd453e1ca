/*
 * Uploads every locally stored node to the WP API service in one updateNodes call from a
 * WorkManager job. The nodes are read through the injected appDatabase. customInit must inject it
 * before doCustomWork reads that lateinit field, or the access throws.
 */
package eu.belrodex.client.workers

import android.content.Context

import androidx.work.WorkerParameters

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.Rlog

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class UpdateNodeInWPWorker(context: Context, workerParams: WorkerParameters) : BaseWorker(context, workerParams) {


    companion object {
        private val TAG = "UpdateNodeInWPWorker"
    }

    @Inject
    lateinit var appDatabase: AppDatabase

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }


    override suspend fun doCustomWork(): Result {
        // This load runs before the login check and outside the try, so an exception here is not
        // turned into a retry.
        val list = appDatabase.nodeDao().loadAll();
        // An empty list or a logged-out user counts as success, so the job ends instead of
        // repeating.
        if (list.isEmpty() || !isUserLoggedIn())
            return Result.success()
        try {
            restClientWP.apiServiceWP.updateNodes(list);
            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
            return Result.retry()
        }
    }
}
