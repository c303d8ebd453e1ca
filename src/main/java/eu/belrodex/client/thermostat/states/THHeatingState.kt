package eu.belrodex.client.thermostat.states

import eu.belrodex.client.thermostat.ThermostatStateMachine
import eu.belrodex.client.thermostat.exceptions.TempSensorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State class representing the heating state of the thermostat.
 *
 * When the thermostat is in the heating state, it performs the heating as long as the system
 * is on and boost mode is not active.
 */
class THHeatingState(private val thermostatStateMachine: ThermostatStateMachine) :
    ThermostatStateInterface {
    /**
     * Heating implementation for the heating state. Calls the default heating implementation.
     */

    override suspend fun heating(thermostatStateMachine: ThermostatStateMachine) {
        // Call default implementation
        super.heating(thermostatStateMachine)
    }

    /**
     * The heating state check implementation. If boost mode is activated, then switch to boost
     * mode. If the system is off, switch to the off state. Otherwise, perform the heating.
     *
     */
    override suspend fun check() {
        // All of the blocking calls are wrapped in the IO context
        withContext(Dispatchers.IO) {
            try {
                // If the boost mode is now activated, instantly switch to the boost mode
                if (thermostatStateMachine.isBoostModeActive()) {
                    // Boost is checked before the system-on flag, so an active boost wins even
                    // when the system is off. This is the reverse of the order in the cooling down
                    // state.
                    thermostatStateMachine.setState(thermostatStateMachine.boostModeState)
                    // If the thermostat was turned off, switch to the off state
                } else if (!thermostatStateMachine.isSystemOn()) {
                    thermostatStateMachine.setState(thermostatStateMachine.offState)
                    // In all other cases, execute the «normal» heating
                } else {
                    // This point is reached only when the system is on and boost is inactive.
                    heating(thermostatStateMachine)
                }
            } catch (se: TempSensorException) {
                //  If a temperature sensor issue has occurred, we switch to the temperature sensor error state
                thermostatStateMachine.setState(thermostatStateMachine.tempSensorErrorState)
            } catch (e: Exception) {
                // Any failure from heating other than TempSensorException switches to the relay
                // error state.
                thermostatStateMachine.setState(thermostatStateMachine.relayErrorState)
            }
        }
    }
}
