/*
 * Drives the client thermostat screen by checking whether a user is logged in, then either asking
 * the view to show the QR prompt or hiding it and downloading the full thermostat. This check runs
 * on resume and on a replace-all event. Work runs in viewModelScope coroutines on the IO
 * dispatcher, and results reach the view as ThermostatCommands. The inProgress flag is set at
 * construction and cleared when each refresh ends. Logout clears the stored thermostat, nodes,
 * user and JWT, then refreshes. FCM registration is renewed in onResume and undone in onPause.
 */
package eu.belrodex.client.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import eu.belrodex.client.base.BaseThermostatViewModel
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.AnalyticsHelper
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.IRegisterForFCMCallback
import eu.belrodex.client.view.activities.thermostat.main.ThermostatCommands

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClientViewModel(programsUtils: ProgramsUtils,
                      preferencesHelper: IPreferencesHelper,
                      analyticsHelper: AnalyticsHelper,
                      persistenceService: IPersistenceService,
                      databaseHelper: IDatabaseHelper,
                      db: AppDatabase,
                      application: Application) :
    BaseThermostatViewModel(programsUtils, preferencesHelper, analyticsHelper, persistenceService, databaseHelper, db, application) {

    init {
        // Starts as busy so progress shows until the first refreshAll reaches its finally block.
        inProgress.value = true
    }

    fun onLogOutConfirmed() {
        viewModelScope.launch(Dispatchers.IO) {
            databaseHelper.deleteLocalThermostatAndNodes()
            databaseHelper.deleteUser()
            preferencesHelper.deleteJWT()

            // Runs after the deletions and JWT removal in the same coroutine, so the login check
            // it launches follows the cleared state.
            refreshAll()
            analyticsHelper.sendAnalyticsEvent("logout")
        }
    }

    fun onResume() {
        refreshAll()
        // The empty callback means nothing waits on the token refresh or FCM registration
        // finishing.
        persistenceService.refreshTokenAndRegisterForFCM(object: IRegisterForFCMCallback{
            override fun onFinished() {}
        })
    }

    private fun refreshAll() {
        viewModelScope.launch(Dispatchers.IO) {

            try {
            when (databaseHelper.isUserLoggedIn()) {

                //app is clean install or reset
                false -> {
                    sendCommandToView(ThermostatCommands.ShowPleaseReadQR())
                }

                //user is logged in
                true -> {
                    sendCommandToView(ThermostatCommands.HidePleaseReadQR())

                    inProgress.postValue(true)

                    persistenceService.downloadCompleteThermostatForClient()

                }
            }
            } catch (e: Exception) {
                // Errors from the login check or download go to the view instead of ending the
                // coroutine silently, wrapped so a network failure shows its own message.
                sendCommandToView(ThermostatCommands.HandleError(CustomException(e)))
            } finally {
                // Runs for both branches and after errors, so a refresh always ends by clearing
                // the busy flag.
                inProgress.postValue(false)
            }
        }
    }

    fun onPause() {
        persistenceService.unregisterForFCM()
    }

    fun onReadQRButtonClicked() {
        commands.value = ThermostatCommands.ShowReadQr()
    }

    fun onEventReplaceAllReceived() {
        refreshAll()
    }

    fun onInstanceStateRestored() {
        //nothing to restore
    }

}
