/*
 * Base for coroutine workers: each subclass injects its dependencies in customInit and does its
 * job in doCustomWork. This class runs that job on the IO dispatcher. When the remote config flag
 * is on, it also sends an analytics event when the worker is built and another when it finishes.
 */
package eu.belrodex.client.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.helpers.AnalyticsHelper
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.RemoteConfigHelper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseWorker (context: Context, workerParams: WorkerParameters)
    : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper
    @Inject
    lateinit var errorHelper: IErrorHelper
    @Inject
    lateinit var restClientWP: RestClientWP
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var db: AppDatabase

    /**
     * customInit runs first because the lateinit helpers read just below are only set by the
     * subclass's injection. simpleName is the name of the runtime subclass, e.g.
     * ArrancaServicioWorker_started.
     */
    init {
        // preparar variables a las que se les tiene que hacer la inyección
        customInit()

        val simpleName = javaClass.simpleName
        // evento para indicar que el proceso se inició
        if(remoteConfigHelper.isWorkerEvents)
            analyticsHelper.sendAnalyticsEvent("${simpleName}_started")
    }

    /**
     * Aquí se prepara la clase derivada de inyectar dependencias
     */
    abstract fun customInit()

    protected fun isUserLoggedIn(): Boolean {
        return getUser() != null
    }

    protected fun getUser() = db.usersDao().get()

    abstract suspend fun doCustomWork(): Result

    override suspend fun doWork(): Result = withContext(Dispatchers.IO){
        val result = doCustomWork()
        val simpleName = this@BaseWorker.javaClass.simpleName
        // The result is matched by equality against the no-argument results, so a successful
        // ArrancaServicioWorker sends ArrancaServicioWorker__success. Any result equal to none of
        // them is reported as _unknown.
        val status = when(result){
            Result.success() -> "_success"
            Result.failure() -> "_failure"
            Result.retry() -> "_retry"
            else -> "_unknown"
        }
        if(remoteConfigHelper.isWorkerEvents)
            analyticsHelper.sendAnalyticsEvent("${simpleName}_$status")
        result
    }
}
