package eu.belrodex.client.thermostat.states

import eu.belrodex.client.thermostat.ThermostatStateMachine
import eu.belrodex.client.thermostat.exceptions.TempSensorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State class representing the cooling down state of the thermostat.
 *
 * When the thermostat is in the cooling down state, it is left to allow the room temperature
 * to naturally fall close to the bottom limit.
 * When the room temperature has reached the bottom limit, the thermostat switches to the heating
 * state.
 */
class THCoolingDownState(private val thermostatStateMachine: ThermostatStateMachine) :
    ThermostatStateInterface {

    /**
     * Calls the default heating implementation.
     */
    override suspend fun heating(thermostatStateMachine: ThermostatStateMachine) {
        // Call default implementation
        super.heating(thermostatStateMachine)
    }

    /**
     * Performs the thermostat check for the cooling down state.
     *
     * Checks the current temperature and compares it to the bottom limit to determine if the
     * system should continue cooling down or switch to the heating state.
     *
     * If a `TempSensorException` is caught, the state is switched to the error state for the
     * faulty temperature sensor. If any other exception is caught, the state is switched to the
     * error state for the faulty relay.
     */
    override suspend fun check() {
        // Every branch ends in a state change or a relay call, so each check either moves the
        // machine on or makes sure the relay is not active.
        withContext(Dispatchers.IO) {
            // All of the blocking calls are wrapped in the IO context
            try {
                // The falling readings of cooling down must not count against the next heating, so
                // the "not increasing" window restarts when heating (or boost) starts from here.
                thermostatStateMachine.deleteDataAlarmNotIncreasing()
                // If thermostat is off instantly, we switch the state and do not wait for the cooling down
                if (!thermostatStateMachine.isSystemOn()) {
                    // The off check comes before the boost check, so a system that is off leaves
                    // cooling down even while boost is active.
                    thermostatStateMachine.setState(thermostatStateMachine.offState)
                    // If boost mode is active, we instantly switch to the boost mode without waiting for cooling down
                } else if (thermostatStateMachine.isBoostModeActive()) {
                    // Boost skips the temperature comparison, so it starts even when the room is
                    // above the bottom limit. In that case no temperature is read during this
                    // check.
                    thermostatStateMachine.setState(thermostatStateMachine.boostModeState)
                } else {
                    // If the current room temperature has reached the bottom limit, we switch to heating
                    if (thermostatStateMachine.getCurrentTemp() <= thermostatStateMachine.getBottomLimit()) {
                        // The comparison is inclusive. With a bottom limit of 19.0 and a reading
                        // of 19.0, heating starts on this check.
                        thermostatStateMachine.setState(thermostatStateMachine.heatingState)
                    } else {
                        // Otherwise make sure the relay is not active
                        thermostatStateMachine.activateRelayIfNeeded(false)
                    }
                }
            } catch (se: TempSensorException) {
                //  If a temperature sensor issue has occurred, we switch to the temperature sensor error state
                thermostatStateMachine.setState(thermostatStateMachine.tempSensorErrorState)
            } catch (e: Exception) {
                // Any failure other than TempSensorException lands in the relay error state. This
                // includes failures from activateRelayIfNeeded.
                thermostatStateMachine.setState(thermostatStateMachine.relayErrorState)
            }
        }
    }
}
