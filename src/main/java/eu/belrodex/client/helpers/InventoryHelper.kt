/*
 * Looks up the owned purchases of three premium SKUs through the billing library and consumes
 * those whose term has passed. getAllPurchased hands the matching purchases to a callback.
 * checkIfPurchasedPremium keeps only those that isElapsed reports as past their term, counted in
 * months from the purchase time, and consumes them. consume(token) consumes a single token and
 * suspends until the result arrives. Each entry point builds and starts its own Billing and
 * Checkout instead of sharing a connection; getAllPurchased and consume(token) then stop and
 * disconnect theirs on the main dispatcher.
 */
package eu.belrodex.client.helpers

import eu.belrodex.client.App
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.RequestListener

class InventoryHelper(
        val app: App,
        val preferencesHelper: IPreferencesHelper,
        val analyticsHelper: AnalyticsHelper
) {

    private val TAG = this::class.java.simpleName

    /**
     * Loads all purchases, flattens each product's purchase list and keeps the three premium SKUs,
     * compared case-insensitively, so an empty list means none is owned. Teardown is only queued
     * on the main dispatcher, while the callback runs directly inside the load listener.
     */
    fun getAllPurchased(callback: CallbackGetPurchases) {
        val billing = Billing(app, object: Billing.DefaultConfiguration() {
            override fun getPublicKey(): String {
                return "YOUR_PLAY_LICENSE_KEY"
            }
        })
        val checkout = Checkout.forApplication(billing)
        checkout.start()
        val inventory: Inventory
        val request: Inventory.Request
        inventory = checkout.makeInventory()
        request = Inventory.Request.create()
        request.loadAllPurchases()
        inventory.load(request) {
                val p = it
                        .flatMap {
                    it.purchases
                }.filter {
                    it.sku.equals("1_premium_tres_meses",ignoreCase = true)
                            || it.sku.equals("2_premium_seis_meses",ignoreCase = true)
                            || it.sku.equals("3_premium_doce_meses",ignoreCase = true)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        checkout.stop()
                        billing.disconnect()
                    } catch (e: Exception) { Rlog.e(TAG, e)}

                }
                callback.onPurchasesFound(p)
            }
    }

    fun checkIfPurchasedPremium() {
        // The checkout started here is never stopped, so the consume calls below can still wait on
        // its whenReady.
        GlobalScope.launch(Dispatchers.Main) {
            val billing = Billing(app, object: Billing.DefaultConfiguration() {
                override fun getPublicKey(): String {
                    return "YOUR_PLAY_LICENSE_KEY"
                }
            })
            val checkout = Checkout.forApplication(billing)
            checkout.start()
            val inventory: Inventory
            val request: Inventory.Request
            inventory = checkout.makeInventory()
            request = Inventory.Request.create()
            request.loadAllPurchases()
            inventory.load(request) { products ->
                for (product in products) {
                    Rlog.d("", product.id)
                    product.purchases
                            .filter {
                                it.sku.equals("1_premium_tres_meses", ignoreCase = true)
                                        || it.sku.equals("2_premium_seis_meses", ignoreCase = true)
                                        || it.sku.equals("3_premium_doce_meses", ignoreCase = true)
                            }
                            .filter { isElapsed(it) }
                            .forEach { consume(it, checkout) }
                }
            }
        }
    }

    /**
     * Moves the current time back by the SKU's term and tests whether that point is later than the
     * purchase time. An SKU outside the three cases leaves now unchanged, so any past purchase
     * counts as elapsed.
     */
    private fun isElapsed(purchase: Purchase): Boolean {
        val calendarPurch = Calendar.getInstance()
        calendarPurch.timeInMillis = purchase.time
        val now = Calendar.getInstance()
        when (purchase.sku) {
            "1_premium_tres_meses" ->
                now.add(Calendar.MONTH, -3)
            "2_premium_seis_meses" ->
                now.add(Calendar.MONTH, -6)
            "3_premium_doce_meses" ->
                now.add(Calendar.MONTH, -12)
        }
        // Example: for a six-month purchase made 100 days ago, now minus six months falls about
        // 182 days back, which is before the purchase, so the result is false. After roughly 182
        // days it becomes true.
        return now.after(calendarPurch)
    }

    /**
     * Builds a listener that only logs, so the private consume never passes a success or failure
     * back to its callers.
     */
    fun <T> consumeListener(): RequestListener<T> {
        return object: RequestListener<T> {
            override fun onSuccess(result: T & Any) {
                Rlog.d("", "consumed")
            }

            override fun onError(response: Int, e: Exception) {
                Rlog.e(TAG, e)
            }
        }
    }

    /**
     * Defers the consume request for the purchase's token until this checkout's billing requests
     * are ready.
     */
    private fun consume(purchase: Purchase, checkout: Checkout) {
        checkout.whenReady(object: Checkout.EmptyListener() {
            override fun onReady(requests: BillingRequests) {
                requests.consume(purchase.token, consumeListener())
            }
        })
    }

    /**
     * Turns the callback API into a suspend call that resumes once, from either onSuccess or
     * onError, after this call's own checkout is stopped and disconnected.
     */
    suspend fun consume(token: String): Boolean = suspendCoroutine { cont ->
        GlobalScope.launch(Dispatchers.Main) {
            val billing = Billing(app, object: Billing.DefaultConfiguration() {
                override fun getPublicKey(): String {
                    return "YOUR_PLAY_LICENSE_KEY"
                }
            })
            val checkout = Checkout.forApplication(billing)
            checkout.start()
            checkout.whenReady(object: Checkout.EmptyListener() {
                override fun onReady(requests: BillingRequests) {
                    requests.consume(token, object : RequestListener<Any> {
                        override fun onSuccess(result: Any) {
                            GlobalScope.launch(Dispatchers.Main) {
                                checkout.stop()
                                billing.disconnect()
                                cont.resume(true)
                            }

                        }

                        override fun onError(response: Int, e: Exception) {
                            Rlog.e(TAG, e)
                            // Response codes 5 and 8 still resume with true; every other error
                            // resumes with false.
                            val res = response == 5
                                    || response == 8
                            GlobalScope.launch(Dispatchers.Main) {
                                checkout.stop()
                                billing.disconnect()
                                cont.resume(res)
                            }

                        }
                    })
                }
            })

        }
    }

    /**
     * Receives the premium-SKU purchases collected by getAllPurchased.
     */
    interface CallbackGetPurchases {
        fun onPurchasesFound(purchases: List<Purchase>)
    }
}
