/*
 * Exercises ThermostatMainActivity through MainScreenFixture. A test seeds the database, opens the
 * screen and waits until the dial draws the seeded 21.5 degree reading. It then acts through
 * clicks, menu items, view-model calls or EventBus posts. Results are checked where they land: the
 * thermostat row read by stored, work enqueued by name, texts and colours drawn on the dial,
 * dialogs, snackbars and started activities. Timed steps such as the ten-second relock are reached
 * by advancing the main looper with idleFor.
 */
package eu.belrodex.client.view.activities.thermostat.main

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.data.pojos.events.EventNetworkOperationSucess
import eu.belrodex.client.data.pojos.events.EventUserLoggedOutPerForce
import eu.belrodex.client.view.activities.MainScreenFixture
import eu.belrodex.client.view.activities.client.programs.ProgramsActivity
import eu.belrodex.client.view.activities.common.info.InfoActivity
import eu.belrodex.client.view.activities.common.login.LoginActivity
import eu.belrodex.client.view.activities.common.settings.SettingsActivity
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity
import eu.belrodex.client.view.activities.thermostat.search_nodes.SearchNodesActivity
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import eu.belrodex.client.choose
import eu.belrodex.client.dialogText
import java.time.Duration
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import za.co.riggaroo.materialhelptutorial.tutorial.MaterialTutorialActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ThermostatMainActivityTest : MainScreenFixture<ThermostatMainActivity>(ThermostatMainActivity::class.java, "thermostat") {

    /**
     * Points the fixture at the view model's database, so rows saved after the screen opens reach
     * what the screen shows.
     */
    override val db get() = activity.viewModel.db
    private val fabPower get() = view<FloatingActionButton>(R.id.fabPower)
    /**
     * Turns a string resource into the preference key it names.
     */
    private fun key(id: Int) = App.instance.getString(id)

    @Test
    fun showsMasterNodeOtherNodesRelayFlameAndAlarmDialog() {
        // The heating flag set here is what the flame picture and "Boiler on" below reflect.
        seedConfigured { heating = true }
        open()

        waitForDial("T: 21.5º")
        assertTrue(drawnTexts(dial).toString(), drawnTexts(dial).containsAll(listOf("H: 45.0%", "22.0º", "Manual", "moments ago")))
        assertTrue(drawnPictures(dial).contains("drawable/ic_fire"))
        assertTrue(drawnArcColors(dial).containsAll(listOf(color(R.color.current_temp), color(R.color.desired_temp))))
        val others = view<RecyclerView>(R.id.recyclerViewTHNodes)
        // One node is listed apart from the dial, and its row draws 19.0.
        assertEquals(1, others.adapter!!.itemCount)
        assertTrue("T: 19.0º" in drawnTexts(others.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.item_node)))
        assertEquals("OK\nBoiler on", view<TextView>(R.id.tvRelayState).text.toString())
        assertEquals(View.INVISIBLE, view<View>(R.id.imageViewAlarmOrErrorActive).visibility)

        // Saving node 1 again with error set turns the dial's text to Error. The alarm icon then
        // opens a dialog naming the node and its message.
        io { db.nodeDao().save(thNode(1, true, 21.5f).apply { error = true; errorMessage = "DHT failure" }) }
        waitForDial("Error")
        view<View>(R.id.imageViewAlarmOrErrorActive).performClick()
        waitUntil("the alarm dialog") { "DHT failure" in dialogText() }
        assertTrue(dialogText(), dialogText().contains("Node 1:"))
    }

    @Test
    fun networkErrorIconShownOnWorkerSocketErrorAndHiddenAfterSuccess() {
        seedConfigured()
        open()
        waitForDial("T: 21.5º")
        val icon = view<View>(R.id.imageViewNetworkError)
        assertEquals(View.INVISIBLE, icon.visibility)

        // The tests' server URL is a closed port: the upload worker fails with a socket error.
        fabPower.performClick()
        waitUntil("the network icon") { icon.visibility == View.VISIBLE }
        EventBus.getDefault().post(EventNetworkOperationSucess())
        waitUntil("the icon hidden") { icon.visibility == View.INVISIBLE }
    }

    @Test
    fun powerButtonTurnsTheSystemOnUploadsItAndAsksForAReviewAfterFiftyPresses() {
        // The press count starts at 50, so the single press below is the one that brings up the
        // review question.
        prefs().edit().putInt(key(R.string.PREFERENCE_KEY_NUMBER_OF_TIME_POWER_ON), 50).commit()
        seedConfigured { systemOn = false }
        open()
        waitForDial("T: 21.5º")

        fabPower.performClick()
        waitUntil("system on stored") { stored()!!.systemOn }
        // Besides the local row, the change must enqueue the upload work of this name.
        waitUntil("UpdateSystemOnInWP enqueued") { work("UpdateSystemOnInWP").isNotEmpty() }
        // The power button's drawable must come from the red power-on resource.
        waitUntil("the red power icon") { shadowOf(fabPower.drawable).createdFromResId == R.drawable.ic_npower_on_red }
        waitUntil("the review dialog") { "Are you happy with our app?" in dialogText() }
        assertTrue(prefs().getBoolean(key(R.string.PREFERENCE_KEYID_ALREADY_ASKED_FOR_REVIEW), false))
    }

    @Test
    fun autoModeIsStoredHidesPowerAndShowsTheCurrentPeriodTemperature() {
        seedConfigured()
        open()
        waitForDial("T: 21.5º")

        switch(R.id.switchModeAuto).performClick()
        waitUntil("auto mode stored") { stored()!!.autoMode }
        waitUntil("UpdateAutoModeInWp enqueued") { work("UpdateAutoModeInWp").isNotEmpty() }
        // In auto mode the dial follows the program's current period (20.0 all day), not the manual 22.0.
        waitUntil("the dial in auto mode") { drawnTexts(dial).containsAll(listOf("Auto", "20.0º")) }
        // In auto mode the power button is hidden or on its way to hidden.
        assertTrue(fabPower.isOrWillBeHidden)
    }

    @Test
    fun boostStartsWithTemperatureAndMinutesAndEnds() {
        seedConfigured()
        open()
        waitForDial("T: 21.5º")

        // Enters 25 degrees for 30 minutes in the boost dialog.
        boostDialog("25", "30")
        waitUntil("boost stored") { stored()!!.boostModeEnabled }
        val boost = stored()!!
        assertEquals(25f, boost.boostModeDesiredTemp)
        // 25 °C is stored along with its Fahrenheit value, 25 × 1.8 + 32 = 77.
        assertEquals(77f, boost.boostModeDesiredTempFahrenheit)
        // The end date is set about 30 minutes from the press. A little time has passed since, so
        // anything from 29 to 30 minutes passes.
        assertTrue((boost.boostModeEndDate!!.time - System.currentTimeMillis()) / 60000.0 in 29.0..30.0)
        waitUntil("UpdateBoostModeInWp enqueued") { work("UpdateBoostModeInWp").isNotEmpty() }
        waitUntil("the dial in boost") { drawnTexts(dial).containsAll(listOf("Boost", "25.0º")) }
        // The dial also draws the time left, as a text ending in minutes.
        assertTrue(drawnTexts(dial).toString(), drawnTexts(dial).any { it.endsWith("minutes") })

        // Turning the switch off ends the boost in the stored row.
        switch(R.id.switchBoostMode).performClick()
        waitUntil("boost ended") { !stored()!!.boostModeEnabled }
    }

    @Test
    fun boostRejectsOutOfRangeValuesWithTheirMessage() {
        seedConfigured()
        open()
        waitForDial("T: 21.5º")

        // Each bad pair shows its own snackbar message and leaves the switch off: a missing
        // temperature, 91 minutes against the 90 allowed, and 30.5 against the 30.0 maximum.
        for ((temp, minutes, message) in listOf(
                Triple("", "30", "Enter a temperature and a number of minutes"),
                Triple("25", "91", "The boost can't last more than 90 minutes"),
                Triple("30.5", "30", "The boost temperature can't be higher than 30.0"))) {
            boostDialog(temp, minutes)
            waitUntil(message) { message in snackbarTexts() }
            assertFalse(switch(R.id.switchBoostMode).isChecked)
        }
        // None of the cases stored an enabled boost.
        assertFalse(stored()!!.boostModeEnabled)
    }

    @Test
    fun desiredTemperatureSetByTapAndButtonsThenRelockedByHandAndAfterTenSeconds() {
        seedConfigured()
        open()
        waitForDial("T: 21.5º")
        val lock = switch(R.id.switchLock)
        val plus = view<View>(R.id.imageButtonIncreaseTemp)

        // Unlocking turns the arc green and brings up the plus and minus buttons; two seconds of
        // main-looper time pass before the buttons are checked.
        lock.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, plus.visibility)
        assertTrue(color(R.color.green) in drawnArcColors(dial))
        // A tap left of the centre is three quarters round the dial: 22.5 on its 30 degree scale.
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        // Each press adds 0.1, so the 22.5 from the tap becomes 22.7.
        plus.performClick()
        plus.performClick()
        assertTrue(drawnTexts(dial).toString(), "22.7º" in drawnTexts(dial))
        // Locking again is what stores the new value and enqueues its upload.
        lock.performClick()
        waitUntil("22.7 stored") { Math.abs(stored()!!.desiredTemp - 22.7f) < 0.01f }
        waitUntil("UpdateDesiredTempInWP enqueued") { work("UpdateDesiredTempInWP").isNotEmpty() }

        // The test unlocks again, lowers the value to 22.6 and then leaves it alone. After eleven
        // seconds of main-looper time, more than the ten allowed, the lock has closed by itself
        // and 22.6 is stored.
        lock.performClick()
        view<View>(R.id.imageButtonDecreaseTemp).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertFalse(lock.isChecked)
        waitUntil("22.6 stored") { Math.abs(stored()!!.desiredTemp - 22.6f) < 0.01f }
    }

    @Test
    fun desiredTemperatureButtonsStopAtTheLimitAndStepBackFromIt() {
        seedConfigured { desiredTemp = 29.95f }
        open()
        waitForDial("T: 21.5º")

        // From 29.95 the first press reaches the maximum of 30 and the second stays there. The
        // minus then gives 29.9, one step from 30 rather than from 29.95.
        switch(R.id.switchLock).performClick()
        view<View>(R.id.imageButtonIncreaseTemp).performClick()
        view<View>(R.id.imageButtonIncreaseTemp).performClick()
        assertEquals(30f, dial.newDesiredTemp) // the maximum
        view<View>(R.id.imageButtonDecreaseTemp).performClick()
        assertEquals(29.9f, dial.newDesiredTemp, 0.001f)
    }

    @Test
    fun desiredTemperatureInFahrenheitStartsFromTheFahrenheitValue() {
        // With Fahrenheit on, 21.5 °C reads as 70.7 and the wanted 22 °C reads as 71.6, so one
        // press shows 71.7. The Fahrenheit value is stored and the Celsius 22 is left as it was.
        seedConfigured { displayInFahrenheit = true }
        open()
        waitForDial("T: 70.7º")

        switch(R.id.switchLock).performClick()
        view<View>(R.id.imageButtonIncreaseTemp).performClick()
        assertTrue(drawnTexts(dial).toString(), "71.7º" in drawnTexts(dial))
        switch(R.id.switchLock).performClick()
        waitUntil("71.7 °F stored") { Math.abs(stored()!!.desiredTempFahrenheit - 71.7f) < 0.01f }
        assertEquals(22f, stored()!!.desiredTemp)
    }

    @Test
    fun fabDialAndToolbarOpenTheirScreens() {
        seedConfigured()
        open()
        waitForDial("T: 21.5º")

        // Each dial choice and menu item starts its own screen; only the account deletion asks a
        // question instead.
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
    fun hiddenButtonsComeBackTogether() {
        seedConfigured()
        open()
        waitForDial("T: 21.5º")

        // Hide and show are set one after the other before the looper runs. The show must
        // therefore win over the unfinished hide, for both the power button and the dial's button.
        activity.viewModel.commands.value = ThermostatCommands.HideButtons()
        activity.viewModel.commands.value = ThermostatCommands.ShowButtons()
        idle()
        assertTrue(fabPower.isOrWillBeShown)
        assertTrue((fabDial.getChildAt(1) as FloatingActionButton).isOrWillBeShown)
    }

    @Test
    fun closingTheScreenStopsTheDialsAnimationAndBoostTimer() {
        // A boost ending ten minutes ahead gives the dial a running countdown to stop.
        seedConfigured { boostModeEnabled = true; boostModeEndDate = Date(System.currentTimeMillis() + 600_000) }
        open()
        waitForDial("T: 21.5º")
        assertNotNull(dial.timerCountDown)
        dial.refreshing = true
        drawnTexts(dial) // a refreshing draw starts the animation's tick

        // After closing, the invalidation flag is cleared and a second of looper time passes. No
        // new invalidation means the animation has stopped, and the boost timer is gone.
        controller!!.close()
        controller = null
        shadowOf(dial).clearWasInvalidated()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(shadowOf(dial).wasInvalidated())
        assertNull(dial.timerCountDown)
    }

    @Test
    fun switchesWithoutAStoredThermostatStopTheSpinnerAndShowTheError() {
        // Only a user is seeded, with no thermostat or nodes.
        seed { usersDao().save(user()) }
        open()
        waitUntil("the no nodes text") { view<View>(R.id.tvNoNodesFound).visibility == View.VISIBLE }

        // Called straight on the view model: with no thermostat the spinner still stops, and the
        // boost switch ends in the generic error.
        activity.viewModel.onSwitchAutoChanged(true)
        waitUntil("the spinner to stop") { activity.viewModel.inProgress.value == false }
        activity.viewModel.onSwitchBoostModeChanged(false)
        waitUntil("the error") { "Something went wrong" in dialogText() }
    }

    @Test
    fun unconfiguredThermostatRefusesSettingsProgramsAndLogin() {
        open()
        waitUntil("the no nodes text") { view<View>(R.id.tvNoNodesFound).visibility == View.VISIBLE }

        // Settings, Programs and login are each refused with the same dialog, which is dismissed
        // by its positive button before the next try.
        for (choose in listOf({ fabDial.choose("Settings") }, { fabDial.choose("Programs") },
                { shadowOf(activity).clickMenuItem(R.id.action_login) })) {
            choose()
            waitUntil("the configure first dialog") { "Search for your nodes first" in dialogText() }
            positive()
        }
        // None of the three started an activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun loggedOutThermostatRefusesTheQrAndSettingsButOffersLogin() {
        // Configured, but with no user row.
        seedConfigured(loggedIn = false)
        open()
        waitForDial("T: 21.5º")
        assertEquals(View.VISIBLE, view<View>(R.id.tvNotLoggedInWarning).visibility)
        assertTrue(menuItem(R.id.action_login).isVisible)

        shadowOf(activity).clickMenuItem(R.id.action_generate_qr_code)
        waitUntil("the log in first dialog") { "Please log in first" in dialogText() }
        positive()
        // While logged out, Settings is refused with the nodes message even though nodes are
        // configured.
        fabDial.choose("Settings")
        waitUntil("the configure first dialog") { "Search for your nodes first" in dialogText() }
        positive()
        shadowOf(activity).clickMenuItem(R.id.action_login)
        assertEquals(LoginActivity::class.java, startedActivity())
    }

    @Test
    fun loggedInStateGreetingScreenOnAndNotificationPermissionWithTokenUpload() {
        // An FCM token is in the preferences before opening, so the logged-in screen uploads it.
        prefs().edit().putString(key(R.string.PREFERENCE_KEY_ID_FCM_TOKEN), "fcm-1").commit()
        seedConfigured()
        open()
        waitForDial("T: 21.5º")

        assertEquals(View.GONE, view<View>(R.id.tvNotLoggedInWarning).visibility)
        assertFalse(menuItem(R.id.action_login).isVisible)
        assertTrue(menuItem(R.id.action_generate_qr_code).isVisible)
        waitUntil("the greeting") { "Thermostat app logged in as $EMAIL" in snackbarTexts() }
        // The window carries the keep-screen-on flag, and notification permission is requested.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        waitUntil("UpdateFCMToken enqueued") { work("UpdateFCMToken").isNotEmpty() }
    }

    @Test
    fun forcedLogoutShowsTheLoggedOutStateAndKeepsTheServiceRunning() {
        // Turning screen-always-on off keeps the window flag clear, as the check below confirms.
        prefs().edit().putBoolean(key(R.string.PREFERENCE_KEYID_SCREEN_ALWAYS_ON), false).commit()
        seedConfigured()
        open()
        waitForDial("T: 21.5º")
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
        // Drains the services started so far, so the later check sees only a start caused by the
        // logout.
        while (shadowOf(App.instance).nextStartedService != null) Unit

        // What a 401 from the server leaves behind: the user row gone, then the event.
        io { db.usersDao().deleteAll() }
        EventBus.getDefault().post(EventUserLoggedOutPerForce())
        // The screen switches to logged out without closing, and the service is started again.
        waitUntil("the logged-out warning") { view<View>(R.id.tvNotLoggedInWarning).visibility == View.VISIBLE }
        assertTrue(menuItem(R.id.action_login).isVisible)
        waitUntil("the service started again") { shadowOf(App.instance).nextStartedService != null }
    }
}
