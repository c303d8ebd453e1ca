/*
 * Turns screen events into commands for the view: starting or stopping the heating service,
 * opening node search or sign-in, and offering a newsletter subscription. Database and persistence
 * checks run in coroutines on the IO dispatcher and reach the view through sendCommandToView.
 * inProgress is set true at construction and cleared once the first service decision has been
 * sent. Sign-out first clears the stored user, token and jobs, then runs the same service decision
 * as resume.
 */
package eu.belrodex.client.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import eu.belrodex.client.base.BaseThermostatViewModel
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.AnalyticsHelper
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.view.activities.thermostat.main.ThermostatCommands
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThermostatViewModel(programsUtils: ProgramsUtils, preferencesHelper: IPreferencesHelper, analyticsHelper: AnalyticsHelper, persistenceService: IPersistenceService, databaseHelper: IDatabaseHelper, db: AppDatabase, application: Application) : BaseThermostatViewModel(programsUtils, preferencesHelper, analyticsHelper, persistenceService, databaseHelper, db, application) {
    init {
        inProgress.value = true
    }

    fun onResume() {
        startOrStopService()
    }

    fun checkIfShouldShowNewsletterDialog() {
        // The timestamp is saved right after launching the check, so the next prompt waits another
        // month whether or not the dialog appeared.
        if (lastTimeAskedNewsletterAlotOfTimeAgo()) {
            viewModelScope.launch(Dispatchers.IO) {
                if (!persistenceService.isUserInNewsLetter()) {
                    sendCommandToView(ThermostatCommands.AskIfSubscribeToNewsletter())
                }
            }
            preferencesHelper.setLastTimeAskedNewsletter(System.currentTimeMillis())
        }
    }

    /**
     * True when the stored time is earlier than now minus one month, e.g. asked 40 days ago gives
     * true and 20 days ago gives false.
     */
    private fun lastTimeAskedNewsletterAlotOfTimeAgo(): Boolean {
        val lastTimeAskedNews = preferencesHelper.getLastTimeAskedNewsletter()

        val lastTimeAskedCalendar = Calendar.getInstance()
        lastTimeAskedCalendar.timeInMillis = lastTimeAskedNews

        val currentCalendar = Calendar.getInstance()
        // Calendar.add clamps to the target month's length, so stepping back from the 31st into a
        // 30-day month lands on the 30th.
        currentCalendar.add(Calendar.MONTH, -1)

        return lastTimeAskedCalendar.before(currentCalendar)
    }

    private fun startOrStopService() {
        // postValue is used below because this block runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            if (databaseHelper.isThermostatAndNodesConfigured()) {
                sendCommandToView(ThermostatCommands.StartHeatingService())
            } else {
                sendCommandToView(ThermostatCommands.StopHeatingService())
            }
            // Clears the progress set in init, so the dial draws its ticks instead of spinning.
            inProgress.postValue(false)
        }
    }

    fun onSearchNodesClicked() {
        // The service is stopped before node search opens.
        commands.value = ThermostatCommands.StopHeatingService()
        commands.value = ThermostatCommands.SearchNodesActovity()
    }

    fun onSignInPressed() {
        viewModelScope.launch(Dispatchers.IO) {

            if (databaseHelper.isThermostatAndNodesConfigured()) {
                sendCommandToView(ThermostatCommands.ShowSignInThermostat())
            } else {
                sendCommandToView(ThermostatCommands.ShowDialogPleaseDiscoverYourSensorsFirst())
            }
        }
    }

    fun onSignOutConfirmed() {
        viewModelScope.launch {
            databaseHelper.deleteUser()
            preferencesHelper.deleteJWT()
            persistenceService.cancelAllJobs()
            // Comes last so the service decision sees the cleared user, token and jobs.
            startOrStopService()
        }
    }

    /**
     * Only re-evaluates the service and leaves stored user data untouched.
     */
    fun onEventSignOutReceived() {
        startOrStopService()
    }

    fun onConfirmedSubscriptionNewsletter() {
        persistenceService.addToSubscriptionList()
    }
}
