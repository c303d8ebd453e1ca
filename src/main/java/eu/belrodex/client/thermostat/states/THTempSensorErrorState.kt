/*
 * Handles a temperature sensor fault: once the sensor reports OK again the machine returns to its
 * last error-free state, and while it stays faulty the relay is switched off after one minute in
 * this state.
 */
package eu.belrodex.client.thermostat.states

import eu.belrodex.client.thermostat.ThermostatStateMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class THTempSensorErrorState (private val thermostatStateMachine: ThermostatStateMachine): ThermostatStateInterface {

    /**
     * -1 means no fault start time is recorded; it is reset on recovery so a later fault starts a
     * fresh one-minute window.
     */
    private var milisErrorDetected = -1L
    private val MAX_MILIS_IN_ERROR_STATE_BEFORE_SHUTING_DOWN = 1000L*60L

    override suspend fun check() {
        withContext(Dispatchers.IO) {
            try {
                if (thermostatStateMachine.isTempSensorOk()) {
                    milisErrorDetected = -1L
                    thermostatStateMachine.setState(thermostatStateMachine.lastStateWithoutError)
                } else {
                    if (milisErrorDetected == -1L) {
                        milisErrorDetected = System.currentTimeMillis()
                    }
                    // Example: the first failed check at t=0 records the time, and any check at
                    // t=60000 ms or later switches the relay off.
                    if (System.currentTimeMillis() - milisErrorDetected >= MAX_MILIS_IN_ERROR_STATE_BEFORE_SHUTING_DOWN) {
                        thermostatStateMachine.activateRelayIfNeeded(false)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one from the sensor check, sends the machine to the
                // relay error state.
                thermostatStateMachine.setState(thermostatStateMachine.relayErrorState)
            }
        }
    }
}
