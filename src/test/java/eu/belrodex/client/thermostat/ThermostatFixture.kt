package eu.belrodex.client.thermostat

import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.io

// Shared set-up of the thermostat tests: the app's own helpers, as Dagger gives them to ThermostatService.

/** A ThermostatService object (not started) whose injected fields are the Dagger-provided helpers. */
fun helpers(): ThermostatService = ThermostatService().also { App.instance.appComponent.inject(it) }

/** The state machine as ThermostatService builds it. */
fun ThermostatService.stateMachine() =
    ThermostatStateMachine(databaseHelperForStateMachine, persistenceService, relayHelper, notificationHelper, preferencesHelper)

/** Stores the thermostat row and the nodes: th as master TH node (at celsius), relay as the relay. */
fun ThermostatService.configure(th: String, relay: String, celsius: Float = 20f, edit: Thermostat.() -> Unit = {}) = io {
    db.thermostatDao().save(Thermostat(localId = 1).apply { desiredTemp = 20f; hysteresis = 0.5f; edit() })
    databaseHelper.replaceInLocalDatabase(listOf(
        Node().apply { type = Node.TYPE_TH; url = th; master = true; this.celsius = celsius },
        Node().apply { type = Node.TYPE_RELAY; url = relay }))
}

fun ThermostatService.editThermostat(edit: Thermostat.() -> Unit) =
    io { db.thermostatDao().save(db.thermostatDao().getThermostatSureItExists().apply(edit)) }

fun ThermostatService.editMasterNode(edit: Node.() -> Unit) =
    io { db.nodeDao().save(db.nodeDao().getMasterTHNodeSureItExists().apply(edit)) }

fun ThermostatService.thermostat(): Thermostat = io { db.thermostatDao().getThermostatSureItExists() }

/** Unique work of that worker class name enqueued (what PersistenceService.fireWorker does). */
fun enqueued(worker: Class<*>): Boolean =
    androidx.work.WorkManager.getInstance(App.instance).getWorkInfosForUniqueWork(worker.simpleName).get().isNotEmpty()
