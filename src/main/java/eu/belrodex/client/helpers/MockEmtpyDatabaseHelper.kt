/*
 * Implements IDatabaseHelper with no storage. Writes, updates and deletes do nothing, and reads
 * report an empty, unconfigured state: each query returns false, null or an empty list, so callers
 * behave as if no user, thermostat or nodes exist. The two "SureItExists" getters are the
 * exceptions and build a new object on each call. No state is kept between calls, so the order of
 * calls has no effect.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.pojos.programs.ThermostatProgram

class MockEmtpyDatabaseHelper : IDatabaseHelper {
    override suspend fun isThermostatAndNodesConfigured(): Boolean {
        return false
    }

    override suspend fun updateLocal(node: Node) {

    }

    override suspend fun updateLocal(thermostat: Thermostat) {

    }

    override suspend fun updateUser(user: User) {

    }

    override suspend fun deleteAllNodes() {

    }

    override suspend fun saveAllNodes(nodes: List<Node>) {

    }

    /**
     * Returns an empty list instead of the nodes passed in, so a caller reading the result sees
     * nothing saved.
     */
    override suspend fun replaceInLocalDatabase(nodes: List<Node>): List<Node> {
        return listOf()
    }

    override suspend fun deleteUser() {

    }

    override suspend fun saveUser(user: User) {

    }

    override suspend fun createLocalThermostat(defaultProgramsList: List<ThermostatProgram>) {

    }

    override suspend fun deleteLocalThermostatAndNodes() {

    }

    override suspend fun getAllNodes(): List<Node> {
        return listOf()
    }

    override suspend fun getMasterTHNode(): Node? {
        return null
    }

    override suspend fun getMasterRelay(): Node? {
        return null
    }

    override suspend fun isThermostatNodesAndUserConfigured(): Boolean {
        return false
    }

    override suspend fun getThermostat(): Thermostat? {
        return null
    }

    /**
     * Builds a new Thermostat with argument 1 on each call, while getThermostat returns null;
     * changes made to it are not stored.
     */
    override suspend fun getThermostatSureItExists(): Thermostat {
        return Thermostat(1)
    }

    /**
     * Likewise returns a new default User on each call, while getUser returns null.
     */
    override suspend fun getUserSureItExists(): User {
        return User()
    }

    override suspend fun isUserLoggedIn(): Boolean {
        return false
    }

    override suspend fun getUser(): User? {
        return null
    }

    override suspend fun getNodeByIp(url: String): Node? {
        return null
    }

    override suspend fun addNodeToAlarmNotIncreasingTable(thermostat: Thermostat, node: Node) {

    }

    override suspend fun getAlarmNotIncreasintTemps(thermostat: Thermostat): List<HistoricTemperatureAlarmNotIncreasing> {
        return listOf()
    }

    override suspend fun alarmNotIncreasingTableCleanOld(thermostat: Thermostat) {

    }
}
