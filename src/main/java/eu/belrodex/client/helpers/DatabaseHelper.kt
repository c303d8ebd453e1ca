package eu.belrodex.client.helpers

import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.data.pojos.programs.ThermostatProgram
import eu.belrodex.client.data.room.AppDatabase

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * All operations to the local database are defined here
 */
class DatabaseHelper(val appDatabase: AppDatabase) : IDatabaseHelper {

    val TAG = this::class.java.simpleName

    /**
     * Delete all nodes in the local DB and replace them with the new ones
     */
    override suspend fun replaceInLocalDatabase(nodes: List<Node>) = withContext(Dispatchers.IO) {
        // Old rows are cleared first so nodes missing from the new list don't stay behind. An
        // empty list leaves the table empty.
        appDatabase.nodeDao().deleteAll()
        // reassign IDs on each update
        var localId = 1
        for(n in nodes) {
            n.localId = localId++
        }
        Rlog.d(TAG, "All nodes deleted and saved")
        appDatabase.nodeDao().save(nodes)
        nodes
    }

    /**
     * Creates the thermostat entry in the local database
     */
    override suspend fun createLocalThermostat(defaultProgramsList: List<ThermostatProgram>) {
        // The thermostat is always stored under id 1, so saving again replaces the single row.
        val thermostat = Thermostat(localId = 1)
        thermostat.calibration = 0f
        // The Fahrenheit defaults match the Celsius ones: 24 °C is about 75 °F, 30 °C is 86 °F and
        // 15 °C is 59 °F.
        thermostat.desiredTemp = 24f
        thermostat.desiredTempFahrenheit = 75f
        thermostat.deviceName = "SmartThermostat"
        // No user has sent a command yet, so the device name stands in as the last commander.
        thermostat.lastCommandUser = thermostat.deviceName
        thermostat.hysteresis = 1f
        thermostat.maxTemp = 30f
        thermostat.minTemp = 15f
        thermostat.maxTempFahrenheit = 86f
        thermostat.minTempFahrenheit = 59f
        thermostat.displayInFahrenheit = false
        // Starts on the default program with id 1.
        thermostat.activeProgramId = 1
        thermostat.programs = defaultProgramsList.toMutableList()
        thermostat.heating = false
        thermostat.systemOn = false
        appDatabase.thermostatDao().save(thermostat)
    }

    /**
     * Checks if user is logged in and if all nodes are present
     */
    override suspend fun isThermostatNodesAndUserConfigured(): Boolean {
        // Without a logged-in user the node and thermostat queries are skipped.
        if(!isUserLoggedIn()) {
            return false
        }
        return isThermostatAndNodesConfigured()
    }

    /**
     * Returns if the user is logged in
     */
    override suspend fun isUserLoggedIn(): Boolean = withContext(Dispatchers.IO) {
        appDatabase.usersDao().get() != null
    }

    /**
     * Returns if all required nodes and thermostat are present in the DB
     */
    override suspend fun isThermostatAndNodesConfigured(): Boolean = withContext(Dispatchers.IO) {
        val masterTHNode = appDatabase.nodeDao().getMasterTHNode()
        val masterRelay = appDatabase.nodeDao().getMasterRelay()
        val thermostat = appDatabase.thermostatDao().getThermostat()
        // The master relay, the master TH node and the thermostat row must all exist.
        masterRelay != null && masterTHNode != null && thermostat != null
    }

    /**
     * Get all nodes from DB
     */
    override suspend fun getAllNodes(): List<Node> = withContext(Dispatchers.IO) {
        appDatabase.nodeDao().loadAll()
    }

    /**
     * Get master TH node from DB
     */
    override suspend fun getMasterTHNode(): Node? = withContext(Dispatchers.IO) {
        appDatabase.nodeDao().getMasterTHNode()
    }

    /**
     * Get master relay from DB
     */
    override suspend fun getMasterRelay(): Node? = withContext(Dispatchers.IO) {
        appDatabase.nodeDao().getMasterRelay()
    }

    /**
     * Get user from DB
     */
    override suspend fun getUser(): User? = withContext(Dispatchers.IO) {
        appDatabase.usersDao().get()
    }

