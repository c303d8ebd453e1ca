/*
 * Keeps the local thermostat record and node list in step with a remote server, and handles FCM,
 * newsletter and account calls. Most update methods write the thermostat locally through
 * databaseHelper and then enqueue a one-time WorkManager job that does the upload. A few methods
 * instead call the REST API inline on the IO dispatcher and let its exceptions reach the caller.
 * Jobs go through fireWorker or fireWorkerWithDelay, which do nothing unless a user is logged in
 * and keep at most one pending job per worker class.
 */
package eu.belrodex.client.helpers

import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import eu.belrodex.client.App
import eu.belrodex.client.commands.ReplaceAllDataCommand
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.transporter.FCMRegisterTransporter
import eu.belrodex.client.data.pojos.transporter.NewsletterRegistrationTransporter
import eu.belrodex.client.data.pojos.transporter.UpdateProgramsTransporter
import eu.belrodex.client.data.pojos.transporter.UpdateSettingsTransporter
import eu.belrodex.client.workers.ArrancaServicioWorker
import eu.belrodex.client.workers.DownloadProgramsRaw
import eu.belrodex.client.workers.RegisterForNewsletterWorker
import eu.belrodex.client.workers.UnregisterForNotificationsWorker
import eu.belrodex.client.workers.UpdateAlarmNotIncreasingInWP
import eu.belrodex.client.workers.UpdateAutoModeInWp
import eu.belrodex.client.workers.UpdateBoostModeInWp
import eu.belrodex.client.workers.UpdateDesiredTempInWP
import eu.belrodex.client.workers.UpdateFCMToken
import eu.belrodex.client.workers.UpdateHeatingStateInWp
import eu.belrodex.client.workers.UpdateNodeInWPWorker
import eu.belrodex.client.workers.UpdateSettingsInWp
import eu.belrodex.client.workers.UpdateSystemOnInWP
import eu.belrodex.client.data.retrofit.RestClientWP

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
The helper is a bit in between the use cases and the pure persistence (local db and server persistence)
 */
