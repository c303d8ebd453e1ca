/*
 * Steps ThermostatStateMachine.check() one call at a time against a TH NodeServer, a relay
 * NodeServer and the WpServerRule server. After each step the tests assert the current state, the
 * relay level, stored rows and enqueued workers. A change of state and the relay command it leads
 * to show up on separate checks, so several tests call check() two or three times before they look
 * at the relay. alarmWindow seeds the temperature-not-increasing history with dated rows, and one
 * test backdates a private timestamp by reflection instead of waiting a minute.
 */
package eu.belrodex.client.thermostat

import android.app.NotificationManager
import android.content.Context
import androidx.work.testing.TestListenableWorkerBuilder
import eu.belrodex.client.App
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.WpServerRule.Companion.EMAIL
import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing
import eu.belrodex.client.thermostat.states.THTempSensorErrorState
import eu.belrodex.client.workers.UpdateAlarmNotIncreasingInWP
import eu.belrodex.client.workers.UpdateBoostModeInWp
import eu.belrodex.client.workers.UpdateHeatingStateInWp
import eu.belrodex.client.workers.UploadStatsWorker
import eu.belrodex.client.io
import java.util.Date
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.nodes.NodeServer

/** The control loop's rules: ThermostatStateMachine.check() on the app's helpers, against node stand-ins on loopback. */
@RunWith(RobolectricTestRunner::class)
class ThermostatStateMachineTest {
    private val th = NodeServer.start(NodeServer.TH, "127.0.0.1", 0)
    private val relay = NodeServer.start(NodeServer.RELAY, "127.0.0.1", 0)
    @get:Rule
    val rule = WpServerRule()
    /**
     * Declared as a getter, so rule.server is read on each use rather than when the test instance
     * is built.
     */
    private val server get() = rule.server
    private lateinit var h: ThermostatService
    private lateinit var m: ThermostatStateMachine

    @Before
    fun setUp() {
        h = helpers()
        m = h.stateMachine()
        rule.logIn()
        rule.prefs.saveFCMToken("fcm-token")
    }

    @After
    fun tearDown() {
        th.stop(); relay.stop()
    }

    /**
     * times counts state machine steps, not seconds; each step runs inside io.
     */
    private fun check(times: Int = 1) = repeat(times) { io { m.check() } }

    /**
     * Changes only the master node's celsius, which the next check() reads.
     */
    private fun temp(celsius: Float) = h.editMasterNode { this.celsius = celsius }

    @Test
    fun hysteresisSwitchesTheRelayAtBothLimits() {
        // At 19.5, the bottom limit itself, the first check moves to cooling down and the second
        // to heating. Only the third check switches the relay high and enqueues the heating-state
        // upload.
        h.configure(th.url(), relay.url(), celsius = 19.5f) { systemOn = true }   // bottom limit 19.5, top 20.5
        check()
        assertSame(m.coolingDownState, m.currentState)
        check()
        assertSame(m.heatingState, m.currentState)
        check()
        assertTrue(relay.isRelayHigh())
        assertTrue(h.thermostat().heating)
        assertTrue(enqueued(UpdateHeatingStateInWp::class.java))

        // 20.4 is still under the top limit of 20.5, so heating continues.
        temp(20.4f)
        check()
        assertSame(m.heatingState, m.currentState)
        // Reaching 20.5 takes two checks: one to leave heating, one to drive the relay low.
        temp(20.5f)
        check(2)
        assertSame(m.coolingDownState, m.currentState)
        assertFalse(relay.isRelayHigh())
        assertFalse(h.thermostat().heating)

        // 19.6 is above the bottom limit, so cooling down holds.
        temp(19.6f)
        check()
        assertSame(m.coolingDownState, m.currentState)
        h.editThermostat { systemOn = false }
        check()
        assertSame(m.offState, m.currentState)
    }

