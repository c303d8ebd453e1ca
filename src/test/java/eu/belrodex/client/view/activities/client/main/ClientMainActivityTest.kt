package eu.belrodex.client.view.activities.client.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.events.EventNetworkOperationSucess
import eu.belrodex.client.data.pojos.transporter.CompleteThermostatTransporter
import eu.belrodex.client.data.retrofit.MapperFactory
import eu.belrodex.client.view.activities.MainScreenFixture.EMAIL
import eu.belrodex.client.view.activities.MainScreenFixture.choose
import eu.belrodex.client.view.activities.MainScreenFixture.dialogText
import eu.belrodex.client.view.activities.MainScreenFixture.drawnTexts
import eu.belrodex.client.view.activities.MainScreenFixture.freshMainThreadSingletons
import eu.belrodex.client.view.activities.MainScreenFixture.io
import eu.belrodex.client.view.activities.MainScreenFixture.prefs
import eu.belrodex.client.view.activities.MainScreenFixture.relayNode
import eu.belrodex.client.view.activities.MainScreenFixture.seed
import eu.belrodex.client.view.activities.MainScreenFixture.seedConfigured
import eu.belrodex.client.view.activities.MainScreenFixture.thNode
import eu.belrodex.client.view.activities.MainScreenFixture.thermostat
import eu.belrodex.client.view.activities.MainScreenFixture.user
import eu.belrodex.client.view.activities.MainScreenFixture.waitUntil
import eu.belrodex.client.view.activities.MainScreenFixture.work
import eu.belrodex.client.view.activities.client.programs.ProgramsActivity
import eu.belrodex.client.view.activities.common.info.InfoActivity
import eu.belrodex.client.view.activities.common.settings.SettingsActivity
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity
import eu.belrodex.client.views.MasterSensorView
import io.github.yavski.fabspeeddial.FabSpeedDial
import java.net.HttpURLConnection
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import stubs.server.WpServer
import za.co.riggaroo.materialhelptutorial.tutorial.MaterialTutorialActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ClientMainActivityTest {

    private var server: WpServer? = null
    private var serverUrl: String? = null
    private var controller: ActivityController<ClientMainActivity>? = null
    private lateinit var activity: ClientMainActivity
    private val dial get() = activity.findViewById<MasterSensorView>(R.id.masterSensorView)
    private val fabDial get() = activity.findViewById<FabSpeedDial>(R.id.fabDial)
    private val qrPrompt get() = activity.findViewById<View>(R.id.pleaseReadQRContainer)
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun stored(): Thermostat? = io { activity.viewModel.db.thermostatDao().getThermostat() }

    @Before
    fun clientRole() {
        freshMainThreadSingletons()
        prefs().edit().putString(App.instance.getString(R.string.PREFERENCE_KEYID_SELECTED_ROLE), "client").commit()
        serverUrl = System.getProperty("thermostat.server.url")
    }

    @After
    fun close() {
        controller?.close()
        server?.stop()
        if (serverUrl == null) System.clearProperty("thermostat.server.url") else System.setProperty("thermostat.server.url", serverUrl!!)
    }

    /** As the thermostat phone does: uploads the thermostat and its nodes to the account on the stand-in server. */
    private fun upload(thermostat: Thermostat) {
        val connection = URL(server!!.baseUrl() + "wp-json/r_smth/v3/thermostat/replaceCompleteThermostat").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer " + server!!.jwtFor(EMAIL))
        connection.setRequestProperty("Content-Type", "application/json")
        val nodes = listOf(thNode(1, true, 21.5f, "Living"), relayNode(2), thNode(3, false, 19f, "Bedroom"))
        connection.outputStream.use { it.write(MapperFactory().mapper.writeValueAsBytes(CompleteThermostatTransporter(thermostat, nodes, "fcm-thermostat"))) }
        assertEquals(200, connection.responseCode)
    }

    /** A client phone paired (user row + JWT) with an account whose thermostat is on the stand-in server. */
    private fun pair(change: Thermostat.() -> Unit = {}) {
        server = WpServer.start(0)
        System.setProperty("thermostat.server.url", server!!.baseUrl())
        upload(thermostat(change))
        prefs().edit().putString(App.instance.getString(R.string.PREFERENCE_KEY_ID_JWT_TOKEN), server!!.jwtFor(EMAIL)).commit()
        seed { usersDao().save(user()) }
    }

    private fun open() {
        controller = Robolectric.buildActivity(ClientMainActivity::class.java).setup()
        activity = controller!!.get()
        // The notification permission request is the first activity the screen starts.
        assertNull(shadowOf(activity).nextStartedActivity.component)
    }

    private fun waitForDial(text: String) = waitUntil(text) { !dial.refreshing && text in drawnTexts(dial) }

    private fun startedActivity(): Class<*> {
        var intent: Intent? = null
        waitUntil("an activity") { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return Class.forName(intent!!.component!!.className)
    }

    private fun positive() {
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun notPairedAsksToReadTheQr() {
        open()
        waitUntil("the QR prompt") { qrPrompt.visibility == View.VISIBLE }
        assertEquals(View.GONE, view(R.id.fabContainer).visibility)
    }

    @Test
    fun downloadsTheThermostatOnEveryResumeAndPaintsIt() {
        pair { heating = true }
        open()

        waitForDial("T: 21.5º")
        assertTrue(drawnTexts(dial).containsAll(listOf("H: 45.0%", "22.0º", "Manual")))
        assertEquals(3, io { activity.viewModel.db.nodeDao().loadAll() }.size)
        assertEquals("Boiler on", activity.findViewById<TextView>(R.id.tvRelayState).text.toString())
        assertEquals(View.GONE, qrPrompt.visibility)
        assertEquals(View.VISIBLE, view(R.id.fabContainer).visibility)

        upload(thermostat { desiredTemp = 23f })
        controller!!.pause().resume()
        waitForDial("23.0º")
        assertEquals(23f, stored()!!.desiredTemp)
    }

    @Test
    fun failedDownloadShowsTheNetworkErrorAndWorkerSocketErrorsTheIcon() {
        seedConfigured()
        prefs().edit().putString(App.instance.getString(R.string.PREFERENCE_KEY_ID_JWT_TOKEN), "jwt").commit()
        open()
        // The tests' server URL is a closed port.
        waitUntil("the download error") { "Network error. Please check your connection." in dialogText() }
        positive()

        activity.findViewById<FloatingActionButton>(R.id.fabPower).performClick()
        waitUntil("the network icon") { view(R.id.imageViewNetworkError).visibility == View.VISIBLE }
        EventBus.getDefault().post(EventNetworkOperationSucess())
        waitUntil("the icon hidden") { view(R.id.imageViewNetworkError).visibility == View.INVISIBLE }
    }

    @Test
    fun powerAutoBoostAndDesiredTemperatureAreStoredAndUploaded() {
        pair()
        open()
        waitForDial("T: 21.5º")

        activity.findViewById<FloatingActionButton>(R.id.fabPower).performClick()
        waitUntil("system on") { stored()!!.systemOn }
        assertTrue(work("UpdateSystemOnInWP").isNotEmpty())

        activity.findViewById<SwitchCompat>(R.id.switchModeAuto).performClick()
        waitUntil("auto mode") { stored()!!.autoMode }
        assertTrue(work("UpdateAutoModeInWp").isNotEmpty())

        activity.findViewById<SwitchCompat>(R.id.switchBoostMode).performClick()
        waitUntil("the boost dialog") { "Boost mode" in dialogText() }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getCustomView().findViewById<TextInputEditText>(R.id.editTextBoostModeTemp).setText("25")
        dialog.getCustomView().findViewById<TextInputEditText>(R.id.etBoostModeMinutes).setText("30")
        positive()
        waitUntil("boost") { stored()!!.boostModeEnabled }
        assertTrue(work("UpdateBoostModeInWp").isNotEmpty())

        val lock = activity.findViewById<SwitchCompat>(R.id.switchLock)
        lock.performClick()
        view(R.id.imageButtonDecreaseTemp).performClick()
        lock.performClick()
        waitUntil("21.9 stored") { Math.abs(stored()!!.desiredTemp - 21.9f) < 0.01f }
        assertTrue(work("UpdateDesiredTempInWP").isNotEmpty())
    }

    @Test
    fun unlinkDeletesTheLocalDataAndAsksForTheQrAgain() {
        pair()
        open()
        waitForDial("T: 21.5º")

        fabDial.choose("Unlink")
        waitUntil("the unlink question") { "Do you really want to log out?" in dialogText() }
        positive()
        waitUntil("the QR prompt") { qrPrompt.visibility == View.VISIBLE }
        assertNull(stored())
        assertTrue(io { activity.viewModel.db.nodeDao().loadAll() }.isEmpty())
        assertNull(io { activity.viewModel.db.usersDao().get() })
        assertNull(prefs().getString(App.instance.getString(R.string.PREFERENCE_KEY_ID_JWT_TOKEN), null))
    }

    @Test
    fun fabDialAndToolbarOpenTheirScreens() {
        pair()
        open()
        waitForDial("T: 21.5º")

        fabDial.choose("Settings")
        assertEquals(SettingsActivity::class.java, startedActivity())
        fabDial.choose("Programs")
        assertEquals(ProgramsActivity::class.java, startedActivity())
        fabDial.choose("Link with a QR code")
        assertEquals(CreateQrCodeActivity::class.java, startedActivity())
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertFalse(menu.findItem(R.id.action_login).isVisible)
        assertFalse(menu.findItem(R.id.action_delete_account_completely).isVisible)
        shadowOf(activity).clickMenuItem(R.id.action_info)
        assertEquals(InfoActivity::class.java, startedActivity())
        shadowOf(activity).clickMenuItem(R.id.action_tutorial)
        assertEquals(MaterialTutorialActivity::class.java, startedActivity())
    }

    @Test
    fun refusesSettingsWithoutNodesAndTheQrWithoutUserWithTheirDialogs() {
        // A thermostat row without nodes or user, e.g. left after the server logged the phone out.
        seed { thermostatDao().save(thermostat()) }
        open()
        waitUntil("the thermostat") { stored() != null }

        fabDial.choose("Settings")
        waitUntil("the configure first dialog") { "Search for your nodes first" in dialogText() }
        positive()
        fabDial.choose("Link with a QR code")
        waitUntil("the log in first dialog") { "Please log in first" in dialogText() }
    }
}
