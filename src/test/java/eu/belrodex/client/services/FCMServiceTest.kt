package eu.belrodex.client.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.transporter.FCMRegisterTransporter
import eu.belrodex.client.view.activities.client.main.ClientMainActivity
import eu.belrodex.client.view.activities.common.SplashActivity
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Date

/** Pushes between the phones as FCMService applies them, and its token rotation. */
@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {
    /**
     * A JUnit rule, so each test gets the server, database and preferences that the assertions
     * read through wp.
     */
    @get:Rule val wp = WpServerRule()
    /**
     * Created on the first push or token call through Robolectric's service controller, which also
     * runs onCreate.
     */
    private val service by lazy { Robolectric.setupService(FCMService::class.java) }
    /**
     * A last_update far in the future, so a push that carries it is newer than any stored
     * timestamp and gets applied.
     */
    private val later = "2099-01-01 10:00:00"

    /** What FCM does with a data message: hands it to the service (which handles it on Dispatchers.IO). */
    private fun push(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(bundleOf(*data)))

    /** Waits until no thread runs the service's handling of the pushes sent so far. */
    private fun settle() {
        // Gives the pushed handlers time to start; without it the thread scan below could pass
        // before any handler thread exists.
        Thread.sleep(300)
        val name = FCMService::class.java.name
        // A frame whose class is FCMService or one of its nested or lambda classes
        // (FCMService$...) marks a thread still running the service's code.
        waitUntil { Thread.getAllStackTraces().values.none { st -> st.any { it.className == name || it.className.startsWith("$name$") } } }
    }

    /**
     * With loggedIn false the role and row are still stored, so only the missing user differs from
     * the other tests.
     */
    private fun phone(role: String, thermostat: Thermostat = Thermostat(1), loggedIn: Boolean = true) {
        if (loggedIn) wp.logIn()
        wp.prefs.saveSelectedRole(role)
        io { wp.db.thermostatDao().save(thermostat) }
    }

    /**
     * The !! fails the test when no thermostat row exists.
     */
    private fun thermostat() = io { wp.db.thermostatDao().getThermostat()!! }
    private fun nodes() = io { wp.db.nodeDao().loadAll() }

    @Test
    fun newerPushesApplyTheirData() {
        // Date(0) makes the stored programs timestamp older than later, so the programs push below
        // is accepted.
        phone("thermostat", Thermostat(1).apply { programsRawLastUpdate = Date(0) })
        // The programs push carries no programs of its own; the expected "Week" program exists
        // only in this upload, so it must be fetched from the server.
        wp.upload(Thermostat(1).apply { activeProgramId = createNewProgram("Week").id })
        push("type" to "programs", "last_update" to later)
        waitUntil { thermostat().programs.map { it.name } == listOf("Week") }
        push("type" to "desiredtemp", "last_update" to later, "desired_temperature_celsius" to "24.5", "desired_temperature_fahrenheit" to "76.1")
        waitUntil { thermostat().desiredTemp == 24.5f && thermostat().desiredTempFahrenheit == 76.1f }
        push("type" to "systemon", "last_update" to later, "system_on" to "1")
        waitUntil { thermostat().systemOn }
        push("type" to "automode", "last_update" to later, "auto_mode" to "1")
        waitUntil { thermostat().autoMode }
        push("type" to "boostmode", "last_update" to later, "boost_mode" to "1", "desired_temp" to "26", "end_date" to later)
        waitUntil { thermostat().boostModeEnabled && thermostat().boostModeDesiredTemp == 26f }
        push("type" to "settings", "last_update" to later, "display_in_fahrenheit" to "1", "hysteresis" to "0.7")
        waitUntil { thermostat().displayInFahrenheit && thermostat().hysteresis == 0.7f }
    }

    @Test
    fun pushesArrivingTogetherAreAllApplied() {
        phone("thermostat")
        // Five pushes of different types sent back to back without waiting, so their handlers can
        // run at the same time.
        push("type" to "systemon", "last_update" to later, "system_on" to "1")
        push("type" to "automode", "last_update" to later, "auto_mode" to "1")
        push("type" to "desiredtemp", "last_update" to later, "desired_temperature_celsius" to "24.5")
        push("type" to "boostmode", "last_update" to later, "boost_mode" to "1", "desired_temp" to "26", "end_date" to later)
        push("type" to "settings", "last_update" to later, "hysteresis" to "0.7")
        // settle() instead of a single waitUntil, because all five fields are asserted together
        // and each is written by a different handler.
        settle()
        val stored = thermostat()
        assertEquals(listOf(true, true, 24.5f, true, 0.7f),
            listOf(stored.systemOn, stored.autoMode, stored.desiredTemp, stored.boostModeEnabled, stored.hysteresis))
    }

    @Test
    fun olderPushIsIgnored() {
        // A client phone with 21 stored; the push below claims 30, but with an older last_update.
        phone("client", Thermostat(1).apply { desiredTemp = 21f })
        push("type" to "desiredtemp", "last_update" to "2000-01-01 00:00:00", "desired_temperature_celsius" to "30")
        // The rejection is awaited through the log because a dropped push leaves no other change
        // to poll for.
        waitUntil { ShadowLog.getLogsForTag("FCMService").any { it.msg.contains("SHOULD NOT UPDATE") } }
        assertEquals(21f, thermostat().desiredTemp)
    }

    @Test
    fun clientStoresNodesAndHeatingAndRefreshesOnReplaceAll() {
        phone("client")
        push("type" to "SOMEONE_IS_LISTENING", "listening" to "1")
        settle()
        // On the client role the listening push must not set the flag; the thermostat test below
        // shows the opposite.
        assertFalse(wp.prefs.isSomeOneListening())
        push("type" to "TH", "url" to "http://127.0.0.2", "name" to "Living", "celsius" to "21.5", "master" to "1")
        waitUntil { nodes().singleOrNull()?.celsius == 21.5f }
        // Same url as the previous TH push, so the single node is updated from 21.5 to 22 rather
        // than duplicated.
        push("type" to "TH", "url" to "http://127.0.0.2", "name" to "Living", "celsius" to "22", "master" to "1")
        waitUntil { nodes().singleOrNull()?.celsius == 22f }
        push("type" to "heating", "heating" to "1")
        waitUntil { thermostat().heating }

        wp.upload(Thermostat(1).apply { desiredTemp = 24f })
        // Opening ClientMainActivity fetches the uploaded 24; REPLACE_ALL must then fetch the 25
        // uploaded after it.
        Robolectric.buildActivity(ClientMainActivity::class.java).setup()
        waitUntil { thermostat().desiredTemp == 24f }
        wp.upload(Thermostat(1).apply { desiredTemp = 25f })
        push("type" to "REPLACE_ALL")
        waitUntil { thermostat().desiredTemp == 25f }
    }

    @Test
    fun thermostatUploadsItsNodesWhenSomeoneListensAndIgnoresClientPushes() {
        phone("thermostat")
        // A master TH node and a relay stored locally, so the later upload can be checked as
        // exactly two nodes.
        io { wp.db.nodeDao().save(listOf(Node().apply { type = Node.TYPE_TH; url = "http://127.0.0.2"; master = true },
            Node().apply { type = Node.TYPE_RELAY; url = "http://127.0.0.3" })) }
        // These node and heating pushes are ignored on the thermostat role: the node count stays 2
        // and heating stays false.
        push("type" to "TH", "url" to "http://127.0.0.9")
        push("type" to "heating", "heating" to "1")
        settle()
        assertEquals(2, nodes().size)
        assertFalse(thermostat().heating)
        push("type" to "SOMEONE_IS_LISTENING", "listening" to "1")
        // The server's stored nodes reaching two shows that the listening push uploaded both local
        // nodes.
        waitUntil { wp.server.stored(EMAIL, "nodes")!!.size() == 2 }
        assertTrue(wp.prefs.isSomeOneListening())
        push("type" to "SOMEONE_IS_LISTENING", "listening" to "0")
        waitUntil { !wp.prefs.isSomeOneListening() }
    }

    @Test
    fun pushesAreDroppedWithoutAUser() {
        phone("client", Thermostat(1).apply { desiredTemp = 21f }, loggedIn = false)
        push("type" to "desiredtemp", "last_update" to later, "desired_temperature_celsius" to "30")
        push("type" to "TH", "url" to "http://127.0.0.2")
        settle()
        assertEquals(21f, thermostat().desiredTemp)
        // No node row and the unchanged 21 show that both pushes were dropped.
        assertEquals(0, nodes().size)
    }

    @Test
    fun newTokenIsRotatedOnTheServer() {
        wp.logIn()
        wp.prefs.saveFCMToken("old-token")
        // Registers the old token on the server first, so the rotation has an entry to replace.
        io { wp.api.registerForNotifications(FCMRegisterTransporter("old-token")) }
        service.onNewToken("new-token")
        // The list must equal exactly ["new-token"], so the old token has to be removed, not just
        // joined by the new one.
        waitUntil { wp.server.stored(EMAIL, "listening_tokens")!!.map { it.asText() } == listOf("new-token") }
        assertEquals("new-token", wp.prefs.getFCMToken())
    }

    @Test
    fun alarmPushShowsTheOngoingNotificationUntilTheAlarmEnds() {
        phone("client")
        val notifications = shadowOf(App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        push("type" to "alarmTempNotIncreasing", "last_update" to later, "alarm_temperature_not_increasing_ongoing" to "1")
        waitUntil { notifications.getNotification(10) != null }
        val alarm = notifications.getNotification(10)
        // The ongoing flag stops the user from swiping the alarm away; it stays until the clearing
        // push removes it.
        assertTrue(alarm.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(App.instance.getString(R.string.problem_detected), alarm.extras.getString(Notification.EXTRA_TITLE))
        // Tapping the notification opens SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(alarm.contentIntent).savedIntent.component!!.className)
        // One second after later, so the clearing push counts as newer than the push that raised
        // the alarm.
        push("type" to "alarmTempNotIncreasing", "last_update" to "2099-01-01 10:00:01", "alarm_temperature_not_increasing_ongoing" to "0")
        waitUntil { notifications.getNotification(10) == null }
    }
}
