/*
 * A heating controller that hands each periodic check to a current state object and gives those
 * states queries and actions over the stored thermostat, the master temperature node and the
 * master relay. check() runs the state's own check first, then saves temperature history at most
 * every five minutes and adds elapsed on and heating seconds to the current working-time row.
 * setState writes transition timestamps to preferences, and summarizeWorkingTimes later reads and
 * advances them, so those preference values are state shared by the two methods. Relay switching
 * goes through activateRelayIfNeeded, which limits repeated commands and raises RelayException on
 * a relay error. Most methods move their database and network work onto Dispatchers.IO.
 */
package eu.belrodex.client.thermostat

import eu.belrodex.client.ifNotNull
import eu.belrodex.client.data.pojos.database.HistoricWorkingTime
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.helpers.IDatabaseHelperForStateMachine
import eu.belrodex.client.helpers.INotificationHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.IRelayHelper
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.helpers.Tools
import eu.belrodex.client.thermostat.exceptions.GeneralThermostatException
import eu.belrodex.client.thermostat.exceptions.RelayException
import eu.belrodex.client.thermostat.exceptions.TempSensorException
import eu.belrodex.client.thermostat.states.THBoostModeState
import eu.belrodex.client.thermostat.states.THCoolingDownState
import eu.belrodex.client.thermostat.states.THHeatingState
import eu.belrodex.client.thermostat.states.THOffState
import eu.belrodex.client.thermostat.states.THRelayErrorState
import eu.belrodex.client.thermostat.states.THTempSensorErrorState
import eu.belrodex.client.thermostat.states.ThermostatStateInterface
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThermostatStateMachine(
        private val databaseHelper: IDatabaseHelperForStateMachine,
        private val persistenceService: IPersistenceService,
        private val relayHelper: IRelayHelper,
        private val notificationHelper: INotificationHelper,
        private val preferencesHelper: IPreferencesHelper) {

    private val TAG = "ThermostatStateMachine"

    // States
    val offState: ThermostatStateInterface = THOffState(this)
    /**
     * Every state gets this machine, so it can read limits and call setState. The states are
     * created before the init block runs, so offState already exists when init uses it.
     */
    val heatingState: ThermostatStateInterface = THHeatingState(this)
    val boostModeState: ThermostatStateInterface = THBoostModeState(this)
    val coolingDownState: ThermostatStateInterface = THCoolingDownState(this)
    val relayErrorState: ThermostatStateInterface = THRelayErrorState(this)
    val tempSensorErrorState: ThermostatStateInterface = THTempSensorErrorState(this)

    /**
     * A command that matches the relay's stored relayHigh is sent again only after this many
     * milliseconds since the last activation. A command that changes the value always goes through
     * at once.
     */
    private val MINIMUM_INTERVAL_BETWEEN_RELAY_ACTIVATIONS = 15*1000L // 15 seconds

    // Current and previous state
    var currentState: ThermostatStateInterface = offState
    /**
     * setState updates this for every state except the relay and sensor error states, so it keeps
     * the last normal state while an error state is current.
     */
    var lastStateWithoutError: ThermostatStateInterface = offState

    // Last save and activations times
    private var lastHistoricalTempSaved: Long = 0L
    /**
     * Both start at 0, so the first check saves history at once (now minus 0 is far past five
     * minutes) and the first relay command is never held back.
     */
    private var lastTimeRelayActivated: Long = 0L

    init {
        // At this point currentState is already offState. The ON transition therefore does not
        // fire, but the OFF one does, so both preference timestamps are cleared to 0 whenever a
        // machine is built.
        setState(offState)
    }

    /**
     * In auto mode the system counts as on only if the active program has a current period and
     * that period is active; with no period it is off. In manual mode the stored systemOn flag
     * decides.
     */
    suspend fun isSystemOn(): Boolean = withContext(Dispatchers.IO) {
        val thermostat = databaseHelper.getThermostatSureItExists()
        return@withContext if (thermostat.autoMode) {
            val currentPeriod = thermostat.findCurrentHeatPeriodForProgram(thermostat.activeProgramId)
            currentPeriod?.active ?: false
        } else {
            thermostat.systemOn
        }
    }

    suspend fun isBoostModeActive(): Boolean = withContext(Dispatchers.IO) {
        return@withContext databaseHelper.getThermostatSureItExists().boostModeEnabled
    }

    suspend fun isBoostModeElapsed(): Boolean = withContext(Dispatchers.IO) {
        return@withContext databaseHelper.getThermostatSureItExists().isBoostPeriodElapsed()
    }

    /**
     * The sensor error flag is checked first, so a faulty node raises TempSensorException before
     * any reading is used. The result is the reading in the display unit plus calibration, e.g.
     * 20.0 °C with calibration -0.5 gives 19.5. If ifNotNull yields null,
     * GeneralThermostatException is thrown.
     */
    suspend fun getCurrentTemp(): Float = withContext(Dispatchers.IO) {
        if (!isTempSensorOk()) {
            throw TempSensorException()
        }

        val thermostat = databaseHelper.getThermostatSureItExists()
        val masterTHNode = databaseHelper.getMasterTHNode()

        return@withContext ifNotNull(thermostat, masterTHNode,{ t, m ->
            if (t.displayInFahrenheit)
                m.fahrenheit + t.calibration
            else
                m.celsius + t.calibration
        }) ?: throw GeneralThermostatException()
    }

    /**
     * The limit starts from the manual desired temperature minus hysteresis. Boost mode keeps that
     * value because its branch changes nothing. In auto mode with an active period the period's
     * desired_temp is used instead, e.g. 21.0 with hysteresis 0.5 gives 20.5.
     */
    suspend fun getBottomLimit(): Float = withContext(Dispatchers.IO) {
        val thermostat = databaseHelper.getThermostatSureItExists()
        var limit = thermostat.resolveDesiredManualTempCountryAdjusted() - thermostat.hysteresis
        if (thermostat.boostModeEnabled) {
        } else if (inAutoModeAndPeriodActive(thermostat)) {
            val currentPeriod = thermostat.findCurrentHeatPeriodForProgram(thermostat.activeProgramId)
            currentPeriod?.let {
                limit = it.desired_temp - thermostat.hysteresis
            }
        }
        return@withContext limit
    }

    /**
     * This mirrors getBottomLimit with the hysteresis added, e.g. 21.0 + 0.5 = 21.5. Together the
     * two limits form a band twice the hysteresis wide around the target.
     */
    suspend fun getTopLimit(): Float = withContext(Dispatchers.IO) {
        val thermostat = databaseHelper.getThermostatSureItExists()
        var limit = thermostat.resolveDesiredManualTempCountryAdjusted() + thermostat.hysteresis
        if (thermostat.boostModeEnabled) {
        } else if (inAutoModeAndPeriodActive(thermostat)) {
            val currentPeriod = thermostat.findCurrentHeatPeriodForProgram(thermostat.activeProgramId)
            currentPeriod?.let {
                limit = it.desired_temp + thermostat.hysteresis
            }
        }
        return@withContext limit
    }

    /**
     * Verify that the temp sensor is OK
     */
    suspend fun isTempSensorOk(): Boolean = withContext(Dispatchers.IO) {
        return@withContext !databaseHelper.getMasterTHNode().error
    }

    /**
     * Any exception from the relay or node lookup is reported as false. isTempSensorOk, by
     * contrast, lets such exceptions propagate.
     */
    suspend fun isConfigurationOk(): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            val masterRelay = databaseHelper.getMasterRelay()
            val masterTHNode = databaseHelper.getMasterTHNode()
            !masterTHNode.error && !masterRelay.error
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Runs the current state's check, saves the temperature in history when due
     * and summarizes the working times.
     */
    suspend fun check() {
        withContext(Dispatchers.IO) {
            // The state check runs first, so the history save and the working-time totals below
            // see any state it has just set.
            currentState.check()

            val masterTHNode = databaseHelper.getMasterTHNode()
            val thermostat = databaseHelper.getThermostatSureItExists()

            Rlog.d(TAG, "Current state: " + currentState.javaClass.simpleName)

            // save temp information in history
            if (shouldSaveInHistory(masterTHNode, lastHistoricalTempSaved)) {
                // The time is stored before the save, so if saveInHistory throws, the next attempt
                // still waits the full interval.
                lastHistoricalTempSaved = System.currentTimeMillis()
                databaseHelper.saveInHistory(masterTHNode, thermostat)
            }

            summarizeWorkingTimes()
        }
    }

    /**
     * Each call adds only the whole seconds since the previous call and then moves the timestamps
     * to now. For example, a timestamp 60,500 ms old adds 60 s and drops the 500 ms remainder.
     */
    private suspend fun summarizeWorkingTimes() {
        var currentWorkingTime = databaseHelper.getCurrentWorkingTime()
        // If no current row exists, one built as HistoricWorkingTime(0, 0) is saved first. This
        // happens even when the method returns early below.
        if (currentWorkingTime == null) {
            currentWorkingTime = HistoricWorkingTime(0, 0)
            databaseHelper.saveWorkingTime(currentWorkingTime)
            // Reloaded with its id, so the save below replaces this row instead of adding a second one.
            currentWorkingTime = databaseHelper.getCurrentWorkingTime() ?: currentWorkingTime
        }
        val now = System.currentTimeMillis()
        val lastTransitionToOnTimestamp = preferencesHelper.getLastTransitionToOnTimestamp()
        // setState clears this timestamp to 0 on entering the off state, so nothing accrues while
        // the system is off.
        if (lastTransitionToOnTimestamp <= 0) {
            return
        }
        currentWorkingTime.systemOn = currentWorkingTime.systemOn + ((now-lastTransitionToOnTimestamp)/1000)
        preferencesHelper.setTransitionToOnTimestamp(now)

        val lastTransitionHeatingTimestamp = preferencesHelper.getLastTransitionHeatingTimestamp()
        // The heating total grows only while setState has left a heating timestamp in place, that
        // is, after entering the heating state and before cooling down or off clears it.
        if (lastTransitionHeatingTimestamp > 0) {
            currentWorkingTime.heating = currentWorkingTime.heating + ((now - lastTransitionHeatingTimestamp)/1000)
            preferencesHelper.setTransitionToHeatingTimestamp(now)
        }

        databaseHelper.saveWorkingTime(currentWorkingTime)
    }

    /**
     * @return true if it is needed to save the temp data in history
     */
    private fun shouldSaveInHistory(masterTHNode: Node, lastSaveTime: Long): Boolean {
        // Integer division truncates, so 299 s gives 4 minutes and no save, while 300 s gives 5
        // and a save. The node must also be flagged master.
        val secondsSinceLastHistoricalTempSaved = (System.currentTimeMillis() - lastSaveTime) / 1000
        val minutesSinceLastHistoricalTempSaved = secondsSinceLastHistoricalTempSaved / 60
        return minutesSinceLastHistoricalTempSaved >= MINIMUM_INTERVAL_SAVE_TO_HISTORY_MINUTES && masterTHNode.master
    }

    /**
     * Activate the relay if needed.
     */
    suspend fun activateRelayIfNeeded(newState: Boolean) {
        // The relay command is sent when the value changes or the throttle interval has passed.
        // The thermostat heating flag, both database rows and the server are updated only when
        // newState differs from thermostat.heating. The error check runs even when no command was
        // sent.
        withContext(Dispatchers.IO) {
            var masterRelay = databaseHelper.getMasterRelay()
            val thermostat = databaseHelper.getThermostatSureItExists()

            val currentMs = System.currentTimeMillis()
            // Example: relayHigh is true and newState is true. Ten seconds after the last
            // activation nothing is sent; twenty seconds after, the command is repeated.
            if (masterRelay.relayHigh != newState || currentMs - lastTimeRelayActivated >= MINIMUM_INTERVAL_BETWEEN_RELAY_ACTIVATIONS) {
                masterRelay = relayHelper.activateRelaySync(masterRelay, newState)
                lastTimeRelayActivated = System.currentTimeMillis()
                if (newState != thermostat.heating) {
                    thermostat.heating = newState

                    // The relay returned by activateRelaySync is saved locally only in this
                    // branch, together with the changed thermostat.
                    databaseHelper.updateLocal(thermostat)
                    databaseHelper.updateLocal(masterRelay)

                    persistenceService.updateNodeAndHeatingStateInWP()
                }
            }

            if (masterRelay.error) {
                // A null error message becomes an empty string.
                throw RelayException(masterRelay.errorMessage ?: "")
            }
        }
    }

    private fun inAutoModeAndPeriodActive(thermostat: Thermostat) : Boolean {
        val period = thermostat.findCurrentHeatPeriodForProgram(thermostat.activeProgramId)
        return period != null && thermostat.autoMode && period.active
    }

    /**
     * The transition checks compare the new state with the previous one. Leaving off for any
     * state, error states included, starts the on timestamp. Entering off, even from off, clears
     * both timestamps. Entering heating starts the heating timestamp, and entering cooling down
     * clears it.
     */
    fun setState(state: ThermostatStateInterface) {
        val oldState = currentState
        currentState = state
        if (state !is THRelayErrorState && state !is THTempSensorErrorState) {
            lastStateWithoutError = state
        }

        if (transitionTo_ON(oldState)) {
            preferencesHelper.setTransitionToOnTimestamp(System.currentTimeMillis())
        }
        if (transitionTo_OFF()) {
            preferencesHelper.setTransitionToOnTimestamp(0)
            preferencesHelper.setTransitionToHeatingTimestamp(0)
        }
        if (transitionToHeating(oldState)) {
            preferencesHelper.setTransitionToHeatingTimestamp(System.currentTimeMillis())
        }
        if (transitionToCoolingDown(oldState)) {
            preferencesHelper.setTransitionToHeatingTimestamp(0)
        }
    }

    private fun transitionToCoolingDown(oldState: ThermostatStateInterface) =
        currentState is THCoolingDownState && (oldState != currentState)

    private fun transitionToHeating(oldState: ThermostatStateInterface) =
        currentState is THHeatingState && (oldState != currentState)

    private fun transitionTo_OFF() =
        (currentState is THOffState)

    private fun transitionTo_ON(oldState: ThermostatStateInterface) : Boolean {
        return (oldState is THOffState) && (currentState != oldState)
    }

    /**
     * The relay is asked for its status, and it counts as reachable when the returned relay
     * reports no error.
     */
    suspend fun isRelayReachable(): Boolean = withContext(Dispatchers.IO) {
        val masterRelay = databaseHelper.getMasterRelay()
        val updatedMasterRelay = relayHelper.getRelayStatusSync(masterRelay)
        databaseHelper.updateLocal(masterRelay)
        return@withContext !updatedMasterRelay.error
    }

    /**
     * Returns false while the alarm is disabled. Otherwise the list needs at least
     * alarmTemperatureNotIncreasingMinutes entries. Then, with first 19.0 and degrees 0.5, a last
     * value of 19.4 raises the alarm and 19.6 does not.
     */
    suspend fun isTemperatureNotIncreasing(): Boolean = withContext(Dispatchers.IO) {
        val thermostat = databaseHelper.getThermostatSureItExists()
        if (!thermostat.alarmTemperatureNotIncreasingEnabled) {
            return@withContext false
        }

        var alarm = false
        val alarmNotIncreasingTemps = databaseHelper.getAlarmNotIncreasintTemps(thermostat)
        Rlog.d(TAG, "Temperature list size: ${alarmNotIncreasingTemps.size}.")
        if (alarmNotIncreasingTemps.size >= thermostat.alarmTemperatureNotIncreasingMinutes) {
            val first = alarmNotIncreasingTemps.first()
            val last = alarmNotIncreasingTemps.last()
            Rlog.d(TAG, "Temperature list. First temp: ${first.temperature}. Last temp: ${last.temperature}.")
            if (last.temperature <= first.temperature + thermostat.alarmTemperatureNotIncreasingDegrees) {
                alarm = true
            }
        }
        return@withContext alarm
    }

    /**
     * The ongoing flag and a local Date are saved, and notifications are repainted. The server
     * hears of it only through notifyServerAlarmNotIncreasing.
     */
    suspend fun createAlarmNotIncreasing() {
        withContext(Dispatchers.IO) {
            val thermostat = databaseHelper.getThermostatSureItExists()
            thermostat.alarmTemperatureNotIncreasingOngoing = true
            thermostat.alarmTemperatureNotIncreasingOngoingLastUpdate = Date()

            databaseHelper.updateLocal(thermostat)
            notificationHelper.paintAlarms(thermostat)
        }
    }

    /**
     * This is the counterpart of createAlarmNotIncreasing and clears the ongoing flag the same
     * way.
     */
    suspend fun resetAlarmNotIncreasing() {
        withContext(Dispatchers.IO) {
            val thermostat = databaseHelper.getThermostatSureItExists()
            thermostat.alarmTemperatureNotIncreasingOngoing = false
            thermostat.alarmTemperatureNotIncreasingOngoingLastUpdate = Date()

            databaseHelper.updateLocal(thermostat)
            notificationHelper.paintAlarms(thermostat)
        }
    }

    suspend fun deleteDataAlarmNotIncreasing() {
        withContext(Dispatchers.IO) {
            databaseHelper.deleteTableAlarmNotIncreasing()
        }
    }

    suspend fun notifyServerAlarmNotIncreasing() {
        withContext(Dispatchers.IO) {
            val thermostat = databaseHelper.getThermostatSureItExists()
            persistenceService.updateAlarmNotIncreasingOngoingWP(thermostat)
        }
    }

    suspend fun shouldStopIfAlarmNotIncreasing(): Boolean = withContext(Dispatchers.IO) {
        return@withContext databaseHelper.getThermostatSureItExists().alarmTemperatureNotIncreasingStopBoiler
    }

    /**
     * Both systemOn and autoMode are cleared. Clearing systemOn alone would not be enough, because
     * in auto mode isSystemOn follows the program period. This does not switch the relay or change
     * the current state.
     */
    suspend fun emergencyStop() {
        withContext(Dispatchers.IO) {
            val thermostat = databaseHelper.getThermostatSureItExists()
            thermostat.systemOn = false
            thermostat.systemOnLastUpdate = Tools.getUTCDate()
            thermostat.autoMode = false
            thermostat.autoModeLastUpdate = Tools.getUTCDate()

            persistenceService.updateAutoModeLocalAndWp(thermostat)
            persistenceService.updateSystemOnInLocalAndWP(thermostat)
        }
    }

    suspend fun isAlarmNotIncreasingOngoing(): Boolean = withContext(Dispatchers.IO) {
        return@withContext databaseHelper.getThermostatSureItExists().alarmTemperatureNotIncreasingOngoing
    }

    /**
     * No switch to Dispatchers.IO happens here, so the lookup and persistence run on the caller's
     * dispatcher.
     */
    suspend fun disableBoostMode() {
        // disable boost mode
        val thermostat = databaseHelper.getThermostatSureItExists()
        thermostat.boostModeEnabled = false
        thermostat.boostModeLastUpdate = Tools.getUTCDate()
        persistenceService.updateBoostModeLocalAndWp(thermostat)
    }

    companion object {
        /**
         * shouldSaveInHistory compares whole elapsed minutes against this value.
         */
        const val MINIMUM_INTERVAL_SAVE_TO_HISTORY_MINUTES = 5
    }
}
