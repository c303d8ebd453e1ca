/*
 * Tests ClientMainActivity through MainScreenFixture with the client role. Pairing is set up on
 * the WpServerRule server, the screen downloads the thermostat into the app's database, and the
 * tests read the dial's drawn texts, views, stored rows and enqueued work. Each control change is
 * stored locally and enqueues its WP worker, found by tag. The remaining tests cover the unpaired
 * QR prompt, network errors, unlinking, navigation, and the dialogs that refuse actions when nodes
 * or a user are missing.
 */
package eu.belrodex.client.view.activities.client.main

import android.view.View
import android.widget.TextView
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventNetworkOperationSucess
import eu.belrodex.client.view.activities.MainScreenFixture
import eu.belrodex.client.view.activities.client.programs.ProgramsActivity
import eu.belrodex.client.view.activities.common.info.InfoActivity
import eu.belrodex.client.view.activities.common.settings.SettingsActivity
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import eu.belrodex.client.choose
import eu.belrodex.client.dialogText
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import za.co.riggaroo.materialhelptutorial.tutorial.MaterialTutorialActivity

/**
 * LEGACY graphics mode gives the canvas the ShadowLegacyCanvas from which the fixture reads drawn
 * texts and arcs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ClientMainActivityTest : MainScreenFixture<ClientMainActivity>(ClientMainActivity::class.java, "client") {

    /**
     * The activity's own database, so reads see what the screen wrote; usable only after open().
     */
    override val db get() = activity.viewModel.db
    @get:Rule
    val rule = WpServerRule()
    private val server get() = rule.server
    private val qrPrompt get() = view<View>(R.id.pleaseReadQRContainer)
    private val jwtKey get() = App.instance.getString(R.string.PREFERENCE_KEY_ID_JWT_TOKEN)

    /** A client phone paired (user row + JWT) with an account whose thermostat its thermostat phone uploaded. */
    private fun pairAndOpen(change: Thermostat.() -> Unit = {}) {
        rule.logIn()
        rule.upload(thermostat(change), nodes())
        open()
        // Returns once the master node's 21.5 is drawn and the dial has stopped refreshing.
        waitForDial("T: 21.5º")
    }

    @Test
    fun notPairedAsksToReadTheQr() {
        open()
        waitUntil("the QR prompt") { qrPrompt.visibility == View.VISIBLE }
        assertEquals(View.GONE, view<View>(R.id.fabContainer).visibility)
    }

    @Test
    fun downloadsTheThermostatOnEveryResumeAndPaintsIt() {
        pairAndOpen()
        assertTrue(drawnTexts(dial).containsAll(listOf("H: 45.0%", "22.0º", "Manual")))
        // The three nodes of nodes(): the master TH, the relay and a second TH.
        assertEquals(3, io { db.nodeDao().loadAll() }.size)
        // The relay node is stored with relayHigh true.
        assertEquals("Boiler on", view<TextView>(R.id.tvRelayState).text.toString())
        assertEquals(View.GONE, qrPrompt.visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.fabContainer).visibility)

        // The new upload at 23 reaches the screen only through the download that runs on resume.
        rule.upload(thermostat { desiredTemp = 23f }, nodes())
        controller!!.pause().resume()
        waitForDial("23.0º")
        assertEquals(23f, stored()!!.desiredTemp)
    }

    @Test
    fun failedDownloadShowsTheNetworkErrorAndWorkerSocketErrorsTheIcon() {
        seedConfigured()
        // A JWT makes the screen try a download, which fails because the server is stopped.
        prefs().edit().putString(jwtKey, "jwt").commit()
        server.stop()   // its port is closed now
        open()
        waitUntil("the download error") { "Network error. Please check your connection." in dialogText() }
        positive()

        // The power change triggers an upload that cannot reach the stopped server, and the
        // network icon appears.
        view<View>(R.id.fabPower).performClick()
        waitUntil("the network icon") { view<View>(R.id.imageViewNetworkError).visibility == View.VISIBLE }
        // A success event on the default EventBus hides the icon as INVISIBLE, not GONE.
        EventBus.getDefault().post(EventNetworkOperationSucess())
        waitUntil("the icon hidden") { view<View>(R.id.imageViewNetworkError).visibility == View.INVISIBLE }
    }

    @Test
    fun powerAutoBoostAndDesiredTemperatureAreStoredAndUploaded() {
        pairAndOpen()

        view<View>(R.id.fabPower).performClick()
        waitUntil("system on") { stored()!!.systemOn }
        waitUntil("UpdateSystemOnInWP enqueued") { work("UpdateSystemOnInWP").isNotEmpty() }
        switch(R.id.switchModeAuto).performClick()
        waitUntil("auto mode") { stored()!!.autoMode }
        waitUntil("UpdateAutoModeInWp enqueued") { work("UpdateAutoModeInWp").isNotEmpty() }
        boostDialog("25", "30")
        waitUntil("boost") { stored()!!.boostModeEnabled }
        waitUntil("UpdateBoostModeInWp enqueued") { work("UpdateBoostModeInWp").isNotEmpty() }
        // The decrease click sits between two lock switch clicks; one step takes 22.0 to 21.9.
        switch(R.id.switchLock).performClick()
        view<View>(R.id.imageButtonDecreaseTemp).performClick()
        switch(R.id.switchLock).performClick()
        // Compared within 0.01, because 22 minus a 0.1 step is not exactly 21.9 in Float.
        waitUntil("21.9 stored") { Math.abs(stored()!!.desiredTemp - 21.9f) < 0.01f }
        waitUntil("UpdateDesiredTempInWP enqueued") { work("UpdateDesiredTempInWP").isNotEmpty() }
    }

    @Test
    fun unlinkDeletesTheLocalDataAndAsksForTheQrAgain() {
        pairAndOpen()

        fabDial.choose("Unlink")
        waitUntil("the unlink question") { "Do you really want to log out?" in dialogText() }
        positive()
        // Unlinking empties the thermostat, nodes, user and JWT, and the QR prompt returns.
        waitUntil("the QR prompt") { qrPrompt.visibility == View.VISIBLE }
        assertNull(stored())
        assertTrue(io { db.nodeDao().loadAll() }.isEmpty())
        assertNull(io { db.usersDao().get() })
        assertNull(prefs().getString(jwtKey, null))
    }

    @Test
    fun fabDialAndToolbarOpenTheirScreens() {
        pairAndOpen()

        fabDial.choose("Settings")
        assertEquals(SettingsActivity::class.java, startedActivity())
        fabDial.choose("Programs")
        assertEquals(ProgramsActivity::class.java, startedActivity())
        fabDial.choose("Link with a QR code")
        assertEquals(CreateQrCodeActivity::class.java, startedActivity())
        // Login and account deletion stay hidden for a paired client.
        assertFalse(menuItem(R.id.action_login).isVisible)
        assertFalse(menuItem(R.id.action_delete_account_completely).isVisible)
        shadowOf(activity).clickMenuItem(R.id.action_info)
        assertEquals(InfoActivity::class.java, startedActivity())
        shadowOf(activity).clickMenuItem(R.id.action_tutorial)
        assertEquals(MaterialTutorialActivity::class.java, startedActivity())
    }

    @Test
    fun refusesSettingsWithoutNodesAndTheQrWithoutUserWithTheirDialogs() {
        // A thermostat row without nodes or user, as a forced logout can leave it.
        seed { thermostatDao().save(thermostat()) }
        // Settings without nodes and the QR code without a user each stop at a dialog that says
        // what is missing.
        open()
        waitUntil("the thermostat") { stored() != null }

        fabDial.choose("Settings")
        waitUntil("the configure first dialog") { "Search for your nodes first" in dialogText() }
        positive()
        fabDial.choose("Link with a QR code")
        waitUntil("the log in first dialog") { "Please log in first" in dialogText() }
    }
}
