package eu.belrodex.client.thermostat.states

import eu.belrodex.client.thermostat.ThermostatStateMachine
import eu.belrodex.client.thermostat.exceptions.TempSensorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State class representing the boost mode state of the thermostat.
 *
 * When the thermostat is in the boost mode state, it keeps heating while boost mode is active.
 * The boost mode state is terminated by the elapsing of the boost mode time, after which
 * the system switches to the cooling down state automatically.
 */
class THBoostModeState(private val thermostatStateMachine: ThermostatStateMachine) :
    ThermostatStateInterface {


    /**
     * Heating implementation for the boost mode state. Calls the default heating implementation.
     */
    override suspend fun heating(thermostatStateMachine: ThermostatStateMachine) {
        // Call default implementation
        super.heating(thermostatStateMachine)
    }

    /**
     * Performs the boost mode state check. Switches to the cooling down state if boost mode
     * has elapsed. Otherwise, performs the normal boost mode heating actions.
     */
    override suspend fun check() {
        // All of the blocking calls are wrapped in the IO context
        withContext(Dispatchers.IO) {
            // The TempSensorException catch has to stay above the general Exception catch.
            // Otherwise sensor failures would end up in the relay error state instead of the
            // temperature sensor error state.
            try {
                // If Boost Mode is no longer active, we instantly switch to the cooling down state
                if (!thermostatStateMachine.isBoostModeActive()) {
                    // Boost was turned off before it elapsed. Since it is already inactive, no
                    // disableBoostMode call is needed.
                    thermostatStateMachine.setState(thermostatStateMachine.coolingDownState)
                    // If boost mode hasn't elapsed yet, we keep heating
                } else if (!thermostatStateMachine.isBoostModeElapsed()) {
                    // Boost heating does not check isSystemOn here. It keeps running until boost
                    // is deactivated or elapses.
                    heating(thermostatStateMachine)
                    // When boost mode elapse time has passed, we disable the boost mode state and
                    // switch to the cooling down state
                } else {
                    // Boost is disabled before the switch. The cooling down state checks
                    // isBoostModeActive and would otherwise go straight back into boost on its
                    // next check.
                    thermostatStateMachine.disableBoostMode()
                    thermostatStateMachine.setState(thermostatStateMachine.coolingDownState)
                }
                //  If a temperature sensor issue has occurred, we switch to the temperature sensor error state
            } catch (se: TempSensorException) {
                thermostatStateMachine.setState(thermostatStateMachine.tempSensorErrorState)
                //  On any other issue, we switch to the relay error state
            } catch (e: Exception) {
                thermostatStateMachine.setState(thermostatStateMachine.relayErrorState)
            }
        }
    }
}
