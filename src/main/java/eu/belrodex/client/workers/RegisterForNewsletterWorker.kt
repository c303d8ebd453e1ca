/*
 * Worker that subscribes the current user's email to the WP mailing list, sending it together with
 * a code taken from the device locale.
 */
package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.events.EventException
import eu.belrodex.client.data.pojos.transporter.NewsletterRegistrationTransporter
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.Rlog
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class RegisterForNewsletterWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    companion object {
        private const val TAG = "RegisterForNewsletterWorker"
    }

    override fun customInit() {
        App.instance.appComponent.inject(this)
    }


    override suspend fun doCustomWork(): Result {
        // Failure is the default, so a missing user or email ends the work for good. Only an
        // exception from the calls below leads to a retry.
        var result = Result.failure()
        try {
            val user = getUser() ?: return result
            // The value sent as the country is the device's language code, upper-cased, for
            // example "de" becomes "DE".
            val country = Locale.getDefault().language.uppercase()

            val email = user.email ?: return result
            val reg = NewsletterRegistrationTransporter(email, country)
            restClientWP.apiServiceWP.addToSubscriptionList(reg)
            result = Result.success()
        } catch (e: Exception) {
            Rlog.e(TAG, e)
            EventBus.getDefault().post(EventException(e))
            result = Result.retry()
        }
        return result
    }
}
