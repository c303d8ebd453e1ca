/*
 * Gives a state machine suspend access to the Room database through
 * IDatabaseHelperForStateMachine: working times, the thermostat, nodes, temperature history and
 * the samples used for the not-increasing alarm. The thermostat, node, history and alarm calls
 * switch to Dispatchers.IO, while the working-time calls run on the caller's context. The only
 * state it holds is the database reference.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.HistoricTemperature
import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing
import eu.belrodex.client.data.pojos.database.HistoricWorkingTime
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.room.AppDatabase
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DatabaseHelperForStateMachine(val appDatabase: AppDatabase) : IDatabaseHelperForStateMachine {
    val TAG = "DatabaseHelper"

    override suspend fun getAllWorkingTimes() = appDatabase.workingTimesDao().loadAll()

    override suspend fun saveWorkingTime(current: HistoricWorkingTime) {
        appDatabase.workingTimesDao().save(current)
    }

    /**
     * Looks up the row for today's date as a yyyy-MM-dd string in the device's default time zone,
     * and returns null if there is none. A new formatter is built on each call, so no
     * SimpleDateFormat, which is not thread-safe, is shared.
     */
    override suspend fun getCurrentWorkingTime(): HistoricWorkingTime? {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        return appDatabase.workingTimesDao().current(today)
    }

    override suspend fun deleteTableAlarmNotIncreasing() {
        withContext(Dispatchers.IO) {
            appDatabase.alarmNotIncreasingDao().deleteAll()
        }
    }

    override suspend fun getThermostatSureItExists(): Thermostat {
        return withContext(Dispatchers.IO) {
            appDatabase.thermostatDao().getThermostatSureItExists()
        }
    }

    /**
     * Overloaded with the Thermostat version below, and Kotlin picks which one runs from the
     * argument's type.
     */
    override suspend fun updateLocal(node: Node) {
        withContext(Dispatchers.IO) {
            appDatabase.nodeDao().save(node)
        }
    }

    /**
     * The thermostat's alarmTemperatureNotIncreasingMinutes value is passed as the count to
     * loadLastX. For example, 15 asks for the last 15 rows.
     */
    override suspend fun getAlarmNotIncreasintTemps(thermostat: Thermostat): List<HistoricTemperatureAlarmNotIncreasing> {
        return withContext(Dispatchers.IO) {
            appDatabase.alarmNotIncreasingDao().loadLastX(thermostat.alarmTemperatureNotIncreasingMinutes)
        }
    }

    override suspend fun saveInHistory(node: Node, thermostat: Thermostat) {
        // keeps a record in HistoricTemperature of the temperatures we measured.
        withContext(Dispatchers.IO) {
            // Each row pairs the thermostat's current settings with the node's reading and error
            // value.
            appDatabase.historicDao().save(HistoricTemperature(thermostat.systemOn, thermostat.heating,
                    thermostat.desiredTemp, thermostat.desiredTempFahrenheit,
                    node.celsius, node.fahrenheit, node.error))
        }
    }

    override suspend fun getMasterRelay(): Node {
        return withContext(Dispatchers.IO) {
            appDatabase.nodeDao().getMasterRelaySureItExists()
        }
    }

    override suspend fun getMasterTHNode(): Node {
        return withContext(Dispatchers.IO) {
            appDatabase.nodeDao().getMasterTHNodeSureItExists()
        }
    }

    override suspend fun updateLocal(thermostat: Thermostat) {
        withContext(Dispatchers.IO) {
            appDatabase.thermostatDao().save(thermostat)
        }
    }
}
