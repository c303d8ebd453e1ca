/*
 * Sends the stored FCM token to the unregisterForNotifications call as WorkManager work.
 * doCustomWork reads preferencesHelper, a lateinit field that customInit must fill first, or the
 * read throws. A thrown exception is logged, posted on the default EventBus and ends as retry.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.FCMRegisterTransporter
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Rlog
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class UnregisterForNotificationsWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {
    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    companion object {
        private const val TAG = "UnregisterForNotificationsWorker"
    }

    override fun customInit() {
        App.instance.getAppComponent().inject(this)
    }

    override suspend fun doCustomWork(): Result {
        try {
            if (!isUserLoggedIn()) {
                return Result.failure()
            }
            val token = preferencesHelper.getFCMToken()
            // No login, or a null or empty token, ends as failure, which WorkManager does not run
            // again, unlike the exception path below.
            if (token.isNullOrEmpty()) return Result.failure()
            val data = FCMRegisterTransporter(token)
            val apiServiceWP = restClientWP.getApiServiceWP()
            apiServiceWP.unregisterForNotifications(data)
            // Success means only that the call returned without throwing; its result is not read.
            return Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
        }
        // Exceptions, such as no connectivity, end as retry, so WorkManager runs this work again.
        return Result.retry()
    }
}
