package eu.belrodex.client.view.activities.thermostat.main

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.events.EventNetworkOperationSucess
import eu.belrodex.client.data.pojos.events.EventUserLoggedOutPerForce
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.view.activities.MainScreenFixture.EMAIL
import eu.belrodex.client.view.activities.MainScreenFixture.choose
import eu.belrodex.client.view.activities.MainScreenFixture.dialogText
import eu.belrodex.client.view.activities.MainScreenFixture.drawnPictures
import eu.belrodex.client.view.activities.MainScreenFixture.drawnTexts
import eu.belrodex.client.view.activities.MainScreenFixture.freshMainThreadSingletons
import eu.belrodex.client.view.activities.MainScreenFixture.io
import eu.belrodex.client.view.activities.MainScreenFixture.prefs
import eu.belrodex.client.view.activities.MainScreenFixture.seed
import eu.belrodex.client.view.activities.MainScreenFixture.seedConfigured
import eu.belrodex.client.view.activities.MainScreenFixture.snackbarTexts
import eu.belrodex.client.view.activities.MainScreenFixture.thNode
import eu.belrodex.client.view.activities.MainScreenFixture.waitUntil
import eu.belrodex.client.view.activities.MainScreenFixture.work
import eu.belrodex.client.view.activities.client.programs.ProgramsActivity
import eu.belrodex.client.view.activities.common.info.InfoActivity
import eu.belrodex.client.view.activities.common.login.LoginActivity
import eu.belrodex.client.view.activities.common.settings.SettingsActivity
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity
import eu.belrodex.client.view.activities.thermostat.search_nodes.SearchNodesActivity
import eu.belrodex.client.views.MasterSensorView
import io.github.yavski.fabspeeddial.FabSpeedDial
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import za.co.riggaroo.materialhelptutorial.tutorial.MaterialTutorialActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ThermostatMainActivityTest {

    private var controller: ActivityController<ThermostatMainActivity>? = null
    private lateinit var activity: ThermostatMainActivity
    private val dial get() = activity.findViewById<MasterSensorView>(R.id.masterSensorView)
    private val fabPower get() = activity.findViewById<FloatingActionButton>(R.id.fabPower)
    private val fabDial get() = activity.findViewById<FabSpeedDial>(R.id.fabDial)
    private fun switch(id: Int) = activity.findViewById<SwitchCompat>(id)
    private fun menuItem(id: Int) = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)
    private fun stored(): Thermostat = io { activity.viewModel.db.thermostatDao().getThermostat()!! }

    @Before
    fun thermostatRole() {
        freshMainThreadSingletons()
        prefs().edit().putString(App.instance.getString(R.string.PREFERENCE_KEYID_SELECTED_ROLE), "thermostat").commit()
    }

    @After
    fun close() {
        controller?.close()
    }

    /** Opens the screen and waits for the first paint of the thermostat (the dial no longer spinning). */
    private fun open(painted: Boolean = true) {
        controller = Robolectric.buildActivity(ThermostatMainActivity::class.java).setup()
        activity = controller!!.get()
        // The notification permission request is the first activity the screen starts.
        assertEquals(null, shadowOf(activity).nextStartedActivity.component)
        if (painted) waitUntil("the dial") { !dial.refreshing && drawnTexts(dial).isNotEmpty() && "T: 21.5º" in drawnTexts(dial) }
    }

    private fun startedActivity(): Class<*> {
        var intent: Intent? = null
        waitUntil("an activity") { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return Class.forName(intent!!.component!!.className)
    }

    @Test
    fun showsMasterNodeOtherNodesRelayAndAlarmDialog() {
        seedConfigured { heating = true }
        seed { nodeDao().save(thNode(1, true, 21.5f, "Living").apply { error = true; errorMessage = "DHT failure" }) }
        open()

        val texts = drawnTexts(dial)
        assertTrue(texts.toString(), texts.containsAll(listOf("T: 21.5º", "H: 45.0%", "22.0º", "Manual", "Error")))
        val others = activity.findViewById<RecyclerView>(R.id.recyclerViewTHNodes)
        assertEquals(1, others.adapter!!.itemCount)
        assertTrue("T: 19.0º" in drawnTexts(others.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.item_node)))
        assertEquals("OK\nBoiler on", activity.findViewById<TextView>(R.id.tvRelayState).text.toString())

        val alarm = activity.findViewById<View>(R.id.imageViewAlarmOrErrorActive)
        assertEquals(View.VISIBLE, alarm.visibility)
        alarm.performClick()
        waitUntil("the alarm dialog") { "DHT failure" in dialogText() }
        assertTrue(dialogText(), dialogText().contains("Node 1:"))
    }

    @Test
    fun lastReadingShownAsRelativeTimeAndFlameWhileHeating() {
        seedConfigured { heating = true }
        open()
        assertTrue(drawnTexts(dial).toString(), "moments ago" in drawnTexts(dial))
        assertTrue(drawnPictures(dial).contains("drawable/ic_fire"))
    }

    @Test
    fun networkErrorIconShownOnWorkerSocketErrorAndHiddenAfterSuccess() {
        seedConfigured()
        open()
        val icon = activity.findViewById<View>(R.id.imageViewNetworkError)
        assertEquals(View.INVISIBLE, icon.visibility)

        // The server URL of the tests is a closed port: the upload worker fails with a socket error.
        fabPower.performClick()
        waitUntil("the network icon") { icon.visibility == View.VISIBLE }

        EventBus.getDefault().post(EventNetworkOperationSucess())
        waitUntil("the icon hidden") { icon.visibility == View.INVISIBLE }
    }

    @Test
    fun powerButtonTurnsTheSystemOnAndUploadsIt() {
        seedConfigured { systemOn = false }
        open()
        assertTrue(fabPower.isShown)

        fabPower.performClick()
        waitUntil("system on stored") { stored().systemOn }
        assertTrue(work("UpdateSystemOnInWP").isNotEmpty())
        waitUntil("the red power icon") { shadowOf(fabPower.drawable).createdFromResId == R.drawable.ic_npower_on_red }
    }

    @Test
    fun reviewIsAskedAfterFiftyPowerPresses() {
        prefs().edit().putInt(App.instance.getString(R.string.PREFERENCE_KEY_NUMBER_OF_TIME_POWER_ON), 50).commit()
        seedConfigured()
        open()

        fabPower.performClick()
        waitUntil("the review dialog") { "Are you happy with our app?" in dialogText() }
        assertTrue(prefs().getBoolean(App.instance.getString(R.string.PREFERENCE_KEYID_ALREADY_ASKED_FOR_REVIEW), false))
    }

    @Test
    fun autoModeStoresItHidesPowerAndShowsTheCurrentPeriodTemperature() {
        seedConfigured()
        open()

        switch(R.id.switchModeAuto).performClick()
        waitUntil("auto mode stored") { stored().autoMode }
        assertTrue(work("UpdateAutoModeInWp").isNotEmpty())
        // In auto mode the dial follows the program's current period (20.0 all day), not the manual 22.0.
        waitUntil("the dial in auto mode") { drawnTexts(dial).containsAll(listOf("Auto", "20.0º")) }
        assertTrue(fabPower.isOrWillBeHidden)
    }

    private fun boostDialog(temp: String, minutes: String) {
        switch(R.id.switchBoostMode).performClick()
        waitUntil("the boost dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getCustomView().findViewById<TextInputEditText>(R.id.editTextBoostModeTemp).setText(temp)
        dialog.getCustomView().findViewById<TextInputEditText>(R.id.etBoostModeMinutes).setText(minutes)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun boostStartsWithTemperatureAndMinutesAndEnds() {
        seedConfigured()
        open()

        boostDialog("25", "30")
        waitUntil("boost stored") { stored().boostModeEnabled }
        val boost = stored()
        assertEquals(25f, boost.boostModeDesiredTemp)
        assertEquals(77f, boost.boostModeDesiredTempFahrenheit)
        val minutesLeft = (boost.boostModeEndDate!!.time - System.currentTimeMillis()) / 60000.0
        assertTrue("$minutesLeft", minutesLeft in 29.0..30.0)
        assertTrue(work("UpdateBoostModeInWp").isNotEmpty())
        waitUntil("the dial in boost") { drawnTexts(dial).containsAll(listOf("Boost", "25.0º")) }
        assertTrue(drawnTexts(dial).toString(), drawnTexts(dial).any { it.contains("minutes") })

        switch(R.id.switchBoostMode).performClick()
        waitUntil("boost ended") { !stored().boostModeEnabled }
    }

    @Test
    fun boostRejectsOutOfRangeValuesWithTheirMessage() {
        seedConfigured()
        open()

        for ((temp, minutes, message) in listOf(
            Triple("", "30", "Enter a temperature and a number of minutes"),
            Triple("25", "91", "The boost can't last more than 90 minutes"),
            Triple("30.5", "30", "The boost temperature can't be higher than 30.0"))) {
            boostDialog(temp, minutes)
            waitUntil(message) { message in snackbarTexts(activity) }
            assertFalse(switch(R.id.switchBoostMode).isChecked)
        }
        assertFalse(stored().boostModeEnabled)
    }

    @Test
    fun desiredTemperatureSetByTapAndButtonsThenRelockedByHandAndAfterTenSeconds() {
        seedConfigured()
        open()
        val lock = switch(R.id.switchLock)
        val plus = activity.findViewById<View>(R.id.imageButtonIncreaseTemp)
        val minus = activity.findViewById<View>(R.id.imageButtonDecreaseTemp)

        lock.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, plus.visibility)
        // A tap left of the centre is three quarters of the dial: 22.5 of a 30 degree scale.
        drawnTexts(dial)
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        plus.performClick()
        plus.performClick()
        assertTrue(drawnTexts(dial).toString(), "22.7º" in drawnTexts(dial))
        lock.performClick()
        waitUntil("22.7 stored") { Math.abs(stored().desiredTemp - 22.7f) < 0.01f }
        assertTrue(work("UpdateDesiredTempInWP").isNotEmpty())

        lock.performClick()
        minus.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertFalse(lock.isChecked)
        waitUntil("22.6 stored") { Math.abs(stored().desiredTemp - 22.6f) < 0.01f }
    }

    @Test
    fun desiredTemperatureInFahrenheitStartsFromTheFahrenheitValue() {
        seedConfigured { displayInFahrenheit = true }
        controller = Robolectric.buildActivity(ThermostatMainActivity::class.java).setup()
        activity = controller!!.get()
        waitUntil("the dial in °F") { !dial.refreshing && "T: 70.7º" in drawnTexts(dial) }
        val lock = switch(R.id.switchLock)

        lock.performClick()
        activity.findViewById<View>(R.id.imageButtonIncreaseTemp).performClick()
        assertTrue(drawnTexts(dial).toString(), "71.7º" in drawnTexts(dial))
        lock.performClick()
        waitUntil("71.7 °F stored") { Math.abs(stored().desiredTempFahrenheit - 71.7f) < 0.01f }
        assertEquals(22f, stored().desiredTemp)
    }

    @Test
    fun fabDialAndToolbarOpenTheirScreens() {
        seedConfigured()
        open()

        fabDial.choose("Search nodes")
        assertEquals(SearchNodesActivity::class.java, startedActivity())
        fabDial.choose("Settings")
        assertEquals(SettingsActivity::class.java, startedActivity())
        fabDial.choose("Programs")
        assertEquals(ProgramsActivity::class.java, startedActivity())
        shadowOf(activity).clickMenuItem(R.id.action_generate_qr_code)
        assertEquals(CreateQrCodeActivity::class.java, startedActivity())
        shadowOf(activity).clickMenuItem(R.id.action_info)
        assertEquals(InfoActivity::class.java, startedActivity())
        shadowOf(activity).clickMenuItem(R.id.action_tutorial)
        assertEquals(MaterialTutorialActivity::class.java, startedActivity())
        shadowOf(activity).clickMenuItem(R.id.action_delete_account_completely)
        waitUntil("the delete account question") { "can't be undone" in dialogText() }
    }

    @Test
    fun unconfiguredThermostatRefusesSettingsProgramsAndLogin() {
        open(painted = false)
        waitUntil("the no nodes text") { activity.findViewById<View>(R.id.tvNoNodesFound).visibility == View.VISIBLE }

        for (choose in listOf({ fabDial.choose("Settings") }, { fabDial.choose("Programs") },
                { shadowOf(activity).clickMenuItem(R.id.action_login) })) {
            choose()
            waitUntil("the configure first dialog") { "Search for your nodes first" in dialogText() }
            ShadowDialog.getLatestDialog().dismiss()
        }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun loggedOutThermostatRefusesTheQrAndSettingsButOffersLogin() {
        seedConfigured(loggedIn = false)
        open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNotLoggedInWarning).visibility)
        assertTrue(menuItem(R.id.action_login).isVisible)

        shadowOf(activity).clickMenuItem(R.id.action_generate_qr_code)
        waitUntil("the log in first dialog") { "Please log in first" in dialogText() }
        ShadowDialog.getLatestDialog().dismiss()
        fabDial.choose("Settings")
        waitUntil("the configure first dialog") { "Search for your nodes first" in dialogText() }
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(activity).clickMenuItem(R.id.action_login)
        assertEquals(LoginActivity::class.java, startedActivity())
    }

    @Test
    fun loggedInStateGreetingScreenOnAndNotificationPermissionWithTokenUpload() {
        prefs().edit().putString(App.instance.getString(R.string.PREFERENCE_KEY_ID_FCM_TOKEN), "fcm-1").commit()
        seedConfigured()
        open()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvNotLoggedInWarning).visibility)
        assertFalse(menuItem(R.id.action_login).isVisible)
        assertTrue(menuItem(R.id.action_generate_qr_code).isVisible)
        waitUntil("the greeting") { "Thermostat app logged in as $EMAIL" in snackbarTexts(activity) }
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(work("UpdateFCMToken").isNotEmpty())
    }

    @Test
    fun forcedLogoutShowsTheLoggedOutStateAndKeepsTheServiceRunning() {
        prefs().edit().putBoolean(App.instance.getString(R.string.PREFERENCE_KEYID_SCREEN_ALWAYS_ON), false).commit()
        seedConfigured()
        open()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
        while (shadowOf(App.instance).nextStartedService != null) Unit

        // What the server's 401 leaves behind: the user row gone, then the event.
        io { activity.viewModel.db.usersDao().deleteAll() }
        EventBus.getDefault().post(EventUserLoggedOutPerForce())
        waitUntil("the logged-out warning") { activity.findViewById<View>(R.id.tvNotLoggedInWarning).visibility == View.VISIBLE }
        assertTrue(menuItem(R.id.action_login).isVisible)
        waitUntil("the service started again") { shadowOf(App.instance).nextStartedService != null }
    }
}
