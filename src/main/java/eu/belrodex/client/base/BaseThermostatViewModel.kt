/*
 * Abstract base view model for the thermostat screens. It turns user actions into changes on the
 * stored thermostat and exposes the database state for the view to observe. Each action runs on
 * the IO dispatcher: it loads the thermostat through databaseHelper, changes a field together with
 * its matching LastUpdate stamp, passes the result to persistenceService, then logs an analytics
 * event. Results reach the view through two channels: inProgress, for the busy state, and
 * commands, for one-off ThermostatCommands. Most failures are wrapped in CustomException and sent
 * as HandleError.
 */
package eu.belrodex.client.base

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.pojos.programs.ProgramsUtils
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.AnalyticsHelper
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.view.activities.thermostat.main.ThermostatCommands

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseThermostatViewModel(
    val programsUtils: ProgramsUtils,
    val preferencesHelper: IPreferencesHelper,
    val analyticsHelper: AnalyticsHelper,
    val persistenceService: IPersistenceService,
    val databaseHelper: IDatabaseHelper,
    val db: AppDatabase,
    app: Application
) : BaseAndroidViewModel(app) {
    //region vars
    val inProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Background coroutines post to this with postValue. sendCommandToView and
     * onSensorErrorButtonClicked assign it directly on the main thread instead.
     */
    val commands: SingleLiveEvent<ThermostatCommands> = SingleLiveEvent()

    //end region

    //region data

    //region observers data
    val liveDataThermostat: LiveData<Thermostat> = db.thermostatDao().suscribeToThermostat()
    /**
     * These observable streams come straight from the DAOs, so the view sees the persisted state
     * after persistenceService writes it.
     */
    val liveDataUser: LiveData<User> = db.usersDao().suscribeToUser()
    val liveDataRelayNode: LiveData<Node> = db.nodeDao().suscribeToRelay()
    val liveDataMasterNode: LiveData<Node> = db.nodeDao().suscribeToMasterTHNode()
    val liveDataOtherNodes: LiveData<List<Node>> = db.nodeDao().suscribeToOtherNodes()
    //endregion
    //end region

    //region on clicks button

    fun onPowerButtonClicked() {
        // Because the coroutine runs off the main thread, inProgress and commands are updated with
        // postValue rather than by assigning value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                inProgress.postValue(true)
                val thermostat = databaseHelper.getThermostat()
                if (thermostat != null) {
                    // Flips the current stored state, so two quick clicks toggle it twice rather
                    // than setting it to one fixed value.
                    thermostat.systemOn = !thermostat.systemOn
                    thermostat.systemOnLastUpdate = Tools.getUTCDate()
                    persistenceService.updateSystemOnInLocalAndWP(thermostat)
                    analyticsHelper.sendAnalyticsEvent("system_on_clicked")
                }
                // If there is no thermostat, inProgress goes true and back to false without any
                // command or analytics event.
                inProgress.postValue(false)
            } catch (ex: Exception) {
                commands.postValue(ThermostatCommands.HandleError(CustomException(ex)))
                inProgress.postValue(false)
            }
        }

    }

    fun onDesiredTemperatureChanged(newDesiredTemperature: Float) {
        viewModelScope.launch(Dispatchers.IO) {
            val thermostat = databaseHelper.getThermostat()

            if (thermostat != null) {
                // The new value goes only into the field for the unit being displayed. For
                // example, with displayInFahrenheit true, 72.0 is written to desiredTempFahrenheit
                // and desiredTemp is left unchanged.
                if (thermostat.displayInFahrenheit)
                    thermostat.desiredTempFahrenheit = newDesiredTemperature
                else
                    thermostat.desiredTemp = newDesiredTemperature

                thermostat.desiredTempLastUpdate = Tools.getUTCDate()

                persistenceService.updateDesiredTempInLocalAndWp(thermostat)
                analyticsHelper.sendAnalyticsEvent("desired_temp_changed")
            }
        }
    }

    fun onSwitchAutoChanged(isChecked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                inProgress.postValue(true)
                val thermostat = databaseHelper.getThermostat()
                if (thermostat != null) {
                    // Sets auto mode to the switch state rather than toggling it, so calling this
                    // again with the same value only refreshes autoModeLastUpdate.
                    thermostat.autoMode = isChecked
                    thermostat.autoModeLastUpdate = Tools.getUTCDate()
                    persistenceService.updateAutoModeLocalAndWp(thermostat)
                    analyticsHelper.sendAnalyticsEvent("auto_mode_changed")
                }
                inProgress.postValue(false)
            } catch (ex: Exception) {
                inProgress.postValue(false)
                commands.postValue(ThermostatCommands.HandleError(CustomException(ex)))
            }
        }

    }

    fun onSwitchBoostModeChanged(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Without a user the coroutine returns quietly, with no progress indicator and no
                // command.
                if (databaseHelper.getUser() == null)
                    return@launch

                val thermostat = databaseHelper.getThermostatSureItExists()
                // Turning boost on writes nothing here. It only asks the view for a target by
                // passing the maximum temperature in the displayed unit. The actual enabling
                // happens later in onBoostModeConfigured.
                if (enabled) {
                    if (thermostat.displayInFahrenheit)
                        commands.postValue(ThermostatCommands.AskBoostMode(thermostat.maxTempFahrenheit))
                    else
                        commands.postValue(ThermostatCommands.AskBoostMode(thermostat.maxTemp))
                } else {
                    // turn off the boost mode
                    inProgress.postValue(true)
                    // Turning boost off is persisted at once. The other boost fields, such as the
                    // end date, are left as they are.
                    thermostat.boostModeEnabled = false
                    thermostat.boostModeLastUpdate = Tools.getUTCDate()
                    persistenceService.updateBoostModeLocalAndWp(thermostat)
                    inProgress.postValue(false)
                    analyticsHelper.sendAnalyticsEvent("boost_mode_switch")
                }

            } catch (ex: Exception) {
                inProgress.postValue(false)
                commands.postValue(ThermostatCommands.HandleError(CustomException(ex)))
            }
        }

    }

    fun onSensorErrorButtonClicked() {
        // Assigns value directly, so this must be called on the main thread, which is true for
        // click handlers.
        commands.value = ThermostatCommands.ShowErrorsOrAlarms()
        analyticsHelper.sendAnalyticsEvent("warning_icon_clicked")
    }

    fun onShowSettingsPressed() {
        viewModelScope.launch(Dispatchers.IO) {
            // Settings open only once the thermostat, nodes and user are configured. Otherwise the
            // view is asked to show a discovery prompt.
            if (databaseHelper.isThermostatNodesAndUserConfigured())
                this@BaseThermostatViewModel.sendCommandToView(ThermostatCommands.ShowSettingsThermostat())
            else
                sendCommandToView(ThermostatCommands.ShowDialogPleaseDiscoverYourSensorsFirst())
        }
    }

    fun onGenerateQrCodeClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            if (databaseHelper.isUserLoggedIn())
                sendCommandToView(ThermostatCommands.ShowQRThermostat())
            else
                sendCommandToView(ThermostatCommands.ShowDialogPleaseLogInFirst())
        }
    }

    /**
     * Switches to the main thread and assigns each command in turn, so several commands reach
     * observers one by one and in the order given.
     */
    protected suspend fun sendCommandToView(vararg icommands: ThermostatCommands) {
        withContext(Dispatchers.Main) {
            for (command in icommands) {
                commands.value = (command)
            }
        }
    }

    /**
     * Uses the same configuration check as onShowSettingsPressed before opening the programs
     * screen.
     */
    fun onShowProgramsClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            if (databaseHelper.isThermostatNodesAndUserConfigured())
                sendCommandToView(ThermostatCommands.ShowProgramsActivity())
            else
                sendCommandToView(ThermostatCommands.ShowDialogPleaseDiscoverYourSensorsFirst())
        }
    }

    fun onBoostModeConfigured(temp: Float, minutes: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                inProgress.postValue(true)
                val thermostat = databaseHelper.getThermostat()
                if (thermostat != null) {
                    thermostat.boostModeEnabled = true

                    // The end date is the device's local now plus minutes. For example, 30 minutes
                    // requested at 14:10 gives 14:40.
                    val dateTimeAfterMinutes = Calendar.getInstance()
                    dateTimeAfterMinutes.add(Calendar.MINUTE, minutes)
                    thermostat.boostModeEndDate = dateTimeAfterMinutes.time
                    // Both units are stored, whichever one the user entered. The entered value is
                    // kept as is, and the other unit is derived with the matching Tools
                    // conversion.
                    if (thermostat.displayInFahrenheit) {
                        thermostat.boostModeDesiredTemp = Tools.fahrenheitToCelsius(temp)
                        thermostat.boostModeDesiredTempFahrenheit = temp
                    } else {
                        thermostat.boostModeDesiredTemp = temp
                        thermostat.boostModeDesiredTempFahrenheit = Tools.celsiusToFahrenheit(temp)
                    }

                    // boostModeEndDate comes from Calendar, while the update stamp comes from
                    // Tools.getUTCDate like the other LastUpdate fields.
                    thermostat.boostModeLastUpdate = Tools.getUTCDate()

                    persistenceService.updateBoostModeLocalAndWp(thermostat)
                    analyticsHelper.sendAnalyticsEvent("boost_mode_configured")
                }
                inProgress.postValue(false)
            } catch (ex: Exception) {
                inProgress.postValue(false)
                commands.postValue(ThermostatCommands.HandleError(CustomException(ex)))
            }
        }

    }

    //endregion



}