    /**
     * Get user from DB (sure it exists)
     */
    override suspend fun getUserSureItExists(): User = withContext(Dispatchers.IO) {
        appDatabase.usersDao().getSureItExists()
    }

    /**
     * Get thermostat from DB
     */
    override suspend fun getThermostat(): Thermostat? = withContext(Dispatchers.IO) {
        appDatabase.thermostatDao().getThermostat()
    }

    /**
     * Get thermostat (sure it exists)
     */
    override suspend fun getThermostatSureItExists(): Thermostat = withContext(Dispatchers.IO) {
        appDatabase.thermostatDao().getThermostatSureItExists()
    }

    /**
     * Get the last X of not increasing alarm history
     */
    override suspend fun getAlarmNotIncreasintTemps(thermostat: Thermostat): List<HistoricTemperatureAlarmNotIncreasing> = withContext(Dispatchers.IO) {
        // The alarm's minute setting is passed as the number of records to load.
        appDatabase.alarmNotIncreasingDao().loadLastX(thermostat.alarmTemperatureNotIncreasingMinutes)
    }

    /**
     * Cleans up old records in the not increasing alarm history
     */
    override suspend fun alarmNotIncreasingTableCleanOld(thermostat: Thermostat) = withContext(Dispatchers.IO) {
        // Keeps ten minutes beyond the alarm window, so a window of 30 minutes deletes only
        // records older than 40 minutes.
        val startOfTime = Date(System.currentTimeMillis() - ((thermostat.alarmTemperatureNotIncreasingMinutes + 10) * 60 * 1000))
        appDatabase.alarmNotIncreasingDao().deleteBefore(startOfTime)
    }

    /**
     * Add new temperature to the not increasing alarm history
     */
    override suspend fun addNodeToAlarmNotIncreasingTable(thermostat: Thermostat, node: Node) = withContext(Dispatchers.IO) {
        // The history is stored in the unit currently chosen for display, so readings compared
        // from it share that unit.
        val currentTemp = if(thermostat.displayInFahrenheit) node.fahrenheit else node.celsius
        appDatabase.alarmNotIncreasingDao().save(HistoricTemperatureAlarmNotIncreasing(currentTemp))    }

    /**
     * Get node by its ip
     */
    override suspend fun getNodeByIp(url: String): Node? {
        // Unlike the other calls, this one doesn't switch to Dispatchers.IO, so it runs in the
        // caller's context.
        return appDatabase.nodeDao().getByIp(url)
    }

    /**
     * Save the user
     */
    override suspend fun saveUser(user: User) = withContext(Dispatchers.IO) {
        appDatabase.usersDao().save(user)
    }

    /**
     * Save all given nodes into the database
     */
    override suspend fun saveAllNodes(nodes: List<Node>) = withContext(Dispatchers.IO) {
        appDatabase.nodeDao().save(nodes)
    }

    /**
     * Delete all nodes
     */
    override suspend fun deleteAllNodes() = withContext(Dispatchers.IO) {
        appDatabase.nodeDao().deleteAll()
    }

    /**
     * Update user's data
     */
    override suspend fun updateUser(user: User) = withContext(Dispatchers.IO) {
        appDatabase.usersDao().save(user)
    }

    /**
     * Sets the thermostat parameters to local database
     */
    override suspend fun updateLocal(thermostat: Thermostat): Unit = withContext(Dispatchers.IO) {
        appDatabase.thermostatDao().save(thermostat)
    }

    /**
     * Deletes user data from the local database
     */
    override suspend fun deleteUser() = withContext(Dispatchers.IO) {
        appDatabase.usersDao().deleteAll()
    }

    /**
     * Deletes thermostat and nodes from the local database
     */
    override suspend fun deleteLocalThermostatAndNodes() = withContext(Dispatchers.IO) {
        appDatabase.nodeDao().deleteAll()
        appDatabase.thermostatDao().deleteAll()
    }

    /**
     * Updates local node in database
     */
    override suspend fun updateLocal(node: Node) = withContext(Dispatchers.IO) {
        appDatabase.nodeDao().save(node)
    }

}
