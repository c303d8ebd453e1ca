/*
 * Narrower database contract for the heating state machine. Unlike IDatabaseHelper, its master
 * node and relay getters return non-null Node, so callers here rely on both existing. It also
 * covers working-time history, where the current entry is nullable, and the alarm-not-increasing
 * table.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing
import eu.belrodex.client.data.pojos.database.HistoricWorkingTime
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat

interface IDatabaseHelperForStateMachine {

    suspend fun getMasterTHNode(): Node

    suspend fun getMasterRelay(): Node

    suspend fun updateLocal(thermostat: Thermostat)

    suspend fun getThermostatSureItExists(): Thermostat

    suspend fun getCurrentWorkingTime() : HistoricWorkingTime?

    suspend fun getAllWorkingTimes() : List<HistoricWorkingTime>

    suspend fun deleteTableAlarmNotIncreasing()

    suspend fun saveWorkingTime(workingTime: HistoricWorkingTime)

    suspend fun getAlarmNotIncreasintTemps(thermostat: Thermostat): List<HistoricTemperatureAlarmNotIncreasing>

    suspend fun updateLocal(node: Node)

    suspend fun saveInHistory(node: Node, thermostat: Thermostat)
}
