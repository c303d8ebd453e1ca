/*
 * Worker that hands its whole job to ReplaceAllDataCommand. Whatever Result the command's execute
 * returns goes straight back to WorkManager.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.commands.ReplaceAllDataCommand
import eu.belrodex.client.helpers.IPreferencesHelper
import javax.inject.Inject

class ReplaceAllDataToWPWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {
    companion object {
        private const val TAG = "ReplaceAllDataToWPWorker"
    }

    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }


    override suspend fun doCustomWork(): Result {
        // A new command is built on every run, so no command instance is shared between attempts.
        return ReplaceAllDataCommand().execute()
    }

}