    @Test
    fun limitsFollowFahrenheitCalibrationAutoPeriodAndBoost() {
        h.configure(th.url(), relay.url()) {
            displayInFahrenheit = true; desiredTempFahrenheit = 68f; hysteresis = 1f; calibration = -1f
        }
        h.editMasterNode { fahrenheit = 68f }
        // A Fahrenheit reading of 68 with calibration -1 gives 67; desired 68 with hysteresis 1
        // gives limits 67 and 69.
        assertEquals(67f, io { m.getCurrentTemp() })
        assertEquals(67f, io { m.getBottomLimit() })
        assertEquals(69f, io { m.getTopLimit() })

        h.editThermostat {
            displayInFahrenheit = false; calibration = 0f
            applyActiveProgram(createNewProgram("week"))   // one whole-day period a day, active, 20.0
            programs[0].days.forEach { it.periods[0].desired_temp = 18f }
            autoMode = true; systemOn = false
        }
        // In auto mode, an active period counts as the system being on although systemOn is false;
        // that period's 18 minus hysteresis 1 gives 17.
        assertTrue(io { m.isSystemOn() })
        assertEquals(17f, io { m.getBottomLimit() })
        h.editThermostat { programs[0].days.forEach { it.periods[0].active = false } }
        // Once no period is active, the system is off and the bottom limit no longer comes from
        // the period's 18.
        assertFalse(io { m.isSystemOn() })
        assertEquals(19f, io { m.getBottomLimit() })

        h.editThermostat { boostModeEnabled = true; boostModeDesiredTemp = 25f }
        // Boost sets the target: 25 plus hysteresis 1 gives a top limit of 26.
        assertEquals(26f, io { m.getTopLimit() })
    }

    @Test
    fun boostHeatsWhileTheSystemIsOffAndEndsWhenElapsed() {
        // Boost is enabled with the system off and an end 600 000 ms (ten minutes) ahead, so the
        // first check enters the boost state and the second drives the relay.
        h.configure(th.url(), relay.url()) { boostModeEnabled = true; boostModeDesiredTemp = 25f; boostModeEndDate = Date(System.currentTimeMillis() + 600_000) }
        check()
        assertSame(m.boostModeState, m.currentState)
        check()
        assertTrue(relay.isRelayHigh())

        // With the end one second in the past, the next check leaves boost for cooling down,
        // clears boostModeEnabled and enqueues its upload. The check after that reaches off,
        // because the system was never on.
        h.editThermostat { boostModeEndDate = Date(System.currentTimeMillis() - 1000) }
        check()
        assertSame(m.coolingDownState, m.currentState)
        assertFalse(h.thermostat().boostModeEnabled)
        assertTrue(enqueued(UpdateBoostModeInWp::class.java))
        check()
        assertSame(m.offState, m.currentState)
    }

    @Test
    fun relayErrorStateUntilTheRelayAnswersAgain() {
        h.configure(th.url(), relay.url(), celsius = 18f) { systemOn = true }
        // Two checks reach heating at 18. The relay fails on the third check, the one that would
        // switch it.
        check(2)
        relay.setFailure(NodeServer.Failure.HTTP_500)
        check()
        assertSame(m.relayErrorState, m.currentState)
        assertTrue(io { h.db.nodeDao().getMasterRelaySureItExists() }.error)
        // The machine stays in the relay error state as long as the relay keeps failing.
        check()
        assertSame(m.relayErrorState, m.currentState)

        relay.setFailure(NodeServer.Failure.NONE)
        // Recovery returns to heating and clears the node's error flag first; the relay goes high
        // only on the following check.
        check()
        assertSame(m.heatingState, m.currentState)
        assertFalse(io { h.db.nodeDao().getMasterRelaySureItExists() }.error)
        check()
        assertTrue(relay.isRelayHigh())
    }

    @Test
    fun sensorErrorSwitchesTheRelayOffAfterAMinuteAndRecovers() {
        h.configure(th.url(), relay.url(), celsius = 18f) { systemOn = true }
        check(3)
        assertTrue(relay.isRelayHigh())
        h.editMasterNode { error = true }
        check(2)
        assertSame(m.tempSensorErrorState, m.currentState)
        // In the sensor error state the relay stays as it was until a minute has passed.
        assertTrue(relay.isRelayHigh())

        // the failure was first seen 61 s ago
        THTempSensorErrorState::class.java.getDeclaredField("milisErrorDetected").apply { isAccessible = true }
            .setLong(m.tempSensorErrorState, System.currentTimeMillis() - 61_000)
        // Reflection backdates milisErrorDetected instead of waiting; this check then drives the
        // relay low.
        check()
        assertFalse(relay.isRelayHigh())

        h.editMasterNode { error = false }
        // Clearing the error returns straight to heating.
        check()
        assertSame(m.heatingState, m.currentState)
    }

    /**
     * Saves one row per temperature, 61 s apart, with the last one now. Three temperatures are
     * dated now-122 s, now-61 s and now.
     */
    private fun alarmWindow(vararg temps: Float) = io {
        val now = System.currentTimeMillis()
        temps.forEachIndexed { i, t ->
            h.db.alarmNotIncreasingDao().save(HistoricTemperatureAlarmNotIncreasing(t).apply { date = Date(now - (temps.size - 1 - i) * 61_000L) })
        }
    }

