/*
 * Off state of the thermostat state machine: each check deletes the not-increasing alarm data,
 * then hands over to boost mode or to cooling down when those apply, and otherwise keeps the relay
 * switched off. A relay failure moves the machine to the relay error state.
 */
package eu.belrodex.client.thermostat.states

import eu.belrodex.client.thermostat.ThermostatStateMachine
import eu.belrodex.client.thermostat.exceptions.RelayException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class THOffState(private val thermostatStateMachine: ThermostatStateMachine) : ThermostatStateInterface {

    override suspend fun check() {
        withContext(Dispatchers.IO) {
            try {
                thermostatStateMachine.deleteDataAlarmNotIncreasing()
                if (thermostatStateMachine.isBoostModeActive()) {
                    thermostatStateMachine.setState(thermostatStateMachine.boostModeState)
                    // Return here so the system-on check cannot override the boost transition in
                    // the same pass.
                    return@withContext
                }
                if (thermostatStateMachine.isSystemOn()) {
                    thermostatStateMachine.setState(thermostatStateMachine.coolingDownState)
                } else {
                    thermostatStateMachine.activateRelayIfNeeded(false)
                }
            } catch (e: RelayException) {
                thermostatStateMachine.setState(thermostatStateMachine.relayErrorState)
            }
        }
    }
}
