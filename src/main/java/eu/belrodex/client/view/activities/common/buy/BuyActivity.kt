/*
 * Runs an in-app purchase screen: each onResume builds a Billing connection and ActivityCheckout,
 * registers a purchase-flow listener and loads the inventory so three buttons can show each
 * product's title and price. Tapping a button checks on an IO coroutine whether a user is logged
 * in; if so it starts a purchase through the checkout's purchase flow, otherwise it asks the user
 * to log in and keeps the chosen sku so onActivityResult can retry it. A successful purchase, or
 * existing purchases found after an "already owned" error, goes to registerPurchase, which sends
 * them to the server, stores the returned premium state on the local user, then thanks the user
 * and closes. mCheckout and billing are assigned in setUpBilling and released in onDestroy.
 */
package eu.belrodex.client.view.activities.common.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import com.google.android.material.button.MaterialButton

import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.helpers.CustomConfirmDialogInterface
import eu.belrodex.client.helpers.IDatabaseHelper
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.IPersistenceService
import eu.belrodex.client.helpers.Rlog

import java.math.BigDecimal
import java.util.Currency

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.BillingException
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.RequestListener
import org.solovyev.android.checkout.Sku

class BuyActivity : BaseKotlinActivity() {

    /**
     * Set only when the user accepts the login prompt and cleared when they decline; read after a
     * successful login result, and kept across recreation by the matching state saver.
     */
    var skuToBuyAfterLogin: String? = null
    private lateinit var mInventory: Inventory

    /**
     * Reassigned on every onResume, so buy and onActivityResult always use the instance created
     * most recently; it must be set before either runs, since it is lateinit.
     */
    internal lateinit var mCheckout: ActivityCheckout

    @Inject
    lateinit var errorHelper: IErrorHelper

    @Inject
    lateinit var restClientWP: RestClientWP

