/*
 * Declares the suspending local-storage contract for the signed-in user, the thermostat and its
 * nodes, and the historic temperatures used by the not-increasing alarm. Plain getters return
 * nullable results, while the SureItExists variants return non-null types, so the caller must pick
 * the one that fits. The configured checks report presence as a Boolean, one combining thermostat
 * and nodes and one adding the user.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.pojos.programs.ThermostatProgram

interface IDatabaseHelper {

    suspend fun getUser(): User?

    suspend fun getUserSureItExists(): User

    suspend fun isUserLoggedIn(): Boolean

    suspend fun saveAllNodes(nodes: List<Node>)

    suspend fun deleteAllNodes()

    suspend fun getAllNodes(): List<Node>

    /**
     * Nullable result, so a caller must handle an address with no stored node.
     */
    suspend fun getNodeByIp(ipAdress: String): Node?

    suspend fun updateUser(user: User)

    suspend fun updateLocal(node: Node)

    suspend fun updateLocal(thermostat: Thermostat)

    suspend fun getThermostat(): Thermostat?

    suspend fun getThermostatSureItExists(): Thermostat

    /**
     * The new local thermostat takes the given default programs.
     */
    suspend fun createLocalThermostat(defaultProgramsList : List<ThermostatProgram>)

    suspend fun saveUser(user: User)

    suspend fun deleteUser()

    suspend fun deleteLocalThermostatAndNodes()

    suspend fun isThermostatAndNodesConfigured(): Boolean

    suspend fun isThermostatNodesAndUserConfigured(): Boolean

    /** Null when no master node (or, below, no master relay) is configured. */
    suspend fun getMasterTHNode(): Node?

    suspend fun getMasterRelay(): Node?

    suspend fun replaceInLocalDatabase(newNodes: List<Node>): List<Node>

    /**
     * The alarm-table methods all take the Thermostat they apply to.
     */
    suspend fun addNodeToAlarmNotIncreasingTable(thermostat: Thermostat, node: Node)

    suspend fun getAlarmNotIncreasintTemps(thermostat: Thermostat): List<HistoricTemperatureAlarmNotIncreasing>

    suspend fun alarmNotIncreasingTableCleanOld(thermostat: Thermostat)

}
