/*
 * Waits in the relay error state: each check asks the machine whether the relay is reachable and,
 * once it is, restores the last state without error. Until then, and on any exception, it only
 * logs and stays in this state.
 */
package eu.belrodex.client.thermostat.states

import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.thermostat.ThermostatStateMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class THRelayErrorState(private val thermostatStateMachine: ThermostatStateMachine) : ThermostatStateInterface {
    private val TAG = "THRelayErrorState"
    override suspend fun check() {
        withContext(Dispatchers.IO) {
            try {
                if (thermostatStateMachine.isRelayReachable()) {
                    thermostatStateMachine.setState(thermostatStateMachine.lastStateWithoutError)
                } else {
                    Rlog.d(TAG, "Relay not reachable")
                }
            } catch (e: Exception) {
                Rlog.d(TAG, "Relay not reachable")
            }
        }
    }
}
