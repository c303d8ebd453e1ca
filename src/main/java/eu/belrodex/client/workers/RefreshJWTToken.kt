/*
 * Worker that trades the JWT held in preferences for a fresh one from the WP REST service and
 * stores the returned token in its place.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Rlog
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class RefreshJWTToken(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    companion object {
        private const val TAG = "RefreshJWTToken"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }

    override suspend fun doCustomWork(): Result {
        // Starts as retry, so when the refresh call throws, the old token stays stored, an
        // EventException is posted and WorkManager tries again.
        var result = Result.retry()
        val jwtToken = preferencesHelper.getJWT()
        // With a null or empty token there is nothing to refresh. Success is returned rather than
        // retry, so the work ends without being rescheduled.
        if (jwtToken.isNullOrEmpty()) {
            result = Result.success()
            return result
        }

        try {
            val authTrans = restClientWP.apiServiceWP.refreshJWT()
            preferencesHelper.putJWT(authTrans.token)
            result = Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
        }
        return result
    }

}
