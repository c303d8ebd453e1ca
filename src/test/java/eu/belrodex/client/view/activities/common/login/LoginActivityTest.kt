/*
 * Checks LoginActivity's sign-in under Robolectric. A credential service is registered before each
 * test, and a system property decides whether a sign-in account is available. WpServerRule
 * supplies the database, preferences and server that the sign-in writes to. Each test calls
 * signIn, then waits either for the activity to finish or for the error dialog.
 */
package eu.belrodex.client.view.activities.common.login

import android.app.Activity
import android.content.Context
import android.credentials.ICredentialManager
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import eu.belrodex.client.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import stubs.signin.FrameworkCredentialService
import stubs.signin.FrameworkCredentialService.ACCOUNT_PROPERTY

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val rule = WpServerRule()

    /**
     * Runs before each test so that the activity's credential requests reach
     * FrameworkCredentialService, registered under Context.CREDENTIAL_SERVICE.
     */
    @Before
    fun signInStandIn() = ShadowServiceManager.addBinderService(Context.CREDENTIAL_SERVICE, ICredentialManager::class.java, FrameworkCredentialService())

    private val controller by lazy { Robolectric.buildActivity(LoginActivity::class.java) }

    @After
    fun noGoogleAccount() {
        // System properties outlive a test in the same JVM, so the account is cleared here or the
        // next test would sign in with it.
        System.clearProperty(ACCOUNT_PROPERTY)
        controller.pause().stop().destroy()
    }

    /** Ticks the consent checkbox (the sign-in button stays off until then) and taps sign-in. */
    private fun signIn(): LoginActivity {
        val activity = controller.setup().get()
        // Until the consent box is ticked the button must refuse taps.
        assertFalse(activity.binding.signInButton.isEnabled)
        activity.binding.checkBoxConsent.performClick()
        // SignInButton passes the tap of the button it holds to its listener.
        activity.binding.signInButton.getChildAt(0).performClick()
        return activity
    }

    @Test
    fun signInStoresTheUserAndUploadsThermostatNodesAndToken() {
        // Setting ACCOUNT_PROPERTY to EMAIL gives the sign-in an account; the other test leaves it
        // unset.
        System.setProperty(ACCOUNT_PROPERTY, EMAIL)
        // Seeds one thermostat and a master temperature node first, so the upload after sign-in
        // has both to send.
        io {
            rule.db.thermostatDao().save(Thermostat(1).apply { desiredTemp = 21.5f })
            rule.db.nodeDao().save(Node().apply { url = "http://127.0.0.2"; type = Node.TYPE_TH; master = true })
        }
        val activity = signIn()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val user = io { rule.db.usersDao().get() }!!
        assertEquals(EMAIL, user.email)
        // The token ends up both in the stored user row and in the preferences.
        assertEquals(user.jwtToken, rule.prefs.getJWT())
        assertEquals(21.5, rule.server.stored(EMAIL, "thermostat").path("desired_temp").asDouble(), 0.0)
        assertEquals("http://127.0.0.2", rule.server.stored(EMAIL, "nodes")[0].path("url").asText())
        assertEquals(rule.prefs.getFCMToken(), rule.server.stored(EMAIL, "fcm_registration_id").asText())
    }

    @Test
    fun withoutAGoogleAccountTheMessageIsShownAndNothingIsSent() {
        val activity = signIn()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(App.instance.getString(R.string.no_credentials_error)))
        assertFalse(activity.isFinishing)
        // Zero users on the server confirms that the failed sign-in sent nothing.
        assertEquals(0, rule.server.stored(null, "users").size())
    }
}
