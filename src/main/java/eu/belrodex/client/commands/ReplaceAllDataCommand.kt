/*
 * Uploads the locally stored thermostat, all stored nodes and the FCM token to the remote API as
 * one replacement request, and turns the outcome into a WorkManager result. execute checks for a
 * stored user and loads the data from Room, then hands it to upload, which builds the transporter
 * and calls the API service. A missing precondition yields failure, so the work is not rerun.
 * Exceptions during the upload are logged, posted on the default EventBus and yield retry.
 * Dependencies are injected in init, so they are set before execute can be called.
 */
package eu.belrodex.client.commands

import androidx.work.ListenableWorker
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.CompleteThermostatTransporter
import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Rlog
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ReplaceAllDataCommand {

    companion object {
        private const val TAG = "ReplaceAllDataCommand"
    }

    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    @Inject
    lateinit var db: AppDatabase

    @Inject
    lateinit var restClientWP: RestClientWP

    /**
     * Field injection runs at construction; the lateinit fields would throw if they were read
     * before this.
     */
    init {
        App.instance.getAppComponent().inject(this)
    }

    /**
     * Being logged in here only means the users table returns a row.
     */
    protected fun isUserLoggedIn(): Boolean {
        return getUser() != null
    }

    protected fun getUser(): User? {
        return db.usersDao().get()
    }

    suspend fun execute(): ListenableWorker.Result {
        // Starts as failure, so a missing user, thermostat or token ends the work without a retry.
        var result = ListenableWorker.Result.failure()

        if (isUserLoggedIn()) {
            val allNodes = db.nodeDao().loadAll()
            val thermostat = db.thermostatDao().getThermostat()

            val token = preferencesHelper.getFCMToken()
            if (thermostat != null && token != null) {
                result = upload(thermostat, allNodes, token)
            }
        }
        return result
    }

    private suspend fun upload(
        thermostat: Thermostat,
        allNodes: List<Node>,
        token: String
    ): ListenableWorker.Result {
        try {
            val transporter =
                CompleteThermostatTransporter(thermostat, allNodes, token)
            val api = restClientWP.getApiServiceWP()
            api.replaceCompleteThermostat(transporter)
            return ListenableWorker.Result.success()
        } catch (exception: Exception) {
            Rlog.e(TAG, exception)
            EventBus.getDefault().post(EventException(exception))
            // Any exception, network-related or not, asks WorkManager to reschedule the work.
            return ListenableWorker.Result.retry()
        }
    }
}
