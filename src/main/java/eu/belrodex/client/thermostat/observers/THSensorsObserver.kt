/*
 * Turns every node stored in the local database into an observable sensor and reacts to its
 * notifications. start() builds, subscribes and starts the sensors on an IO coroutine. Each
 * notification saves the node locally and calls the persistence service's node update when that
 * node's interval has passed. For master nodes it also records a row in the not-increasing alarm
 * table, at most once per interval. stop() unsubscribes, stops and forgets the sensors, so start()
 * must run again to resume, and the timestamps shared between coroutines are guarded by the
 * instance lock.
 */
package eu.belrodex.client.thermostat.observers

import android.content.Context
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Rlog
import eu.belrodex.client.thermostat.observables.THObservableSensor
import java.util.ArrayList
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class THSensorsObserver(
    protected var context: Context,
    val databaseHelper: IDatabaseHelper,
    val persistenceService: IPersistenceService,
    val preferencesHelper: IPreferencesHelper
) : Observer {
    private val TAG = "THSensorsObserver"

    /**
     * Filled by start() on an IO thread and emptied by stop().
     */
    private val observableSensorList = ArrayList<THObservableSensor>()
    /**
     * Maps a node url to the epoch millis of its last server push; read and written only inside
     * the synchronized shouldUpdateInServer.
     */
    private val lastUpdateMap = HashMap<String, Long>()
    /**
     * Epoch millis of the last alarm-table insert, shared by all master nodes; starting at 0 lets
     * the first insert through.
     */
    private var lastTimeAddaToAlarmNotIncreasingTable: Long = 0L

    fun start() {
        GlobalScope.launch(Dispatchers.IO) {
            databaseHelper.getAllNodes().forEach {
                val sensor = THObservableSensor(it)
                observableSensorList.add(sensor)
                sensor.addObserver(this@THSensorsObserver)
                sensor.start()
            }
            Rlog.d(TAG, "$TAG started")
        }
    }

    fun stop() {
        observableSensorList.forEach {
            it.deleteObservers()
            it.stop()
        }
        // The observer is a singleton: a restart must not keep the stopped sensors.
        observableSensorList.clear()
    }

    @Deprecated("Deprecated in Java")
    override fun update(observable: Observable, arg: Any) {
        // Avoid updating if not needed
        GlobalScope.launch(Dispatchers.IO) {
            // Only the arg is checked, and notifications whose arg is not a sensor do nothing.
            if (arg is THObservableSensor) {
                val node = arg.node
                databaseHelper.updateLocal(node)

                // The local save above runs on every notification, while the server push is
                // throttled per node.
                if (shouldUpdateInServer(node)) {
                    persistenceService.updateNodesInWp()
                }

                doAlarmNotIncreasingAlarm(node)
            }
        }
    }

    private suspend fun doAlarmNotIncreasingAlarm(node: Node): Unit = withContext(Dispatchers.IO) {
        if (!node.master) return@withContext
        val thermostat = databaseHelper.getThermostat() ?: return@withContext
        if (!thermostat.alarmTemperatureNotIncreasingEnabled) return@withContext
        val now = System.currentTimeMillis()
        // The check and the new stamp happen under one lock, so two concurrent notifications
        // cannot both insert.
        synchronized(this@THSensorsObserver) {
            // Elapsed time is cut to whole seconds: a gap of 60900 ms gives 60 and is skipped,
            // while 61000 ms gives 61 and passes.
            if ((now - lastTimeAddaToAlarmNotIncreasingTable) / 1000 <= ADD_TO_NOT_INCREASING_ALARM_INTERVAL) {
                return@withContext
            }
            lastTimeAddaToAlarmNotIncreasingTable = now
        }
        databaseHelper.addNodeToAlarmNotIncreasingTable(thermostat, node)
        databaseHelper.alarmNotIncreasingTableCleanOld(thermostat)
    }

    @Synchronized
    private fun shouldUpdateInServer(node: Node): Boolean {
        // The update interval depends on whether someone is listening
        // and whether the node is the master
        val intervalSeconds =
            if (preferencesHelper.isSomeOneListening()) {
                if (node.master) UPDATE_EACH_SECONDS_SOMEONE_LISTENING_MASTER else UPDATE_EACH_SECONDS_SOMEONE_LISTENING_NO_MASTER
            } else {
                UPDATE_EACH_SECONDS_NOBODY_LISTENING
            }

        // Null when this node url has never been pushed.
        val lastUpdateSecondsAgo =
            lastUpdateMap[node.url]?.let { (System.currentTimeMillis() - it) / 1000 }
        val firstUpdate = lastUpdateSecondsAgo == null
        // Example: someone is listening and a non-master was pushed 59900 ms ago, giving 59 < 60
        // and no push, while 60000 ms gives 60 and a push.
        val timeExpired = firstUpdate || ((lastUpdateSecondsAgo ?: 0) >= intervalSeconds)
        var shouldUpdate = timeExpired
        // update only if it is a master or someone is listening
        if (!node.master && !preferencesHelper.isSomeOneListening()) shouldUpdate = false
        if (shouldUpdate) lastUpdateMap[node.url] = System.currentTimeMillis()

        Rlog.d(TAG, "Should update node ${node.localId}  is $shouldUpdate")
        return shouldUpdate
    }

    companion object {
        /**
         * Seconds, compared with the <= test in doAlarmNotIncreasingAlarm.
         */
        const val ADD_TO_NOT_INCREASING_ALARM_INTERVAL = 60
        const val UPDATE_EACH_SECONDS_SOMEONE_LISTENING_MASTER = 10       //10 seconds
        const val UPDATE_EACH_SECONDS_SOMEONE_LISTENING_NO_MASTER = 60       //60 seconds
        const val UPDATE_EACH_SECONDS_NOBODY_LISTENING = 2 * 60       //120 seconds
    }
}