    /**
     * singleOrNull gives null both when no notification is posted and when there is more than one.
     */
    private fun alarmNotification() = shadowOf(App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.singleOrNull()

    @Test
    fun temperatureNotIncreasingRaisesTheAlarmAndClearsIt() {
        h.configure(th.url(), relay.url(), celsius = 19f) {
            systemOn = true; alarmTemperatureNotIncreasingEnabled = true
            alarmTemperatureNotIncreasingMinutes = 3; alarmTemperatureNotIncreasingDegrees = 0.5f
        }
        check(2)
        alarmWindow(19f, 19.2f, 19.5f)   // 19.5 is not above 19.0 + 0.5
        // This check raises the alarm, posts the notification and enqueues its upload. Heating
        // still continues, because this test does not set alarmTemperatureNotIncreasingStopBoiler.
        check()
        assertTrue(h.thermostat().alarmTemperatureNotIncreasingOngoing)
        assertNotNull(alarmNotification())
        assertTrue(enqueued(UpdateAlarmNotIncreasingInWP::class.java))
        assertSame(m.heatingState, m.currentState)

        // A newer row at 20, saved now, is the rise the next check needs to clear the alarm and
        // remove its notification.
        alarmWindow(20f)
        check()
        assertFalse(h.thermostat().alarmTemperatureNotIncreasingOngoing)
        assertNull(alarmNotification())
    }

    @Test
    fun temperatureNotIncreasingStopsTheBoilerWhenSetTo() {
        h.configure(th.url(), relay.url(), celsius = 19f) {
            systemOn = true; alarmTemperatureNotIncreasingEnabled = true; alarmTemperatureNotIncreasingStopBoiler = true
            alarmTemperatureNotIncreasingMinutes = 3; alarmTemperatureNotIncreasingDegrees = 0.5f
        }
        check(2)
        alarmWindow(19f, 19f, 19f)
        // With stopBoiler set, flat readings turn systemOn off and move to offState. The relay
        // goes low only on the check after.
        check()
        assertSame(m.offState, m.currentState)
        assertFalse(h.thermostat().systemOn)
        check()
        assertFalse(relay.isRelayHigh())
    }

    @Test
    fun coolingDownRestartsTheNotIncreasingWindow() {
        h.configure(th.url(), relay.url(), celsius = 20f) {
            systemOn = true; alarmTemperatureNotIncreasingEnabled = true
            alarmTemperatureNotIncreasingMinutes = 3; alarmTemperatureNotIncreasingDegrees = 0.5f
        }
        check()
        alarmWindow(21f, 20.5f, 20f)   // readings of the cooling down
        temp(19.5f)
        // The first check turns the falling rows into cooling down, and 19.5 then brings heating.
        // Those earlier rows must not raise the alarm once heating starts.
        check(2)
        assertSame(m.heatingState, m.currentState)
        assertFalse(h.thermostat().alarmTemperatureNotIncreasingOngoing)
    }

    @Test
    fun historyAndDailyWorkingTimesAreStoredOnceAndUploaded() {
        h.configure(th.url(), relay.url(), celsius = 18f) { systemOn = true }
        check(2)
        // Backdating the transitions by 600 s and 300 s makes the next checks record about 600 and
        // 300 seconds of on and heating time. The ranges below allow up to 10 s of test runtime.
        h.preferencesHelper.setTransitionToOnTimestamp(System.currentTimeMillis() - 600_000)
        h.preferencesHelper.setTransitionToHeatingTimestamp(System.currentTimeMillis() - 300_000)
        check(2)

        // Four checks store a single historic row.
        assertEquals(1, io { h.db.historicDao().loadAll() }.size)
        val day = io { h.db.workingTimesDao().loadAll() }.single()
        assertTrue(day.systemOn in 600..610)
        assertTrue(day.heating in 300..310)

        // Running UploadStatsWorker directly sends one row of each kind to the server and then
        // empties the local working times.
        val worker = TestListenableWorkerBuilder<UploadStatsWorker>(App.instance).build()
        assertEquals(androidx.work.ListenableWorker.Result.success(), io { worker.doWork() })
        assertEquals(1, server.stored(EMAIL, "historic_working_times").size())
        assertEquals(1, server.stored(EMAIL, "historic_temperatures").size())
        assertTrue(io { h.db.workingTimesDao().loadAll() }.isEmpty())
    }
}