class PersistenceService(val databaseHelper: IDatabaseHelper, val restClientWP: RestClientWP,
                         val errorHelper: IErrorHelper, val preferencesHelper: IPreferencesHelper,
                         val app: App): IPersistenceService {

    /**
     * Log tag for the Rlog.e calls in the catch blocks below.
     */
    val TAG = "PersistenceService"

    /**
     * Awaits the upload inline, so a network or server error is thrown to the caller rather than
     * retried by WorkManager.
     */
    override suspend fun updateProgramsWPSYnch(thermostat: Thermostat): Unit = withContext(Dispatchers.IO) {
        val updateObj = UpdateProgramsTransporter(thermostat.programs,
                thermostat.programsRawLastUpdate, thermostat.activeProgramId)
        restClientWP.getApiServiceWP().updateProgramsRawInWP(updateObj)
    }


    /**
     * Packs display unit, calibration, hysteresis, temperature limits in both units, the settings
     * timestamp and the alarm settings into one request, sent inline like the programs.
     */
    override suspend fun updateSettingsWPSynch(thermostat: Thermostat): Unit = withContext(Dispatchers.IO) {
        val updateObj = UpdateSettingsTransporter(thermostat.displayInFahrenheit,
                thermostat.calibration, thermostat.hysteresis, thermostat.maxTemp,
                thermostat.maxTempFahrenheit, thermostat.minTemp, thermostat.minTempFahrenheit,
                thermostat.settingsLastUpdate,
                thermostat.alarmTemperatureNotIncreasingEnabled, thermostat.alarmTemperatureNotIncreasingDegrees,
                thermostat.alarmTemperatureNotIncreasingMinutes, thermostat.alarmTemperatureNotIncreasingStopBoiler)
        restClientWP.getApiServiceWP().updateSettingsInWP(updateObj)
    }


    /**
     * Only enqueues the worker; unlike the neighbouring methods, nothing is written locally first.
     */
    override suspend fun updateAlarmNotIncreasingOngoingWP(thermostat: Thermostat) = withContext(Dispatchers.IO) {
        fireWorker(UpdateAlarmNotIncreasingInWP::class.java)
    }

    /**
     * Uses KEEP, not the REPLACE used by fireWorker, so a second call while a node upload is
     * pending is dropped instead of restarting it.
     */
    override suspend fun updateNodesInWp(): Unit = withContext(Dispatchers.IO) {
        if (!databaseHelper.isUserLoggedIn()) return@withContext
        val workerRequest = OneTimeWorkRequest.Builder(UpdateNodeInWPWorker::class.java).addTag("UpdateNodeInWPWorker").build()
        WorkManager.getInstance().enqueueUniqueWork("UpdateNodeInWPWorker", ExistingWorkPolicy.KEEP, workerRequest)
    }

    override suspend fun replaceAllDataInWp(): Unit = withContext(Dispatchers.IO) {
        // ensure that we have a fcm token
        preferencesHelper.refreshFCMRegistrationTokenIfNull()
        ReplaceAllDataCommand().execute()
    }

    /**
     * Cancels every WorkManager job of the app, including the periodic service worker and any
     * pending FCM unregister.
     */
    override fun cancelAllJobs() {
        WorkManager.getInstance().cancelAllWork()
    }

    /**
     * Overwrites local state with the server copy; the thermostat is stored under local id 1.
     */
    override suspend fun downloadCompleteThermostatForClient(): Unit = withContext(Dispatchers.IO) {
        val apiServiceWP = restClientWP.getApiServiceWP()
        val wPthermostat = apiServiceWP.downloadCompleteThermostat()
        wPthermostat.thermostat.localId = 1
        databaseHelper.updateLocal(wPthermostat.thermostat)
        // delete all local nodes and save the downloaded ones with local ids in their order
        databaseHelper.deleteAllNodes()
        // Renumbers nodes 1..n in server order, e.g. three downloaded nodes get 1, 2, 3; the
        // earlier deleteAllNodes keeps these ids from clashing with old rows.
        var idIteration = 1
        wPthermostat.nodes.forEach { it.localId = idIteration++ }
        databaseHelper.saveAllNodes(wPthermostat.nodes)
    }

    /**
     * Delayed 10 minutes, and REPLACE restarts that delay on each call;
     * refreshTokenAndRegisterForFCM cancels this job by tag, so registering again within the delay
     * keeps notifications active.
     */
    override fun unregisterForFCM() {
        val workRequestFCM = OneTimeWorkRequest.Builder(UnregisterForNotificationsWorker::class.java).addTag("UnregisterForNotificationsWorker")
                .setInitialDelay(10L, TimeUnit.MINUTES).build()
        WorkManager.getInstance().enqueueUniqueWork("UnregisterForNotificationsWorker", ExistingWorkPolicy.REPLACE, workRequestFCM)
    }

    /**
     * The local write happens even when no user is logged in, while fireWorker then skips the
     * upload.
     */
    override suspend fun updateSystemOnInLocalAndWP(thermostat: Thermostat) = withContext(Dispatchers.IO) {
            databaseHelper.updateLocal(thermostat)
            fireWorker(UpdateSystemOnInWP::class.java)
    }

    override suspend fun updateDesiredTempInLocalAndWp(thermostat: Thermostat) = withContext(Dispatchers.IO) {
        databaseHelper.updateLocal(thermostat)
        fireWorker(UpdateDesiredTempInWP::class.java)
    }

    override suspend fun updateAutoModeLocalAndWp(thermostat: Thermostat) = withContext(Dispatchers.IO) {
        databaseHelper.updateLocal(thermostat)
        fireWorker(UpdateAutoModeInWp::class.java)
    }

    override suspend fun updateBoostModeLocalAndWp(thermostat: Thermostat) = withContext(Dispatchers.IO) {
        databaseHelper.updateLocal(thermostat)
        fireWorker(UpdateBoostModeInWp::class.java)
    }

    /**
     * The 20-second delay with REPLACE collapses bursts: edits at 0 s, 5 s and 12 s each replace
     * the pending request, so one job runs about 20 s after the last edit.
     */
    private suspend fun fireWorkerWithDelay(workerClass: Class<out ListenableWorker>): Unit = withContext(Dispatchers.IO) {
        if (!databaseHelper.isUserLoggedIn()) return@withContext
        val name =  workerClass.simpleName
        val workerRequest =
            OneTimeWorkRequest.Builder(workerClass).setInitialDelay(20, TimeUnit.SECONDS).
            addTag(name).build()
        WorkManager.getInstance(app).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, workerRequest)
    }

    /**
     * The unique name is the worker's simple class name, so a new request for the same class
     * replaces any pending one; when logged out the call returns without enqueuing anything.
     */
    private suspend fun fireWorker(workerClass: Class<out ListenableWorker>): Unit = withContext(Dispatchers.IO) {
        if (!databaseHelper.isUserLoggedIn()) return@withContext
        val name =  workerClass.simpleName
        val workerRequest =
            OneTimeWorkRequest.Builder(workerClass).
            addTag(name).build()
        WorkManager.getInstance(app).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, workerRequest)
    }


    /**
     * Settings changes go through the delayed path, so several quick edits lead to a single
     * upload.
     */
    override suspend fun updateSettingsLocalAndWPWithDelay(thermostat: Thermostat) = withContext(Dispatchers.IO) {
        databaseHelper.updateLocal(thermostat)
        fireWorkerWithDelay(UpdateSettingsInWp::class.java)
    }

    /**
     * Unlike the other local-and-remote methods, the upload is awaited here; if it throws, the
     * local write has already been committed.
     */
    override suspend fun updateProgramsLocalAndWPSynchronized(thermostat: Thermostat) = withContext(Dispatchers.IO) {
        databaseHelper.updateLocal(thermostat)
        updateProgramsWPSYnch(thermostat)
    }

    override suspend fun updateNodeAndHeatingStateInWP() = withContext(Dispatchers.IO) {
        fireWorker(UpdateHeatingStateInWp::class.java)
    }

    override suspend fun downloadProgramsRaw() = withContext(Dispatchers.IO) {
            fireWorker(DownloadProgramsRaw::class.java)
    }

    /**
     * The worker receives both tokens through the input data keys oldToken and newToken. This
     * method does not check whether a user is logged in.
     */
    override fun updateFCMTokenInWp(oldToken: String, newToken: String) {
        val inputData = Data.Builder().putString("oldToken", oldToken).putString("newToken", newToken).build()
        val workerRequest = OneTimeWorkRequest.Builder(UpdateFCMToken::class.java).addTag("UpdateFCMToken")
            .setInputData(inputData)
            .build()
        WorkManager.getInstance().enqueueUniqueWork("UpdateFCMToken", ExistingWorkPolicy.REPLACE, workerRequest)
    }

    /**
     * Server deletion runs first; if it throws, the jobs, the JWT and the local user are all kept.
     * Jobs are cancelled before the JWT is removed.
     */
    override suspend fun deleteAccountFromServer(): Unit = withContext(Dispatchers.IO) {
        restClientWP.getApiServiceWP().deleteAccount()
        cancelAllJobs()
        preferencesHelper.deleteJWT()
        databaseHelper.deleteUser()
    }

    /**
     * The callback gets onFinished on every path: at once when the token cannot be resolved,
     * otherwise on an IO coroutine after the registration attempt, even when no user is logged in
     * or the request fails.
     */
    override fun refreshTokenAndRegisterForFCM(callback: IRegisterForFCMCallback) {
        preferencesHelper.refreshFCMRegistrationTokenIfNull(object: TokenCallback {
            override fun onTokenResolvedFailed() {
                callback.onFinished()
            }

            override fun onTokenResolved(token: String) {
                GlobalScope.launch(Dispatchers.IO) {
                            if (databaseHelper.isUserLoggedIn()) {
                                val request = FCMRegisterTransporter(token)
                                try {
                                    // if there is an unregister pending, cancel it
                                    WorkManager.getInstance().cancelAllWorkByTag("UnregisterForNotificationsWorker")
                                    restClientWP.getApiServiceWP().registerForNotifications(request)
                                } catch (e: Exception) {
                                    // A failed registration is only logged, so the caller cannot
                                    // tell it from success.
                                    Rlog.e(TAG, e)
                                }
                            }
                    callback.onFinished()
                }
            }
        })
    }

    /**
     * Returns true when there is no user, no email or the request fails, so an unknown status
     * counts as already subscribed. The language code is upper-cased, e.g. "en" becomes "EN".
     */
    override suspend fun isUserInNewsLetter(): Boolean = withContext(Dispatchers.IO) {
        val user = databaseHelper.getUser() ?: return@withContext true
        val email = user.email ?: return@withContext true
        val selectedLocale = Locale.getDefault().language.toUpperCase()
        val request = NewsletterRegistrationTransporter(email, selectedLocale)
        var isUserInMailingList = true
        try {
            isUserInMailingList = restClientWP.getApiServiceWP().isUserInNewsletter(request)
        } catch (e: Exception) {
            Rlog.e(TAG, e)
        }
        isUserInMailingList
    }

    override fun addToSubscriptionList() {
        // fireWorker is a suspend function, so this non-suspend entry point starts a
        // fire-and-forget coroutine to call it.
        GlobalScope.launch(Dispatchers.IO) {
            fireWorker(RegisterForNewsletterWorker::class.java)
        }
    }

    /**
     * Runs only when the role is thermostat.
     */
    override fun deployWorkerStartThermostatService() {
        // only for the thermostat role
        if (!preferencesHelper.isRoleThermostat())
            return
        // periodic worker, every 30 minutes
        val name =  ArrancaServicioWorker::class.java.simpleName
        val workerRequest =
            PeriodicWorkRequest.Builder(ArrancaServicioWorker::class.java, 30, TimeUnit.MINUTES).
                addTag(name).build()
        // KEEP leaves an existing schedule untouched, so calling this again does not reset the
        // 30-minute period.
        WorkManager.getInstance().enqueueUniquePeriodicWork(name,
            ExistingPeriodicWorkPolicy.KEEP, workerRequest)
    }
}