    private lateinit var billing: Billing

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }


    /**
     * Both steps run on the main thread: callers reach this from a Main-dispatched block.
     */
    internal fun showThankYouAndExit() {
        dialogHelper.showSnackBar(mainContainer as View, R.string.thankyou)
        exit()
    }

    private fun exit() {
        // The 1500 ms delay keeps the thank-you snackbar on screen before customFinishTransition
        // closes the activity.
        Handler().postDelayed({ customFinishTransition() }, 1500)

    }


    /**
     * Called from the inventory load callback. If the in-app product has no skus, it logs, shows
     * an error and disables all three buttons. Otherwise it paints each of the three known skus
     * that came back; a sku missing from the result leaves its button text as it was.
     * enableBuyButtons still wires all three buttons either way.
     */
    private fun paintInventory(products: Inventory.Products) {
        val product = products[ProductTypes.IN_APP]
        if (product.skus.isEmpty()) {
            Rlog.e(TAG, Exception("Empty skus received"))
            dialogHelper.showErrorSnackBar(mainContainer as View, R.string.error_unknown)
            disableButtons()
        } else {
            val sku1 = product.getSku("1_premium_tres_meses")
            if (sku1 != null) {
                val button = findViewById<MaterialButton>(R.id.buttonPremium1)
                paintSKU(sku1, button)
            }

            val sku2 = product.getSku("2_premium_seis_meses")
            if (sku2 != null) {
                val button = findViewById<MaterialButton>(R.id.buttonPremium2)
                paintSKU(sku2, button)
            }

            val sku3 = product.getSku("3_premium_doce_meses")
            if (sku3 != null) {
                val button = findViewById<MaterialButton>(R.id.buttonPremium3)
                paintSKU(sku3, button)
            }

            enableBuyButtons()

        }
    }

    /**
     * The micro-unit amount is divided as a Float and passed to BigDecimal through its string
     * form; for example 2990000 becomes 2.99, so an EUR sku shows its title, a line break, then
     * "2.99€".
     */
    private fun paintSKU(sku: Sku, button: MaterialButton) {
        // Amount is given in micro-units
        val price = BigDecimal("" + sku.detailedPrice.amount / 1e6f)
        val title = sku.title
        val currency = sku.detailedPrice.currency
        // The currency symbol is appended right after the number with no space.
        button.text = title + "\n" + price + getCurrencySymbol(currency)
    }


    /**
     * Only blocks clicks; the buttons stay visible until hideButtons runs.
     */
    private fun disableButtons() {
        findViewById<MaterialButton>(R.id.buttonPremium1).isEnabled = false
        findViewById<MaterialButton>(R.id.buttonPremium2).isEnabled = false
        findViewById<MaterialButton>(R.id.buttonPremium3).isEnabled = false
    }

    private fun hideButtons() {
        // INVISIBLE rather than GONE keeps the container's space in the layout while the progress
        // bar shows.
        findViewById<LinearLayout>(R.id.buttonsContainer).visibility = View.INVISIBLE
    }

    internal fun showButtons() {
        findViewById<LinearLayout>(R.id.buttonsContainer).visibility = View.VISIBLE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_buy, null))
        setUpToolbar()
        // The progress bar stays hidden until registerPurchase starts a server call.
        findViewById<ProgressBar>(R.id.buyProgress).visibility = View.GONE

    }

    override fun onResume() {
        super.onResume()
        // Billing is rebuilt on every resume, so prices and purchases are reloaded whenever the
        // screen comes back.
        setUpBilling()
    }

    private fun setUpToolbar() {
        findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.premium_version)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Order matters: the checkout is started and its purchase flow created before any purchase,
     * because buy passes mCheckout.purchaseFlow to the purchase request. The inventory request
     * then asks for all purchases plus details for the three sku ids, and paintInventory handles
     * the result.
     */
    private fun setUpBilling() {

        billing = Billing(this, object : Billing.DefaultConfiguration() {
            override fun getPublicKey(): String {
                return "YOUR_BASE64_ENCODED_PUBLIC_KEY"
            }
        })

        mCheckout = Checkout.forActivity(this, billing)
        mCheckout.start() //initializes checkout
        //Once onReady callback is executed we will have
        //BillingRequests associated with our application and can start making calls
        mCheckout.createPurchaseFlow(object : EmptyRequestListener<Purchase>() {
            // The purchase is registered with the server and not consumed here.
            override fun onSuccess(purchasedItem: Purchase) {
                sendCustomEvent("_purchase_success")
                super.onSuccess(purchasedItem)
                registerPurchase(purchasedItem)

            }


            // Cancellation only records an event. An "already owned" error reloads every purchase
            // so items bought earlier but never registered reach the server. Any other
            // BillingException shows a dialog, and a non-billing exception shows a generic error
            // snackbar.
            override fun onError(response: Int, e: Exception) {
                super.onError(response, e)
                if (e is BillingException) {
                    // 1: user canceled
                    if ((e as BillingException).response == 1) {
                        sendCustomEvent("_payment_canceled")

                    // 7: item already owned
                    } else if ((e as BillingException).response == 7) {
                        dialogHelper.showSnackBar(mainContainer as View, R.string.you_Alread_own_this_item)
                        val inventory = mCheckout.makeInventory()
                        val request = Inventory.Request.create().loadAllPurchases()
                        // Each product type with at least one purchase triggers its own
                        // registerPurchase call with that type's whole purchase list.
                        inventory.load(request) { products ->
                            for (p in products) {
                                val purchases = p.purchases
                                if (purchases.isNotEmpty()) {
                                    sendCustomEvent("_lost_purchase_found")
                                    registerPurchase(purchases)
                                }
                            }

                        }
                    } else {
                        Rlog.e(TAG, e)
                        dialogHelper.showError(activity as FragmentActivity, e)
                    }
                } else {
                    Rlog.e(TAG, e)
                    dialogHelper.showErrorSnackBar(mainContainer as View, getString(R.string.error_unknown))
                }
            }
        })


        mInventory = mCheckout.makeInventory()


        val request = Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus(ProductTypes.IN_APP, "1_premium_tres_meses", "2_premium_seis_meses", "3_premium_doce_meses")

        // paintInventory also calls enableBuyButtons, so the buttons only react to taps after this
        // load completes.
        mInventory.load(request) { products -> this@BuyActivity.paintInventory(products) }

    }

    private fun registerPurchase(purchase: Purchase) {
        registerPurchase(listOf(purchase))


    }

    /**
     * The UI switches to the progress state before the network call. On the IO dispatcher it posts
     * the purchase list, copies premium and premiumUntil from the response onto the stored user if
     * one exists, then returns to the main thread to thank the user and exit. Any exception logs,
     * restores the progress bar and button container, and shows the error.
     */
    private fun registerPurchase(purchasedItems: List<Purchase>) {
        disableButtons()
        findViewById<ProgressBar>(R.id.buyProgress).visibility = View.VISIBLE
        hideButtons()

        GlobalScope.launch(Dispatchers.IO) {

            try {
                val transporter = restClientWP.apiServiceWP.registerPurchase(purchasedItems)
                val databaseUser = databaseHelper.getUser()
                if (databaseUser != null) {
                    databaseUser.premium = transporter.premium
                    databaseUser.premiumUntil = transporter.premiumUntil
                    databaseHelper.updateUser(databaseUser)
                }
                // View and dialog calls must run on the main thread, so the coroutine switches
                // back from IO here.
                withContext(Dispatchers.Main) {
                    sendCustomEvent("_purchase_register_sucess")
                    showThankYouAndExit()
                }


            } catch (e: Exception) {
                Rlog.e(TAG, e)
                sendCustomEvent("_purchase_register_error")
                withContext(Dispatchers.Main) {
                    findViewById<ProgressBar>(R.id.buyProgress).visibility = View.GONE
                    showButtons()
                    dialogHelper.showError(activity as FragmentActivity, e)
                }
            }
        }
    }


    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // After starting the custom finish transition, the event is still passed on to super.
            android.R.id.home -> customFinishTransition()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    private fun consumePurchase(purchasedItem: Purchase) {
        mCheckout.whenReady(object : Checkout.EmptyListener() {
            override fun onReady(requests: BillingRequests) {
                requests.consume(purchasedItem.token, object : RequestListener<Any> {
                    override fun onSuccess(`object`: Any) {
                        showThankYouAndExit()
                    }

                    override fun onError(response: Int, e: Exception) {
                        Rlog.e(TAG, e)
                    }
                })
            }
        })
    }


    private fun enableBuyButtons() {
        // Only listeners are set here; the enabled state is not changed, so buttons disabled
        // earlier stay disabled.
        findViewById<MaterialButton>(R.id.buttonPremium1).setOnClickListener { buy("1_premium_tres_meses") }
        findViewById<MaterialButton>(R.id.buttonPremium2).setOnClickListener { buy("2_premium_seis_meses") }
        findViewById<MaterialButton>(R.id.buttonPremium3).setOnClickListener { buy("3_premium_doce_meses") }

    }

    /**
     * The login check reads the database and runs on IO. The purchase request is posted on the
     * main thread through whenReady, so it runs once the checkout is connected. The outcome
     * reaches the purchase-flow listener from setUpBilling through the result that
     * onActivityResult forwards to mCheckout.
     */
    private fun buy(sku: String) {
        GlobalScope.launch(Dispatchers.IO) {
            if (databaseHelper.isUserLoggedIn()) {
                sendCustomEvent("_purchase_button_clicked")
                withContext(Dispatchers.Main) {
                    mCheckout.whenReady(object : Checkout.EmptyListener() {
                        override fun onReady(requests: BillingRequests) {
                            requests.purchase(ProductTypes.IN_APP, sku, null, mCheckout.purchaseFlow)
                        }
                    })
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Declining clears any pending sku. Accepting stores it and starts login,
                    // whose result onActivityResult receives under REQUEST_CODE_LOGIN.
                    dialogHelper.showConfirmDialog(activity as FragmentActivity,
                            R.string.to_buy_an_item_you_have_to_login,
                            R.string.aviso, callback = object : CustomConfirmDialogInterface {
                        override fun onDismissedPositive() {
                            skuToBuyAfterLogin = sku
                            launchLoginActivity()
                        }

                        override fun onDismissedNegative() {
                            skuToBuyAfterLogin = null
                        }
                    })
                }
            }
        }
    }


    fun getCurrencySymbol(currency: String): String {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 code; the symbol follows the default locale, so USD may show as "$" or "US$".
        return Currency.getInstance(currency).symbol
    }

    override fun onDestroy() {
        // The checkout is stopped before its Billing connection is disconnected.
        mCheckout.stop()
        billing.disconnect()
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful login retries buy with the stored sku, and buy checks login again. Every
        // other request code goes to mCheckout so the purchase flow receives its billing result.
        when (requestCode) {
            REQUEST_CODE_LOGIN -> {
                if (resultCode == Activity.RESULT_OK)
                    if (skuToBuyAfterLogin != null) {
                        buy(skuToBuyAfterLogin!!)
                    }
            }
            else -> mCheckout.onActivityResult(requestCode, resultCode, data)

        }
    }

}
