/*
 * Runs the startup sequence: it schedules background WorkManager jobs, copies sketch versions from
 * remote config into GlobalVariables, then routes to the tutorial, the role picker, the client app
 * or the thermostat app. Routing goes through onOnboardingAlreadyShowed, which reads the stored
 * role. The tutorial, role picker and login screens are started for a result, and onActivityResult
 * calls that method again, so each return re-checks role and login state.
 */
package eu.belrodex.client.view.activities.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.helpers.CustomConfirmDialogInterface
import eu.belrodex.client.helpers.IRegisterForFCMCallback
import eu.belrodex.client.helpers.RemoteConfigHelper
import eu.belrodex.client.view.activities.client.main.ClientMainActivity
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity
import eu.belrodex.client.workers.FetchRemoteConfigWorker
import eu.belrodex.client.workers.RefreshJWTToken
import eu.belrodex.client.workers.UploadStatsWorker

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseKotlinActivity() {
    /**
     * Guard for the startup sequence; SplashActivity$$StateSaver writes it to and reads it from
     * the saved Bundle, so a restored instance can skip the sequence.
     */
    var alreadyCreated =false
    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper

    protected val REQUEST_CODE_SELECTAPP = 125

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Dispatchers.Main posts this block, so it runs after onCreate returns; the job-version
        // check comes before the guard because it can clear alreadyCreated and force a full run.
        GlobalScope.launch (Dispatchers.Main) {
            cancelAllJobsIfOutdated()

            if(alreadyCreated){
                return@launch
            }

            alreadyCreated = true

            deployJWTJob()
            deployUploadStatistics()
            // When isAppFirstStart() is true, remote config is fetched right away and the flag is
            // then written as true; otherwise no immediate fetch is made and only a delayed one is
            // scheduled.
            if(!preferencesHelper.isAppFirstStart()) {
                deployFutureConfigurationFetch()
                setGlobalVariablesAndRoute()
            }
            else{
                remoteConfigHelper.fetchRemoteConfig()
                preferencesHelper.setAppFirstStart(true)
                setGlobalVariablesAndRoute()
            }
        }
    }

    /**
     * With REPLACE under a fixed unique name, each launch cancels any pending fetch and restarts
     * the one-minute delay, so at most one fetch is queued.
     */
    private fun deployFutureConfigurationFetch(){
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(FetchRemoteConfigWorker::class.java).addTag("FetchRemoteConfigWorker")
            .setConstraints(constraints)
            .setInitialDelay(1, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(this).enqueueUniqueWork("FetchRemoteConfigWorker", ExistingWorkPolicy.REPLACE, workRequest)
    }
    /**
     * Sketch versions are set before any screen is started; a false onboarding flag starts the
     * tutorial, whose result leads back into onOnboardingAlreadyShowed.
     */
    private fun setGlobalVariablesAndRoute(){
        setGlobalVariables()
        if (!onboardingAlreadyShowed()) {
            launchTutorial()
        } else {
            onOnboardingAlreadyShowed()
        }
    }

    private fun setGlobalVariables() {
        GlobalVariables.SKETCH_RELAY_CURRENT_VERSION = remoteConfigHelper._Relay_SketchVersion.toInt()
        GlobalVariables.SKETCH_TH_CURRENT_VERSION = remoteConfigHelper._TH_SketchVersion.toInt()
        GlobalVariables.SKETCH_TH_RELAY_CURRENT_VERSION = remoteConfigHelper._TH_Relay_SketchVersion.toInt()
    }

    /**
     * Stored job version 2 marks the current job set: any other value, say 1, cancels all
     * WorkManager work once and writes 2 so later launches skip this. It runs before the enqueue
     * calls so the jobs scheduled below are not cancelled.
     */
    private fun cancelAllJobsIfOutdated() {
        if(preferencesHelper.getCurrentJobsVersion() != 2){
            WorkManager.getInstance().cancelAllWork()
            preferencesHelper.putCurrentJobVersion(2)
            // Clearing the guard makes even a restored instance run the full sequence, so the
            // cancelled jobs get scheduled again.
            alreadyCreated = false
        }
    }

    /**
     * No stored role opens the role picker, "client" goes to the client app after FCM
     * registration, and any other value takes the thermostat path.
     */
    private fun onOnboardingAlreadyShowed() {
        val selectedRole = preferencesHelper.	getSelectedRole()
        if (selectedRole == null) {
            startActivityForResult(
                Intent(this, SelectRoleActivity::class.java),
                REQUEST_CODE_SELECTAPP
            )
        } else if (selectedRole == "client") {
            registerForFCMAndLaunchClientApp()
        } else {
            // The login check runs on the IO dispatcher, and the result is handled back on Main so
            // the next activity is started from the UI thread.
            GlobalScope.launch(Dispatchers.IO) {
                val isUserLoggedIn: Boolean = databaseHelper.isUserLoggedIn()
                withContext(Dispatchers.Main) {
                    if (isUserLoggedIn){
                        launchThermostatApp()
                    }
                    else launchLoginActivity()
                }
            }
        }
    }

    fun launchThermostatApp(){
        startActivity(Intent(activity, ThermostatMainActivity::class.java))
        customFinishTransition()
    }

    private fun registerForFCMAndLaunchClientApp(){
        // The client app starts only from onFinished, so this screen stays until the token refresh
        // and registration report back.
        persistenceService.refreshTokenAndRegisterForFCM(object : IRegisterForFCMCallback {
            override fun onFinished() {
               launchClientApp()
            }
        })
    }

    private fun launchClientApp() {
        startActivity(Intent(this, ClientMainActivity::class.java))
        customFinishTransition()
    }

    /**
     * In DEBUG an extra one-time upload runs on every launch through REPLACE; the periodic job
     * uses 15 minutes in DEBUG, the smallest period WorkManager allows, and 1 hour otherwise.
     */
    private fun deployUploadStatistics() {
        val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        if (GlobalVariables.DEBUG) {
            val uploadWorkerRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(
                    UploadStatsWorker::class.java
                ).addTag("UploadTemps jobkk").build()
            WorkManager.getInstance().enqueueUniqueWork(
                "UploadTemps jobkk",
                ExistingWorkPolicy.REPLACE,
                uploadWorkerRequest
            )
        }

        val builder = if (GlobalVariables.DEBUG) {
            PeriodicWorkRequest.Builder(
                UploadStatsWorker::class.java,
                15,
                TimeUnit.MINUTES
            )
        } else {
            PeriodicWorkRequest.Builder(
                UploadStatsWorker::class.java,
                1,
                TimeUnit.HOURS
            )
        }
        builder.addTag("UploadTemps job")
        builder.setConstraints(constraints)

        val uploadWorkerStatsRequest = builder.build()
        // KEEP leaves an existing periodic job with this name untouched, so relaunches do not
        // restart its schedule; a changed period only takes effect after the job is cancelled, as
        // cancelAllJobsIfOutdated does.
        WorkManager.getInstance().enqueueUniquePeriodicWork(
            "UploadTemps job",
            ExistingPeriodicWorkPolicy.KEEP,
            uploadWorkerStatsRequest
        )
    }

    /**
     * Follows the stats-upload pattern: a DEBUG-only immediate one-time run under REPLACE, plus a
     * 12-hour periodic refresh kept across launches by KEEP.
     */
    private fun deployJWTJob() {
        if (GlobalVariables.DEBUG) {
            val updateJWTTokenJob =
                OneTimeWorkRequest.Builder(RefreshJWTToken::class.java).addTag(TAG + "kk")
                    .build()
            WorkManager.getInstance().enqueueUniqueWork(
                TAG + "kk",
                ExistingWorkPolicy.REPLACE, updateJWTTokenJob
            )
        }
        val constraints: Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val builder =
            PeriodicWorkRequest.Builder(RefreshJWTToken::class.java, 12, TimeUnit.HOURS)
        builder.addTag("Refresh JWT Job")
        builder.setConstraints(constraints)

        val refreshJWTTokenJob: PeriodicWorkRequest = builder.build()
        WorkManager.getInstance().enqueueUniquePeriodicWork(
            "Refresh JWT Job",
            ExistingPeriodicWorkPolicy.KEEP,
            refreshJWTTokenJob
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a failed or cancelled login a confirm dialog offers to open login again or to delete
        // the stored role and call customFinishTransition.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                onOnboardingAlreadyShowed()
            } else dialogHelper.showConfirmDialog(this,
                    R.string.login_is_required,
                    R.string.empty,
                    R.string.login_now,
                    R.string.later,
                    object : CustomConfirmDialogInterface {
                        override fun onDismissedPositive() {
                            launchLoginActivity()
                        }

                        override fun onDismissedNegative() {
                            preferencesHelper.deleteSelectedRole()
                            customFinishTransition()
                        }
                    })
        }
        // Tutorial and role-picker returns re-enter routing without checking resultCode; if no
        // role is stored yet, the picker opens again.
        if (requestCode == REQUEST_CODE_TUTORIAL) {
            onOnboardingAlreadyShowed()
        }
        if (requestCode == REQUEST_CODE_SELECTAPP) {
            onOnboardingAlreadyShowed()
        }
    }

    private fun onboardingAlreadyShowed(): Boolean {
        return preferencesHelper.getBoolean(R.string.PREFERENCE_KEY_ID_ONBOARDING_ALREADY_SHOWED)
    }
}
