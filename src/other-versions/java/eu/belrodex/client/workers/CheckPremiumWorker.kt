package eu.belrodex.client.workers

import android.content.Context
import androidx.work.WorkerParameters
import eu.belrodex.client.App
import eu.belrodex.client.data.pojos.transporter.PurchaseTransporter
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.IPreferencesHelper
import eu.belrodex.client.helpers.InventoryHelper
import eu.belrodex.client.helpers.Rlog
import javax.inject.Inject

/**
 * Checks premium status on server and downloads it to local app.
 */
class CheckPremiumWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        private const val TAG = "CheckPremiumWorker"
    }

    @Inject
    lateinit var inventoryHelper: InventoryHelper

    @Inject
    lateinit var preferencesHelper: IPreferencesHelper

    @Inject
    lateinit var persistenceService: IPersistenceService

    override fun customInit(){
        App.instance.appComponent.inject(this)
    }

    override suspend fun doCustomWork(): Result {
        val result: Result = Result.success()

        // A logged-out user counts as success, so no server call is made.
        if(!isUserLoggedIn()) {
            return result
        }

        // if user is logged in, check expired purchases and consume them
        // and download premium info from server
        return try {
            // Any exception from either step makes the whole run a failure; if consuming throws,
            // the premium download is skipped.
            consumeExpiredPurchases()
            downloadPremiumInfo()
            result
        } catch (e: Exception) {
            val failure = Result.failure()
            Rlog.e(TAG, e)
            failure
        }
    }

    /**
     * Get expired purchases and consume them in inventory and on server.
     */
    private suspend fun consumeExpiredPurchases(){

        // Client-role users never consume expired purchases here.
        if(preferencesHelper.isRoleClient()) {

            return
        }
        val purchases = getExpiredPurchases()

        for(purchase in purchases){
            // The server is told only after the local inventory consume succeeds; a server error
            // is logged and the loop goes on to the next purchase.
            if(inventoryHelper.consume(purchase.token)){
                try
                {
                    restClientWP.apiServiceWP.consumePurchase(purchase)
                }
                catch (e: Exception)
                {
                    Rlog.e(TAG, e)
                }
            }
        }
    }

    /**
     * Download premium info.
     */
    private suspend fun downloadPremiumInfo(){
        // If no user is stored, this throws and the run ends in failure.
        val user = getUser()!!
        val transporter = restClientWP.apiServiceWP.getPremiumInfo()

        user.premiumUntil = transporter.premiumUntil
        user.premium = transporter.premium

        db.usersDao().save(user)
    }

    /**
     * Get expired purchases of user from server.
     * @return list of expired purchases.
     */
    private suspend fun getExpiredPurchases(): List<PurchaseTransporter>{
        val result = mutableListOf<PurchaseTransporter>()

        val transporter = restClientWP.apiServiceWP.getExpiredPurchases()

        // A null or empty server response yields an empty list.
        if(!transporter.isNullOrEmpty()) {
            result.addAll(transporter)
        }

        return result
    }
}
