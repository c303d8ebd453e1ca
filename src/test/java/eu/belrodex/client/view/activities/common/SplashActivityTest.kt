/*
 * Launches SplashActivity in Robolectric against the WpServerRule server and preferences and
 * follows where it routes: the tutorial, the role choice, the login, and the thermostat or client
 * main screen. laterStart writes the preferences that make a launch behave like a later start.
 * next waits for the splash to start an activity and checks its class. Tests then hand each result
 * back with receiveResult to reach the next step. Background work is checked through WorkManager
 * unique-work names, and sketch versions through GlobalVariables.
 */
package eu.belrodex.client.view.activities.common

import android.app.Activity
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.view.activities.client.main.ClientMainActivity
import eu.belrodex.client.view.activities.common.login.LoginActivity
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity
import eu.belrodex.client.waitUntil
import eu.belrodex.client.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import za.co.riggaroo.materialhelptutorial.TutorialItem
import za.co.riggaroo.materialhelptutorial.tutorial.MaterialTutorialActivity

/** The start: App (TestApp), launcher SplashActivity, tutorial, role choice and routing, with the real component. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val rule = WpServerRule()

    private val app get() = App.instance

    /** The stored state of a start after the first one: remote config fetched once, tutorial shown. */
    private fun laterStart(role: String?) {
        rule.prefs.setAppFirstStart(true)
        // Marks the tutorial as shown, so the splash goes past it.
        rule.prefs.put(R.string.PREFERENCE_KEY_ID_ONBOARDING_ALREADY_SHOWED, true)
        // A null role stores nothing, so the splash asks for a role.
        role?.let { rule.prefs.saveSelectedRole(it) }
    }

    /**
     * setup creates, starts and resumes the activity; no rule closes these activities afterwards.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** The next activity [activity] starts (Splash routes from Main and IO coroutines and Firebase callbacks). */
    private fun next(activity: Activity, expected: Class<out Activity>): IntentForResult {
        var started: IntentForResult? = null
        // nextStartedActivityForResult takes the intent off the queue, so repeated calls see later
        // starts. It is polled because the splash starts activities from coroutines and callbacks.
        waitUntil { shadowOf(activity).nextStartedActivityForResult.also { started = it } != null }
        // Compares class names taken from the intent's component.
        assertEquals(expected.name, started!!.intent.component!!.className)
        return started!!
    }

    /**
     * Returns the state of each request enqueued under the name, or an empty list if there are
     * none.
     */
    private fun uniqueWork(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun firstStartSchedulesBackgroundWorkAndCopiesTheSketchVersions() {
        // All three versions are zeroed so that the 1s asserted below can only come from this
        // start.
        GlobalVariables.SKETCH_TH_CURRENT_VERSION = 0
        GlobalVariables.SKETCH_TH_RELAY_CURRENT_VERSION = 0
        GlobalVariables.SKETCH_RELAY_CURRENT_VERSION = 0
        next(launch(), MaterialTutorialActivity::class.java)

        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueWork("Refresh JWT Job"))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueWork("UploadTemps job"))
        // remote_config_defaults.xml, served by Remote Config
        assertEquals(listOf(1, 1, 1), with(GlobalVariables) {
            listOf(SKETCH_TH_CURRENT_VERSION, SKETCH_TH_RELAY_CURRENT_VERSION, SKETCH_RELAY_CURRENT_VERSION) })
        // The first start clears the first-start flag.
        assertFalse(rule.prefs.isAppFirstStart())

        // Later starts plan the next remote config fetch instead of waiting for one.
        assertEquals(emptyList<WorkInfo.State>(), uniqueWork("FetchRemoteConfigWorker"))
        // The second launch skips the tutorial already marked as shown and, with no role stored,
        // asks for one.
        next(launch(), SelectRoleActivity::class.java)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueWork("FetchRemoteConfigWorker"))
    }

    @Test
    fun firstStartShowsTheFourPageTutorialThenAsksForTheRole() {
        val splash = launch()
        val tutorial = next(splash, MaterialTutorialActivity::class.java)
        // The pages travel in the tutorial_items extra, in display order.
        val pages = tutorial.intent.getParcelableArrayListExtra<TutorialItem>("tutorial_items")!!
        assertEquals(listOf(R.string.onboarding1_title, R.string.onboarding2_title, R.string.onboarding3_title,
            R.string.onboarding4_title).map(app::getString), pages.map { it.titleText })
        assertTrue(rule.prefs.getBoolean(R.string.PREFERENCE_KEY_ID_ONBOARDING_ALREADY_SHOWED))

        // The tutorial's RESULT_OK brings the splash back, and it then asks for the role.
        shadowOf(splash).receiveResult(tutorial.intent, Activity.RESULT_OK, null)
        next(splash, SelectRoleActivity::class.java)
    }

    @Test
    fun choosingTheThermostatRoleStoresItAndRoutesThroughLoginToTheThermostatScreen() {
        laterStart(null)
        val splash = launch()
        val select = next(splash, SelectRoleActivity::class.java)
        // SelectRoleActivity is built separately from the intent the splash sent.
        val screen = Robolectric.buildActivity(SelectRoleActivity::class.java, select.intent).setup().get()
        // These three texts in this order are everything the screen shows.
        assertEquals(listOf(R.string.app_name, R.string.thermostat_app, R.string.client_app).map(app::getString),
            texts(screen.window.decorView))
        screen.findViewById<View>(R.id.buttonThermostat).performClick()
        assertEquals("thermostat", rule.prefs.getSelectedRole())
        assertTrue(screen.isFinishing)

        // SelectRole's own result code goes back to the splash.
        shadowOf(splash).receiveResult(select.intent, shadowOf(screen).resultCode, null)
        val login = next(splash, LoginActivity::class.java)
        // Logging in before the login result lets the splash find a stored user.
        rule.logIn()
        shadowOf(splash).receiveResult(login.intent, Activity.RESULT_OK, null)
        next(splash, ThermostatMainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun clientRoleRegistersTheFcmTokenThenOpensTheClientScreen() {
        rule.logIn()
        laterStart("client")
        val splash = launch()
        next(splash, ClientMainActivity::class.java)
        waitUntil { splash.isFinishing }   // the client route starts and finishes from the FCM callback's thread
        // The server stores exactly this phone's FCM token.
        assertEquals(listOf(rule.prefs.getFCMToken()), rule.server.stored(EMAIL, "listening_tokens").map { it.asText() })
    }

    @Test
    fun thermostatRoleWithAStoredUserOpensTheThermostatScreen() {
        rule.logIn()
        laterStart("thermostat")
        val splash = launch()
        next(splash, ThermostatMainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun leavingTheLoginAsksForItAndLaterClearsTheRole() {
        laterStart("thermostat")
        val splash = launch()
        val login = next(splash, LoginActivity::class.java)
        // Backing out of the login returns RESULT_CANCELED.
        shadowOf(splash).receiveResult(login.intent, Activity.RESULT_CANCELED, null)

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertTrue(app.getString(R.string.login_is_required) in texts(dialog.window!!.decorView))
        assertEquals(app.getString(R.string.later), dialog.getActionButton(WhichButton.NEGATIVE).text.toString())
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        // Choosing later clears the stored role and closes the splash.
        assertNull(rule.prefs.getSelectedRole())
        assertTrue(splash.isFinishing)
    }
}
