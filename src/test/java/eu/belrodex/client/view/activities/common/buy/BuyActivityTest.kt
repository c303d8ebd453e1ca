package eu.belrodex.client.view.activities.common.buy

import android.app.Activity
import android.view.View
import android.widget.Button
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.view.activities.common.OtherScreensRule
import eu.belrodex.client.view.activities.common.OtherScreensFixture.dialogShowing
import eu.belrodex.client.view.activities.common.OtherScreensFixture.showing
import eu.belrodex.client.view.activities.common.OtherScreensFixture.startedBy
import eu.belrodex.client.texts
import eu.belrodex.client.view.activities.common.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyActivityTest {
    @get:Rule
    val rule = WpServerRule()

    @get:Rule
    val screens = OtherScreensRule()

    /** The screen's way back from the login it asked for: LoginActivity answers RESULT_OK. */
    private fun loginAnswers(screen: BuyActivity) =
        shadowOf(screen).receiveResult(startedBy(screen, LoginActivity::class.java), Activity.RESULT_OK, null)

    @Test
    fun theOffersNeedALoginAndWithoutABillingServiceNothingIsPaid() {
        val screen = screens.open(BuyActivity::class.java)
        // Three offers; no billing service answers for their prices here, so the buttons stay off after a note.
        showing(screen.window.decorView, screen.getString(R.string.error_unknown))
        val offers = listOf(R.id.buttonPremium1, R.id.buttonPremium2, R.id.buttonPremium3).map { screen.findViewById<Button>(it) }
        assertEquals(List(3) { screen.getString(R.string.premium_version) to false }, offers.map { it.text.toString() to it.isEnabled })

        // An offer chosen while logged out is kept for after the login; still logged out, the login is asked for.
        screen.skuToBuyAfterLogin = "2_premium_seis_meses"
        screen.launchLoginActivity()
        loginAnswers(screen)
        dialogShowing(screen.getString(R.string.to_buy_an_item_you_have_to_login))

        // Logged in, the purchase goes to the billing service, which is not there: an error, nothing registered.
        rule.logIn()
        screen.launchLoginActivity()
        loginAnswers(screen)
        assertTrue(texts(dialogShowing(screen.getString(R.string.error)).window!!.decorView).any { "SERVICE_NOT_CONNECTED" in it })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.buyProgress).visibility)
    }
}
