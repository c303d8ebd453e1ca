/*
 * Contract for thermostat states: each state implements check, and heating gives states a shared
 * heating step. heating ends boost mode and switches to cooling down at or above the top limit,
 * and otherwise keeps the relay on. It then raises and reports the not-increasing alarm, or clears
 * and reports it when the temperature rises again.
 */
package eu.belrodex.client.thermostat.states

import eu.belrodex.client.thermostat.ThermostatStateMachine

interface ThermostatStateInterface {

    suspend fun check()

    suspend fun heating(thermostatStateMachine: ThermostatStateMachine) {
        // The limit itself counts as reached, so a current 22 with a top limit of 22 stops
        // heating.
        if (thermostatStateMachine.getCurrentTemp() >= thermostatStateMachine.getTopLimit()) {
            thermostatStateMachine.disableBoostMode()
            thermostatStateMachine.setState(thermostatStateMachine.coolingDownState)
        } else {
            // Below the top limit: keep the relay switched on
            thermostatStateMachine.activateRelayIfNeeded(true)
        }

        // Runs after the limit branch, so the alarm is checked even in a pass that just switched
        // to cooling down.
        if (thermostatStateMachine.isTemperatureNotIncreasing()) {
            thermostatStateMachine.createAlarmNotIncreasing()
            thermostatStateMachine.notifyServerAlarmNotIncreasing()
            if (thermostatStateMachine.shouldStopIfAlarmNotIncreasing()) {
                thermostatStateMachine.emergencyStop()
                thermostatStateMachine.setState(thermostatStateMachine.offState)
            }
        } else if (thermostatStateMachine.isAlarmNotIncreasingOngoing()) {
            thermostatStateMachine.resetAlarmNotIncreasing()
            thermostatStateMachine.notifyServerAlarmNotIncreasing()
        }
    }

}
