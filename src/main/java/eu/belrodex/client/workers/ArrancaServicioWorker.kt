/*
 * Background work that starts the thermostat service when the database reports the thermostat and
 * its nodes as configured, and it reports success in every case.
 */
package eu.belrodex.client.workers

import android.content.Context

import androidx.work.WorkerParameters

import eu.belrodex.client.App
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.Tools

import javax.inject.Inject

class ArrancaServicioWorker(
    val context: Context,
    params: WorkerParameters
) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "ArrancaServicioWorker"
    }

    /*
    *Injects
     */
    @Inject
    lateinit var databaseHelper: IDatabaseHelper

    override fun customInit() {
        // Injection has to happen here because BaseWorker calls this from its init and reads the
        // injected helpers right afterwards.
        App.instance.appComponent.inject(this)
    }

    override suspend fun doCustomWork(): Result {
        var result = Result.success()
        // si el termostato y los nodos están configurados, arrancar servicio
        if (databaseHelper.isThermostatAndNodesConfigured()) Tools.startThermostatService(
            context
        )
        return result
    }

}
